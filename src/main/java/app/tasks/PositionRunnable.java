package app.tasks;

import android.graphics.Bitmap;
import android.widget.RelativeLayout;

import app.mirror.MirrorView;
import zalvinix.MirrorFragment;

/**
 * Runs once a view has been laid out; type picks the job. 14: the mirror tool's wrapper is laid
 * out, so the mirror preview is made at the largest size with the photo's shape that fits it, and
 * centred in it.
 */
public final class PositionRunnable implements Runnable {
    public final Object target;
    public final int type;

    public PositionRunnable(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 14: {
                MirrorFragment fragment = (MirrorFragment) this.target;
                Bitmap bitmap = fragment.sourceBitmap;
                RelativeLayout wrapper = fragment.wrapperLayout;
                if (bitmap == null || wrapper.getWidth() == 0 || wrapper.getHeight() == 0) {
                    return;
                }
                float scale = Math.min((float) wrapper.getWidth() / bitmap.getWidth(), (float) wrapper.getHeight() / bitmap.getHeight());
                fragment.viewWidth = Math.round(bitmap.getWidth() * scale);
                fragment.viewHeight = Math.round(bitmap.getHeight() * scale);
                fragment.mirrorView = new MirrorView(fragment.activity, bitmap, fragment.viewWidth, fragment.viewHeight);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(fragment.viewWidth, fragment.viewHeight);
                params.addRule(RelativeLayout.CENTER_IN_PARENT);
                wrapper.addView(fragment.mirrorView, params);
                return;
            }
            default:
                return;
        }
    }
}
