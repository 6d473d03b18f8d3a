package app.insets;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * An invisible full-height popup of zero width over the activity that the soft keyboard resizes;
 * VisibleHeightListener measures how much of the screen the keyboard hides and tells listeners.
 */
public class KeyboardHost extends PopupWindow {

    /** Told the height hidden below the visible frame whenever it changes. */
    public interface HeightCallback {
        void onHeightChanged(int height);
    }

    public final Activity activity;
    public final View popupView;
    public final View contentView;
    public final View rootLayout;
    public View anchorView;
    public View parentView;
    public int lastHeight;
    public final List<HeightCallback> listeners = new ArrayList<>();

    public KeyboardHost(Activity activity) {
        super(activity);
        this.activity = activity;
        this.popupView = new FrameLayout(activity);
        this.contentView = popupView;
        this.rootLayout = popupView;
        setContentView(popupView);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        setWidth(0);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new ColorDrawable(0));
        this.anchorView = activity.findViewById(android.R.id.content);
    }
}
