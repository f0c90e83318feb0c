/*
 * EditText helpers: phone-number formatting watcher, clearing and trimmed text.
 */
package unnamed

import android.widget.EditText

fun EditText.addTextWatcher() {
    val addTextWatcher = PhoneNumberFormatter2(this)
    this.addTextChangedListener(addTextWatcher)
}

fun EditText.clearText() {
    this.setText("")
}

/**
 * Renamed for the JVM because this function and the extension above would otherwise compile to the
 * same static clearText(EditText) signature.
 */
@JvmName("clearTextOf")
fun clearText(editText: EditText) = editText.clearText()


fun EditText?.getTrimmedText(): String {
    return this?.text.toString().trim()
}
