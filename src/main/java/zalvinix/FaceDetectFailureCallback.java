/*
 * Failure handler for a detection task: shows the txt_not_detect_human string as a short toast,
 * using the fragment's activity as context, then calls dismissDialog(false) on the fragment.
 */
package zalvinix;

import android.content.Context;
import android.widget.Toast;

import com.huawei.hmf.tasks.OnFailureListener;

import com.alrotix.zalvinix.photoeditor.R;

public final class FaceDetectFailureCallback implements OnFailureListener {

    public final SplashEffectFragment activity;

    public FaceDetectFailureCallback(SplashEffectFragment activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(Exception e) {
        Context context = activity.activity;
        Toast.makeText(context, R.string.txt_not_detect_human, Toast.LENGTH_SHORT).show();
        activity.dismissDialog(false);
    }
}
