/*
 * An AnimationListener whose three callbacks are all empty; slideDown sets a new instance of it on
 * each call.
 */
package com.alrotix.zalvinix.photoeditor.screen;

import android.view.animation.Animation;

public final class SlideDownAnimationListener implements Animation.AnimationListener {

    @Override
    public final void onAnimationEnd(Animation animation) {
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }
}
