/*
 * Sets the toast typeface when the font resource loads, then posts the toast to the main looper,
 * so it shows on the UI thread whichever thread called.
 */
package unnamed

import android.app.Activity
import android.os.Handler
import android.os.Looper

private fun Activity.applyCustomFont() {
    val tf = FontUtils.getFont(this, 2131296258)

    tf?.also { ToastUtil.getInstance().setTypeface(it) }
}

fun Activity.showToastCenterLong(message: String) {
    applyCustomFont()

    val handler = Handler(Looper.getMainLooper())

    handler.post {
        showToastNow(this@showToastCenterLong, message)
    }

}

private fun showToastNow(act: Activity, text: String) {
    val toast = ToastUtil.makeToast(act, text)
    toast.show()
}
