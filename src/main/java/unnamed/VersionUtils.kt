package unnamed

import android.os.Build

/**
 * Whether the device runs an Android release newer than the app supports (the sign-in screen then
 * only offers to leave, with the "new device" message).
 */
object VersionUtils {
    /** The newest Android API level the app is built and tested for. */
    const val MAX_SUPPORTED_SDK = 35

    @JvmStatic
    fun isNewInstall(): Boolean = Build.VERSION.SDK_INT > MAX_SUPPORTED_SDK
}
