package unnamed

import android.app.Activity

object ActivityUtils {
    /** Closes the activity without the window's closing animation (the next screen is already up). */
    @JvmStatic
    fun finishTransition(activity: Activity) {
        activity.finish()
        activity.overridePendingTransition(0, 0)
    }
}
