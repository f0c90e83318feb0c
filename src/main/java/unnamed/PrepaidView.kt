/*
 * Contract for the prepaid activation flow's host screen, tied to PrepaidActivity through
 * ActivityComponent. Each method asks the implementation to display one step of the flow. All but
 * one receive an already-built fragment, so the caller creates and configures the fragment and the
 * view only shows it. The interface sets no order between the steps.
 */
package unnamed

import th.co.fensalia.android.dtacone.view.activity.prepaid.PrepaidActivity
import th.co.fensalia.android.dtacone.view.fragment.prepaid.PrepaidCompleteFragment
import th.co.fensalia.android.dtacone.view.fragment.prepaid.PrepaidErrorActivateFragment
import th.co.fensalia.android.dtacone.view.fragment.prepaid.PrepaidMenuActivationFragment
import th.co.fensalia.android.dtacone.view.fragment.prepaid.PrepaidNumberSelectionFragment
import th.co.fensalia.android.dtacone.view.fragment.prepaid.PrepaidPreviewOptionalImageFragment
import th.co.fensalia.android.dtacone.view.fragment.prepaid.PrepaidRetryActivateFragment
import th.co.fensalia.android.dtacone.view.fragment.prepaid.PrepaidScanBarcodeFragment
import th.co.fensalia.android.dtacone.view.fragment.prepaid.PrepaidSummaryFragment
import th.co.fensalia.android.dtacone.view.fragment.prepaid.camera.PrepaidCameraFragment
import th.co.fensalia.android.dtacone.view.fragment.prepaid.camera.PrepaidCustomerCameraFragment
import th.co.fensalia.android.dtacone.view.fragment.prepaid.camera.PrepaidFormRegistrationFragment
import th.co.fensalia.android.dtacone.view.fragment.prepaid.camera.PrepaidPreviewCameraFragment
import th.co.fensalia.android.dtacone.view.fragment.prepaid.face_recognition.PrepaidCompareImageFragment
import th.co.fensalia.android.dtacone.view.fragment.prepaid.smart_card.PrepaidSmartCardFragment
import th.co.fensalia.android.dtacone.view.fragment.prepaid.smart_card.PrepaidSmartCardLaserIdFragment
import th.co.fensalia.android.dtacone.view.fragment.slide_image.SlideImageFragment

/**
 * The type argument binds this view to PrepaidActivity as its component.
 */
interface PrepaidView : ActivityComponent<PrepaidActivity> {
    fun showMenuActivation(fragment: PrepaidMenuActivationFragment)
    /**
     * The staff camera and the customer camera (showCustomerCamera) are separate steps with
     * distinct fragment types.
     */
    fun showCamera(fragment: PrepaidCameraFragment)
    /**
     * The smart-card reading and laser-ID entry steps each have their own method and fragment.
     */
    fun showSmartCard(fragment: PrepaidSmartCardFragment)
    fun showSmartCardLaserId(fragment: PrepaidSmartCardLaserIdFragment)
    /**
     * Receives a ConsentNonTelcoFragment, not a prepaid-package fragment.
     */
    fun showPrepaidPage(fragment: ConsentNonTelcoFragment)
    fun showFormRegistration(fragment: PrepaidFormRegistrationFragment)
    fun showRetryActivate(fragment: PrepaidRetryActivateFragment)
    fun showSlideImage(fragment: SlideImageFragment)
    fun showPrepaidDialog(fragment: PrepaidDialogFragment)
    fun showErrorActivate(fragment: PrepaidErrorActivateFragment)
    fun showScanBarcode(fragment: PrepaidScanBarcodeFragment)
    /**
     * The only method that receives an ImageSource instead of a fragment.
     */
    fun showPrepaidMessage(imageSource: ImageSource)
    fun showPreviewCamera(fragment: PrepaidPreviewCameraFragment)
    fun showComplete(fragment: PrepaidCompleteFragment)
    /**
     * The fragment comes from the face_recognition package.
     */
    fun showCompareImage(fragment: PrepaidCompareImageFragment)
    fun showPreviewOptionalImage(fragment: PrepaidPreviewOptionalImageFragment)
    fun showCustomerCamera(fragment: PrepaidCustomerCameraFragment)
    fun showNumberSelection(fragment: PrepaidNumberSelectionFragment)
    fun showSummary(fragment: PrepaidSummaryFragment)
}
