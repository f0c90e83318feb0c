package unnamed

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.widget.EditText

// The package search box of the legacy postpaid flow (PostpaidSearchPackageActivity).

/** The box's side padding set to the app's 8 dp, in place of the platform background's own. */
fun EditText.adjustDefaultPadding() {
    val side = (8 * resources.displayMetrics.density).toInt()
    setPadding(side, paddingTop, side, paddingBottom)
}

/** A tap on the box's right-hand drawable (its clear icon) runs [onClear] with the box. */
@SuppressLint("ClickableViewAccessibility")
fun EditText.setToClearOnRightDrawable(onClear: (EditText) -> Unit) {
    setOnTouchListener { _, event ->
        val clearIcon = compoundDrawables[2]
        if (event.action == MotionEvent.ACTION_UP && clearIcon != null &&
            event.x >= width - paddingRight - clearIcon.bounds.width()) {
            onClear(this)
            true
        } else {
            false
        }
    }
}
