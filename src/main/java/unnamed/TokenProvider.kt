package unnamed

import android.os.Build

/** The device token the Mixpanel trackers send as "Device Model": the handset's model name. */
object TokenProvider {
    @JvmStatic
    fun getToken(): String = Build.MODEL ?: ""
}
