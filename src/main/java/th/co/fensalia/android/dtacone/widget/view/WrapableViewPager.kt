/*
 * Sizes the ViewPager to the natural height of a view given through setContentView, and lets
 * swiping be switched off. setContentView requests a new layout, so onMeasure measures that view
 * unbounded in height and then measures the pager again at exactly that height. Without a content
 * view, the first measure pass stands.
 */
package th.co.fensalia.android.dtacone.widget.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.viewpager.widget.ViewPager

class WrapableViewPager(context: Context, attrs: AttributeSet?) : ViewPager(context, attrs) {

    private var contentView: View? = null
    /**
     * Read on every touch event, so a change applies immediately; when false, both touch hooks
     * return false and the pager never moves by drag.
     */
    var enableSwipe = true

    private var viewCache = mutableMapOf<Int, View>()

    fun setContentView(view: View) {
        this.contentView = view
        requestLayout()
    }

    override fun onInterceptTouchEvent(event: MotionEvent?): Boolean {
        return if (this.enableSwipe) {
            super.onInterceptTouchEvent(event)
        } else {
            false
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        contentView?.let {
            contentView!!.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
            var contentViewHeight = contentView!!.measuredHeight

            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(
                Math.max(0, contentViewHeight), MeasureSpec.EXACTLY
            ))
        }
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        return if (this.enableSwipe) super.onTouchEvent(event) else false
    }
}
