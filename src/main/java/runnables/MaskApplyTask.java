package runnables;

import com.alrotix.zalvinix.photoeditor.views.SquareView;

import sticker.MaskFramePair;

/** Puts a blur shape on the blur-shape view once it has been laid out. */
public final class MaskApplyTask implements Runnable {
    public final SquareView view;
    public final MaskFramePair pair;

    public MaskApplyTask(SquareView view, MaskFramePair pair) {
        this.view = view;
        this.pair = pair;
    }

    @Override
    public final void run() {
        view.applyMask(pair, 1);
    }
}
