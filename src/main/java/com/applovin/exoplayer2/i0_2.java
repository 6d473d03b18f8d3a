package com.applovin.exoplayer2;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

/**
 * Result callback built with a mode alone; 3: the share screen's "set as" chooser has closed,
 * and nothing is left to do with its result.
 */
public final class i0_2 implements ActivityResultCallback<ActivityResult> {
    public final int mode;

    public i0_2(int mode) {
        this.mode = mode;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
    }
}
