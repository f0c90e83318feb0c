package unnamed

import android.view.View

/**
 * Replaces any click listener already set on the view.
 */
fun View.setDebouncedClickListener(block: () -> Unit) {
    setOnClickListener(DebouncedClickListener(block))
}
