package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import com.squareup.sqlbrite.BriteDatabase;

import org.json.JSONObject;
import th.co.fensalia.android.dtacone.presenter.face.FacePresenter;
import th.co.fensalia.android.dtacone.presenter.prepaid.MrtrScanBarcodePresenter;
import th.co.fensalia.android.dtacone.presenter.prepaid.OCRPresenter;
import th.co.fensalia.android.dtacone.view.activity.eSIM.ESimActivity;
import th.co.fensalia.android.dtacone.view.fragment.eSIM.ESimInProgressAfterSubmitFragment;
import th.co.fensalia.android.dtacone.view.fragment.eSIM.ESimPrepaidSmartCardFragment;
import th.co.fensalia.android.dtacone.view.fragment.eSIM.ESimScanSimFragment;
import th.co.fensalia.android.dtacone.view.fragment.eSIM.ESimSelectNumberFragment;
import th.co.fensalia.android.dtacone.view.fragment.eSIM.camera.ESimPreviewIdCardFragment;
import th.co.fensalia.android.dtacone.view.fragment.eSIM.camera.ESimPreviewOptionalImageForSummaryFragment;
import th.co.fensalia.android.dtacone.view.fragment.eSIM.camera.ESimPreviewOptionalImageFragment;
import th.co.fensalia.android.dtacone.view.fragment.eSIM.consent.ESimPrepaidNonTelcoFragment;
import th.co.fensalia.android.dtacone.view.fragment.eSIM.consent.ESimPrepaidTelcoFragment;
import th.co.fensalia.android.dtacone.view.fragment.eSIM.consentXSim.ESimConsentXSIMFragment;
import th.co.fensalia.android.dtacone.view.fragment.eSIM.consentXSim.ESimPostpaidConsentXSimFragment;
import th.co.fensalia.android.dtacone.view.fragment.eSIM.facerecog.ESimFaceRecognitionFragment;
import th.co.fensalia.android.dtacone.view.fragment.eSIM.payment.ESimAddressReceiptFragment;
import th.co.fensalia.android.dtacone.view.fragment.eSIM.payment.ESimInputAddressIdCardFragment;
import th.co.fensalia.android.dtacone.view.fragment.eSIM.payment.ESimInputAddressPassportFragment;
import th.co.fensalia.android.dtacone.view.fragment.eSIM.payment.ESimInputAddressPersonFragment;
import th.co.fensalia.android.dtacone.view.fragment.eSIM.postpaid.consent_non_telco.ESimPostpaidConsentNonTelcoFragment;
import th.co.fensalia.android.dtacone.view.fragment.eSIM.postpaid.imei.ESimPostpaidInputIMEIFragment;
import th.co.fensalia.android.dtacone.view.fragment.eSIM.postpaid.multiple_photo.ESimOptionalImageFragment;
import th.co.fensalia.android.dtacone.view.fragment.eSIM.postpaid.smart_card.ESimSmartCardFragment;
import th.co.fensalia.android.dtacone.view.fragment.slide_image.SlideImageFragment;
import th.co.fensalia.android.dtacone.widget.dialog.address.AddressDialogFragment;
import th.co.fensalia.android.dtacone.widget.dialog.address.MrtrAddressDialogFragment;

/**
 * Top-level holder of the dependency graph; its nested component wires the eSIM screens.
 */
public final class DaggerAppComponent {

  /**
   * Builds the dependencies of ESimActivity and of its prepaid and postpaid eSIM fragments. The
   * values created in initialize are cached per instance of this class. Because the Activity is
   * cached here too, holding this component past the activity's life keeps that activity
   * reachable.
   */
  public static final class ESimPrepaidComponentImpl implements ESimComponent {
    /**
     * These provider fields are null until initialize(ESimModule) runs. Every inject and presenter
     * method below dereferences them, so initialize must be called before any of those methods.
     */
    public Provider<Activity> activityProvider;
    public Provider<JSONObject> jsonObjectProvider;
    public Provider<ErrorHandler> errorHandlerProvider;
    public Provider<ErrorService> errorServiceProvider;
    public Provider<ServiceApi> provideServiceApiProvider;
    public Provider<FieldStore> provideFieldProvider;
    /**
     * This field is always the same object as this.
     */
    public final ESimPrepaidComponentImpl eSimPrepaidComponentImpl = this;
    /**
     * This is the parent component that holds the app-wide providers read through
     * AppComponentImpl's static accessors.
     */
    public final AppComponentImpl component;

    /**
     * Presenter methods like this one are not cached: each call returns a new object. Only what
     * they take from the scoped fields, or from the parent component, can be shared between
     * screens or fields.
     */
    public final ESimUploadPresenter uploadPresenter() {
      return new ESimUploadPresenter((ESimRepository) AppComponentImpl.eSimRepositoryProvider(component).get(),
          (CacheStore) AppComponentImpl.cacheStoreProvider(component).get(),
          (MessageResolver) AppComponentImpl.messageResolverProvider(component).get(), errorHandlerProvider.get());
    }

    /**
     * Base-class members are set first, through BaseFragment_MembersInjector, and then this
     * fragment's own presenters. All of them are created here, eagerly, before the fragment runs
     * any of its own code.
     */
    public final ESimPrepaidTelcoFragment injectESimPrepaidTelcoFragment(ESimPrepaidTelcoFragment fragment) {
      // Each value from the parent component is cast to the parameter type. A binding of another
      // type fails here with a ClassCastException at injection time, not at compile time.
      BaseFragment_MembersInjector.injectInputMethodManager(fragment, (InputMethodManager) AppComponentImpl.inputMethodManagerProvider(component).get());
      BaseFragment_MembersInjector.injectAccountManager(fragment, (AccountManager) AppComponentImpl.accountManagerProvider(component).get());
      BaseFragment_MembersInjector.injectAppConfig(fragment, (AppConfig) AppComponentImpl.appConfigProvider(component).get());
      BaseFragment_MembersInjector.injectFeatureHandler(fragment, (FeatureHandler) AppComponentImpl.featureHandlerProvider(component).get());
      BaseFragment_MembersInjector.injectCustomTabsOpener(fragment, (CustomTabsOpener) AppComponentImpl.customTabsOpenerProvider(component).get());
      ESimPrepaidTelcoFragment_MembersInjector.injectTelcoPresenter(fragment, telcoPresenter());
      ESimPrepaidTelcoFragment_MembersInjector.injectOrderPresenter(fragment, orderPresenter());
      return fragment;
    }

    /**
     * The inject overrides only delegate to the matching inject method. The fragment is filled in
     * place, and the returned reference is dropped.
     */
    @Override
    public void inject(ESimTermsFragment fragment) {
      injectESimTermsFragment(fragment);
    }

    public final ESimSubmitPresenter submitPresenter() {
      return new ESimSubmitPresenter((ESimRepository) AppComponentImpl.eSimRepositoryProvider(component).get(),
          (UserProfileStore) AppComponentImpl.userProfileStoreProvider(component).get(),
          (EventTracker) AppComponentImpl.eventTrackerProvider(component).get(),
          (CacheStore) AppComponentImpl.cacheStoreProvider(component).get(),
          (MessageResolver) AppComponentImpl.messageResolverProvider(component).get(), errorHandlerProvider.get());
    }

    /**
     * The flow presenter set here shares the component's JSONObject, but the preview and
     * validation presenters are new objects.
     */
    public final ESimPreviewDocumentFragment injectESimPreviewDocumentFragment(ESimPreviewDocumentFragment fragment) {
      BaseFragment_MembersInjector.injectInputMethodManager(fragment, (InputMethodManager) AppComponentImpl.inputMethodManagerProvider(component).get());
      BaseFragment_MembersInjector.injectAccountManager(fragment, (AccountManager) AppComponentImpl.accountManagerProvider(component).get());
      BaseFragment_MembersInjector.injectAppConfig(fragment, (AppConfig) AppComponentImpl.appConfigProvider(component).get());
      BaseFragment_MembersInjector.injectFeatureHandler(fragment, (FeatureHandler) AppComponentImpl.featureHandlerProvider(component).get());
      BaseFragment_MembersInjector.injectCustomTabsOpener(fragment, (CustomTabsOpener) AppComponentImpl.customTabsOpenerProvider(component).get());
      ESimPreviewDocumentFragment_MembersInjector.injectFlowPresenter(fragment, flowPresenter());
      ESimPreviewDocumentFragment_MembersInjector.injectPreviewPresenter(fragment, previewPresenter());
      ESimPreviewDocumentFragment_MembersInjector.injectImageValidationPresenter(fragment, imageValidationPresenter());
      return fragment;
    }

    @Override
    public void inject(ESimPrepaidNonTelcoFragment fragment) {
      injectESimPrepaidNonTelcoFragment(fragment);
    }

    public final ESimOrderPresenter orderPresenter() {
      return new ESimOrderPresenter((ESimRepository) AppComponentImpl.eSimRepositoryProvider(component).get(),
          (CacheStore) AppComponentImpl.cacheStoreProvider(component).get(),
          (MessageResolver) AppComponentImpl.messageResolverProvider(component).get(),
          (UserProfileStore) AppComponentImpl.userProfileStoreProvider(component).get(),
          (ImageCompressor) AppComponentImpl.imageCompressorProvider(component).get(),
          (BitmapUtil) AppComponentImpl.bitmapUtilProvider(component).get(),
          (AppConfig) AppComponentImpl.appConfigProvider(component).get(), errorHandlerProvider.get());
    }

    /**
     * Besides the base members, five presenters are injected in this order. Only the upload
     * presenter draws on the component's ErrorHandler.
     */
    public final ESimPreviewIdCardFragment injectESimPreviewIdCardFragment(ESimPreviewIdCardFragment fragment) {
      BaseFragment_MembersInjector.injectInputMethodManager(fragment, (InputMethodManager) AppComponentImpl.inputMethodManagerProvider(component).get());
      BaseFragment_MembersInjector.injectAccountManager(fragment, (AccountManager) AppComponentImpl.accountManagerProvider(component).get());
      BaseFragment_MembersInjector.injectAppConfig(fragment, (AppConfig) AppComponentImpl.appConfigProvider(component).get());
      BaseFragment_MembersInjector.injectFeatureHandler(fragment, (FeatureHandler) AppComponentImpl.featureHandlerProvider(component).get());
      BaseFragment_MembersInjector.injectCustomTabsOpener(fragment, (CustomTabsOpener) AppComponentImpl.customTabsOpenerProvider(component).get());
      ESimPreviewIdCardFragment_MembersInjector.injectImageStoragePresenter(fragment, imageStoragePresenter());
      ESimPreviewIdCardFragment_MembersInjector.injectFlowPresenter(fragment, flowPresenter());
      ESimPreviewIdCardFragment_MembersInjector.injectPreviewPresenter(fragment, previewPresenter());
      ESimPreviewIdCardFragment_MembersInjector.injectImageValidationPresenter(fragment, imageValidationPresenter());
      ESimPreviewIdCardFragment_MembersInjector.injectUploadPresenter(fragment, uploadPresenter());
      return fragment;
    }

    /**
     * ESimFaceCaptureFragment and ESimIdCardCaptureFragment each receive their own FacePresenter
     * from this method.
     */
    public final FacePresenter facePresenter() {
      return new FacePresenter((BitmapUtil) AppComponentImpl.bitmapUtilProvider(component).get(), faceRepository(),
          (AppConfig) AppComponentImpl.appConfigProvider(component).get(), faceDetector(),
          (MessageResolver) AppComponentImpl.messageResolverProvider(component).get());
    }

    public final ESimPreviewOptionalImageForSummaryFragment injectESimPreviewOptionalImageForSummaryFragment(ESimPreviewOptionalImageForSummaryFragment fragment) {
      BaseFragment_MembersInjector.injectInputMethodManager(fragment, (InputMethodManager) AppComponentImpl.inputMethodManagerProvider(component).get());
      BaseFragment_MembersInjector.injectAccountManager(fragment, (AccountManager) AppComponentImpl.accountManagerProvider(component).get());
      BaseFragment_MembersInjector.injectAppConfig(fragment, (AppConfig) AppComponentImpl.appConfigProvider(component).get());
      BaseFragment_MembersInjector.injectFeatureHandler(fragment, (FeatureHandler) AppComponentImpl.featureHandlerProvider(component).get());
      BaseFragment_MembersInjector.injectCustomTabsOpener(fragment, (CustomTabsOpener) AppComponentImpl.customTabsOpenerProvider(component).get());
      ESimPreviewOptionalImageForSummaryFragment_MembersInjector.injectOptionalImagePresenter(fragment, optionalImagePresenter());
      return fragment;
    }

    /**
     * This reports errors through the shared ErrorService, not the ErrorHandler. It takes
     * MrtrRepository rather than ESimRepository.
     */
    public final ESimRegistrationPresenter registrationPresenter() {
      return new ESimRegistrationPresenter((MrtrRepository) AppComponentImpl.mrtrRepositoryProvider(component).get(),
          (MessageResolver) AppComponentImpl.messageResolverProvider(component).get(), errorServiceProvider.get(),
          (UserProfileStore) AppComponentImpl.userProfileStoreProvider(component).get(),
          (CacheStore) AppComponentImpl.cacheStoreProvider(component).get(),
          (UploadService) AppComponentImpl.uploadServiceProvider(component).get());
    }

    public final ESimPreviewOptionalImageFragment injectESimPreviewOptionalImageFragment(ESimPreviewOptionalImageFragment fragment) {
      BaseFragment_MembersInjector.injectInputMethodManager(fragment, (InputMethodManager) AppComponentImpl.inputMethodManagerProvider(component).get());
      BaseFragment_MembersInjector.injectAccountManager(fragment, (AccountManager) AppComponentImpl.accountManagerProvider(component).get());
      BaseFragment_MembersInjector.injectAppConfig(fragment, (AppConfig) AppComponentImpl.appConfigProvider(component).get());
      BaseFragment_MembersInjector.injectFeatureHandler(fragment, (FeatureHandler) AppComponentImpl.featureHandlerProvider(component).get());
      BaseFragment_MembersInjector.injectCustomTabsOpener(fragment, (CustomTabsOpener) AppComponentImpl.customTabsOpenerProvider(component).get());
      ESimPreviewOptionalImageFragment_MembersInjector.injectOptionalImagePresenter(fragment, optionalImagePresenter());
      ESimPreviewOptionalImageFragment_MembersInjector.injectImageStoragePresenter(fragment, imageStoragePresenter());
      return fragment;
    }

    @Override
    public void inject(ESimPostpaidConsentFragment fragment) {
      injectESimPostpaidConsentFragment(fragment);
    }

    public final ActivityHelper activityHelper() {
      // This wraps the component's one cached Activity. Every call makes a new helper around that
      // same activity.
      return new ActivityHelper(activityProvider.get());
    }

    /**
     * Besides the base members, this fragment receives scan, delete-bitmap, permission and flow
     * presenters. The scan presenter shares the component's ErrorService.
     */
    public final ESimScanSimFragment injectESimScanSimFragment(ESimScanSimFragment fragment) {
      BaseFragment_MembersInjector.injectInputMethodManager(fragment, (InputMethodManager) AppComponentImpl.inputMethodManagerProvider(component).get());
      BaseFragment_MembersInjector.injectAccountManager(fragment, (AccountManager) AppComponentImpl.accountManagerProvider(component).get());
      BaseFragment_MembersInjector.injectAppConfig(fragment, (AppConfig) AppComponentImpl.appConfigProvider(component).get());
      BaseFragment_MembersInjector.injectFeatureHandler(fragment, (FeatureHandler) AppComponentImpl.featureHandlerProvider(component).get());
      BaseFragment_MembersInjector.injectCustomTabsOpener(fragment, (CustomTabsOpener) AppComponentImpl.customTabsOpenerProvider(component).get());
      ESimScanSimFragment_MembersInjector.injectScanBarcodePresenter(fragment, scanBarcodePresenter());
      ESimScanSimFragment_MembersInjector.injectDeleteBitmapPresenter(fragment, deleteBitmapPresenter());
      ESimScanSimFragment_MembersInjector.injectCameraPermissionPresenter(fragment, cameraPermissionPresenter());
      ESimScanSimFragment_MembersInjector.injectFlowPresenter(fragment, flowPresenter());
      // cameraPermissionPresenter() builds a new object on every call. This field and the camera
      // permission field two lines up therefore hold two distinct instances, and state set on one
      // is not seen through the other.
      ESimScanSimFragment_MembersInjector.injectPermissionPresenter(fragment, cameraPermissionPresenter());
      return fragment;
    }

    @Override
    public void inject(ESimPreviewDocumentFragment fragment) {
      injectESimPreviewDocumentFragment(fragment);
    }

    @Override
    public void inject(ESimFaceRecognitionFragment fragment) {
      injectESimFaceRecognitionFragment(fragment);
    }

    public final SmartCardPresenter smartCardPresenter() {
      return new SmartCardPresenter(provideFieldProvider.get(), (ThreadService) AppComponentImpl.threadServiceProvider(component).get(),
          (ESimDataStore) AppComponentImpl.dataStoreProvider(component).get(),
          (BluetoothService) AppComponentImpl.bluetoothServiceProvider(component).get(),
          (BitmapUtil) AppComponentImpl.bitmapUtilProvider(component).get(),
          (CardReaderService) AppComponentImpl.cardReaderServiceProvider(component).get(),
          (FileUtil) AppComponentImpl.fileUtilProvider(component).get());
    }

    /**
     * This sets only the five BaseFragment members; no presenter is injected.
     */
    public final ESimSelectNumberFragment injectESimSelectNumberFragment(ESimSelectNumberFragment fragment) {
      BaseFragment_MembersInjector.injectInputMethodManager(fragment, (InputMethodManager) AppComponentImpl.inputMethodManagerProvider(component).get());
      BaseFragment_MembersInjector.injectAccountManager(fragment, (AccountManager) AppComponentImpl.accountManagerProvider(component).get());
      BaseFragment_MembersInjector.injectAppConfig(fragment, (AppConfig) AppComponentImpl.appConfigProvider(component).get());
      BaseFragment_MembersInjector.injectFeatureHandler(fragment, (FeatureHandler) AppComponentImpl.featureHandlerProvider(component).get());
      BaseFragment_MembersInjector.injectCustomTabsOpener(fragment, (CustomTabsOpener) AppComponentImpl.customTabsOpenerProvider(component).get());
      return fragment;
    }

    // Creates the scoped providers of this subcomponent.
    public final void initialize(ESimModule module) {
      // Order matters here. The factories below receive the value activityProvider holds at the
      // moment they are created, so it must be assigned first; moving it later would pass them
      // null, and their first get() would fail. Each DoubleCheck wrapper builds its value lazily
      // on the first get() and returns that same instance for as long as this component lives.
      activityProvider = DoubleCheck.provider(ESimModule_ProvideActivityFactory.create(module));
      // The same JSONObject goes to ESimActivity and to every ESimFlowPresenter built here.
      // org.json objects are mutable, so a put by any of them is visible to all the others.
      jsonObjectProvider = DoubleCheck.provider(ESimModule_ProvideJsonObjectFactory.create(module));
      // There is one ErrorHandler per component. The upload, submit and order presenters all
      // receive this same instance, so any state it keeps is shared by every screen injected here.
      errorHandlerProvider = DoubleCheck.provider(ErrorHandler_Factory.create(activityProvider, AppComponentImpl.retrofitProvider(component),
          AppComponentImpl.sessionManagerProvider(component), AppComponentImpl.gsonProvider(component),
          AppComponentImpl.eventBusProvider(component), AppComponentImpl.appConfigProvider(component)));
      // This is built like the ErrorHandler but also takes remote config. The registration,
      // barcode scan and retailer presenters share this one instance instead of the ErrorHandler.
      errorServiceProvider = DoubleCheck.provider(ErrorService_Factory.create(activityProvider, AppComponentImpl.retrofitProvider(component),
          AppComponentImpl.sessionManagerProvider(component), AppComponentImpl.remoteConfigProvider(component),
          AppComponentImpl.gsonProvider(component), AppComponentImpl.eventBusProvider(component),
          AppComponentImpl.appConfigProvider(component)));
      // This is built from the scoped activity provider. There is one ServiceApi per component,
      // created on its first get().
      provideServiceApiProvider = DoubleCheck.provider(ESimModule_ProvideServiceApiFactory.create(module, activityProvider));
      // This is the component's single FieldStore. smartCardPresenter() and cardReaderPresenter()
      // both receive it, so anything one stores there the other can read.
      provideFieldProvider = DoubleCheck.provider(FieldStore_Factory.create());
    }

    /**
     * This sets only the five BaseFragment members; no presenter is injected.
     */
    public final ESimTermsFragment injectESimTermsFragment(ESimTermsFragment fragment) {
      BaseFragment_MembersInjector.injectInputMethodManager(fragment, (InputMethodManager) AppComponentImpl.inputMethodManagerProvider(component).get());
      BaseFragment_MembersInjector.injectAccountManager(fragment, (AccountManager) AppComponentImpl.accountManagerProvider(component).get());
      BaseFragment_MembersInjector.injectAppConfig(fragment, (AppConfig) AppComponentImpl.appConfigProvider(component).get());
      BaseFragment_MembersInjector.injectFeatureHandler(fragment, (FeatureHandler) AppComponentImpl.featureHandlerProvider(component).get());
      BaseFragment_MembersInjector.injectCustomTabsOpener(fragment, (CustomTabsOpener) AppComponentImpl.customTabsOpenerProvider(component).get());
      return fragment;
    }

    @Override
    public void inject(ESimActivity activity) {
      injectESimActivity(activity);
    }

    public final ESimSmartCardFragment injectESimSmartCardFragment(ESimSmartCardFragment fragment) {
      BaseFragment_MembersInjector.injectInputMethodManager(fragment, (InputMethodManager) AppComponentImpl.inputMethodManagerProvider(component).get());
      BaseFragment_MembersInjector.injectAccountManager(fragment, (AccountManager) AppComponentImpl.accountManagerProvider(component).get());
      BaseFragment_MembersInjector.injectAppConfig(fragment, (AppConfig) AppComponentImpl.appConfigProvider(component).get());
      BaseFragment_MembersInjector.injectFeatureHandler(fragment, (FeatureHandler) AppComponentImpl.featureHandlerProvider(component).get());
      BaseFragment_MembersInjector.injectCustomTabsOpener(fragment, (CustomTabsOpener) AppComponentImpl.customTabsOpenerProvider(component).get());
      ESimSmartCardFragment_MembersInjector.injectEventTracker(fragment, (EventTracker) AppComponentImpl.eventTrackerProvider(component).get());
      // smartCardPresenter shares the component's FieldStore with every card reader presenter. The
      // submit and upload presenters below both hold the one ErrorHandler of this component.
      ESimSmartCardFragment_MembersInjector.injectSmartCardPresenter(fragment, smartCardPresenter());
      ESimSmartCardFragment_MembersInjector.injectDeleteBitmapPresenter(fragment, deleteBitmapPresenter());
      ESimSmartCardFragment_MembersInjector.injectSignaturePresenter(fragment, signaturePresenter());
      ESimSmartCardFragment_MembersInjector.injectSubmitPresenter(fragment, submitPresenter());
      ESimSmartCardFragment_MembersInjector.injectUploadPresenter(fragment, uploadPresenter());
      return fragment;
    }

    @Override
    public void inject(ESimPostpaidConsentNonTelcoFragment fragment) {
      injectESimPostpaidConsentNonTelcoFragment(fragment);
    }

    @Override
    public void inject(ESimSmartCardFragment fragment) {
      injectESimSmartCardFragment(fragment);
    }

    /**
     * This dialog receives no BaseFragment members; only its two address presenters are set, and
     * each is a new instance.
     */
    public final AddressDialogFragment injectAddressDialogFragment(AddressDialogFragment fragment) {
      AddressDialogFragment_MembersInjector.injectAddressPresenter(fragment, addressPresenter());
      AddressDialogFragment_MembersInjector.injectQueryAddressPresenter(fragment, queryAddressPresenter());
      return fragment;
    }

    /**
     * This is wired the same way as AddressDialogFragment: only the address and query address
     * presenters are set.
     */
    public final MrtrAddressDialogFragment injectMrtrAddressDialogFragment(MrtrAddressDialogFragment fragment) {
      MrtrAddressDialogFragment_MembersInjector.injectAddressPresenter(fragment, addressPresenter());
      MrtrAddressDialogFragment_MembersInjector.injectQueryAddressPresenter(fragment, queryAddressPresenter());
      return fragment;
    }

    /**
     * BaseActivity members are set first, then ESimActivity's own. The JSONObject injected here is
     * the same instance the fragments' flow presenters receive. The order and submit presenters
     * set here are separate from the ones any fragment gets.
     */
    public final ESimActivity injectESimActivity(ESimActivity activity) {
      BaseActivity_MembersInjector.injectPresenter(activity, baseActivityPresenter());
      BaseActivity_MembersInjector.injectLanguageService(activity, (LanguageService) AppComponentImpl.languageServiceProvider(component).get());
      BaseActivity_MembersInjector.injectFeatureHandler(activity, (FeatureHandler) AppComponentImpl.featureHandlerProvider(component).get());
      BaseActivity_MembersInjector.injectJsonObject(activity, jsonObjectProvider.get());
      ESimActivity_MembersInjector.injectSessionManager(activity, (SessionManager) AppComponentImpl.sessionManagerProvider(component).get());
      ESimActivity_MembersInjector.injectEventTracker(activity, (EventTracker) AppComponentImpl.eventTrackerProvider(component).get());
      ESimActivity_MembersInjector.injectDataStore(activity, (ESimDataStore) AppComponentImpl.dataStoreProvider(component).get());
      ESimActivity_MembersInjector.injectActivityPresenter(activity, eSimActivityPresenter());
      ESimActivity_MembersInjector.injectOrderPresenter(activity, orderPresenter());
      ESimActivity_MembersInjector.injectSubmitPresenter(activity, submitPresenter());
      return activity;
    }

    public final SlideImageFragment injectSlideImageFragment(SlideImageFragment fragment) {
      BaseFragment_MembersInjector.injectInputMethodManager(fragment, (InputMethodManager) AppComponentImpl.inputMethodManagerProvider(component).get());
      BaseFragment_MembersInjector.injectAccountManager(fragment, (AccountManager) AppComponentImpl.accountManagerProvider(component).get());
      BaseFragment_MembersInjector.injectAppConfig(fragment, (AppConfig) AppComponentImpl.appConfigProvider(component).get());
      BaseFragment_MembersInjector.injectFeatureHandler(fragment, (FeatureHandler) AppComponentImpl.featureHandlerProvider(component).get());
      BaseFragment_MembersInjector.injectCustomTabsOpener(fragment, (CustomTabsOpener) AppComponentImpl.customTabsOpenerProvider(component).get());
      SlideImageFragment_MembersInjector.injectContentPresenter(fragment, contentPresenter());
      return fragment;
    }

    public final ESimAddressReceiptFragment injectESimAddressReceiptFragment(ESimAddressReceiptFragment fragment) {
      BaseFragment_MembersInjector.injectInputMethodManager(fragment, (InputMethodManager) AppComponentImpl.inputMethodManagerProvider(component).get());
      BaseFragment_MembersInjector.injectAccountManager(fragment, (AccountManager) AppComponentImpl.accountManagerProvider(component).get());
      BaseFragment_MembersInjector.injectAppConfig(fragment, (AppConfig) AppComponentImpl.appConfigProvider(component).get());
      BaseFragment_MembersInjector.injectFeatureHandler(fragment, (FeatureHandler) AppComponentImpl.featureHandlerProvider(component).get());
      BaseFragment_MembersInjector.injectCustomTabsOpener(fragment, (CustomTabsOpener) AppComponentImpl.customTabsOpenerProvider(component).get());
      ESimAddressReceiptFragment_MembersInjector.injectQueryAddressPresenter(fragment, queryAddressPresenter());
      ESimAddressReceiptFragment_MembersInjector.injectDocumentPresenter(fragment, documentPresenter());
      ESimAddressReceiptFragment_MembersInjector.injectDataStore(fragment, (ESimDataStore) AppComponentImpl.dataStoreProvider(component).get());
      return fragment;
    }

    public final PreviewPresenter previewPresenter() {
      return new PreviewPresenter((MessageResolver) AppComponentImpl.messageResolverProvider(component).get(),
          (BitmapUtil) AppComponentImpl.bitmapUtilProvider(component).get(),
          (FileUtil) AppComponentImpl.fileUtilProvider(component).get());
    }

    @Override
    public void inject(ESimPostpaidConsentXSimFragment fragment) {
      injectESimPostpaidConsentXSimFragment(fragment);
    }

    public final ESimPostpaidConsentFragment injectESimPostpaidConsentFragment(ESimPostpaidConsentFragment fragment) {
      BaseFragment_MembersInjector.injectInputMethodManager(fragment, (InputMethodManager) AppComponentImpl.inputMethodManagerProvider(component).get());
      BaseFragment_MembersInjector.injectAccountManager(fragment, (AccountManager) AppComponentImpl.accountManagerProvider(component).get());
      BaseFragment_MembersInjector.injectAppConfig(fragment, (AppConfig) AppComponentImpl.appConfigProvider(component).get());
      BaseFragment_MembersInjector.injectFeatureHandler(fragment, (FeatureHandler) AppComponentImpl.featureHandlerProvider(component).get());
      BaseFragment_MembersInjector.injectCustomTabsOpener(fragment, (CustomTabsOpener) AppComponentImpl.customTabsOpenerProvider(component).get());
      ESimPostpaidConsentFragment_MembersInjector.injectContentPresenter(fragment, contentPresenter());
      ESimPostpaidConsentFragment_MembersInjector.injectEventTracker(fragment, (EventTracker) AppComponentImpl.eventTrackerProvider(component).get());
      ESimPostpaidConsentFragment_MembersInjector.injectSignaturePresenter(fragment, signaturePresenter());
      return fragment;
    }

    public final BaseActivityPresenter baseActivityPresenter() {
      return new BaseActivityPresenter((PreferenceStore) AppComponentImpl.preferenceStoreProvider(component).get(),
          (SessionManager) AppComponentImpl.sessionManagerProvider(component).get(),
          (ThreadService) AppComponentImpl.threadServiceProvider(component).get());
    }

    @Override
    public void inject(ESimPostpaidSummaryFragment fragment) {
      injectESimPostpaidSummaryFragment(fragment);
    }

    public final ESimPackageFragment injectESimPackageFragment(ESimPackageFragment fragment) {
      BaseFragment_MembersInjector.injectInputMethodManager(fragment, (InputMethodManager) AppComponentImpl.inputMethodManagerProvider(component).get());
      BaseFragment_MembersInjector.injectAccountManager(fragment, (AccountManager) AppComponentImpl.accountManagerProvider(component).get());
      BaseFragment_MembersInjector.injectAppConfig(fragment, (AppConfig) AppComponentImpl.appConfigProvider(component).get());
      BaseFragment_MembersInjector.injectFeatureHandler(fragment, (FeatureHandler) AppComponentImpl.featureHandlerProvider(component).get());
      BaseFragment_MembersInjector.injectCustomTabsOpener(fragment, (CustomTabsOpener) AppComponentImpl.customTabsOpenerProvider(component).get());
      ESimPackageFragment_MembersInjector.injectOrderPresenter(fragment, orderPresenter());
      ESimPackageFragment_MembersInjector.injectSubmitPresenter(fragment, submitPresenter());
      return fragment;
    }

    /**
     * Like registrationPresenter(), this uses the shared ErrorService and MrtrRepository. It also
     * reads the parent's ESimDataStore.
     */
    public final MrtrScanBarcodePresenter scanBarcodePresenter() {
      return new MrtrScanBarcodePresenter((MrtrRepository) AppComponentImpl.mrtrRepositoryProvider(component).get(),
          (MessageResolver) AppComponentImpl.messageResolverProvider(component).get(), errorServiceProvider.get(),
          (BitmapUtil) AppComponentImpl.bitmapUtilProvider(component).get(),
          (ESimDataStore) AppComponentImpl.dataStoreProvider(component).get());
    }

    @Override
    public void inject(ESimPostpaidFormFragment fragment) {
      injectESimPostpaidFormFragment(fragment);
    }

    public final ESimConsentXSIMFragment injectESimConsentXSIMFragment(ESimConsentXSIMFragment fragment) {
      BaseFragment_MembersInjector.injectInputMethodManager(fragment, (InputMethodManager) AppComponentImpl.inputMethodManagerProvider(component).get());
      BaseFragment_MembersInjector.injectAccountManager(fragment, (AccountManager) AppComponentImpl.accountManagerProvider(component).get());
      BaseFragment_MembersInjector.injectAppConfig(fragment, (AppConfig) AppComponentImpl.appConfigProvider(component).get());
      BaseFragment_MembersInjector.injectFeatureHandler(fragment, (FeatureHandler) AppComponentImpl.featureHandlerProvider(component).get());
      BaseFragment_MembersInjector.injectCustomTabsOpener(fragment, (CustomTabsOpener) AppComponentImpl.customTabsOpenerProvider(component).get());
      ESimConsentXSIMFragment_MembersInjector.injectContentPresenter(fragment, contentPresenter());
      ESimConsentXSIMFragment_MembersInjector.injectEventTracker(fragment, (EventTracker) AppComponentImpl.eventTrackerProvider(component).get());
      ESimConsentXSIMFragment_MembersInjector.injectSignaturePresenter(fragment, signaturePresenter());
      return fragment;
    }

    public final OCRPresenter ocrPresenter() {
      return new OCRPresenter((BitmapUtil) AppComponentImpl.bitmapUtilProvider(component).get(),
          (MessageResolver) AppComponentImpl.messageResolverProvider(component).get());
    }

    @Override
    public void inject(ESimPrepaidTelcoFragment fragment) {
      injectESimPrepaidTelcoFragment(fragment);
    }

    public final ESimFaceCaptureFragment injectESimFaceCaptureFragment(ESimFaceCaptureFragment fragment) {
      BaseFragment_MembersInjector.injectInputMethodManager(fragment, (InputMethodManager) AppComponentImpl.inputMethodManagerProvider(component).get());
      BaseFragment_MembersInjector.injectAccountManager(fragment, (AccountManager) AppComponentImpl.accountManagerProvider(component).get());
      BaseFragment_MembersInjector.injectAppConfig(fragment, (AppConfig) AppComponentImpl.appConfigProvider(component).get());
      BaseFragment_MembersInjector.injectFeatureHandler(fragment, (FeatureHandler) AppComponentImpl.featureHandlerProvider(component).get());
      BaseFragment_MembersInjector.injectCustomTabsOpener(fragment, (CustomTabsOpener) AppComponentImpl.customTabsOpenerProvider(component).get());
      ESimFaceCaptureFragment_MembersInjector.injectFacePresenter(fragment, facePresenter());
      ESimFaceCaptureFragment_MembersInjector.injectCameraPermissionPresenter(fragment, cameraPermissionPresenter());
      return fragment;
    }

    public final SessionPresenter sessionPresenter() {
      return new SessionPresenter((ThreadService) AppComponentImpl.threadServiceProvider(component).get());
    }

    public final ESimPostpaidInfoFragment injectESimPostpaidInfoFragment(ESimPostpaidInfoFragment fragment) {
      BaseFragment_MembersInjector.injectInputMethodManager(fragment, (InputMethodManager) AppComponentImpl.inputMethodManagerProvider(component).get());
      BaseFragment_MembersInjector.injectAccountManager(fragment, (AccountManager) AppComponentImpl.accountManagerProvider(component).get());
      BaseFragment_MembersInjector.injectAppConfig(fragment, (AppConfig) AppComponentImpl.appConfigProvider(component).get());
      BaseFragment_MembersInjector.injectFeatureHandler(fragment, (FeatureHandler) AppComponentImpl.featureHandlerProvider(component).get());
      BaseFragment_MembersInjector.injectCustomTabsOpener(fragment, (CustomTabsOpener) AppComponentImpl.customTabsOpenerProvider(component).get());
      ESimPostpaidInfoFragment_MembersInjector.injectEventTracker(fragment, (EventTracker) AppComponentImpl.eventTrackerProvider(component).get());
      return fragment;
    }

    /**
     * The Context here comes from the parent component, not from the Activity cached in this
     * component.
     */
    public final RetailerPresenter retailerPresenter() {
      return new RetailerPresenter((RetailerApi) AppComponentImpl.retailerApiProvider(component).get(),
          (ThreadService) AppComponentImpl.threadServiceProvider(component).get(), errorServiceProvider.get(),
          (Context) AppComponentImpl.contextProvider(component).get());
    }

    /**
     * This screen receives eight presenters, each one new. The order and upload presenters share
     * the component's ErrorHandler, while registrationPresenter reports through the ErrorService.
     */
    public final ESimFaceRecognitionFragment injectESimFaceRecognitionFragment(ESimFaceRecognitionFragment fragment) {
      BaseFragment_MembersInjector.injectInputMethodManager(fragment, (InputMethodManager) AppComponentImpl.inputMethodManagerProvider(component).get());
      BaseFragment_MembersInjector.injectAccountManager(fragment, (AccountManager) AppComponentImpl.accountManagerProvider(component).get());
      BaseFragment_MembersInjector.injectAppConfig(fragment, (AppConfig) AppComponentImpl.appConfigProvider(component).get());
      BaseFragment_MembersInjector.injectFeatureHandler(fragment, (FeatureHandler) AppComponentImpl.featureHandlerProvider(component).get());
      BaseFragment_MembersInjector.injectCustomTabsOpener(fragment, (CustomTabsOpener) AppComponentImpl.customTabsOpenerProvider(component).get());
      ESimFaceRecognitionFragment_MembersInjector.injectContentPresenter(fragment, contentPresenter());
      ESimFaceRecognitionFragment_MembersInjector.injectDeleteBitmapPresenter(fragment, deleteBitmapPresenter());
      ESimFaceRecognitionFragment_MembersInjector.injectImageStoragePresenter(fragment, imageStoragePresenter());
      ESimFaceRecognitionFragment_MembersInjector.injectImageValidationPresenter(fragment, imageValidationPresenter());
      ESimFaceRecognitionFragment_MembersInjector.injectFaceVerifyPresenter(fragment, faceVerifyPresenter());
      ESimFaceRecognitionFragment_MembersInjector.injectRegistrationPresenter(fragment, registrationPresenter());
      ESimFaceRecognitionFragment_MembersInjector.injectOrderPresenter(fragment, orderPresenter());
      ESimFaceRecognitionFragment_MembersInjector.injectUploadPresenter(fragment, uploadPresenter());
      return fragment;
    }

    /**
     * Each flow presenter is new, but the JSONObject passed in is the component-wide instance.
     * Whatever a flow presenter stores there is seen by the flow presenters of other fragments and
     * by ESimActivity.
     */
    public final ESimFlowPresenter flowPresenter() {
      return new ESimFlowPresenter((FeatureHandler) AppComponentImpl.featureHandlerProvider(component).get(),
          (RemoteConfig) AppComponentImpl.remoteConfigProvider(component).get(),
          (SessionManager) AppComponentImpl.sessionManagerProvider(component).get(), jsonObjectProvider.get());
    }

    /**
     * The face and OCR presenters built here are separate from those of any other screen. The data
     * store comes from the parent component.
     */
    public final ESimIdCardCaptureFragment injectESimIdCardCaptureFragment(ESimIdCardCaptureFragment fragment) {
      BaseFragment_MembersInjector.injectInputMethodManager(fragment, (InputMethodManager) AppComponentImpl.inputMethodManagerProvider(component).get());
      BaseFragment_MembersInjector.injectAccountManager(fragment, (AccountManager) AppComponentImpl.accountManagerProvider(component).get());
      BaseFragment_MembersInjector.injectAppConfig(fragment, (AppConfig) AppComponentImpl.appConfigProvider(component).get());
      BaseFragment_MembersInjector.injectFeatureHandler(fragment, (FeatureHandler) AppComponentImpl.featureHandlerProvider(component).get());
      BaseFragment_MembersInjector.injectCustomTabsOpener(fragment, (CustomTabsOpener) AppComponentImpl.customTabsOpenerProvider(component).get());
      ESimIdCardCaptureFragment_MembersInjector.injectDocumentPresenter(fragment, documentPresenter());
      ESimIdCardCaptureFragment_MembersInjector.injectDataStore(fragment, (ESimDataStore) AppComponentImpl.dataStoreProvider(component).get());
      ESimIdCardCaptureFragment_MembersInjector.injectFacePresenter(fragment, facePresenter());
      ESimIdCardCaptureFragment_MembersInjector.injectDeleteBitmapPresenter(fragment, deleteBitmapPresenter());
      ESimIdCardCaptureFragment_MembersInjector.injectCameraPermissionPresenter(fragment, cameraPermissionPresenter());
      ESimIdCardCaptureFragment_MembersInjector.injectFlowPresenter(fragment, flowPresenter());
      ESimIdCardCaptureFragment_MembersInjector.injectOcrPresenter(fragment, ocrPresenter());
      return fragment;
    }

    public final OptionalImagePresenter optionalImagePresenter() {
      return new OptionalImagePresenter((ThreadService) AppComponentImpl.threadServiceProvider(component).get(),
          (BitmapUtil) AppComponentImpl.bitmapUtilProvider(component).get());
    }

    /**
     * This sets only the five BaseFragment members; no presenter is injected.
     */
    public final ESimInProgressAfterSubmitFragment injectESimInProgressAfterSubmitFragment(ESimInProgressAfterSubmitFragment fragment) {
      BaseFragment_MembersInjector.injectInputMethodManager(fragment, (InputMethodManager) AppComponentImpl.inputMethodManagerProvider(component).get());
      BaseFragment_MembersInjector.injectAccountManager(fragment, (AccountManager) AppComponentImpl.accountManagerProvider(component).get());
      BaseFragment_MembersInjector.injectAppConfig(fragment, (AppConfig) AppComponentImpl.appConfigProvider(component).get());
      BaseFragment_MembersInjector.injectFeatureHandler(fragment, (FeatureHandler) AppComponentImpl.featureHandlerProvider(component).get());
      BaseFragment_MembersInjector.injectCustomTabsOpener(fragment, (CustomTabsOpener) AppComponentImpl.customTabsOpenerProvider(component).get());
      return fragment;
    }

    /**
     * This receives the same FieldStore as smartCardPresenter(), plus an EventTracker that
     * smartCardPresenter() does not take.
     */
    public final CardReaderPresenter cardReaderPresenter() {
      return new CardReaderPresenter(provideFieldProvider.get(), (ThreadService) AppComponentImpl.threadServiceProvider(component).get(),
          (ESimDataStore) AppComponentImpl.dataStoreProvider(component).get(),
          (BluetoothService) AppComponentImpl.bluetoothServiceProvider(component).get(),
          (FileUtil) AppComponentImpl.fileUtilProvider(component).get(),
          (BitmapUtil) AppComponentImpl.bitmapUtilProvider(component).get(),
          (CardReaderService) AppComponentImpl.cardReaderServiceProvider(component).get(),
          (EventTracker) AppComponentImpl.eventTrackerProvider(component).get());
    }

    @Override
    public void inject(ESimPostpaidInputIMEIFragment fragment) {
      injectESimPostpaidInputIMEIFragment(fragment);
    }

    @Override
    public void inject(ESimPrepaidSmartCardFragment fragment) {
      injectESimPrepaidSmartCardFragment(fragment);
    }

    public final ESimInputAddressIdCardFragment injectESimInputAddressIdCardFragment(ESimInputAddressIdCardFragment fragment) {
      BaseFragment_MembersInjector.injectInputMethodManager(fragment, (InputMethodManager) AppComponentImpl.inputMethodManagerProvider(component).get());
      BaseFragment_MembersInjector.injectAccountManager(fragment, (AccountManager) AppComponentImpl.accountManagerProvider(component).get());
      BaseFragment_MembersInjector.injectAppConfig(fragment, (AppConfig) AppComponentImpl.appConfigProvider(component).get());
      BaseFragment_MembersInjector.injectFeatureHandler(fragment, (FeatureHandler) AppComponentImpl.featureHandlerProvider(component).get());
      BaseFragment_MembersInjector.injectCustomTabsOpener(fragment, (CustomTabsOpener) AppComponentImpl.customTabsOpenerProvider(component).get());
      ESimInputAddressIdCardFragment_MembersInjector.injectQueryAddressPresenter(fragment, queryAddressPresenter());
      return fragment;
    }

    /**
     * The ActivityHelper is freshly built, but it wraps the cached Activity. The Application comes
     * from the parent component instead.
     */
    public final ESimActivityPresenter eSimActivityPresenter() {
      return new ESimActivityPresenter((RetailerApi) AppComponentImpl.retailerApiProvider(component).get(),
          (ThreadService) AppComponentImpl.threadServiceProvider(component).get(),
          (Application) AppComponentImpl.applicationProvider(component).get(),
          (EventTracker) AppComponentImpl.eventTrackerProvider(component).get(), activityHelper());
    }

    @Override
    public void inject(ESimAddressReceiptFragment fragment) {
      injectESimAddressReceiptFragment(fragment);
    }

    public final ESimInputAddressPassportFragment injectESimInputAddressPassportFragment(ESimInputAddressPassportFragment fragment) {
      BaseFragment_MembersInjector.injectInputMethodManager(fragment, (InputMethodManager) AppComponentImpl.inputMethodManagerProvider(component).get());
      BaseFragment_MembersInjector.injectAccountManager(fragment, (AccountManager) AppComponentImpl.accountManagerProvider(component).get());
      BaseFragment_MembersInjector.injectAppConfig(fragment, (AppConfig) AppComponentImpl.appConfigProvider(component).get());
      BaseFragment_MembersInjector.injectFeatureHandler(fragment, (FeatureHandler) AppComponentImpl.featureHandlerProvider(component).get());
      BaseFragment_MembersInjector.injectCustomTabsOpener(fragment, (CustomTabsOpener) AppComponentImpl.customTabsOpenerProvider(component).get());
      ESimInputAddressPassportFragment_MembersInjector.injectQueryAddressPresenter(fragment, queryAddressPresenter());
      return fragment;
    }

    public final ContentPresenter contentPresenter() {
      return new ContentPresenter((MessageResolver) AppComponentImpl.messageResolverProvider(component).get(),
          (BitmapUtil) AppComponentImpl.bitmapUtilProvider(component).get(),
          (FileUtil) AppComponentImpl.fileUtilProvider(component).get());
    }

    @Override
    public void inject(ESimPostpaidAddressFragment fragment) {
      injectESimPostpaidAddressFragment(fragment);
    }

    @Override
    public void inject(ESimPreviewOptionalImageForSummaryFragment fragment) {
      injectESimPreviewOptionalImageForSummaryFragment(fragment);
    }

    public final ESimInputAddressPersonFragment injectESimInputAddressPersonFragment(ESimInputAddressPersonFragment fragment) {
      BaseFragment_MembersInjector.injectInputMethodManager(fragment, (InputMethodManager) AppComponentImpl.inputMethodManagerProvider(component).get());
      BaseFragment_MembersInjector.injectAccountManager(fragment, (AccountManager) AppComponentImpl.accountManagerProvider(component).get());
      BaseFragment_MembersInjector.injectAppConfig(fragment, (AppConfig) AppComponentImpl.appConfigProvider(component).get());
      BaseFragment_MembersInjector.injectFeatureHandler(fragment, (FeatureHandler) AppComponentImpl.featureHandlerProvider(component).get());
      BaseFragment_MembersInjector.injectCustomTabsOpener(fragment, (CustomTabsOpener) AppComponentImpl.customTabsOpenerProvider(component).get());
      ESimInputAddressPersonFragment_MembersInjector.injectQueryAddressPresenter(fragment, queryAddressPresenter());
      return fragment;
    }

    public final AddressPresenter addressPresenter() {
      // This draws the database, language and thread services from the parent component; nothing
      // here comes from this component's scoped fields.
      return new AddressPresenter((BriteDatabase) AppComponentImpl.briteDatabaseProvider(component).get(),
          (LanguageService) AppComponentImpl.languageServiceProvider(component).get(),
          (ThreadService) AppComponentImpl.threadServiceProvider(component).get());
    }

    @Override
    public void inject(ESimInputAddressIdCardFragment fragment) {
      injectESimInputAddressIdCardFragment(fragment);
    }

    /**
     * The upload presenter here shares the component's ErrorHandler. The content presenter is a
     * new instance.
     */
    public final ESimOptionalImageFragment injectESimOptionalImageFragment(ESimOptionalImageFragment fragment) {
      BaseFragment_MembersInjector.injectInputMethodManager(fragment, (InputMethodManager) AppComponentImpl.inputMethodManagerProvider(component).get());
      BaseFragment_MembersInjector.injectAccountManager(fragment, (AccountManager) AppComponentImpl.accountManagerProvider(component).get());
      BaseFragment_MembersInjector.injectAppConfig(fragment, (AppConfig) AppComponentImpl.appConfigProvider(component).get());
      BaseFragment_MembersInjector.injectFeatureHandler(fragment, (FeatureHandler) AppComponentImpl.featureHandlerProvider(component).get());
      BaseFragment_MembersInjector.injectCustomTabsOpener(fragment, (CustomTabsOpener) AppComponentImpl.customTabsOpenerProvider(component).get());
      ESimOptionalImageFragment_MembersInjector.injectEventTracker(fragment, (EventTracker) AppComponentImpl.eventTrackerProvider(component).get());
      ESimOptionalImageFragment_MembersInjector.injectContentPresenter(fragment, contentPresenter());
      ESimOptionalImageFragment_MembersInjector.injectUploadPresenter(fragment, uploadPresenter());
      return fragment;
    }
  }
}
