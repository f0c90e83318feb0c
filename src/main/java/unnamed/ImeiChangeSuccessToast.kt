/*
 * Looks up a fixed string resource through the given activity and passes the text to
 * showToastCenterLong.
 */
package unnamed

import android.app.Activity

class ImeiChangeSuccessToast : ToastDisplay {
    override fun show(activity: Activity) {
        val toastMessageResId = 2131886554
        val toastMessage = activity.getString(toastMessageResId)

        activity.showToastCenterLong(toastMessage)
    }
}
