/*
 * Adds an end-only hook to a ValueAnimator by registering a listener whose start, repeat and
 * cancel callbacks do nothing and whose end callback runs the given block.
 */
package unnamed

import android.animation.Animator
import android.animation.ValueAnimator

fun ValueAnimator.doOnEnd(end: () -> Unit) {
    addListener(object: Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {}
        override fun onAnimationRepeat(animation: Animator) {}
        override fun onAnimationCancel(animation: Animator) {}
        override fun onAnimationEnd(animation: Animator) {
            end.invoke()
        }
    })
}
