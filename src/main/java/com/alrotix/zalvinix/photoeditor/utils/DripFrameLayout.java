package com.alrotix.zalvinix.photoeditor.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The frame that holds the stacked drip layers and their background colour; saving draws it into
 * one bitmap.
 */
public class DripFrameLayout extends FrameLayout {

    public DripFrameLayout(Context context) {
        super(context);
    }

    public DripFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
