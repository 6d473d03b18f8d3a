/*
 * Fades a native ad view in after its first layout: on the first global layout callback the
 * listener unregisters itself and animates the view's alpha from 0 to 1 in steps of 0.25 over 300
 * ms.
 */
package app.ads

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.view.ViewTreeObserver
import com.google.android.gms.ads.nativead.NativeAdView

class AdFadeInListener(
    val view: NativeAdView
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        val target: View = view
        // Removing the listener first keeps later layout passes from restarting the fade.
        target.viewTreeObserver.removeOnGlobalLayoutListener(this)
        val targets = arrayOf(target)
        val animator = AnimatorSet()
        val animationBuilder = ArrayList<Animator>()
        val alphaSteps = floatArrayOf(0.0f, 0.25f, 0.5f, 0.75f, 1.0f)
        for (animatedView in targets) {
            animationBuilder.add(ObjectAnimator.ofFloat(animatedView, "alpha", *alphaSteps))
        }
        animator.playTogether(animationBuilder)
        animator.duration = 300L
        animator.start()
    }
}
