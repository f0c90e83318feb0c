/*
 * Drops every non-digit character from each edit before it reaches the text.
 */
package unnamed

import android.text.InputFilter
import android.text.Spanned

/** Lets through only digits (a number typed without separators). */
class DigitsOnlyInputFilter : InputFilter {
    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        val kept = StringBuilder()
        for (i in start until end) {
            if (source[i].isDigit()) kept.append(source[i])
        }
        // Null keeps the edit as typed when nothing was removed, e.g. "123"; "12a3" becomes "123",
        // and an empty edit also returns null.
        return if (kept.length == end - start) null else kept
    }
}
