package unnamed

import android.view.View

/** Click handlers that ignore a second tap while the first is handled (see setOnSingleClickListener). */
object SafeClick {
    @JvmStatic
    fun setOnClick(view: View, action: (View) -> Unit) = view.setOnSingleClickListener(action)
}
