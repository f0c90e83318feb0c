/*
 * Animates a view's layout height linearly from fromHeight to toHeight, rewriting
 * layoutParams.height each frame and requesting a new layout.
 */
package unnamed

import android.view.View
import android.view.animation.Animation
import android.view.animation.Transformation

class HeightAnimation(
        var view: View,
        var fromHeight: Int,
        var toHeight: Int
) : Animation() {

    override fun applyTransformation(interpolatedTime: Float, transformation: Transformation) {
        // Frames are skipped once the view's current height already equals toHeight.
        if (view.height != toHeight) {
            val dif = (toHeight - fromHeight).toFloat()
            view.layoutParams.height = (fromHeight + dif * interpolatedTime).toInt()
            view.requestLayout()
        }
    }

    override fun willChangeBounds(): Boolean {
        return true
    }

}
