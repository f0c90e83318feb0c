/*
 * Contract, tied to MrtrPrepaidRegistrationActivity through ActivityComponent, through which
 * callers hand the view a fragment or dialog fragment. Every method takes exactly one argument of
 * a concrete class and returns Unit, so no result comes back to the caller through this interface.
 * Most argument types come from the mrtr_prepaid_registration packages, with receipt and telco
 * subpackages. A few, such as PrepaidRegistrationFragment, PrepaidFormInjectTarget and
 * SlideImageFragment, sit outside those packages.
 */
package unnamed

import th.co.fensalia.android.dtacone.view.activity.mrtr_prepaid_registration.MrtrPrepaidRegistrationActivity
import th.co.fensalia.android.dtacone.view.fragment.mrtr_prepaid_registration.MrtrPrepaidConsentXSIMFragment
import th.co.fensalia.android.dtacone.view.fragment.mrtr_prepaid_registration.MrtrPrepaidFaceRecognitionFragment
import th.co.fensalia.android.dtacone.view.fragment.mrtr_prepaid_registration.MrtrPrepaidFormFragment
import th.co.fensalia.android.dtacone.view.fragment.mrtr_prepaid_registration.MrtrPrepaidPreviewIdCardFragment
import th.co.fensalia.android.dtacone.view.fragment.mrtr_prepaid_registration.MrtrPrepaidPreviewOptionalImageForSummaryFragment
import th.co.fensalia.android.dtacone.view.fragment.mrtr_prepaid_registration.MrtrPrepaidPreviewOptionalImageFragment
import th.co.fensalia.android.dtacone.view.fragment.mrtr_prepaid_registration.MrtrPrepaidScanBarcodeFragment
import th.co.fensalia.android.dtacone.view.fragment.mrtr_prepaid_registration.MrtrPrepaidSmartCardFragment
import th.co.fensalia.android.dtacone.view.fragment.mrtr_prepaid_registration.MrtrPrepaidSuccessFragment
import th.co.fensalia.android.dtacone.view.fragment.mrtr_prepaid_registration.MrtrPrepaidSummaryFragment
import th.co.fensalia.android.dtacone.view.fragment.mrtr_prepaid_registration.receipt.MrtrPrepaidAddressReceiptFragment
import th.co.fensalia.android.dtacone.view.fragment.mrtr_prepaid_registration.receipt.MrtrPrepaidInputAddressIdCardFragment
import th.co.fensalia.android.dtacone.view.fragment.mrtr_prepaid_registration.receipt.MrtrPrepaidInputAddressPassportFragment
import th.co.fensalia.android.dtacone.view.fragment.mrtr_prepaid_registration.receipt.MrtrPrepaidInputAddressPersonFragment
import th.co.fensalia.android.dtacone.view.fragment.mrtr_prepaid_registration.telco.MrtrPrepaidNonTelcoFragment
import th.co.fensalia.android.dtacone.view.fragment.mrtr_prepaid_registration.telco.MrtrPrepaidTelcoFragment
import th.co.fensalia.android.dtacone.view.fragment.slide_image.SlideImageFragment
import th.co.fensalia.android.dtacone.widget.dialog.address.AddressDialogFragment
import th.co.fensalia.android.dtacone.widget.dialog.address.MrtrAddressDialogFragment

interface MrtrPrepaidRegistrationView : ActivityComponent<MrtrPrepaidRegistrationActivity> {
    fun showRegistration(fragment: PrepaidRegistrationFragment)
    fun showConsentXsim(fragment: MrtrPrepaidConsentXSIMFragment)
    /**
     * The parameter type is PrepaidFormInjectTarget, not the MrtrPrepaidFormFragment taken by
     * showForm, so the two are separate entry points.
     */
    fun showFormTarget(fragment: PrepaidFormInjectTarget)
    fun showForm(fragment: MrtrPrepaidFormFragment)
    fun showTelco(fragment: MrtrPrepaidTelcoFragment)
    fun showNonTelco(fragment: MrtrPrepaidNonTelcoFragment)
    fun showScanBarcode(fragment: MrtrPrepaidScanBarcodeFragment)
    /**
     * The person, ID card and passport address inputs each take their own class from the receipt
     * subpackage, so one cannot be passed where another is expected.
     */
    fun showInputAddressPerson(fragment: MrtrPrepaidInputAddressPersonFragment)
    fun showInputAddressIdCard(fragment: MrtrPrepaidInputAddressIdCardFragment)
    fun showInputAddressPassport(fragment: MrtrPrepaidInputAddressPassportFragment)
    fun showAddressReceipt(fragment: MrtrPrepaidAddressReceiptFragment)
    fun showSmartCard(fragment: MrtrPrepaidSmartCardFragment)
    fun showPreviewIdCard(fragment: MrtrPrepaidPreviewIdCardFragment)
    fun showFaceRecognition(fragment: MrtrPrepaidFaceRecognitionFragment)
    fun showSummary(fragment: MrtrPrepaidSummaryFragment)
    /**
     * This is separate from showPreviewOptionalImage, whose parameter is
     * MrtrPrepaidPreviewOptionalImageFragment, a different class.
     */
    fun showOptionalImageForSummary(fragment: MrtrPrepaidPreviewOptionalImageForSummaryFragment)
    /**
     * The plain and Mrtr address dialogs get separate methods because their parameters are
     * distinct classes from the address dialog package.
     */
    fun showAddressDialog(fragment: AddressDialogFragment)
    fun showMrtrAddressDialog(fragment: MrtrAddressDialogFragment)
    /**
     * This parameter type and the next two are not imported, so they resolve in the unnamed
     * package itself.
     */
    fun showPayment(fragment: MrtrPrepaidPaymentFragment)
    fun showAddress(fragment: PrepaidAddressFragment)
    fun showPhotoPreview(fragment: PrepaidPhotoPreviewFragment)
    fun showSuccess(fragment: MrtrPrepaidSuccessFragment)
    fun showSlideImage(fragment: SlideImageFragment)
    fun showPreviewOptionalImage(fragment: MrtrPrepaidPreviewOptionalImageFragment)
}
