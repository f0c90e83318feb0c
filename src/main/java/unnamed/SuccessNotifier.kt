package unnamed

import android.app.Activity

/**
 * The success toast of a device-sale package change, carried by PendingSaleData and shown once the
 * screen the flow returns to is back.
 */
interface SuccessNotifier : ToastDisplay {
    fun showSupplementarySuccess(activity: Activity)

    override fun show(activity: Activity) = showSupplementarySuccess(activity)
}
