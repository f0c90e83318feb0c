package unnamed

import android.app.Dialog
import android.os.Bundle
import android.view.Window

open class NoTitleDialogFragment : x0() {
    override fun Qb(savedInstanceState: Bundle?): Dialog {
        val dialog = super.Qb(savedInstanceState)
        val window = dialog.window
        if (window != null) {
            // A window feature has to be requested before content is set, so it is done on the
            // freshly created dialog.
            window.requestFeature(Window.FEATURE_NO_TITLE)
        }

        return dialog
    }

    override fun la() {
        super.la()
    }
}
