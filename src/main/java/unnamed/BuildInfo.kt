package unnamed

import android.content.Context
import th.co.fensalia.android.dtacone.BuildConfig

/** The line under the sign-in buttons: the app version, and the environment when it is not prod. */
object BuildInfo {
    @JvmStatic
    fun environment(context: Context): String {
        val version = AppVersionHelper.getVersionText(context)
        return if (BuildConfig.FLAVOR == "prod") version else "$version (${BuildConfig.FLAVOR.uppercase()})"
    }
}
