package unnamed

import android.view.View

/**
 * Paired with enableView. Both only toggle isEnabled.
 */
fun View.disableView() {
    this.isEnabled = false
}

fun View.enableView() {
    this.isEnabled = true
}
