/*
 * Callback for scroll changes of a ScrollViewExt, giving new and old offsets.
 */
package unnamed

import th.co.fensalia.android.dtacone.widget.scroll.ScrollViewExt

interface ScrollListener {
    fun onScrollChanged(scrollView: ScrollViewExt, x: Int, y: Int, oldx: Int, oldy: Int)
}
