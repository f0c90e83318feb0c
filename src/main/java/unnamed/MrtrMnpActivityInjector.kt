/*
 * Declares the injection entry points for the MRTR MNP flow on top of ActivityComponent typed to
 * MrtrMnpActivity, with one method for each fragment, dialog or activity type. Fragments from this
 * package are used without imports, and those from other packages are imported. Several method
 * names ending in Handler do not name the class they take, so the parameter type, not the name,
 * decides which class is injected.
 */
package unnamed

import th.co.fensalia.android.dtacone.view.activity.mrtr_mnp.MrtrMnpActivity
import th.co.fensalia.android.dtacone.view.fragment.mrtr_mnp.MrtrMnpMailingFragment
import th.co.fensalia.android.dtacone.view.fragment.mrtr_mnp.MrtrMnpRequestOtpFragment
import th.co.fensalia.android.dtacone.view.fragment.mrtr_mnp.MrtrMnpReviewFragment
import th.co.fensalia.android.dtacone.view.fragment.mrtr_mnp.MrtrMnpVerifyOTPFragment
import th.co.fensalia.android.dtacone.view.fragment.mrtr_mnp.form.MrtrMnpIdFormFragment
import th.co.fensalia.android.dtacone.view.fragment.mrtr_postpaid_registration.consent_non_telco.MrtrMnpConsentNonTelcoFragment
import th.co.fensalia.android.dtacone.view.fragment.slide_image.SlideImageFragment
import th.co.fensalia.android.dtacone.widget.dialog.address.AddressDialogFragment
import th.co.fensalia.android.dtacone.widget.dialog.address.MrtrAddressDialogFragment
import unnamed.MrtrMnpResultFragment as MnpPlanFragment

interface MrtrMnpActivityInjector : ActivityComponent<MrtrMnpActivity> {

    fun injectMnpNotifyHandler(fragment: ChooseServiceTypeFragment)
    fun injectMnpVerifyHandler(fragment: MrtrMnpPackageSetFragment)
    fun injectMnpPaymentHandler(fragment: MrtrMnpScanSimFragment)
    /**
     * MnpPlanFragment is the import alias for MrtrMnpResultFragment from this package.
     */
    fun injectMnpPlanHandler(fragment: MnpPlanFragment)
    fun injectMnpAddressHandler(fragment: MrtrMnpWriteSimFragment)
    fun injectMnpSubmitHandler(fragment: ConsentTelcoFragment)
    fun injectMnpDocumentHandler(fragment : MnpPinCodeFragment)
    fun injectMnpConfirmHandler(fragment: CameraFragment)
    /**
     * This is the only member in this interface that takes the activity rather than a fragment or
     * dialog.
     */
    fun injectMnpPhoneHandler(activity: MrtrMnpActivity)
    fun injectMnpStatusHandler(fragment: MrtrMnpOptionalImageFragment)
    fun injectMrtrMnpRequestOtpFragment(fragment: MrtrMnpRequestOtpFragment)
    fun injectMnpAccountHandler(fragment: MrtrMnpSmartCardFragment)
    /**
     * The generic name inject works here only because the parameter type SlideImageFragment tells
     * the overloads apart.
     */
    fun inject(fragment: SlideImageFragment)
    /**
     * Both address dialog types get their own entry points, matching the same pair declared in
     * RtrProfileActivityInjector.
     */
    fun injectAddressDialogFragment(fragment: AddressDialogFragment)
    fun injectMrtrAddressDialogFragment(fragment: MrtrAddressDialogFragment)

    fun injectMrtrMnpIdFormFragment(fragment: MrtrMnpIdFormFragment)
    fun injectMrtrMnpReviewFragment(fragment: MrtrMnpReviewFragment)
    fun injectMrtrMnpMailingFragment(fragment: MrtrMnpMailingFragment)

    fun injectMrtrMnpConsentNonTelcoFragment(fragment: MrtrMnpConsentNonTelcoFragment)

    fun injectMrtrMnpVerifyOTPFragment(fragment: MrtrMnpVerifyOTPFragment)
}
