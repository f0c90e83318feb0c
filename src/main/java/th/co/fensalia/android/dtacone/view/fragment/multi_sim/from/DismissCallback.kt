/*
 * An OK listener that hides the given dialog's keyboard when the dialog reports OK.
 */
package th.co.fensalia.android.dtacone.view.fragment.multi_sim.from

import unnamed.ConfirmDialogFragment

class DismissCallback(val dialog: ConfirmDialogFragment) : ConfirmDialogFragment.OkListener {
    override fun onOk() {
        dialog.hideKeyboard()
    }
}
