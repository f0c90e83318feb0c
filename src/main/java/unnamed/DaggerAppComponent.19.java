package unnamed;

import android.app.Activity;
import android.view.inputmethod.InputMethodManager;
import com.squareup.sqlbrite.BriteDatabase;

import org.json.JSONObject;
import th.co.fensalia.android.dtacone.presenter.address.QueryAddressPresenter;
import th.co.fensalia.android.dtacone.presenter.change_sim.ChangeSimConfirmSimPresenter;
import th.co.fensalia.android.dtacone.presenter.change_sim.ChangeSimGetRegisterCardTypePresenter;
import th.co.fensalia.android.dtacone.presenter.change_sim.ChangeSimReadConcentPresenter;
import th.co.fensalia.android.dtacone.presenter.change_sim.ChangeSimVerifyWriteSimPresenter;
import th.co.fensalia.android.dtacone.presenter.face.FacePresenter;
import th.co.fensalia.android.dtacone.presenter.mnp.MnpSimCardVerifyPresenter;
import th.co.fensalia.android.dtacone.presenter.password.VerifyPasswordPresenter;
import th.co.fensalia.android.dtacone.presenter.postpaid_registration.blacklist.ExtraAdvancePresenter;
import th.co.fensalia.android.dtacone.presenter.postpaid_registration.blacklist.PostpaidGetCampaignPresenter;
import th.co.fensalia.android.dtacone.presenter.runtime_permission.CameraPermissionPresenter;
import th.co.fensalia.android.dtacone.presenter.withDevice.ValidateImeiPresenter;
import th.co.fensalia.android.dtacone.presenter.withDevice.WithDeviceConfirmPresenter;
import th.co.fensalia.android.dtacone.presenter.withDevice.WithDeviceInputUssdPresenter;
import th.co.fensalia.android.dtacone.presenter.withDevice.WithDeviceSelectCampaignPresenter;
import th.co.fensalia.android.dtacone.view.activity.change_sim.ChangeSimActivity;
import th.co.fensalia.android.dtacone.view.activity.withDevice.WithDeviceActivity;
import th.co.fensalia.android.dtacone.view.fragment.changesim.camera.ChangeSimIdFormFragment;
import th.co.fensalia.android.dtacone.view.fragment.mrtr_change_sim.MrtrChangeSimPreviewOptionalImageFragment;
import th.co.fensalia.android.dtacone.view.fragment.mrtr_change_sim.camera.MrtrChangeSimIdFormFragment;
import th.co.fensalia.android.dtacone.view.fragment.mrtr_change_sim.payment.address.MrtrChangeSimInputAddressIdCardFragment;
import th.co.fensalia.android.dtacone.view.fragment.postpaid_registration.PostpaidRegisScanSimFragment;
import th.co.fensalia.android.dtacone.view.fragment.postpaid_registration.camera.PostpaidRegisTabIdCardFragment;
import th.co.fensalia.android.dtacone.view.fragment.withDevice.WithDeviceConfirmFragment;

// Generated dependency-injection component. Each nested implementation wires
// providers into the screens of one feature: change-SIM, with-device and
// postpaid registration.
public final class DaggerAppComponent {

  /**
   * The create methods read gatewayProvider, activityProvider, presenterProvider and
   * mapperProvider. All four must be non-null before any create method is called. Every create
   * method returns a new presenter on each call.
   */
  public static final class ChangeSimComponentImpl implements MrtrChangeSimNavigator {

    public Provider<RuntimePermissionChecker> gatewayProvider;

    public Provider<Activity> activityProvider;

    /**
     * Its value goes to the presenters as their ErrorService2 argument, alongside the parent's API
     * and thread bindings.
     */
    public Provider<ErrorService2> presenterProvider;

    /**
     * This supplies the SimCardReaderState given to createSimCardPresenter.
     */
    public Provider<SimCardReaderState> mapperProvider;

    public final AppComponent appComponent;

    public ChangeSimComponentImpl(AppComponent appComponent, ActivityHelper changeSimModule) {
      this.appComponent = appComponent;
      initProviders(changeSimModule);
    }

    @Override
    public void showPreviewOptionalImage(MrtrChangeSimPreviewOptionalImageFragment view){
      injectPreviewOptionalImage(view);
    }

    @Override
    public void showInputAddressIdCard(MrtrChangeSimInputAddressIdCardFragment view){
      injectInputAddressIdCard(view);
    }

    @Override
    public void showIdForm(MrtrChangeSimIdFormFragment view){
      injectIdForm(view);
    }

    @Override
    public void showStep(MrtrChangeSimStepFragment view){
      injectStep(view);
    }

    public final SimCardPresenter createSimCardPresenter(){
      // Values from the parent providers are cast to the parameter type. If a binding yields a
      // different type, the cast throws ClassCastException here at runtime; the compiler does not
      // catch it.
      return new SimCardPresenter(mapperProvider.get(),
          (ThreadService2) AppComponent.threadService2Provider(appComponent).get(),
          (CardReaderService) AppComponent.cardReaderServiceProvider(appComponent).get(),
          (EventBus) AppComponent.eventBusProvider(appComponent).get(),
          (BluetoothService) AppComponent.bluetoothServiceProvider(appComponent).get());
    }

    public final SaveBitmapPresenter createSaveBitmapPresenter(){
      return new SaveBitmapPresenter(
          (ThreadService) AppComponent.threadServiceProvider(appComponent).get(),
          (BitmapUtil) AppComponent.bitmapUtilProvider(appComponent).get(),
          (IdCardWatermarker) AppComponent.idCardWatermarkerProvider(appComponent).get());
    }

    public final WatermarkPresenter createWatermarkPresenter(){
      return new WatermarkPresenter(
          (ThreadService) AppComponent.threadServiceProvider(appComponent).get(),
          (BitmapUtil) AppComponent.bitmapUtilProvider(appComponent).get(),
          (IdCardWatermarker) AppComponent.idCardWatermarkerProvider(appComponent).get());
    }

    /**
     * This presenter also takes the Activity from activityProvider, next to the error service from
     * presenterProvider.
     */
    public final VerifyPasswordPresenter createVerifyPasswordPresenter(){
      return new VerifyPasswordPresenter(
          (RetailerApi) AppComponent.retailerApiProvider(appComponent).get(),
          (ThreadService) AppComponent.threadServiceProvider(appComponent).get(),
          presenterProvider.get(), activityProvider.get());
    }

    /**
     * gatewayProvider must already be set. The presenter receives its RuntimePermissionChecker
     * here.
     */
    public final CameraPermissionPresenter createCameraPermissionPresenter(){
      return new CameraPermissionPresenter(gatewayProvider.get());
    }

    public final BusPresenter createBusPresenter(){
      return new BusPresenter((EventBus) AppComponent.eventBusProvider(appComponent).get(),
          (ThreadService2) AppComponent.threadService2Provider(appComponent).get());
    }

    public final ChangeSimGetRegisterCardTypePresenter createChangeSimGetRegisterCardTypePresenter(){
      return new ChangeSimGetRegisterCardTypePresenter(
          (RetailerApi) AppComponent.retailerApiProvider(appComponent).get(),
          (ThreadService) AppComponent.threadServiceProvider(appComponent).get(),
          presenterProvider.get());
    }

    public final ChangeSimConfirmSimPresenter createChangeSimConfirmSimPresenter(){
      return new ChangeSimConfirmSimPresenter(
          (RetailerApi) AppComponent.retailerApiProvider(appComponent).get(),
          (ThreadService) AppComponent.threadServiceProvider(appComponent).get(),
          presenterProvider.get(),
          (MultiPartService) AppComponent.multiPartServiceProvider(appComponent).get());
    }
  }

  /**
   * This is the injector for the change-SIM screens. The Activity, JSONObject, error service, both
   * reader states and the permission checker are cached once here and shared by everything this
   * instance builds. Presenters and factories from the create methods are new on each call, so no
   * two fragments share one.
   */
  public static final class ChangeSimSubcomponentImpl implements ChangeSimView {

    public Provider<RuntimePermissionChecker> permissionCheckerProvider;

    public Provider<Activity> activityProvider;

    public Provider<JSONObject> jsonObjectProvider;

    public Provider<ErrorService2> errorServiceProvider;

    public Provider<CardReaderState> cardReaderStateProvider;

    public Provider<SimCardReaderState> simCardReaderStateProvider;

    public final ChangeSimSubcomponentImpl self = this;

    public final AppComponent parentComponent;

    public ChangeSimSubcomponentImpl(AppComponent parentComponent, ActivityHelper activityHelper) {
      this.parentComponent = parentComponent;
      // parentComponent has to be assigned first, because initialize passes the parent's providers
      // into ErrorModule_ProvideFactory.create.
      initialize(activityHelper);
    }

    /**
     * This builds the providers scoped to this component. The constructor calls it once, before
     * any inject or create method can read the fields.
     */
    public final void initialize(ActivityHelper activityHelper) {

      // DoubleCheck caches the first value its delegate returns. Every get() on this component
      // therefore yields the same Activity. Each DoubleCheck-wrapped provider below likewise gives
      // one instance per component instance, not one per injection.
      this.activityProvider =
          DoubleCheck.provider(ActivityModule_ProvideActivityFactory.create(activityHelper));

      this.jsonObjectProvider =
          DoubleCheck.provider(JsonModule_ProvideJsonFactory.create(activityHelper));

      // This has to stay below the activityProvider assignment. create() receives the field's
      // current value, so moving it higher would hand the factory a null provider. The other
      // arguments come from the parent component, so their order here does not matter.
      this.errorServiceProvider =
          DoubleCheck.provider(
              ErrorModule_ProvideFactory.create(
                  activityProvider,
                  AppComponent.sessionManagerProvider(parentComponent),
                  AppComponent.temporaryCacheProvider(parentComponent),
                  AppComponent.alertDialogProvider(parentComponent),
                  AppComponent.networkCheckerProvider(parentComponent),
                  AppComponent.errorLoggerProvider(parentComponent),
                  AppComponent.appConfigProvider(parentComponent)));

      // There is one CardReaderState per component instance. Every CardReaderPresenter built by
      // createCardReaderPresenter shares it.
      this.cardReaderStateProvider = DoubleCheck.provider(CardModule_ProvideFactory.create());

      // There is one SimCardReaderState per component instance. It is shared by every
      // SimCardPresenter that createSimCardPresenter builds.
      this.simCardReaderStateProvider = DoubleCheck.provider(ImageModule_ProvideFactory.create());

      // This also reads activityProvider, so it must be assigned after it. It receives the
      // provider itself, not an Activity instance.
      this.permissionCheckerProvider =
          DoubleCheck.provider(PermissionModule_ProvideFactory.create(activityHelper, activityProvider));
    }

    @Override
    public void inject(ChangeSimActivity activity) {
      injectChangeSimActivity(activity);
    }

    /**
     * Base-activity members are set first, then the ChangeSimActivity ones, all before this
     * returns. Each call builds a new LocationTracker, verify-reason factory and face view-model
     * factories. The JSONObject, in contrast, is this component's single cached instance.
     */
    public final ChangeSimActivity injectChangeSimActivity(ChangeSimActivity instance) {
      BaseActivity_MembersInjector.injectLocationTracker(instance, createLocationTracker());
      BaseActivity_MembersInjector.injectLanguageService(instance,
          (LanguageService) AppComponent.languageServiceProvider(parentComponent).get());
      BaseActivity_MembersInjector.injectFeatureHandler(instance,
          (FeatureHandler) AppComponent.featureHandlerProvider(parentComponent).get());
      BaseActivity_MembersInjector.injectJsonObject(instance, jsonObjectProvider.get());
      ChangeSimActivity_MembersInjector.injectTemporaryCache(instance,
          (TemporaryCache) AppComponent.temporaryCacheProvider(parentComponent).get());
      ChangeSimActivity_MembersInjector.injectVerifyReasonFactory(instance, createVerifyReasonFactory());
      ChangeSimActivity_MembersInjector.injectFaceDetectionViewModelFactory(instance,
          createFaceDetectionViewModelFactory());
      ChangeSimActivity_MembersInjector.injectFaceRecognitionViewModelFactory(instance,
          createFaceRecognitionViewModelFactory());
      ChangeSimActivity_MembersInjector.injectThreadService(instance,
          (ThreadService) AppComponent.threadServiceProvider(parentComponent).get());
      ChangeSimActivity_MembersInjector.injectFileUtil(instance,
          (FileUtil) AppComponent.fileUtilProvider(parentComponent).get());
      return instance;
    }

    @Override
    public void attachIdFormFragment(ChangeSimIdFormFragment fragment) {
      injectChangeSimIdFormFragment(fragment);
    }

    /**
     * The base-fragment members are filled first. The BusPresenter and VerifyReasonFactory are new
     * for this fragment. The factory still wraps the same cached error service that other
     * fragments of this component receive.
     */
    public final ChangeSimIdFormFragment injectChangeSimIdFormFragment(ChangeSimIdFormFragment instance) {
      BaseFragment_MembersInjector.injectInputMethodManager(instance,
          (InputMethodManager) AppComponent.inputMethodManagerProvider(parentComponent).get());
      BaseFragment_MembersInjector.injectAccountManager(instance,
          (AccountManager) AppComponent.accountManagerProvider(parentComponent).get());
      BaseFragment_MembersInjector.injectAppConfig(instance,
          (AppConfig2) AppComponent.appConfigProvider(parentComponent).get());
      BaseFragment_MembersInjector.injectFeatureHandler(instance,
          (FeatureHandler) AppComponent.featureHandlerProvider(parentComponent).get());
      BaseFragment_MembersInjector.injectCustomTabsOpener(instance,
          (CustomTabsOpener) AppComponent.customTabsOpenerProvider(parentComponent).get());
      ChangeSimIdFormFragment_MembersInjector.injectBusPresenter(instance, createBusPresenter());
      ChangeSimIdFormFragment_MembersInjector.injectCardReaderService(instance,
          (CardReaderService) AppComponent.cardReaderServiceProvider(parentComponent).get());
      ChangeSimIdFormFragment_MembersInjector.injectVerifyReasonFactory(instance, createVerifyReasonFactory());
      return instance;
    }

    /**
     * Each call yields a new factory. Across calls, only the error service from
     * errorServiceProvider is the same instance.
     */
    public final VerifyReasonFactory createVerifyReasonFactory() {
      return new VerifyReasonFactory(
          (RetailerApi) AppComponent.retailerApiProvider(parentComponent).get(),
          (ThreadService) AppComponent.threadServiceProvider(parentComponent).get(),
          errorServiceProvider.get());
    }

    @Override
    public void showFrontCamera(FrontCameraFragment frontCameraFragment) {
      injectFrontCameraFragment(frontCameraFragment);
    }

    public final FrontCameraFragment injectFrontCameraFragment(FrontCameraFragment instance) {
      BaseFragment_MembersInjector.injectInputMethodManager(instance,
          (InputMethodManager) AppComponent.inputMethodManagerProvider(parentComponent).get());
      BaseFragment_MembersInjector.injectAccountManager(instance,
          (AccountManager) AppComponent.accountManagerProvider(parentComponent).get());
      BaseFragment_MembersInjector.injectAppConfig(instance,
          (AppConfig2) AppComponent.appConfigProvider(parentComponent).get());
      BaseFragment_MembersInjector.injectFeatureHandler(instance,
          (FeatureHandler) AppComponent.featureHandlerProvider(parentComponent).get());
      BaseFragment_MembersInjector.injectCustomTabsOpener(instance,
          (CustomTabsOpener) AppComponent.customTabsOpenerProvider(parentComponent).get());
      FrontCameraFragment_MembersInjector.injectCameraPermissionPresenter(instance,
          createCameraPermissionPresenter());
      FrontCameraFragment_MembersInjector.injectFacePresenter(instance, createFacePresenter());
      FrontCameraFragment_MembersInjector.injectSaveBitmapPresenter(instance, createSaveBitmapPresenter());
      return instance;
    }

    /**
     * The only effect is member injection of the fragment passed in. Nothing is displayed or
     * navigated from here.
     */
    @Override
    public void showError(ChangeSimFaceFragment changeSimFaceFragment) {
      injectChangeSimFaceFragment(changeSimFaceFragment);
    }

    public final ChangeSimFaceFragment injectChangeSimFaceFragment(ChangeSimFaceFragment instance) {
      BaseFragment_MembersInjector.injectInputMethodManager(instance,
          (InputMethodManager) AppComponent.inputMethodManagerProvider(parentComponent).get());
      BaseFragment_MembersInjector.injectAccountManager(instance,
          (AccountManager) AppComponent.accountManagerProvider(parentComponent).get());
      BaseFragment_MembersInjector.injectAppConfig(instance,
          (AppConfig2) AppComponent.appConfigProvider(parentComponent).get());
      BaseFragment_MembersInjector.injectFeatureHandler(instance,
          (FeatureHandler) AppComponent.featureHandlerProvider(parentComponent).get());
      BaseFragment_MembersInjector.injectCustomTabsOpener(instance,
          (CustomTabsOpener) AppComponent.customTabsOpenerProvider(parentComponent).get());
      ChangeSimFaceFragment_MembersInjector.injectVerifyPasswordPresenter(instance,
          createVerifyPasswordPresenter());
      ChangeSimFaceFragment_MembersInjector.injectLoadPreviewImageViewModelFactory(instance,
          createLoadPreviewImageViewModelFactory());
      ChangeSimFaceFragment_MembersInjector.injectFaceRecognitionViewModelFactory(instance,
          createFaceRecognitionViewModelFactory());
      ChangeSimFaceFragment_MembersInjector.injectMultipartUploadPresenter(instance,
          createMultipartUploadPresenter());
      return instance;
    }

    @Override
    public void showPreview(ChangeSimPreviewFragment changeSimPreviewFragment) {
      injectPreviewFragment(changeSimPreviewFragment);
    }

    public final ChangeSimPreviewFragment injectPreviewFragment(ChangeSimPreviewFragment instance) {
      BaseFragment_MembersInjector.injectInputMethodManager(instance,
          (InputMethodManager) AppComponent.inputMethodManagerProvider(parentComponent).get());
      BaseFragment_MembersInjector.injectAccountManager(instance,
          (AccountManager) AppComponent.accountManagerProvider(parentComponent).get());
      BaseFragment_MembersInjector.injectAppConfig(instance,
          (AppConfig2) AppComponent.appConfigProvider(parentComponent).get());
      BaseFragment_MembersInjector.injectFeatureHandler(instance,
          (FeatureHandler) AppComponent.featureHandlerProvider(parentComponent).get());
      BaseFragment_MembersInjector.injectCustomTabsOpener(instance,
          (CustomTabsOpener) AppComponent.customTabsOpenerProvider(parentComponent).get());
      ChangeSimPreviewFragment_MembersInjector.injectSaveBitmapPresenter(instance, createSaveBitmapPresenter());
      ChangeSimPreviewFragment_MembersInjector.injectImagePreviewPresenter(instance,
          createImagePreviewPresenter());
      ChangeSimPreviewFragment_MembersInjector.injectChangeSimReadConcentPresenter(instance,
          createChangeSimReadConcentPresenter());
      ChangeSimPreviewFragment_MembersInjector.injectFileUtil(instance,
          (FileUtil) AppComponent.fileUtilProvider(parentComponent).get());
      return instance;
    }

    @Override
    public void showSubmit(ChangeSimSubmitFragment submitFragment) {
      injectSubmitFragment(submitFragment);
    }

    public final ChangeSimSubmitFragment injectSubmitFragment(ChangeSimSubmitFragment instance) {
      BaseFragment_MembersInjector.injectInputMethodManager(instance,
          (InputMethodManager) AppComponent.inputMethodManagerProvider(parentComponent).get());
      BaseFragment_MembersInjector.injectAccountManager(instance,
          (AccountManager) AppComponent.accountManagerProvider(parentComponent).get());
      BaseFragment_MembersInjector.injectAppConfig(instance,
          (AppConfig2) AppComponent.appConfigProvider(parentComponent).get());
      BaseFragment_MembersInjector.injectFeatureHandler(instance,
          (FeatureHandler) AppComponent.featureHandlerProvider(parentComponent).get());
      BaseFragment_MembersInjector.injectCustomTabsOpener(instance,
          (CustomTabsOpener) AppComponent.customTabsOpenerProvider(parentComponent).get());
      ChangeSimSubmitFragment_MembersInjector.injectQueryAddressPresenter(instance,
          createQueryAddressPresenter());
      // The CardReaderPresenter shares the component's cached CardReaderState. The
      // SaveBitmapPresenter and VerifyReasonFactory next to it are new for this fragment.
      ChangeSimSubmitFragment_MembersInjector.injectCardReaderPresenter(instance, createCardReaderPresenter());
      ChangeSimSubmitFragment_MembersInjector.injectSaveBitmapPresenter(instance, createSaveBitmapPresenter());
      ChangeSimSubmitFragment_MembersInjector.injectVerifyReasonFactory(instance, createVerifyReasonFactory());
      return instance;
    }

    @Override
    public void showResult(ChangeSimResultFragment resultFragment) {
      injectResultFragment(resultFragment);
    }

    public final ChangeSimResultFragment injectResultFragment(ChangeSimResultFragment instance) {
      BaseFragment_MembersInjector.injectInputMethodManager(instance,
          (InputMethodManager) AppComponent.inputMethodManagerProvider(parentComponent).get());
      BaseFragment_MembersInjector.injectAccountManager(instance,
          (AccountManager) AppComponent.accountManagerProvider(parentComponent).get());
      BaseFragment_MembersInjector.injectAppConfig(instance,
          (AppConfig2) AppComponent.appConfigProvider(parentComponent).get());
      BaseFragment_MembersInjector.injectFeatureHandler(instance,
          (FeatureHandler) AppComponent.featureHandlerProvider(parentComponent).get());
      BaseFragment_MembersInjector.injectCustomTabsOpener(instance,
          (CustomTabsOpener) AppComponent.customTabsOpenerProvider(parentComponent).get());
      // The subclass has its own InputMethodManager field. It is filled by a second get() on the
      // same parent provider that filled the base field above.
      ChangeSimResultFragment_MembersInjector.injectInputMethodManager(instance,
          (InputMethodManager) AppComponent.inputMethodManagerProvider(parentComponent).get());
      // This presenter uses the component's single SimCardReaderState, so it sees state left by
      // any other SimCardPresenter from this component.
      ChangeSimResultFragment_MembersInjector.injectSimCardPresenter(instance, createSimCardPresenter());
      ChangeSimResultFragment_MembersInjector.injectMnpSimCardVerifyPresenter(instance,
          createMnpSimCardVerifyPresenter());
      ChangeSimResultFragment_MembersInjector.injectChangeSimConfirmSimPresenter(instance,
          createChangeSimConfirmSimPresenter());
      ChangeSimResultFragment_MembersInjector.injectChangeSimVerifyWriteSimPresenter(instance,
          createChangeSimVerifyWriteSimPresenter());
      return instance;
    }

    @Override
    public void showConfirm(ChangeSimFormFragment changeSimFormFragment) {
      injectChangeSimFormFragment(changeSimFormFragment);
    }

    public final ChangeSimFormFragment injectChangeSimFormFragment(ChangeSimFormFragment instance) {
      BaseFragment_MembersInjector.injectInputMethodManager(instance,
          (InputMethodManager) AppComponent.inputMethodManagerProvider(parentComponent).get());
      BaseFragment_MembersInjector.injectAccountManager(instance,
          (AccountManager) AppComponent.accountManagerProvider(parentComponent).get());
      BaseFragment_MembersInjector.injectAppConfig(instance,
          (AppConfig2) AppComponent.appConfigProvider(parentComponent).get());
      BaseFragment_MembersInjector.injectFeatureHandler(instance,
          (FeatureHandler) AppComponent.featureHandlerProvider(parentComponent).get());
      BaseFragment_MembersInjector.injectCustomTabsOpener(instance,
          (CustomTabsOpener) AppComponent.customTabsOpenerProvider(parentComponent).get());
      ChangeSimFormFragment_MembersInjector.injectCardReaderService(instance,
          (CardReaderService) AppComponent.cardReaderServiceProvider(parentComponent).get());
      ChangeSimFormFragment_MembersInjector.injectVerifyReasonFactory(instance, createVerifyReasonFactory());
      ChangeSimFormFragment_MembersInjector.injectChangeSimGetRegisterCardTypePresenter(instance,
          createChangeSimGetRegisterCardTypePresenter());
      return instance;
    }

    @Override
    public void showNavigation(CustomerCameraFragment customerCameraFragment) {
      injectCustomerCameraFragment(customerCameraFragment);
    }

    public final CustomerCameraFragment injectCustomerCameraFragment(CustomerCameraFragment instance) {
      BaseFragment_MembersInjector.injectInputMethodManager(instance,
          (InputMethodManager) AppComponent.inputMethodManagerProvider(parentComponent).get());
      BaseFragment_MembersInjector.injectAccountManager(instance,
          (AccountManager) AppComponent.accountManagerProvider(parentComponent).get());
      BaseFragment_MembersInjector.injectAppConfig(instance,
          (AppConfig2) AppComponent.appConfigProvider(parentComponent).get());
      BaseFragment_MembersInjector.injectFeatureHandler(instance,
          (FeatureHandler) AppComponent.featureHandlerProvider(parentComponent).get());
      BaseFragment_MembersInjector.injectCustomTabsOpener(instance,
          (CustomTabsOpener) AppComponent.customTabsOpenerProvider(parentComponent).get());
      CustomerCameraFragment_MembersInjector.injectCameraPermissionPresenter(instance,
          createCameraPermissionPresenter());
      CustomerCameraFragment_MembersInjector.injectFacePresenter(instance, createFacePresenter());
      return instance;
    }

    @Override
    public void showSuccess(ChangePreviewIdCardFragment changeSimChangePreviewIdCardFragment) {
      injectPreviewIdCardFragment(changeSimChangePreviewIdCardFragment);
    }

    public final ChangePreviewIdCardFragment injectPreviewIdCardFragment(
        ChangePreviewIdCardFragment instance) {
      BaseFragment_MembersInjector.injectInputMethodManager(instance,
          (InputMethodManager) AppComponent.inputMethodManagerProvider(parentComponent).get());
      BaseFragment_MembersInjector.injectAccountManager(instance,
          (AccountManager) AppComponent.accountManagerProvider(parentComponent).get());
      BaseFragment_MembersInjector.injectAppConfig(instance,
          (AppConfig2) AppComponent.appConfigProvider(parentComponent).get());
      BaseFragment_MembersInjector.injectFeatureHandler(instance,
          (FeatureHandler) AppComponent.featureHandlerProvider(parentComponent).get());
      BaseFragment_MembersInjector.injectCustomTabsOpener(instance,
          (CustomTabsOpener) AppComponent.customTabsOpenerProvider(parentComponent).get());
      ChangePreviewIdCardFragment_MembersInjector.injectLoadPreviewImageViewModelFactory(instance,
          createLoadPreviewImageViewModelFactory());
      ChangePreviewIdCardFragment_MembersInjector.injectMultipartUploadPresenter(instance,
          createMultipartUploadPresenter());
      return instance;
    }

    public final LoadPreviewImageViewModelFactory createLoadPreviewImageViewModelFactory() {
      return new LoadPreviewImageViewModelFactory(
          (ThreadService) AppComponent.threadServiceProvider(parentComponent).get(),
          (BitmapUtil) AppComponent.bitmapUtilProvider(parentComponent).get(),
          (IdCardWatermarker) AppComponent.idCardWatermarkerProvider(parentComponent).get());
    }

    public final SaveBitmapPresenter createSaveBitmapPresenter() {
      return new SaveBitmapPresenter(
          (ThreadService) AppComponent.threadServiceProvider(parentComponent).get(),
          (BitmapUtil) AppComponent.bitmapUtilProvider(parentComponent).get(),
          (IdCardWatermarker) AppComponent.idCardWatermarkerProvider(parentComponent).get());
    }

    /**
     * Every CameraPermissionPresenter from this component wraps the same cached permission
     * checker, because permissionCheckerProvider is DoubleCheck-wrapped.
     */
    public final CameraPermissionPresenter createCameraPermissionPresenter() {
      return new CameraPermissionPresenter(permissionCheckerProvider.get());
    }

    /**
     * The RxFaceDetection and FaceBitmapProcessor are built new for each presenter. They are not
     * shared with createFaceDetectionViewModelFactory.
     */
    public final FacePresenter createFacePresenter() {
      return new FacePresenter((BitmapUtil) AppComponent.bitmapUtilProvider(parentComponent).get(),
          createRxFaceDetection(),
          (AppConfig2) AppComponent.appConfigProvider(parentComponent).get(),
          createFaceBitmapProcessor(),
          (ThreadService) AppComponent.threadServiceProvider(parentComponent).get());
    }

    public final ImagePreviewPresenter createImagePreviewPresenter() {
      return new ImagePreviewPresenter((ThreadService) AppComponent.threadServiceProvider(parentComponent).get(),
          (BitmapUtil) AppComponent.bitmapUtilProvider(parentComponent).get(),
          (IdCardWatermarker) AppComponent.idCardWatermarkerProvider(parentComponent).get());
    }

    /**
     * Unlike the parent bindings, the SimCardReaderState comes from this component's own cached
     * provider.
     */
    public final SimCardPresenter createSimCardPresenter() {
      return new SimCardPresenter(simCardReaderStateProvider.get(),
          (ThreadService2) AppComponent.threadService2Provider(parentComponent).get(),
          (CardReaderService) AppComponent.cardReaderServiceProvider(parentComponent).get(),
          (EventBus) AppComponent.eventBusProvider(parentComponent).get(),
          (BluetoothService) AppComponent.bluetoothServiceProvider(parentComponent).get());
    }

    public final BusPresenter createBusPresenter() {
      return new BusPresenter((EventBus) AppComponent.eventBusProvider(parentComponent).get(),
          (ThreadService2) AppComponent.threadService2Provider(parentComponent).get());
    }

    public final MnpSimCardVerifyPresenter createMnpSimCardVerifyPresenter() {
      return new MnpSimCardVerifyPresenter((RetailerApi) AppComponent.retailerApiProvider(parentComponent).get(),
          (ThreadService) AppComponent.threadServiceProvider(parentComponent).get(),
          errorServiceProvider.get());
    }

    public final ChangeSimReadConcentPresenter createChangeSimReadConcentPresenter() {
      return new ChangeSimReadConcentPresenter((RetailerApi) AppComponent.retailerApiProvider(parentComponent).get(),
          (ThreadService) AppComponent.threadServiceProvider(parentComponent).get(),
          errorServiceProvider.get());
    }

    /**
     * The Activity argument is the one cached by activityProvider. The presenter therefore holds
     * this component's Activity.
     */
    public final VerifyPasswordPresenter createVerifyPasswordPresenter() {
      return new VerifyPasswordPresenter((RetailerApi) AppComponent.retailerApiProvider(parentComponent).get(),
          (ThreadService) AppComponent.threadServiceProvider(parentComponent).get(),
          errorServiceProvider.get(), activityProvider.get());
    }

    public final ChangeSimConfirmSimPresenter createChangeSimConfirmSimPresenter() {
      return new ChangeSimConfirmSimPresenter((RetailerApi) AppComponent.retailerApiProvider(parentComponent).get(),
          (ThreadService) AppComponent.threadServiceProvider(parentComponent).get(),
          errorServiceProvider.get(),
          (MultiPartService) AppComponent.multiPartServiceProvider(parentComponent).get());
    }

    public final ChangeSimVerifyWriteSimPresenter createChangeSimVerifyWriteSimPresenter() {
      return new ChangeSimVerifyWriteSimPresenter((RetailerApi) AppComponent.retailerApiProvider(parentComponent).get(),
          (ThreadService) AppComponent.threadServiceProvider(parentComponent).get(),
          errorServiceProvider.get());
    }

    public final ChangeSimGetRegisterCardTypePresenter createChangeSimGetRegisterCardTypePresenter() {
      return new ChangeSimGetRegisterCardTypePresenter(
          (RetailerApi) AppComponent.retailerApiProvider(parentComponent).get(),
          (ThreadService) AppComponent.threadServiceProvider(parentComponent).get(),
          errorServiceProvider.get());
    }

    /**
     * The CardReaderState comes from this component's cached provider. Every other argument comes
     * from the parent component.
     */
    public final CardReaderPresenter createCardReaderPresenter() {
      return new CardReaderPresenter(cardReaderStateProvider.get(),
          (ThreadService2) AppComponent.threadService2Provider(parentComponent).get(),
          (CardReaderService) AppComponent.cardReaderServiceProvider(parentComponent).get(),
          (EventBus) AppComponent.eventBusProvider(parentComponent).get(),
          (BitmapUtil) AppComponent.bitmapUtilProvider(parentComponent).get(),
          (BluetoothService) AppComponent.bluetoothServiceProvider(parentComponent).get(),
          (IdCardWatermarker) AppComponent.idCardWatermarkerProvider(parentComponent).get());
    }

    public final QueryAddressPresenter createQueryAddressPresenter() {
      return new QueryAddressPresenter((BriteDatabase) AppComponent.briteDatabaseProvider(parentComponent).get(),
          (LanguageService) AppComponent.languageServiceProvider(parentComponent).get(),
          (ThreadService2) AppComponent.threadService2Provider(parentComponent).get(),
          (ThreadService) AppComponent.threadServiceProvider(parentComponent).get(),
          (DtacOneApi) AppComponent.dtacOneApiProvider(parentComponent).get(),
          (RetailerApi) AppComponent.retailerApiProvider(parentComponent).get(),
          errorServiceProvider.get());
    }

    /**
     * The face and preview-ID-card fragments each get a separate upload presenter. Both presenters
     * use the same cached error service.
     */
    public final MultipartUploadPresenter createMultipartUploadPresenter() {
      return new MultipartUploadPresenter((RetailerApi) AppComponent.retailerApiProvider(parentComponent).get(),
          (ThreadService) AppComponent.threadServiceProvider(parentComponent).get(),
          errorServiceProvider.get(),
          (MultiPartService) AppComponent.multiPartServiceProvider(parentComponent).get());
    }

    /**
     * Each call builds a new detector around the parent's FaceDetectionChecker and ThreadService.
     * The face presenter and the face-detection factory each get their own.
     */
    public final RxFaceDetection createRxFaceDetection() {
      return new RxFaceDetection(
          (FaceDetectionChecker) AppComponent.faceDetectionCheckerProvider(parentComponent).get(),
          (ThreadService) AppComponent.threadServiceProvider(parentComponent).get());
    }

    public final FaceBitmapProcessor createFaceBitmapProcessor() {
      return new FaceBitmapProcessor((BitmapUtil) AppComponent.bitmapUtilProvider(parentComponent).get());
    }

    public final FaceDetectionViewModelFactory createFaceDetectionViewModelFactory() {
      return new FaceDetectionViewModelFactory(createRxFaceDetection(),
          (AppConfig2) AppComponent.appConfigProvider(parentComponent).get(),
          (ThreadService) AppComponent.threadServiceProvider(parentComponent).get());
    }

    public final FaceRecognitionViewModelFactory createFaceRecognitionViewModelFactory() {
      return new FaceRecognitionViewModelFactory(
          (RetailerApi) AppComponent.retailerApiProvider(parentComponent).get(),
          (ThreadService) AppComponent.threadServiceProvider(parentComponent).get(),
          errorServiceProvider.get(),
          (CompressImage) AppComponent.compressImageProvider(parentComponent).get(),
          (ConfigurationRepository) AppComponent.configurationRepositoryProvider(parentComponent).get(),
          (MultiPartService) AppComponent.multiPartServiceProvider(parentComponent).get());
    }

    /**
     * A new tracker is built for every activity injection. Its three dependencies come from the
     * parent component.
     */
    public final LocationTracker createLocationTracker() {
      return new LocationTracker((LocationClient) AppComponent.locationClientProvider(parentComponent).get(),
          (TemporaryCache) AppComponent.temporaryCacheProvider(parentComponent).get(),
          (ThreadService2) AppComponent.threadService2Provider(parentComponent).get());
    }
  }

  /**
   * This is the injector for the with-device screens. The Activity, JSONObject, permission checker
   * and error service are cached once per instance. Every presenter from the create methods is new
   * on each call.
   */
  public static final class WithDeviceComponentImpl implements WithDeviceNavigator {

    public Provider<JSONObject> jsonObjectProvider;

    public Provider<Activity> activityProvider;

    public Provider<RuntimePermissionChecker> permissionCheckerProvider;

    public Provider<ErrorService2> errorServiceProvider;

    public final WithDeviceComponentImpl self = this;

    public final AppComponent parentComponent;

    public WithDeviceComponentImpl(AppComponent parentComponent, ActivityHelper activityHelper) {
      this.parentComponent = parentComponent;
      // initialize reads parentComponent, so the field is assigned before the call.
      initialize(activityHelper);
    }

    public final void initialize(ActivityHelper activityHelper) {
      this.activityProvider =
          DoubleCheck.provider(ActivityModule_ProvideActivityFactory.create(activityHelper));

      this.jsonObjectProvider =
          DoubleCheck.provider(JsonModule_ProvideJsonFactory.create(activityHelper));

      // Like the error service below, this reads activityProvider. The statements above it fix the
      // order.
      this.permissionCheckerProvider =
          DoubleCheck.provider(PermissionModule_ProvideFactory.create(activityHelper, activityProvider));

      // This must come after activityProvider is assigned, because create() captures the field's
      // value at this point. Placing it earlier would pass null.
      this.errorServiceProvider =
          DoubleCheck.provider(
              ErrorModule_ProvideFactory.create(
                  activityProvider,
                  AppComponent.sessionManagerProvider(parentComponent),
                  AppComponent.temporaryCacheProvider(parentComponent),
                  AppComponent.alertDialogProvider(parentComponent),
                  AppComponent.networkCheckerProvider(parentComponent),
                  AppComponent.errorLoggerProvider(parentComponent),
                  AppComponent.appConfigProvider(parentComponent)));
    }

    @Override
    public void inject(WithDeviceActivity activity) {
      injectWithDeviceActivity(activity);
    }

    /**
     * Only the base-activity members and the temporary cache are set on this activity. The
     * LocationTracker is new for each injection.
     */
    public final WithDeviceActivity injectWithDeviceActivity(WithDeviceActivity instance) {
      BaseActivity_MembersInjector.injectLocationTracker(instance, createLocationTracker());
      BaseActivity_MembersInjector.injectLanguageService(instance,
          (LanguageService) AppComponent.languageServiceProvider(parentComponent).get());
      BaseActivity_MembersInjector.injectFeatureHandler(instance,
          (FeatureHandler) AppComponent.featureHandlerProvider(parentComponent).get());
      BaseActivity_MembersInjector.injectJsonObject(instance, jsonObjectProvider.get());
      WithDeviceActivity_MembersInjector.injectTemporaryCache(instance,
          (TemporaryCache) AppComponent.temporaryCacheProvider(parentComponent).get());
      return instance;
    }

    @Override
    public void showImeiInput(ImeiInputFragment imeiInputFragment) {
      injectImeiInputFragment(imeiInputFragment);
    }

    /**
     * Base-fragment members are filled first. The IMEI input fragment then gets its own
     * ValidateImeiPresenter.
     */
    public final ImeiInputFragment injectImeiInputFragment(ImeiInputFragment instance) {
      BaseFragment_MembersInjector.injectInputMethodManager(instance,
          (InputMethodManager) AppComponent.inputMethodManagerProvider(parentComponent).get());
      BaseFragment_MembersInjector.injectAccountManager(instance,
          (AccountManager) AppComponent.accountManagerProvider(parentComponent).get());
      BaseFragment_MembersInjector.injectAppConfig(instance,
          (AppConfig2) AppComponent.appConfigProvider(parentComponent).get());
      BaseFragment_MembersInjector.injectFeatureHandler(instance,
          (FeatureHandler) AppComponent.featureHandlerProvider(parentComponent).get());
      BaseFragment_MembersInjector.injectCustomTabsOpener(instance,
          (CustomTabsOpener) AppComponent.customTabsOpenerProvider(parentComponent).get());
      ImeiInputFragment_MembersInjector.injectValidateImeiPresenter(instance, createValidateImeiPresenter());
      return instance;
    }

    @Override
    public void showImeiScan(ImeiScanFragment imeiScanFragment) {
      injectImeiScanFragment(imeiScanFragment);
    }

    /**
     * The scan fragment gets a separate ValidateImeiPresenter from the input fragment. Both use
     * the same cached error service.
     */
    public final ImeiScanFragment injectImeiScanFragment(ImeiScanFragment instance) {
      BaseFragment_MembersInjector.injectInputMethodManager(instance,
          (InputMethodManager) AppComponent.inputMethodManagerProvider(parentComponent).get());
      BaseFragment_MembersInjector.injectAccountManager(instance,
          (AccountManager) AppComponent.accountManagerProvider(parentComponent).get());
      BaseFragment_MembersInjector.injectAppConfig(instance,
          (AppConfig2) AppComponent.appConfigProvider(parentComponent).get());
      BaseFragment_MembersInjector.injectFeatureHandler(instance,
          (FeatureHandler) AppComponent.featureHandlerProvider(parentComponent).get());
      BaseFragment_MembersInjector.injectCustomTabsOpener(instance,
          (CustomTabsOpener) AppComponent.customTabsOpenerProvider(parentComponent).get());
      ImeiScanFragment_MembersInjector.injectCameraPermissionPresenter(instance,
          createCameraPermissionPresenter());
      ImeiScanFragment_MembersInjector.injectValidateImeiPresenter(instance, createValidateImeiPresenter());
      return instance;
    }

    @Override
    public void showCampaignDetail(CampaignDetailFragment campaignDetailFragment) {
      injectCampaignDetailFragment(campaignDetailFragment);
    }

    /**
     * Only base-fragment members are injected here. This fragment receives no presenter from this
     * component.
     */
    public final CampaignDetailFragment injectCampaignDetailFragment(
        CampaignDetailFragment instance) {
      BaseFragment_MembersInjector.injectInputMethodManager(instance,
          (InputMethodManager) AppComponent.inputMethodManagerProvider(parentComponent).get());
      BaseFragment_MembersInjector.injectAccountManager(instance,
          (AccountManager) AppComponent.accountManagerProvider(parentComponent).get());
      BaseFragment_MembersInjector.injectAppConfig(instance,
          (AppConfig2) AppComponent.appConfigProvider(parentComponent).get());
      BaseFragment_MembersInjector.injectFeatureHandler(instance,
          (FeatureHandler) AppComponent.featureHandlerProvider(parentComponent).get());
      BaseFragment_MembersInjector.injectCustomTabsOpener(instance,
          (CustomTabsOpener) AppComponent.customTabsOpenerProvider(parentComponent).get());
      return instance;
    }

    @Override
    public void showInfo(WithDeviceInfoFragment withDeviceInfoFragment) {
      injectWithDeviceInfoFragment(withDeviceInfoFragment);
    }

    /**
     * As with the campaign detail fragment, only base-fragment members are set.
     */
    public final WithDeviceInfoFragment injectWithDeviceInfoFragment(WithDeviceInfoFragment instance) {
      BaseFragment_MembersInjector.injectInputMethodManager(instance,
          (InputMethodManager) AppComponent.inputMethodManagerProvider(parentComponent).get());
      BaseFragment_MembersInjector.injectAccountManager(instance,
          (AccountManager) AppComponent.accountManagerProvider(parentComponent).get());
      BaseFragment_MembersInjector.injectAppConfig(instance,
          (AppConfig2) AppComponent.appConfigProvider(parentComponent).get());
      BaseFragment_MembersInjector.injectFeatureHandler(instance,
          (FeatureHandler) AppComponent.featureHandlerProvider(parentComponent).get());
      BaseFragment_MembersInjector.injectCustomTabsOpener(instance,
          (CustomTabsOpener) AppComponent.customTabsOpenerProvider(parentComponent).get());
      return instance;
    }

    @Override
    public void showSelectCampaign(WithDeviceSelectCampaignFragment withDeviceSelectCampaignFragment) {
      injectWithDeviceSelectCampaignFragment(withDeviceSelectCampaignFragment);
    }

    public final WithDeviceSelectCampaignFragment injectWithDeviceSelectCampaignFragment(
        WithDeviceSelectCampaignFragment instance) {
      BaseFragment_MembersInjector.injectInputMethodManager(instance,
          (InputMethodManager) AppComponent.inputMethodManagerProvider(parentComponent).get());
      BaseFragment_MembersInjector.injectAccountManager(instance,
          (AccountManager) AppComponent.accountManagerProvider(parentComponent).get());
      BaseFragment_MembersInjector.injectAppConfig(instance,
          (AppConfig2) AppComponent.appConfigProvider(parentComponent).get());
      BaseFragment_MembersInjector.injectFeatureHandler(instance,
          (FeatureHandler) AppComponent.featureHandlerProvider(parentComponent).get());
      BaseFragment_MembersInjector.injectCustomTabsOpener(instance,
          (CustomTabsOpener) AppComponent.customTabsOpenerProvider(parentComponent).get());
      WithDeviceSelectCampaignFragment_MembersInjector.injectWithDeviceSelectCampaignPresenter(instance,
          createWithDeviceSelectCampaignPresenter());
      return instance;
    }

    @Override
    public void showInputUssd(WithDeviceInputUssdFragment withDeviceInputUssdFragment) {
      injectWithDeviceInputUssdFragment(withDeviceInputUssdFragment);
    }

    public final WithDeviceInputUssdFragment injectWithDeviceInputUssdFragment(
        WithDeviceInputUssdFragment instance) {
      BaseFragment_MembersInjector.injectInputMethodManager(instance,
          (InputMethodManager) AppComponent.inputMethodManagerProvider(parentComponent).get());
      BaseFragment_MembersInjector.injectAccountManager(instance,
          (AccountManager) AppComponent.accountManagerProvider(parentComponent).get());
      BaseFragment_MembersInjector.injectAppConfig(instance,
          (AppConfig2) AppComponent.appConfigProvider(parentComponent).get());
      BaseFragment_MembersInjector.injectFeatureHandler(instance,
          (FeatureHandler) AppComponent.featureHandlerProvider(parentComponent).get());
      BaseFragment_MembersInjector.injectCustomTabsOpener(instance,
          (CustomTabsOpener) AppComponent.customTabsOpenerProvider(parentComponent).get());
      WithDeviceInputUssdFragment_MembersInjector.injectWithDeviceInputUssdPresenter(instance,
          createWithDeviceInputUssdPresenter());
      return instance;
    }

    @Override
    public void showWithDeviceConfirm(WithDeviceConfirmFragment withDeviceConfirmFragment) {
      injectWithDeviceConfirmFragment(withDeviceConfirmFragment);
    }

    /**
     * The SaveBitmapPresenter and the confirm presenter are both new for this fragment.
     */
    public final WithDeviceConfirmFragment injectWithDeviceConfirmFragment(
        WithDeviceConfirmFragment instance) {
      BaseFragment_MembersInjector.injectInputMethodManager(instance,
          (InputMethodManager) AppComponent.inputMethodManagerProvider(parentComponent).get());
      BaseFragment_MembersInjector.injectAccountManager(instance,
          (AccountManager) AppComponent.accountManagerProvider(parentComponent).get());
      BaseFragment_MembersInjector.injectAppConfig(instance,
          (AppConfig2) AppComponent.appConfigProvider(parentComponent).get());
      BaseFragment_MembersInjector.injectFeatureHandler(instance,
          (FeatureHandler) AppComponent.featureHandlerProvider(parentComponent).get());
      BaseFragment_MembersInjector.injectCustomTabsOpener(instance,
          (CustomTabsOpener) AppComponent.customTabsOpenerProvider(parentComponent).get());
      WithDeviceConfirmFragment_MembersInjector.injectSaveBitmapPresenter(instance, createSaveBitmapPresenter());
      WithDeviceConfirmFragment_MembersInjector.injectWithDeviceConfirmPresenter(instance,
          createWithDeviceConfirmPresenter());
      return instance;
    }

    public final LocationTracker createLocationTracker() {
      return new LocationTracker(
              (LocationClient) AppComponent.locationClientProvider(parentComponent).get(),
              (TemporaryCache) AppComponent.temporaryCacheProvider(parentComponent).get(),
              (ThreadService2) AppComponent.threadService2Provider(parentComponent).get());
    }

    /**
     * All CameraPermissionPresenters from this component share the one cached permission checker.
     */
    public final CameraPermissionPresenter createCameraPermissionPresenter() {
      return new CameraPermissionPresenter(permissionCheckerProvider.get());
    }

    public final SaveBitmapPresenter createSaveBitmapPresenter() {
      return new SaveBitmapPresenter(
              (ThreadService) AppComponent.threadServiceProvider(parentComponent).get(),
              (BitmapUtil) AppComponent.bitmapUtilProvider(parentComponent).get(),
              (IdCardWatermarker) AppComponent.idCardWatermarkerProvider(parentComponent).get());
    }

    public final ValidateImeiPresenter createValidateImeiPresenter() {
      return new ValidateImeiPresenter((RetailerApi) AppComponent.retailerApiProvider(parentComponent).get(),
              (ThreadService) AppComponent.threadServiceProvider(parentComponent).get(),
              errorServiceProvider.get());
    }

    public final WithDeviceSelectCampaignPresenter createWithDeviceSelectCampaignPresenter() {
      return new WithDeviceSelectCampaignPresenter(
              (RetailerApi) AppComponent.retailerApiProvider(parentComponent).get(),
              (ThreadService) AppComponent.threadServiceProvider(parentComponent).get(),
              errorServiceProvider.get());
    }

    public final WithDeviceInputUssdPresenter createWithDeviceInputUssdPresenter() {
      return new WithDeviceInputUssdPresenter((RetailerApi) AppComponent.retailerApiProvider(parentComponent).get(),
              (ThreadService) AppComponent.threadServiceProvider(parentComponent).get(),
              errorServiceProvider.get());
    }

    /**
     * Besides the shared error service, this presenter takes the parent's BitmapUtil and FileUtil.
     */
    public final WithDeviceConfirmPresenter createWithDeviceConfirmPresenter() {
      return new WithDeviceConfirmPresenter((RetailerApi) AppComponent.retailerApiProvider(parentComponent).get(),
              (ThreadService) AppComponent.threadServiceProvider(parentComponent).get(),
              (BitmapUtil) AppComponent.bitmapUtilProvider(parentComponent).get(),
              (FileUtil) AppComponent.fileUtilProvider(parentComponent).get(),
              errorServiceProvider.get());
    }
  }

  /**
   * createExtraAdvancePresenter and createPostpaidGetCampaignPresenter read dataSourceProvider. It
   * must be assigned before either is called, or get() throws a NullPointerException.
   */
  public static final class PostpaidInjector2 implements PostpaidRegisNavigator {

    public Provider<RuntimePermissionChecker> permissionCheckerProvider;

    public Provider<Activity> activityProvider;

    /**
     * This is passed where the other components pass their error service: as the third constructor
     * argument of each presenter.
     */
    public Provider<ErrorService2> dataSourceProvider;

    public Provider<JSONObject> jsonObjectProvider;

    public Provider<CardReaderState> cardReaderStateProvider;

    public final PostpaidInjector2 self = this;

    public final AppComponent appComponent;

    @Override
    public void showTabIdCard(PostpaidRegisTabIdCardFragment postpaidRegisTabIdCardFragment) {
      injectPostpaidRegisTabIdCardFragment(postpaidRegisTabIdCardFragment);
    }

    @Override
    public void showScanSim(PostpaidRegisScanSimFragment postpaidRegisScanSimFragment) {
      injectPostpaidRegisScanSimFragment(postpaidRegisScanSimFragment);
    }

    /**
     * The same dataSourceProvider value is passed to both presenters of this class.
     */
    public final ExtraAdvancePresenter createExtraAdvancePresenter() {
      return new ExtraAdvancePresenter(
          (RetailerApi) AppComponent.retailerApiProvider(appComponent).get(),
          (ThreadService) AppComponent.threadServiceProvider(appComponent).get(),
          dataSourceProvider.get());
    }

    public final PostpaidGetCampaignPresenter createPostpaidGetCampaignPresenter() {
      return new PostpaidGetCampaignPresenter(
          (RetailerApi) AppComponent.retailerApiProvider(appComponent).get(),
          (ThreadService) AppComponent.threadServiceProvider(appComponent).get(),
          dataSourceProvider.get());
    }
  }
}
