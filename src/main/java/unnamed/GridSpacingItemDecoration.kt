/*
 * Adds spacing around items in a RecyclerView grid, so the outer edges of each row and the bottom
 * of the last row get their own padding. The constructor converts the dp arguments to pixels once.
 * getItemOffsets then reads only those pixel fields and spanCount to fill each child's offset rect
 * from its adapter position.
 */
package unnamed

import android.content.Context
import android.graphics.Rect
import android.util.TypedValue
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class GridSpacingItemDecoration : RecyclerView.ItemDecoration {
    var paddingTopAndBottom: Int = 0
    var paddingLeftAndRight: Int = 0
    var spanCount: Int = 0

    var paddingFirstAndLastOfRow: Int = 0

    /**
     * The padding arguments are in dp and the fields hold pixels; spanCount must be nonzero,
     * because getItemOffsets divides by it.
     */
    constructor(context: Context, spanCount: Int, paddingFirstAndLastOfRow: Int, paddingLeftAndRight: Int, paddingTopAndBottom: Int) {
        val scale = context.resources.displayMetrics
        this.paddingTopAndBottom =
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, paddingTopAndBottom.toFloat(), scale).toInt()
        this.paddingLeftAndRight =
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, paddingLeftAndRight.toFloat(), scale).toInt()
        this.paddingFirstAndLastOfRow =
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, paddingFirstAndLastOfRow.toFloat(), scale).toInt()
        this.spanCount = spanCount
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val pos = parent.getChildAdapterPosition(view)
        if (pos == RecyclerView.NO_POSITION) {
            return
        }
        // With spanCount 3, positions 0, 3 and 6 take the first-of-row case, 2, 5 and 8 the
        // last-of-row case, and 1, 4 and 7 the middle case; with spanCount 1 every item is first
        // of row.
        if (pos % spanCount == 0) { // First of row.
            outRect.left = paddingFirstAndLastOfRow
            outRect.right = paddingLeftAndRight
        } else if (pos % spanCount == spanCount - 1) { // Last of row.
            outRect.left = paddingLeftAndRight
            outRect.right = paddingFirstAndLastOfRow
        } else {
            outRect.right = paddingLeftAndRight
            outRect.left = paddingLeftAndRight
        }

        val adapter = parent.adapter
        val totalItemCount = if (adapter != null) adapter.itemCount else 0
        // With 10 items and spanCount 3, lastRow is 9 / 3 = 3, so only position 9 gets bottom
        // padding.
        val lastRow = (totalItemCount - 1) / spanCount
        val currentRow = pos / spanCount
        if (adapter != null && currentRow == lastRow) {
            outRect.bottom = paddingTopAndBottom
        }
        // Every item gets top padding, so rows are separated by top padding alone.
        outRect.top = paddingTopAndBottom
    }
}
