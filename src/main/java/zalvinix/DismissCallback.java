package zalvinix;

import listeners.BlurResultListener;
import actions.Action;

/** Delivers the result bitmap to the listener and closes the editor. */
public final class DismissCallback implements Action {
    /**
     * Editor whose result this callback delivers and then closes.
     */
    public final PhotoCanvasFragment.SheetOwner host;

    /** Builds the callback for an editor instance. */
    public DismissCallback(PhotoCanvasFragment.SheetOwner sheet) {
        this.host = sheet;
    }

    /** Hands the result to the listener and closes the editor. */
    @Override
    public final void onComplete() {
        // The activity call runs before the listener sees the bitmap.
        PhotoCanvasFragment file = host.fragment;
        file.activity.H();
        PhotoCanvasFragment bitmapFile = host.fragment;
        BlurResultListener resultListener = bitmapFile.blurListener;
        // With no listener the result is dropped, but the editor still closes.
        if (resultListener != null) {
            resultListener.onBitmapResult(bitmapFile.resultBitmap);
        }
        bitmapFile.dismissSafely();
    }
}
