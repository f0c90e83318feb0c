package unnamed

import android.app.Dialog
import android.content.Context
import android.widget.ProgressBar
import java.lang.ref.WeakReference

/** The blocking loading dialog a screen shows while a change (such as deleting an owner) is sent; one at a time. */
private var loadingDialog: WeakReference<Dialog>? = null

fun Context?.showDialogLoading() {
    if (this == null) return
    hideDialogLoading()
    loadingDialog = WeakReference(Dialog(this).apply {
        setContentView(ProgressBar(context))
        setCancelable(false)
        show()
    })
}

fun hideDialogLoading() {
    loadingDialog?.get()?.dismiss()
    loadingDialog = null
}
