/*
 * Runs one of three UI jobs chosen by type, on an untyped target that each branch casts to the
 * class it expects. Type 7 sizes the photo editor view to the aspect ratio of its GL render
 * viewport inside the photo wrapper. Type 8 finishes the splash screen. Any other type attaches a
 * visible-height listener to a keyboard host and shows it. ViewTaskRunnable type 17 posts type 7
 * through runOnUiThread, so this layout change runs on the UI thread.
 */
package app.tasks;

import android.graphics.Point;
import android.os.IBinder;
import android.view.Display;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import app.insets.KeyboardHost;
import app.insets.VisibleHeightListener;

import com.alrotix.zalvinix.photoeditor.screen.PhotoEditorActivityNew;
import com.alrotix.zalvinix.photoeditor.screen.SplashScreenActivity;


/**
 * UiTaskRunnable — runnable dùng chung; {@code type} chọn việc cần chạy
 * trên {@code target}.
 */
public final class UiTaskRunnable implements Runnable {
    /**
     * Selects the branch in run(); a target of the wrong class for the chosen type fails with
     * ClassCastException at the cast.
     */
    public final int type;
    public final Object target;

    public UiTaskRunnable(Object target, int type) {
        this.type = type;
        this.target = target;
    }
    @Override
    public final void run() {
        switch (this.type) {
            case 7: {
                PhotoEditorActivityNew activity = (PhotoEditorActivityNew)this.target;
                activity.getClass();
                try {
                    Display display = activity.getWindowManager().getDefaultDisplay();
                    Point size = new Point();
                    display.getSize(size);
                    int screenWidth = size.x;
                    int height = activity.photoWrapper.getHeight();
                    int viewportWidth = activity.photoEditorView.getGLSurfaceView().getRenderViewport().width;
                    float viewportHeight = activity.photoEditorView.getGLSurfaceView().getRenderViewport().height;
                    float viewportWidthF = viewportWidth;
                    // Ảnh vừa chiều cao khi trải hết chiều rộng màn hình; nếu không thì co theo chiều cao vùng chứa.
                    if ((int) (screenWidth * viewportHeight / viewportWidthF) <= height) {
                        // Full width (-1 is MATCH_PARENT), wrap-content height (-2), centred in
                        // the wrapper (rule 13 is CENTER_IN_PARENT).
                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, -2);
                        layoutParams.addRule(13);
                        activity.photoEditorView.setLayoutParams(layoutParams);
                        activity.photoEditorView.setVisibility(View.VISIBLE);
                    } else {
                        // Fits the height instead. With a 1080 px screen, a 1000x1500 viewport and
                        // a 1400 px wrapper, fitting the width needs 1080*1500/1000 = 1620 px,
                        // which is too tall, so this branch gives a width of 1400*1000/1500 = 933
                        // px at full height.
                        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(
                                (int) (height * viewportWidthF / viewportHeight), -1);
                        layoutParams2.addRule(13);
                        activity.photoEditorView.setLayoutParams(layoutParams2);
                        activity.photoEditorView.setVisibility(View.VISIBLE);
                    }
                }
                catch (Exception e) {
                    // Any exception is only logged, and the editor view keeps its previous layout
                    // parameters and visibility.
                    e.printStackTrace();
                }
                return;
            }
            case 8: {
                ((SplashScreenActivity)this.target).finish();
                return;
            }
            default: {
                KeyboardHost host =
                        (KeyboardHost)this.target;
                ViewTreeObserver viewTreeObserver = host.rootLayout.getViewTreeObserver();
                // Hooks a VisibleHeightListener built from the host into the global layout passes
                // of the host's root layout.
                viewTreeObserver.addOnGlobalLayoutListener(new VisibleHeightListener(host));
                if (!host.isShowing()) {
                    View view = host.anchorView;
                    // A null anchor, or an anchor without a window token because it is not yet
                    // attached to a window, skips showing. Otherwise showAtLocation is called with
                    // no gravity at offset 0,0.
                    IBinder iBinder = view != null ? view.getWindowToken() : null;
                    if (iBinder != null) {
                        host.showAtLocation(host.anchorView, 0, 0, 0);
                    }
                }
                return;
            }
        }
    }
}
