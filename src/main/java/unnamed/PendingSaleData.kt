package unnamed

import android.app.Activity

/**
 * A device-sale toast waiting to be shown: the activity it belongs to and the message, posted as an
 * event on the device-sale view model so the screen still alive after the back-stack pops shows it.
 */
class PendingSaleData(val activity: Activity) {
    var toast: ToastDisplay? = null

    fun setNotifier(notifier: ToastDisplay) {
        toast = notifier
    }

    fun show() {
        toast?.show(activity)
    }
}
