package unnamed

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SpacingItemDecoration2(private val context: Context, private val spacingSizeResId: Int) :
    RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect, view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {

        // The spacing is added on top of whatever offsets super set.
        super.getItemOffsets(outRect, view, parent, state)
        // The dimension is read again on every call, so it follows the current resources.
        val spacingInPixels = context.resources.getDimensionPixelSize(spacingSizeResId)
        // Only the item for which parent.getChildAdapterPosition(view) is 0 gets left spacing. Items in between get
        // none.
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.left += spacingInPixels
        }

        // set last item margins
        if (parent.adapter != null && parent.getChildAdapterPosition(view) == parent.adapter!!.getItemCount() - 1) {
            outRect.right += spacingInPixels
        }
    }
}
