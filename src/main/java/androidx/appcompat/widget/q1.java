package androidx.appcompat.widget;

import android.graphics.Canvas;
import android.view.View;

import com.alrotix.zalvinix.photoeditor.screen.EraseActivity;

import editor.BeautyCanvasView;
import zalvinix.ToolEditFragment;

/**
 * Runnable posted by several screens; mode picks the work and owner is the object it works on.
 */
public final class q1 implements Runnable {
    public final Object owner;
    public final int mode;

    public q1(Object owner, int mode) {
        this.owner = owner;
        this.mode = mode;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 11: {
                // Editor opened for the body tools from the home screen: their tab is shown.
                ((app.home.ImageLoadCallback) owner).activity.bottomTabBar.selectTab(1);
                return;
            }
            case 9: {
                // Eye tools' accept step, after the base picture was kept in a file: the tool's
                // result becomes the base that the next tool starts from, and the tool list shows
                // again.
                ToolEditFragment fragment = (ToolEditFragment) owner;
                BeautyCanvasView view = fragment.editorView;
                new Canvas(view.baseBitmap).drawBitmap(view.previewBitmap, 0, 0, null);
                view.refreshLayers();
                view.invalidate();
                fragment.showLoading(false);
                fragment.seekBarLayout.setVisibility(View.GONE);
                fragment.bodyRecycler.setVisibility(View.VISIBLE);
                fragment.bodyRecycler.startAnimation(fragment.seekBarAnimation);
                break;
            }
            case 10:
                // EraseActivity's AI remove: segment the original picture again.
                EraseActivity eraseActivity = (EraseActivity) owner;
                eraseActivity.analyzeImage(EraseActivity.originalBitmap);
                break;
            default:
                break;
        }
    }
}
