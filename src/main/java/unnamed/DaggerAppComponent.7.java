package unnamed;

import android.app.Activity;
import android.view.inputmethod.InputMethodManager;
import com.squareup.sqlbrite.BriteDatabase;

import org.json.JSONObject;
import th.co.fensalia.android.dtacone.presenter.address.QueryAddressPresenter;
import th.co.fensalia.android.dtacone.presenter.bitmap.DeleteBitmapPresenter;
import th.co.fensalia.android.dtacone.presenter.change_sim.ChangeSimReasonPresenter;
import th.co.fensalia.android.dtacone.presenter.face.FacePresenter;
import th.co.fensalia.android.dtacone.presenter.password.VerifyPasswordPresenter;
import th.co.fensalia.android.dtacone.presenter.postpaid_registration.PostpaidConfigPresenter;
import th.co.fensalia.android.dtacone.presenter.postpaid_registration.PostpaidSavePresenter;
import th.co.fensalia.android.dtacone.presenter.runtime_permission.CameraPermissionPresenter;
import th.co.fensalia.android.dtacone.view.activity.mrtr_postpaid_registration.MrtrPostpaidRegistrationActivity;
import th.co.fensalia.android.dtacone.view.fragment.device_sale.DeviceSaleCampaignDiscountFragment;
import th.co.fensalia.android.dtacone.view.fragment.device_sale.DeviceSalePrepareProfileInfoFragment;
import th.co.fensalia.android.dtacone.view.fragment.device_sale.payment.DeviceSaleInputAddressIdCardFragment;
import th.co.fensalia.android.dtacone.view.fragment.device_sale.payment.DeviceSaleInputAddressPassportFragment;
import th.co.fensalia.android.dtacone.view.fragment.device_sale.payment.DeviceSaleInputAddressPersonFragment;
import th.co.fensalia.android.dtacone.view.fragment.mrtr_postpaid_registration.consent_non_telco.MrtrPostpaidConsentNonTelcoFragment;
import th.co.fensalia.android.dtacone.view.fragment.mrtr_postpaid_registration.consent_non_telco.MrtrPostpaidConsentTelcoFragment;
import th.co.fensalia.android.dtacone.view.fragment.mrtr_postpaid_registration.consent_x_sim.MrtrPostpaidConsentXSimFragment;
import th.co.fensalia.android.dtacone.view.fragment.mrtr_postpaid_registration.face_recognition.MrtrPostpaidFaceRecognitionFragment;
import th.co.fensalia.android.dtacone.view.fragment.mrtr_postpaid_registration.from.MrtrPostpaidIdCardFormFragment;
import th.co.fensalia.android.dtacone.view.fragment.mrtr_postpaid_registration.mailing.MrtrPostpaidMailingFragment;
import th.co.fensalia.android.dtacone.view.fragment.mrtr_postpaid_registration.packages.MrtrPostpaidAllPackageFragment;
import th.co.fensalia.android.dtacone.view.fragment.mrtr_postpaid_registration.packages.MrtrPostpaidDefaultPackageFragment;
import th.co.fensalia.android.dtacone.view.fragment.mrtr_postpaid_registration.packages.MrtrPostpaidDxAllPackageFragment;
import th.co.fensalia.android.dtacone.view.fragment.mrtr_postpaid_registration.payment.MrtrInputAddressIdCardFragment;
import th.co.fensalia.android.dtacone.view.fragment.mrtr_postpaid_registration.payment.MrtrInputAddressPassportFragment;
import th.co.fensalia.android.dtacone.view.fragment.mrtr_postpaid_registration.payment.MrtrInputAddressPersonFragment;
import th.co.fensalia.android.dtacone.view.fragment.mrtr_postpaid_registration.payment.MrtrInputAddressReceiptFragment;
import th.co.fensalia.android.dtacone.view.fragment.mrtr_postpaid_registration.postpaid_validation.MrtrPostpaidValidationInputIdCardFragment;
import th.co.fensalia.android.dtacone.view.fragment.mrtr_postpaid_registration.postpaid_validation.MrtrPostpaidValidationSmartCardFragment;
import th.co.fensalia.android.dtacone.view.fragment.mrtr_postpaid_registration.review.MrtrPostpaidSummaryFragment;
import th.co.fensalia.android.dtacone.view.fragment.mrtr_postpaid_registration.scan.MrtrPostpaidScanIMEIFragment;
import th.co.fensalia.android.dtacone.view.fragment.mrtr_postpaid_registration.scan.MrtrPostpaidScanSimFragment;
import th.co.fensalia.android.dtacone.view.fragment.slide_image.SlideImageFragment;
import th.co.fensalia.android.dtacone.widget.dialog.address.AddressDialogFragment;
import th.co.fensalia.android.dtacone.widget.dialog.address.MrtrAddressDialogFragment;

/** Generated dependency-injection component. Its nested injectors build presenters from the
 app-wide providers and inject the device-sale and postpaid registration screens. */
public final class DaggerAppComponent {
  /**
   * Injector for the device-sale screens. The show* methods hand each screen to its inject method.
   * The create methods build a new presenter or factory on each call, from the app-wide providers
   * in component plus the three providers held in this class.
   */
  public static final class DeviceSaleComponent implements DeviceSaleFragmentInjector {
    /**
     * The create methods call get() on these three fields, so they must be assigned before any
     * create method runs. Otherwise the call throws NullPointerException. errorServiceProvider
     * feeds the campaign view-model factory, presenterProvider feeds the camera permission
     * presenter, and sessionProvider feeds the address and SIM-reason presenters.
     */
    public ln6<ErrorService> errorServiceProvider;

    public ln6<PermissionRequester> presenterProvider;

    public ln6<ErrorService2> sessionProvider;

    public final AppComponentImpl component;

    @Override
    public void showPrepareProfileInfo(DeviceSalePrepareProfileInfoFragment fragment) {
      injectPrepareProfileInfoFragment(fragment);
    }

    /**
     * Same constructor arguments as PostpaidInjector.createQueryAddressPresenter, except the
     * ErrorService2 comes from this component's sessionProvider rather than the postpaid one. A
     * new presenter is returned on every call.
     */
    public final QueryAddressPresenter createQueryAddressPresenter() {
      // Every AppComponentImpl provider value is cast explicitly. If a provider yields an object
      // of another type, the cast throws ClassCastException here at runtime.
      return new QueryAddressPresenter((BriteDatabase) AppComponentImpl.databaseProvider(component).get(), (LanguageService) AppComponentImpl.languageServiceProvider(component).get(), (BackgroundThreadService) AppComponentImpl.threadService2Provider(component).get(),
          (ThreadService) AppComponentImpl.threadServiceProvider(component).get(), (ApiService) AppComponentImpl.apiProvider(component).get(), (RetailerApi) AppComponentImpl.retailerApiProvider(component).get(), sessionProvider.get());
    }

    public final SaveBitmapPresenter createSaveBitmapPresenter() {
      return new SaveBitmapPresenter((ThreadService) AppComponentImpl.threadServiceProvider(component).get(), (BitmapUtil) AppComponentImpl.bitmapUtilProvider(component).get(), (IdCardWatermarker) AppComponentImpl.idCardWatermarkerProvider(component).get());
    }

    /**
     * A show* method's name does not always match the type it injects. Contract terms injects
     * DeviceSaleContractFragment, customer detail the IMEI fragment, device list the chooser
     * fragment, installment the advance payment fragment, and billing info the input field
     * fragment. The parameter type decides which inject method runs.
     */
    @Override
    public void showContractTerms(DeviceSaleContractFragment fragment) {
      injectContractFragment(fragment);
    }

    @Override
    public void showCampaignDiscount(DeviceSaleCampaignDiscountFragment fragment) {
      injectCampaignDiscountFragment(fragment);
    }

    @Override
    public void showAddressIdCard(DeviceSaleInputAddressIdCardFragment fragment) {
      injectInputAddressIdCardFragment(fragment);
    }

    /**
     * The argument here is a ScanBarcodeRequest rather than a fragment, and it is passed to its
     * own inject method.
     */
    @Override
    public void showDeliveryOption(ScanBarcodeRequest request) {
      injectScanBarcodeRequest(request);
    }

    @Override
    public void showCustomerDetail(DeviceSaleImeiFragment fragment) {
      injectImeiFragment(fragment);
    }

    @Override
    public void showDeviceList(DeviceSaleChooserFragment fragment) {
      injectChooserFragment(fragment);
    }

    @Override
    public void showInstallment(DeviceSaleAdvancePaymentFragment fragment) {
      injectAdvancePaymentFragment(fragment);
    }

    @Override
    public void showAddressPerson(DeviceSaleInputAddressPersonFragment fragment) {
      injectInputAddressPersonFragment(fragment);
    }

    public final CameraPermissionPresenter createCameraPermissionPresenter() {
      return new CameraPermissionPresenter(presenterProvider.get());
    }

    public final BusPresenter createBusPresenter() {
      return new BusPresenter((AppEventBus) AppComponentImpl.eventBusProvider(component).get(), (BackgroundThreadService) AppComponentImpl.threadService2Provider(component).get());
    }

    @Override
    public void showBillingInfo(DeviceSaleInputFieldFragment fragment) {
      injectInputFieldFragment(fragment);
    }

    @Override
    public void showAddressPassport(DeviceSaleInputAddressPassportFragment fragment) {
      injectInputAddressPassportFragment(fragment);
    }

    public final ChangeSimReasonPresenter createChangeSimReasonPresenter() {
      return new ChangeSimReasonPresenter((RetailerApi) AppComponentImpl.retailerApiProvider(component).get(), (ThreadService) AppComponentImpl.threadServiceProvider(component).get(), sessionProvider.get(), (AppConfig) AppComponentImpl.appConfigProvider(component).get(),
          (MobileConfigStore) AppComponentImpl.mobileConfigStoreProvider(component).get(), (MrtrChangeSimManager) AppComponentImpl.mrtrChangeSimManagerProvider(component).get());
    }

    /**
     * Takes ErrorService from errorServiceProvider. The address and SIM-reason presenters in this
     * class take ErrorService2 from sessionProvider instead.
     */
    public final DeviceSaleCampaignViewModelFactory createCampaignViewModelFactory() {
      return new DeviceSaleCampaignViewModelFactory((DeviceSaleRepository) AppComponentImpl.deviceSaleRepositoryProvider(component).get(), (MobileConfigStore) AppComponentImpl.mobileConfigStoreProvider(component).get(), (ThreadService) AppComponentImpl.threadServiceProvider(component).get(), errorServiceProvider.get());
    }

    /**
     * Every create method reads app-wide providers through component, so the field is set before
     * initialize is called.
     */
    public DeviceSaleComponent(AppComponentImpl component, ActivityHelper activityHelper) {
      this.component = component;
      initialize(activityHelper);
    }
  }

  /**
   * Injector for the postpaid registration activity and its screens. Six providers are assigned in
   * initialize from the ActivityHelper; everything else comes from component. The create methods
   * return a new object on every call, so two screens only share what a provider hands them.
   */
  public static final class PostpaidInjector implements MrtrPostpaidRegistrationView {
    /**
     * firstPresenterProvider, secondPresenterProvider and configProvider are all built on top of
     * this provider. createVerifyPasswordPresenter also passes its Activity directly to the
     * presenter.
     */
    public ln6<Activity> activityProvider;

    public ln6<JSONObject> jsonObjectProvider;

    public ln6<ErrorService2> firstPresenterProvider;

    public ln6<ErrorService> secondPresenterProvider;

    public ln6<PermissionRequester> configProvider;

    /**
     * Built by a factory that takes no inputs and used only by createCardReaderPresenter.
     */
    public ln6<CardReaderState> helperProvider;

    public final PostpaidInjector selfRef = this;

    public final AppComponentImpl component;

    public final DeleteBitmapPresenter createDeleteBitmapPresenter() {
      return new DeleteBitmapPresenter((BackgroundThreadService) AppComponentImpl.threadService2Provider(component).get(), (DatabaseFiles) AppComponentImpl.fileUtilProvider(component).get());
    }

    /**
     * This is the only object in this class built from secondPresenterProvider (ErrorService). The
     * other presenters and factories here that take an error service use ErrorService2 from
     * firstPresenterProvider.
     */
    public final MrtrPostpaidViewModelFactory createMrtrPostpaidViewModelFactory() {
      return new MrtrPostpaidViewModelFactory((MrtrPostpaidRepository) AppComponentImpl.mrtrPostpaidRepositoryProvider(component).get(), (RtrRx2Repository) AppComponentImpl.rtrRx2RepositoryProvider(component).get(), (MobileConfigStore) AppComponentImpl.mobileConfigStoreProvider(component).get(),
          (ThreadService) AppComponentImpl.threadServiceProvider(component).get(), secondPresenterProvider.get());
    }

    /**
     * Builds a new RxFaceDetection and a new FaceBitmapPresenter on each call, so no two face
     * presenters share a detector or a bitmap helper.
     */
    public final FacePresenter createFacePresenter() {
      return new FacePresenter((BitmapUtil) AppComponentImpl.bitmapUtilProvider(component).get(), createRxFaceDetection(), (AppConfig) AppComponentImpl.appConfigProvider(component).get(), createFaceBitmapPresenter(), (ThreadService) AppComponentImpl.threadServiceProvider(component).get());
    }

    public final PostpaidConfigPresenter createPostpaidConfigPresenter() {
      return new PostpaidConfigPresenter((RetailerApi) AppComponentImpl.retailerApiProvider(component).get(), (ThreadService) AppComponentImpl.threadServiceProvider(component).get(), firstPresenterProvider.get(), (AppConfig) AppComponentImpl.appConfigProvider(component).get());
    }

    @Override
    public void showIdCardCaptureFragment(IdCardCaptureFragment fragment) {
      injectIdCardCaptureFragment(fragment);
    }

    @Override
    public void showChooseDeviceFragment(MrtrPostpaidChooseDeviceFragment fragment) {
      injectChooseDeviceFragment(fragment);
    }

    public final FaceRecognitionViewModelFactory createFaceRecognitionViewModelFactory() {
      // Takes ErrorService2 from firstPresenterProvider; the image compressor and the multipart
      // service come from component.
      return new FaceRecognitionViewModelFactory((RetailerApi) AppComponentImpl.retailerApiProvider(component).get(), (ThreadService) AppComponentImpl.threadServiceProvider(component).get(), firstPresenterProvider.get(), (ImageCompressor) AppComponentImpl.compressImageProvider(component).get(),
          (MobileConfigStore) AppComponentImpl.mobileConfigStoreProvider(component).get(), (MultiPartService) AppComponentImpl.multiPartServiceProvider(component).get());
    }

    public final PostpaidIdCardPresenter createPostpaidIdCardPresenter() {
      return new PostpaidIdCardPresenter((RetailerApi) AppComponentImpl.retailerApiProvider(component).get(), (ThreadService) AppComponentImpl.threadServiceProvider(component).get(), firstPresenterProvider.get());
    }

    @Override
    public void showSummaryFragment(MrtrPostpaidSummaryFragment fragment) {
      injectSummaryFragment(fragment);
    }

    /**
     * Reads helperProvider, so this also requires initialize to have run. Every other argument
     * comes from component.
     */
    public final CardReaderPresenter createCardReaderPresenter() {
      return new CardReaderPresenter(helperProvider.get(), (BackgroundThreadService) AppComponentImpl.threadService2Provider(component).get(), (CardReaderService) AppComponentImpl.cardReaderServiceProvider(component).get(), (AppEventBus) AppComponentImpl.eventBusProvider(component).get(), (BitmapUtil) AppComponentImpl.bitmapUtilProvider(component).get(),
          (BluetoothService) AppComponentImpl.bluetoothServiceProvider(component).get(), (IdCardWatermarker) AppComponentImpl.idCardWatermarkerProvider(component).get());
    }

    public final MixpanelPostpaidPresenter createMixpanelPostpaidPresenter() {
      return new MixpanelPostpaidPresenter((FeatureHandler) AppComponentImpl.featureHandlerProvider(component).get(), (RtrRepository) AppComponentImpl.rtrRepositoryProvider(component).get(), (TemporaryCache) AppComponentImpl.temporaryCacheProvider(component).get(), jsonObjectProvider.get());
    }

    /**
     * Order matters here. activityProvider is passed into the factories for
     * firstPresenterProvider, secondPresenterProvider and configProvider, so it must be assigned
     * before them. If it were moved later, those factories would receive null, because the field
     * holds null until it is assigned. jsonObjectProvider and helperProvider depend on no other
     * field here, so their position does not matter.
     */
    public final void initialize(ActivityHelper activityHelper) {
      // The screen-scoped Activity and JSONObject are both derived from the ActivityHelper given
      // to initialize.
      activityProvider = w86.a(ActivityFactory.create(activityHelper));
      jsonObjectProvider = w86.a(JsonObjectFactory.create(activityHelper));
      // Both error providers read the context, temporary cache, preference and config providers
      // from component, so component must already be set when initialize runs. Only this
      // ErrorService2 provider also takes rtrRepositoryProvider; the ErrorService provider on the
      // next line takes only the Rx2 repository.
      firstPresenterProvider = w86.a(ErrorService2Factory.create(activityProvider, AppComponentImpl.contextProvider(component), AppComponentImpl.temporaryCacheProvider(component), AppComponentImpl.rtrRepositoryProvider(component), AppComponentImpl.rtrRx2RepositoryProvider(component), AppComponentImpl.preferenceProvider(component), AppComponentImpl.appConfigProvider(component)));
      secondPresenterProvider = w86.a(ErrorServiceFactory.create(activityProvider, AppComponentImpl.contextProvider(component), AppComponentImpl.temporaryCacheProvider(component), AppComponentImpl.rtrRx2RepositoryProvider(component), AppComponentImpl.preferenceProvider(component), AppComponentImpl.appConfigProvider(component)));
      configProvider = w86.a(PermissionRequesterFactory.create(activityHelper, activityProvider));
      helperProvider = w86.a(CardReaderStateFactory.create());
    }

    public final PackageListPresenter createPackageListPresenter() {
      return new PackageListPresenter((BackgroundThreadService) AppComponentImpl.threadService2Provider(component).get());
    }

    @Override
    public void showRegistrationActivity(MrtrPostpaidRegistrationActivity activity) {
      injectRegistrationActivity(activity);
    }

    /**
     * The save presenter takes ErrorService2 from firstPresenterProvider, together with the file
     * store and the multipart service from component.
     */
    public final PostpaidSavePresenter createPostpaidSavePresenter() {
      return new PostpaidSavePresenter((RetailerApi) AppComponentImpl.retailerApiProvider(component).get(), (ThreadService) AppComponentImpl.threadServiceProvider(component).get(), firstPresenterProvider.get(), (DatabaseFiles) AppComponentImpl.fileUtilProvider(component).get(),
          (MultiPartService) AppComponentImpl.multiPartServiceProvider(component).get());
    }

    @Override
    public void showScanSimFragment(MrtrPostpaidScanSimFragment fragment) {
      injectScanSimFragment(fragment);
    }

    /**
     * Both address dialogs get a new AddressRepository and a new QueryAddressPresenter on each
     * injection. The repository and the presenter read the same database, language and background
     * thread providers.
     */
    public final AddressDialogFragment injectAddressDialogFragment(AddressDialogFragment instance) {
      AddressDialogFragmentInjector.injectAddressRepository(instance, createAddressRepository());
      AddressDialogFragmentInjector.injectQueryAddressPresenter(instance, createQueryAddressPresenter());
      return instance;
    }

    public final ImagePreviewPresenter createImagePreviewPresenter() {
      return new ImagePreviewPresenter((ThreadService) AppComponentImpl.threadServiceProvider(component).get(), (BitmapUtil) AppComponentImpl.bitmapUtilProvider(component).get(), (IdCardWatermarker) AppComponentImpl.idCardWatermarkerProvider(component).get());
    }

    public final MrtrAddressDialogFragment injectMrtrAddressDialogFragment(MrtrAddressDialogFragment instance) {
      MrtrAddressDialogFragmentInjector.injectAddressRepository(instance, createAddressRepository());
      MrtrAddressDialogFragmentInjector.injectQueryAddressPresenter(instance, createQueryAddressPresenter());
      return instance;
    }

    /**
     * Uses the same three providers as the first three QueryAddressPresenter arguments: database,
     * language service and background thread service.
     */
    public final AddressRepository createAddressRepository() {
      return new AddressRepository((BriteDatabase) AppComponentImpl.databaseProvider(component).get(), (LanguageService) AppComponentImpl.languageServiceProvider(component).get(), (BackgroundThreadService) AppComponentImpl.threadService2Provider(component).get());
    }

    /**
     * Each inject method first sets the same five base members (input method manager, account
     * manager, config, feature handler, custom tabs opener) and then the screen's own members. A
     * member added to the base injector must be added to every inject method in this class. The
     * instance passed in is returned after injection.
     */
    public final MrtrInputAddressIdCardFragment injectInputAddressIdCardFragment(MrtrInputAddressIdCardFragment instance) {
      BaseFragmentInjector.injectInputMethodManager(instance, (InputMethodManager) AppComponentImpl.inputMethodManagerProvider(component).get());
      BaseFragmentInjector.injectAccountManager(instance, (UserAccountManager) AppComponentImpl.accountManagerProvider(component).get());
      BaseFragmentInjector.injectAppConfig(instance, (AppConfig) AppComponentImpl.appConfigProvider(component).get());
      BaseFragmentInjector.injectFeatureHandler(instance, (FeatureHandler) AppComponentImpl.featureHandlerProvider(component).get());
      BaseFragmentInjector.injectCustomTabsOpener(instance, (CustomTabsOpener) AppComponentImpl.customTabsOpenerProvider(component).get());
      MrtrInputAddressIdCardFragmentInjector.injectQueryAddressPresenter(instance, createQueryAddressPresenter());
      return instance;
    }

    /**
     * Unlike the DeviceSaleComponent version, this takes its ErrorService2 from
     * firstPresenterProvider. Each address screen and address dialog in this class calls this
     * method itself, so each one gets its own presenter and none is shared.
     */
    public final QueryAddressPresenter createQueryAddressPresenter() {
      return new QueryAddressPresenter((BriteDatabase) AppComponentImpl.databaseProvider(component).get(), (LanguageService) AppComponentImpl.languageServiceProvider(component).get(), (BackgroundThreadService) AppComponentImpl.threadService2Provider(component).get(),
          (ThreadService) AppComponentImpl.threadServiceProvider(component).get(), (ApiService) AppComponentImpl.apiProvider(component).get(), (RetailerApi) AppComponentImpl.retailerApiProvider(component).get(), firstPresenterProvider.get());
    }

    @Override
    public void showAllPackagesFragment(MrtrPostpaidAllPackageFragment fragment) {
      injectAllPackageFragment(fragment);
    }

    @Override
    public void showPassportAddressFragment(MrtrInputAddressPassportFragment fragment) {
      injectInputAddressPassportFragment(fragment);
    }

    public final MrtrInputAddressPassportFragment injectInputAddressPassportFragment(MrtrInputAddressPassportFragment instance) {
      BaseFragmentInjector.injectInputMethodManager(instance, (InputMethodManager) AppComponentImpl.inputMethodManagerProvider(component).get());
      BaseFragmentInjector.injectAccountManager(instance, (UserAccountManager) AppComponentImpl.accountManagerProvider(component).get());
      BaseFragmentInjector.injectAppConfig(instance, (AppConfig) AppComponentImpl.appConfigProvider(component).get());
      BaseFragmentInjector.injectFeatureHandler(instance, (FeatureHandler) AppComponentImpl.featureHandlerProvider(component).get());
      BaseFragmentInjector.injectCustomTabsOpener(instance, (CustomTabsOpener) AppComponentImpl.customTabsOpenerProvider(component).get());
      MrtrInputAddressPassportFragmentInjector.injectQueryAddressPresenter(instance, createQueryAddressPresenter());
      return instance;
    }

    public final FaceBitmapPresenter createFaceBitmapPresenter() {
      return new FaceBitmapPresenter((BitmapUtil) AppComponentImpl.bitmapUtilProvider(component).get());
    }

    @Override
    public void showValidationFragment(MrtrPostpaidValidationFragment fragment) {
      injectValidationFragment(fragment);
    }

    public final MrtrInputAddressPersonFragment injectInputAddressPersonFragment(MrtrInputAddressPersonFragment instance) {
      BaseFragmentInjector.injectInputMethodManager(instance, (InputMethodManager) AppComponentImpl.inputMethodManagerProvider(component).get());
      BaseFragmentInjector.injectAccountManager(instance, (UserAccountManager) AppComponentImpl.accountManagerProvider(component).get());
      BaseFragmentInjector.injectAppConfig(instance, (AppConfig) AppComponentImpl.appConfigProvider(component).get());
      BaseFragmentInjector.injectFeatureHandler(instance, (FeatureHandler) AppComponentImpl.featureHandlerProvider(component).get());
      BaseFragmentInjector.injectCustomTabsOpener(instance, (CustomTabsOpener) AppComponentImpl.customTabsOpenerProvider(component).get());
      MrtrInputAddressPersonFragmentInjector.injectQueryAddressPresenter(instance, createQueryAddressPresenter());
      return instance;
    }

    public final RxFaceDetection createRxFaceDetection() {
      return new RxFaceDetection((FaceDetectionChecker) AppComponentImpl.faceDetectionCheckerProvider(component).get(), (ThreadService) AppComponentImpl.threadServiceProvider(component).get());
    }

    /**
     * The receipt screen is the only address screen here that also receives a bus presenter and
     * the card reader service.
     */
    public final MrtrInputAddressReceiptFragment injectInputAddressReceiptFragment(MrtrInputAddressReceiptFragment instance) {
      BaseFragmentInjector.injectInputMethodManager(instance, (InputMethodManager) AppComponentImpl.inputMethodManagerProvider(component).get());
      BaseFragmentInjector.injectAccountManager(instance, (UserAccountManager) AppComponentImpl.accountManagerProvider(component).get());
      BaseFragmentInjector.injectAppConfig(instance, (AppConfig) AppComponentImpl.appConfigProvider(component).get());
      BaseFragmentInjector.injectFeatureHandler(instance, (FeatureHandler) AppComponentImpl.featureHandlerProvider(component).get());
      BaseFragmentInjector.injectCustomTabsOpener(instance, (CustomTabsOpener) AppComponentImpl.customTabsOpenerProvider(component).get());
      MrtrInputAddressReceiptFragmentInjector.injectBusPresenter(instance, createBusPresenter());
      MrtrInputAddressReceiptFragmentInjector.injectCardReaderService(instance, (CardReaderService) AppComponentImpl.cardReaderServiceProvider(component).get());
      MrtrInputAddressReceiptFragmentInjector.injectQueryAddressPresenter(instance, createQueryAddressPresenter());
      return instance;
    }

    /**
     * Same three providers and the same constructor as
     * DeviceSaleComponent.createSaveBitmapPresenter. Each call returns a new presenter.
     */
    public final SaveBitmapPresenter createSaveBitmapPresenterLocal() {
      return new SaveBitmapPresenter((ThreadService) AppComponentImpl.threadServiceProvider(component).get(), (BitmapUtil) AppComponentImpl.bitmapUtilProvider(component).get(), (IdCardWatermarker) AppComponentImpl.idCardWatermarkerProvider(component).get());
    }

    @Override
    public void showCardReaderEventFragment(CardReaderEventFragment fragment) {
      injectCardReaderEventFragment(fragment);
    }

    /**
     * Beyond the package presenter, the all-package screen takes the thread service directly, plus
     * a package-list presenter built on the background thread service.
     */
    public final MrtrPostpaidAllPackageFragment injectAllPackageFragment(MrtrPostpaidAllPackageFragment instance) {
      BaseFragmentInjector.injectInputMethodManager(instance, (InputMethodManager) AppComponentImpl.inputMethodManagerProvider(component).get());
      BaseFragmentInjector.injectAccountManager(instance, (UserAccountManager) AppComponentImpl.accountManagerProvider(component).get());
      BaseFragmentInjector.injectAppConfig(instance, (AppConfig) AppComponentImpl.appConfigProvider(component).get());
      BaseFragmentInjector.injectFeatureHandler(instance, (FeatureHandler) AppComponentImpl.featureHandlerProvider(component).get());
      BaseFragmentInjector.injectCustomTabsOpener(instance, (CustomTabsOpener) AppComponentImpl.customTabsOpenerProvider(component).get());
      MrtrPostpaidAllPackageFragmentInjector.injectThreadService(instance, (ThreadService) AppComponentImpl.threadServiceProvider(component).get());
      MrtrPostpaidAllPackageFragmentInjector.injectPackageListPresenter(instance, createPackageListPresenter());
      MrtrPostpaidAllPackageFragmentInjector.injectPackagePresenter(instance, createPostpaidPackagePresenter());
      return instance;
    }

    /**
     * Reads activityProvider and firstPresenterProvider, so initialize must have run before this
     * is called.
     */
    public final VerifyPasswordPresenter createVerifyPasswordPresenter() {
      return new VerifyPasswordPresenter((RetailerApi) AppComponentImpl.retailerApiProvider(component).get(), (ThreadService) AppComponentImpl.threadServiceProvider(component).get(), firstPresenterProvider.get(), activityProvider.get());
    }

    /**
     * The signature screen and the X-SIM consent screen receive the same three members: a new
     * image preview presenter, the file store, and a new save-bitmap presenter.
     */
    public final MrtrPostpaidSignatureFragment injectSignatureFragment(MrtrPostpaidSignatureFragment instance) {
      BaseFragmentInjector.injectInputMethodManager(instance, (InputMethodManager) AppComponentImpl.inputMethodManagerProvider(component).get());
      BaseFragmentInjector.injectAccountManager(instance, (UserAccountManager) AppComponentImpl.accountManagerProvider(component).get());
      BaseFragmentInjector.injectAppConfig(instance, (AppConfig) AppComponentImpl.appConfigProvider(component).get());
      BaseFragmentInjector.injectFeatureHandler(instance, (FeatureHandler) AppComponentImpl.featureHandlerProvider(component).get());
      BaseFragmentInjector.injectCustomTabsOpener(instance, (CustomTabsOpener) AppComponentImpl.customTabsOpenerProvider(component).get());
      MrtrPostpaidSignatureFragmentInjector.injectImagePreviewPresenter(instance, createImagePreviewPresenter());
      MrtrPostpaidSignatureFragmentInjector.injectDatabaseFiles(instance, (DatabaseFiles) AppComponentImpl.fileUtilProvider(component).get());
      MrtrPostpaidSignatureFragmentInjector.injectSaveBitmapPresenter(instance, createSaveBitmapPresenterLocal());
      return instance;
    }

    public final CardReaderSettingFragment injectCardReaderSettingFragment(CardReaderSettingFragment instance) {
      BaseFragmentInjector.injectInputMethodManager(instance, (InputMethodManager) AppComponentImpl.inputMethodManagerProvider(component).get());
      BaseFragmentInjector.injectAccountManager(instance, (UserAccountManager) AppComponentImpl.accountManagerProvider(component).get());
      BaseFragmentInjector.injectAppConfig(instance, (AppConfig) AppComponentImpl.appConfigProvider(component).get());
      BaseFragmentInjector.injectFeatureHandler(instance, (FeatureHandler) AppComponentImpl.featureHandlerProvider(component).get());
      BaseFragmentInjector.injectCustomTabsOpener(instance, (CustomTabsOpener) AppComponentImpl.customTabsOpenerProvider(component).get());
      CardReaderSettingFragmentInjector.injectCardReaderService(instance, (CardReaderService) AppComponentImpl.cardReaderServiceProvider(component).get());
      return instance;
    }

    public final MrtrPostpaidChooseDeviceFragment injectChooseDeviceFragment(MrtrPostpaidChooseDeviceFragment instance) {
      BaseFragmentInjector.injectInputMethodManager(instance, (InputMethodManager) AppComponentImpl.inputMethodManagerProvider(component).get());
      BaseFragmentInjector.injectAccountManager(instance, (UserAccountManager) AppComponentImpl.accountManagerProvider(component).get());
      BaseFragmentInjector.injectAppConfig(instance, (AppConfig) AppComponentImpl.appConfigProvider(component).get());
      BaseFragmentInjector.injectFeatureHandler(instance, (FeatureHandler) AppComponentImpl.featureHandlerProvider(component).get());
      BaseFragmentInjector.injectCustomTabsOpener(instance, (CustomTabsOpener) AppComponentImpl.customTabsOpenerProvider(component).get());
      MrtrPostpaidChooseDeviceFragmentInjector.injectCardReaderService(instance, (CardReaderService) AppComponentImpl.cardReaderServiceProvider(component).get());
      return instance;
    }

    /**
     * The telco and non-telco consent screens each receive their own presenter from a separate
     * createConsentPresenter call.
     */
    public final MrtrPostpaidConsentNonTelcoFragment injectConsentNonTelcoFragment(MrtrPostpaidConsentNonTelcoFragment instance) {
      BaseFragmentInjector.injectInputMethodManager(instance, (InputMethodManager) AppComponentImpl.inputMethodManagerProvider(component).get());
      BaseFragmentInjector.injectAccountManager(instance, (UserAccountManager) AppComponentImpl.accountManagerProvider(component).get());
      BaseFragmentInjector.injectAppConfig(instance, (AppConfig) AppComponentImpl.appConfigProvider(component).get());
      BaseFragmentInjector.injectFeatureHandler(instance, (FeatureHandler) AppComponentImpl.featureHandlerProvider(component).get());
      BaseFragmentInjector.injectCustomTabsOpener(instance, (CustomTabsOpener) AppComponentImpl.customTabsOpenerProvider(component).get());
      MrtrPostpaidConsentNonTelcoFragmentInjector.injectConsentPresenter(instance, createConsentPresenter());
      return instance;
    }

    public final MrtrPostpaidConsentTelcoFragment injectConsentTelcoFragment(MrtrPostpaidConsentTelcoFragment instance) {
      BaseFragmentInjector.injectInputMethodManager(instance, (InputMethodManager) AppComponentImpl.inputMethodManagerProvider(component).get());
      BaseFragmentInjector.injectAccountManager(instance, (UserAccountManager) AppComponentImpl.accountManagerProvider(component).get());
      BaseFragmentInjector.injectAppConfig(instance, (AppConfig) AppComponentImpl.appConfigProvider(component).get());
      BaseFragmentInjector.injectFeatureHandler(instance, (FeatureHandler) AppComponentImpl.featureHandlerProvider(component).get());
      BaseFragmentInjector.injectCustomTabsOpener(instance, (CustomTabsOpener) AppComponentImpl.customTabsOpenerProvider(component).get());
      MrtrPostpaidConsentTelcoFragmentInjector.injectConsentPresenter(instance, createConsentPresenter());
      return instance;
    }

    @Override
    public void showScanImeiFragment(MrtrPostpaidScanIMEIFragment fragment) {
      injectScanImeiFragment(fragment);
    }

    @Override
    public void showPaymentFragment(MrtrPostpaidPaymentFragment fragment) {
      injectPaymentFragment(fragment);
    }

    public final MrtrPostpaidConsentXSimFragment injectConsentXSimFragment(MrtrPostpaidConsentXSimFragment instance) {
      BaseFragmentInjector.injectInputMethodManager(instance, (InputMethodManager) AppComponentImpl.inputMethodManagerProvider(component).get());
      BaseFragmentInjector.injectAccountManager(instance, (UserAccountManager) AppComponentImpl.accountManagerProvider(component).get());
      BaseFragmentInjector.injectAppConfig(instance, (AppConfig) AppComponentImpl.appConfigProvider(component).get());
      BaseFragmentInjector.injectFeatureHandler(instance, (FeatureHandler) AppComponentImpl.featureHandlerProvider(component).get());
      BaseFragmentInjector.injectCustomTabsOpener(instance, (CustomTabsOpener) AppComponentImpl.customTabsOpenerProvider(component).get());
      MrtrPostpaidConsentXSimFragmentInjector.injectImagePreviewPresenter(instance, createImagePreviewPresenter());
      MrtrPostpaidConsentXSimFragmentInjector.injectDatabaseFiles(instance, (DatabaseFiles) AppComponentImpl.fileUtilProvider(component).get());
      MrtrPostpaidConsentXSimFragmentInjector.injectSaveBitmapPresenter(instance, createSaveBitmapPresenterLocal());
      return instance;
    }

    /**
     * All three presenters set here are built new for this injection.
     */
    public final FaceRecognitionFragment injectFaceRecognitionFragment(FaceRecognitionFragment instance) {
      BaseFragmentInjector.injectInputMethodManager(instance, (InputMethodManager) AppComponentImpl.inputMethodManagerProvider(component).get());
      BaseFragmentInjector.injectAccountManager(instance, (UserAccountManager) AppComponentImpl.accountManagerProvider(component).get());
      BaseFragmentInjector.injectAppConfig(instance, (AppConfig) AppComponentImpl.appConfigProvider(component).get());
      BaseFragmentInjector.injectFeatureHandler(instance, (FeatureHandler) AppComponentImpl.featureHandlerProvider(component).get());
      BaseFragmentInjector.injectCustomTabsOpener(instance, (CustomTabsOpener) AppComponentImpl.customTabsOpenerProvider(component).get());
      FaceRecognitionFragmentInjector.injectFacePresenter(instance, createFacePresenter());
      FaceRecognitionFragmentInjector.injectMixpanelPostpaidPresenter(instance, createMixpanelPostpaidPresenter());
      FaceRecognitionFragmentInjector.injectCameraPermissionPresenter(instance, createCameraPermissionPresenter());
      return instance;
    }

    @Override
    public void showPreviewImageFragment(PreviewImageFragment fragment) {
      injectPreviewImageFragment(fragment);
    }

    /**
     * The default, all-package, DX all-package and package screens each receive a new presenter
     * from createPostpaidPackagePresenter.
     */
    public final MrtrPostpaidDefaultPackageFragment injectDefaultPackageFragment(MrtrPostpaidDefaultPackageFragment instance) {
      BaseFragmentInjector.injectInputMethodManager(instance, (InputMethodManager) AppComponentImpl.inputMethodManagerProvider(component).get());
      BaseFragmentInjector.injectAccountManager(instance, (UserAccountManager) AppComponentImpl.accountManagerProvider(component).get());
      BaseFragmentInjector.injectAppConfig(instance, (AppConfig) AppComponentImpl.appConfigProvider(component).get());
      BaseFragmentInjector.injectFeatureHandler(instance, (FeatureHandler) AppComponentImpl.featureHandlerProvider(component).get());
      BaseFragmentInjector.injectCustomTabsOpener(instance, (CustomTabsOpener) AppComponentImpl.customTabsOpenerProvider(component).get());
      MrtrPostpaidDefaultPackageFragmentInjector.injectPackagePresenter(instance, createPostpaidPackagePresenter());
      return instance;
    }

    @Override
    public void showValidationSmartCardFragment(MrtrPostpaidValidationSmartCardFragment fragment) {
      injectValidationSmartCard(fragment);
    }

    @Override
    public void showIdCardFormFragment(MrtrPostpaidIdCardFormFragment fragment) {
      injectIdCardForm(fragment);
    }

    public final MrtrPostpaidDxAllPackageFragment injectDxAllPackageFragment(MrtrPostpaidDxAllPackageFragment instance) {
      BaseFragmentInjector.injectInputMethodManager(instance, (InputMethodManager) AppComponentImpl.inputMethodManagerProvider(component).get());
      BaseFragmentInjector.injectAccountManager(instance, (UserAccountManager) AppComponentImpl.accountManagerProvider(component).get());
      BaseFragmentInjector.injectAppConfig(instance, (AppConfig) AppComponentImpl.appConfigProvider(component).get());
      BaseFragmentInjector.injectFeatureHandler(instance, (FeatureHandler) AppComponentImpl.featureHandlerProvider(component).get());
      BaseFragmentInjector.injectCustomTabsOpener(instance, (CustomTabsOpener) AppComponentImpl.customTabsOpenerProvider(component).get());
      MrtrPostpaidDxAllPackageFragmentInjector.injectPackagePresenter(instance, createPostpaidPackagePresenter());
      return instance;
    }

    public final MrtrPostpaidPackageFragment injectPackageFragment(MrtrPostpaidPackageFragment instance) {
      BaseFragmentInjector.injectInputMethodManager(instance, (InputMethodManager) AppComponentImpl.inputMethodManagerProvider(component).get());
      BaseFragmentInjector.injectAccountManager(instance, (UserAccountManager) AppComponentImpl.accountManagerProvider(component).get());
      BaseFragmentInjector.injectAppConfig(instance, (AppConfig) AppComponentImpl.appConfigProvider(component).get());
      BaseFragmentInjector.injectFeatureHandler(instance, (FeatureHandler) AppComponentImpl.featureHandlerProvider(component).get());
      BaseFragmentInjector.injectCustomTabsOpener(instance, (CustomTabsOpener) AppComponentImpl.customTabsOpenerProvider(component).get());
      MrtrPostpaidPackageFragmentInjector.injectPackagePresenter(instance, createPostpaidPackagePresenter());
      return instance;
    }

    @Override
    public void showValidationIdCardFragment(MrtrPostpaidValidationInputIdCardFragment fragment) {
      injectValidationInputIdCard(fragment);
    }

    public final MrtrPostpaidPriceFragment injectPriceFragment(MrtrPostpaidPriceFragment instance) {
      BaseFragmentInjector.injectInputMethodManager(instance, (InputMethodManager) AppComponentImpl.inputMethodManagerProvider(component).get());
      BaseFragmentInjector.injectAccountManager(instance, (UserAccountManager) AppComponentImpl.accountManagerProvider(component).get());
      BaseFragmentInjector.injectAppConfig(instance, (AppConfig) AppComponentImpl.appConfigProvider(component).get());
      BaseFragmentInjector.injectFeatureHandler(instance, (FeatureHandler) AppComponentImpl.featureHandlerProvider(component).get());
      BaseFragmentInjector.injectCustomTabsOpener(instance, (CustomTabsOpener) AppComponentImpl.customTabsOpenerProvider(component).get());
      MrtrPostpaidPriceFragmentInjector.injectDatabaseFiles(instance, (DatabaseFiles) AppComponentImpl.fileUtilProvider(component).get());
      return instance;
    }

    @Override
    public void showMailingFragment(MrtrPostpaidMailingFragment fragment) {
      injectMailingFragment(fragment);
    }

    @Override
    public void showInfoFragment(MrtrPostpaidInfoFragment fragment) {
      injectInfoFragment(fragment);
    }

    /**
     * The four presenters and the view-model factory set here are built new for this injection.
     * The file store is taken straight from component.
     */
    public final MrtrPostpaidFaceRecognitionFragment injectPostpaidFaceRecognitionFragment(MrtrPostpaidFaceRecognitionFragment instance) {
      BaseFragmentInjector.injectInputMethodManager(instance, (InputMethodManager) AppComponentImpl.inputMethodManagerProvider(component).get());
      BaseFragmentInjector.injectAccountManager(instance, (UserAccountManager) AppComponentImpl.accountManagerProvider(component).get());
      BaseFragmentInjector.injectAppConfig(instance, (AppConfig) AppComponentImpl.appConfigProvider(component).get());
      BaseFragmentInjector.injectFeatureHandler(instance, (FeatureHandler) AppComponentImpl.featureHandlerProvider(component).get());
      BaseFragmentInjector.injectCustomTabsOpener(instance, (CustomTabsOpener) AppComponentImpl.customTabsOpenerProvider(component).get());
      MrtrPostpaidFaceRecognitionFragmentInjector.injectVerifyPasswordPresenter(instance, createVerifyPasswordPresenter());
      MrtrPostpaidFaceRecognitionFragmentInjector.injectViewModelFactory(instance, createFaceRecognitionViewModelFactory());
      MrtrPostpaidFaceRecognitionFragmentInjector.injectRegistrationPresenter(instance, createRegistrationPresenter());
      MrtrPostpaidFaceRecognitionFragmentInjector.injectDeleteBitmapPresenter(instance, createDeleteBitmapPresenter());
      MrtrPostpaidFaceRecognitionFragmentInjector.injectDatabaseFiles(instance, (DatabaseFiles) AppComponentImpl.fileUtilProvider(component).get());
      return instance;
    }

    @Override
    public void showConsentXSimFragment(MrtrPostpaidConsentXSimFragment fragment) {
      injectConsentXSimFragment(fragment);
    }

    public final CardReaderEventFragment injectCardReaderEventFragment(CardReaderEventFragment instance) {
      BaseFragmentInjector.injectInputMethodManager(instance, (InputMethodManager) AppComponentImpl.inputMethodManagerProvider(component).get());
      BaseFragmentInjector.injectAccountManager(instance, (UserAccountManager) AppComponentImpl.accountManagerProvider(component).get());
      BaseFragmentInjector.injectAppConfig(instance, (AppConfig) AppComponentImpl.appConfigProvider(component).get());
      BaseFragmentInjector.injectFeatureHandler(instance, (FeatureHandler) AppComponentImpl.featureHandlerProvider(component).get());
      BaseFragmentInjector.injectCustomTabsOpener(instance, (CustomTabsOpener) AppComponentImpl.customTabsOpenerProvider(component).get());
      CardReaderEventFragmentInjector.injectBusPresenter(instance, createBusPresenter());
      CardReaderEventFragmentInjector.injectCardReaderService(instance, (CardReaderService) AppComponentImpl.cardReaderServiceProvider(component).get());
      return instance;
    }

    @Override
    public void showSlideImageFragment(SlideImageFragment fragment) {
      injectSlideImageFragment(fragment);
    }
  }
}
