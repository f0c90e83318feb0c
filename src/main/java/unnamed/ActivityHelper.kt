package unnamed

import android.app.Activity
import org.json.JSONObject

internal open class ActivityHelper(val activity: Activity) {
     fun createJson(): JSONObject {
        return JSONObject()
    }

    /**
     * Uses the activity argument, not the one held by this helper.
     */
    fun createDialogHelper(activity: Activity): DialogHelper {
        return DialogHelper(activity)
    }
}
