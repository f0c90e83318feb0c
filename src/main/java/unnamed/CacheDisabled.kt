package unnamed

import android.os.Build
import android.text.InputType
import android.view.View
import android.widget.EditText

/**
 * Keeps a personal-data field (a customer's name) out of the keyboard's and the system's memory:
 * no suggestions are learnt from it and autofill does not offer or save its value.
 */
class CacheDisabled(editText: EditText) {
    init {
        editText.inputType = editText.inputType or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            editText.importantForAutofill = View.IMPORTANT_FOR_AUTOFILL_NO
        }
    }
}
