/*
 * Declares one injection entry point per screen of the postpaid registration flow, plus the host
 * activity and a few shared screens. Whatever implements it fills a screen's injected fields when
 * that screen calls the matching method. Most entries share the overloaded name inject and differ
 * only by parameter type, which Kotlin resolves at compile time from the argument's static type.
 * The typealias below makes PostpaidComponent and this interface interchangeable names for the
 * same type.
 */
package unnamed

/**
 * PostpaidRegistrationActivity's component (DaggerAppComponent.PostpaidRegistrationComponentImpl), as its screens and the shared mailing-address and slide-image screens ask for it. Its screens are not in the build yet: each adds its
 * inject method here (the name the screen calls) when it joins, and the component implements it.
 */
interface PostpaidFragmentComponent {
    /**
     * The host activity injects itself through the same component as its fragments.
     */
    fun inject(activity: th.co.fensalia.android.dtacone.view.activity.postpaid_registration.PostpaidRegistrationActivity)
    /**
     * Screens from outside the registration packages also inject through this component, so their
     * dependencies must be reachable from it.
     */
    fun inject(fragment: th.co.fensalia.android.dtacone.view.fragment.slide_image.SlideImageFragment)
    fun inject(fragment: th.co.fensalia.android.dtacone.view.fragment.mailing_address.CommonMailingAddressFragment)
    fun inject(fragment: th.co.fensalia.android.dtacone.widget.dialog.CustomDialogMailingAddress)
    fun inject(fragment: th.co.fensalia.android.dtacone.view.fragment.postpaid.PostpaidPackageListFragment)
    fun inject(fragment: th.co.fensalia.android.dtacone.view.fragment.postpaid_registration.PostpaidComparePhotoFragment)
    fun inject(fragment: th.co.fensalia.android.dtacone.view.fragment.postpaid_registration.PostpaidRegisSummaryFragment)
    fun inject(fragment: th.co.fensalia.android.dtacone.view.fragment.postpaid_registration.camera.PostpaidRegisCameraFragment)
    fun inject(fragment: th.co.fensalia.android.dtacone.view.fragment.postpaid_registration.camera.PostpaidRegisFormFragment)
    fun inject(fragment: th.co.fensalia.android.dtacone.view.fragment.postpaid_registration.camera.PostpaidRegisPreviewCameraFragment)
    fun inject(fragment: th.co.fensalia.android.dtacone.view.fragment.postpaid_registration.camera.PostpaidRegisTabIdCardFragment)
    fun inject(fragment: th.co.fensalia.android.dtacone.view.fragment.postpaid_registration.camera.PostpaidRegisTabOtherCardFormFragment)
    /**
     * The five fields this screen receives match the setters in
     * PostpaidFaceRecognitionFragmentInjector, so a new injected field needs a setter there and a
     * binding this component can supply.
     */
    fun inject(fragment: th.co.fensalia.android.dtacone.view.fragment.postpaid_registration.newflow.PostpaidFaceRecognitionFragment)
    fun inject(fragment: th.co.fensalia.android.dtacone.view.fragment.postpaid_registration.newflow.PostpaidSummaryFragment)
    fun inject(fragment: th.co.fensalia.android.dtacone.view.fragment.postpaid_registration.newflow.camera.PostpaidCustomerCameraFragment)
    fun inject(fragment: th.co.fensalia.android.dtacone.view.fragment.postpaid_registration.newflow.camera.PostpaidIdCardCameraFragment)
    fun inject(fragment: th.co.fensalia.android.dtacone.view.fragment.postpaid_registration.newflow.camera.PostpaidPreviewImageFragment)
    /**
     * The fields set for this screen are the card reader service and the smart-card event
     * presenter, as assigned by PostpaidFormFragmentInjector.
     */
    fun inject(fragment: th.co.fensalia.android.dtacone.view.fragment.postpaid_registration.newflow.form.PostpaidFormFragment)
    fun inject(fragment: th.co.fensalia.android.dtacone.view.fragment.postpaid_registration.newflow.form.PostpaidIdCardFormFragment)
    fun inject(fragment: th.co.fensalia.android.dtacone.view.fragment.postpaid_registration.newflow.form.PostpaidOtherCardFormFragment)
    fun inject(fragment: th.co.fensalia.android.dtacone.view.fragment.postpaid_registration.newflow.mailing.PostpaidMailingFragment)
    fun inject(fragment: th.co.fensalia.android.dtacone.view.fragment.postpaid_registration.newflow.packages.PostpaidDefaultPackageFragment)
    fun inject(fragment: th.co.fensalia.android.dtacone.view.fragment.postpaid_registration.newflow.smart_card.PostpaidSmartCardFragment)
    fun inject(fragment: th.co.fensalia.android.dtacone.view.fragment.postpaid_registration.smart_card.PostpaidSmartCardLaserIdFragment)
    fun inject(fragment: unnamed.ConsentNonTelcoFragment4)
    fun inject(fragment: unnamed.ImeiInputFragment2)
    fun inject(fragment: unnamed.PostpaidChooseContractFragment)
    fun inject(fragment: unnamed.PostpaidConsentFragment)
    fun inject(fragment: unnamed.PostpaidConsentTelcoFragment)
    fun inject(fragment: unnamed.PostpaidPackageSetFragment)
    fun inject(fragment: unnamed.PostpaidScanSimFragment)
    /**
     * These four entries have their own method names instead of the inject overload, so a screen
     * must call exactly that name. Renaming one to inject would make it resolve by parameter type
     * like the others.
     */
    fun injectPackageFragment(fragment: th.co.fensalia.android.dtacone.view.fragment.postpaid_registration.PostpaidRegisPackageFragment)
    fun injectPreviewIdCard(fragment: th.co.fensalia.android.dtacone.view.fragment.postpaid_registration.smart_card.PostpaidRegisPreviewIdCardFragment)
    fun injectScanSimFragment(fragment: th.co.fensalia.android.dtacone.view.fragment.postpaid_registration.PostpaidRegisScanSimFragment)
    fun injectSmartCard(fragment: th.co.fensalia.android.dtacone.view.fragment.postpaid_registration.smart_card.PostpaidRegisSmartCardFragment)
}

/** The name one of its screens asks Injector for it by. */
typealias PostpaidComponent = PostpaidFragmentComponent
