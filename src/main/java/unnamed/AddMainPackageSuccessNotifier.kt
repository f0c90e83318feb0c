package unnamed

import android.app.Activity
import th.co.fensalia.android.dtacone.R

/**
 * Shows that the main package was changed, as a long toast centred on the screen (the main-package
 * counterpart of AddSupplementarySuccessNotifier).
 */
class AddMainPackageSuccessNotifier : ToastDisplay {
    override fun show(activity: Activity) {
        activity.showToastCenterLong(activity.getString(R.string.add_main_package_success))
    }
}
