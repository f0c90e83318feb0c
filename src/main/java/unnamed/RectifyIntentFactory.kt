/*
 * Builds a plain explicit Intent for RectifyActivity from the given activity, with no extras or
 * flags.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import th.co.fensalia.android.dtacone.view.activity.rectify.RectifyActivity

class RectifyIntentFactory {

    fun createIntent(activity: Activity): Intent {
        return Intent(activity, RectifyActivity::class.java)
    }

}
