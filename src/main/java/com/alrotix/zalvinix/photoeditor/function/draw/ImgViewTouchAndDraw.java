package com.alrotix.zalvinix.photoeditor.function.draw;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import touchimage.EditableImageView;

/**
 * The whiten tool's image view: in IMAGE mode fingers zoom and pan the picture; in DRAW mode the
 * view leaves touches to its touch listener, which paints through getImageMatrix().
 */
public class ImgViewTouchAndDraw extends EditableImageView {
    public enum DrawMode {
        DRAW,
        IMAGE
    }

    private DrawMode drawMode = DrawMode.DRAW;

    public ImgViewTouchAndDraw(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDrawMode(DrawMode drawMode) {
        this.drawMode = drawMode;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (drawMode == DrawMode.IMAGE) {
            return super.onTouchEvent(event);
        }
        return false;
    }
}
