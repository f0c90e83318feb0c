package unnamed

import android.view.View

/** makeGone / makeVisible with the view handed in, as some screens call them. */
fun makeGone(view: View) = view.makeGone()

fun makeVisible(view: View) = view.makeVisible()
