package dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.alrotix.zalvinix.photoeditor.R;

import app.rating.DialogCallback;

/**
 * Asks before the user leaves a screen and loses the edits: Cancel stays, Discard closes the
 * dialog and runs confirmAction.
 */
public class ConfirmDialog extends CardDialog {
    public DialogCallback confirmAction;

    public ConfirmDialog(Activity activity) {
        super(activity, R.layout.dialog_confirm, R.id.textViewConfirmCancel);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViewById(R.id.textViewConfirmDiscard).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (confirmAction != null) {
                    confirmAction.close();
                }
            }
        });
    }
}
