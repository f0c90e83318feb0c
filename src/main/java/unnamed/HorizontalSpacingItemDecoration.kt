package unnamed

import android.content.Context
import android.graphics.Rect
import android.util.TypedValue
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Spacing between the cards of a horizontal list, the counterpart of SpacingItemDecoration: all
 * values in dp.
 *
 * @param paddingFirstAndLast space before the first card and after the last one.
 * @param paddingBetween space between two cards.
 * @param paddingTopAndBottom space above and below every card.
 */
class HorizontalSpacingItemDecoration(context: Context, paddingFirstAndLast: Int, paddingBetween: Int, paddingTopAndBottom: Int) :
        RecyclerView.ItemDecoration() {

    /** The same space ([spacingRes], a dimension resource) before, between, after and around every card. */
    constructor(context: Context, spacingRes: Int) : this(context, dp(context, spacingRes), dp(context, spacingRes), dp(context, spacingRes))

    private val metrics = context.resources.displayMetrics
    private val firstLast = px(paddingFirstAndLast)
    private val between = px(paddingBetween)
    private val topBottom = px(paddingTopAndBottom)

    private fun px(dp: Int): Int = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), metrics).toInt()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val last = (parent.adapter?.itemCount ?: 0) - 1
        outRect.left = if (position == 0) firstLast else between / 2
        outRect.right = if (position == last) firstLast else between / 2
        outRect.top = topBottom
        outRect.bottom = topBottom
    }

    private companion object {
        fun dp(context: Context, res: Int): Int =
            (context.resources.getDimension(res) / context.resources.displayMetrics.density).toInt()
    }
}
