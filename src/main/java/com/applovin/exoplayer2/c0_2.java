package com.applovin.exoplayer2;

import android.util.Log;

import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequestErrorListener;

/**
 * Callback built with a mode alone; 5: a permission request could not be made, which is logged.
 */
public final class c0_2 implements PermissionRequestErrorListener {
    public final int mode;

    public c0_2(int mode) {
        this.mode = mode;
    }

    @Override
    public void onError(DexterError error) {
        Log.e("Dexter", "Permission request error: " + error);
    }
}
