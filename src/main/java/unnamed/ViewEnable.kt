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

/** The same, called with the view as argument (a null view is left alone). */
@JvmName("disableViewOf")
fun disableView(view: View?) {
    view?.disableView()
}

@JvmName("enableViewOf")
fun enableView(view: View?) {
    view?.enableView()
}
