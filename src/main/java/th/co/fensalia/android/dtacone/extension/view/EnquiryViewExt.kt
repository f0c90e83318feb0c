package th.co.fensalia.android.dtacone.extension.view

import android.app.Activity
import android.content.res.Resources
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.customerenquiry.SIMInfo

/**
 * The customer-enquiry screens' view helpers: the screen swap of the analytic cards, the
 * confirm-with-icon dialog, dp sizes and the SIM information dialog of the toolbar's info icon.
 */

/** Same as replaceFragment: [fragment] in [frameId], on the back stack under [tag]. */
fun FragmentActivity.replaceFragmentInActivity(frameId: Int, fragment: Fragment, tag: String?) =
    replaceFragment(frameId, fragment, tag)

/** Confirm/cancel dialog with an icon, shown at once; confirm runs [action]. */
fun Activity.showActionDialog(title: String, iconRes: Int, message: String, action: () -> Unit): AlertDialog? {
    if (isFinishing) return null
    return AlertDialog.Builder(this)
        .setTitle(title)
        .setIcon(iconRes)
        .setMessage(androidx.core.text.HtmlCompat.fromHtml(message, androidx.core.text.HtmlCompat.FROM_HTML_MODE_LEGACY))
        .setNegativeButton(R.string.cancel_text) { dialog, _ -> dialog.dismiss() }
        .setPositiveButton(R.string.confirm_text) { _, _ -> action() }
        .show()
}

/** This many dp in pixels on the current screen. */
fun Int.dpToPx(): Int = (this * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

/** The subscriber's SIMs in two groups (each number marked active or not); the caller shows it. */
fun Activity.createDeviceSimInfoDialog(firstGroup: List<SIMInfo>, secondGroup: List<SIMInfo>): AlertDialog? {
    if (isFinishing) return null
    fun lines(sims: List<SIMInfo>) = sims.joinToString("\n") { sim ->
        "${sim.label.orEmpty()}  ${if (sim.isActive) "✔" else "-"}"
    }.ifEmpty { "-" }
    return AlertDialog.Builder(this)
        .setTitle(R.string.customer_data)
        .setMessage(lines(firstGroup) + "\n\n" + lines(secondGroup))
        .setPositiveButton(R.string.confirm_text) { dialog, _ -> dialog.dismiss() }
        .create()
}

/** The same dialog under the name the postpaid screen opens it by. */
fun Activity.showSimInfoDialog(firstGroup: List<SIMInfo>, secondGroup: List<SIMInfo>): AlertDialog? =
    createDeviceSimInfoDialog(firstGroup, secondGroup)

/** Same as replaceFragment, with the activity handed in (the next-package screen calls it so). */
fun replaceActivityFragment(activity: FragmentActivity, frameId: Int, fragment: Fragment, tag: String?) =
    activity.replaceFragment(frameId, fragment, tag)

/** Confirm/cancel dialog for going on to a service; confirm runs [callback]. The caller shows it. */
fun Activity.showDialog(title: String, message: String, callback: () -> Unit): AlertDialog? {
    if (isFinishing) return null
    return AlertDialog.Builder(this)
        .setTitle(title)
        .setMessage(androidx.core.text.HtmlCompat.fromHtml(message, androidx.core.text.HtmlCompat.FROM_HTML_MODE_LEGACY))
        .setNegativeButton(R.string.cancel_text) { dialog, _ -> dialog.dismiss() }
        .setPositiveButton(R.string.confirm_text) { _, _ -> callback() }
        .create()
}

/** The same with the button labels given: [negative] closes, [positive] runs [callback]. */
fun Activity.showDialog(title: String, message: String, negative: String, positive: String, callback: () -> Unit): AlertDialog? {
    if (isFinishing) return null
    return AlertDialog.Builder(this)
        .setTitle(title)
        .setMessage(androidx.core.text.HtmlCompat.fromHtml(message, androidx.core.text.HtmlCompat.FROM_HTML_MODE_LEGACY))
        .setNegativeButton(negative) { dialog, _ -> dialog.dismiss() }
        .setPositiveButton(positive) { _, _ -> callback() }
        .create()
}

/** The same, with the activity handed in (the down-sell shelf calls it so). */
@JvmName("showDialogIn")
fun showDialog(activity: Activity, title: String, message: String, onPositiveClick: () -> Unit): AlertDialog? =
    activity.showDialog(title, message, onPositiveClick)
