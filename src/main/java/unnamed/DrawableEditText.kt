package unnamed

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat

/**
 * Edit text with a right-hand drawable (a clear or phone-book icon); a tap that ends on that
 * drawable calls onDrawableClicked() instead of moving the cursor.
 */
abstract class DrawableEditText(context: Context, attrs: AttributeSet?) : AppCompatEditText(context, attrs) {

    val rightDrawable: Drawable?
        get() = compoundDrawables[2]

    abstract fun onDrawableClicked()

    /** Shows or hides the right drawable; leftDrawable (may be null) is kept on the left side. */
    fun setDrawableVisible(drawableRes: Int, visible: Boolean, leftDrawable: Drawable?) {
        val right = if (visible) ContextCompat.getDrawable(context, drawableRes) else null
        setCompoundDrawablesWithIntrinsicBounds(leftDrawable, null, right, null)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val drawable = rightDrawable
        if (drawable != null && event.action == MotionEvent.ACTION_UP &&
            event.x >= width - paddingRight - drawable.bounds.width()) {
            onDrawableClicked()
            return true
        }
        return super.onTouchEvent(event)
    }
}
