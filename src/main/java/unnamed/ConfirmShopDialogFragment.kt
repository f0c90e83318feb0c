/*
 * The shop code and name travel in the arguments, so a recreated dialog still shows them. The
 * callback is a plain field set by setCallback after creation, so a recreated dialog confirms
 * without telling anyone until it is set again. Only the positive button calls back; cancel just
 * dismisses the dialog.
 */
package unnamed

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import th.co.fensalia.android.dtacone.R

/**
 * Asks the promoter to confirm the shop picked from the list; confirming hands its code to the
 * callback (ShopListFragment, which switches the session to it).
 */
class ConfirmShopDialogFragment : NoTitleDialogFragment() {

    interface Callback {
        fun onRetailerSelected(rtrCode: String)
    }

    private var callback: Callback? = null

    fun setCallback(callback: Callback) {
        this.callback = callback
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // A missing argument becomes an empty string rather than null.
        val code = requireArguments().getString(ARG_CODE).orEmpty()
        val name = requireArguments().getString(ARG_NAME).orEmpty()
        // The message format string receives the name first and the code second.
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.seller_id_confirm_shop_title)
            .setMessage(getString(R.string.seller_id_confirm_shop_message, name, code))
            .setPositiveButton(R.string.confirm_text) { _, _ -> callback?.onRetailerSelected(code) }
            .setNegativeButton(R.string.cancel_text, null)
            .create()
    }

    companion object {
        private const val ARG_CODE = "shopCode"
        private const val ARG_NAME = "shopName"

        fun newInstance(shopCode: String, shopName: String): ConfirmShopDialogFragment =
            ConfirmShopDialogFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_CODE, shopCode)
                    putString(ARG_NAME, shopName)
                }
            }
    }
}
