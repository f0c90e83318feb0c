package th.co.fensalia.android.dtacone.extension.view

import android.app.Activity
import android.content.Context
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.change_pack.ConfirmPackageDialog

/**
 * The confirm, alert and package-change dialogs the screens build before showing them (callers
 * call show()), and the fragment step that adds a screen over the current one.
 */

/** Confirm/cancel; only confirm runs [positiveFunc]. */
fun showConfirmDialog(context: Context, title: String, description: String, positiveFunc: () -> Unit): AlertDialog =
    AlertDialog.Builder(context)
        .setTitle(title)
        .setMessage(description)
        .setNegativeButton(R.string.cancel_text) { dialog, _ -> dialog.dismiss() }
        .setPositiveButton(R.string.confirm_text) { _, _ -> positiveFunc() }
        .create()

fun Activity.showConfirmDialog(title: String, message: String, positiveFunc: () -> Unit): AlertDialog =
    showConfirmDialog(this, title, message, positiveFunc)

/** Two named buttons, each with its own action. */
fun Activity.showConfirmDialog(
    title: String,
    message: String,
    negativeText: String,
    positiveText: String,
    onNegative: () -> Unit,
    onPositive: () -> Unit
): AlertDialog? = showAlertDialog(this, title, message, negativeText, positiveText, onNegative, onPositive)

fun showAlertDialog(
    activity: Activity,
    title: String,
    message: String,
    negativeText: String,
    positiveText: String,
    onNegative: () -> Unit,
    onPositive: () -> Unit
): AlertDialog? {
    if (activity.isFinishing) return null
    return AlertDialog.Builder(activity)
        .setTitle(title)
        .setMessage(message)
        .setCancelable(false)
        .setNegativeButton(negativeText) { _, _ -> onNegative() }
        .setPositiveButton(positiveText) { _, _ -> onPositive() }
        .create()
}

/**
 * The summary of a package change before it is saved: number, package, start date and amount
 * (prepaid changes taking effect at once say so).
 */
fun showConfirmPackageDialog(activity: Activity, confirmInfo: ConfirmPackageDialog, onConfirm: () -> Unit): AlertDialog? {
    if (activity.isFinishing) return null
    val lines = listOf(
        confirmInfo.subscriberNumber,
        confirmInfo.packageGroupName,
        confirmInfo.telephoneType,
        activity.getString(R.string.change_pack_confirm_start, confirmInfo.startDate),
        activity.getString(R.string.change_pack_confirm_amount, confirmInfo.amount)
    ) + if (confirmInfo.isPrepaidImmediate) listOf(activity.getString(R.string.change_pack_confirm_immediate)) else emptyList()
    return AlertDialog.Builder(activity)
        .setTitle(R.string.change_pack_confirm_title)
        .setMessage(lines.filter { it.isNotBlank() }.joinToString("\n"))
        .setNegativeButton(R.string.cancel_text) { dialog, _ -> dialog.dismiss() }
        .setPositiveButton(R.string.confirm_text) { _, _ -> onConfirm() }
        .create()
}

/** Adds [fragment] in [frameId] on the back stack, so back returns to the screen below. */
fun FragmentActivity.addFragmentToActivity(frameId: Int, fragment: Fragment, tag: String?) {
    supportFragmentManager.beginTransaction()
        .add(frameId, fragment, tag)
        .addToBackStack(tag)
        .commit()
}

/** Asks whether to leave the photo steps: cancel runs [onCancel], continue runs [onNext]. */
fun Activity.showCancelDialog(onCancel: () -> Unit, onNext: () -> Unit): AlertDialog? =
    showAlertDialog(this, getString(R.string.msg_cancel_title), getString(R.string.msg_cancel_msg),
        getString(R.string.cancel_text), getString(R.string.confirm_text), onCancel, onNext)

/**
 * A confirm dialog (as showConfirmDialog) whose title and message are shown at the given text
 * sizes (sp); the caller shows it.
 */
fun Activity.createConfirmDialog(
    title: String,
    message: String,
    titleSizeSp: Float,
    messageSizeSp: Float,
    onConfirm: () -> Unit
): AlertDialog = showConfirmDialog(this, title, message, onConfirm).apply {
    setOnShowListener {
        findViewById<android.widget.TextView>(android.R.id.message)?.textSize = messageSizeSp
        findViewById<android.widget.TextView>(androidx.appcompat.R.id.alertTitle)?.textSize = titleSizeSp
    }
}
