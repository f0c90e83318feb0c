/*
 * Declares how an activity component over MrtrPrepaidMultiSimActivity shows each screen of the
 * prepaid multi-SIM flow. Every method takes exactly one fragment of a concrete type and returns
 * nothing. A caller reaches a screen by calling the method typed for its fragment, and the
 * implementation decides how that fragment is displayed. Because parameter types and method
 * wording do not always line up, match calls by the fragment type each method accepts.
 */
package unnamed

import th.co.fensalia.android.dtacone.view.activity.multi_sim.MrtrPrepaidMultiSimActivity
import th.co.fensalia.android.dtacone.view.fragment.multi_sim.MrtrMultiSimPrepaidFormFragment
import th.co.fensalia.android.dtacone.view.fragment.multi_sim.MrtrMultiSimPrepaidScanBarcodeFragment
import th.co.fensalia.android.dtacone.view.fragment.multi_sim.MrtrMultiSimPrepaidSmartCardFragment
import th.co.fensalia.android.dtacone.view.fragment.multi_sim.MrtrMultiSimSuccessFragment
import th.co.fensalia.android.dtacone.view.fragment.multi_sim.MrtrMultiSimSummaryFragment
import th.co.fensalia.android.dtacone.view.fragment.multi_sim.consent.MrtrMultiSimConsentTelcoFragment
import th.co.fensalia.android.dtacone.view.fragment.multi_sim.consent.MrtrMultiSimPrepaidNonTelcoFragment
import th.co.fensalia.android.dtacone.view.fragment.multi_sim.payment.MrtrMultiSimAddressReceiptFragment
import th.co.fensalia.android.dtacone.view.fragment.multi_sim.payment.MrtrMultiSimInputAddressIdCardFragment
import th.co.fensalia.android.dtacone.view.fragment.multi_sim.payment.MrtrMultiSimInputAddressPassportFragment
import th.co.fensalia.android.dtacone.view.fragment.multi_sim.payment.MrtrMultiSimInputAddressPersonFragment
import th.co.fensalia.android.dtacone.view.fragment.slide_image.SlideImageFragment
import th.co.fensalia.android.dtacone.widget.dialog.address.MrtrAddressDialogFragment

interface MrtrPrepaidMultiSimView : ActivityComponent<MrtrPrepaidMultiSimActivity> {
	fun showPaymentSummary(fragment: MultiSimPaymentSummaryFragment)
	/**
	 * showPaymentError accepts MrtrMultiSimLivenessFragment, so a payment-error call must be given
	 * a fragment of that type.
	 */
	fun showPaymentError(fragment: MrtrMultiSimLivenessFragment)
	fun showPaymentResult(fragment: MultiSimPaymentResultFragment)

	fun showInputAddressIdCard(fragment: MrtrMultiSimInputAddressIdCardFragment)
	fun showAddressSuggestions(fragment: MultiSimAddressSuggestionsFragment)

	fun showSmartCard(fragment: MrtrMultiSimPrepaidSmartCardFragment)
	fun showScanBarcode(fragment: MrtrMultiSimPrepaidScanBarcodeFragment)

	fun showSimDetails(fragment: MultiSimDetailsFragment)

	fun showInputAddressPassport(fragment: MrtrMultiSimInputAddressPassportFragment)

	fun showSummary(fragment: MrtrMultiSimSummaryFragment)

	fun showNonTelcoConsent(fragment: MrtrMultiSimPrepaidNonTelcoFragment)

	fun showSlideImage(fragment: SlideImageFragment)
	fun showSimValidation(fragment: MultiSimValidationFragment)

	fun showPrepaidForm(fragment: MrtrMultiSimPrepaidFormFragment)

	fun showInputAddressPerson(fragment: MrtrMultiSimInputAddressPersonFragment)

	/**
	 * This method takes a dialog fragment, MrtrAddressDialogFragment, rather than a screen
	 * fragment.
	 */
	fun showAddressDialog(fragment: MrtrAddressDialogFragment)

	fun showTelcoConsent(fragment: MrtrMultiSimConsentTelcoFragment)

	fun showAddressReceipt(fragment: MrtrMultiSimAddressReceiptFragment)

	/**
	 * showPackSelection accepts MultiSimResultFragment.
	 */
	fun showPackSelection(fragment: MultiSimResultFragment)

	fun showSuccess(fragment: MrtrMultiSimSuccessFragment)

	fun showSimError(fragment: MultiSimErrorFragment)
	/**
	 * In these methods showSimProgress takes MrtrMultiSimSubscriberListFragment, showSimPreview
	 * takes CapturePreviewFragment, and showSimHistory takes IdCardCompareFragment.
	 */
	fun showSimProgress(fragment: MrtrMultiSimSubscriberListFragment)
	fun showSimPreview(fragment: CapturePreviewFragment)
	fun showSimStatus(fragment: MultiSimStatusFragment)
	fun showSimHistory(fragment: IdCardCompareFragment)
}
