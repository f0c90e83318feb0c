package unnamed

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Even gaps between the items of a list (dp): [space] between neighbours, [start] before the first
 * and [end] after the last, along the list's orientation. The pre2post recommended packages use
 * it (the first commit's 4-argument DividerItemDecoration).
 */
class SpaceItemDecoration(context: Context, space: Int, start: Int, end: Int) : RecyclerView.ItemDecoration() {

    private val density = context.resources.displayMetrics.density
    private val spacePx = (space * density).toInt()
    private val startPx = (start * density).toInt()
    private val endPx = (end * density).toInt()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val count = parent.adapter?.itemCount ?: 0
        val before = if (position == 0) startPx else spacePx / 2
        val after = if (position == count - 1) endPx else spacePx / 2
        val horizontal = (parent.layoutManager as? LinearLayoutManager)?.orientation != RecyclerView.VERTICAL
        if (horizontal) outRect.set(before, 0, after, 0) else outRect.set(0, before, 0, after)
    }
}
