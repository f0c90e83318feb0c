package unnamed

import android.content.Context
import android.graphics.Rect
import android.util.TypedValue
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Even spacing around the cells of a grid (the e-PIN price buttons): 8 dp between cells and at the
 * edges, whatever the span count of the grid's layout manager.
 */
class GridSpacingDecoration(context: Context?, private val orientation: Int) : RecyclerView.ItemDecoration() {

    private val spacing: Int = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, SPACING_DP,
        (context?.resources ?: android.content.res.Resources.getSystem()).displayMetrics).toInt()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val spans = (parent.layoutManager as? GridLayoutManager)?.spanCount ?: 1
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val column = position % spans
        outRect.left = spacing - column * spacing / spans
        outRect.right = (column + 1) * spacing / spans
        outRect.top = if (position < spans) spacing else 0
        outRect.bottom = spacing
    }

    private companion object {
        const val SPACING_DP = 8f
    }
}
