package unnamed

import android.view.View

/** Runs [action] on each tap of the view (the consent, collection and preview screens' buttons). */
fun View.onClick(action: (View) -> Unit) = setOnClickListener { action(it) }

/** The same tap action in the form the preview and confirmation screens call it. */
fun View.setOnClickAction(action: (View) -> Unit) = onClick(action)
