/*
 * Normalises a phone-number EditText after each edit: a leading 66 becomes 0 and dashes are
 * removed. When isFilterNumber is set, the constructor also installs digit-only and 12-character
 * filters.
 */
package unnamed

import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.widget.EditText

class PhoneNumberWatcher (val editText: EditText, isFilterNumber: Boolean) : TextWatcher {
    val maxLength = 12
    init {
        if (isFilterNumber) {
            editText.filters =
                    arrayOf(
                            DigitsOnlyInputFilter(),
                            InputFilter.LengthFilter(maxLength)
                    )
        }
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable) {
        // Detached while editing so that setText and replace do not trigger afterTextChanged
        // again; it is reattached at the end.
        editText.removeTextChangedListener(this)
        if (s.toString().isNotEmpty()) {
            if (s.toString().length >= 2) {
                var substr = s.toString().substring(0, 2)
                // For example, "66812345678" becomes "0812345678", with the cursor moved to the
                // end.
                if ("66" == substr) {
                    editText.setText(s.replace(0, 2, "0"))
                    editText.setSelection(editText.text.length)
                }
            }

            // The non-empty check above ensures last() has a character to read.
            if (s.last() == '-') {
                s.replace(s.length -1, s.length, "")
            }

            if (s.toString().contains("-", ignoreCase = true)) {
                editText.setText(s.toString().replace("[-]".toRegex(), ""))
                editText.setSelection(editText.text.length)
            }
        }
        editText.addTextChangedListener(this)
    }
}
