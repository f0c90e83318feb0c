/*
 * Passes the add_supplementary_success string from the activity's resources to the activity's
 * showToastCenterLong helper as the supplementary success notice.
 */
package unnamed

import th.co.fensalia.android.dtacone.R
import android.app.Activity

class AddSupplementarySuccessNotifier : SuccessNotifier {
    override fun showSupplementarySuccess(activity: Activity) {
        activity.showToastCenterLong(activity.getString(R.string.add_supplementary_success))
    }
}
