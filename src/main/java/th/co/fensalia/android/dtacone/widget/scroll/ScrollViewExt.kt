/*
 * ScrollView that reports each scroll position change to at most one listener, after the base
 * class has handled it.
 */
package th.co.fensalia.android.dtacone.widget.scroll

import android.content.Context
import android.util.AttributeSet
import android.widget.ScrollView
import unnamed.ScrollListener

/**
 * [ScrollView] that forwards scroll changes to a [ScrollListener].
 */
class ScrollViewExt
// region constructors
@JvmOverloads
constructor(context: Context, attrs: AttributeSet) : ScrollView(context, attrs) {
    // endregion

    private var listener: ScrollListener? = null

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        // With no listener set, the change is not reported.
        listener?.onScrollChanged(this, l, t, oldl, oldt)
    }

    // Replaces any earlier listener; passing null stops reporting.
    fun setScrollViewListener(listener: ScrollListener?) {
        this.listener = listener
    }
}
