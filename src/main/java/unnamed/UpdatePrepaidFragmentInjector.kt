/*
 * Lists the update-prepaid screens that this activity-level component can supply with
 * dependencies. These cover the camera, face, OTP, form, photo, preview, tab, submit and
 * ID-card-reading steps. Each method fills one already created instance and creates nothing
 * itself.
 */
package unnamed


import th.co.fensalia.android.dtacone.view.activity.update_prepaid.UpdatePrepaidActivity
import th.co.fensalia.android.dtacone.view.fragment.slide_image.SlideImageFragment
import th.co.fensalia.android.dtacone.view.fragment.update_prepaid.UpdatePrepaidAddMorePhotoFragment
import th.co.fensalia.android.dtacone.view.fragment.update_prepaid.UpdatePrepaidRequestOtpFragment
import th.co.fensalia.android.dtacone.view.fragment.update_prepaid.UpdatePrepaidSubmitFragment
import th.co.fensalia.android.dtacone.view.fragment.update_prepaid.UpdatePrepaidVerifyOtpFragment
import th.co.fensalia.android.dtacone.view.fragment.update_prepaid.camera.UpdatePrepaidCameraCustomerFragment
import th.co.fensalia.android.dtacone.view.fragment.update_prepaid.camera.UpdatePrepaidCameraFragment
import th.co.fensalia.android.dtacone.view.fragment.update_prepaid.camera.UpdatePrepaidFaceRecognitionFragment
import th.co.fensalia.android.dtacone.view.fragment.update_prepaid.camera.UpdatePrepaidFormFragment
import th.co.fensalia.android.dtacone.view.fragment.update_prepaid.camera.UpdatePrepaidPreviewImageFragment
import th.co.fensalia.android.dtacone.view.fragment.update_prepaid.camera.UpdatePrepaidTabsFragment
import th.co.fensalia.android.dtacone.view.fragment.update_prepaid.smart_card.UpdatePrepaidReadIdCardFragment

/**
 * Declares one inject method per update-prepaid screen, typed to UpdatePrepaidActivity through
 * ActivityComponent. Every method has a distinct name, so a caller chooses its target by name, not by argument
 * type.
 */
interface UpdatePrepaidFragmentInjector : ActivityComponent<UpdatePrepaidActivity> {
    fun injectFaceRecognitionFragment(fragment: UpdatePrepaidFaceRecognitionFragment)
    fun injectRequestOtpFragment(fragment: UpdatePrepaidRequestOtpFragment)
    fun injectVerifyOtpFragment(fragment: UpdatePrepaidVerifyOtpFragment)
    fun injectAddMorePhotoFragment(fragment: UpdatePrepaidAddMorePhotoFragment)
    fun injectSubmitFragment(fragment: UpdatePrepaidSubmitFragment)
    /**
     * SlideImageFragment comes from a shared package, yet it is served here with the
     * update-prepaid activity's dependencies.
     */
    fun injectSlideImageFragment(fragment: SlideImageFragment)
    fun injectFormFragment(fragment: UpdatePrepaidFormFragment)
    /**
     * This is the only member typed to ImageSource rather than to one fragment class, so any
     * ImageSource implementation can be passed.
     */
    fun injectFragment(imageSource: ImageSource)
    fun injectTabsFragment(fragment: UpdatePrepaidTabsFragment)
    fun injectCameraCustomerFragment(fragment: UpdatePrepaidCameraCustomerFragment)
    fun injectPreviewImageFragment(fragment: UpdatePrepaidPreviewImageFragment)
    /**
     * A smart-card reading screen, kept apart from the camera screens in its own package.
     */
    fun injectReadIdCardFragment(fragment: UpdatePrepaidReadIdCardFragment)
    fun injectCameraFragment(fragment: UpdatePrepaidCameraFragment)
}
