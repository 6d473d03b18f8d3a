package com.applovin.impl.adview.activity.b;

import com.alrotix.zalvinix.photoeditor.screen.PhotoEditorActivityNew;
import com.alrotix.zalvinix.photoeditor.R;
import androidx.core.content.ContextCompat;
import android.graphics.Bitmap;
import android.view.View;

import app.ads.DelayedExecutor;
import zalvinix.BlurBackgroundFragment;
import zalvinix.BlurMaskApplier;
import zalvinix.GlitchFragment;
import zalvinix.GlitchResultCallback;

/** Click handlers of several screens; mode picks the handler and the type target is cast to. */
public final class h_2 implements View.OnClickListener {
    public final Object target;
    public final int mode;

    public h_2(Object target, int mode) {
        this.target = target;
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 3: {
                // Overlay list, gallery tile: the host picks a photo from the gallery.
                app.adapters.OverlayAdapter.OverlayViewHolder holder = (app.adapters.OverlayAdapter.OverlayViewHolder) this.target;
                holder.getAdapter().listener.onPickPhoto();
                return;
            }
            case 9: {
                // Settings back button: the screen closes.
                ((com.alrotix.zalvinix.photoeditor.screen.SettingsActivity) this.target).finish();
                return;
            }
            case 5: {
                // Blur shape: flatten the blur and the shape onto the photo, then close.
                BlurBackgroundFragment fragment = (BlurBackgroundFragment) this.target;
                if (fragment.isDoubleClick()) {
                    return;
                }
                DelayedExecutor.schedule(new BlurMaskApplier(fragment), 60000);
                return;
            }
            case 6: {
                // Glitch: take the rendered frame and hand it back.
                GlitchFragment fragment = (GlitchFragment) this.target;
                if (fragment.isDoubleClick()) {
                    return;
                }
                Bitmap frame = GlitchFragment.glitchRenderer.capture();
                if (frame == null) {
                    fragment.dismissSafely();
                    return;
                }
                DelayedExecutor.schedule(new GlitchResultCallback(fragment, frame), 60000);
                return;
            }
            case 7: {
                // Adjust panel done: the adjustment is kept as it is and the panel closes.
                app.adjust.AdjustFragment fragment = (app.adjust.AdjustFragment) this.target;
                fragment.listener.onAdjustmentChanged(fragment.adjustment);
                return;
            }
            case 8: {
                // Editor paint panel: the eraser takes over; its size bar shows instead of the colours.
                PhotoEditorActivityNew activity = (PhotoEditorActivityNew) this.target;
                activity.recyclerContainer.setVisibility(View.GONE);
                activity.sizeLayout.setVisibility(View.GONE);
                activity.eraserLayout.setVisibility(View.VISIBLE);
                activity.paint_button.setBackgroundResource(R.drawable.background_unselected);
                activity.neon_button.setBackgroundResource(R.drawable.background_unselected);
                activity.eraserButton.setBackgroundResource(R.drawable.background_selected_color);
                activity.paint_button.setColorFilter(ContextCompat.getColor(activity, R.color.textColorPrimary));
                activity.neon_button.setColorFilter(ContextCompat.getColor(activity, R.color.textColorPrimary));
                activity.eraserButton.setColorFilter(ContextCompat.getColor(activity, R.color.mainColor));
                activity.paintManager.enableEraser();
                return;
            }
            default:
                return;
        }
    }
}
