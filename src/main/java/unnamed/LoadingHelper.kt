package unnamed

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.ProgressBar

/**
 * A progress overlay laid over a screen's view (a ProgressBar added to the view when it is a
 * ViewGroup): show() puts it up, hide() takes it down, setLoading(b) does either.
 */
class LoadingHelper(private val context: Context, private val view: View?) {

    private var overlay: View? = null

    fun show() {
        val parent = view as? ViewGroup ?: return
        if (overlay != null) return
        overlay = ProgressBar(context).also {
            parent.addView(it, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        }
    }

    fun hide() {
        overlay?.let { (it.parent as? ViewGroup)?.removeView(it) }
        overlay = null
    }

    fun setLoading(loading: Boolean) = if (loading) show() else hide()

    val isShowing: Boolean get() = overlay != null

    /** Whether the soft keyboard is open, as last reported by [onKeyboardVisibilityChanged]. */
    var isKeyboardVisible = false
        private set

    /** Takes the keyboard visibility that ActivityHelper.observeLoading reports for the screen. */
    fun onKeyboardVisibilityChanged(visible: Boolean) {
        isKeyboardVisible = visible
    }

    /** Closes the soft keyboard over the screen's view and clears the focused field. */
    fun hideKeyboard() {
        val root = view ?: return
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.hideSoftInputFromWindow(root.windowToken, 0)
        root.findFocus()?.clearFocus()
        isKeyboardVisible = false
    }

    /** Puts the screen back to its resting state: keyboard closed, no field focused. */
    fun reset() = hideKeyboard()

    /** After a choice on the screen, closes the keyboard when it is still open. */
    fun refresh() {
        if (isKeyboardVisible) hideKeyboard()
    }
}
