package unnamed

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Gap between neighbouring items of a horizontal list: every item but the last gets the dimension
 * [dividerSizeResId] on its right (the ends are left to SpacingItemDecoration2).
 */
class DividerDecoration(private val context: Context, private val dividerSizeResId: Int) :
    RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val position = parent.getChildAdapterPosition(view)
        val count = parent.adapter?.itemCount ?: 0
        if (position != RecyclerView.NO_POSITION && position < count - 1) {
            outRect.right += context.resources.getDimensionPixelSize(dividerSizeResId)
        }
    }
}
