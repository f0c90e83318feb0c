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

    /** Closes the soft keyboard over the screen's view. */
    fun hideKeyboard() {
        val target = view ?: return
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.hideSoftInputFromWindow(target.windowToken, 0)
    }

    /** The keyboard closed: the field being typed in gives up its focus. */
    fun onKeyboardVisibilityChanged(visible: Boolean) {
        if (!visible) view?.findFocus()?.clearFocus()
    }
}
