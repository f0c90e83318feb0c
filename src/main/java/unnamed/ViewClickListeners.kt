package unnamed

import android.view.View

/** Runs [onClick] with the view when it is clicked. */
fun View.setClickListener(onClick: (View) -> Unit) = setOnClickListener { onClick(it) }
