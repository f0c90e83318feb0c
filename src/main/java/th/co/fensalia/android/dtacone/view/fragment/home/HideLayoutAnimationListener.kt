/*
 * Hides the host HomeFragment's layout_overlay once an animation it listens to ends; the start and
 * repeat callbacks do nothing.
 */
package th.co.fensalia.android.dtacone.view.fragment.home

import android.view.View
import android.view.animation.Animation
import androidx.constraintlayout.widget.ConstraintLayout
import th.co.fensalia.android.dtacone.R

class HideLayoutAnimationListener(
    private val fragment: HomeFragment
) : Animation.AnimationListener {

    override fun onAnimationRepeat(animation: Animation) {
    }

    override fun onAnimationEnd(animation: Animation) {
        // The overlay is looked up on each end event, and view!! requires the fragment to still
        // have its view when the animation finishes.
        fragment.view!!.findViewById<ConstraintLayout>(R.id.layout_overlay).visibility = View.GONE
    }

    override fun onAnimationStart(animation: Animation) {
    }
}
