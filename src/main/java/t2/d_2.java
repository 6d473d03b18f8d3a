package t2;

import com.huawei.hmf.tasks.OnCompleteListener;
import com.huawei.hmf.tasks.Task;

import zalvinix.BackgroundFragment;

/**
 * Completion handler of several screens' segmentation; mode picks the screen.
 */
public final class d_2 implements OnCompleteListener {
    public final Object owner;
    public final int mode;

    public d_2(Object owner, int mode) {
        this.owner = owner;
        this.mode = mode;
    }

    @Override
    public final void onComplete(Task task) {
        switch (mode) {
            case 5:
                // Background: the analysis is over, whatever its outcome, so loading ends.
                ((BackgroundFragment) owner).setLoading(false);
                return;
        }
    }
}
