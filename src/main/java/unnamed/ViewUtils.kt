package unnamed

import android.view.View
import android.widget.EditText

/**
 * View helpers of the receipt, package and enquiry screens: showing and hiding views, a card's
 * press animation, and the form-field rules of EditTextHelper under these screens' names.
 */
object ViewUtils {
    @JvmStatic fun makeVisible(view: View?) = ViewUtils2.makeVisible(view)
    @JvmStatic fun makeGone(view: View?) = ViewUtils2.makeGone(view)

    /** The card shrinks a little and comes back, to answer a tap. */
    @JvmStatic
    fun animateCardPress(card: View) {
        card.animate().scaleX(0.97f).scaleY(0.97f).setDuration(80).withEndAction {
            card.animate().scaleX(1f).scaleY(1f).setDuration(80).start()
        }.start()
    }

    @JvmStatic fun applyMask(editText: EditText, mask: String) = EditTextHelper.applyMask(editText, mask)
    @JvmStatic fun applyInputMask(editText: EditText, mask: String) = EditTextHelper.applyMask(editText, mask)
    @JvmStatic fun setInputMask(editText: EditText, mask: String) = EditTextHelper.applyMask(editText, mask)
    @JvmStatic fun setMaxLength(editText: EditText, maxLength: Int) = EditTextHelper.setMaxLength(editText, maxLength)
    @JvmStatic fun setupNameInput(editText: EditText) = EditTextHelper.applyNameFilter(editText)
    @JvmStatic fun applyNameInputFilter(editText: EditText) = EditTextHelper.applyNameFilter(editText)
    @JvmStatic fun setupEditText(editText: EditText) = EditTextHelper.applyNameFilter(editText)
    @JvmStatic fun applyDefaults(editText: EditText) = EditTextHelper.applyNameFilter(editText)
}
