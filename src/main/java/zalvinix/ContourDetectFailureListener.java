/*
 * Reacts to a failed Huawei task for the overlay fragment by showing a short toast with the
 * not-detected-human message through the fragment's activity, then clearing its loading state. The
 * exception is not inspected.
 */
package zalvinix;

import android.widget.Toast;

import com.alrotix.zalvinix.photoeditor.R;

/**
 * Shows a message when no person was detected and ends the loading state.
 */
public final class ContourDetectFailureListener implements com.huawei.hmf.tasks.OnFailureListener {

    public final OverlayFragment fragment;

    public ContourDetectFailureListener(OverlayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFailure(Exception exception) {
        final OverlayFragment fragment = this.fragment;

        Toast toast = Toast.makeText(
                fragment.activity,
                R.string.txt_not_detect_human,
                Toast.LENGTH_SHORT);

        toast.show();

        fragment.setLoading(false);
    }
}
