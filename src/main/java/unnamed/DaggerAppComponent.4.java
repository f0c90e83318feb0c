package unnamed;

import android.app.Activity;
import android.view.inputmethod.InputMethodManager;
import com.squareup.sqlbrite.BriteDatabase;

import org.json.JSONObject;
import th.co.fensalia.android.dtacone.presenter.address.QueryAddressPresenter;
import th.co.fensalia.android.dtacone.presenter.runtime_permission.CameraPermissionPresenter;
import th.co.fensalia.android.dtacone.view.activity.mrtr_pre2post.MrtrPre2PostActivity;
import th.co.fensalia.android.dtacone.view.fragment.mrtr_pre2post.MrtrPre2PostAllPackageUserLanFragment;
import th.co.fensalia.android.dtacone.view.fragment.mrtr_pre2post.MrtrPre2PostChooseContractFragment;
import th.co.fensalia.android.dtacone.view.fragment.mrtr_pre2post.MrtrPre2PostChooseWithDeviceFragment;
import th.co.fensalia.android.dtacone.view.fragment.mrtr_pre2post.MrtrPre2PostConsentNonTelcoFragment;
import th.co.fensalia.android.dtacone.view.fragment.mrtr_pre2post.MrtrPre2PostConsentTelcoFragment;
import th.co.fensalia.android.dtacone.view.fragment.mrtr_pre2post.MrtrPre2PostFaceRecognitionFragment;
import th.co.fensalia.android.dtacone.view.fragment.mrtr_pre2post.MrtrPre2PostInputIMEIFragment;
import th.co.fensalia.android.dtacone.view.fragment.mrtr_pre2post.MrtrPre2PostInputSubscriberFragment;
import th.co.fensalia.android.dtacone.view.fragment.mrtr_pre2post.MrtrPre2PostMailingFragment;
import th.co.fensalia.android.dtacone.view.fragment.mrtr_pre2post.MrtrPre2PostOTPFragment;
import th.co.fensalia.android.dtacone.view.fragment.mrtr_pre2post.MrtrPre2PostRecommendedPackageFragment;
import th.co.fensalia.android.dtacone.view.fragment.mrtr_pre2post.MrtrPre2PostScanIMEIFragment;
import th.co.fensalia.android.dtacone.view.fragment.mrtr_pre2post.MrtrPre2PostSmartCardFragment;
import th.co.fensalia.android.dtacone.view.fragment.mrtr_pre2post.MrtrPre2PostSummaryFragment;
import th.co.fensalia.android.dtacone.view.fragment.mrtr_pre2post.camera.MrtrPre2PostCameraCustomerFragment;
import th.co.fensalia.android.dtacone.view.fragment.mrtr_pre2post.camera.MrtrPre2PostPreviewImageFragment;
import th.co.fensalia.android.dtacone.view.fragment.mrtr_pre2post.camera.MrtrPre2PostReferencePreviewFragment;
import th.co.fensalia.android.dtacone.view.fragment.mrtr_pre2post.camera.MrtrPre2PostTakeReferenceDocFragment;
import th.co.fensalia.android.dtacone.view.fragment.slide_image.SlideImageFragment;
import th.co.fensalia.android.dtacone.widget.dialog.address.AddressDialogFragment;
import th.co.fensalia.android.dtacone.widget.dialog.address.MrtrAddressDialogFragment;

/**
 * Outer container for the MRTR pre-to-post component implementation; it keeps no state of its own.
 */
public final class DaggerAppComponent {

  // Members injection for the MRTR prepaid-to-postpaid screens.
  public static final class MrtrPre2PostComponentImpl implements MrtrPre2PostComponent {
    /**
     * These are the providers owned by this component. Each use calls get() again, so whether two
     * screens see the same object depends on how each provider is bound, not on this class.
     */
    public Provider<Activity> activityProvider;

    /**
     * Read both by the activity's base injection and by MixpanelPostpaidPresenter, each with its
     * own get() call.
     */
    public Provider<JSONObject> jsonObjectProvider;

    /**
     * Feeds the error service into every PrePostViewModelFactory built by
     * prePostViewModelFactory().
     */
    public Provider<ErrorService> errorServiceProvider;

    public Provider<ActivityHelper> activityHelperProvider;

    /**
     * Read only by cameraPermissionPresenter(), once for each presenter it builds.
     */
    public Provider<PermissionHelper> permissionHelperProvider;

    /**
     * This is kept apart from errorServiceProvider. Only QueryAddressPresenter takes it, so
     * address lookups report through a different error service than the view models do.
     */
    public Provider<AddressErrorService> addressErrorServiceProvider;

    public final MrtrPre2PostComponentImpl mrtrPre2PostComponentImpl = this;

    /**
     * Every AppComponent.get…Provider lookup in this class passes this reference. It must point at
     * the parent component before any inject method or factory method here is called.
     */
    public final AppComponent component;

    /**
     * Interface hooks like this one forward to the matching inject method and drop its return
     * value. The inject methods return the same fragment they were given.
     */
    @Override
    public void onScanIMEIInjection(MrtrPre2PostScanIMEIFragment fragment) {
      injectScanImeiFragment(fragment);
    }

    /**
     * This dialog skips the BaseFragmentInjector steps that every other fragment here receives. It
     * gets only an address repository and a query-address presenter. Both are newly built and read
     * the same BriteDatabase, LanguageService and IoThreadService bindings.
     */
    public final MrtrAddressDialogFragment injectMrtrAddressDialogFragment(MrtrAddressDialogFragment fragment) {
      AddressDialogInjector.injectAddressRepository(fragment, addressRepository());
      AddressDialogInjector.injectQueryAddressPresenter(fragment, queryAddressPresenter());
      return fragment;
    }

    /**
     * Base-activity fields are set first, then the pre/post fields. locationTracker() builds a new
     * tracker on each injection, so a recreated activity never reuses the old one. TemporaryCache
     * is looked up twice, once inside the tracker and once for the activity field.
     */
    public final MrtrPre2PostActivity injectMrtrPre2PostActivity(MrtrPre2PostActivity activity) {
      BaseActivityInjector.injectLocationTracker(activity, locationTracker());
      BaseActivityInjector.injectLanguageService(activity, (LanguageService) AppComponent.getLanguageServiceProvider(component).get());
      BaseActivityInjector.injectFeatureHandler(activity, (FeatureHandler) AppComponent.getFeatureHandlerProvider(component).get());
      BaseActivityInjector.injectJsonObject(activity, jsonObjectProvider.get());
      PrePostActivityInjector.injectTemporaryCache(activity, (TemporaryCache) AppComponent.getTemporaryCacheProvider(component).get());
      PrePostActivityInjector.injectViewModelFactory(activity, prePostViewModelFactory());
      return activity;
    }

    @Override
    public void onSmartCardInjection(MrtrPre2PostSmartCardFragment fragment) {
      injectSmartCardFragment(fragment);
    }

    /**
     * Besides the view-model factory, this screen gets a ThreadService and a new PackageSetFactory
     * built on the IO-thread service.
     */
    public final MrtrPostpaidPackageFragment injectPostpaidPackageFragment(MrtrPostpaidPackageFragment fragment) {
      // The casts after get() are checked only at run time, because these AppComponent accessors
      // hand back providers whose element type is not known at this point. If a binding ever
      // supplies another type, this line throws ClassCastException while the fragment is being
      // injected, not when the code is compiled. The same holds for every cast lookup in this
      // class.
      BaseFragmentInjector.injectInputMethodManager(fragment, (InputMethodManager) AppComponent.getInputMethodManagerProvider(component).get());
      BaseFragmentInjector.injectAccountManager(fragment, (AccountManager) AppComponent.getAccountManagerProvider(component).get());
      BaseFragmentInjector.injectAppConfig(fragment, (AppConfig) AppComponent.getAppConfigProvider(component).get());
      BaseFragmentInjector.injectFeatureHandler(fragment, (FeatureHandler) AppComponent.getFeatureHandlerProvider(component).get());
      BaseFragmentInjector.injectCustomTabsOpener(fragment, (CustomTabsOpener) AppComponent.getCustomTabsOpenerProvider(component).get());
      PackageFragmentInjector.injectThreadService(fragment, (ThreadService) AppComponent.getThreadServiceProvider(component).get());
      PackageFragmentInjector.injectViewModelFactory(fragment, prePostViewModelFactory());
      PackageFragmentInjector.injectPackageSetFactory(fragment, packageSetFactory());
      return fragment;
    }

    @Override
    public void onChooseWithDeviceInjection(MrtrPre2PostChooseWithDeviceFragment fragment) {
      injectChooseWithDeviceFragment(fragment);
    }

    public final MrtrPre2PostAllPackageUserLanFragment injectAllPackageUserLanFragment(MrtrPre2PostAllPackageUserLanFragment fragment) {
      BaseFragmentInjector.injectInputMethodManager(fragment, (InputMethodManager) AppComponent.getInputMethodManagerProvider(component).get());
      BaseFragmentInjector.injectAccountManager(fragment, (AccountManager) AppComponent.getAccountManagerProvider(component).get());
      BaseFragmentInjector.injectAppConfig(fragment, (AppConfig) AppComponent.getAppConfigProvider(component).get());
      BaseFragmentInjector.injectFeatureHandler(fragment, (FeatureHandler) AppComponent.getFeatureHandlerProvider(component).get());
      BaseFragmentInjector.injectCustomTabsOpener(fragment, (CustomTabsOpener) AppComponent.getCustomTabsOpenerProvider(component).get());
      AllPackageUserLanFragmentInjector.injectViewModelFactory(fragment, prePostViewModelFactory());
      return fragment;
    }

    /**
     * The face, camera-permission and watermark presenters are created for this fragment only.
     * Nothing here shares state with the face-capture or preview screens through these presenters.
     */
    public final MrtrPre2PostCameraCustomerFragment injectCameraCustomerFragment(MrtrPre2PostCameraCustomerFragment fragment) {
      BaseFragmentInjector.injectInputMethodManager(fragment, (InputMethodManager) AppComponent.getInputMethodManagerProvider(component).get());
      BaseFragmentInjector.injectAccountManager(fragment, (AccountManager) AppComponent.getAccountManagerProvider(component).get());
      BaseFragmentInjector.injectAppConfig(fragment, (AppConfig) AppComponent.getAppConfigProvider(component).get());
      BaseFragmentInjector.injectFeatureHandler(fragment, (FeatureHandler) AppComponent.getFeatureHandlerProvider(component).get());
      BaseFragmentInjector.injectCustomTabsOpener(fragment, (CustomTabsOpener) AppComponent.getCustomTabsOpenerProvider(component).get());
      CameraCustomerFragmentInjector.injectFacePresenter(fragment, facePresenter());
      CameraCustomerFragmentInjector.injectCameraPermissionPresenter(fragment, cameraPermissionPresenter());
      CameraCustomerFragmentInjector.injectWatermarkPresenter(fragment, watermarkPresenter());
      return fragment;
    }

    @Override
    public void onInputSubscriberInjection(MrtrPre2PostInputSubscriberFragment fragment) {
      injectInputSubscriberFragment(fragment);
    }

    @Override
    public void onAllPackageUserLanInjection(MrtrPre2PostAllPackageUserLanFragment fragment) {
      injectAllPackageUserLanFragment(fragment);
    }

    /**
     * Wired like the camera-customer screen but without a watermark presenter.
     */
    public final CameraFaceCaptureFragment injectCameraFaceCaptureFragment(CameraFaceCaptureFragment fragment) {
      BaseFragmentInjector.injectInputMethodManager(fragment, (InputMethodManager) AppComponent.getInputMethodManagerProvider(component).get());
      BaseFragmentInjector.injectAccountManager(fragment, (AccountManager) AppComponent.getAccountManagerProvider(component).get());
      BaseFragmentInjector.injectAppConfig(fragment, (AppConfig) AppComponent.getAppConfigProvider(component).get());
      BaseFragmentInjector.injectFeatureHandler(fragment, (FeatureHandler) AppComponent.getFeatureHandlerProvider(component).get());
      BaseFragmentInjector.injectCustomTabsOpener(fragment, (CustomTabsOpener) AppComponent.getCustomTabsOpenerProvider(component).get());
      CameraFaceCaptureFragmentInjector.injectFacePresenter(fragment, facePresenter());
      CameraFaceCaptureFragmentInjector.injectCameraPermissionPresenter(fragment, cameraPermissionPresenter());
      return fragment;
    }

    public final MrtrPre2PostChooseContractFragment injectChooseContractFragment(MrtrPre2PostChooseContractFragment fragment) {
      BaseFragmentInjector.injectInputMethodManager(fragment, (InputMethodManager) AppComponent.getInputMethodManagerProvider(component).get());
      BaseFragmentInjector.injectAccountManager(fragment, (AccountManager) AppComponent.getAccountManagerProvider(component).get());
      BaseFragmentInjector.injectAppConfig(fragment, (AppConfig) AppComponent.getAppConfigProvider(component).get());
      BaseFragmentInjector.injectFeatureHandler(fragment, (FeatureHandler) AppComponent.getFeatureHandlerProvider(component).get());
      BaseFragmentInjector.injectCustomTabsOpener(fragment, (CustomTabsOpener) AppComponent.getCustomTabsOpenerProvider(component).get());
      ChooseContractFragmentInjector.injectViewModelFactory(fragment, prePostViewModelFactory());
      return fragment;
    }

    @Override
    public void onCameraFaceCaptureInjection(CameraFaceCaptureFragment fragment) {
      injectCameraFaceCaptureFragment(fragment);
    }

    public final MrtrPre2PostChooseWithDeviceFragment injectChooseWithDeviceFragment(MrtrPre2PostChooseWithDeviceFragment fragment) {
      BaseFragmentInjector.injectInputMethodManager(fragment, (InputMethodManager) AppComponent.getInputMethodManagerProvider(component).get());
      BaseFragmentInjector.injectAccountManager(fragment, (AccountManager) AppComponent.getAccountManagerProvider(component).get());
      BaseFragmentInjector.injectAppConfig(fragment, (AppConfig) AppComponent.getAppConfigProvider(component).get());
      BaseFragmentInjector.injectFeatureHandler(fragment, (FeatureHandler) AppComponent.getFeatureHandlerProvider(component).get());
      BaseFragmentInjector.injectCustomTabsOpener(fragment, (CustomTabsOpener) AppComponent.getCustomTabsOpenerProvider(component).get());
      ChooseWithDeviceFragmentInjector.injectViewModelFactory(fragment, prePostViewModelFactory());
      return fragment;
    }

    @Override
    public void onMailingInjection(MrtrPre2PostMailingFragment fragment) {
      injectMailingFragment(fragment);
    }

    @Override
    public void onRecommendedPackageInjection(MrtrPre2PostRecommendedPackageFragment fragment) {
      injectRecommendedPackageFragment(fragment);
    }

    /**
     * Wired identically to the telco consent screen below: a consent presenter plus the view-model
     * factory.
     */
    public final MrtrPre2PostConsentNonTelcoFragment injectConsentNonTelcoFragment(MrtrPre2PostConsentNonTelcoFragment fragment) {
      BaseFragmentInjector.injectInputMethodManager(fragment, (InputMethodManager) AppComponent.getInputMethodManagerProvider(component).get());
      BaseFragmentInjector.injectAccountManager(fragment, (AccountManager) AppComponent.getAccountManagerProvider(component).get());
      BaseFragmentInjector.injectAppConfig(fragment, (AppConfig) AppComponent.getAppConfigProvider(component).get());
      BaseFragmentInjector.injectFeatureHandler(fragment, (FeatureHandler) AppComponent.getFeatureHandlerProvider(component).get());
      BaseFragmentInjector.injectCustomTabsOpener(fragment, (CustomTabsOpener) AppComponent.getCustomTabsOpenerProvider(component).get());
      ConsentNonTelcoFragmentInjector.injectConsentPresenter(fragment, consentPresenter());
      ConsentNonTelcoFragmentInjector.injectViewModelFactory(fragment, prePostViewModelFactory());
      return fragment;
    }

    /**
     * Same dependency set as the non-telco consent screen.
     */
    public final MrtrPre2PostConsentTelcoFragment injectConsentTelcoFragment(MrtrPre2PostConsentTelcoFragment fragment) {
      BaseFragmentInjector.injectInputMethodManager(fragment, (InputMethodManager) AppComponent.getInputMethodManagerProvider(component).get());
      BaseFragmentInjector.injectAccountManager(fragment, (AccountManager) AppComponent.getAccountManagerProvider(component).get());
      BaseFragmentInjector.injectAppConfig(fragment, (AppConfig) AppComponent.getAppConfigProvider(component).get());
      BaseFragmentInjector.injectFeatureHandler(fragment, (FeatureHandler) AppComponent.getFeatureHandlerProvider(component).get());
      BaseFragmentInjector.injectCustomTabsOpener(fragment, (CustomTabsOpener) AppComponent.getCustomTabsOpenerProvider(component).get());
      ConsentTelcoFragmentInjector.injectConsentPresenter(fragment, consentPresenter());
      ConsentTelcoFragmentInjector.injectViewModelFactory(fragment, prePostViewModelFactory());
      return fragment;
    }

    /**
     * Uses LoadPreviewImageViewModelFactory in place of the PrePostViewModelFactory most screens
     * get. FileUtil comes straight from the application component.
     */
    public final MrtrPre2PostFaceRecognitionFragment injectFaceRecognitionFragment(MrtrPre2PostFaceRecognitionFragment fragment) {
      BaseFragmentInjector.injectInputMethodManager(fragment, (InputMethodManager) AppComponent.getInputMethodManagerProvider(component).get());
      BaseFragmentInjector.injectAccountManager(fragment, (AccountManager) AppComponent.getAccountManagerProvider(component).get());
      BaseFragmentInjector.injectAppConfig(fragment, (AppConfig) AppComponent.getAppConfigProvider(component).get());
      BaseFragmentInjector.injectFeatureHandler(fragment, (FeatureHandler) AppComponent.getFeatureHandlerProvider(component).get());
      BaseFragmentInjector.injectCustomTabsOpener(fragment, (CustomTabsOpener) AppComponent.getCustomTabsOpenerProvider(component).get());
      FaceRecognitionFragmentInjector.injectVerifyPasswordPresenter(fragment, verifyPasswordPresenter());
      FaceRecognitionFragmentInjector.injectFaceVerificationUseCase(fragment, faceVerificationUseCase());
      FaceRecognitionFragmentInjector.injectPreviewImageViewModelFactory(fragment, loadPreviewImageViewModelFactory());
      FaceRecognitionFragmentInjector.injectDeleteBitmapPresenter(fragment, deleteBitmapPresenter());
      FaceRecognitionFragmentInjector.injectFileUtil(fragment, (FileUtil) AppComponent.getFileUtilProvider(component).get());
      return fragment;
    }

    /**
     * The card reader is taken directly from the application component, while the card-info
     * presenter and view-model factory come from this component.
     */
    public final MrtrPre2PostFormFragment injectFormFragment(MrtrPre2PostFormFragment fragment) {
      BaseFragmentInjector.injectInputMethodManager(fragment, (InputMethodManager) AppComponent.getInputMethodManagerProvider(component).get());
      BaseFragmentInjector.injectAccountManager(fragment, (AccountManager) AppComponent.getAccountManagerProvider(component).get());
      BaseFragmentInjector.injectAppConfig(fragment, (AppConfig) AppComponent.getAppConfigProvider(component).get());
      BaseFragmentInjector.injectFeatureHandler(fragment, (FeatureHandler) AppComponent.getFeatureHandlerProvider(component).get());
      BaseFragmentInjector.injectCustomTabsOpener(fragment, (CustomTabsOpener) AppComponent.getCustomTabsOpenerProvider(component).get());
      FormFragmentInjector.injectCardInfoPresenter(fragment, cardInfoPresenter());
      FormFragmentInjector.injectCardReader(fragment, (CardReaderService) AppComponent.getCardReaderServiceProvider(component).get());
      FormFragmentInjector.injectViewModelFactory(fragment, prePostViewModelFactory());
      return fragment;
    }

    @Override
    public void onPreviewImageInjection(MrtrPre2PostPreviewImageFragment fragment) {
      injectPreviewImageFragment(fragment);
    }

    public final IdCardRegistrationFragment injectIdCardRegistrationFragment(IdCardRegistrationFragment fragment) {
      BaseFragmentInjector.injectInputMethodManager(fragment, (InputMethodManager) AppComponent.getInputMethodManagerProvider(component).get());
      BaseFragmentInjector.injectAccountManager(fragment, (AccountManager) AppComponent.getAccountManagerProvider(component).get());
      BaseFragmentInjector.injectAppConfig(fragment, (AppConfig) AppComponent.getAppConfigProvider(component).get());
      BaseFragmentInjector.injectFeatureHandler(fragment, (FeatureHandler) AppComponent.getFeatureHandlerProvider(component).get());
      BaseFragmentInjector.injectCustomTabsOpener(fragment, (CustomTabsOpener) AppComponent.getCustomTabsOpenerProvider(component).get());
      IdCardRegistrationFragmentInjector.injectFileUtil(fragment, (FileUtil) AppComponent.getFileUtilProvider(component).get());
      IdCardRegistrationFragmentInjector.injectViewModelFactory(fragment, prePostViewModelFactory());
      return fragment;
    }

    public final MrtrPre2PostInputIMEIFragment injectInputImeiFragment(MrtrPre2PostInputIMEIFragment fragment) {
      BaseFragmentInjector.injectInputMethodManager(fragment, (InputMethodManager) AppComponent.getInputMethodManagerProvider(component).get());
      BaseFragmentInjector.injectAccountManager(fragment, (AccountManager) AppComponent.getAccountManagerProvider(component).get());
      BaseFragmentInjector.injectAppConfig(fragment, (AppConfig) AppComponent.getAppConfigProvider(component).get());
      BaseFragmentInjector.injectFeatureHandler(fragment, (FeatureHandler) AppComponent.getFeatureHandlerProvider(component).get());
      BaseFragmentInjector.injectCustomTabsOpener(fragment, (CustomTabsOpener) AppComponent.getCustomTabsOpenerProvider(component).get());
      InputIMEIFragmentInjector.injectViewModelFactory(fragment, prePostViewModelFactory());
      return fragment;
    }

    public final MrtrPre2PostInputSubscriberFragment injectInputSubscriberFragment(MrtrPre2PostInputSubscriberFragment fragment) {
      BaseFragmentInjector.injectInputMethodManager(fragment, (InputMethodManager) AppComponent.getInputMethodManagerProvider(component).get());
      BaseFragmentInjector.injectAccountManager(fragment, (AccountManager) AppComponent.getAccountManagerProvider(component).get());
      BaseFragmentInjector.injectAppConfig(fragment, (AppConfig) AppComponent.getAppConfigProvider(component).get());
      BaseFragmentInjector.injectFeatureHandler(fragment, (FeatureHandler) AppComponent.getFeatureHandlerProvider(component).get());
      BaseFragmentInjector.injectCustomTabsOpener(fragment, (CustomTabsOpener) AppComponent.getCustomTabsOpenerProvider(component).get());
      InputSubscriberFragmentInjector.injectViewModelFactory(fragment, prePostViewModelFactory());
      return fragment;
    }

    @Override
    public void onConsentNonTelcoInjection(MrtrPre2PostConsentNonTelcoFragment fragment) {
      injectConsentNonTelcoFragment(fragment);
    }

    public final MrtrPre2PostMailingFragment injectMailingFragment(MrtrPre2PostMailingFragment fragment) {
      BaseFragmentInjector.injectInputMethodManager(fragment, (InputMethodManager) AppComponent.getInputMethodManagerProvider(component).get());
      BaseFragmentInjector.injectAccountManager(fragment, (AccountManager) AppComponent.getAccountManagerProvider(component).get());
      BaseFragmentInjector.injectAppConfig(fragment, (AppConfig) AppComponent.getAppConfigProvider(component).get());
      BaseFragmentInjector.injectFeatureHandler(fragment, (FeatureHandler) AppComponent.getFeatureHandlerProvider(component).get());
      BaseFragmentInjector.injectCustomTabsOpener(fragment, (CustomTabsOpener) AppComponent.getCustomTabsOpenerProvider(component).get());
      MailingFragmentInjector.injectQueryAddressPresenter(fragment, queryAddressPresenter());
      return fragment;
    }

    public final MrtrPre2PostOTPFragment injectOtpFragment(MrtrPre2PostOTPFragment fragment) {
      BaseFragmentInjector.injectInputMethodManager(fragment, (InputMethodManager) AppComponent.getInputMethodManagerProvider(component).get());
      BaseFragmentInjector.injectAccountManager(fragment, (AccountManager) AppComponent.getAccountManagerProvider(component).get());
      BaseFragmentInjector.injectAppConfig(fragment, (AppConfig) AppComponent.getAppConfigProvider(component).get());
      BaseFragmentInjector.injectFeatureHandler(fragment, (FeatureHandler) AppComponent.getFeatureHandlerProvider(component).get());
      BaseFragmentInjector.injectCustomTabsOpener(fragment, (CustomTabsOpener) AppComponent.getCustomTabsOpenerProvider(component).get());
      // Besides the base-class field, the OTP fragment gets a second InputMethodManager through
      // its own injector. The two values come from separate get() calls on the same provider, so
      // they are the same object only if that provider hands out one shared instance.
      OtpFragmentInjector.injectInputMethodManager(fragment, (InputMethodManager) AppComponent.getInputMethodManagerProvider(component).get());
      OtpFragmentInjector.injectViewModelFactory(fragment, prePostViewModelFactory());
      return fragment;
    }

    public final MrtrPre2PostFileFragment injectFileFragment(MrtrPre2PostFileFragment fragment) {
      BaseFragmentInjector.injectInputMethodManager(fragment, (InputMethodManager) AppComponent.getInputMethodManagerProvider(component).get());
      BaseFragmentInjector.injectAccountManager(fragment, (AccountManager) AppComponent.getAccountManagerProvider(component).get());
      BaseFragmentInjector.injectAppConfig(fragment, (AppConfig) AppComponent.getAppConfigProvider(component).get());
      BaseFragmentInjector.injectFeatureHandler(fragment, (FeatureHandler) AppComponent.getFeatureHandlerProvider(component).get());
      BaseFragmentInjector.injectCustomTabsOpener(fragment, (CustomTabsOpener) AppComponent.getCustomTabsOpenerProvider(component).get());
      FileFragmentInjector.injectFileUtil(fragment, (FileUtil) AppComponent.getFileUtilProvider(component).get());
      FileFragmentInjector.injectViewModelFactory(fragment, prePostViewModelFactory());
      return fragment;
    }

    @Override
    public void onPostpaidPackageInjection(MrtrPostpaidPackageFragment fragment) {
      injectPostpaidPackageFragment(fragment);
    }

    @Override
    public void onFaceRecognitionInjection(MrtrPre2PostFaceRecognitionFragment fragment) {
      injectFaceRecognitionFragment(fragment);
    }

    /**
     * Only the five base-fragment dependencies; this screen receives nothing of its own here.
     */
    public final PackageListFragment injectPackageListFragment(PackageListFragment fragment) {
      BaseFragmentInjector.injectInputMethodManager(fragment, (InputMethodManager) AppComponent.getInputMethodManagerProvider(component).get());
      BaseFragmentInjector.injectAccountManager(fragment, (AccountManager) AppComponent.getAccountManagerProvider(component).get());
      BaseFragmentInjector.injectAppConfig(fragment, (AppConfig) AppComponent.getAppConfigProvider(component).get());
      BaseFragmentInjector.injectFeatureHandler(fragment, (FeatureHandler) AppComponent.getFeatureHandlerProvider(component).get());
      BaseFragmentInjector.injectCustomTabsOpener(fragment, (CustomTabsOpener) AppComponent.getCustomTabsOpenerProvider(component).get());
      return fragment;
    }

    @Override
    public void onSlideImageInjection(SlideImageFragment fragment) {
      injectSlideImageFragment(fragment);
    }

    /**
     * This screen receives both view-model factories and a watermark presenter.
     * watermarkPresenter() builds a new object per call, so this presenter is not the one held by
     * the camera-customer screen.
     */
    public final MrtrPre2PostPreviewImageFragment injectPreviewImageFragment(MrtrPre2PostPreviewImageFragment fragment) {
      BaseFragmentInjector.injectInputMethodManager(fragment, (InputMethodManager) AppComponent.getInputMethodManagerProvider(component).get());
      BaseFragmentInjector.injectAccountManager(fragment, (AccountManager) AppComponent.getAccountManagerProvider(component).get());
      BaseFragmentInjector.injectAppConfig(fragment, (AppConfig) AppComponent.getAppConfigProvider(component).get());
      BaseFragmentInjector.injectFeatureHandler(fragment, (FeatureHandler) AppComponent.getFeatureHandlerProvider(component).get());
      BaseFragmentInjector.injectCustomTabsOpener(fragment, (CustomTabsOpener) AppComponent.getCustomTabsOpenerProvider(component).get());
      PreviewImageFragmentInjector.injectViewModelFactory(fragment, prePostViewModelFactory());
      PreviewImageFragmentInjector.injectPreviewImageViewModelFactory(fragment, loadPreviewImageViewModelFactory());
      PreviewImageFragmentInjector.injectWatermarkPresenter(fragment, watermarkPresenter());
      return fragment;
    }

    /**
     * The plain address dialog goes through its own inject method, separate from the MRTR address
     * dialog handled by onMrtrAddressDialogInjection.
     */
    @Override
    public void onAddressDialogInjection(AddressDialogFragment fragment) {
      injectAddressDialogFragment(fragment);
    }

    @Override
    public void onInputIMEIInjection(MrtrPre2PostInputIMEIFragment fragment) {
      injectInputImeiFragment(fragment);
    }

    public final MrtrPre2PostRecommendedPackageFragment injectRecommendedPackageFragment(MrtrPre2PostRecommendedPackageFragment fragment) {
      BaseFragmentInjector.injectInputMethodManager(fragment, (InputMethodManager) AppComponent.getInputMethodManagerProvider(component).get());
      BaseFragmentInjector.injectAccountManager(fragment, (AccountManager) AppComponent.getAccountManagerProvider(component).get());
      BaseFragmentInjector.injectAppConfig(fragment, (AppConfig) AppComponent.getAppConfigProvider(component).get());
      BaseFragmentInjector.injectFeatureHandler(fragment, (FeatureHandler) AppComponent.getFeatureHandlerProvider(component).get());
      BaseFragmentInjector.injectCustomTabsOpener(fragment, (CustomTabsOpener) AppComponent.getCustomTabsOpenerProvider(component).get());
      RecommendedPackageFragmentInjector.injectViewModelFactory(fragment, prePostViewModelFactory());
      return fragment;
    }

    @Override
    public void onMrtrAddressDialogInjection(MrtrAddressDialogFragment fragment) {
      injectMrtrAddressDialogFragment(fragment);
    }

    /**
     * The save-bitmap presenter is a fresh instance, distinct from the one given to the smart-card
     * screen.
     */
    public final MrtrPre2PostReferencePreviewFragment injectReferencePreviewFragment(MrtrPre2PostReferencePreviewFragment fragment) {
      BaseFragmentInjector.injectInputMethodManager(fragment, (InputMethodManager) AppComponent.getInputMethodManagerProvider(component).get());
      BaseFragmentInjector.injectAccountManager(fragment, (AccountManager) AppComponent.getAccountManagerProvider(component).get());
      BaseFragmentInjector.injectAppConfig(fragment, (AppConfig) AppComponent.getAppConfigProvider(component).get());
      BaseFragmentInjector.injectFeatureHandler(fragment, (FeatureHandler) AppComponent.getFeatureHandlerProvider(component).get());
      BaseFragmentInjector.injectCustomTabsOpener(fragment, (CustomTabsOpener) AppComponent.getCustomTabsOpenerProvider(component).get());
      ReferencePreviewFragmentInjector.injectReferenceImagePresenter(fragment, referenceImagePresenter());
      ReferencePreviewFragmentInjector.injectMergeImagePresenter(fragment, mergeImagePresenter());
      ReferencePreviewFragmentInjector.injectViewModelFactory(fragment, prePostViewModelFactory());
      ReferencePreviewFragmentInjector.injectSaveBitmapPresenter(fragment, saveBitmapPresenter());
      return fragment;
    }

    @Override
    public void onPackageListInjection(PackageListFragment fragment) {
      injectPackageListFragment(fragment);
    }

    public final MrtrPre2PostScanIMEIFragment injectScanImeiFragment(MrtrPre2PostScanIMEIFragment fragment) {
      BaseFragmentInjector.injectInputMethodManager(fragment, (InputMethodManager) AppComponent.getInputMethodManagerProvider(component).get());
      BaseFragmentInjector.injectAccountManager(fragment, (AccountManager) AppComponent.getAccountManagerProvider(component).get());
      BaseFragmentInjector.injectAppConfig(fragment, (AppConfig) AppComponent.getAppConfigProvider(component).get());
      BaseFragmentInjector.injectFeatureHandler(fragment, (FeatureHandler) AppComponent.getFeatureHandlerProvider(component).get());
      BaseFragmentInjector.injectCustomTabsOpener(fragment, (CustomTabsOpener) AppComponent.getCustomTabsOpenerProvider(component).get());
      ScanImeiFragmentInjector.injectCameraPermissionPresenter(fragment, cameraPermissionPresenter());
      ScanImeiFragmentInjector.injectViewModelFactory(fragment, prePostViewModelFactory());
      return fragment;
    }

    /**
     * This screen has the widest set of dependencies here. The delete-bitmap and save-bitmap
     * presenters are built for this injection alone and are not shared with the reference-preview
     * or face-recognition screens.
     */
    public final MrtrPre2PostSmartCardFragment injectSmartCardFragment(MrtrPre2PostSmartCardFragment fragment) {
      BaseFragmentInjector.injectInputMethodManager(fragment, (InputMethodManager) AppComponent.getInputMethodManagerProvider(component).get());
      BaseFragmentInjector.injectAccountManager(fragment, (AccountManager) AppComponent.getAccountManagerProvider(component).get());
      BaseFragmentInjector.injectAppConfig(fragment, (AppConfig) AppComponent.getAppConfigProvider(component).get());
      BaseFragmentInjector.injectFeatureHandler(fragment, (FeatureHandler) AppComponent.getFeatureHandlerProvider(component).get());
      BaseFragmentInjector.injectCustomTabsOpener(fragment, (CustomTabsOpener) AppComponent.getCustomTabsOpenerProvider(component).get());
      SmartCardFragmentInjector.injectFileUtil(fragment, (FileUtil) AppComponent.getFileUtilProvider(component).get());
      SmartCardFragmentInjector.injectCardReaderPresenter(fragment, cardReaderPresenter());
      SmartCardFragmentInjector.injectMixpanelPresenter(fragment, mixpanelPostpaidPresenter());
      SmartCardFragmentInjector.injectDeleteBitmapPresenter(fragment, deleteBitmapPresenter());
      SmartCardFragmentInjector.injectSaveBitmapPresenter(fragment, saveBitmapPresenter());
      SmartCardFragmentInjector.injectViewModelFactory(fragment, prePostViewModelFactory());
      return fragment;
    }

    @Override
    public void onChooseContractInjection(MrtrPre2PostChooseContractFragment fragment) {
      injectChooseContractFragment(fragment);
    }

    /**
     * Like PackageListFragment, this receives only the base-fragment dependencies.
     */
    public final SimpleStepFragment injectSimpleStepFragment(SimpleStepFragment fragment) {
      BaseFragmentInjector.injectInputMethodManager(fragment, (InputMethodManager) AppComponent.getInputMethodManagerProvider(component).get());
      BaseFragmentInjector.injectAccountManager(fragment, (AccountManager) AppComponent.getAccountManagerProvider(component).get());
      BaseFragmentInjector.injectAppConfig(fragment, (AppConfig) AppComponent.getAppConfigProvider(component).get());
      BaseFragmentInjector.injectFeatureHandler(fragment, (FeatureHandler) AppComponent.getFeatureHandlerProvider(component).get());
      BaseFragmentInjector.injectCustomTabsOpener(fragment, (CustomTabsOpener) AppComponent.getCustomTabsOpenerProvider(component).get());
      return fragment;
    }

    public final MrtrPre2PostSummaryFragment injectSummaryFragment(MrtrPre2PostSummaryFragment fragment) {
      BaseFragmentInjector.injectInputMethodManager(fragment, (InputMethodManager) AppComponent.getInputMethodManagerProvider(component).get());
      BaseFragmentInjector.injectAccountManager(fragment, (AccountManager) AppComponent.getAccountManagerProvider(component).get());
      BaseFragmentInjector.injectAppConfig(fragment, (AppConfig) AppComponent.getAppConfigProvider(component).get());
      BaseFragmentInjector.injectFeatureHandler(fragment, (FeatureHandler) AppComponent.getFeatureHandlerProvider(component).get());
      BaseFragmentInjector.injectCustomTabsOpener(fragment, (CustomTabsOpener) AppComponent.getCustomTabsOpenerProvider(component).get());
      SummaryFragmentInjector.injectFileUtil(fragment, (FileUtil) AppComponent.getFileUtilProvider(component).get());
      SummaryFragmentInjector.injectConsentPresenter(fragment, consentPresenter());
      SummaryFragmentInjector.injectViewModelFactory(fragment, prePostViewModelFactory());
      return fragment;
    }

    @Override
    public void onCameraCustomerInjection(MrtrPre2PostCameraCustomerFragment fragment) {
      injectCameraCustomerFragment(fragment);
    }

    /**
     * The camera-permission and update-prepaid-camera presenters are both set before the fragment
     * is returned, each built for this call only.
     */
    public final MrtrPre2PostTakeReferenceDocFragment injectTakeReferenceDocFragment(MrtrPre2PostTakeReferenceDocFragment fragment) {
      BaseFragmentInjector.injectInputMethodManager(fragment, (InputMethodManager) AppComponent.getInputMethodManagerProvider(component).get());
      BaseFragmentInjector.injectAccountManager(fragment, (AccountManager) AppComponent.getAccountManagerProvider(component).get());
      BaseFragmentInjector.injectAppConfig(fragment, (AppConfig) AppComponent.getAppConfigProvider(component).get());
      BaseFragmentInjector.injectFeatureHandler(fragment, (FeatureHandler) AppComponent.getFeatureHandlerProvider(component).get());
      BaseFragmentInjector.injectCustomTabsOpener(fragment, (CustomTabsOpener) AppComponent.getCustomTabsOpenerProvider(component).get());
      TakeReferenceDocFragmentInjector.injectCameraPermissionPresenter(fragment, cameraPermissionPresenter());
      TakeReferenceDocFragmentInjector.injectViewModelFactory(fragment, prePostViewModelFactory());
      TakeReferenceDocFragmentInjector.injectUpdatePrepaidCameraPresenter(fragment, updatePrepaidCameraPresenter());
      return fragment;
    }

    @Override
    public void onSummaryInjection(MrtrPre2PostSummaryFragment fragment) {
      injectSummaryFragment(fragment);
    }

    /**
     * The slide presenter is built fresh, so each slide-image fragment gets its own.
     */
    public final SlideImageFragment injectSlideImageFragment(SlideImageFragment fragment) {
      BaseFragmentInjector.injectInputMethodManager(fragment, (InputMethodManager) AppComponent.getInputMethodManagerProvider(component).get());
      BaseFragmentInjector.injectAccountManager(fragment, (AccountManager) AppComponent.getAccountManagerProvider(component).get());
      BaseFragmentInjector.injectAppConfig(fragment, (AppConfig) AppComponent.getAppConfigProvider(component).get());
      BaseFragmentInjector.injectFeatureHandler(fragment, (FeatureHandler) AppComponent.getFeatureHandlerProvider(component).get());
      BaseFragmentInjector.injectCustomTabsOpener(fragment, (CustomTabsOpener) AppComponent.getCustomTabsOpenerProvider(component).get());
      SlideImageFragmentInjector.injectSlidePresenter(fragment, slideImagePresenter());
      return fragment;
    }

    /**
     * Takes the ThreadService, BitmapUtil and IdCardWatermarker trio also used by
     * SlideImagePresenter, SaveBitmapPresenter and WatermarkPresenter. Rebinding any of the three
     * affects all four objects.
     */
    public final LoadPreviewImageViewModelFactory loadPreviewImageViewModelFactory() {
      return new LoadPreviewImageViewModelFactory((ThreadService) AppComponent.getThreadServiceProvider(component).get(), (BitmapUtil) AppComponent.getBitmapUtilProvider(component).get(), (IdCardWatermarker) AppComponent.getIdCardWatermarkerProvider(component).get());
    }

    /**
     * A new tracker per call, built on the location client, temporary cache and IO-thread service
     * from the application component.
     */
    public final LocationTracker locationTracker() {
      return new LocationTracker((LocationClient) AppComponent.getLocationClientProvider(component).get(), (TemporaryCache) AppComponent.getTemporaryCacheProvider(component).get(), (IoThreadService) AppComponent.getIoThreadServiceProvider(component).get());
    }

    public final PrePostViewModelFactory prePostViewModelFactory() {
      // Builds a new factory on every call, so each screen injected here holds its own
      // PrePostViewModelFactory instance. Four arguments come from the application component. The
      // error service comes from this component's own provider, so rebinding errorServiceProvider
      // changes only these screens.
      return new PrePostViewModelFactory((CameraFactory) AppComponent.getCameraFactoryProvider(component).get(), (Pre2PostRegistrationRepository) AppComponent.getPre2PostRegistrationProvider(component).get(), (ImageCompressor) AppComponent.getImageCompressorProvider(component).get(), (ThreadService) AppComponent.getThreadServiceProvider(component).get(), errorServiceProvider.get());
    }

    /**
     * Uses the same JSONObject provider as the activity, but with its own get() call.
     */
    public final MixpanelPostpaidPresenter mixpanelPostpaidPresenter() {
      return new MixpanelPostpaidPresenter((FeatureHandler) AppComponent.getFeatureHandlerProvider(component).get(), (RtrRepository) AppComponent.getRtrRepositoryProvider(component).get(), (TemporaryCache) AppComponent.getTemporaryCacheProvider(component).get(), jsonObjectProvider.get());
    }

    public final PackageSetFactory packageSetFactory() {
      return new PackageSetFactory((IoThreadService) AppComponent.getIoThreadServiceProvider(component).get());
    }

    public final ReferenceImagePresenter referenceImagePresenter() {
      return new ReferenceImagePresenter((IoThreadService) AppComponent.getIoThreadServiceProvider(component).get(), (BitmapUtil) AppComponent.getBitmapUtilProvider(component).get());
    }

    public final SlideImagePresenter slideImagePresenter() {
      return new SlideImagePresenter((ThreadService) AppComponent.getThreadServiceProvider(component).get(), (BitmapUtil) AppComponent.getBitmapUtilProvider(component).get(), (IdCardWatermarker) AppComponent.getIdCardWatermarkerProvider(component).get());
    }

    @Override
    public void onTakeReferenceDocInjection(MrtrPre2PostTakeReferenceDocFragment fragment) {
      injectTakeReferenceDocFragment(fragment);
    }

    /**
     * Uses the same three bindings as the first three arguments of QueryAddressPresenter. A change
     * to the database, language or IO-thread binding therefore reaches both objects given to the
     * address dialog.
     */
    public final AddressRepository addressRepository() {
      return new AddressRepository((BriteDatabase) AppComponent.getBriteDatabaseProvider(component).get(), (LanguageService) AppComponent.getLanguageServiceProvider(component).get(), (IoThreadService) AppComponent.getIoThreadServiceProvider(component).get());
    }

    /**
     * On top of the database, language and IO-thread arguments, this takes a ThreadService, both
     * remote APIs and the address-specific error service. A new presenter is built per call, so
     * the mailing screen and the address dialog never share one.
     */
    public final QueryAddressPresenter queryAddressPresenter() {
      return new QueryAddressPresenter((BriteDatabase) AppComponent.getBriteDatabaseProvider(component).get(), (LanguageService) AppComponent.getLanguageServiceProvider(component).get(), (IoThreadService) AppComponent.getIoThreadServiceProvider(component).get(),
          (ThreadService) AppComponent.getThreadServiceProvider(component).get(), (MainApi) AppComponent.getMainApiProvider(component).get(), (RetailerApi) AppComponent.getRetailerApiProvider(component).get(), addressErrorServiceProvider.get());
    }

    @Override
    public void onIdCardRegistrationInjection(IdCardRegistrationFragment fragment) {
      injectIdCardRegistrationFragment(fragment);
    }

    public final BitmapProcessingPresenter bitmapProcessingPresenter() {
      return new BitmapProcessingPresenter((BitmapUtil) AppComponent.getBitmapUtilProvider(component).get());
    }

    public final FaceDetectionPresenter faceDetectionPresenter() {
      return new FaceDetectionPresenter((FaceDetectionChecker) AppComponent.getFaceDetectionCheckerProvider(component).get(), (ThreadService) AppComponent.getThreadServiceProvider(component).get());
    }

    @Override
    public void onOTPInjection(MrtrPre2PostOTPFragment fragment) {
      injectOtpFragment(fragment);
    }

    /**
     * Built per call; the smart-card and reference-preview screens each receive a separate
     * instance.
     */
    public final SaveBitmapPresenter saveBitmapPresenter() {
      return new SaveBitmapPresenter((ThreadService) AppComponent.getThreadServiceProvider(component).get(), (BitmapUtil) AppComponent.getBitmapUtilProvider(component).get(), (IdCardWatermarker) AppComponent.getIdCardWatermarkerProvider(component).get());
    }

    public final WatermarkPresenter watermarkPresenter() {
      return new WatermarkPresenter((ThreadService) AppComponent.getThreadServiceProvider(component).get(), (BitmapUtil) AppComponent.getBitmapUtilProvider(component).get(), (IdCardWatermarker) AppComponent.getIdCardWatermarkerProvider(component).get());
    }

    @Override
    public void onConsentTelcoInjection(MrtrPre2PostConsentTelcoFragment fragment) {
      injectConsentTelcoFragment(fragment);
    }

    @Override
    public void onFormInjection(MrtrPre2PostFormFragment fragment) {
      injectFormFragment(fragment);
    }

    /**
     * Each call builds a new presenter around a fresh get() on permissionHelperProvider. The
     * camera-customer, face-capture, scan-IMEI and reference-document screens each hold their own
     * instance.
     */
    public final CameraPermissionPresenter cameraPermissionPresenter() {
      return new CameraPermissionPresenter(permissionHelperProvider.get());
    }
  }
}
