package listeners;

import android.graphics.Bitmap;

/**
 * The one result callback of the editor's tools: a tool hands the Bitmap it made back to the editor.
 */
public interface BlurResultListener {
    void onResult(Bitmap bitmap);
}
