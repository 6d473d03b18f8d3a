/*
 * Relative layout measured as a square whose side is its default width.
 */
package com.alrotix.zalvinix.photoeditor.function.picker.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

public class SquareItemLayout extends RelativeLayout {
    public SquareItemLayout(Context context, AttributeSet attrset) {
        super(context, attrset);
    }

    @Override
    public final void onMeasure(int widthSpec, int heightSpec)
    {

        // This first measurement only provides the default width. The height spec is ignored, and
        // the width becomes an exact spec for both dimensions passed to super.
        setMeasuredDimension(View.getDefaultSize(0, widthSpec), View.getDefaultSize(0, heightSpec));
        widthSpec = getMeasuredWidth();
        heightSpec = MeasureSpec.makeMeasureSpec(widthSpec, MeasureSpec.EXACTLY);
        super.onMeasure(heightSpec, heightSpec);
    }
}
