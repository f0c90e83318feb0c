/*
 * Turns the stored class and optional bundle into an explicit Intent.
 */
package th.co.fensalia.android.dtacone.model.livedata

import android.app.Activity
import android.content.Intent
import android.os.Bundle

/**
 * A [NavEvent] specific for navigation to [Activity]
 */
class ActivityNavEvent(clazz: Class<*>, bundle: Bundle?) :
    NavEvent(clazz, bundle) {

    fun createIntent(activity: Activity): Intent {
        val intent = Intent(activity, clazz)
        // A null bundle leaves the intent without extras.
        bundle?.let { intent.putExtras(it) }
        return intent
    }

}
