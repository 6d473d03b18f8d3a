package listeners;

import com.alrotix.zalvinix.photoeditor.screen.PhotoEditorActivityNew;
import com.huawei.hmf.tasks.OnCompleteListener;
import com.huawei.hmf.tasks.Task;

/**
 * Told when a segmentation ends, whichever way; the owner's mode picks what it does.
 */
public final class SegmentationCompleteListener implements OnCompleteListener {
    public final Object owner;
    public final int mode;

    public SegmentationCompleteListener(Object owner, int mode) {
        this.owner = owner;
        this.mode = mode;
    }

    @Override
    public final void onComplete(Task task) {
        switch (mode) {
            // PhotoEditorActivityNew.segmentImage: the loading indicator closes.
            case 6:
                ((PhotoEditorActivityNew) owner).dismissLoading();
                return;
            default:
                return;
        }
    }
}
