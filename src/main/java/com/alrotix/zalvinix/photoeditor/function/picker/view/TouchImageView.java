package com.alrotix.zalvinix.photoeditor.function.picker.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The image view behind the stickers of the background editor; it keeps the listener that its
 * owner sets.
 */
public class TouchImageView extends AppCompatImageView {
    public OnTouchImageViewListener touchImageViewListener;

    public TouchImageView(Context context) {
        super(context);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnTouchImageViewListener(OnTouchImageViewListener listener) {
        this.touchImageViewListener = listener;
    }

    /**
     * Marks the owner of the view's touches.
     */
    public interface OnTouchImageViewListener {
    }
}
