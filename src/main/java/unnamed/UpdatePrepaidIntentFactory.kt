/*
 * Builds an explicit Intent that opens UpdatePrepaidActivity from the given activity, adding no
 * extras.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import th.co.fensalia.android.dtacone.view.activity.update_prepaid.UpdatePrepaidActivity

class UpdatePrepaidIntentFactory {

    fun createIntent(activity: Activity): Intent {
        return Intent(activity, UpdatePrepaidActivity::class.java)
    }
}
