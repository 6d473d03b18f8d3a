package com.applovin.impl.privacy.a;

import android.view.View;

import listeners.EditSink;
import zalvinix.CropRatioFragment;

/**
 * Receives a colour picked in a colour dialog; the owner's type picks what the colour is applied
 * to.
 */
public final class m_2 implements EditSink {
    public final Object owner;

    public m_2(Object owner) {
        this.owner = owner;
    }

    @Override
    public final void accept(int color) {
        // Ratio screen: the picked colour fills the background behind the photo instead of the
        // blurred copy.
        CropRatioFragment fragment = (CropRatioFragment) owner;
        fragment.previewWrapper.setBackgroundColor(color);
        fragment.blurImageView.setVisibility(View.GONE);
        fragment.previewWrapper.invalidate();
    }
}
