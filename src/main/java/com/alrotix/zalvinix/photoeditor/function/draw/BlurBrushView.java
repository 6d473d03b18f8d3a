package com.alrotix.zalvinix.photoeditor.function.draw;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

/**
 * Preview of the blur brush: a circle at the centre whose radius follows the size slider
 * (sizeMode) or whose opacity shows the blur strength.
 */
public class BlurBrushView extends BrushPreviewView {
    public final Brush style = new Brush();
    public boolean sizeMode = true;

    public BlurBrushView(Context context, AttributeSet attrs) {
        super(context, attrs);
        style.paint.setColor(Color.WHITE);
        style.paint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected Paint circlePaint() {
        return style.paint;
    }
}
