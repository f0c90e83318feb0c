/*
 * Reports whether the device declares the telephony system feature, using the package manager of
 * the injected context.
 */
package unnamed

import android.content.Context
import android.content.pm.PackageManager
import javax.inject.Inject

class TelephonyChecker @Inject constructor(private val context: Context) {

    fun hasTelephony(): Boolean {
        return context.packageManager.hasSystemFeature(PackageManager.FEATURE_TELEPHONY)
    }
}
