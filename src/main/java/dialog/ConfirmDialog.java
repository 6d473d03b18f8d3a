package dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.alrotix.zalvinix.photoeditor.R;

import app.rating.DialogCallback;

/**
 * Asks before the user leaves a screen and loses the edits: Cancel stays, Discard closes the
 * dialog and runs confirmAction.
 */
public class ConfirmDialog extends Dialog {
    public final Activity activity;
    public DialogCallback confirmAction;

    public ConfirmDialog(Activity activity) {
        super(activity, R.style.Theme_Dialog);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_confirm);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        findViewById(R.id.textViewConfirmCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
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
