package unnamed

import android.content.Context
import android.graphics.Rect
import android.util.TypedValue
import android.view.View

import androidx.recyclerview.widget.RecyclerView

/**
 * A decoration that offers spacing between contiguous elements in a vertical RecyclerView
 *
 * @param paddingFirstAndLast padding above the first element and below the last element, in dp.
 * @param paddingLeftAndRight padding of elements on the left and right sides, in dp.
 * @param paddingTopAndBottom padding between the contiguous elements, in dp.
 */
class SpacingItemDecoration(context: Context, paddingFirstAndLast: Int, paddingLeftAndRight: Int, paddingTopAndBottom: Int) :
        RecyclerView.ItemDecoration() {

    var paddingTopBottom: Int
    var paddingLeftRight: Int
    var paddingFirstLast: Int
    private var spanCount: Int = 1

    /**
     * The grid form: [spanCount] columns, whose first and last rows get the outer padding.
     */
    constructor(context: Context, spanCount: Int, paddingFirstAndLast: Int, paddingLeftAndRight: Int,
                paddingTopAndBottom: Int) : this(context, paddingFirstAndLast, paddingLeftAndRight, paddingTopAndBottom) {
        this.spanCount = spanCount.coerceAtLeast(1)
    }

    /**
     * Initializing the values using context so that it can support different screen
     * densities
     */
    init {
        // applyDimension scales dp by screen density, and toInt() truncates: 3 dp at density 2.75
        // gives 8.25, stored as 8 px.
        val displayMetrics = context.resources.displayMetrics
        this.paddingTopBottom =
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, paddingTopAndBottom.toFloat(), displayMetrics).toInt()
        this.paddingLeftRight =
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, paddingLeftAndRight.toFloat(), displayMetrics).toInt()
        this.paddingFirstLast =
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, paddingFirstAndLast.toFloat(), displayMetrics).toInt()
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)

        // For invalid or empty views, return
        if (position == RecyclerView.NO_POSITION) {
            return
        }

        // the first row gets the outer padding on top, the others
        // the spacing between elements
        if (position < spanCount) {
            outRect.top = paddingFirstLast
        } else {
            // Only the top edge gets inter-item spacing, so two neighbours are paddingTopBottom
            // apart, not double that.
            outRect.top = paddingTopBottom
        }

        // bottom padding is applies for the last row
        val adapter = parent.adapter
        // A single-item list gets paddingFirstLast both above and below. With no adapter, no
        // bottom offset is set.
        if (adapter != null && position / spanCount == (adapter.itemCount - 1) / spanCount) {
            outRect.bottom = paddingFirstLast
        }

        // horizontal padding is added to even the first and last items
        outRect.left = paddingLeftRight
        outRect.right = paddingLeftRight
    }
}
