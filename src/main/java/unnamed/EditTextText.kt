package unnamed

import android.widget.EditText

/** What was typed in the field, without leading and trailing blanks. */
fun EditText.getTrimmedText(): String = text.toString().trim()

/** The same text as a property, as the profile and address forms read it. */
val EditText.trimmedText: String
    @JvmName("trimmedTextOf") get() = getTrimmedText()
