/*
 * Dialog fragment base that removes the window title bar from every dialog it creates.
 */
package unnamed

import android.app.Dialog
import android.os.Bundle
import android.view.Window
import androidx.fragment.app.DialogFragment

open class NoTitleDialogFragment : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        val window = dialog.window
        // The dialog may have no window, in which case the title request is skipped.
        if (window != null) {
            window.requestFeature(Window.FEATURE_NO_TITLE)
        }

        return dialog
    }

    open fun clearViewCache() {
    }
}
