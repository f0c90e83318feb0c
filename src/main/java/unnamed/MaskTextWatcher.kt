package unnamed

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

/**
 * Formats the field with a mask as the user types ('9' a digit, 'A' a letter, other characters
 * literals such as the separator), e.g. "AA9-9999999-99" for a laser id. Typed separators are
 * dropped before the mask is applied again.
 */
class MaskTextWatcher(mask: String, private val editText: EditText, private val separator: Char) : TextWatcher {
    private val formatter = MaskFormatter(mask)

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        val input = s?.toString() ?: return
        val raw = input.filter { it != separator }
        val formatted = if (raw.isEmpty()) "" else formatter.applyMask(raw)
        if (formatted != input) {
            editText.removeTextChangedListener(this)
            editText.setText(formatted)
            editText.setSelection(formatted.length)
            editText.addTextChangedListener(this)
        }
    }
}
