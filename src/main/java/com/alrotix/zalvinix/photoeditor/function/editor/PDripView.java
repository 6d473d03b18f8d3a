package com.alrotix.zalvinix.photoeditor.function.editor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * One layer of a stacked drip composition. The layers fill the same frame, so a custom touch
 * listener gets a gesture only when it starts on a visible pixel of this layer's image; a touch on
 * a transparent part falls through to the layer below.
 */
public class PDripView extends AppCompatImageView {
    public OnTouchListener customTouchListener;

    public PDripView(Context context) {
        super(context);
    }

    public PDripView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnTouchListenerCustom(OnTouchListener listener) {
        this.customTouchListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (customTouchListener == null) {
            return super.onTouchEvent(event);
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && !isOpaqueAt(event.getX(), event.getY())) {
            return false;
        }
        return customTouchListener.onTouch(this, event);
    }

    /** Whether the image pixel under the view point (x, y) is not fully transparent. */
    public boolean isOpaqueAt(float x, float y) {
        Drawable drawable = getDrawable();
        if (!(drawable instanceof BitmapDrawable)) {
            return false;
        }
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        Matrix inverse = new Matrix();
        getImageMatrix().invert(inverse);
        float[] point = {x - getPaddingLeft(), y - getPaddingTop()};
        inverse.mapPoints(point);
        int px = (int) (point[0] * bitmap.getWidth() / drawable.getIntrinsicWidth());
        int py = (int) (point[1] * bitmap.getHeight() / drawable.getIntrinsicHeight());
        if (px < 0 || py < 0 || px >= bitmap.getWidth() || py >= bitmap.getHeight()) {
            return false;
        }
        return (bitmap.getPixel(px, py) >>> 24) != 0;
    }
}
