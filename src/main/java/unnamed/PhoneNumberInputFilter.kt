package unnamed

import android.text.InputFilter
import android.text.Spanned

/** Lets through only what a phone number is typed with: digits, "-", "+" and spaces. */
class PhoneNumberInputFilter : InputFilter {
    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        val kept = StringBuilder()
        for (i in start until end) {
            val c = source[i]
            if (c.isDigit() || c == '-' || c == '+' || c == ' ') kept.append(c)
        }
        return if (kept.length == end - start) null else kept
    }
}
