/*
 * Click handler whose action is chosen by type, casting data to the class that branch needs. Type
 * 0 toggles person mode on a BlurFragment, 1 dismisses a FilterFragment and 2 applies all
 * adjustments and reports them. Type 3 presses back on an Activity that is not finishing, 4 opens
 * brush mode in the editor, and any other value presses back on a ShareActivity.
 */
package zalvinix;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.alrotix.zalvinix.photoeditor.R;
import com.alrotix.zalvinix.photoeditor.screen.PhotoEditorActivityNew;
import com.alrotix.zalvinix.photoeditor.screen.ShareActivity;

import app.adjust.Adjustment;
import app.adjust.AdjustFragment;

public final class SwitchClickListener implements View.OnClickListener {
    public final int type;
    public final Object data;

    public SwitchClickListener(Object data, int type) {
        this.type = type;
        this.data = data;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0: {
                BlurFragment blurFragment = (BlurFragment) data;
                // Without a source bitmap nothing is toggled and only a toast is shown.
                if (blurFragment.sourceBitmap == null) {
                    Toast.makeText(blurFragment.activity, R.string.txt_not_detect_human, Toast.LENGTH_SHORT).show();
                } else {
                    // Each click flips isPerson and the button background together, so the two
                    // stay matched; refresh and showBlurMode then run in either direction.
                    if (!blurFragment.blurView.isPerson) {
                        blurFragment.detectBodyButton.setBackgroundResource(R.drawable.background_selected);
                        blurFragment.blurView.setPerson(true);
                    } else {
                        blurFragment.detectBodyButton.setBackgroundResource(R.drawable.background_unselected);
                        blurFragment.blurView.setPerson(false);
                    }
                    blurFragment.blurView.refresh();
                    blurFragment.showBlurMode();
                }
                break;
            }
            case 1: {
                FilterFragment filterFragment = (FilterFragment) data;
                filterFragment.dismissSafely();
                break;
            }
            case 2: {
                AdjustFragment adjustFragment = (AdjustFragment) data;
                Adjustment adjustment = adjustFragment.adjustment;
                // applyAll runs first, so the listener gets the adjustment after it has been
                // applied.
                adjustment.applyAll();
                adjustFragment.listener.onAdjustmentChanged(adjustment);
                break;
            }
            case 3: {
                Context context = (Context) data;
                // A Context that is not an Activity, or an Activity that is already finishing, is
                // ignored.
                if (context instanceof Activity) {
                    Activity activity = (Activity) context;
                    if (!activity.isFinishing()) {
                        activity.onBackPressed();
                    }
                }
                break;
            }
            case 4: {
                PhotoEditorActivityNew activity = (PhotoEditorActivityNew) data;
                activity.showBrushMode();
                break;
            }
            default: {
                // Any type outside 0 to 4 reaches here, so data must be a ShareActivity.
                ShareActivity shareActivity = (ShareActivity) data;
                shareActivity.onBackPressed();
                break;
            }
        }
    }
}
