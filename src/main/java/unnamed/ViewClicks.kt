package unnamed

import android.view.View

/**
 * Replaces any click listener already set on the view.
 */
fun View.setDebouncedClickListener(block: () -> Unit) {
    setOnClickListener(DebouncedClickListener(block))
}

/** The same debounced click under the name the change-main-pack screen uses. */
fun View.onClickEzy(block: () -> Unit) = setDebouncedClickListener(block)
