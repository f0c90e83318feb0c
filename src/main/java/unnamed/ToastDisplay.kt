package unnamed

import android.app.Activity

/** A success message a device-sale step shows once the screen it returns to is up (ImeiChangeSuccessToast, the package-added notifiers). */
interface ToastDisplay {
    fun show(activity: Activity)
}
