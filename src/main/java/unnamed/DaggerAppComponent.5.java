package unnamed;

import android.app.Activity;
import android.view.inputmethod.InputMethodManager;

import org.json.JSONObject;
import th.co.fensalia.android.dtacone.presenter.bitmap.DeleteBitmapPresenter;
import th.co.fensalia.android.dtacone.presenter.face.FacePresenter;
import th.co.fensalia.android.dtacone.presenter.password.VerifyPasswordPresenter;
import th.co.fensalia.android.dtacone.presenter.prepaid.OCRPresenter;
import th.co.fensalia.android.dtacone.presenter.runtime_permission.CameraPermissionPresenter;
import th.co.fensalia.android.dtacone.presenter.updateprepaid.UpdatePrepaidCameraPresenter;
import th.co.fensalia.android.dtacone.view.activity.change_pack.ChangePackActivity;
import th.co.fensalia.android.dtacone.view.activity.mrtr_online_registration.MrtrOnlineRegistrationActivity;
import th.co.fensalia.android.dtacone.view.activity.take_photo.TakePhotoActivity;
import th.co.fensalia.android.dtacone.view.fragment.change_pack.ChangePackIdentityFragment;
import th.co.fensalia.android.dtacone.view.fragment.change_pack.ChangePackSearchFragment;
import th.co.fensalia.android.dtacone.view.fragment.change_pack.ChangePackSelectPackageFragment;
import th.co.fensalia.android.dtacone.view.fragment.customerenquiry.IDEnquiryContainerFragment;
import th.co.fensalia.android.dtacone.view.fragment.mrtr_online_registration.MrtrOnlineIdCardCameraFragment;
import th.co.fensalia.android.dtacone.view.fragment.mrtr_online_registration.MrtrOnlinePreviewImageFragment;
import th.co.fensalia.android.dtacone.view.fragment.mrtr_online_registration.MrtrOnlineRegistCollectionImageFragment;
import th.co.fensalia.android.dtacone.view.fragment.mrtr_online_registration.MrtrOnlineSetNewPasswordFragment;
import th.co.fensalia.android.dtacone.view.fragment.mrtr_online_registration.MrtrOnlineVerifyOTPFragment;
import th.co.fensalia.android.dtacone.view.fragment.take_photo.CameraViewFragment;
import th.co.fensalia.android.dtacone.view.fragment.take_photo.PreviewPhotoFragment;
import th.co.fensalia.android.dtacone.view.fragment.take_photo.QrFragment;
import th.co.fensalia.android.dtacone.view.fragment.take_photo.TakePhotoFragment;
import th.co.fensalia.android.dtacone.view.fragment.take_photo.camera.CameraFactory;
import th.co.fensalia.android.dtacone.widget.dialog.online_register.BusinessTypeDialog;
import th.co.fensalia.android.dtacone.widget.dialog.online_register.OnlineRegisterAddressDialog;

/**
 * Holds the per-screen subcomponents. Each keeps the AppComponent it was built from, reads
 * app-wide objects through that component's static provider getters, and builds screen-scoped
 * objects itself.
 */
public final class DaggerAppComponent {

  /**
   * Factory methods here combine app-wide services from component with activityProvider and
   * networkProvider. Both fields must be assigned before any create method runs, because every
   * call reads them with get().
   */
  public static final class MrtrPre2PostComponentImpl implements MrtrPre2PostComponent {
    public ln6<Activity> activityProvider;

    public ln6<ErrorService2> networkProvider;
    public final AppComponent component;

    /**
     * component is assigned first. Moving this below initialize would leave it null for the whole
     * of that call.
     */
    public MrtrPre2PostComponentImpl(AppComponent appComponent, ActivityHelper activityHelper) {
      this.component = appComponent;
      initialize(activityHelper);
    }

    /**
     * Every call builds a new presenter. Only objects obtained through the providers can be common
     * to two instances.
     */
    public final VerifyPasswordPresenter createVerifyPasswordPresenter() {
      return new VerifyPasswordPresenter((ApiService) AppComponent.getApiServiceProvider(component)
              .get(), (RxSchedulers) AppComponent.getRxSchedulersProvider(component)
              .get(), networkProvider.get(), activityProvider.get());
    }

    /**
     * Despite the method name, this builds a MergeImagePresenter from the schedulers, the bitmap
     * helper and the image saver.
     */
    public final MergeImagePresenter createPrPresenter() {
      return new MergeImagePresenter((RxSchedulers) AppComponent.getRxSchedulersProvider(component)
              .get(), (BitmapHelper) AppComponent.getBitmapHelperProvider(component).get(),
              (ImageSaver) AppComponent.getImageSaverProvider(component).get());
    }

    /**
     * Takes the ErrorService2 from networkProvider, as do the two presenters around it. No
     * Activity is passed to this factory.
     */
    public final ViewModelFactory createViewModelFactory() {
      return new ViewModelFactory((ApiService) AppComponent.getApiServiceProvider(component).get(), (RxSchedulers) AppComponent.getRxSchedulersProvider(component).get(), networkProvider.get());
    }

    public final UpdatePrepaidCameraPresenter createUpdatePrepaidCameraPresenter() {
      return new UpdatePrepaidCameraPresenter((ApiService) AppComponent.getApiServiceProvider(component).get(), (RxSchedulers) AppComponent.getRxSchedulersProvider(component).get(), networkProvider.get(), (ImageSaver) AppComponent.getImageSaverProvider(component).get());
    }

    /**
     * Uses only app-wide providers through this.component and no screen-scoped field, so it works
     * whether or not the providers above are set.
     */
    public final BusPresenter newBusPresenter() {
      return new BusPresenter((BusService) AppComponent.getBusServiceProvider(this.component).get(), (FileManager) AppComponent.getFileManagerProvider(this.component).get());
    }
  }

  /**
   * Subcomponent for the photo screens. The screen-scoped providers are built in
   * initializeFromModule. Each inject overload forwards to a method that fills one screen type.
   */
  public static final class TakePhotoSubcomponent implements TakePhotoComponent {
    public ln6<Activity> activityProvider;

    public ln6<JSONObject> jsonObjectProvider;

    public ln6<ErrorService> presenterProvider;

    public final TakePhotoSubcomponent self = this;
    public final AppComponent component;

    /**
     * component must be set before initializeFromModule runs, because that method passes component
     * to the static provider getters.
     */
    public TakePhotoSubcomponent(AppComponent appComponent, ActivityHelper activityHelper) {
      this.component = appComponent;
      initializeFromModule(activityHelper);
    }

    /**
     * Order matters. presenterProvider is built from activityProvider, so activityProvider has to
     * be assigned first; swapping the lines would hand ErrorServiceFactory a null.
     * jsonObjectProvider depends only on the helper.
     */
    public final void initializeFromModule(ActivityHelper activityHelperParam) {
      this.activityProvider = w86.a(ProvideActivityFactory.create(activityHelperParam));
      this.jsonObjectProvider = w86.a(ProvideJsonObjectFactory.create(activityHelperParam));
      // The app-wide providers are passed as providers, with no get() call here, so none of those
      // objects is fetched while the subcomponent is being built.
      this.presenterProvider = w86.a(ErrorServiceFactory.create(activityProvider, AppComponent.getErrorReporterProvider(component), AppComponent.getUserPreferencesProvider(component), AppComponent.getSubscriberRepositoryProvider(component), AppComponent.getMessageResolverProvider(component), AppComponent.getAppConfig2Provider(component)));
    }

    /**
     * The overload is picked by the argument's declared type, so the caller must hold the object
     * as the exact screen type.
     */
    @Override
    public void inject(TakePhotoActivity activity) {
      injectTakePhotoActivity(activity);
    }

    @Override
    public void inject(QrFragment fragment) {
      injectQrFragment(fragment);
    }

    @Override
    public void inject(SuccessFragment fragment) {
      injectSuccessFragment(fragment);
    }

    @Override
    public void inject(PreviewPhotoFragment fragment) {
      injectPreviewPhotoFragment(fragment);
    }

    @Override
    public void inject(CameraViewFragment fragment) {
      injectCameraView(fragment);
    }

    @Override
    public void inject(TakePhotoFragment fragment) {
      injectTakePhotoFragment(fragment);
    }

    /**
     * Every fragment inject method begins with the same five BaseFragmentInjector calls and then
     * adds its own fields. A new base field has to be added to each of these methods, in every
     * subcomponent.
     */
    public final TakePhotoFragment injectTakePhotoFragment(TakePhotoFragment instance) {
      BaseFragmentInjector.injectInputMethodManager(instance, (InputMethodManager) AppComponent.getInputMethodManagerProvider(this.component).get());
      BaseFragmentInjector.injectAccountManager(instance, (AccountManager) AppComponent.getAccountManagerProvider(this.component).get());
      BaseFragmentInjector.injectAppConfig(instance, (AppConfig2) AppComponent.getAppConfig2Provider(this.component).get());
      BaseFragmentInjector.injectFeatureHandler(instance, (FeatureHandler) AppComponent.getFeatureHandlerProvider(this.component).get());
      BaseFragmentInjector.injectCustomTabsOpener(instance, (CustomTabsOpener) AppComponent.getCustomTabsOpenerProvider(this.component).get());
      // Each fragment gets its own TakePhotoViewModelFactory. TakePhotoFragment,
      // CameraViewFragment, QrFragment and PreviewPhotoFragment never receive the same factory
      // instance from here.
      TakePhotoFragmentInjector.injectViewModelFactory(instance, this.createTakePhotoViewModelFactory());
      return instance;
    }

    /**
     * Activity injection uses BaseActivityInjector rather than the fragment injector. The activity
     * also gets a LocationTracker built only for it.
     */
    public final TakePhotoActivity injectTakePhotoActivity(TakePhotoActivity instance) {
      BaseActivityInjector.injectLocationTracker(instance, this.createLocationTracker());
      BaseActivityInjector.injectSessionHandler(instance, (SessionHandler) AppComponent.getSessionHandlerProvider(this.component).get());
      BaseActivityInjector.injectFeatureHandler(instance, (FeatureHandler) AppComponent.getFeatureHandlerProvider(this.component).get());
      // This JSONObject comes from the ActivityHelper passed to the constructor, not from the app
      // component.
      BaseActivityInjector.injectJsonObject(instance, this.jsonObjectProvider.get());
      TakePhotoActivityInjector.injectUserPreferences(instance, (UserPreferences) AppComponent.getUserPreferencesProvider(this.component).get());
      return instance;
    }

    public final QRViewModelFactory createQrViewModelFactory() {
      return new QRViewModelFactory((RxSchedulers) AppComponent.getRxSchedulersProvider(this.component).get());
    }

    /**
     * The value from getBriteDatabaseProvider is used as the LocalDatabase. The same method
     * appears in the other subcomponents, and each call returns a new tracker.
     */
    public final LocationTracker createLocationTracker() {
      return new LocationTracker((LocalDatabase) AppComponent.getBriteDatabaseProvider(this.component).get(), (UserPreferences) AppComponent.getUserPreferencesProvider(this.component).get(), (FileManager) AppComponent.getFileManagerProvider(this.component).get());
    }

    public final CameraViewModelFactory createCameraViewModelFactory() {
      return new CameraViewModelFactory((DeviceRepository) AppComponent.getDeviceRepositoryProvider(this.component).get());
    }

    public final TakePhotoViewModelFactory createTakePhotoViewModelFactory() {
      // The ConfigRepository argument comes from getCameraFactoryProvider. The CameraFactory
      // injected into the camera fragments comes from getCameraViewFactoryProvider instead, so the
      // two getters must not be swapped.
      return new TakePhotoViewModelFactory((TakePhotoRepository) AppComponent.getTakePhotoRepositoryProvider(this.component).get(), (RxSchedulers) AppComponent.getRxSchedulersProvider(this.component).get(), (ConfigRepository) AppComponent.getCameraFactoryProvider(this.component).get(), this.presenterProvider.get());
    }

    /**
     * CameraViewFragment takes a camera factory and two view-model factories: the
     * TakePhotoViewModelFactory it has in common with the other photo fragments, and its own
     * CameraViewModelFactory.
     */
    public final CameraViewFragment injectCameraView(CameraViewFragment instance) {
      BaseFragmentInjector.injectInputMethodManager(instance, (InputMethodManager) AppComponent.getInputMethodManagerProvider(this.component).get());
      BaseFragmentInjector.injectAccountManager(instance, (AccountManager) AppComponent.getAccountManagerProvider(this.component).get());
      BaseFragmentInjector.injectAppConfig(instance, (AppConfig2) AppComponent.getAppConfig2Provider(this.component).get());
      BaseFragmentInjector.injectFeatureHandler(instance, (FeatureHandler) AppComponent.getFeatureHandlerProvider(this.component).get());
      BaseFragmentInjector.injectCustomTabsOpener(instance, (CustomTabsOpener) AppComponent.getCustomTabsOpenerProvider(this.component).get());
      CameraViewFragmentInjector.injectCameraFactory(instance, (CameraFactory) AppComponent.getCameraViewFactoryProvider(this.component).get());
      CameraViewFragmentInjector.injectViewModelFactory(instance, this.createTakePhotoViewModelFactory());
      CameraViewFragmentInjector.injectCameraViewModelFactory(instance, this.createCameraViewModelFactory());
      return instance;
    }

    /**
     * SuccessFragment receives only the base fields.
     */
    public final SuccessFragment injectSuccessFragment(SuccessFragment instance) {
      BaseFragmentInjector.injectInputMethodManager(instance, (InputMethodManager) AppComponent.getInputMethodManagerProvider(this.component).get());
      BaseFragmentInjector.injectAccountManager(instance, (AccountManager) AppComponent.getAccountManagerProvider(this.component).get());
      BaseFragmentInjector.injectAppConfig(instance, (AppConfig2) AppComponent.getAppConfig2Provider(this.component).get());
      BaseFragmentInjector.injectFeatureHandler(instance, (FeatureHandler) AppComponent.getFeatureHandlerProvider(this.component).get());
      BaseFragmentInjector.injectCustomTabsOpener(instance, (CustomTabsOpener) AppComponent.getCustomTabsOpenerProvider(this.component).get());
      return instance;
    }

    /**
     * QrFragment mirrors CameraViewFragment, but its second view-model factory is a
     * QRViewModelFactory that depends on schedulers alone.
     */
    public final QrFragment injectQrFragment(QrFragment instance) {
      BaseFragmentInjector.injectInputMethodManager(instance, (InputMethodManager) AppComponent.getInputMethodManagerProvider(this.component).get());
      BaseFragmentInjector.injectAccountManager(instance, (AccountManager) AppComponent.getAccountManagerProvider(this.component).get());
      BaseFragmentInjector.injectAppConfig(instance, (AppConfig2) AppComponent.getAppConfig2Provider(this.component).get());
      BaseFragmentInjector.injectFeatureHandler(instance, (FeatureHandler) AppComponent.getFeatureHandlerProvider(this.component).get());
      BaseFragmentInjector.injectCustomTabsOpener(instance, (CustomTabsOpener) AppComponent.getCustomTabsOpenerProvider(this.component).get());
      QrFragmentInjector.injectCameraFactory(instance, (CameraFactory) AppComponent.getCameraViewFactoryProvider(this.component).get());
      QrFragmentInjector.injectViewModelFactory(instance, this.createTakePhotoViewModelFactory());
      QrFragmentInjector.injectQrViewModelFactory(instance, this.createQrViewModelFactory());
      return instance;
    }

    /**
     * PreviewPhotoFragment gets no camera factory, only the base fields and a
     * TakePhotoViewModelFactory.
     */
    public final PreviewPhotoFragment injectPreviewPhotoFragment(PreviewPhotoFragment instance) {
      BaseFragmentInjector.injectInputMethodManager(instance, (InputMethodManager) AppComponent.getInputMethodManagerProvider(this.component).get());
      BaseFragmentInjector.injectAccountManager(instance, (AccountManager) AppComponent.getAccountManagerProvider(this.component).get());
      BaseFragmentInjector.injectAppConfig(instance, (AppConfig2) AppComponent.getAppConfig2Provider(this.component).get());
      BaseFragmentInjector.injectFeatureHandler(instance, (FeatureHandler) AppComponent.getFeatureHandlerProvider(this.component).get());
      BaseFragmentInjector.injectCustomTabsOpener(instance, (CustomTabsOpener) AppComponent.getCustomTabsOpenerProvider(this.component).get());
      PreviewPhotoFragmentInjector.injectViewModelFactory(instance, this.createTakePhotoViewModelFactory());
      return instance;
    }

  }

  /**
   * Subcomponent for the online registration screens. On top of the usual activity, JSON and
   * ErrorService providers, it keeps a runtime permission provider used by the ID card camera
   * screen.
   */
  public static final class MrtrOnlineSubcomponent implements ActivityComponent {
    public ln6<Activity> activityProvider;
    public ln6<JSONObject> jsonObjectProvider;
    public ln6<ErrorService> presenterProvider;
    public ln6<RuntimePermissionHelper> cameraPermissionProvider;
    public final MrtrOnlineSubcomponent self = this;
    public final AppComponent component;

    /**
     * component is set before initialize, which passes it to the static provider getters.
     */
    public MrtrOnlineSubcomponent(AppComponent appComponent, ActivityHelper activityHelper) {
      this.component = appComponent;
      initialize(activityHelper);
    }

    /**
     * Each call also builds a new RxFaceDetection and a new FaceImageCropper. Two presenters
     * created here therefore share only the app-wide FaceDetector, BitmapHelper, config and
     * schedulers.
     */
    public final FacePresenter createFacePresenter() {
      return new FacePresenter((BitmapHelper) AppComponent.getBitmapHelperProvider(this.component).get(), this.createRxFaceDetection(), (AppConfig2) AppComponent.getAppConfig2Provider(this.component).get(), this.createFaceImageCropper(), (RxSchedulers) AppComponent.getRxSchedulersProvider(this.component).get());
    }

    /**
     * Wraps the RuntimePermissionHelper from cameraPermissionProvider. That provider is assigned
     * in initialize, so this must not run before construction completes.
     */
    public final CameraPermissionPresenter createCameraPermissionPresenter() {
      return new CameraPermissionPresenter(this.cameraPermissionProvider.get());
    }

    public final RxFaceDetection createRxFaceDetection() {
      return new RxFaceDetection((FaceDetector) AppComponent.getFaceDetectorProvider(component).get(), (RxSchedulers) AppComponent.getRxSchedulersProvider(component).get());
    }

    public final FaceImageCropper createFaceImageCropper() {
      return new FaceImageCropper((BitmapHelper) AppComponent.getBitmapHelperProvider(this.component).get());
    }

    public final OCRPresenter createOcrPresenter() {
      return new OCRPresenter((BitmapHelper) AppComponent.getBitmapHelperProvider(this.component).get(), (RxSchedulers) AppComponent.getRxSchedulersProvider(this.component).get());
    }

    /**
     * A new ProfileService is created for every factory, on top of the app-wide ApiService.
     */
    public final VerifyOtpViewModelFactory createVerifyOtpViewModelFactory() {
      return new VerifyOtpViewModelFactory(this.createProfileService(), (RxSchedulers) AppComponent.getRxSchedulersProvider(this.component).get(), this.presenterProvider.get());
    }

    public final ProfileService createProfileService() {
      return new ProfileService((ApiService) AppComponent.getApiServiceProvider(this.component).get());
    }

    /**
     * The ConfigRepository argument comes from getCameraFactoryProvider. The registration
     * activity, the personal info fragment and the detail fragment each get a separate factory
     * instance.
     */
    public final MrtrOnlineRegistrationViewModelFactory createRegistrationViewModelFactory() {
      return new MrtrOnlineRegistrationViewModelFactory((RegistrationRepository) AppComponent.getRegistrationRepositoryProvider(this.component).get(), (ConfigRepository) AppComponent.getCameraFactoryProvider(this.component).get(), (AddressRepository) AppComponent.getAddressRepositoryProvider(this.component).get(), (RxSchedulers) AppComponent.getRxSchedulersProvider(this.component).get(), this.presenterProvider.get(), (DeviceInfo) AppComponent.getDeviceInfoProvider(this.component).get(), (ImageSaver) AppComponent.getImageSaverProvider(this.component).get());
    }

    /**
     * The adapter keeps the Activity from activityProvider. The collection and review fragments
     * each get their own adapter.
     */
    public final ImageAdapter createImageAdapter() {
      return new ImageAdapter(this.activityProvider.get(), (BitmapHelper) AppComponent.getBitmapHelperProvider(this.component).get());
    }

    public final DeleteBitmapPresenter createDeleteBitmapPresenter() {
      return new DeleteBitmapPresenter((FileManager) AppComponent.getFileManagerProvider(this.component).get(), (ImageSaver) AppComponent.getImageSaverProvider(this.component).get());
    }

    public final LocationTracker createLocationTracker() {
      return new LocationTracker((LocalDatabase) AppComponent.getBriteDatabaseProvider(this.component).get(), (UserPreferences) AppComponent.getUserPreferencesProvider(this.component).get(), (FileManager) AppComponent.getFileManagerProvider(this.component).get());
    }

    public final LoadPreviewImageViewModelFactory createLoadPreviewImageViewModelFactory() {
      return new LoadPreviewImageViewModelFactory((RxSchedulers) AppComponent.getRxSchedulersProvider(this.component).get(), (BitmapHelper) AppComponent.getBitmapHelperProvider(this.component).get(), (ImageUploader) AppComponent.getImageUploaderProvider(this.component).get());
    }

    /**
     * Order matters. presenterProvider and cameraPermissionProvider are both built from
     * activityProvider, so it has to be assigned before them; otherwise each factory would receive
     * a null.
     */
    public final void initialize(final ActivityHelper activityHelperParam) {
      this.activityProvider = w86.a(ProvideActivityFactory.create(activityHelperParam));
      this.jsonObjectProvider = w86.a(ProvideJsonObjectFactory.create(activityHelperParam));
      this.presenterProvider = w86.a(ErrorServiceFactory.create(activityProvider, AppComponent.getErrorReporterProvider(component), AppComponent.getUserPreferencesProvider(component), AppComponent.getSubscriberRepositoryProvider(component), AppComponent.getMessageResolverProvider(component), AppComponent.getAppConfig2Provider(component)));
      // This is the only provider built from both the helper and another screen-scoped provider.
      this.cameraPermissionProvider = w86.a(ProvideRuntimePermissionHelperFactory.create(activityHelperParam, activityProvider));
    }

    @Override
    public void onRegistrationActivityInject(MrtrOnlineRegistrationActivity activity) {
      injectRegistrationActivity(activity);
    }

    /**
     * Along with the base activity fields, the activity receives user preferences and its own
     * registration view-model factory.
     */
    public final MrtrOnlineRegistrationActivity injectRegistrationActivity(MrtrOnlineRegistrationActivity instance) {
      BaseActivityInjector.injectLocationTracker(instance, this.createLocationTracker());
      BaseActivityInjector.injectSessionHandler(instance, (SessionHandler) AppComponent.getSessionHandlerProvider(this.component).get());
      BaseActivityInjector.injectFeatureHandler(instance, (FeatureHandler) AppComponent.getFeatureHandlerProvider(this.component).get());
      BaseActivityInjector.injectJsonObject(instance, this.jsonObjectProvider.get());
      MrtrOnlineRegistrationActivityInjector.injectUserPreferences(instance, (UserPreferences) AppComponent.getUserPreferencesProvider(this.component).get());
      MrtrOnlineRegistrationActivityInjector.injectViewModelFactory(instance, this.createRegistrationViewModelFactory());
      return instance;
    }

    @Override
    public void onBusinessTypeDialogInject(BusinessTypeDialog dialog) {
    }

    @Override
    public void onAddressDialogInject(OnlineRegisterAddressDialog dialog) {
    }

    @Override
    public void onRegistrationDocumentFragmentInject(RegistrationDocumentFragment fragment) {
      injectRegistrationDocumentFragment(fragment);
    }

    public final RegistrationDocumentFragment injectRegistrationDocumentFragment(RegistrationDocumentFragment instance) {
      BaseFragmentInjector.injectInputMethodManager(instance, (InputMethodManager) AppComponent.getInputMethodManagerProvider(this.component).get());
      BaseFragmentInjector.injectAccountManager(instance, (AccountManager) AppComponent.getAccountManagerProvider(this.component).get());
      BaseFragmentInjector.injectAppConfig(instance, (AppConfig2) AppComponent.getAppConfig2Provider(this.component).get());
      BaseFragmentInjector.injectFeatureHandler(instance, (FeatureHandler) AppComponent.getFeatureHandlerProvider(this.component).get());
      BaseFragmentInjector.injectCustomTabsOpener(instance, (CustomTabsOpener) AppComponent.getCustomTabsOpenerProvider(this.component).get());
      return instance;
    }

    @Override
    public void onAddressFragmentInject(AddressFragment fragment) {
      injectAddressFragment(fragment);
    }

    public final AddressFragment injectAddressFragment(AddressFragment instance) {
      BaseFragmentInjector.injectInputMethodManager(instance, (InputMethodManager) AppComponent.getInputMethodManagerProvider(this.component).get());
      BaseFragmentInjector.injectAccountManager(instance, (AccountManager) AppComponent.getAccountManagerProvider(this.component).get());
      BaseFragmentInjector.injectAppConfig(instance, (AppConfig2) AppComponent.getAppConfig2Provider(this.component).get());
      BaseFragmentInjector.injectFeatureHandler(instance, (FeatureHandler) AppComponent.getFeatureHandlerProvider(this.component).get());
      BaseFragmentInjector.injectCustomTabsOpener(instance, (CustomTabsOpener) AppComponent.getCustomTabsOpenerProvider(this.component).get());
      return instance;
    }

    @Override
    public void onIdCardCameraFragmentInject(MrtrOnlineIdCardCameraFragment fragment) {
      injectIdCardCameraFragment(fragment);
    }

    public final MrtrOnlineIdCardCameraFragment injectIdCardCameraFragment(MrtrOnlineIdCardCameraFragment instance) {
      BaseFragmentInjector.injectInputMethodManager(instance, (InputMethodManager) AppComponent.getInputMethodManagerProvider(this.component).get());
      BaseFragmentInjector.injectAccountManager(instance, (AccountManager) AppComponent.getAccountManagerProvider(this.component).get());
      BaseFragmentInjector.injectAppConfig(instance, (AppConfig2) AppComponent.getAppConfig2Provider(this.component).get());
      BaseFragmentInjector.injectFeatureHandler(instance, (FeatureHandler) AppComponent.getFeatureHandlerProvider(this.component).get());
      BaseFragmentInjector.injectCustomTabsOpener(instance, (CustomTabsOpener) AppComponent.getCustomTabsOpenerProvider(this.component).get());
      // The three presenters are all new instances. The face presenter in turn creates its own
      // detection and cropper objects.
      IdCardCameraFragmentInjector.injectFacePresenter(instance, this.createFacePresenter());
      IdCardCameraFragmentInjector.injectCameraPermissionPresenter(instance, this.createCameraPermissionPresenter());
      IdCardCameraFragmentInjector.injectOcrPresenter(instance, this.createOcrPresenter());
      return instance;
    }

    @Override
    public void onCollectionImageFragmentInject(MrtrOnlineRegistCollectionImageFragment fragment) {
      injectCollectionImageFragment(fragment);
    }

    public final MrtrOnlineRegistCollectionImageFragment injectCollectionImageFragment(MrtrOnlineRegistCollectionImageFragment instance) {
      BaseFragmentInjector.injectInputMethodManager(instance, (InputMethodManager) AppComponent.getInputMethodManagerProvider(this.component).get());
      BaseFragmentInjector.injectAccountManager(instance, (AccountManager) AppComponent.getAccountManagerProvider(this.component).get());
      BaseFragmentInjector.injectAppConfig(instance, (AppConfig2) AppComponent.getAppConfig2Provider(this.component).get());
      BaseFragmentInjector.injectFeatureHandler(instance, (FeatureHandler) AppComponent.getFeatureHandlerProvider(this.component).get());
      BaseFragmentInjector.injectCustomTabsOpener(instance, (CustomTabsOpener) AppComponent.getCustomTabsOpenerProvider(this.component).get());
      // The adapter is created here and holds the activity. The BitmapHelper is taken from the app
      // component directly.
      CollectionImageFragmentInjector.injectImageAdapter(instance, this.createImageAdapter());
      CollectionImageFragmentInjector.injectBitmapHelper(instance, (BitmapHelper) AppComponent.getBitmapHelperProvider(this.component).get());
      return instance;
    }

    @Override
    public void onPreviewImageFragmentInject(MrtrOnlinePreviewImageFragment fragment) {
      injectPreviewImageFragment(fragment);
    }

    public final MrtrOnlinePreviewImageFragment injectPreviewImageFragment(MrtrOnlinePreviewImageFragment instance) {
      BaseFragmentInjector.injectInputMethodManager(instance, (InputMethodManager) AppComponent.getInputMethodManagerProvider(this.component).get());
      BaseFragmentInjector.injectAccountManager(instance, (AccountManager) AppComponent.getAccountManagerProvider(this.component).get());
      BaseFragmentInjector.injectAppConfig(instance, (AppConfig2) AppComponent.getAppConfig2Provider(this.component).get());
      BaseFragmentInjector.injectFeatureHandler(instance, (FeatureHandler) AppComponent.getFeatureHandlerProvider(this.component).get());
      BaseFragmentInjector.injectCustomTabsOpener(instance, (CustomTabsOpener) AppComponent.getCustomTabsOpenerProvider(this.component).get());
      // Each preview fragment gets a new DeleteBitmapPresenter, paired with a
      // LoadPreviewImageViewModelFactory built from schedulers, the bitmap helper and the image
      // uploader.
      PreviewImageFragmentInjector.injectDeleteBitmapPresenter(instance, this.createDeleteBitmapPresenter());
      PreviewImageFragmentInjector.injectViewModelFactory(instance, this.createLoadPreviewImageViewModelFactory());
      return instance;
    }

    @Override
    public void onCommissionInfoFragmentInject(OnlineCommissionInfoFragment fragment) {
      injectCommissionInfoFragment(fragment);
    }

    public final OnlineCommissionInfoFragment injectCommissionInfoFragment(OnlineCommissionInfoFragment instance) {
      BaseFragmentInjector.injectInputMethodManager(instance, (InputMethodManager) AppComponent.getInputMethodManagerProvider(this.component).get());
      BaseFragmentInjector.injectAccountManager(instance, (AccountManager) AppComponent.getAccountManagerProvider(this.component).get());
      BaseFragmentInjector.injectAppConfig(instance, (AppConfig2) AppComponent.getAppConfig2Provider(this.component).get());
      BaseFragmentInjector.injectFeatureHandler(instance, (FeatureHandler) AppComponent.getFeatureHandlerProvider(this.component).get());
      BaseFragmentInjector.injectCustomTabsOpener(instance, (CustomTabsOpener) AppComponent.getCustomTabsOpenerProvider(this.component).get());
      // This fragment gets the bitmap helper and image saver directly and receives no view-model
      // factory.
      CommissionInfoFragmentInjector.injectBitmapHelper(instance, (BitmapHelper) AppComponent.getBitmapHelperProvider(this.component).get());
      CommissionInfoFragmentInjector.injectImageSaver(instance, (ImageSaver) AppComponent.getImageSaverProvider(this.component).get());
      return instance;
    }

    @Override
    public void onReviewFragmentInject(MrtrOnlineRegisterReviewFragment fragment) {
      injectReviewFragment(fragment);
    }

    public final MrtrOnlineRegisterReviewFragment injectReviewFragment(MrtrOnlineRegisterReviewFragment instance) {
      BaseFragmentInjector.injectInputMethodManager(instance, (InputMethodManager) AppComponent.getInputMethodManagerProvider(this.component).get());
      BaseFragmentInjector.injectAccountManager(instance, (AccountManager) AppComponent.getAccountManagerProvider(this.component).get());
      BaseFragmentInjector.injectAppConfig(instance, (AppConfig2) AppComponent.getAppConfig2Provider(this.component).get());
      BaseFragmentInjector.injectFeatureHandler(instance, (FeatureHandler) AppComponent.getFeatureHandlerProvider(this.component).get());
      BaseFragmentInjector.injectCustomTabsOpener(instance, (CustomTabsOpener) AppComponent.getCustomTabsOpenerProvider(this.component).get());
      // The review fragment gets both a BitmapHelper and a new ImageAdapter, the same pair the
      // collection fragment receives, though in the opposite order.
      ReviewFragmentInjector.injectBitmapHelper(instance, (BitmapHelper) AppComponent.getBitmapHelperProvider(this.component).get());
      ReviewFragmentInjector.injectImageAdapter(instance, this.createImageAdapter());
      return instance;
    }

    @Override
    public void onSetNewPasswordFragmentInject(MrtrOnlineSetNewPasswordFragment fragment) {
      injectSetNewPasswordFragment(fragment);
    }

    /**
     * Only the base fields are injected here. No presenter or factory is supplied to this
     * fragment.
     */
    public final MrtrOnlineSetNewPasswordFragment injectSetNewPasswordFragment(MrtrOnlineSetNewPasswordFragment instance) {
      BaseFragmentInjector.injectInputMethodManager(instance, (InputMethodManager) AppComponent.getInputMethodManagerProvider(this.component).get());
      BaseFragmentInjector.injectAccountManager(instance, (AccountManager) AppComponent.getAccountManagerProvider(this.component).get());
      BaseFragmentInjector.injectAppConfig(instance, (AppConfig2) AppComponent.getAppConfig2Provider(this.component).get());
      BaseFragmentInjector.injectFeatureHandler(instance, (FeatureHandler) AppComponent.getFeatureHandlerProvider(this.component).get());
      BaseFragmentInjector.injectCustomTabsOpener(instance, (CustomTabsOpener) AppComponent.getCustomTabsOpenerProvider(this.component).get());
      return instance;
    }

    @Override
    public void onVerifyOtpFragmentInject(MrtrOnlineVerifyOTPFragment fragment) {
      injectVerifyOtpFragment(fragment);
    }

    public final MrtrOnlineVerifyOTPFragment injectVerifyOtpFragment(MrtrOnlineVerifyOTPFragment instance) {
      BaseFragmentInjector.injectInputMethodManager(instance, (InputMethodManager) AppComponent.getInputMethodManagerProvider(this.component).get());
      BaseFragmentInjector.injectAccountManager(instance, (AccountManager) AppComponent.getAccountManagerProvider(this.component).get());
      BaseFragmentInjector.injectAppConfig(instance, (AppConfig2) AppComponent.getAppConfig2Provider(this.component).get());
      BaseFragmentInjector.injectFeatureHandler(instance, (FeatureHandler) AppComponent.getFeatureHandlerProvider(this.component).get());
      BaseFragmentInjector.injectCustomTabsOpener(instance, (CustomTabsOpener) AppComponent.getCustomTabsOpenerProvider(this.component).get());
      // The OTP fragment is the only screen here that uses VerifyOtpViewModelFactory and so the
      // ProfileService.
      VerifyOtpFragmentInjector.injectViewModelFactory(instance, this.createVerifyOtpViewModelFactory());
      return instance;
    }

    @Override
    public void onPersonalInfoFragmentInject(OnlineRegisterPersonalInfoFragment fragment) {
      injectPersonalInfoFragment(fragment);
    }

    public final OnlineRegisterPersonalInfoFragment injectPersonalInfoFragment(OnlineRegisterPersonalInfoFragment instance) {
      BaseFragmentInjector.injectInputMethodManager(instance, (InputMethodManager) AppComponent.getInputMethodManagerProvider(this.component).get());
      BaseFragmentInjector.injectAccountManager(instance, (AccountManager) AppComponent.getAccountManagerProvider(this.component).get());
      BaseFragmentInjector.injectAppConfig(instance, (AppConfig2) AppComponent.getAppConfig2Provider(this.component).get());
      BaseFragmentInjector.injectFeatureHandler(instance, (FeatureHandler) AppComponent.getFeatureHandlerProvider(this.component).get());
      BaseFragmentInjector.injectCustomTabsOpener(instance, (CustomTabsOpener) AppComponent.getCustomTabsOpenerProvider(this.component).get());
      // Personal info and detail fragments each get a new MrtrOnlineRegistrationViewModelFactory
      // rather than the activity's instance.
      PersonalInfoFragmentInjector.injectViewModelFactory(instance, this.createRegistrationViewModelFactory());
      return instance;
    }

    @Override
    public void onDetailFragmentInject(OnlineRegisterDetailFragment fragment) {
      injectDetailFragment(fragment);
    }

    public final OnlineRegisterDetailFragment injectDetailFragment(OnlineRegisterDetailFragment instance) {
      BaseFragmentInjector.injectInputMethodManager(instance, (InputMethodManager) AppComponent.getInputMethodManagerProvider(this.component).get());
      BaseFragmentInjector.injectAccountManager(instance, (AccountManager) AppComponent.getAccountManagerProvider(this.component).get());
      BaseFragmentInjector.injectAppConfig(instance, (AppConfig2) AppComponent.getAppConfig2Provider(this.component).get());
      BaseFragmentInjector.injectFeatureHandler(instance, (FeatureHandler) AppComponent.getFeatureHandlerProvider(this.component).get());
      BaseFragmentInjector.injectCustomTabsOpener(instance, (CustomTabsOpener) AppComponent.getCustomTabsOpenerProvider(this.component).get());
      DetailFragmentInjector.injectViewModelFactory(instance, this.createRegistrationViewModelFactory());
      return instance;
    }

  }

  /**
   * Implements ChangePackView, but its show callbacks only inject the given fragment; none of them
   * displays anything.
   */
  public static final class ChangePackSubcomponent implements ChangePackView {
    public ln6<Activity> activityProvider;

    public ln6<JSONObject> jsonObjectProvider;

    public ln6<ErrorService> presenterProvider;

    public final ChangePackSubcomponent self = this;
    public final AppComponent component;

    /**
     * component is set before initializeFromModule, which passes it to the static provider
     * getters.
     */
    public ChangePackSubcomponent(AppComponent appComponent, ActivityHelper activityHelper) {
      this.component = appComponent;
      initializeFromModule(activityHelper);
    }

    /**
     * activityProvider must be assigned before presenterProvider, which is built from it.
     */
    public final void initializeFromModule(ActivityHelper activityHelperParam) {
      this.activityProvider = w86.a(ProvideActivityFactory.create(activityHelperParam));
      this.jsonObjectProvider = w86.a(ProvideJsonObjectFactory.create(activityHelperParam));
      this.presenterProvider = w86.a(ErrorServiceFactory.create(activityProvider, AppComponent.getErrorReporterProvider(component), AppComponent.getUserPreferencesProvider(component), AppComponent.getSubscriberRepositoryProvider(component), AppComponent.getMessageResolverProvider(component), AppComponent.getAppConfig2Provider(component)));
    }

    @Override
    public void showSearchFragment(ChangePackSearchFragment changePackSearchFragment) {
      injectSearchFragment(changePackSearchFragment);
    }

    @Override
    public void showSelectPackageFragment(ChangePackSelectPackageFragment changePackFragment) {
      injectSelectPackageFragment(changePackFragment);
    }

    /**
     * showPackDetail fills a ChangePackSubscriberFragment. showPackOptions, below, fills a
     * ChangePackSuccessFragment.
     */
    @Override
    public void showPackDetail(ChangePackSubscriberFragment changePackFragment) {
      injectSubscriberFragment(changePackFragment);
    }

    @Override
    public void showIdentityFragment(ChangePackIdentityFragment changePackIdentityFragment) {
      injectIdentityFragment(changePackIdentityFragment);
    }

    @Override
    public void showPackOptions(ChangePackSuccessFragment changePackSuccessFragment) {
      injectSuccessFragment(changePackSuccessFragment);
    }

    @Override
    public void onChangePackActivityInject(ChangePackActivity changePackActivity) {
      injectChangePackActivity(changePackActivity);
    }

    public final LocationTracker createLocationTracker() {
      return new LocationTracker((LocalDatabase) AppComponent.getBriteDatabaseProvider(this.component).get(), (UserPreferences) AppComponent.getUserPreferencesProvider(this.component).get(), (FileManager) AppComponent.getFileManagerProvider(this.component).get());
    }

    /**
     * Built anew for every change-pack fragment. All five fragments receive the same factory type,
     * through ChangePackFragmentInjector.
     */
    public final ChangePackViewModelFactory createChangePackViewModelFactory() {
      return new ChangePackViewModelFactory((ChangePackRepository) AppComponent.getChangePackRepositoryProvider(this.component).get(), (SubscriberRepository) AppComponent.getSubscriberRepositoryProvider(this.component).get(), (RxSchedulers) AppComponent.getRxSchedulersProvider(this.component).get(), this.presenterProvider.get());
    }

    /**
     * The activity gets no view-model factory, only the base activity fields and user preferences.
     */
    public final ChangePackActivity injectChangePackActivity(ChangePackActivity instance) {
      BaseActivityInjector.injectLocationTracker(instance, this.createLocationTracker());
      BaseActivityInjector.injectSessionHandler(instance, (SessionHandler) AppComponent.getSessionHandlerProvider(this.component).get());
      BaseActivityInjector.injectFeatureHandler(instance, (FeatureHandler) AppComponent.getFeatureHandlerProvider(this.component).get());
      BaseActivityInjector.injectJsonObject(instance, this.jsonObjectProvider.get());
      ChangePackActivityInjector.injectUserPreferences(instance, (UserPreferences) AppComponent.getUserPreferencesProvider(this.component).get());
      return instance;
    }

    public final ChangePackSelectPackageFragment injectSelectPackageFragment(ChangePackSelectPackageFragment instance) {
      BaseFragmentInjector.injectInputMethodManager(instance, (InputMethodManager) AppComponent.getInputMethodManagerProvider(this.component).get());
      BaseFragmentInjector.injectAccountManager(instance, (AccountManager) AppComponent.getAccountManagerProvider(this.component).get());
      BaseFragmentInjector.injectAppConfig(instance, (AppConfig2) AppComponent.getAppConfig2Provider(this.component).get());
      BaseFragmentInjector.injectFeatureHandler(instance, (FeatureHandler) AppComponent.getFeatureHandlerProvider(this.component).get());
      BaseFragmentInjector.injectCustomTabsOpener(instance, (CustomTabsOpener) AppComponent.getCustomTabsOpenerProvider(this.component).get());
      ChangePackFragmentInjector.injectViewModelFactory(instance, this.createChangePackViewModelFactory());
      return instance;
    }

    public final ChangePackSubscriberFragment injectSubscriberFragment(ChangePackSubscriberFragment instance) {
      BaseFragmentInjector.injectInputMethodManager(instance, (InputMethodManager) AppComponent.getInputMethodManagerProvider(this.component).get());
      BaseFragmentInjector.injectAccountManager(instance, (AccountManager) AppComponent.getAccountManagerProvider(this.component).get());
      BaseFragmentInjector.injectAppConfig(instance, (AppConfig2) AppComponent.getAppConfig2Provider(this.component).get());
      BaseFragmentInjector.injectFeatureHandler(instance, (FeatureHandler) AppComponent.getFeatureHandlerProvider(this.component).get());
      BaseFragmentInjector.injectCustomTabsOpener(instance, (CustomTabsOpener) AppComponent.getCustomTabsOpenerProvider(this.component).get());
      ChangePackFragmentInjector.injectViewModelFactory(instance, this.createChangePackViewModelFactory());
      return instance;
    }

    public final ChangePackIdentityFragment injectIdentityFragment(ChangePackIdentityFragment instance) {
      BaseFragmentInjector.injectInputMethodManager(instance, (InputMethodManager) AppComponent.getInputMethodManagerProvider(this.component).get());
      BaseFragmentInjector.injectAccountManager(instance, (AccountManager) AppComponent.getAccountManagerProvider(this.component).get());
      BaseFragmentInjector.injectAppConfig(instance, (AppConfig2) AppComponent.getAppConfig2Provider(this.component).get());
      BaseFragmentInjector.injectFeatureHandler(instance, (FeatureHandler) AppComponent.getFeatureHandlerProvider(this.component).get());
      BaseFragmentInjector.injectCustomTabsOpener(instance, (CustomTabsOpener) AppComponent.getCustomTabsOpenerProvider(this.component).get());
      ChangePackFragmentInjector.injectViewModelFactory(instance, this.createChangePackViewModelFactory());
      return instance;
    }

    public final ChangePackSearchFragment injectSearchFragment(ChangePackSearchFragment instance) {
      BaseFragmentInjector.injectInputMethodManager(instance, (InputMethodManager) AppComponent.getInputMethodManagerProvider(this.component).get());
      BaseFragmentInjector.injectAccountManager(instance, (AccountManager) AppComponent.getAccountManagerProvider(this.component).get());
      BaseFragmentInjector.injectAppConfig(instance, (AppConfig2) AppComponent.getAppConfig2Provider(this.component).get());
      BaseFragmentInjector.injectFeatureHandler(instance, (FeatureHandler) AppComponent.getFeatureHandlerProvider(this.component).get());
      BaseFragmentInjector.injectCustomTabsOpener(instance, (CustomTabsOpener) AppComponent.getCustomTabsOpenerProvider(this.component).get());
      ChangePackFragmentInjector.injectViewModelFactory(instance, this.createChangePackViewModelFactory());
      return instance;
    }

    public final ChangePackSuccessFragment injectSuccessFragment(ChangePackSuccessFragment instance) {
      BaseFragmentInjector.injectInputMethodManager(instance, (InputMethodManager) AppComponent.getInputMethodManagerProvider(this.component).get());
      BaseFragmentInjector.injectAccountManager(instance, (AccountManager) AppComponent.getAccountManagerProvider(this.component).get());
      BaseFragmentInjector.injectAppConfig(instance, (AppConfig2) AppComponent.getAppConfig2Provider(this.component).get());
      BaseFragmentInjector.injectFeatureHandler(instance, (FeatureHandler) AppComponent.getFeatureHandlerProvider(this.component).get());
      BaseFragmentInjector.injectCustomTabsOpener(instance, (CustomTabsOpener) AppComponent.getCustomTabsOpenerProvider(this.component).get());
      ChangePackFragmentInjector.injectViewModelFactory(instance, this.createChangePackViewModelFactory());
      return instance;
    }
  }

  /**
   * Enquiry subcomponent. Each of its view-model factories takes the ErrorService from
   * firstPresenterProvider, and each call returns a new factory.
   */
  public static final class CustomerEnquirySubcomponent implements CustomerEnquiryComponent {
    public ln6<Activity> activityProvider;

    public ln6<JSONObject> jsonObjectProvider;

    public ln6<ErrorService> firstPresenterProvider;

    public ln6<ErrorService2> configProvider;

    public ln6<EnquirySession> enquirySessionProvider;

    public final CustomerEnquirySubcomponent self = this;
    public final AppComponent component;

    public final DeviceSummaryViewModelFactory createDeviceSummaryViewModelFactory() {
      return new DeviceSummaryViewModelFactory((EnquiryRepository) AppComponent.getEnquiryRepositoryProvider(this.component)
              .get(), (RxSchedulers) AppComponent.getRxSchedulersProvider(this.component)
              .get(), this.firstPresenterProvider.get());
    }

    /**
     * Argument order differs between the enquiry factories. Here ConfigRepository, from
     * getCameraFactoryProvider, comes before the ErrorService; in InfoAnalyticViewModelFactory it
     * comes after it.
     */
    public final IdentityInfoViewModelFactory createIdentityInfoViewModelFactory() {
      return new IdentityInfoViewModelFactory((EnquiryRepository) AppComponent.getEnquiryRepositoryProvider(this.component)
              .get(), (ApiService) AppComponent.getApiServiceProvider(this.component)
              .get(), (SubscriberRepository) AppComponent.getSubscriberRepositoryProvider(this.component)
              .get(), (RxSchedulers) AppComponent.getRxSchedulersProvider(this.component)
              .get(), (ConfigRepository) AppComponent.getCameraFactoryProvider(this.component)
              .get(),
              this.firstPresenterProvider.get());
    }

    /**
     * Unlike IdentityInfoViewModelFactory, this factory gets no ApiService, only the repositories,
     * schedulers, the ErrorService and the ConfigRepository.
     */
    public final InfoAnalyticViewModelFactory createInfoAnalyticViewModelFactory() {
      return new InfoAnalyticViewModelFactory((EnquiryRepository) AppComponent.getEnquiryRepositoryProvider(this.component)
              .get(), (SubscriberRepository) AppComponent.getSubscriberRepositoryProvider(this.component)
              .get(), (RxSchedulers) AppComponent.getRxSchedulersProvider(this.component)
              .get(), this.firstPresenterProvider.get(), (ConfigRepository) AppComponent.getCameraFactoryProvider(this.component)
              .get());
    }

    /**
     * Each overload forwards to the matching inject method, chosen by the argument's declared
     * type.
     */
    @Override
    public void inject(SubscriberNumberFragment subscriberNumberFragment) {
      injectSubscriberNumberFragment(subscriberNumberFragment);
    }

    @Override
    public void inject(SuccessPackageSummaryFragment successPackageSummaryFragment) {
      injectSuccessPackageSummaryFragment(successPackageSummaryFragment);
    }

    @Override
    public void inject(IDEnquiryContainerFragment idEnquiryContainerFragment) {
      injectIdEnquiryContainerFragment(idEnquiryContainerFragment);
    }
  }
}
