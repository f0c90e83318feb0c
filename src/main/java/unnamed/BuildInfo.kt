package unnamed

import android.content.Context
import th.co.fensalia.android.dtacone.BuildConfig

/** The line under the sign-in buttons: the app version, and the environment when it is not prod. */
object BuildInfo {
    /** The app's version name, as VersionInfo.getVersionString reads it. */
    @JvmField
    val version: String = BuildConfig.VERSION_NAME

    @JvmStatic
    fun environment(context: Context): String {
        val version = AppVersionHelper.getVersionText(context)
        return if (BuildConfig.FLAVOR == "prod") version else "$version (${BuildConfig.FLAVOR.uppercase()})"
    }
}
