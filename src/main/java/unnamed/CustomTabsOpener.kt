/*
 * Opens a URL in a Custom Tab with the app's blue toolbar, the page title shown, a slide-in start
 * animation and a URL bar that hides on scroll.
 */
package unnamed

import android.app.Activity
import android.net.Uri
import androidx.core.content.ContextCompat
import androidx.browser.customtabs.CustomTabsIntent
import th.co.fensalia.android.dtacone.R

open class CustomTabsOpener(private val builder: CustomTabsIntent.Builder) {

    fun openInCustomTab(activity: Activity, url: String) {
        // The injected builder is mutated and reused, so these settings are reapplied to the same
        // object on every call.
        builder.apply {
            setToolbarColor(ContextCompat.getColor(activity, R.color.primary_blue))
            setShowTitle(true)
            setStartAnimations(activity, R.anim.slide_in_right, R.anim.slide_out_left)
            enableUrlBarHiding()
        }
        builder.build().launchUrl(activity, Uri.parse(url))
    }
}
