package com.alrotix.zalvinix.photoeditor.function.draw;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

/** Preview of the splash brush: a circle at the centre showing the brush size and opacity. */
public class SplashBrushView extends BrushPreviewView {
    public final Brush shape = new Brush();
    /** True while the preview stands for the eraser (drawn as an outline). */
    public boolean isErase;

    public SplashBrushView(Context context, AttributeSet attrs) {
        super(context, attrs);
        shape.paint.setColor(Color.WHITE);
    }

    @Override
    protected Paint circlePaint() {
        shape.paint.setStyle(isErase ? Paint.Style.STROKE : Paint.Style.FILL);
        return shape.paint;
    }
}
