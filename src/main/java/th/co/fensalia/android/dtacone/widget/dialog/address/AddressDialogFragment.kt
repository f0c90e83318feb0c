package th.co.fensalia.android.dtacone.widget.dialog.address

import android.os.Bundle
import th.co.fensalia.android.dtacone.model.address.AddressItemData

/**
 * The address picker dialog (province, district, sub-district, postcode pages) under its second
 * name: the same dialog as [MrtrAddressDialogFragment], with the listener type and factory its
 * callers name.
 */
class AddressDialogFragment : MrtrAddressDialogFragment() {

    interface Listener {
        fun onAddressSelected(
            province: AddressItemData?,
            district: AddressItemData?,
            subDistrict: AddressItemData?,
            postcode: AddressItemData?
        )
    }

    fun setListener(listener: Listener) = setCallback(object : AddressCallback {
        override fun onAddressesChosen(
            province: AddressItemData?,
            district: AddressItemData?,
            subDistrict: AddressItemData?,
            postCode: AddressItemData?
        ) = listener.onAddressSelected(province, district, subDistrict, postCode)
    })

    companion object {
        /** See [MrtrAddressDialogFragment.newInstance] for what [showPage] does. */
        fun newInstance(
            showPage: Int,
            province: AddressItemData?,
            district: AddressItemData?,
            subDistrict: AddressItemData?
        ): AddressDialogFragment = AddressDialogFragment().apply {
            arguments = Bundle(MrtrAddressDialogFragment.newInstance(showPage, province, district, subDistrict).arguments)
        }
    }
}
