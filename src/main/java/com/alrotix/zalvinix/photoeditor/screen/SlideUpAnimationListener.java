/*
 * An AnimationListener whose three callbacks are all empty; slideUp sets a new instance of it on
 * each call.
 */
package com.alrotix.zalvinix.photoeditor.screen;

import android.view.animation.Animation;

public final class SlideUpAnimationListener implements Animation.AnimationListener {

    @Override
    public final void onAnimationEnd(Animation arg0) {
    }

    @Override
    public final void onAnimationRepeat(Animation arg0) {
    }

    @Override
    public final void onAnimationStart(Animation arg0) {
    }
}
