package unnamed

import th.co.fensalia.android.dtacone.view.activity.postpaid_registration.PostpaidRegistrationActivity
import th.co.fensalia.android.dtacone.view.fragment.postpaid.PostpaidPackageListFragment
import th.co.fensalia.android.dtacone.view.fragment.postpaid_registration.PostpaidComparePhotoFragment
import th.co.fensalia.android.dtacone.view.fragment.postpaid_registration.PostpaidRegisPackageFragment
import th.co.fensalia.android.dtacone.view.fragment.postpaid_registration.PostpaidRegisScanSimFragment
import th.co.fensalia.android.dtacone.view.fragment.postpaid_registration.PostpaidRegisSummaryFragment
import th.co.fensalia.android.dtacone.view.fragment.postpaid_registration.camera.PostpaidRegisCameraFragment
import th.co.fensalia.android.dtacone.view.fragment.postpaid_registration.camera.PostpaidRegisFormFragment
import th.co.fensalia.android.dtacone.view.fragment.postpaid_registration.camera.PostpaidRegisPreviewCameraFragment
import th.co.fensalia.android.dtacone.view.fragment.postpaid_registration.camera.PostpaidRegisTabIdCardFragment
import th.co.fensalia.android.dtacone.view.fragment.postpaid_registration.camera.PostpaidRegisTabOtherCardFormFragment
import th.co.fensalia.android.dtacone.view.fragment.postpaid_registration.newflow.PostpaidFaceRecognitionFragment
import th.co.fensalia.android.dtacone.view.fragment.postpaid_registration.newflow.PostpaidSummaryFragment
import th.co.fensalia.android.dtacone.view.fragment.postpaid_registration.newflow.camera.PostpaidCustomerCameraFragment
import th.co.fensalia.android.dtacone.view.fragment.postpaid_registration.newflow.camera.PostpaidIdCardCameraFragment
import th.co.fensalia.android.dtacone.view.fragment.postpaid_registration.newflow.camera.PostpaidPreviewImageFragment
import th.co.fensalia.android.dtacone.view.fragment.postpaid_registration.newflow.form.PostpaidFormFragment
import th.co.fensalia.android.dtacone.view.fragment.postpaid_registration.newflow.form.PostpaidIdCardFormFragment
import th.co.fensalia.android.dtacone.view.fragment.postpaid_registration.newflow.form.PostpaidOtherCardFormFragment
import th.co.fensalia.android.dtacone.view.fragment.postpaid_registration.newflow.mailing.PostpaidMailingFragment
import th.co.fensalia.android.dtacone.view.fragment.postpaid_registration.newflow.packages.PostpaidDefaultPackageFragment
import th.co.fensalia.android.dtacone.view.fragment.postpaid_registration.newflow.smart_card.PostpaidSmartCardFragment
import th.co.fensalia.android.dtacone.view.fragment.postpaid_registration.smart_card.PostpaidRegisPreviewIdCardFragment
import th.co.fensalia.android.dtacone.view.fragment.postpaid_registration.smart_card.PostpaidRegisSmartCardFragment
import th.co.fensalia.android.dtacone.view.fragment.postpaid_registration.smart_card.PostpaidSmartCardLaserIdFragment
import th.co.fensalia.android.dtacone.view.fragment.slide_image.SlideImageFragment

/**
 * The component the legacy postpaid registration (PostpaidRegistrationActivity, J29) hands its
 * screens: one inject method per screen, under the name each screen calls (the activity builds it
 * with ApplicationComponent.plusActivityComponent).
 */
interface PostpaidFragmentComponent {
    fun inject(activity: PostpaidRegistrationActivity)
    fun inject(fragment: PostpaidChooseContractFragment)
    fun inject(fragment: PostpaidComparePhotoFragment)
    fun inject(fragment: PostpaidConsentFragment)
    fun inject(fragment: PostpaidConsentTelcoFragment)
    fun inject(fragment: PostpaidCustomerCameraFragment)
    fun inject(fragment: PostpaidDefaultPackageFragment)
    fun inject(fragment: PostpaidFaceRecognitionFragment)
    fun inject(fragment: PostpaidFormFragment)
    fun inject(fragment: PostpaidIdCardCameraFragment)
    fun inject(fragment: PostpaidIdCardFormFragment)
    fun inject(fragment: PostpaidMailingFragment)
    fun inject(fragment: PostpaidOtherCardFormFragment)
    fun inject(fragment: PostpaidPackageSetFragment)
    fun inject(fragment: PostpaidPreviewImageFragment)
    fun inject(fragment: PostpaidRegisCameraFragment)
    fun inject(fragment: PostpaidRegisFormFragment)
    fun injectPackageFragment(fragment: PostpaidRegisPackageFragment)
    fun inject(fragment: PostpaidRegisPreviewCameraFragment)
    fun injectPreviewIdCard(fragment: PostpaidRegisPreviewIdCardFragment)
    fun injectScanSimFragment(fragment: PostpaidRegisScanSimFragment)
    fun injectSmartCard(fragment: PostpaidRegisSmartCardFragment)
    fun inject(fragment: PostpaidRegisSummaryFragment)
    fun inject(fragment: PostpaidRegisTabIdCardFragment)
    fun inject(fragment: PostpaidRegisTabOtherCardFormFragment)
    fun inject(fragment: PostpaidScanSimFragment)
    fun inject(fragment: PostpaidSmartCardFragment)
    fun inject(fragment: PostpaidSmartCardLaserIdFragment)
    fun inject(fragment: PostpaidSummaryFragment)
    fun inject(fragment: ConsentNonTelcoFragment4)
    fun inject(fragment: ImeiInputFragment2)
    fun inject(fragment: PostpaidPackageListFragment)
    fun inject(fragment: SlideImageFragment)
}
