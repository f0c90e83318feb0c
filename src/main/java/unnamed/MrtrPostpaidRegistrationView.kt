/*
 * Declares the display calls that a MrtrPostpaidRegistrationActivity host offers to the postpaid
 * registration flow. Every method takes one fragment, dialog or page object that the caller has
 * already built, and returns nothing. The caller therefore chooses and configures each screen, and
 * the implementation only places it. The imported screens come from packages for consent, face
 * recognition, forms, mailing, packages, payment addresses, validation, review, scanning and smart
 * card, along with shared slide-image and address-dialog widgets. The interface itself fixes no
 * order of calls.
 */
package unnamed

import th.co.fensalia.android.dtacone.view.activity.mrtr_postpaid_registration.MrtrPostpaidRegistrationActivity
import th.co.fensalia.android.dtacone.view.fragment.mrtr_postpaid_registration.consent_non_telco.MrtrPostpaidConsentNonTelcoFragment
import th.co.fensalia.android.dtacone.view.fragment.mrtr_postpaid_registration.consent_non_telco.MrtrPostpaidConsentTelcoFragment
import th.co.fensalia.android.dtacone.view.fragment.mrtr_postpaid_registration.consent_x_sim.MrtrPostpaidConsentXSimFragment
import th.co.fensalia.android.dtacone.view.fragment.mrtr_postpaid_registration.face_recognition.MrtrPostpaidFaceRecognitionFragment
import th.co.fensalia.android.dtacone.view.fragment.mrtr_postpaid_registration.from.MrtrPostpaidIdCardFormFragment
import th.co.fensalia.android.dtacone.view.fragment.mrtr_postpaid_registration.from.MrtrPostpaidInputIMEIFragment
import th.co.fensalia.android.dtacone.view.fragment.mrtr_postpaid_registration.from.MrtrPostpaidInputSimFragment
import th.co.fensalia.android.dtacone.view.fragment.mrtr_postpaid_registration.mailing.MrtrPostpaidMailingFragment
import th.co.fensalia.android.dtacone.view.fragment.mrtr_postpaid_registration.packages.MrtrPostpaidAllPackageFragment
import th.co.fensalia.android.dtacone.view.fragment.mrtr_postpaid_registration.packages.MrtrPostpaidDefaultPackageFragment
import th.co.fensalia.android.dtacone.view.fragment.mrtr_postpaid_registration.packages.MrtrPostpaidDxAllPackageFragment
import th.co.fensalia.android.dtacone.view.fragment.mrtr_postpaid_registration.payment.MrtrInputAddressIdCardFragment
import th.co.fensalia.android.dtacone.view.fragment.mrtr_postpaid_registration.payment.MrtrInputAddressPassportFragment
import th.co.fensalia.android.dtacone.view.fragment.mrtr_postpaid_registration.payment.MrtrInputAddressPersonFragment
import th.co.fensalia.android.dtacone.view.fragment.mrtr_postpaid_registration.payment.MrtrInputAddressReceiptFragment
import th.co.fensalia.android.dtacone.view.fragment.mrtr_postpaid_registration.postpaid_validation.MrtrPostpaidValidationInputIdCardFragment
import th.co.fensalia.android.dtacone.view.fragment.mrtr_postpaid_registration.postpaid_validation.MrtrPostpaidValidationSmartCardFragment
import th.co.fensalia.android.dtacone.view.fragment.mrtr_postpaid_registration.postpaid_validation.MrtrPostpaidValidationSpecialPackageFragment
import th.co.fensalia.android.dtacone.view.fragment.mrtr_postpaid_registration.review.MrtrPostpaidSummaryFragment
import th.co.fensalia.android.dtacone.view.fragment.mrtr_postpaid_registration.scan.MrtrPostpaidScanIMEIFragment
import th.co.fensalia.android.dtacone.view.fragment.mrtr_postpaid_registration.scan.MrtrPostpaidScanSimFragment
import th.co.fensalia.android.dtacone.view.fragment.mrtr_postpaid_registration.smart_card.MrtrPostpaidSmartCardFragment
import th.co.fensalia.android.dtacone.view.fragment.slide_image.SlideImageFragment
import th.co.fensalia.android.dtacone.widget.dialog.address.AddressDialogFragment
import th.co.fensalia.android.dtacone.widget.dialog.address.MrtrAddressDialogFragment

/**
 * The type argument of ActivityComponent ties this view to MrtrPostpaidRegistrationActivity.
 */
interface MrtrPostpaidRegistrationView : ActivityComponent<MrtrPostpaidRegistrationActivity> {

    /**
     * Kept separate from showValidationSmartCardFragment, showValidationIdCardFragment and
     * showValidationSpecialPackageFragment, which each take their own fragment type from the
     * postpaid_validation package.
     */
    fun showValidationFragment(page: MrtrPostpaidValidationFragment)

    /**
     * Takes FaceRecognitionFragment, a different type from the MrtrPostpaidFaceRecognitionFragment
     * that showFaceRecognitionFragment accepts. The caller picks the entry point by the fragment
     * it built.
     */
    fun showFaceRecognitionPage(page: FaceRecognitionFragment)

    fun showPaymentFragment(page: MrtrPaymentFragment)

    fun showSignatureFragment(page: MrtrPostpaidSignatureFragment)

    fun showPriceFragment(page: MrtrPostpaidPriceFragment)

    /**
     * Package screens are spread over five calls: this one, showPackageFragment,
     * showAllPackagesFragment, showDxAllPackagesFragment and showDefaultPackageFragment. Each call
     * is typed to its own class.
     */
    fun showPackageListFragment(page: PackageListFragment2)

    fun showPackageFragment(page: MrtrPostpaidPackageFragment2)

    fun showMailingFragment(fragment: MrtrPostpaidMailingFragment)

    /**
     * The summary fragment is imported from the review package, and showSuccessFragment below
     * takes its own page type.
     */
    fun showSummaryFragment(fragment: MrtrPostpaidSummaryFragment)

    fun showSuccessFragment(page: MrtrPostpaidSuccessFragment)

    fun showAllPackagesFragment(fragment: MrtrPostpaidAllPackageFragment)

    fun showDxAllPackagesFragment(fragment: MrtrPostpaidDxAllPackageFragment)

    fun showChooseDeviceFragment(page: MrtrPostpaidChooseDeviceFragment)

    /**
     * Telco and non-telco consent have separate calls, although both fragment types are imported
     * from the consent_non_telco package. X-SIM consent goes through showConsentXSimFragment.
     */
    fun showConsentNonTelcoFragment(fragment: MrtrPostpaidConsentNonTelcoFragment)

    fun showConsentTelcoFragment(fragment: MrtrPostpaidConsentTelcoFragment)

    fun showInfoPage(page: MrtrPostpaidInfoPage)

    fun showSelectionPage(page: MrtrPostpaidSelectionPage)

    fun showSmartCardFragment(fragment: MrtrPostpaidSmartCardFragment)

    fun showValidationSmartCardFragment(fragment: MrtrPostpaidValidationSmartCardFragment)

    /**
     * Show face recognition fragment.
     *
     * @param fragment the fragment
     */
    fun showFaceRecognitionFragment(fragment: MrtrPostpaidFaceRecognitionFragment)

    fun showDefaultPackageFragment(fragment: MrtrPostpaidDefaultPackageFragment)

    /**
     * Capturing the ID card and previewing it are separate calls, with IdCardCaptureFragment here
     * and IdCardPreviewFragment in showIdCardPreviewFragment.
     */
    fun showIdCardCaptureFragment(page: IdCardCaptureFragment)

    fun showDetailPage(page: MrtrPostpaidDetailPage)

    /**
     * Scanning an IMEI and typing one in are alternative entries with separate fragment types.
     * showScanSimFragment and showInputSimFragment do the same for the SIM.
     */
    fun showScanImeiFragment(fragment: MrtrPostpaidScanIMEIFragment)

    fun showInputImeiFragment(fragment: MrtrPostpaidInputIMEIFragment)

    fun showIdCardFormFragment(fragment: MrtrPostpaidIdCardFormFragment)

    fun showFormFragment(fragment: MrtrPostpaidFormFragment)

    fun showIdCardPreviewFragment(fragment: IdCardPreviewFragment)

    /**
     * Show address person fragment.
     *
     * @param fragment the fragment
     */
    fun showAddressPersonFragment(fragment: MrtrInputAddressPersonFragment)

    /**
     * Address entry comes in person, ID-card, passport and receipt variants, all from the payment
     * package, and each variant has its own call.
     */
    fun showAddressIdCardFragment(fragment: MrtrInputAddressIdCardFragment)

    fun showPassportAddressFragment(fragment: MrtrInputAddressPassportFragment)

    /**
     * Show address dialog.
     *
     * @param fragment the fragment
     */
    fun showAddressDialog(fragment: AddressDialogFragment)

    /**
     * Takes MrtrAddressDialogFragment and is kept apart from showAddressDialog, which takes the
     * plain AddressDialogFragment. Both dialog types are imported from the same widget package.
     */
    fun showMrtrAddressDialog(fragment: MrtrAddressDialogFragment)

    fun showAddressReceiptFragment(fragment: MrtrInputAddressReceiptFragment)

    fun showInputSimFragment(fragment: MrtrPostpaidInputSimFragment)

    fun showConsentXSimFragment(fragment: MrtrPostpaidConsentXSimFragment)

    fun showScanSimFragment(fragment: MrtrPostpaidScanSimFragment)

    /**
     * The ID-card and special-package validation screens are the two remaining postpaid_validation
     * calls, next to showValidationSmartCardFragment.
     */
    fun showValidationIdCardFragment(fragment: MrtrPostpaidValidationInputIdCardFragment)

    fun showValidationSpecialPackageFragment(fragment: MrtrPostpaidValidationSpecialPackageFragment)

    /**
     * Show preview image fragment.
     *
     * @param fragment the fragment
     */
    fun showPreviewImageFragment(fragment: PreviewImageFragment)

    /**
     * Show slide image fragment.
     *
     * @param fragment the fragment
     */
    fun showSlideImageFragment(fragment: SlideImageFragment)

    /**
     * MrtrPostpaidConfirmPage is not among the imports, so, like the other page types here, it
     * resolves from this package.
     */
    fun showConfirmPage(page: MrtrPostpaidConfirmPage)
}
