/*
 * Builds an item decoration that draws the dots over the carousel after its items are drawn. At
 * each draw it takes the item count from the adapter and the highlighted position from the
 * DiscreteScrollView.
 */
package th.co.fensalia.android.dtacone.widget.indicator

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import androidx.recyclerview.widget.RecyclerView
import com.yarolegovich.discretescrollview.DiscreteScrollView

/**
 * The page dots under the introduction carousel: one dot per item, the current item's filled.
 */
class IntroductionDiscreteScrollViewIndicator(private val scrollView: DiscreteScrollView) {

    fun build(): RecyclerView.ItemDecoration = object : RecyclerView.ItemDecoration() {
        private val density = scrollView.resources.displayMetrics.density
        private val radius = 4 * density
        private val gap = 12 * density
        private val active = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#1E88E5") }
        private val inactive = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#B0BEC5") }

        override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
            val count = parent.adapter?.itemCount ?: 0
            // No dots are drawn when there is no adapter or only a single item.
            if (count < 2) return
            val width = (count - 1) * gap
            // Centres the row of dots. With 3 items at density 2 the gap is 24 px, so the first
            // and last centres are 48 px apart, and in a 1080 px wide view the first dot sits at x
            // = 516.
            val startX = (parent.width - width) / 2f
            val y = parent.height - radius * 3
            val current = scrollView.currentItem
            for (i in 0 until count) {
                canvas.drawCircle(startX + i * gap, y, radius, if (i == current) active else inactive)
            }
        }
    }
}
