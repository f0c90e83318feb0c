/*
 * Shows a TextView with the given text; hides null text or non-TextViews.
 */
package unnamed

import android.view.View
import android.widget.TextView

infix fun View.setTextOrHide(text: String?) {
    if (text == null || this !is TextView) makeGone() else {
        makeVisible()
        setText(text)
    }
}
