/*
 * Animation that moves a ProgressBar linearly from one value to another as interpolated time runs.
 */
package unnamed

import android.view.animation.Animation
import android.view.animation.Transformation
import android.widget.ProgressBar

class ProgressAnimation(
    private val progressBar: ProgressBar,
    private val fromValue: Float,
    private val toValue: Float
) : Animation() {

    override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
        super.applyTransformation(interpolatedTime, t)
        // For example, going from 20 to 80 at time 0.5 gives 50; toInt drops any fraction.
        val progress = fromValue + (toValue - fromValue) * interpolatedTime
        progressBar.progress = progress.toInt()
    }
}
