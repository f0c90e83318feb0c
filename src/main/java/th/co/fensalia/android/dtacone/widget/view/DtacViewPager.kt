/*
 * A ViewPager that sizes its height to its tallest current child page. Each child is measured at
 * the given width with unbounded height, and the largest result is passed to super as an exact
 * height.
 */
package th.co.fensalia.android.dtacone.widget.view

import android.content.Context
import android.util.AttributeSet
import androidx.viewpager.widget.ViewPager

class DtacViewPager(context: Context, attrs: AttributeSet) : ViewPager(context, attrs) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {

        var height = 0
        for (i in 0 until childCount) {
            val view = getChildAt(i)
            view.measure(
                widthMeasureSpec,
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
            )
            val h = view.measuredHeight
            if (h > height) height = h
        }
        // For example, child heights of 120 and 200 produce exactly 200; with no children the
        // height is 0.
        val tmpHeightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)

        super.onMeasure(widthMeasureSpec, tmpHeightMeasureSpec)

    }
}
