package unnamed

import android.widget.EditText

/** What was typed in the field, without leading and trailing blanks. */
fun EditText.getTrimmedText(): String = text.toString().trim()

val EditText.trimmedText: String get() = getTrimmedText()
