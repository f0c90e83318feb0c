package unnamed

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * A scroll listener for a list that loads more pages as it nears its end: subclasses decide in
 * onScrolled, with [isAtEnd] telling whether the rows on screen reach the last item.
 */
abstract class EndlessScrollListener(protected val layoutManager: LinearLayoutManager) : RecyclerView.OnScrollListener() {

    /** True when the first visible row plus the rows on screen cover the last item. */
    protected fun isAtEnd(): Boolean =
        layoutManager.findFirstVisibleItemPosition() + layoutManager.childCount >= layoutManager.itemCount
}
