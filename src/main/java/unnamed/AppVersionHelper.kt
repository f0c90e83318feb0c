package unnamed

import android.content.Context
import android.content.pm.PackageManager

/** The installed app's version as the sign-in screens show it ("Version 1.2.3"). */
object AppVersionHelper {
    @JvmStatic
    fun getVersionText(context: Context): String {
        val name = try {
            context.packageManager.getPackageInfo(context.packageName, 0).versionName
        } catch (e: PackageManager.NameNotFoundException) {
            null
        }
        return context.getString(th.co.fensalia.android.dtacone.R.string.app_version_text, name ?: "")
    }
}
