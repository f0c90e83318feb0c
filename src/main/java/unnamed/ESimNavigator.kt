/*
 * Declares how ESimActivity switches screens. The caller builds each fragment, including any
 * arguments the screen needs, and passes it to the matching method; the implementing class decides
 * how to show it. The interface extends ActivityComponent<ESimActivity>, so an implementer must
 * also meet that contract. None of the fifty-three methods has a body. Every implementer must
 * therefore supply all of them, and each new screen type means a new method here and in every
 * implementation.
 */
package unnamed

import th.co.fensalia.android.dtacone.view.activity.eSIM.ESimActivity
import th.co.fensalia.android.dtacone.view.fragment.eSIM.ESimInProgressAfterSubmitFragment
import th.co.fensalia.android.dtacone.view.fragment.eSIM.ESimPrepaidSmartCardFragment
import th.co.fensalia.android.dtacone.view.fragment.eSIM.ESimPrepaidSuccessFragment
import th.co.fensalia.android.dtacone.view.fragment.eSIM.ESimPrepaidSummaryFragment
import th.co.fensalia.android.dtacone.view.fragment.eSIM.ESimScanSimFragment
import th.co.fensalia.android.dtacone.view.fragment.eSIM.ESimSelectNumberFragment
import th.co.fensalia.android.dtacone.view.fragment.eSIM.camera.ESimPreviewIdCardFragment
import th.co.fensalia.android.dtacone.view.fragment.eSIM.camera.ESimPreviewOptionalImageForSummaryFragment
import th.co.fensalia.android.dtacone.view.fragment.eSIM.camera.ESimPreviewOptionalImageFragment
import th.co.fensalia.android.dtacone.view.fragment.eSIM.consent.ESimPrepaidNonTelcoFragment
import th.co.fensalia.android.dtacone.view.fragment.eSIM.consent.ESimPrepaidTelcoFragment
import th.co.fensalia.android.dtacone.view.fragment.eSIM.consentXSim.ESimConsentXSIMFragment
import th.co.fensalia.android.dtacone.view.fragment.eSIM.consentXSim.ESimPostpaidConsentXSimFragment
import th.co.fensalia.android.dtacone.view.fragment.eSIM.facerecog.ESimFaceRecognitionFragment
import th.co.fensalia.android.dtacone.view.fragment.eSIM.form.ESimPrepaidFormFragment
import th.co.fensalia.android.dtacone.view.fragment.eSIM.payment.ESimAddressReceiptFragment
import th.co.fensalia.android.dtacone.view.fragment.eSIM.payment.ESimInputAddressIdCardFragment
import th.co.fensalia.android.dtacone.view.fragment.eSIM.payment.ESimInputAddressPassportFragment
import th.co.fensalia.android.dtacone.view.fragment.eSIM.payment.ESimInputAddressPersonFragment
import th.co.fensalia.android.dtacone.view.fragment.eSIM.postpaid.consent_non_telco.ESimPostpaidConsentNonTelcoFragment
import th.co.fensalia.android.dtacone.view.fragment.eSIM.postpaid.consent_non_telco.ESimPostpaidConsentTelcoFragment
import th.co.fensalia.android.dtacone.view.fragment.eSIM.postpaid.customer_info.ESimPostpaidMailingFragment
import th.co.fensalia.android.dtacone.view.fragment.eSIM.postpaid.from.ESimPostpaidIdCardFormFragment
import th.co.fensalia.android.dtacone.view.fragment.eSIM.postpaid.from.ESimPostpaidOtherCardFormFragment
import th.co.fensalia.android.dtacone.view.fragment.eSIM.postpaid.imei.ESimPostpaidInputIMEIFragment
import th.co.fensalia.android.dtacone.view.fragment.eSIM.postpaid.imei.ESimPostpaidScanIMEIFragment
import th.co.fensalia.android.dtacone.view.fragment.eSIM.postpaid.listPack.ESimPostpaidAllPackageFragment
import th.co.fensalia.android.dtacone.view.fragment.eSIM.postpaid.listPack.ESimPostpaidDefaultPackageFragment
import th.co.fensalia.android.dtacone.view.fragment.eSIM.postpaid.listPack.ESimPostpaidDxAllPackageFragment
import th.co.fensalia.android.dtacone.view.fragment.eSIM.postpaid.multiple_photo.ESimOptionalImageFragment
import th.co.fensalia.android.dtacone.view.fragment.eSIM.postpaid.sim.ESimPostpaidInputSimFragment
import th.co.fensalia.android.dtacone.view.fragment.eSIM.postpaid.sim.ESimPostpaidScanSimFragment
import th.co.fensalia.android.dtacone.view.fragment.eSIM.postpaid.smart_card.ESimSmartCardFragment
import th.co.fensalia.android.dtacone.view.fragment.eSIM.postpaid.success.ESimPostpaidRegisSuccessFragment
import th.co.fensalia.android.dtacone.view.fragment.eSIM.postpaid.summary.ESimPostpaidSummaryFragment
import th.co.fensalia.android.dtacone.view.fragment.slide_image.SlideImageFragment
import th.co.fensalia.android.dtacone.widget.dialog.address.AddressDialogFragment
import th.co.fensalia.android.dtacone.widget.dialog.address.MrtrAddressDialogFragment

/**
 * There is one method per fragment class, so the compiler ties each entry point to exactly one
 * type. Passing a different screen's fragment fails at compile time.
 */
interface ESimNavigator : ActivityComponent<ESimActivity> {
    fun showPreviewIdCard(fragment: ESimPreviewIdCardFragment)
    fun showPostpaidDetail(fragment: ESimPostpaidDetailFragment)
    fun showPostpaidIdCardForm(fragment: ESimPostpaidIdCardFormFragment)
    fun showSelectType(fragment: ESimSelectTypeFragment)
    fun showPrepaidNonTelco(fragment: ESimPrepaidNonTelcoFragment)
    fun showPdfSignature(fragment: PdfSignatureFragment)
    fun showCamera(fragment: ESimCameraFragment)
    fun showFaceRecognition(fragment: ESimFaceRecognitionFragment)
    fun showPostpaidConsentNonTelco(fragment: ESimPostpaidConsentNonTelcoFragment)
    fun showSmartCard(fragment: ESimSmartCardFragment)
    fun showPostpaidConsentXSim(fragment: ESimPostpaidConsentXSimFragment)
    fun showPostpaidRegisterForm(fragment: PostpaidRegisterFormFragment)
    /**
     * showPostpaidDefaultPackage2 and showPostpaidDefaultPackage take different fragment classes.
     * Callers must use the method that matches the class they built.
     */
    fun showPostpaidDefaultPackage2(fragment: ESimPostpaidDefaultPackageFragment2)
    fun showPrepaidTelco(fragment: ESimPrepaidTelcoFragment)
    fun showPostpaidInputImei(fragment: ESimPostpaidInputIMEIFragment)
    fun showPrepaidSmartCard(fragment: ESimPrepaidSmartCardFragment)
    fun showAddressReceipt(fragment: ESimAddressReceiptFragment)
    fun showPostpaidPackageList(fragment: ESimPostpaidPackageListFragment)
    fun showPreviewOptionalImageForSummary(fragment: ESimPreviewOptionalImageForSummaryFragment)
    fun showInputAddressIdCard(fragment: ESimInputAddressIdCardFragment)
    /**
     * SlideImageFragment comes from the slide_image package, outside the eSIM fragment packages
     * imported above.
     */
    fun showSlideImage(fragment: SlideImageFragment)
    /**
     * AddressDialogFragment and MrtrAddressDialogFragment are separate classes. Neither of these
     * two entry points accepts the other's type.
     */
    fun showAddressDialog(fragment: AddressDialogFragment)
    fun showMrtrAddressDialog(fragment: MrtrAddressDialogFragment)
    fun showPostpaidMailing(fragment: ESimPostpaidMailingFragment)
    fun showPostpaidReview(fragment: ESimPostpaidReviewFragment)
    fun showPostpaidConsentTelco(fragment: ESimPostpaidConsentTelcoFragment)
    fun showPrepaidSummary(fragment: ESimPrepaidSummaryFragment)
    fun showInputAddressPassport(fragment: ESimInputAddressPassportFragment)
    fun showOptionalImage(fragment: ESimOptionalImageFragment)
    fun showPreviewOptionalImage(fragment: ESimPreviewOptionalImageFragment)
    /**
     * showPostpaidDxAllPackage and showPostpaidAllPackage also take separate fragment classes and
     * cannot be swapped.
     */
    fun showPostpaidDxAllPackage(fragment: ESimPostpaidDxAllPackageFragment)
    fun showPostpaidSummary(fragment: ESimPostpaidSummaryFragment)
    fun showPostpaidScanImei(fragment: ESimPostpaidScanIMEIFragment)
    fun showPrice(fragment: ESimPriceFragment)
    fun showSelectNumber(fragment: ESimSelectNumberFragment)
    fun showIntro(fragment: ESimIntroFragment)
    fun showPrepaidForm(fragment: ESimPrepaidFormFragment)
    fun showPostpaidPayment(fragment: ESimPostpaidPaymentFragment)
    fun showPostpaidDefaultPackage(fragment: ESimPostpaidDefaultPackageFragment)
    fun showPostpaidSignature(fragment: ESimPostpaidSignatureFragment)
    fun showScanSim(fragment: ESimScanSimFragment)
    fun showPostpaidScanSim(fragment: ESimPostpaidScanSimFragment)
    fun showPostpaidRegisSuccess(fragment: ESimPostpaidRegisSuccessFragment)
    fun showCustomerCamera(fragment: ESimCustomerCameraFragment)
    fun showCardPayment(fragment: CardPaymentFragment)
    fun showPostpaidOtherCardForm(fragment: ESimPostpaidOtherCardFormFragment)
    fun showInProgressAfterSubmit(fragment: ESimInProgressAfterSubmitFragment)
    fun showConsentXSim(fragment: ESimConsentXSIMFragment)
    fun showIdCardCamera(fragment: ESimIdCardCameraFragment)
    fun showInputAddressPerson(fragment: ESimInputAddressPersonFragment)
    fun showPrepaidSuccess(fragment: ESimPrepaidSuccessFragment)
    fun showPostpaidInputSim(fragment: ESimPostpaidInputSimFragment)
    fun showPostpaidAllPackage(fragment: ESimPostpaidAllPackageFragment)
}
