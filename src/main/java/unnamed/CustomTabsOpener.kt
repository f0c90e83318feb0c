package unnamed

import android.app.Activity
import android.net.Uri
import androidx.core.content.ContextCompat

/**
 * Every call applies its settings to the same builder, then a() builds it and opens the parsed
 * URL.
 */
open class CustomTabsOpener(private val builder: x4.a) {

    fun openInCustomTab(activity: Activity, url: String) {
        builder.apply {
            f(ContextCompat.getColor(activity, R.color.primary_blue))
            d(true)
            e(activity, R.anim.slide_in_right, R.anim.slide_out_left)
            b()
        }
        builder.a().a(activity, Uri.parse(url))
    }
}
