/*
 * Receives image loader events for the editor activity. Start shows the loading indicator, cancel
 * dismisses it, and an error shows a toast and finishes the activity. A loaded bitmap becomes the
 * editor's image. When a file path was given, the int that l_2.f returns for it decides which
 * runnable is posted to the bottom tab bar and whether the image is set now or in a delayed
 * runnable.
 */
package app.home;

import android.app.Activity;
import android.graphics.Bitmap;
import android.widget.Toast;

import androidx.appcompat.widget.p1_2;
import androidx.appcompat.widget.q1;

import com.alrotix.zalvinix.photoeditor.screen.PhotoEditorActivityNew;

import draw.BitmapRunnable;
import filter.FilterRunnable;
import image.ImageRunnable;
import loader.ImageLoader;
import result.ResultTask;

public final class ImageLoadCallback implements ImageLoader.Callback {
    public final PhotoEditorActivityNew activity;
    /**
     * May be null; then the bitmap is shown directly with tab 3 selected.
     */
    public final String filePath;

    public ImageLoadCallback(PhotoEditorActivityNew photoEditorActivityNew, String str) {
        this.activity = photoEditorActivityNew;
        this.filePath = str;
    }

    @Override
    // loader.ImageLoader.Callback
    public final void onLoadCancelled() {
        this.activity.dismissLoading();
    }

    @Override
    // loader.ImageLoader.Callback
    public final void onBitmapLoaded(final Bitmap bitmap) {
        PhotoEditorActivityNew photoEditorActivityNew = this.activity;
        String str = this.filePath;
        if (str != null) {
            // The checks are separate if statements, but f holds one value, so at most one of
            // these runnables is posted to the tab bar's queue instead of running inside this
            // callback.
            int f = androidx.activity.l_2.f(str);
            if (f == 1) {
                photoEditorActivityNew.bottomTabBar.post(new p1_2(this, 11));
            }
            if (f == 2) {
                photoEditorActivityNew.bottomTabBar.post(new q1(this, 11));
            }
            if (f == 3) {
                photoEditorActivityNew.bottomTabBar.post(new ResultTask(this, 7, bitmap));
            }
            if (f == 4) {
                photoEditorActivityNew.bottomTabBar.post(new com.applovin.exoplayer2.d.a0_2(this, 5, bitmap));
            }
            if (f == 8) {
                photoEditorActivityNew.bottomTabBar.post(new ImageRunnable(this, 6, bitmap));
            }
            if (f == 5) {
                photoEditorActivityNew.bottomTabBar.post(new BitmapRunnable(this, 6, bitmap));
            }
            if (f == 7) {
                photoEditorActivityNew.bottomTabBar.post(new FilterRunnable(this, 7, bitmap));
            }
            if (f == 6) {
                photoEditorActivityNew.bottomTabBar.post(new com.applovin.exoplayer2.d.d0_2(this, 6, bitmap));
            }
            // For 1 and 2 the bitmap is set and the editor refreshed at once. Every other value,
            // including ones with no runnable above, only schedules a runnable on the editor view
            // 1000 ms later and does not set the image here.
            if (f == 1 || f == 2) {
                photoEditorActivityNew.photoEditorView.setImageSource(bitmap);
                photoEditorActivityNew.refreshEditor();
                return;
            } else {
                photoEditorActivityNew.photoEditorView.postDelayed(new com.applovin.exoplayer2.b.f0_2(this, 6, bitmap), 1000L);
                return;
            }
        }
        // Without a path, tab 3 is selected before the image is set, and refreshEditor runs last
        // so it sees the new source.
        photoEditorActivityNew.bottomTabBar.selectTab(3);
        photoEditorActivityNew.photoEditorView.setImageSource(bitmap);
        photoEditorActivityNew.refreshEditor();
    }

    @Override
    // loader.ImageLoader.Callback
    public final void onLoadError() {
        Activity activity = this.activity;
        // The activity is finished after the toast, so the editor closes rather than staying open
        // without a bitmap.
        Toast.makeText(activity, "", 0).show();
        activity.finish();
    }

    @Override
    // loader.ImageLoader.Callback
    public final void onLoadStarted() {
        this.activity.showLoading();
    }
}
