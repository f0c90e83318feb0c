/*
 * Applies a visibility value fixed at construction to one view when an animation ends, so the view
 * changes only after the animation finishes playing.
 */
package th.co.fensalia.android.dtacone.view.fragment.home

import android.view.View
import android.view.animation.Animation

class VisibilityAnimationListener(
    private val view: View,
    private val visibility: Int
) : Animation.AnimationListener {

    override fun onAnimationRepeat(animation: Animation) {
    }

    override fun onAnimationEnd(animation: Animation) {
        view.visibility = visibility
    }

    override fun onAnimationStart(animation: Animation) {
    }
}
