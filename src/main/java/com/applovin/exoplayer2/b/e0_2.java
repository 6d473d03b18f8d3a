package com.applovin.exoplayer2.b;

import runnables.UiStateRunnable;

/** Shows or hides a screen's loading view: UiStateRunnable under the name the sketch tool uses (mode 2). */
public final class e0_2 extends UiStateRunnable {
    public e0_2(int mode, Object target, boolean visible) {
        super(mode, target, visible);
    }
}
