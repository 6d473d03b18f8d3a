/*
 * Puts a TouchImageView behind the stickers of a sticker view and forwards image, colour,
 * drawable, filter, touch-listener and resource settings to it. The constructor builds that view
 * with centre-crop scaling and a white background, makes it fill the parent and adds it as a
 * child. Each setter then acts on that one view.
 */
package com.alrotix.zalvinix.photoeditor.function.editor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.alrotix.zalvinix.photoeditor.R;
import com.alrotix.zalvinix.photoeditor.function.picker.view.TouchImageView;

import sticker.StickerView;

public class PhotoBackgroundView extends StickerView {
    public TouchImageView backgroundImageView;

    public PhotoBackgroundView(Context context, AttributeSet attrs) {
        super(context, attrs);

        backgroundImageView = new TouchImageView(getContext());
        backgroundImageView.setId(1);
        backgroundImageView.setAdjustViewBounds(true);
        backgroundImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        backgroundImageView.setBackgroundColor(Color.WHITE);
        // -1 by -1 is match-parent in both directions, and rule 13 with -1 centres the image in
        // its parent.
        RelativeLayout.LayoutParams sourceImageLayoutParams = new RelativeLayout.LayoutParams(
                -1, -1);
        sourceImageLayoutParams.addRule(13, -1);
        this.addView(backgroundImageView, sourceImageLayoutParams);
    }

    public TouchImageView getBackgroundImageView() {
        return backgroundImageView;
    }

    public void setBgBackgroundBitmap(Bitmap bitmap) {
        if (backgroundImageView != null) {
            // The bitmap is the view's content and is drawn over whatever background colour or
            // drawable is set.
            backgroundImageView.setImageBitmap(bitmap);
        }
    }

    public void setBgBackgroundColor(int color) {
        if (backgroundImageView != null) {
            backgroundImageView.setBackgroundColor(color);
        }
    }

    public void setBgBackgroundDrawable(Drawable drawable) {
        if (backgroundImageView != null) {
            // Replaces the whole background, including the white colour set in the constructor.
            backgroundImageView.setBackground(drawable);
        }
    }

    public void setBgBackgroundFilter(ColorFilter filter) {
        if (backgroundImageView != null) {
            // The filter tints the image content only, not the background.
            backgroundImageView.setColorFilter(filter);
        }
    }

    public void setBgBackgroundOnTouchListener(TouchImageView.OnTouchImageViewListener listener) {
        if (backgroundImageView != null) {
            backgroundImageView.setOnTouchImageViewListener(listener);
        }
    }

    public void setBgBackgroundResource(int resourceId) {
        if (backgroundImageView != null) {
            backgroundImageView.setBackgroundResource(resourceId);
        }
    }

    public void setImageBackgroundResource(int resourceId) {
        if (backgroundImageView != null) {
            backgroundImageView.setImageResource(resourceId);
        }
    }

    public void setTransparentBackground(boolean isb) {
        // True clears the background to the transparent colour; false shows the repeating
        // transparency pattern drawable.
        if (isb) {
            backgroundImageView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.transparent));
        } else {
            backgroundImageView.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_transparent_repeat));
        }
    }
}
