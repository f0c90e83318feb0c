package unnamed

import android.content.Context
import android.graphics.Rect
import android.view.View
import android.view.inputmethod.InputMethodManager

/**
 * Keeps an OTP screen's digit fields usable around the soft keyboard: the keyboard comes back on
 * the focused digit when the digits are cleared, goes away once the code is complete, and while it
 * is open the focused digit is kept in sight.
 */
class PaymentTracker(private val context: Context, private val view: View) {

    private val inputMethodManager: InputMethodManager?
        get() = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager

    /** The digits were cleared: the keyboard opens again on the focused digit. */
    fun reset() {
        view.findFocus()?.let { inputMethodManager?.showSoftInput(it, InputMethodManager.SHOW_IMPLICIT) }
    }

    /** All digits are typed: the keyboard closes while the code is checked. */
    fun complete() {
        inputMethodManager?.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /** The keyboard opened ([visible]) or closed; when open the focused digit is scrolled into view. */
    fun setVisible(visible: Boolean) {
        if (!visible) return
        view.findFocus()?.let { it.requestRectangleOnScreen(Rect(0, 0, it.width, it.height)) }
    }

    fun onReset() = reset()

    fun onOtpCleared() = reset()

    fun onOtpComplete() = complete()

    fun onOtpSubmitted() = complete()

    fun onVisibilityChanged(visible: Boolean) = setVisible(visible)

    fun setKeyboardVisible(visible: Boolean) = setVisible(visible)
}
