package unnamed

import android.widget.EditText

/** What was typed in the field, without leading and trailing blanks. */
fun EditText.getTrimmedText(): String = text.toString().trim()

@get:JvmName("trimmedText")
val EditText.trimmedText: String get() = getTrimmedText()
