/*
 * Implements TextWatcher with three empty callbacks, so attaching it observes nothing.
 */
package unnamed

import android.text.Editable
import android.text.TextWatcher

class EditTextWatcher : TextWatcher {
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable) {
    }

    companion object {
        /**
         * fail is declared to return String but never returns. Every call throws
         * NullPointerException, whatever watcher is passed.
         */
        @JvmStatic
        fun fail(watcher: EditTextWatcher): String {
            throw NullPointerException()
        }
    }

}
