/*
 * Shows two stacked images inside a square frame, both fully transparent at first, and plays one
 * animator set on the two of them at once. The images and the set are built a single time in init.
 * animateTo only moves the whole frame and restarts the set, so the animator resources decide what
 * becomes visible and when.
 */
package unnamed

import android.animation.Animator
import android.animation.AnimatorInflater
import android.animation.AnimatorSet
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import th.co.fensalia.android.dtacone.R

class FlipImageView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    FrameLayout(context, attrs, defStyleAttr) {

    private val firstImageView: ImageView
    private val secondImageView: ImageView
    private val animatorSet: AnimatorSet

    init {

        // Each child receives the frame's attrs and style, so attributes set on this view reach
        // both images too.
        firstImageView = ImageView(context, attrs, defStyleAttr).apply {
            setImageResource(R.drawable.flip_first_image)
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            // Stays invisible until an animator changes alpha; nothing shows before animateTo.
            alpha = 0F
        }

        secondImageView = ImageView(context, attrs, defStyleAttr).apply {
            setImageResource(R.drawable.flip_second_image)
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            alpha = 0F
        }

        // loadAnimator binds each animator to its own image before the two are played together.
        animatorSet = AnimatorSet().apply {
            playTogether(
                loadAnimator(R.animator.flip_second_image, secondImageView),
                loadAnimator(R.animator.flip_first_image, firstImageView)
            )
        }
        val size = context.resources.getDimensionPixelSize(R.dimen.flip_image_size)
        layoutParams = ViewGroup.LayoutParams(size, size)
        // Lets the animated images draw past the frame's bounds without being cut off.
        clipToPadding = false
        clipChildren = false

        // Added in this order, so firstImageView is drawn on top of secondImageView.
        addView(secondImageView)
        addView(firstImageView)
    }

    private fun loadAnimator(animatorId: Int, view: View): Animator {
        return AnimatorInflater.loadAnimator(context, animatorId).apply {
            setTarget(view)
        }
    }

    fun animateTo(x: Float, y: Float) {
        translationX = x
        translationY = y
        // Cancelling first stops a run in progress, so each call starts the set from its beginning
        // at the new position.
        animatorSet.cancel()
        animatorSet.start()
    }
}
