package zalvinix;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alrotix.zalvinix.photoeditor.screen.PhotoEditorActivityNew;
import app.ads.AdManager;

/**
 * Base dialog fragment for the editor screens. Shows itself full screen on a black background.
 */
public class BaseEditorDialogFragment extends DialogFragment {
    public PhotoEditorActivityNew activity;
    /**
     * This starts at construction time, so a click within 400 ms of creation counts as a double
     * click.
     */
    public long lastClickTime;

    public BaseEditorDialogFragment() {
        this.lastClickTime = System.currentTimeMillis();
    }

    @Override
    public final void onAttach(Context activity) {
        super.onAttach(activity);
        // The first host is kept; a later attach does not replace it. A host of any other type
        // fails the cast.
        if (this.activity == null) {
            this.activity = (PhotoEditorActivityNew) activity;
        }
    }

    @Override
    public void onDestroyView() {

        if (AdManager.adSlots.containsKey("TAG_FUNCTION_ADS")) {
            AdManager.adSlots.remove("TAG_FUNCTION_ADS");
        }

        Dialog dialog = getDialog();
        if (dialog != null) {
            boolean retainInstance = getRetainInstance();
            if (retainInstance) {
                dialog.setDismissMessage(null);
            }
        }

        super.onDestroyView();
    }

    /**
     * Makes the dialog window fill the screen with a black background.
     */
    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // -1 is MATCH_PARENT for both width and height.
            dialog.getWindow().setLayout(-1, -1);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
        }
    }

    /**
     * Returns true when called again within 400 ms of the last accepted click.
     */
    public final boolean isDoubleClick() {
        long currentTimeMillis = System.currentTimeMillis();
        // Rejected clicks leave lastClickTime unchanged, so the window counts from the last
        // accepted click. Clicks at 0, 300 and 500 ms give false, true, false. A clock moving
        // backwards also reads as a double click.
        if (currentTimeMillis - lastClickTime < 400L) {
            return true;
        }
        lastClickTime = currentTimeMillis;
        return false;
    }

    public final void dismissSafely() {
        dismissAllowingStateLoss();
    }

    /**
     * Inflates layout as the content of a full-screen dialog window without a title.
     */
    protected final View inflateFullScreen(LayoutInflater inflater, ViewGroup container, int layout) {
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        return inflater.inflate(layout, container, false);
    }

    /**
     * Shows or hides the screen's loading view; while it shows, the activity window takes no
     * touches. Does nothing once the dialog is gone.
     */
    public final void showLoadingView(View loadingView, boolean show) {
        if (getDialog() != null) {
            if (show) {
                activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                loadingView.setVisibility(View.VISIBLE);
            } else {
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                loadingView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Adds this dialog to the manager unless its state is already saved or it is destroyed.
     */
    public final void showSafely(FragmentManager manager, String tag) {
        // If either check fails, the call returns without showing anything or reporting it.
        if (!manager.isStateSaved()) {
            if (!manager.isDestroyed()) {
                FragmentTransaction fm = manager.beginTransaction();
                fm.add(this, tag);
                fm.commitAllowingStateLoss();
            }
        }
    }
}
