/*
 * Declares 27 inject overloads, one per screen type, each taking the screen to fill in. Kotlin
 * picks the overload from the argument's static type, so a caller must hold the screen as its own
 * class; a reference typed as Fragment matches none and does not compile. ComponentInterface below
 * is the same type under another name.
 */
package unnamed

/**
 * MrtrPre2PostActivity's component (DaggerAppComponent.MrtrPre2PostComponentImpl), as the activity and most of its screens ask for it. Each of its screens has its
 * inject method here (the name the screen calls), and the component implements it.
 */
interface MrtrPre2PostComponent {
    /**
     * Types from other packages are written fully qualified rather than imported, so each
     * parameter names its class unambiguously.
     */
    fun inject(fragment: th.co.fensalia.android.dtacone.view.fragment.slide_image.SlideImageFragment)
    fun inject(fragment: th.co.fensalia.android.dtacone.widget.dialog.address.MrtrAddressDialogFragment)
    /**
     * The one overload taking the activity that owns this component.
     */
    fun inject(activity: th.co.fensalia.android.dtacone.view.activity.mrtr_pre2post.MrtrPre2PostActivity)
    /**
     * This screen and the next two have injectors that set only a viewModelFactory of type
     * PrePostViewModelFactory.
     */
    fun inject(fragment: th.co.fensalia.android.dtacone.view.fragment.mrtr_pre2post.MrtrPre2PostAllPackageUserLanFragment)
    fun inject(fragment: th.co.fensalia.android.dtacone.view.fragment.mrtr_pre2post.MrtrPre2PostChooseContractFragment)
    fun inject(fragment: th.co.fensalia.android.dtacone.view.fragment.mrtr_pre2post.MrtrPre2PostChooseWithDeviceFragment)
    fun inject(fragment: th.co.fensalia.android.dtacone.view.fragment.mrtr_pre2post.MrtrPre2PostConsentNonTelcoFragment)
    fun inject(fragment: th.co.fensalia.android.dtacone.view.fragment.mrtr_pre2post.MrtrPre2PostConsentTelcoFragment)
    fun inject(fragment: th.co.fensalia.android.dtacone.view.fragment.mrtr_pre2post.MrtrPre2PostFaceRecognitionFragment)
    fun inject(fragment: th.co.fensalia.android.dtacone.view.fragment.mrtr_pre2post.MrtrPre2PostInputIMEIFragment)
    fun inject(fragment: th.co.fensalia.android.dtacone.view.fragment.mrtr_pre2post.MrtrPre2PostInputSubscriberFragment)
    fun inject(fragment: th.co.fensalia.android.dtacone.view.fragment.mrtr_pre2post.MrtrPre2PostMailingFragment)
    fun inject(fragment: th.co.fensalia.android.dtacone.view.fragment.mrtr_pre2post.MrtrPre2PostOTPFragment)
    fun inject(fragment: th.co.fensalia.android.dtacone.view.fragment.mrtr_pre2post.MrtrPre2PostRecommendedPackageFragment)
    fun inject(fragment: th.co.fensalia.android.dtacone.view.fragment.mrtr_pre2post.MrtrPre2PostScanIMEIFragment)
    fun inject(fragment: th.co.fensalia.android.dtacone.view.fragment.mrtr_pre2post.MrtrPre2PostSmartCardFragment)
    fun inject(fragment: th.co.fensalia.android.dtacone.view.fragment.mrtr_pre2post.MrtrPre2PostSummaryFragment)
    /**
     * Its injector sets facePresenter, cameraPermissionPresenter and
     * saveBitmapWithWaterMarkPresenter.
     */
    fun inject(fragment: th.co.fensalia.android.dtacone.view.fragment.mrtr_pre2post.camera.MrtrPre2PostCameraCustomerFragment)
    fun inject(fragment: th.co.fensalia.android.dtacone.view.fragment.mrtr_pre2post.camera.MrtrPre2PostPreviewImageFragment)
    fun inject(fragment: th.co.fensalia.android.dtacone.view.fragment.mrtr_pre2post.camera.MrtrPre2PostReferencePreviewFragment)
    fun inject(fragment: th.co.fensalia.android.dtacone.view.fragment.mrtr_pre2post.camera.MrtrPre2PostTakeReferenceDocFragment)
    /**
     * From here on the parameter types are in this file's own package.
     */
    fun inject(fragment: unnamed.CameraFaceCaptureFragment)
    fun inject(fragment: unnamed.IdCardRegistrationFragment)
    /**
     * A postpaid screen also taken here; its injector sets threadService, viewModelFactory and
     * postpaidPackageSetFactory.
     */
    fun inject(fragment: unnamed.MrtrPostpaidPackageFragment)
    fun inject(fragment: unnamed.MrtrPre2PostFormFragment)
    fun inject(fragment: unnamed.MrtrPre2PostInputOtherCardFragment)
    fun inject(fragment: unnamed.PackageListFragment)
}

/** The name the consent, OTP, reference-document and slide-image screens ask Injector for it by. */
typealias ComponentInterface = MrtrPre2PostComponent
