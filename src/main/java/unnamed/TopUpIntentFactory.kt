/*
 * Builds an explicit Intent aimed at TopUpActivity from the given activity. Starting it is left to
 * the caller.
 */
package unnamed

import android.app.Activity
import android.content.Intent

import th.co.fensalia.android.dtacone.view.activity.topup.TopUpActivity

class TopUpIntentFactory {
    fun createTopUpIntent(activity: Activity): Intent {
        return Intent(activity, TopUpActivity::class.java)
    }
}
