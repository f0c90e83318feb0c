package unnamed

import android.widget.EditText

/** The field formats what is typed with [mask] (EditTextHelper.applyMask, "9" for a digit). */
fun EditText.applyInputMask(mask: String) = EditTextHelper.applyMask(this, mask)

/** The field takes only what a person's name may hold (EditTextHelper.applyNameFilter). */
fun EditText.applyNameFilter() = EditTextHelper.applyNameFilter(this)

/** The same name filter under the name the multi-SIM address screens use. */
fun EditText.setupNameInput() = EditTextHelper.applyNameFilter(this)
