/*
 * Sets up the purchase screen. It gives the window the DialogAnimation transition, wires the back
 * image, and prepares a horizontal scroller around an inner row. A one-time global layout listener
 * runs after the row is first laid out.
 */
package com.alrotix.zalvinix.photoeditor.screen;

import android.os.Bundle;
import android.view.ViewTreeObserver;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import zalvinix.ActionClickListener;

import app.home.BaseEditActivity;

import com.alrotix.zalvinix.photoeditor.R;

public class PurchaseActivity extends BaseEditActivity {

    public static final int INITIAL_STATE = 0;
    public HorizontalScrollView scrollView;
    public LinearLayout inApp;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_purchase;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Assigning windowAnimations in onCreate makes this window use the DialogAnimation style
        // for its transitions.
        getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.linearLayoutPurchase);
        ((ImageView) findViewById(R.id.imageViewBack)).setOnClickListener(new ActionClickListener(this, 4));
        this.scrollView = (HorizontalScrollView) findViewById(R.id.horiztonal_scrollview_id);
        this.inApp = (LinearLayout) findViewById(R.id.horiztonal_outer_layout_id);
        // The row still scrolls; only the scroll bar is hidden.
        this.scrollView.setHorizontalScrollBarEnabled(false);
        this.inApp.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public final void onGlobalLayout() {
                // The listener removes itself on its first callback, so its body runs once, after
                // the row's first layout, when measured sizes are available.
                inApp.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                inApp.getMeasuredWidth();
            }
        });
    }
}
