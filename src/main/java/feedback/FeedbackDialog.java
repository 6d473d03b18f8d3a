/*
 * Shows a dialog with no title, a text box and two buttons. Cancel closes it. Send builds an
 * e-mail intent to the email field, with the app name as subject and the typed text as body, and
 * starts it through the owning activity. The dialog closes only once that start succeeds.
 */
package feedback;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.Toast;

import com.alrotix.zalvinix.photoeditor.R;

/**
 * Lets the user write feedback and send it by e-mail to the given address.
 */
public class FeedbackDialog extends Dialog {
    public final Activity activity;
    public final String email;

    public FeedbackDialog(Activity activity, String email) {
        super(activity, R.style.Theme_Dialog);
        this.activity = activity;
        this.email = email;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView adds content, or the window
        // throws, so this order must stay.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_feedback);
        final EditText text = findViewById(R.id.editTextFeedback);
        findViewById(R.id.textViewFeedbackCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.textViewFeedbackSend).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_SENDTO with a mailto URI is answered only by mail apps; an empty box
                // still sends, with an empty body.
                Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + email));
                intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name));
                intent.putExtra(Intent.EXTRA_TEXT, text.getText().toString());
                try {
                    activity.startActivity(intent);
                    dismiss();
                } catch (ActivityNotFoundException e) {
                    // Without a mail app the dialog stays open behind the toast, so the typed
                    // feedback is kept for another try.
                    Toast.makeText(activity, "No e-mail app found to send feedback", Toast.LENGTH_LONG).show();
                }
            }
        });
    }
}
