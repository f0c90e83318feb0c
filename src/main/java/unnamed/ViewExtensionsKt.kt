@file:JvmName("ViewExtensionsKt")

package unnamed

import android.view.View
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

fun SwipeRefreshLayout.startRefreshing() {
    isRefreshing = true
}

fun SwipeRefreshLayout.stopRefreshing() {
    isRefreshing = false
}

/**
 * INVISIBLE hides the view but keeps its layout space.
 */
fun View.makeInvisible() {
    visibility = View.INVISIBLE
}

/**
 * GONE hides the view and frees its layout space.
 */
fun View.makeGone() {
    visibility = View.GONE
}

fun View.makeVisible() {
    visibility = View.VISIBLE
}

/** makeGone / makeVisible under the names the owner screens use. */
fun View.gone() = makeGone()

fun View.visible() = makeVisible()

fun View.invisible() = makeInvisible()

/** The same, called with the view as argument (a null view is left alone). */
@JvmName("makeInvisibleOf")
fun makeInvisible(view: View?) {
    view?.makeInvisible()
}

@JvmName("makeGoneOf")
fun makeGone(view: View?) {
    view?.makeGone()
}

@JvmName("makeVisibleOf")
fun makeVisible(view: View?) {
    view?.makeVisible()
}
