package zalvinix;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import androidx.fragment.app.a_2;
import androidx.fragment.app.m_2;
import androidx.fragment.app.y_2;

import com.alrotix.zalvinix.photoeditor.screen.PhotoEditorActivityNew;
import app.ads.AdManager;
import wd.AdConfig;

/**
 * Base dialog fragment for the editor screens. Shows itself full screen on a black background.
 */
public class BaseEditorDialogFragment extends m_2 {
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
    public final void N(Context activity) {
        super.N(activity);
        // The first host is kept; a later attach does not replace it. A host of any other type
        // fails the cast.
        if (this.activity == null) {
            this.activity = (PhotoEditorActivityNew) activity;
        }
    }

    @Override
    public void R() {

        AdConfig adConfig = AdManager.refreshSubject;
        if (AdManager.adSlots.containsKey("TAG_FUNCTION_ADS")) {
            AdManager.adSlots.remove("TAG_FUNCTION_ADS");
        }

        Dialog dialog = this.u0;
        if (dialog != null) {
            boolean retainInstance = this.J;
            if (retainInstance) {
                dialog.setDismissMessage(null);
            }
        }

        super.R();
    }

    /**
     * Makes the dialog window fill the screen with a black background.
     */
    @Override
    public void W() {
        super.W();
        Dialog dialog = this.u0;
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
        m0(true, false);
    }

    /**
     * Adds this dialog to the manager unless its state is already saved or it is destroyed.
     */
    public final void showSafely(y_2 manager, String tag) {
        // If either check fails, the call returns without showing anything or reporting it.
        if (!manager.N()) {
            if (!manager.C) {
                a_2 fm = new a_2(manager);
                fm.c(0, this, tag, 1);
                fm.f(true);
            }
        }
    }
}
