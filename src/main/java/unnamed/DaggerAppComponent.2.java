package unnamed;

import android.app.Activity;
import android.view.inputmethod.InputMethodManager;
import com.squareup.sqlbrite.BriteDatabase;
import th.co.fensalia.android.dtacone.presenter.address.QueryAddressPresenter;
import th.co.fensalia.android.dtacone.presenter.change_sim.ChangeSimReasonPresenter;
import th.co.fensalia.android.dtacone.presenter.password.VerifyPasswordPresenter;
import th.co.fensalia.android.dtacone.presenter.runtime_permission.CameraPermissionPresenter;
import th.co.fensalia.android.dtacone.view.fragment.eSIM.ESimInProgressAfterSubmitFragment;
import th.co.fensalia.android.dtacone.view.fragment.eSIM.ESimPrepaidSuccessFragment;
import th.co.fensalia.android.dtacone.view.fragment.eSIM.ESimPrepaidSummaryFragment;
import th.co.fensalia.android.dtacone.view.fragment.eSIM.ESimScanSimFragment;
import th.co.fensalia.android.dtacone.view.fragment.eSIM.ESimSelectNumberFragment;
import th.co.fensalia.android.dtacone.view.fragment.eSIM.camera.ESimPreviewOptionalImageFragment;
import th.co.fensalia.android.dtacone.view.fragment.eSIM.consent.ESimPrepaidNonTelcoFragment;
import th.co.fensalia.android.dtacone.view.fragment.eSIM.consentXSim.ESimConsentXSIMFragment;
import th.co.fensalia.android.dtacone.view.fragment.eSIM.consentXSim.ESimPostpaidConsentXSimFragment;
import th.co.fensalia.android.dtacone.view.fragment.eSIM.form.ESimPrepaidFormFragment;
import th.co.fensalia.android.dtacone.view.fragment.eSIM.payment.ESimInputAddressPassportFragment;
import th.co.fensalia.android.dtacone.view.fragment.eSIM.payment.ESimInputAddressPersonFragment;
import th.co.fensalia.android.dtacone.view.fragment.eSIM.postpaid.consent_non_telco.ESimPostpaidConsentNonTelcoFragment;
import th.co.fensalia.android.dtacone.view.fragment.eSIM.postpaid.consent_non_telco.ESimPostpaidConsentTelcoFragment;
import th.co.fensalia.android.dtacone.view.fragment.eSIM.postpaid.customer_info.ESimPostpaidMailingFragment;
import th.co.fensalia.android.dtacone.view.fragment.eSIM.postpaid.from.ESimPostpaidIdCardFormFragment;
import th.co.fensalia.android.dtacone.view.fragment.eSIM.postpaid.from.ESimPostpaidOtherCardFormFragment;
import th.co.fensalia.android.dtacone.view.fragment.eSIM.postpaid.imei.ESimPostpaidInputIMEIFragment;
import th.co.fensalia.android.dtacone.view.fragment.eSIM.postpaid.imei.ESimPostpaidScanIMEIFragment;
import th.co.fensalia.android.dtacone.view.fragment.eSIM.postpaid.listPack.ESimPostpaidAllPackageFragment;
import th.co.fensalia.android.dtacone.view.fragment.eSIM.postpaid.listPack.ESimPostpaidDefaultPackageFragment;
import th.co.fensalia.android.dtacone.view.fragment.eSIM.postpaid.listPack.ESimPostpaidDxAllPackageFragment;
import th.co.fensalia.android.dtacone.view.fragment.eSIM.postpaid.multiple_photo.ESimOptionalImageFragment;
import th.co.fensalia.android.dtacone.view.fragment.eSIM.postpaid.sim.ESimPostpaidInputSimFragment;
import th.co.fensalia.android.dtacone.view.fragment.eSIM.postpaid.sim.ESimPostpaidScanSimFragment;
import th.co.fensalia.android.dtacone.view.fragment.eSIM.postpaid.success.ESimPostpaidRegisSuccessFragment;
import th.co.fensalia.android.dtacone.view.fragment.eSIM.postpaid.summary.ESimPostpaidSummaryFragment;
import th.co.fensalia.android.dtacone.view.fragment.slide_image.SlideImageFragment;
import th.co.fensalia.android.dtacone.widget.dialog.address.AddressDialogFragment;
import th.co.fensalia.android.dtacone.widget.dialog.address.MrtrAddressDialogFragment;

/**
 * Injection code for the eSIM screens. The nested class wires each fragment from two sources:
 * app-wide bindings reached through AppComponentImpl, and a few bindings held locally in provider
 * fields.
 */
public final class DaggerAppComponent {

  /**
   * Navigator for the eSIM postpaid and prepaid flows. Every show method injects the fragment it
   * is handed, in place, and returns nothing, so the caller keeps using its own reference. The ln6
   * fields below hold the bindings local to this component. Everything else comes from the static
   * provider accessors of AppComponentImpl, called with component.
   */
  public static final class ESimPostpaidFragmentComponentImpl implements ESimNavigator {
    /**
     * Read only by createVerifyPasswordPresenter. These provider fields are public and are not
     * assigned in this class. Each must be set before a method that reads it runs, or get() throws
     * NullPointerException.
     */
    public ln6<Activity> activityProvider;

    public ln6<ErrorService> errorServiceProvider;

    /**
     * Shared by createQueryAddressPresenter, createVerifyPasswordPresenter and
     * createChangeSimReasonPresenter. Rebinding it changes error handling in all three at once.
     */
    public ln6<ErrorService2> errorService2Provider;

    /**
     * The only input to createCameraPermissionPresenter, so both scan screens (IMEI and SIM)
     * depend on it.
     */
    public ln6<RuntimePermissionChecker> permissionCheckerProvider;

    public final ESimPostpaidFragmentComponentImpl self = this;

    /**
     * Passed to every AppComponentImpl provider accessor in this class. All app-wide bindings
     * reach these fragments through this one instance.
     */
    public final AppComponentImpl component;

    /**
     * Returns a new presenter on every call. It takes both ThreadService2 and ThreadService, plus
     * the local error service rather than an app-wide one.
     */
    public final QueryAddressPresenter createQueryAddressPresenter() {
      // Each cast narrows what a provider returns. A binding of some other type fails here with
      // ClassCastException when the presenter is built, not when the component is set up.
      return new QueryAddressPresenter((BriteDatabase) AppComponentImpl.briteDatabaseProvider(component).get(), (LanguageService) AppComponentImpl.languageServiceProvider(component).get(), (ThreadService2) AppComponentImpl.threadService2Provider(component).get(),
              (ThreadService) AppComponentImpl.threadServiceProvider(component).get(), (DtacOneApi) AppComponentImpl.dtacOneApiProvider(component).get(), (RetailerApi) AppComponentImpl.retailerApiProvider(component).get(), errorService2Provider.get());
    }

    /**
     * The inject method returns the fragment, but the result is dropped because the caller already
     * holds it.
     */
    @Override
    public void showSlideImage(SlideImageFragment slideImageFragment) {
      injectSlideImageFragment(slideImageFragment);
    }

    /**
     * Base members are set first, then the members CardPaymentFragment declares.
     * InputMethodManager is handed out twice, through BaseFragmentInjector and again through
     * CardPaymentFragmentInjector. The provider is asked on each call, so whether both fields
     * share one object depends on that binding.
     */
    public final CardPaymentFragment injectCardPaymentFragment(CardPaymentFragment instance) {
      // The same five BaseFragmentInjector calls open every inject method in this class. A member
      // added to the base fragment has to be added to each of them, or some screens will leave it
      // unset.
      BaseFragmentInjector.injectInputMethodManager(instance, (InputMethodManager) AppComponentImpl.inputMethodManagerProvider(component).get());
      BaseFragmentInjector.injectAccountManager(instance, (UserAccountManager) AppComponentImpl.accountManagerProvider(component).get());
      BaseFragmentInjector.injectAppConfig(instance, (AppConfig2) AppComponentImpl.appConfig2Provider(component).get());
      BaseFragmentInjector.injectFeatureHandler(instance, (FeatureHandler) AppComponentImpl.featureHandlerProvider(component).get());
      BaseFragmentInjector.injectCustomTabsOpener(instance, (CustomTabsOpener) AppComponentImpl.customTabsOpenerProvider(component).get());
      CardPaymentFragmentInjector.injectInputMethodManager(instance, (InputMethodManager) AppComponentImpl.inputMethodManagerProvider(component).get());
      return instance;
    }

    /**
     * New presenter per call over the app-wide BitmapUtil.
     */
    public final BitmapPresenter createBitmapPresenter() {
      return new BitmapPresenter((BitmapUtil) AppComponentImpl.bitmapUtilProvider(component).get());
    }

    @Override
    public void showAddressDialog(AddressDialogFragment dialogFragment) {
      injectAddressDialog(dialogFragment);
    }

    /**
     * Adds ThreadService, an all-package presenter and a packages view-model factory on top of the
     * base members. The factory slot takes whatever createPaymentPresenter() returns. The package,
     * IMEI, SIM and package-set screens use the same source, so changing that method changes all
     * of them.
     */
    public final ESimPostpaidAllPackageFragment injectPostpaidAllPackageFragment(ESimPostpaidAllPackageFragment instance) {
      BaseFragmentInjector.injectInputMethodManager(instance, (InputMethodManager) AppComponentImpl.inputMethodManagerProvider(component).get());
      BaseFragmentInjector.injectAccountManager(instance, (UserAccountManager) AppComponentImpl.accountManagerProvider(component).get());
      BaseFragmentInjector.injectAppConfig(instance, (AppConfig2) AppComponentImpl.appConfig2Provider(component).get());
      BaseFragmentInjector.injectFeatureHandler(instance, (FeatureHandler) AppComponentImpl.featureHandlerProvider(component).get());
      BaseFragmentInjector.injectCustomTabsOpener(instance, (CustomTabsOpener) AppComponentImpl.customTabsOpenerProvider(component).get());
      ESimPostpaidAllPackageFragmentInjector.injectThreadService(instance, (ThreadService) AppComponentImpl.threadServiceProvider(component).get());
      ESimPostpaidAllPackageFragmentInjector.injectAllPackagePresenter(instance, createAllPackagePresenter());
      ESimPostpaidAllPackageFragmentInjector.injectPackagesViewModelFactory(instance, createPaymentPresenter());
      return instance;
    }

    /**
     * New presenter per call, built from the app-wide DataService and ThreadService.
     */
    public final ServicePresenter createServicePresenter() {
      return new ServicePresenter((DataService) AppComponentImpl.dataServiceProvider(component).get(), (ThreadService) AppComponentImpl.threadServiceProvider(component).get());
    }

    @Override
    public void showMrtrAddressDialog(MrtrAddressDialogFragment mrtrAddressDialogFragment) {
      injectMrtrAddressDialog(mrtrAddressDialogFragment);
    }

    @Override
    public void showPostpaidMailing(ESimPostpaidMailingFragment customerInfoFragment) {
      injectPostpaidMailingFragment(customerInfoFragment);
    }

    @Override
    public void showESimInfo(ESimInfoFragment infoFragment) {
      injectESimInfoFragment(infoFragment);
    }

    /**
     * Wired the same way as ESimInfoConfirmFragment: base members plus a view-model factory from
     * createSignaturePresenter(). Keep the two in step if either gains a member.
     */
    public final ESimInfoFragment injectESimInfoFragment(ESimInfoFragment instance) {
      BaseFragmentInjector.injectInputMethodManager(instance, (InputMethodManager) AppComponentImpl.inputMethodManagerProvider(component).get());
      BaseFragmentInjector.injectAccountManager(instance, (UserAccountManager) AppComponentImpl.accountManagerProvider(component).get());
      BaseFragmentInjector.injectAppConfig(instance, (AppConfig2) AppComponentImpl.appConfig2Provider(component).get());
      BaseFragmentInjector.injectFeatureHandler(instance, (FeatureHandler) AppComponentImpl.featureHandlerProvider(component).get());
      BaseFragmentInjector.injectCustomTabsOpener(instance, (CustomTabsOpener) AppComponentImpl.customTabsOpenerProvider(component).get());
      ESimInfoFragmentInjector.injectViewModelFactory(instance, createSignaturePresenter());
      return instance;
    }

    /**
     * Takes the same three app-wide dependencies, in the same order, as createWatermarkPresenter.
     * Each call returns a new instance, so the XSIM consent screen and the signature screen never
     * share one.
     */
    public final SaveWatermarkedBitmapPresenter createSaveWatermarkedBitmapPresenter() {
      return new SaveWatermarkedBitmapPresenter((ThreadService) AppComponentImpl.threadServiceProvider(component).get(), (BitmapUtil) AppComponentImpl.bitmapUtilProvider(component).get(), (IdCardWatermarker) AppComponentImpl.idCardWatermarkerProvider(component).get());
    }

    @Override
    public void showPostpaidConsentTelco(ESimPostpaidConsentTelcoFragment consentTelcoFragment) {
      injectPostpaidConsentTelcoFragment(consentTelcoFragment);
    }

    @Override
    public void showPrepaidSummary(ESimPrepaidSummaryFragment prepaidSummaryFragment) {
      injectPrepaidSummary(prepaidSummaryFragment);
    }

    @Override
    public void showInputAddressPassport(ESimInputAddressPassportFragment inputAddressPassportFragment) {
      injectInputAddressPassportFragment(inputAddressPassportFragment);
    }

    /**
     * Same members as ESimInfoFragment; both take their view-model factory from
     * createSignaturePresenter().
     */
    public final ESimInfoConfirmFragment injectESimInfoConfirmFragment(ESimInfoConfirmFragment instance) {
      BaseFragmentInjector.injectInputMethodManager(instance, (InputMethodManager) AppComponentImpl.inputMethodManagerProvider(component).get());
      BaseFragmentInjector.injectAccountManager(instance, (UserAccountManager) AppComponentImpl.accountManagerProvider(component).get());
      BaseFragmentInjector.injectAppConfig(instance, (AppConfig2) AppComponentImpl.appConfig2Provider(component).get());
      BaseFragmentInjector.injectFeatureHandler(instance, (FeatureHandler) AppComponentImpl.featureHandlerProvider(component).get());
      BaseFragmentInjector.injectCustomTabsOpener(instance, (CustomTabsOpener) AppComponentImpl.customTabsOpenerProvider(component).get());
      ESimInfoConfirmFragmentInjector.injectViewModelFactory(instance, createSignaturePresenter());
      return instance;
    }

    /**
     * Same dependencies as createSaveWatermarkedBitmapPresenter. It also returns a new instance
     * per call.
     */
    public final WatermarkPresenter createWatermarkPresenter() {
      return new WatermarkPresenter((ThreadService) AppComponentImpl.threadServiceProvider(component).get(), (BitmapUtil) AppComponentImpl.bitmapUtilProvider(component).get(), (IdCardWatermarker) AppComponentImpl.idCardWatermarkerProvider(component).get());
    }

    @Override
    public void showOptionalImage(ESimOptionalImageFragment optionalImageFragment) {
      injectOptionalImageFragment(optionalImageFragment);
    }

    /**
     * The non-telco and telco consent screens receive identical members: the base set plus a
     * consent view-model factory from createConsentViewModelFactory().
     */
    public final ESimPostpaidConsentNonTelcoFragment injectPostpaidConsentNonTelcoFragment(ESimPostpaidConsentNonTelcoFragment instance) {
      BaseFragmentInjector.injectInputMethodManager(instance, (InputMethodManager) AppComponentImpl.inputMethodManagerProvider(component).get());
      BaseFragmentInjector.injectAccountManager(instance, (UserAccountManager) AppComponentImpl.accountManagerProvider(component).get());
      BaseFragmentInjector.injectAppConfig(instance, (AppConfig2) AppComponentImpl.appConfig2Provider(component).get());
      BaseFragmentInjector.injectFeatureHandler(instance, (FeatureHandler) AppComponentImpl.featureHandlerProvider(component).get());
      BaseFragmentInjector.injectCustomTabsOpener(instance, (CustomTabsOpener) AppComponentImpl.customTabsOpenerProvider(component).get());
      ESimPostpaidConsentNonTelcoFragmentInjector.injectConsentViewModelFactory(instance, createConsentViewModelFactory());
      return instance;
    }

    /**
     * The only presenter here that is built with the activity, read from activityProvider at
     * creation time. An instance kept longer than that activity still holds a reference to it.
     */
    public final VerifyPasswordPresenter createVerifyPasswordPresenter() {
      return new VerifyPasswordPresenter((RetailerApi) AppComponentImpl.retailerApiProvider(component).get(), (ThreadService) AppComponentImpl.threadServiceProvider(component).get(), errorService2Provider.get(), activityProvider.get());
    }

    @Override
    public void showPreviewOptionalImage(ESimPreviewOptionalImageFragment previewOptionalImageFragment) {
      injectPreviewOptionalImageFragment(previewOptionalImageFragment);
    }

    public final ESimPostpaidConsentTelcoFragment injectPostpaidConsentTelcoFragment(ESimPostpaidConsentTelcoFragment instance) {
      BaseFragmentInjector.injectInputMethodManager(instance, (InputMethodManager) AppComponentImpl.inputMethodManagerProvider(component).get());
      BaseFragmentInjector.injectAccountManager(instance, (UserAccountManager) AppComponentImpl.accountManagerProvider(component).get());
      BaseFragmentInjector.injectAppConfig(instance, (AppConfig2) AppComponentImpl.appConfig2Provider(component).get());
      BaseFragmentInjector.injectFeatureHandler(instance, (FeatureHandler) AppComponentImpl.featureHandlerProvider(component).get());
      BaseFragmentInjector.injectCustomTabsOpener(instance, (CustomTabsOpener) AppComponentImpl.customTabsOpenerProvider(component).get());
      ESimPostpaidConsentTelcoFragmentInjector.injectConsentViewModelFactory(instance, createConsentViewModelFactory());
      return instance;
    }

    @Override
    public void showPostpaidDxAllPackage(ESimPostpaidDxAllPackageFragment dxAllPackageFragment) {
      injectPostpaidDxAllPackageFragment(dxAllPackageFragment);
    }

    /**
     * The XSIM consent screen takes an address factory, a packages factory, DatabaseFiles and a
     * watermarking presenter. The watermarking presenter is created here for this fragment alone.
     */
    public final ESimPostpaidConsentXSimFragment injectPostpaidConsentXSimFragment(ESimPostpaidConsentXSimFragment instance) {
      BaseFragmentInjector.injectInputMethodManager(instance, (InputMethodManager) AppComponentImpl.inputMethodManagerProvider(component).get());
      BaseFragmentInjector.injectAccountManager(instance, (UserAccountManager) AppComponentImpl.accountManagerProvider(component).get());
      BaseFragmentInjector.injectAppConfig(instance, (AppConfig2) AppComponentImpl.appConfig2Provider(component).get());
      BaseFragmentInjector.injectFeatureHandler(instance, (FeatureHandler) AppComponentImpl.featureHandlerProvider(component).get());
      BaseFragmentInjector.injectCustomTabsOpener(instance, (CustomTabsOpener) AppComponentImpl.customTabsOpenerProvider(component).get());
      ESimPostpaidConsentXSimFragmentInjector.injectAddressFactory(instance, createAddressPresenter());
      ESimPostpaidConsentXSimFragmentInjector.injectPackagesViewModelFactory(instance, createPaymentPresenter());
      ESimPostpaidConsentXSimFragmentInjector.injectDatabaseFiles(instance, (DatabaseFiles) AppComponentImpl.databaseFilesProvider(component).get());
      // createSaveWatermarkedBitmapPresenter uses new, so injecting this fragment again replaces
      // its presenter with a different instance.
      ESimPostpaidConsentXSimFragmentInjector.injectSaveWatermarkedBitmapPresenter(instance, createSaveWatermarkedBitmapPresenter());
      return instance;
    }

    @Override
    public void showPostpaidSummary(ESimPostpaidSummaryFragment postpaidSummaryFragment) {
      injectPostpaidSummaryFragment(postpaidSummaryFragment);
    }

    @Override
    public void showPostpaidScanImei(ESimPostpaidScanIMEIFragment scanIMEIFragment) {
      injectPostpaidScanImeiFragment(scanIMEIFragment);
    }

    /**
     * Base members plus the packages factory from createPaymentPresenter().
     */
    public final ESimPostpaidDefaultPackageFragment injectPostpaidDefaultPackageFragment(ESimPostpaidDefaultPackageFragment instance) {
      BaseFragmentInjector.injectInputMethodManager(instance, (InputMethodManager) AppComponentImpl.inputMethodManagerProvider(component).get());
      BaseFragmentInjector.injectAccountManager(instance, (UserAccountManager) AppComponentImpl.accountManagerProvider(component).get());
      BaseFragmentInjector.injectAppConfig(instance, (AppConfig2) AppComponentImpl.appConfig2Provider(component).get());
      BaseFragmentInjector.injectFeatureHandler(instance, (FeatureHandler) AppComponentImpl.featureHandlerProvider(component).get());
      BaseFragmentInjector.injectCustomTabsOpener(instance, (CustomTabsOpener) AppComponentImpl.customTabsOpenerProvider(component).get());
      ESimPostpaidDefaultPackageFragmentInjector.injectPackagesViewModelFactory(instance, createPaymentPresenter());
      return instance;
    }

    /**
     * Navigator and inject method names do not always match; see also showRegisterForm and
     * showCustomerCamera. When tracing a screen, follow the parameter type rather than the method
     * name.
     */
    @Override
    public void showPrice(ESimPriceFragment priceFragment) {
      injectReceiptForm(priceFragment);
    }

    /**
     * Wired exactly like the default package screen: base members plus the
     * createPaymentPresenter() factory.
     */
    public final ESimPostpaidDxAllPackageFragment injectPostpaidDxAllPackageFragment(ESimPostpaidDxAllPackageFragment instance) {
      BaseFragmentInjector.injectInputMethodManager(instance, (InputMethodManager) AppComponentImpl.inputMethodManagerProvider(component).get());
      BaseFragmentInjector.injectAccountManager(instance, (UserAccountManager) AppComponentImpl.accountManagerProvider(component).get());
      BaseFragmentInjector.injectAppConfig(instance, (AppConfig2) AppComponentImpl.appConfig2Provider(component).get());
      BaseFragmentInjector.injectFeatureHandler(instance, (FeatureHandler) AppComponentImpl.featureHandlerProvider(component).get());
      BaseFragmentInjector.injectCustomTabsOpener(instance, (CustomTabsOpener) AppComponentImpl.customTabsOpenerProvider(component).get());
      ESimPostpaidDxAllPackageFragmentInjector.injectPackagesViewModelFactory(instance, createPaymentPresenter());
      return instance;
    }

    @Override
    public void showSelectNumber(ESimSelectNumberFragment selectNumberFragment) {
      injectSelectNumberFragment(selectNumberFragment);
    }

    @Override
    public void showRegisterForm(ESimRegisterFormFragment registerFormFragment) {
      injectFormView(registerFormFragment);
    }

    @Override
    public void showPrepaidForm(ESimPrepaidFormFragment prepaidFormFragment) {
      injectPrepaidFormFragment(prepaidFormFragment);
    }

    /**
     * Base members plus the same createPaymentPresenter() factory that the other package screens
     * use.
     */
    public final PostpaidPackageSetFragment injectPostpaidPackageSetFragment(PostpaidPackageSetFragment instance) {
      BaseFragmentInjector.injectInputMethodManager(instance, (InputMethodManager) AppComponentImpl.inputMethodManagerProvider(component).get());
      BaseFragmentInjector.injectAccountManager(instance, (UserAccountManager) AppComponentImpl.accountManagerProvider(component).get());
      BaseFragmentInjector.injectAppConfig(instance, (AppConfig2) AppComponentImpl.appConfig2Provider(component).get());
      BaseFragmentInjector.injectFeatureHandler(instance, (FeatureHandler) AppComponentImpl.featureHandlerProvider(component).get());
      BaseFragmentInjector.injectCustomTabsOpener(instance, (CustomTabsOpener) AppComponentImpl.customTabsOpenerProvider(component).get());
      PostpaidPackageSetFragmentInjector.injectPackagesViewModelFactory(instance, createPaymentPresenter());
      return instance;
    }

    @Override
    public void showPostpaidPayment(ESimPostpaidPaymentFragment postpaidPaymentFragment) {
      injectPostpaidPaymentFragment(postpaidPaymentFragment);
    }

    /**
     * The register form takes a signature-based view-model factory, a register-form presenter and
     * the card reader service. The register-form presenter is new per injection. The card reader
     * service comes from app scope.
     */
    public final PostpaidRegisterFormFragment injectPostpaidRegisterFormFragment(PostpaidRegisterFormFragment instance) {
      BaseFragmentInjector.injectInputMethodManager(instance, (InputMethodManager) AppComponentImpl.inputMethodManagerProvider(component).get());
      BaseFragmentInjector.injectAccountManager(instance, (UserAccountManager) AppComponentImpl.accountManagerProvider(component).get());
      BaseFragmentInjector.injectAppConfig(instance, (AppConfig2) AppComponentImpl.appConfig2Provider(component).get());
      BaseFragmentInjector.injectFeatureHandler(instance, (FeatureHandler) AppComponentImpl.featureHandlerProvider(component).get());
      BaseFragmentInjector.injectCustomTabsOpener(instance, (CustomTabsOpener) AppComponentImpl.customTabsOpenerProvider(component).get());
      PostpaidRegisterFormFragmentInjector.injectViewModelFactory(instance, createSignaturePresenter());
      PostpaidRegisterFormFragmentInjector.injectRegisterFormPresenter(instance, createRegisterFormPresenter());
      PostpaidRegisterFormFragmentInjector.injectCardReaderService(instance, (CardReaderService) AppComponentImpl.cardReaderServiceProvider(component).get());
      return instance;
    }

    @Override
    public void showPostpaidDefaultPackage(ESimPostpaidDefaultPackageFragment defaultPackageFragment) {
      injectPostpaidDefaultPackageFragment(defaultPackageFragment);
    }

    @Override
    public void showPostpaidSignature(ESimPostpaidSignatureFragment postpaidSignatureFragment) {
      injectPostpaidSignatureFragment(postpaidSignatureFragment);
    }

    /**
     * The ID-card and other-card forms are wired the same way: a contract presenter as the
     * view-model factory, plus DatabaseFiles. A change to one usually belongs in both.
     */
    public final ESimPostpaidIdCardFormFragment injectPostpaidIdCardFormFragment(ESimPostpaidIdCardFormFragment instance) {
      BaseFragmentInjector.injectInputMethodManager(instance, (InputMethodManager) AppComponentImpl.inputMethodManagerProvider(component).get());
      BaseFragmentInjector.injectAccountManager(instance, (UserAccountManager) AppComponentImpl.accountManagerProvider(component).get());
      BaseFragmentInjector.injectAppConfig(instance, (AppConfig2) AppComponentImpl.appConfig2Provider(component).get());
      BaseFragmentInjector.injectFeatureHandler(instance, (FeatureHandler) AppComponentImpl.featureHandlerProvider(component).get());
      BaseFragmentInjector.injectCustomTabsOpener(instance, (CustomTabsOpener) AppComponentImpl.customTabsOpenerProvider(component).get());
      ESimPostpaidIdCardFormFragmentInjector.injectPostpaidViewModelFactory(instance, createContractPresenter());
      ESimPostpaidIdCardFormFragmentInjector.injectDatabaseFiles(instance, (DatabaseFiles) AppComponentImpl.databaseFilesProvider(component).get());
      return instance;
    }

    /**
     * The manual IMEI entry screen needs only the packages factory. Its scan counterpart also gets
     * a camera-permission presenter.
     */
    public final ESimPostpaidInputIMEIFragment injectPostpaidInputImeiFragment(ESimPostpaidInputIMEIFragment instance) {
      BaseFragmentInjector.injectInputMethodManager(instance, (InputMethodManager) AppComponentImpl.inputMethodManagerProvider(component).get());
      BaseFragmentInjector.injectAccountManager(instance, (UserAccountManager) AppComponentImpl.accountManagerProvider(component).get());
      BaseFragmentInjector.injectAppConfig(instance, (AppConfig2) AppComponentImpl.appConfig2Provider(component).get());
      BaseFragmentInjector.injectFeatureHandler(instance, (FeatureHandler) AppComponentImpl.featureHandlerProvider(component).get());
      BaseFragmentInjector.injectCustomTabsOpener(instance, (CustomTabsOpener) AppComponentImpl.customTabsOpenerProvider(component).get());
      ESimPostpaidInputIMEIFragmentInjector.injectPackagesViewModelFactory(instance, createPaymentPresenter());
      return instance;
    }

    @Override
    public void showScanSim(ESimScanSimFragment scanSimFragment) {
      injectScanSimFragment(scanSimFragment);
    }

    /**
     * The manual SIM entry screen needs only the packages factory, with no camera-permission
     * presenter.
     */
    public final ESimPostpaidInputSimFragment injectPostpaidInputSimFragment(ESimPostpaidInputSimFragment instance) {
      BaseFragmentInjector.injectInputMethodManager(instance, (InputMethodManager) AppComponentImpl.inputMethodManagerProvider(component).get());
      BaseFragmentInjector.injectAccountManager(instance, (UserAccountManager) AppComponentImpl.accountManagerProvider(component).get());
      BaseFragmentInjector.injectAppConfig(instance, (AppConfig2) AppComponentImpl.appConfig2Provider(component).get());
      BaseFragmentInjector.injectFeatureHandler(instance, (FeatureHandler) AppComponentImpl.featureHandlerProvider(component).get());
      BaseFragmentInjector.injectCustomTabsOpener(instance, (CustomTabsOpener) AppComponentImpl.customTabsOpenerProvider(component).get());
      ESimPostpaidInputSimFragmentInjector.injectPackagesViewModelFactory(instance, createPaymentPresenter());
      return instance;
    }

    @Override
    public void showPostpaidScanSim(ESimPostpaidScanSimFragment scanSimFragment) {
      injectPostpaidScanSimFragment(scanSimFragment);
    }

    @Override
    public void showPostpaidRegisSuccess(ESimPostpaidRegisSuccessFragment postpaidRegisSuccessFragment) {
      injectPostpaidRegisSuccessFragment(postpaidRegisSuccessFragment);
    }

    @Override
    public void showCustomerCamera(ESimCustomerCameraFragment customerCameraFragment) {
      injectFaceForm(customerCameraFragment);
    }

    /**
     * The mailing screen gets a QueryAddressPresenter built for it on each injection. That
     * presenter reports errors through this component's errorService2Provider.
     */
    public final ESimPostpaidMailingFragment injectPostpaidMailingFragment(ESimPostpaidMailingFragment instance) {
      BaseFragmentInjector.injectInputMethodManager(instance, (InputMethodManager) AppComponentImpl.inputMethodManagerProvider(component).get());
      BaseFragmentInjector.injectAccountManager(instance, (UserAccountManager) AppComponentImpl.accountManagerProvider(component).get());
      BaseFragmentInjector.injectAppConfig(instance, (AppConfig2) AppComponentImpl.appConfig2Provider(component).get());
      BaseFragmentInjector.injectFeatureHandler(instance, (FeatureHandler) AppComponentImpl.featureHandlerProvider(component).get());
      BaseFragmentInjector.injectCustomTabsOpener(instance, (CustomTabsOpener) AppComponentImpl.customTabsOpenerProvider(component).get());
      ESimPostpaidMailingFragmentInjector.injectQueryAddressPresenter(instance, createQueryAddressPresenter());
      return instance;
    }

    @Override
    public void showCardPayment(CardPaymentFragment cardPaymentFragment) {
      injectCardPaymentFragment(cardPaymentFragment);
    }

    /**
     * The signature screen receives the most members: a new watermarking presenter, an address
     * factory, DatabaseFiles and a consent factory. It is one of three screens that take both
     * DatabaseFiles and a consent factory.
     */
    public final ESimPostpaidSignatureFragment injectPostpaidSignatureFragment(ESimPostpaidSignatureFragment instance) {
      BaseFragmentInjector.injectInputMethodManager(instance, (InputMethodManager) AppComponentImpl.inputMethodManagerProvider(component).get());
      BaseFragmentInjector.injectAccountManager(instance, (UserAccountManager) AppComponentImpl.accountManagerProvider(component).get());
      BaseFragmentInjector.injectAppConfig(instance, (AppConfig2) AppComponentImpl.appConfig2Provider(component).get());
      BaseFragmentInjector.injectFeatureHandler(instance, (FeatureHandler) AppComponentImpl.featureHandlerProvider(component).get());
      BaseFragmentInjector.injectCustomTabsOpener(instance, (CustomTabsOpener) AppComponentImpl.customTabsOpenerProvider(component).get());
      ESimPostpaidSignatureFragmentInjector.injectSaveWatermarkedBitmapPresenter(instance, createSaveWatermarkedBitmapPresenter());
      ESimPostpaidSignatureFragmentInjector.injectAddressFactory(instance, createAddressPresenter());
      ESimPostpaidSignatureFragmentInjector.injectDatabaseFiles(instance, (DatabaseFiles) AppComponentImpl.databaseFilesProvider(component).get());
      ESimPostpaidSignatureFragmentInjector.injectConsentViewModelFactory(instance, createConsentViewModelFactory());
      return instance;
    }

    @Override
    public void showPostpaidOtherCardForm(ESimPostpaidOtherCardFormFragment otherCardFormFragment) {
      injectPostpaidOtherCardFormFragment(otherCardFormFragment);
    }

    public final ESimPostpaidOtherCardFormFragment injectPostpaidOtherCardFormFragment(ESimPostpaidOtherCardFormFragment instance) {
      BaseFragmentInjector.injectInputMethodManager(instance, (InputMethodManager) AppComponentImpl.inputMethodManagerProvider(component).get());
      BaseFragmentInjector.injectAccountManager(instance, (UserAccountManager) AppComponentImpl.accountManagerProvider(component).get());
      BaseFragmentInjector.injectAppConfig(instance, (AppConfig2) AppComponentImpl.appConfig2Provider(component).get());
      BaseFragmentInjector.injectFeatureHandler(instance, (FeatureHandler) AppComponentImpl.featureHandlerProvider(component).get());
      BaseFragmentInjector.injectCustomTabsOpener(instance, (CustomTabsOpener) AppComponentImpl.customTabsOpenerProvider(component).get());
      ESimPostpaidOtherCardFormFragmentInjector.injectPostpaidViewModelFactory(instance, createContractPresenter());
      ESimPostpaidOtherCardFormFragmentInjector.injectDatabaseFiles(instance, (DatabaseFiles) AppComponentImpl.databaseFilesProvider(component).get());
      return instance;
    }

    /**
     * Only base members; no presenter or factory is set on this fragment.
     */
    public final PostpaidPackageListFragment injectPostpaidPackageListFragment(PostpaidPackageListFragment instance) {
      BaseFragmentInjector.injectInputMethodManager(instance, (InputMethodManager) AppComponentImpl.inputMethodManagerProvider(component).get());
      BaseFragmentInjector.injectAccountManager(instance, (UserAccountManager) AppComponentImpl.accountManagerProvider(component).get());
      BaseFragmentInjector.injectAppConfig(instance, (AppConfig2) AppComponentImpl.appConfig2Provider(component).get());
      BaseFragmentInjector.injectFeatureHandler(instance, (FeatureHandler) AppComponentImpl.featureHandlerProvider(component).get());
      BaseFragmentInjector.injectCustomTabsOpener(instance, (CustomTabsOpener) AppComponentImpl.customTabsOpenerProvider(component).get());
      return instance;
    }

    @Override
    public void showInProgressAfterSubmit(ESimInProgressAfterSubmitFragment inProgressAfterSubmitFragment) {
      injectInProgressFragment(inProgressAfterSubmitFragment);
    }

    @Override
    public void showConsentXSim(ESimConsentXSIMFragment consentXSimFragment) {
      injectConsentXSimFragment(consentXSimFragment);
    }

    /**
     * As with CardPaymentFragment, InputMethodManager is set both by the base injector and by this
     * fragment's own injector.
     */
    public final ESimPostpaidPaymentFragment injectPostpaidPaymentFragment(ESimPostpaidPaymentFragment instance) {
      BaseFragmentInjector.injectInputMethodManager(instance, (InputMethodManager) AppComponentImpl.inputMethodManagerProvider(component).get());
      BaseFragmentInjector.injectAccountManager(instance, (UserAccountManager) AppComponentImpl.accountManagerProvider(component).get());
      BaseFragmentInjector.injectAppConfig(instance, (AppConfig2) AppComponentImpl.appConfig2Provider(component).get());
      BaseFragmentInjector.injectFeatureHandler(instance, (FeatureHandler) AppComponentImpl.featureHandlerProvider(component).get());
      BaseFragmentInjector.injectCustomTabsOpener(instance, (CustomTabsOpener) AppComponentImpl.customTabsOpenerProvider(component).get());
      ESimPostpaidPaymentFragmentInjector.injectInputMethodManager(instance, (InputMethodManager) AppComponentImpl.inputMethodManagerProvider(component).get());
      return instance;
    }

    @Override
    public void showIdCardCamera(ESimIdCardCameraFragment idCardCameraFragment) {
      injectIdCardCameraFragment(idCardCameraFragment);
    }

    /**
     * The success screen gets a ChangeSimReasonPresenter created for it on each injection.
     */
    public final ESimPostpaidRegisSuccessFragment injectPostpaidRegisSuccessFragment(ESimPostpaidRegisSuccessFragment instance) {
      BaseFragmentInjector.injectInputMethodManager(instance, (InputMethodManager) AppComponentImpl.inputMethodManagerProvider(component).get());
      BaseFragmentInjector.injectAccountManager(instance, (UserAccountManager) AppComponentImpl.accountManagerProvider(component).get());
      BaseFragmentInjector.injectAppConfig(instance, (AppConfig2) AppComponentImpl.appConfig2Provider(component).get());
      BaseFragmentInjector.injectFeatureHandler(instance, (FeatureHandler) AppComponentImpl.featureHandlerProvider(component).get());
      BaseFragmentInjector.injectCustomTabsOpener(instance, (CustomTabsOpener) AppComponentImpl.customTabsOpenerProvider(component).get());
      ESimPostpaidRegisSuccessFragmentInjector.injectChangeSimReasonPresenter(instance, createChangeSimReasonPresenter());
      return instance;
    }

    /**
     * Both scan screens take a camera-permission presenter, built from the local
     * permissionCheckerProvider, plus the packages factory. Each injection builds a separate
     * CameraPermissionPresenter.
     */
    public final ESimPostpaidScanIMEIFragment injectPostpaidScanImeiFragment(ESimPostpaidScanIMEIFragment instance) {
      BaseFragmentInjector.injectInputMethodManager(instance, (InputMethodManager) AppComponentImpl.inputMethodManagerProvider(component).get());
      BaseFragmentInjector.injectAccountManager(instance, (UserAccountManager) AppComponentImpl.accountManagerProvider(component).get());
      BaseFragmentInjector.injectAppConfig(instance, (AppConfig2) AppComponentImpl.appConfig2Provider(component).get());
      BaseFragmentInjector.injectFeatureHandler(instance, (FeatureHandler) AppComponentImpl.featureHandlerProvider(component).get());
      BaseFragmentInjector.injectCustomTabsOpener(instance, (CustomTabsOpener) AppComponentImpl.customTabsOpenerProvider(component).get());
      ESimPostpaidScanIMEIFragmentInjector.injectCameraPermissionPresenter(instance, createCameraPermissionPresenter());
      ESimPostpaidScanIMEIFragmentInjector.injectPackagesViewModelFactory(instance, createPaymentPresenter());
      return instance;
    }

    /**
     * Same wiring as the IMEI scan screen. If permission handling changes, keep the two scan
     * screens in step.
     */
    public final ESimPostpaidScanSimFragment injectPostpaidScanSimFragment(ESimPostpaidScanSimFragment instance) {
      BaseFragmentInjector.injectInputMethodManager(instance, (InputMethodManager) AppComponentImpl.inputMethodManagerProvider(component).get());
      BaseFragmentInjector.injectAccountManager(instance, (UserAccountManager) AppComponentImpl.accountManagerProvider(component).get());
      BaseFragmentInjector.injectAppConfig(instance, (AppConfig2) AppComponentImpl.appConfig2Provider(component).get());
      BaseFragmentInjector.injectFeatureHandler(instance, (FeatureHandler) AppComponentImpl.featureHandlerProvider(component).get());
      BaseFragmentInjector.injectCustomTabsOpener(instance, (CustomTabsOpener) AppComponentImpl.customTabsOpenerProvider(component).get());
      ESimPostpaidScanSimFragmentInjector.injectCameraPermissionPresenter(instance, createCameraPermissionPresenter());
      ESimPostpaidScanSimFragmentInjector.injectPackagesViewModelFactory(instance, createPaymentPresenter());
      return instance;
    }

    @Override
    public void showInputAddressPerson(ESimInputAddressPersonFragment inputAddressPersonFragment) {
      injectInputAddressPersonFragment(inputAddressPersonFragment);
    }

    @Override
    public void showPrepaidSuccess(ESimPrepaidSuccessFragment prepaidSuccessFragment) {
      injectPrepaidSuccess(prepaidSuccessFragment);
    }

    /**
     * The only presenter built purely from a local binding. It is new per call, with no other
     * dependency.
     */
    public final CameraPermissionPresenter createCameraPermissionPresenter() {
      return new CameraPermissionPresenter(permissionCheckerProvider.get());
    }

    /**
     * The summary screen takes DatabaseFiles plus a consent factory, with no presenter of its own.
     */
    public final ESimPostpaidSummaryFragment injectPostpaidSummaryFragment(ESimPostpaidSummaryFragment instance) {
      BaseFragmentInjector.injectInputMethodManager(instance, (InputMethodManager) AppComponentImpl.inputMethodManagerProvider(component).get());
      BaseFragmentInjector.injectAccountManager(instance, (UserAccountManager) AppComponentImpl.accountManagerProvider(component).get());
      BaseFragmentInjector.injectAppConfig(instance, (AppConfig2) AppComponentImpl.appConfig2Provider(component).get());
      BaseFragmentInjector.injectFeatureHandler(instance, (FeatureHandler) AppComponentImpl.featureHandlerProvider(component).get());
      BaseFragmentInjector.injectCustomTabsOpener(instance, (CustomTabsOpener) AppComponentImpl.customTabsOpenerProvider(component).get());
      ESimPostpaidSummaryFragmentInjector.injectDatabaseFiles(instance, (DatabaseFiles) AppComponentImpl.databaseFilesProvider(component).get());
      ESimPostpaidSummaryFragmentInjector.injectConsentViewModelFactory(instance, createConsentViewModelFactory());
      return instance;
    }

    /**
     * Takes ThreadService2, whereas most presenters in this class take ThreadService. Check which
     * one a replacement presenter expects.
     */
    public final PostpaidRegisterFormPresenter createRegisterFormPresenter() {
      return new PostpaidRegisterFormPresenter((RegisterService) AppComponentImpl.registerServiceProvider(component).get(), (ThreadService2) AppComponentImpl.threadService2Provider(component).get());
    }

    /**
     * The prepaid form mixes sources. Device lookup and device info come from create methods of
     * this component, RtrRepository from app scope, and the view-model factory from
     * createSignaturePresenter(). InputMethodManager is set twice here as well.
     */
    public final ESimPrepaidFormFragment injectPrepaidFormFragment(ESimPrepaidFormFragment instance) {
      BaseFragmentInjector.injectInputMethodManager(instance, (InputMethodManager) AppComponentImpl.inputMethodManagerProvider(component).get());
      BaseFragmentInjector.injectAccountManager(instance, (UserAccountManager) AppComponentImpl.accountManagerProvider(component).get());
      BaseFragmentInjector.injectAppConfig(instance, (AppConfig2) AppComponentImpl.appConfig2Provider(component).get());
      BaseFragmentInjector.injectFeatureHandler(instance, (FeatureHandler) AppComponentImpl.featureHandlerProvider(component).get());
      BaseFragmentInjector.injectCustomTabsOpener(instance, (CustomTabsOpener) AppComponentImpl.customTabsOpenerProvider(component).get());
      ESimPrepaidFormFragmentInjector.injectDeviceLookup(instance, createDeviceLookup());
      ESimPrepaidFormFragmentInjector.injectRtrRepository(instance, (RtrRepository) AppComponentImpl.rtrRepositoryProvider(component).get());
      ESimPrepaidFormFragmentInjector.injectDeviceInfo(instance, createDeviceInfo());
      ESimPrepaidFormFragmentInjector.injectInputMethodManager(instance, (InputMethodManager) AppComponentImpl.inputMethodManagerProvider(component).get());
      ESimPrepaidFormFragmentInjector.injectViewModelFactory(instance, createSignaturePresenter());
      return instance;
    }

    /**
     * Combines app-wide bindings with the local errorService2Provider. Instances created here
     * report errors through this component's binding, not an app-wide one.
     */
    public final ChangeSimReasonPresenter createChangeSimReasonPresenter() {
      return new ChangeSimReasonPresenter((RetailerApi) AppComponentImpl.retailerApiProvider(component).get(), (ThreadService) AppComponentImpl.threadServiceProvider(component).get(), errorService2Provider.get(), (AppConfig2) AppComponentImpl.appConfig2Provider(component).get(),
              (MobileConfigStore) AppComponentImpl.mobileConfigStoreProvider(component).get(), (MrtrChangeSimManager) AppComponentImpl.mrtrChangeSimManagerProvider(component).get());
    }

    /**
     * The prepaid non-telco consent screen is the only one here that takes both a consent factory
     * and a signature-based factory.
     */
    public final ESimPrepaidNonTelcoFragment injectPrepaidNonTelcoFragment(ESimPrepaidNonTelcoFragment instance) {
      BaseFragmentInjector.injectInputMethodManager(instance, (InputMethodManager) AppComponentImpl.inputMethodManagerProvider(component).get());
      BaseFragmentInjector.injectAccountManager(instance, (UserAccountManager) AppComponentImpl.accountManagerProvider(component).get());
      BaseFragmentInjector.injectAppConfig(instance, (AppConfig2) AppComponentImpl.appConfig2Provider(component).get());
      BaseFragmentInjector.injectFeatureHandler(instance, (FeatureHandler) AppComponentImpl.featureHandlerProvider(component).get());
      BaseFragmentInjector.injectCustomTabsOpener(instance, (CustomTabsOpener) AppComponentImpl.customTabsOpenerProvider(component).get());
      ESimPrepaidNonTelcoFragmentInjector.injectConsentViewModelFactory(instance, createConsentViewModelFactory());
      ESimPrepaidNonTelcoFragmentInjector.injectViewModelFactory(instance, createSignaturePresenter());
      return instance;
    }

    @Override
    public void showPostpaidInputSim(ESimPostpaidInputSimFragment postpaidInputSimFragment) {
      injectPostpaidInputSimFragment(postpaidInputSimFragment);
    }

    @Override
    public void showPostpaidAllPackage(ESimPostpaidAllPackageFragment allPackageFragment) {
      injectPostpaidAllPackageFragment(allPackageFragment);
    }

    /**
     * Same shape as createSaveWatermarkedBitmapPresenter, but takes DatabaseFiles in place of
     * IdCardWatermarker. It is new per call.
     */
    public final SaveBitmapPresenter createSaveBitmapPresenter() {
      return new SaveBitmapPresenter((ThreadService) AppComponentImpl.threadServiceProvider(component).get(), (BitmapUtil) AppComponentImpl.bitmapUtilProvider(component).get(), (DatabaseFiles) AppComponentImpl.databaseFilesProvider(component).get());
    }
  }
}
