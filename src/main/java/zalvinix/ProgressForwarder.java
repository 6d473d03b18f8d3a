/*
 * Forwards every progress value it receives, unchanged, to the EditSink given at construction by
 * passing it straight into sink.accept.
 */
package zalvinix;

import android.graphics.Bitmap;

import listeners.EditSink;
import progress.ProgressListener;

public final class ProgressForwarder implements ProgressListener {
    public final EditSink sink;

    public ProgressForwarder(com.applovin.exoplayer2.h.m0_2 erasePanel) {
        this.sink = erasePanel;
    }

    @Override
    public final void onProgress(int backgroundColor) {
        Bitmap sharedBitmap = BackgroundFragment.sharedBitmap;
        sink.accept(backgroundColor);
    }
}
