/*
 * Builds an explicit Intent that opens StvActivity from the given activity.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import th.co.fensalia.android.dtacone.view.activity.stv.StvActivity

class StvIntentFactory {
    fun createStvIntent(activity: Activity): Intent {
        return Intent(activity, StvActivity::class.java)
    }
}
