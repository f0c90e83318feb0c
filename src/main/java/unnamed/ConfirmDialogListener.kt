/*
 * Callback contract with a confirm action, which receives a View, and a cancel action.
 */
package unnamed

import android.view.View

interface ConfirmDialogListener {
    fun onConfirm(view: View)

    fun onCancel()
}
