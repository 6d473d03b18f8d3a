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

/**
 * A dialog without a title that shows its layout on a clear window as wide as the screen; its
 * close button only dismisses it. Subclasses wire the other buttons.
 */
public abstract class CardDialog extends Dialog {
    public final Activity activity;
    private final int layout;
    private final int closeButton;

    protected CardDialog(Activity activity, int layout, int closeButton) {
        super(activity, R.style.Theme_Dialog);
        this.activity = activity;
        this.layout = layout;
        this.closeButton = closeButton;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(layout);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        findViewById(closeButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
