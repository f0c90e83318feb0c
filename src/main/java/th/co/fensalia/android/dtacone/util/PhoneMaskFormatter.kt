package th.co.fensalia.android.dtacone.util

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import unnamed.MaskFormatter

/**
 * Rewrites the field on every edit. The listener is detached around each programmatic setText, so
 * its own writes do not re-enter onTextChanged.
 */
class PhoneMaskFormatter(private val format: String, private val editText: EditText) : TextWatcher {

    val formatter by lazy {
        MaskFormatter(format)
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun afterTextChanged(s: Editable?) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        var input = s.toString()
        // A nonzero before count means characters were removed, and that edit is treated as
        // backspacing.
        val backspacingFlag = before > 0
        var cursorPosition = editText.selectionStart
        val atEnd = cursorPosition == input.length

        // when cursor position at top
        if (cursorPosition == 1) {
            // only a leading "0" or "6" is accepted, anything else clears the field
            if (!input.startsWith("0") && !input.startsWith("6")) {
                editText.removeTextChangedListener(this)
                editText.setText("")
                editText.setSelection(0)
                editText.addTextChangedListener(this)
            }
            return
        }

        // collapse a leading "00" or "66" into a single "0"
        if (input.startsWith("00")) {
            input = input.replaceFirst("00", "0")
        } else if (input.startsWith("66")) {
            input = input.replaceFirst("66", "0")
        }
        // when typing at the end, the cursor moves past the new character
        setFormattedText(input, backspacingFlag, cursorPosition = if (!backspacingFlag && atEnd) cursorPosition + 1 else cursorPosition)
    }

    private fun setFormattedText(input: String, isBackspacing: Boolean, cursorPosition: Int) {

        val formattedText = formatNumber(input, isBackspacing)

        // Detached while writing, or setText would call onTextChanged again and loop.
        editText.removeTextChangedListener(this)
        editText.setText(formattedText)
        // Clamped because the reformatted text can be shorter than the requested cursor, and
        // setSelection throws for an index past the end.
        editText.setSelection(if (cursorPosition > formattedText.length) formattedText.length else cursorPosition)
        editText.addTextChangedListener(this)
    }

    /**
     * Strips the current mask from the input and applies it again.
     */
    private fun formatNumber(input: String, isBackspacing: Boolean): String {

        val text = if (isBackspacing) {
            formatter.emptyIfSingle(input)
        } else {
            input
        }
        return formatter.applyMask(formatter.stripMask(text))
    }
}
