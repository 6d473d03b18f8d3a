/*
 * Handles a failed detection task by showing a short "not detected" toast on the owning
 * BlurFragment's activity, then clearing that fragment's loading state.
 */
package zalvinix;

import android.widget.Toast;

import com.alrotix.zalvinix.photoeditor.R;

import com.huawei.hmf.tasks.OnFailureListener;

public final class DetectFailureListener implements OnFailureListener
{
    public final BlurFragment owner;

    public DetectFailureListener(BlurFragment fragment)
    {
        owner = fragment;
    }

    @Override
    public final void onFailure(Exception exception)
    {
        BlurFragment fragment = owner;
        Toast.makeText(fragment.activity,R.string.txt_not_detect_human,
                Toast.LENGTH_SHORT).show();
        fragment.setLoading(false);
    }
}
