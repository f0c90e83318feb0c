package unnamed

import android.util.DisplayMetrics

/** The device's screen class. */
object DeviceUtils {
    /** A tablet: the shorter side is at least 600 dp. */
    @JvmStatic
    fun isTablet(metrics: DisplayMetrics): Boolean =
        minOf(metrics.widthPixels, metrics.heightPixels) / metrics.density >= 600f
}
