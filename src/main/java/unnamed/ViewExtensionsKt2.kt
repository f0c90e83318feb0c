package unnamed

import android.view.View

/**
 * Sets visibility to [View.VISIBLE] if [text] is not null or empty, otherwise to [View.GONE].
 */
fun View.setVisibilityByText(text: String?) {
    if (text.isNullOrEmpty()) this.visibility = View.GONE
    else this.visibility = View.VISIBLE
}

/**
 * Uses GONE, not INVISIBLE, so a hidden view takes no layout space.
 */
fun View.setVisibleIf(condition: Boolean) {
    if (condition) this.visibility = View.VISIBLE
    else this.visibility = View.GONE
}
