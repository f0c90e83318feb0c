package unnamed

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import java.lang.ref.WeakReference

/**
 * Runtime permission checks. The camera screens ask "does this system use runtime permissions"
 * (API 23 and up) under several names: when it does, they ask through the permission presenter and
 * start the camera once it is granted; when it does not, they start the camera directly. The
 * "missing" checks read the app's granted state (the application context set in AppConfig).
 */
object PermissionUtils {
    private var requesting = false
    private const val REQUEST_CODE = 1001

    @JvmStatic fun isRuntimePermissionRequired(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
    /** The camera permission is still to be asked for (the scan screens start the camera at resume once it is not). */
    @JvmStatic fun needsRuntimePermission() = isRuntimePermissionRequired() && isMissing(Manifest.permission.CAMERA)
    @JvmStatic fun requiresRuntimePermission() = isRuntimePermissionRequired()
    @JvmStatic fun needsPermission() = isRuntimePermissionRequired()
    @JvmStatic fun hasPermission() = isRuntimePermissionRequired()
    @JvmStatic fun isGranted() = isRuntimePermissionRequired()
    @JvmStatic fun hasCameraPermission() = isRuntimePermissionRequired()
    @JvmStatic fun isCameraGranted() = isRuntimePermissionRequired()
    /** The ID-card camera screens ask it in needsRuntimePermission's pattern (ask while missing, start at resume once not). */
    @JvmStatic fun isCameraPermissionGranted() = needsRuntimePermission()
    @JvmStatic fun isCameraPermissionNeeded() = isRuntimePermissionRequired()
    @JvmStatic fun needsCameraPermission() = isRuntimePermissionRequired()

    @JvmStatic
    fun isLocationPermissionMissing(): Boolean =
        isMissing(Manifest.permission.ACCESS_FINE_LOCATION) || isMissing(Manifest.permission.ACCESS_COARSE_LOCATION)

    /** Nearby-device permissions exist from API 31. */
    @JvmStatic
    fun isBluetoothPermissionMissing(): Boolean =
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.S &&
            (isMissing(Manifest.permission.BLUETOOTH_SCAN) || isMissing(Manifest.permission.BLUETOOTH_CONNECT))

    /** The notification permission exists from API 33. */
    @JvmStatic
    fun isNotificationPermissionMissing(): Boolean =
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && isMissing(Manifest.permission.POST_NOTIFICATIONS)

    /**
     * Asks for those of the permissions not yet granted; while that request is out (until every
     * one asked for is granted or the asking activity is gone, read again at each isRequesting),
     * isRequesting is true.
     */
    private var asked: Array<String> = emptyArray()
    private var asker: WeakReference<Activity>? = null

    @JvmStatic
    fun requestPermissions(activity: Activity?, permissions: Array<String>) {
        if (activity == null) return
        val missing = permissions.filter {
            ContextCompat.checkSelfPermission(activity, it) != PackageManager.PERMISSION_GRANTED
        }.toTypedArray()
        if (missing.isEmpty()) return
        asked = missing
        asker = WeakReference(activity)
        requesting = true
        ActivityCompat.requestPermissions(activity, missing, REQUEST_CODE)
    }

    @JvmStatic
    fun isRequesting(): Boolean {
        val activity = asker?.get()
        if (requesting && (activity == null || activity.isFinishing || asked.none { isMissing(it) })) {
            requesting = false
        }
        return requesting
    }

    private fun isMissing(permission: String): Boolean {
        val context = AppConfig.instance().context ?: return true
        return ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED
    }
}
