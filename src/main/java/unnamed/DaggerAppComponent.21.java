package unnamed;

import android.app.Activity;
import android.view.inputmethod.InputMethodManager;
import com.squareup.sqlbrite.BriteDatabase;

import org.json.JSONObject;
import th.co.fensalia.android.dtacone.presenter.activate_dol.DolRequestOtpPresenter;
import th.co.fensalia.android.dtacone.presenter.address.QueryAddressPresenter;
import th.co.fensalia.android.dtacone.presenter.bitmap.DeleteBitmapPresenter;
import th.co.fensalia.android.dtacone.presenter.p2post.Pre2PostOtpPresenter;
import th.co.fensalia.android.dtacone.presenter.p2post.Pre2PostVerifyOtpPresenter;
import th.co.fensalia.android.dtacone.presenter.p2post.Pre2postSubmitPresenter;
import th.co.fensalia.android.dtacone.presenter.p2post.Pre2postUploadImagePresenter;
import th.co.fensalia.android.dtacone.presenter.password.VerifyPasswordPresenter;
import th.co.fensalia.android.dtacone.presenter.runtime_permission.CameraPermissionPresenter;
import th.co.fensalia.android.dtacone.view.activity.activate_dol.ActivateDOLActivity;
import th.co.fensalia.android.dtacone.view.activity.mnp.MnpActivity;
import th.co.fensalia.android.dtacone.view.activity.p2post.Pre2PostActivity;
import th.co.fensalia.android.dtacone.view.fragment.activate_dol.DolSimRListFragment;
import th.co.fensalia.android.dtacone.view.fragment.activate_dol.DolVerifyActivateFragment;
import th.co.fensalia.android.dtacone.view.fragment.mailing_address.CommonMailingAddressFragment;
import th.co.fensalia.android.dtacone.view.fragment.mnp.MnpCompleteFragment;
import th.co.fensalia.android.dtacone.view.fragment.mnp.camera.MnpCameraFragment;
import th.co.fensalia.android.dtacone.view.fragment.mnp.camera.MnpFormFragment;
import th.co.fensalia.android.dtacone.view.fragment.mnp.camera.MnpPreviewCameraFragment;
import th.co.fensalia.android.dtacone.view.fragment.mnp.camera.MnpScanBarcodeFragment;
import th.co.fensalia.android.dtacone.view.fragment.p2post.Pre2PostFormAddressFragment;
import th.co.fensalia.android.dtacone.view.fragment.p2post.Pre2PostPackageSetFragment;
import th.co.fensalia.android.dtacone.view.fragment.p2post.Pre2PostSummaryFragment;
import th.co.fensalia.android.dtacone.view.fragment.p2post.Pre2postFaceRecognitionFragment;
import th.co.fensalia.android.dtacone.view.fragment.p2post.camera.Pre2PostFormFragment;
import th.co.fensalia.android.dtacone.view.fragment.p2post.camera.Pre2PostIdCardFormFragment;
import th.co.fensalia.android.dtacone.view.fragment.p2post.camera.Pre2PostOtherCardFormFragment;
import th.co.fensalia.android.dtacone.view.fragment.p2post.camera.Pre2PostPassportFormFragment;
import th.co.fensalia.android.dtacone.view.fragment.p2post.camera.Pre2PostPreviewCameraFragment;
import th.co.fensalia.android.dtacone.view.fragment.p2post.camera.Pre2postCustomerCameraFragment;
import th.co.fensalia.android.dtacone.view.fragment.p2post.smart_card.Pre2PostReadIdCardFragment;
import th.co.fensalia.android.dtacone.view.fragment.postpaid.PostpaidPackageListFragment;
import th.co.fensalia.android.dtacone.view.fragment.slide_image.SlideImageFragment;
import th.co.fensalia.android.dtacone.widget.dialog.CustomDialogMailingAddress;
import th.co.fensalia.android.dtacone.widget.dialog.address.AddressDialogFragment;

/**
 * Holds the subcomponent implementations. Each nested class reads application-wide bindings
 * through the static AppComponent accessors and keeps its own screen-level providers in fields.
 */
public final class DaggerAppComponent {

  /**
   * Subcomponent for the pre-to-post flow, built once per ActivityHelper. Every create method
   * below returns a new object, so no two injected screens share a presenter unless they share a
   * provider field of this class.
   */
  public static final class Pre2PostComponent implements Pre2PostSubComponent {
    /**
     * Read whenever createVerifyPasswordPresenter runs. It must be non-null by then, or get()
     * throws NullPointerException.
     */
    public Provider<Activity> provideActivityProvider;

    /**
     * Each create method calls get() while building its presenter and does not keep the provider.
     * A presenter therefore holds whichever ErrorService2 it was handed at that moment.
     */
    public Provider<ErrorService2> provideErrorServiceProvider;

    public Provider<JSONObject> provideJsonObjectProvider;

    public Provider<ConfigHelper> configHelperProvider;

    public Provider<ResourceHelper> resourceHelperProvider;

    /**
     * Refers to this same instance. It is final, so it never points anywhere else.
     */
    public final Pre2PostComponent pre2PostComponent = this;

    /**
     * Parent component. It is final and set once in the constructor, so every accessor call in
     * this class resolves against the same parent bindings.
     */
    public final AppComponent appComponent;

    /**
     * The base field and the IdCardFormFragment field come from two separate get() calls. Whether
     * they hold the same InputMethodManager depends only on how the parent binds it.
     */
    public final Pre2PostIdCardFormFragment injectPre2PostIdCardFormFragment(
        Pre2PostIdCardFormFragment fragment) {
      BaseFragmentInjector.injectInputMethodManager(fragment, (InputMethodManager) AppComponent.inputMethodManagerProvider(appComponent).get());
      BaseFragmentInjector.injectAccountManager(fragment, (AccountManager) AppComponent.accountManagerProvider(appComponent).get());
      BaseFragmentInjector.injectAppConfig(fragment, (AppConfig) AppComponent.appConfigProvider(appComponent).get());
      BaseFragmentInjector.injectFeatureHandler(fragment, (FeatureHandler) AppComponent.featureHandlerProvider(appComponent).get());
      BaseFragmentInjector.injectCustomTabsOpener(fragment, (CustomTabsOpener) AppComponent.customTabsOpenerProvider(appComponent).get());
      IdCardFormFragment_MembersInjector.injectInputMethodManager(fragment, (InputMethodManager) AppComponent.inputMethodManagerProvider(appComponent).get());
      return fragment;
    }

    public final Pre2PostOtherCardFormFragment injectPre2PostOtherCardFormFragment(
        Pre2PostOtherCardFormFragment fragment) {
      OtherCardFormFragment_MembersInjector.injectInputMethodManager(fragment, (InputMethodManager) AppComponent.inputMethodManagerProvider(appComponent).get());
      return fragment;
    }

    /**
     * The interface method is void. The helper's return value is dropped because injection changes
     * the fragment in place.
     */
    @Override
    public void inject(Pre2PostSummaryFragment fragment) {
      injectPre2PostSummaryFragment(fragment);
    }

    /**
     * The PostpaidPackagePresenter is built fresh for this fragment, so its state is never seen by
     * any other screen.
     */
    public final Pre2PostPackageSetFragment injectPre2PostPackageSetFragment(
        Pre2PostPackageSetFragment fragment) {
      BaseFragmentInjector.injectInputMethodManager(fragment, (InputMethodManager) AppComponent.inputMethodManagerProvider(appComponent).get());
      BaseFragmentInjector.injectAccountManager(fragment, (AccountManager) AppComponent.accountManagerProvider(appComponent).get());
      BaseFragmentInjector.injectAppConfig(fragment, (AppConfig) AppComponent.appConfigProvider(appComponent).get());
      BaseFragmentInjector.injectFeatureHandler(fragment, (FeatureHandler) AppComponent.featureHandlerProvider(appComponent).get());
      BaseFragmentInjector.injectCustomTabsOpener(fragment, (CustomTabsOpener) AppComponent.customTabsOpenerProvider(appComponent).get());
      PackageSetFragment_MembersInjector.injectPresenter(fragment, createPostpaidPackagePresenter());
      PackageSetFragment_MembersInjector.injectCardReaderService(fragment, (CardReaderService) AppComponent.cardReaderServiceProvider(appComponent).get());
      return fragment;
    }

    public final Pre2PostPassportFormFragment injectPre2PostPassportFormFragment(
        Pre2PostPassportFormFragment fragment) {
      BaseFragmentInjector.injectInputMethodManager(fragment, (InputMethodManager) AppComponent.inputMethodManagerProvider(appComponent).get());
      BaseFragmentInjector.injectAccountManager(fragment, (AccountManager) AppComponent.accountManagerProvider(appComponent).get());
      BaseFragmentInjector.injectAppConfig(fragment, (AppConfig) AppComponent.appConfigProvider(appComponent).get());
      BaseFragmentInjector.injectFeatureHandler(fragment, (FeatureHandler) AppComponent.featureHandlerProvider(appComponent).get());
      BaseFragmentInjector.injectCustomTabsOpener(fragment, (CustomTabsOpener) AppComponent.customTabsOpenerProvider(appComponent).get());
      Pre2PostPassportFormFragment_MembersInjector.injectInputMethodManager(fragment, (InputMethodManager) AppComponent.inputMethodManagerProvider(appComponent).get());
      return fragment;
    }

    @Override
    public void inject(Pre2PostFormAddressFragment fragment) {
      injectPre2PostFormAddressFragment(fragment);
    }

    @Override
    public void inject(Pre2PostFormFragment fragment) {
      injectPre2PostFormFragment(fragment);
    }

    /**
     * The delete-bitmap and image presenters are new for every injection. A second preview
     * fragment gets its own pair.
     */
    public final Pre2PostPreviewCameraFragment injectPre2PostPreviewCameraFragment(
        Pre2PostPreviewCameraFragment fragment) {
      BaseFragmentInjector.injectInputMethodManager(fragment, (InputMethodManager) AppComponent.inputMethodManagerProvider(appComponent).get());
      BaseFragmentInjector.injectAccountManager(fragment, (AccountManager) AppComponent.accountManagerProvider(appComponent).get());
      BaseFragmentInjector.injectAppConfig(fragment, (AppConfig) AppComponent.appConfigProvider(appComponent).get());
      BaseFragmentInjector.injectFeatureHandler(fragment, (FeatureHandler) AppComponent.featureHandlerProvider(appComponent).get());
      BaseFragmentInjector.injectCustomTabsOpener(fragment, (CustomTabsOpener) AppComponent.customTabsOpenerProvider(appComponent).get());
      PreviewCameraFragment_MembersInjector.injectDeleteBitmapPresenter(fragment, createDeleteBitmapPresenter());
      PreviewCameraFragment_MembersInjector.injectImagePresenter(fragment, createImagePresenter());
      return fragment;
    }

    /**
     * This fragment, ImagePreviewFragment and SlideImageFragment each receive their own
     * BitmapImagePresenter from separate createBitmapImagePresenter calls.
     */
    public final Pre2PostImageFragment injectPre2PostImageFragment(Pre2PostImageFragment fragment) {
      BaseFragmentInjector.injectInputMethodManager(fragment, (InputMethodManager) AppComponent.inputMethodManagerProvider(appComponent).get());
      BaseFragmentInjector.injectAccountManager(fragment, (AccountManager) AppComponent.accountManagerProvider(appComponent).get());
      BaseFragmentInjector.injectAppConfig(fragment, (AppConfig) AppComponent.appConfigProvider(appComponent).get());
      BaseFragmentInjector.injectFeatureHandler(fragment, (FeatureHandler) AppComponent.featureHandlerProvider(appComponent).get());
      BaseFragmentInjector.injectCustomTabsOpener(fragment, (CustomTabsOpener) AppComponent.customTabsOpenerProvider(appComponent).get());
      Pre2PostImageFragment_MembersInjector.injectDatabaseFiles(fragment, (DatabaseFiles) AppComponent.databaseFilesProvider(appComponent).get());
      Pre2PostImageFragment_MembersInjector.injectPresenter(fragment, createBitmapImagePresenter());
      return fragment;
    }

    public final Pre2PostReadIdCardFragment injectPre2PostReadIdCardFragment(
        Pre2PostReadIdCardFragment fragment) {
      BaseFragmentInjector.injectInputMethodManager(fragment, (InputMethodManager) AppComponent.inputMethodManagerProvider(appComponent).get());
      BaseFragmentInjector.injectAccountManager(fragment, (AccountManager) AppComponent.accountManagerProvider(appComponent).get());
      BaseFragmentInjector.injectAppConfig(fragment, (AppConfig) AppComponent.appConfigProvider(appComponent).get());
      BaseFragmentInjector.injectFeatureHandler(fragment, (FeatureHandler) AppComponent.featureHandlerProvider(appComponent).get());
      BaseFragmentInjector.injectCustomTabsOpener(fragment, (CustomTabsOpener) AppComponent.customTabsOpenerProvider(appComponent).get());
      ReadIdCardFragment_MembersInjector.injectViewModel(fragment, createReadIdCardViewModelFactory());
      ReadIdCardFragment_MembersInjector.injectPackagePresenter(fragment, createCustomerInfoPresenter());
      return fragment;
    }

    /**
     * The request presenter built here is a different object from the one the OTP verify screen
     * builds for itself.
     */
    public final Pre2PostOtpFragment injectPre2PostOtpFragment(Pre2PostOtpFragment fragment) {
      BaseFragmentInjector.injectInputMethodManager(fragment, (InputMethodManager) AppComponent.inputMethodManagerProvider(appComponent).get());
      BaseFragmentInjector.injectAccountManager(fragment, (AccountManager) AppComponent.accountManagerProvider(appComponent).get());
      BaseFragmentInjector.injectAppConfig(fragment, (AppConfig) AppComponent.appConfigProvider(appComponent).get());
      BaseFragmentInjector.injectFeatureHandler(fragment, (FeatureHandler) AppComponent.featureHandlerProvider(appComponent).get());
      BaseFragmentInjector.injectCustomTabsOpener(fragment, (CustomTabsOpener) AppComponent.customTabsOpenerProvider(appComponent).get());
      Pre2PostOtpFragment_MembersInjector.injectPresenter(fragment, createPre2PostOtpPresenter());
      return fragment;
    }

    @Override
    public void inject(Pre2PostOtpFragment fragment) {
      injectPre2PostOtpFragment(fragment);
    }

    /**
     * Repositories, the watermarker and database files come from the parent. The upload collector
     * and view-model factory are created for this one injection.
     */
    public final Pre2PostSummaryFragment injectPre2PostSummaryFragment(
        Pre2PostSummaryFragment fragment) {
      BaseFragmentInjector.injectInputMethodManager(fragment, (InputMethodManager) AppComponent.inputMethodManagerProvider(appComponent).get());
      BaseFragmentInjector.injectAccountManager(fragment, (AccountManager) AppComponent.accountManagerProvider(appComponent).get());
      BaseFragmentInjector.injectAppConfig(fragment, (AppConfig) AppComponent.appConfigProvider(appComponent).get());
      BaseFragmentInjector.injectFeatureHandler(fragment, (FeatureHandler) AppComponent.featureHandlerProvider(appComponent).get());
      BaseFragmentInjector.injectCustomTabsOpener(fragment, (CustomTabsOpener) AppComponent.customTabsOpenerProvider(appComponent).get());
      SummaryFragment_MembersInjector.injectPackagePresenter(fragment, createImageUploadCollector());
      SummaryFragment_MembersInjector.injectPackageRepository(fragment, (PackageRepository) AppComponent.packageRepositoryProvider(appComponent).get());
      SummaryFragment_MembersInjector.injectRtrRepo(fragment, (RtrRepository) AppComponent.rtrRepositoryProvider(appComponent).get());
      SummaryFragment_MembersInjector.injectWatermarker(fragment, (IdCardWatermarker) AppComponent.idCardWatermarkerProvider(appComponent).get());
      SummaryFragment_MembersInjector.injectViewModelFactory(fragment, createSummaryViewModelFactory());
      SummaryFragment_MembersInjector.injectDatabaseFiles(fragment, (DatabaseFiles) AppComponent.databaseFilesProvider(appComponent).get());
      return fragment;
    }

    @Override
    public void inject(Pre2postCustomerCameraFragment fragment) {
      injectPre2PostCustomerCameraFragment(fragment);
    }

    /**
     * Two presenters are built here, one for requesting and one for verifying. Both are new
     * objects, separate from the presenter given to Pre2PostOtpFragment.
     */
    public final Pre2PostOtpVerifyFragment injectPre2PostOtpVerifyFragment(
        Pre2PostOtpVerifyFragment fragment) {
      BaseFragmentInjector.injectInputMethodManager(fragment, (InputMethodManager) AppComponent.inputMethodManagerProvider(appComponent).get());
      BaseFragmentInjector.injectAccountManager(fragment, (AccountManager) AppComponent.accountManagerProvider(appComponent).get());
      BaseFragmentInjector.injectAppConfig(fragment, (AppConfig) AppComponent.appConfigProvider(appComponent).get());
      BaseFragmentInjector.injectFeatureHandler(fragment, (FeatureHandler) AppComponent.featureHandlerProvider(appComponent).get());
      BaseFragmentInjector.injectCustomTabsOpener(fragment, (CustomTabsOpener) AppComponent.customTabsOpenerProvider(appComponent).get());
      // The input-method manager is fetched a second time for the subclass field, as in the
      // ID-card form.
      VerifyOtpFragment_MembersInjector.injectInputMethodManager(fragment, (InputMethodManager) AppComponent.inputMethodManagerProvider(appComponent).get());
      VerifyOtpFragment_MembersInjector.injectRequestPresenter(fragment, createPre2PostOtpPresenter());
      VerifyOtpFragment_MembersInjector.injectVerifyPresenter(fragment, createPre2PostVerifyOtpPresenter());
      return fragment;
    }

    @Override
    public void inject(Pre2PostReadIdCardFragment fragment) {
      injectPre2PostReadIdCardFragment(fragment);
    }

    /**
     * createCameraPermissionPresenter reads resourceHelperProvider, so that field must be set
     * before this screen is injected.
     */
    public final Pre2postCustomerCameraFragment injectPre2PostCustomerCameraFragment(
        Pre2postCustomerCameraFragment fragment) {
      BaseFragmentInjector.injectInputMethodManager(fragment, (InputMethodManager) AppComponent.inputMethodManagerProvider(appComponent).get());
      BaseFragmentInjector.injectAccountManager(fragment, (AccountManager) AppComponent.accountManagerProvider(appComponent).get());
      BaseFragmentInjector.injectAppConfig(fragment, (AppConfig) AppComponent.appConfigProvider(appComponent).get());
      BaseFragmentInjector.injectFeatureHandler(fragment, (FeatureHandler) AppComponent.featureHandlerProvider(appComponent).get());
      BaseFragmentInjector.injectCustomTabsOpener(fragment, (CustomTabsOpener) AppComponent.customTabsOpenerProvider(appComponent).get());
      Pre2PostCustomerCameraFragment_MembersInjector.injectPresenter(fragment, createCustomerCameraPresenter());
      Pre2PostCustomerCameraFragment_MembersInjector.injectRuntimePermissionPresenter(fragment, createCameraPermissionPresenter());
      return fragment;
    }

    @Override
    public void inject(SlideImageFragment fragment) {
      injectSlideImageFragment(fragment);
    }

    /**
     * One injection builds five presenters. The verify-password and customer-info presenters both
     * take provideErrorServiceProvider.get(), and the verify-password one also takes the Activity.
     * Either field being null makes this method throw.
     */
    public final Pre2postFaceRecognitionFragment injectPre2PostFaceRecognitionFragment(
        Pre2postFaceRecognitionFragment fragment) {
      BaseFragmentInjector.injectInputMethodManager(fragment, (InputMethodManager) AppComponent.inputMethodManagerProvider(appComponent).get());
      BaseFragmentInjector.injectAccountManager(fragment, (AccountManager) AppComponent.accountManagerProvider(appComponent).get());
      BaseFragmentInjector.injectAppConfig(fragment, (AppConfig) AppComponent.appConfigProvider(appComponent).get());
      BaseFragmentInjector.injectFeatureHandler(fragment, (FeatureHandler) AppComponent.featureHandlerProvider(appComponent).get());
      BaseFragmentInjector.injectCustomTabsOpener(fragment, (CustomTabsOpener) AppComponent.customTabsOpenerProvider(appComponent).get());
      Pre2PostFaceRecognitionFragment_MembersInjector.injectVerifyPasswordPresenter(fragment, createVerifyPasswordPresenter());
      Pre2PostFaceRecognitionFragment_MembersInjector.injectFaceRecognitionPresenter(fragment, createFaceRecognitionPresenter());
      Pre2PostFaceRecognitionFragment_MembersInjector.injectImagePresenter(fragment, createImagePresenter());
      Pre2PostFaceRecognitionFragment_MembersInjector.injectCustomerInfoPresenter(fragment, createCustomerInfoPresenter());
      Pre2PostFaceRecognitionFragment_MembersInjector.injectDeleteBitmapPresenter(fragment, createDeleteBitmapPresenter());
      Pre2PostFaceRecognitionFragment_MembersInjector.injectDatabaseFiles(fragment, (DatabaseFiles) AppComponent.databaseFilesProvider(appComponent).get());
      return fragment;
    }

    @Override
    public void inject(AddressDialogFragment fragment) {
      injectAddressDialogFragment(fragment);
    }

    public final ImagePreviewFragment injectImagePreviewFragment(ImagePreviewFragment fragment) {
      BaseFragmentInjector.injectInputMethodManager(fragment, (InputMethodManager) AppComponent.inputMethodManagerProvider(appComponent).get());
      BaseFragmentInjector.injectAccountManager(fragment, (AccountManager) AppComponent.accountManagerProvider(appComponent).get());
      BaseFragmentInjector.injectAppConfig(fragment, (AppConfig) AppComponent.appConfigProvider(appComponent).get());
      BaseFragmentInjector.injectFeatureHandler(fragment, (FeatureHandler) AppComponent.featureHandlerProvider(appComponent).get());
      BaseFragmentInjector.injectCustomTabsOpener(fragment, (CustomTabsOpener) AppComponent.customTabsOpenerProvider(appComponent).get());
      ImagePreviewFragment_MembersInjector.injectPresenter(fragment, createBitmapImagePresenter());
      return fragment;
    }

    public final SlideImageFragment injectSlideImageFragment(SlideImageFragment fragment) {
      BaseFragmentInjector.injectInputMethodManager(fragment, (InputMethodManager) AppComponent.inputMethodManagerProvider(appComponent).get());
      BaseFragmentInjector.injectAccountManager(fragment, (AccountManager) AppComponent.accountManagerProvider(appComponent).get());
      BaseFragmentInjector.injectAppConfig(fragment, (AppConfig) AppComponent.appConfigProvider(appComponent).get());
      BaseFragmentInjector.injectFeatureHandler(fragment, (FeatureHandler) AppComponent.featureHandlerProvider(appComponent).get());
      BaseFragmentInjector.injectCustomTabsOpener(fragment, (CustomTabsOpener) AppComponent.customTabsOpenerProvider(appComponent).get());
      SlideImageFragment_MembersInjector.injectPresenter(fragment, createBitmapImagePresenter());
      return fragment;
    }

    @Override
    public void inject(ImagePreviewFragment fragment) {
      injectImagePreviewFragment(fragment);
    }

    /**
     * Takes the same three dependencies as createBitmapImagePresenter but produces a different
     * type. A setter expecting one type cannot be given the other.
     */
    public final ImagePresenter createImagePresenter() {
      return new ImagePresenter((ThreadService) AppComponent.threadServiceProvider(appComponent).get(), (BitmapUtil) AppComponent.bitmapUtilProvider(appComponent).get(), (IdCardWatermarker) AppComponent.idCardWatermarkerProvider(appComponent).get());
    }

    @Override
    public void inject(CustomDialogMailingAddress address) {
      injectCustomDialogMailingAddress(address);
    }

    /**
     * Built exactly as ActivateDolComponent.createLocationTracker builds it. Each call returns a
     * new tracker, so two callers never share one.
     */
    public final LocationTracker createLocationTracker() {
      return new LocationTracker((LocationProvider) AppComponent.locationProviderProvider(appComponent).get(), (TemporaryCache) AppComponent.temporaryCacheProvider(appComponent).get(), (DbThreadProvider) AppComponent.dbThreadProviderProvider(appComponent).get());
    }

    /**
     * Constructor argument order differs between the OTP presenters. This one takes the error
     * service before the thread service, while Pre2PostVerifyOtpPresenter takes them the other way
     * round. Follow each constructor's signature.
     */
    public final Pre2PostOtpPresenter createPre2PostOtpPresenter() {
      return new Pre2PostOtpPresenter((RetailerApi) AppComponent.retailerApiProvider(appComponent).get(), provideErrorServiceProvider.get(), (ThreadService) AppComponent.threadServiceProvider(appComponent).get());
    }

    /**
     * Uses DtacOneApi and DbThreadProvider, unlike the OTP presenters, which use RetailerApi and
     * ThreadService.
     */
    public final PostpaidPackagePresenter createPostpaidPackagePresenter() {
      return new PostpaidPackagePresenter((DtacOneApi) AppComponent.dtacOneApiProvider(appComponent).get(), provideErrorServiceProvider.get(), (DbThreadProvider) AppComponent.dbThreadProviderProvider(appComponent).get());
    }

    @Override
    public void inject(CommonMailingAddressFragment fragment) {
      injectCommonMailingAddressFragment(fragment);
    }

    /**
     * Same dependency set as the postpaid package presenter. It is injected into both the
     * read-ID-card and the face-recognition screens, each time as a new instance.
     */
    public final CustomerInfoPresenter createCustomerInfoPresenter() {
      return new CustomerInfoPresenter((DtacOneApi) AppComponent.dtacOneApiProvider(appComponent).get(), provideErrorServiceProvider.get(), (DbThreadProvider) AppComponent.dbThreadProviderProvider(appComponent).get());
    }

    @Override
    public void inject(PostpaidPackageListFragment fragment) {
      injectPostpaidPackageListFragment(fragment);
    }

    public final Pre2PostVerifyOtpPresenter createPre2PostVerifyOtpPresenter() {
      return new Pre2PostVerifyOtpPresenter((RetailerApi) AppComponent.retailerApiProvider(appComponent).get(), (ThreadService) AppComponent.threadServiceProvider(appComponent).get(), provideErrorServiceProvider.get());
    }

    /**
     * Needs MultiPartService in addition to the three dependencies of the verify presenter.
     */
    public final Pre2postSubmitPresenter createPre2postSubmitPresenter() {
      return new Pre2postSubmitPresenter((RetailerApi) AppComponent.retailerApiProvider(appComponent).get(), (ThreadService) AppComponent.threadServiceProvider(appComponent).get(), provideErrorServiceProvider.get(), (MultiPartService) AppComponent.multiPartServiceProvider(appComponent).get());
    }

    @Override
    public void inject(Pre2PostOtherCardFormFragment fragment) {
      injectPre2PostOtherCardFormFragment(fragment);
    }

    /**
     * DatabaseFiles is the only dependency. No error service or thread source is passed in.
     */
    public final ImageUploadCollector createImageUploadCollector() {
      return new ImageUploadCollector((DatabaseFiles) AppComponent.databaseFilesProvider(appComponent).get());
    }

    @Override
    public void inject(ConsentNonTelcoFragment3 fragment) {
      injectConsentNonTelcoFragment3(fragment);
    }

    /**
     * Five dependencies, with database files and the multipart service after the error service, in
     * the order the constructor declares.
     */
    public final Pre2postUploadImagePresenter createPre2postUploadImagePresenter() {
      return new Pre2postUploadImagePresenter((RetailerApi) AppComponent.retailerApiProvider(appComponent).get(), (ThreadService) AppComponent.threadServiceProvider(appComponent).get(), provideErrorServiceProvider.get(),
          (DatabaseFiles) AppComponent.databaseFilesProvider(appComponent).get(), (MultiPartService) AppComponent.multiPartServiceProvider(appComponent).get());
    }

    public final BitmapImagePresenter createBitmapImagePresenter() {
      return new BitmapImagePresenter((ThreadService) AppComponent.threadServiceProvider(appComponent).get(), (BitmapUtil) AppComponent.bitmapUtilProvider(appComponent).get(), (IdCardWatermarker) AppComponent.idCardWatermarkerProvider(appComponent).get());
    }

    @Override
    public void inject(Pre2PostPassportFormFragment fragment) {
      injectPre2PostPassportFormFragment(fragment);
    }

    public final FormItemAddressPresenter createFormItemAddressPresenter() {
      return new FormItemAddressPresenter((BriteDatabase) AppComponent.briteDatabaseProvider(appComponent).get(), (LanguageService) AppComponent.languageServiceProvider(appComponent).get(), (DbThreadProvider) AppComponent.dbThreadProviderProvider(appComponent).get());
    }

    /**
     * Needs seven dependencies: the local BriteDatabase, both remote APIs and both thread sources.
     * Only the error service comes from this component. The rest come from the parent.
     */
    public final QueryAddressPresenter createQueryAddressPresenter() {
      return new QueryAddressPresenter((BriteDatabase) AppComponent.briteDatabaseProvider(appComponent).get(), (LanguageService) AppComponent.languageServiceProvider(appComponent).get(), (DbThreadProvider) AppComponent.dbThreadProviderProvider(appComponent).get(),
          (ThreadService) AppComponent.threadServiceProvider(appComponent).get(), (DtacOneApi) AppComponent.dtacOneApiProvider(appComponent).get(), (RetailerApi) AppComponent.retailerApiProvider(appComponent).get(), provideErrorServiceProvider.get());
    }

    public final AddressPresenter createAddressPresenter() {
      return new AddressPresenter((BitmapUtil) AppComponent.bitmapUtilProvider(appComponent).get());
    }

    /**
     * Pairs the parent's face-detection checker with the thread service. A new instance is made on
     * every call.
     */
    public final RxFaceDetection createRxFaceDetection() {
      return new RxFaceDetection((FaceDetectionChecker) AppComponent.faceDetectionCheckerProvider(appComponent).get(), (ThreadService) AppComponent.threadServiceProvider(appComponent).get());
    }

    @Override
    public void inject(Pre2PostActivity activity) {
      injectPre2PostActivity(activity);
    }

    /**
     * The only factory here that passes the Activity. Calling it before provideActivityProvider is
     * set throws NullPointerException.
     */
    public final VerifyPasswordPresenter createVerifyPasswordPresenter() {
      return new VerifyPasswordPresenter((RetailerApi) AppComponent.retailerApiProvider(appComponent).get(), (ThreadService) AppComponent.threadServiceProvider(appComponent).get(), provideErrorServiceProvider.get(), provideActivityProvider.get());
    }

    @Override
    public void inject(Pre2PostPreviewCameraFragment fragment) {
      injectPre2PostPreviewCameraFragment(fragment);
    }

    @Override
    public void inject(Pre2postFaceRecognitionFragment fragment) {
      injectPre2PostFaceRecognitionFragment(fragment);
    }

    @Override
    public void inject(Pre2PostIdCardFormFragment fragment) {
      injectPre2PostIdCardFormFragment(fragment);
    }

    /**
     * Depends only on this component's resourceHelperProvider and on nothing from the parent.
     */
    public final CameraPermissionPresenter createCameraPermissionPresenter() {
      return new CameraPermissionPresenter(resourceHelperProvider.get());
    }

    public final RuntimePermissionPresenter createRuntimePermissionPresenter() {
      return new RuntimePermissionPresenter((PermissionHelper) AppComponent.permissionHelperProvider(appComponent).get(), (DbThreadProvider) AppComponent.dbThreadProviderProvider(appComponent).get());
    }

    public final SummaryViewModelFactory createSummaryViewModelFactory() {
      return new SummaryViewModelFactory((RetailerApi) AppComponent.retailerApiProvider(appComponent).get(), (ThreadService) AppComponent.threadServiceProvider(appComponent).get(), provideErrorServiceProvider.get());
    }

    /**
     * Built from the database thread provider and DatabaseFiles. Every caller gets its own
     * instance.
     */
    public final DeleteBitmapPresenter createDeleteBitmapPresenter() {
      return new DeleteBitmapPresenter((DbThreadProvider) AppComponent.dbThreadProviderProvider(appComponent).get(), (DatabaseFiles) AppComponent.databaseFilesProvider(appComponent).get());
    }

    /**
     * appComponent is assigned first and stays fixed. initialize then sets the provider fields
     * from the ActivityHelper.
     */
    public Pre2PostComponent(AppComponent appComponent, ActivityHelper activityHelper) {
      this.appComponent = appComponent;
      initialize(activityHelper);
    }
  }

  /**
   * Subcomponent for the DOL activation flow. Its Activity, JSON object and error service are
   * memoized per instance by DoubleCheck. Each component therefore hands out one of each for its
   * whole life.
   */
  public static final class ActivateDolComponent implements ActivateDolSubComponent {
    public Provider<Activity> provideActivityProvider;

    public Provider<JSONObject> provideJsonObjectProvider;

    public Provider<ErrorService2> provideErrorServiceProvider;

    public final ActivateDolComponent activateDolComponent = this;

    public final AppComponent appComponent;

    @Override
    public void inject(ActivateDOLActivity activity) {
      injectActivateDOLActivity(activity);
    }

    /**
     * Shared activity fields go through ActivateDolInjector first, then the activity's own fields.
     * The tracker and both presenters are new, while the JSON object comes from the memoized
     * provider.
     */
    public final ActivateDOLActivity injectActivateDOLActivity(ActivateDOLActivity activity) {
      ActivateDolInjector.injectLocationTracker(activity, createLocationTracker());
      ActivateDolInjector.injectLanguageService(activity, (LanguageService) AppComponent.languageServiceProvider(appComponent).get());
      ActivateDolInjector.injectFeatureHandler(activity, (FeatureHandler) AppComponent.featureHandlerProvider(appComponent).get());
      // DoubleCheck returns the same JSONObject on every get(). A JSONObject is mutable, so a
      // put() by one holder is visible to every other holder in this component.
      ActivateDolInjector.injectJsonObject(activity, provideJsonObjectProvider.get());
      ActivateDOLActivity_MembersInjector.injectActivatePresenter(activity, createDolActivatePresenter());
      ActivateDOLActivity_MembersInjector.injectRequestOtpPresenter(activity, createDolRequestOtpPresenter());
      ActivateDOLActivity_MembersInjector.injectTemporaryCache(activity, (TemporaryCache) AppComponent.temporaryCacheProvider(appComponent).get());
      return activity;
    }

    /**
     * The list fragment gets its own request presenter, separate from the activity's and from the
     * verify fragment's.
     */
    public final DolSimRListFragment injectDolSimRListFragment(DolSimRListFragment fragment) {
      BaseFragmentInjector.injectInputMethodManager(fragment, (InputMethodManager) AppComponent.inputMethodManagerProvider(appComponent).get());
      BaseFragmentInjector.injectAccountManager(fragment, (AccountManager) AppComponent.accountManagerProvider(appComponent).get());
      BaseFragmentInjector.injectAppConfig(fragment, (AppConfig) AppComponent.appConfigProvider(appComponent).get());
      BaseFragmentInjector.injectFeatureHandler(fragment, (FeatureHandler) AppComponent.featureHandlerProvider(appComponent).get());
      BaseFragmentInjector.injectCustomTabsOpener(fragment, (CustomTabsOpener) AppComponent.customTabsOpenerProvider(appComponent).get());
      DolSimRListFragment_MembersInjector.injectRequestOtpPresenter(fragment, createDolRequestOtpPresenter());
      return fragment;
    }

    /**
     * RtrRepository is fetched here and again inside createDolVerifyActivatePresenter. Whether
     * both get() calls yield one object depends on the parent's binding.
     */
    public final DolVerifyActivateFragment injectDolVerifyActivateFragment(
        DolVerifyActivateFragment fragment) {
      BaseFragmentInjector.injectInputMethodManager(fragment, (InputMethodManager) AppComponent.inputMethodManagerProvider(appComponent).get());
      BaseFragmentInjector.injectAccountManager(fragment, (AccountManager) AppComponent.accountManagerProvider(appComponent).get());
      BaseFragmentInjector.injectAppConfig(fragment, (AppConfig) AppComponent.appConfigProvider(appComponent).get());
      BaseFragmentInjector.injectFeatureHandler(fragment, (FeatureHandler) AppComponent.featureHandlerProvider(appComponent).get());
      BaseFragmentInjector.injectCustomTabsOpener(fragment, (CustomTabsOpener) AppComponent.customTabsOpenerProvider(appComponent).get());
      DolVerifyActivateFragment_MembersInjector.injectRtrRepo(fragment, (RtrRepository) AppComponent.rtrRepositoryProvider(appComponent).get());
      DolVerifyActivateFragment_MembersInjector.injectVerifyPresenter(fragment, createDolVerifyActivatePresenter());
      DolVerifyActivateFragment_MembersInjector.injectRequestOtpPresenter(fragment, createDolRequestOtpPresenter());
      return fragment;
    }

    public final LocationTracker createLocationTracker() {
      return new LocationTracker((LocationProvider) AppComponent.locationProviderProvider(appComponent).get(), (TemporaryCache) AppComponent.temporaryCacheProvider(appComponent).get(), (DbThreadProvider) AppComponent.dbThreadProviderProvider(appComponent).get());
    }

    @Override
    public void inject(DolVerifyActivateFragment fragment) {
      injectDolVerifyActivateFragment(fragment);
    }

    @Override
    public void inject(DolSimRListFragment fragment) {
      injectDolSimRListFragment(fragment);
    }

    public final DolRequestOtpPresenter createDolRequestOtpPresenter() {
      return new DolRequestOtpPresenter((RetailerApi) AppComponent.retailerApiProvider(appComponent).get(), (ThreadService) AppComponent.threadServiceProvider(appComponent).get(), provideErrorServiceProvider.get());
    }

    /**
     * The error service is the last argument here and is the same memoized instance given to every
     * presenter of this component.
     */
    public final DolActivatePresenter createDolActivatePresenter() {
      return new DolActivatePresenter((DtacOneApi) AppComponent.dtacOneApiProvider(appComponent).get(), (DbThreadProvider) AppComponent.dbThreadProviderProvider(appComponent).get(), provideErrorServiceProvider.get());
    }

    public final DolVerifyActivatePresenter createDolVerifyActivatePresenter() {
      return new DolVerifyActivatePresenter((DtacOneApi) AppComponent.dtacOneApiProvider(appComponent).get(), (DbThreadProvider) AppComponent.dbThreadProviderProvider(appComponent).get(), (RtrRepository) AppComponent.rtrRepositoryProvider(appComponent).get(), provideErrorServiceProvider.get());
    }

    // Scoped providers for this subcomponent; the error service depends on the activity provider.
    public final void initialize(ActivityHelper activityHelper) {
      // Must run before the error-service factory is created. The factory receives the field's
      // current value, so moving this line below would hand it null.
      provideActivityProvider = DoubleCheck.provider(AppModule_ProvideActivityFactory.create(activityHelper));
      provideJsonObjectProvider = DoubleCheck.provider(AppModule_ProvideJsonObjectFactory.create(activityHelper));
      provideErrorServiceProvider =
          DoubleCheck.provider(
              RetailerServiceModule_ProvideErrorServiceFactory.create(
                  provideActivityProvider,
                  AppComponent.eventBusProvider(appComponent),
                  AppComponent.temporaryCacheProvider(appComponent),
                  AppComponent.rtrRepositoryProvider(appComponent),
                  AppComponent.dispatchServiceProvider(appComponent),
                  AppComponent.securityProviderProvider(appComponent),
                  AppComponent.appConfigProvider(appComponent)));
    }

    /**
     * appComponent is assigned before initialize because initialize reads the parent's providers.
     * Reversing the order would pass null into those static accessors.
     */
    public ActivateDolComponent(AppComponent appComponent, ActivityHelper activityHelper) {
      this.appComponent = appComponent;
      initialize(activityHelper);
    }
  }

  /**
   * Subcomponent for the MNP flow. Its activity reuses the ActivateDolInjector setters from the
   * DOL flow.
   */
  public static final class MnpComponent implements MnpSubComponent {
    public Provider<Activity> provideActivityProvider;

    public Provider<JSONObject> provideJsonObjectProvider;

    public Provider<ErrorService2> provideErrorServiceProvider;

    public Provider<ConfigHelper> configHelperProvider;

    public Provider<MnpConfig> mnpConfigProvider;

    public Provider<ResourceHelper> resourceHelperProvider;

    public final MnpComponent mnpComponent = this;

    public final AppComponent appComponent;

    @Override
    public void inject(MnpActivity activity) {
      injectMnpActivity(activity);
    }

    /**
     * Only two fields are set. This dialog is not passed through BaseFragmentInjector.
     */
    public final AddressDialogFragment injectAddressDialogFragment(AddressDialogFragment fragment) {
      AddressDialogFragment_MembersInjector.injectViewModelFactory(fragment, createAddressViewModelFactory());
      AddressDialogFragment_MembersInjector.injectQueryAddressPresenter(fragment, createQueryAddressPresenter());
      return fragment;
    }

    @Override
    public void inject(MnpPreviewCameraFragment fragment) {
      injectMnpPreviewCameraFragment(fragment);
    }

    /**
     * Each mailing-address dialog gets its own QueryAddressPresenter, distinct from the one given
     * to AddressDialogFragment.
     */
    public final CustomDialogMailingAddress injectCustomDialogMailingAddress(
        CustomDialogMailingAddress address) {
      CustomDialogMailingAddress_MembersInjector.injectQueryAddressPresenter(address, createQueryAddressPresenter());
      return address;
    }

    @Override
    public void inject(PortinRequestOtpFragment fragment) {
      injectPortinRequestOtpFragment(fragment);
    }

    @Override
    public void inject(MnpCompleteFragment fragment) {
      injectMnpCompleteFragment(fragment);
    }

    /**
     * MnpActivity goes through the same ActivateDolInjector setters as ActivateDOLActivity, so
     * both must fit those setters' parameter types. A change to those setters affects both
     * activities.
     */
    public final MnpActivity injectMnpActivity(MnpActivity activity) {
      ActivateDolInjector.injectLocationTracker(activity, createLocationTracker());
      ActivateDolInjector.injectLanguageService(activity, (LanguageService) AppComponent.languageServiceProvider(appComponent).get());
      ActivateDolInjector.injectFeatureHandler(activity, (FeatureHandler) AppComponent.featureHandlerProvider(appComponent).get());
      ActivateDolInjector.injectJsonObject(activity, provideJsonObjectProvider.get());
      MnpActivity_MembersInjector.injectCardReaderService(activity, (CardReaderService) AppComponent.cardReaderServiceProvider(appComponent).get());
      // The cache uses the same parent TemporaryCache binding that the location tracker is built
      // with.
      MnpActivity_MembersInjector.injectCache(activity, (TemporaryCache) AppComponent.temporaryCacheProvider(appComponent).get());
      return activity;
    }

    @Override
    public void inject(MnpFormFragment2 fragment) {
      injectMnpFormFragment2(fragment);
    }

    /**
     * The permission presenter is the resource-helper based CameraPermissionPresenter, so
     * resourceHelperProvider must be set before this fragment is injected.
     */
    public final MnpCameraFragment injectMnpCameraFragment(MnpCameraFragment fragment) {
      BaseFragmentInjector.injectInputMethodManager(fragment, (InputMethodManager) AppComponent.inputMethodManagerProvider(appComponent).get());
      BaseFragmentInjector.injectAccountManager(fragment, (AccountManager) AppComponent.accountManagerProvider(appComponent).get());
      BaseFragmentInjector.injectAppConfig(fragment, (AppConfig) AppComponent.appConfigProvider(appComponent).get());
      BaseFragmentInjector.injectFeatureHandler(fragment, (FeatureHandler) AppComponent.featureHandlerProvider(appComponent).get());
      BaseFragmentInjector.injectCustomTabsOpener(fragment, (CustomTabsOpener) AppComponent.customTabsOpenerProvider(appComponent).get());
      MnpCameraFragment_MembersInjector.injectRuntimePermissionPresenter(fragment, createCameraPermissionPresenter());
      MnpCameraFragment_MembersInjector.injectPresenter(fragment, createFacePresenter());
      return fragment;
    }

    /**
     * Beyond the base fields, this screen needs only the parent's RtrRepository. It builds no
     * presenter.
     */
    public final MnpCompleteFragment injectMnpCompleteFragment(MnpCompleteFragment fragment) {
      BaseFragmentInjector.injectInputMethodManager(fragment, (InputMethodManager) AppComponent.inputMethodManagerProvider(appComponent).get());
      BaseFragmentInjector.injectAccountManager(fragment, (AccountManager) AppComponent.accountManagerProvider(appComponent).get());
      BaseFragmentInjector.injectAppConfig(fragment, (AppConfig) AppComponent.appConfigProvider(appComponent).get());
      BaseFragmentInjector.injectFeatureHandler(fragment, (FeatureHandler) AppComponent.featureHandlerProvider(appComponent).get());
      BaseFragmentInjector.injectCustomTabsOpener(fragment, (CustomTabsOpener) AppComponent.customTabsOpenerProvider(appComponent).get());
      MnpCompleteFragment_MembersInjector.injectRtrRepo(fragment, (RtrRepository) AppComponent.rtrRepositoryProvider(appComponent).get());
      return fragment;
    }

    @Override
    public void inject(MnpScanBarcodeFragment fragment) {
      injectMnpScanBarcodeFragment(fragment);
    }

    public final MnpFormFragment injectMnpFormFragment(MnpFormFragment fragment) {
      BaseFragmentInjector.injectInputMethodManager(fragment, (InputMethodManager) AppComponent.inputMethodManagerProvider(appComponent).get());
      BaseFragmentInjector.injectAccountManager(fragment, (AccountManager) AppComponent.accountManagerProvider(appComponent).get());
      BaseFragmentInjector.injectAppConfig(fragment, (AppConfig) AppComponent.appConfigProvider(appComponent).get());
      BaseFragmentInjector.injectFeatureHandler(fragment, (FeatureHandler) AppComponent.featureHandlerProvider(appComponent).get());
      BaseFragmentInjector.injectCustomTabsOpener(fragment, (CustomTabsOpener) AppComponent.customTabsOpenerProvider(appComponent).get());
      MnpFormFragment_MembersInjector.injectViewModelFactory(fragment, createMnpFormPresenter());
      return fragment;
    }

    /**
     * As in the ID-card form, the input-method manager is fetched twice, once for the base field
     * and once for the subclass field.
     */
    public final MnpFormFragment2 injectMnpFormFragment2(MnpFormFragment2 fragment) {
      BaseFragmentInjector.injectInputMethodManager(fragment, (InputMethodManager) AppComponent.inputMethodManagerProvider(appComponent).get());
      BaseFragmentInjector.injectAccountManager(fragment, (AccountManager) AppComponent.accountManagerProvider(appComponent).get());
      BaseFragmentInjector.injectAppConfig(fragment, (AppConfig) AppComponent.appConfigProvider(appComponent).get());
      BaseFragmentInjector.injectFeatureHandler(fragment, (FeatureHandler) AppComponent.featureHandlerProvider(appComponent).get());
      BaseFragmentInjector.injectCustomTabsOpener(fragment, (CustomTabsOpener) AppComponent.customTabsOpenerProvider(appComponent).get());
      MnpFormFragment2_MembersInjector.injectInputMethodManager(fragment, (InputMethodManager) AppComponent.inputMethodManagerProvider(appComponent).get());
      return fragment;
    }
  }
}
