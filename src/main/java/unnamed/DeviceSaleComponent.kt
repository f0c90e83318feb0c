/*
 * Lists the members of the device sale activity's component, which extends ActivityComponent with
 * DeviceSaleActivity as its type argument. Despite the show prefix, each member takes one object
 * and returns nothing. That is the same shape as showBuyDolNotice and injectCampaignWebView, which
 * the fragments in this document call from onAttach through Injector.getComponent before using
 * their injected fields. Every member has its own name, so calls resolve by name rather than by
 * parameter type.
 */
package unnamed

import th.co.fensalia.android.dtacone.view.activity.device_sale.DeviceSaleActivity
import th.co.fensalia.android.dtacone.view.fragment.device_sale.DeviceSaleBlacklistSharingConsentFragment
import th.co.fensalia.android.dtacone.view.fragment.device_sale.DeviceSaleCampaignDiscountFragment
import th.co.fensalia.android.dtacone.view.fragment.device_sale.DeviceSaleChangePackageFragment
import th.co.fensalia.android.dtacone.view.fragment.device_sale.DeviceSalePaymentTypeFragment
import th.co.fensalia.android.dtacone.view.fragment.device_sale.DeviceSalePrepareProfileInfoFragment
import th.co.fensalia.android.dtacone.view.fragment.device_sale.DeviceSaleSummaryFragment
import th.co.fensalia.android.dtacone.view.fragment.device_sale.payment.DeviceSaleInputAddressIdCardFragment
import th.co.fensalia.android.dtacone.view.fragment.device_sale.payment.DeviceSaleInputAddressPassportFragment
import th.co.fensalia.android.dtacone.view.fragment.device_sale.payment.DeviceSaleInputAddressPersonFragment
import th.co.fensalia.android.dtacone.view.fragment.device_sale.payment.DeviceSaleInputAddressReceiptFragment
import th.co.fensalia.android.dtacone.view.fragment.device_sale.payment.DeviceSalePaymentInfoFragment
import th.co.fensalia.android.dtacone.widget.dialog.address.AddressDialogFragment
import th.co.fensalia.android.dtacone.widget.dialog.address.MrtrAddressDialogFragment

interface DeviceSaleComponent : ActivityComponent<DeviceSaleActivity> {
    /**
     * Parameter types come both from the imported device_sale packages and from this package
     * without an import, such as DeviceSaleCampaignFragment2.
     */
    fun showSimSelection(fragment: DeviceSaleCampaignFragment2)
    fun showPrepareProfileInfo(fragment: DeviceSalePrepareProfileInfoFragment)
    fun showPaymentInfo(fragment: DeviceSalePaymentInfoFragment)
    fun showSummary(fragment: DeviceSaleSummaryFragment)
    fun showChangePackage(fragment: DeviceSaleChangePackageFragment)
    fun showPaymentType(fragment: DeviceSalePaymentTypeFragment)
    fun showInstallment(fragment: DeviceSaleAdvancePaymentFragment)
    fun showPaymentResult(fragment: DeviceSaleProfileFragment)
    fun showDeviceList(fragment: DeviceSaleChooserFragment)
    fun showBlacklistSharingConsent(fragment: DeviceSaleBlacklistSharingConsentFragment)
    fun showCardPrompt(fragment: DeviceSaleNumberFragment)

    fun showCampaignDiscount(fragment : DeviceSaleCampaignDiscountFragment)
    fun showContractTerms(fragment: DeviceSaleCampaignListFragment)
    fun showDeviceQuote(fragment: DeviceSaleSuccessFragment)
    /**
     * Each of the two address dialog types from the widget dialog package has its own member here.
     */
    fun showAddressDialog(fragment: AddressDialogFragment)
    fun showMrtrAddressDialog(fragment: MrtrAddressDialogFragment)
    fun showAddressReceipt(fragment: DeviceSaleInputAddressReceiptFragment)
    fun showAddressPerson(fragment: DeviceSaleInputAddressPersonFragment)
    fun showAddressIdCard(fragment: DeviceSaleInputAddressIdCardFragment)
    fun showAddressPassport(fragment: DeviceSaleInputAddressPassportFragment)
    fun showBillingInfo(fragment : DeviceSaleInputFieldFragment)
    /**
     * Takes a ProfileNextFactory instead of a fragment, and showDeliveryOption below takes a
     * ScanBarcodeRequest, so not every target here is a screen.
     */
    fun showProfileWarning(factory: ProfileNextFactory)

    fun showDeliveryOption(request: ScanBarcodeRequest)
    fun showCustomerDetail(fragment :DeviceSaleImeiFragment)

}
