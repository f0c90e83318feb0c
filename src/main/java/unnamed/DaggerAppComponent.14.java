package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.location.LocationManager;
import android.view.inputmethod.InputMethodManager;

import org.json.JSONObject;
import th.co.fensalia.android.dtacone.presenter.dtacAtHome.CheckMapPresenter;
import th.co.fensalia.android.dtacone.presenter.dtacAtHome.DtacAtHomeRequestOtpPresenter;
import th.co.fensalia.android.dtacone.presenter.dtacAtHome.DtacAtHomeVerifyOtpPresenter;
import th.co.fensalia.android.dtacone.presenter.login.LogoutPresenter;
import th.co.fensalia.android.dtacone.presenter.password.VerifyPasswordPresenter;
import th.co.fensalia.android.dtacone.presenter.postpaid_registration.PostpaidConfigPresenter;
import th.co.fensalia.android.dtacone.presenter.prepaid.OCRPresenter;
import th.co.fensalia.android.dtacone.presenter.prepaid.PrepaidScanBarcodePresenter;
import th.co.fensalia.android.dtacone.presenter.profile.ConfirmProfilePicturePresenter;
import th.co.fensalia.android.dtacone.presenter.runtime_permission.CameraPermissionPresenter;
import th.co.fensalia.android.dtacone.presenter.sellerID.ChangeTokenForPromoterPresenter;
import th.co.fensalia.android.dtacone.presenter.sellerID.ShopListPresenter;
import th.co.fensalia.android.dtacone.view.activity.dtacAtHome.DtacAtHomeActivity;
import th.co.fensalia.android.dtacone.view.activity.profilePicture.ChangeProfilePictureActivity;
import th.co.fensalia.android.dtacone.view.activity.rectify.RectifyActivity;
import th.co.fensalia.android.dtacone.view.activity.sellerID.SellerIDActivity;
import th.co.fensalia.android.dtacone.view.fragment.dtacAtHome.DtacAtHomeCheckMapFragment;
import th.co.fensalia.android.dtacone.view.fragment.prepaid.PrepaidCompleteFragment;
import th.co.fensalia.android.dtacone.view.fragment.prepaid.PrepaidErrorActivateFragment;
import th.co.fensalia.android.dtacone.view.fragment.prepaid.PrepaidNumberSelectionFragment;
import th.co.fensalia.android.dtacone.view.fragment.prepaid.PrepaidPreviewOptionalImageFragment;
import th.co.fensalia.android.dtacone.view.fragment.prepaid.PrepaidScanBarcodeFragment;
import th.co.fensalia.android.dtacone.view.fragment.prepaid.PrepaidSummaryFragment;
import th.co.fensalia.android.dtacone.view.fragment.prepaid.camera.PrepaidCustomerCameraFragment;
import th.co.fensalia.android.dtacone.view.fragment.prepaid.camera.PrepaidPreviewCameraFragment;
import th.co.fensalia.android.dtacone.view.fragment.prepaid.face_recognition.PrepaidCompareImageFragment;
import th.co.fensalia.android.dtacone.view.fragment.rectify.RectifyConfirmFragment;
import th.co.fensalia.android.dtacone.view.fragment.rectify.RectifyDetailSearchFragment;
import th.co.fensalia.android.dtacone.view.fragment.rectify.RectifyListFragment;
import th.co.fensalia.android.dtacone.view.fragment.rectify.RectifyStvConfirmFragment;
import th.co.fensalia.android.dtacone.view.fragment.slide_image.SlideImageFragment;

// Dependency injection graph: each subcomponent builds presenters and injects activities and fragments.
public final class DaggerAppComponent {

    /**
     * Per-activity component for the prepaid fragments. Activity, JSON, ErrorService2,
     * PermissionHelper and PrepaidFlowHelper come from this component's own providers; everything
     * else is looked up on the parent AppComponent.
     */
    public static final class PrepaidFragmentComponent implements PrepaidView {
        /**
         * This is read only by createVerifyPasswordPresenter, which passes the Activity into the
         * presenter. It must be assigned before that call.
         */
        public ln6<Activity> activityProvider;

        /**
         * This is read by createRtrConfigPresenter. It must be set before that method runs.
         */
        public ln6<JSONObject> jsonObjectProvider;

        /**
         * This is read with get() by most create methods here. It must be assigned before any of
         * them runs, or they throw NullPointerException.
         */
        public ln6<ErrorService2> sessionProvider;

        /**
         * This is read by createCameraPermissionPresenter. If it is unset, that call throws
         * NullPointerException.
         */
        public ln6<PermissionHelper> permissionHelperProvider;

        /**
         * This is read by createCardReaderPresenter as its first constructor argument.
         */
        public ln6<PrepaidFlowHelper> prepaidFlowHelperProvider;

        /**
         * A field initializer, so it refers to this object before the constructor body runs.
         */
        public final PrepaidFragmentComponent selfComponent = this;

        public final AppComponent component;

        /**
         * Every show method below only forwards its argument to the matching inject method of this
         * component. The names and parameter types are fixed by PrepaidView.
         */
        @Override
        public void showComplete(PrepaidCompleteFragment c) {
            injectPrepaidCompleteFragment(c);
        }

        @Override
        public void showCompareImage(PrepaidCompareImageFragment c) {
            injectPrepaidCompareImageFragment(c);
        }

        @Override
        public void showCustomerCamera(PrepaidCustomerCameraFragment c) {
            injectPrepaidCustomerCameraFragment(c);
        }

        @Override
        public void showErrorActivate(PrepaidErrorActivateFragment c) {
            injectPrepaidErrorActivateFragment(c);
        }

        @Override
        public void showNumberSelection(PrepaidNumberSelectionFragment c) {
            injectPrepaidNumberSelectionFragment(c);
        }

        @Override
        public void showPreviewCamera(PrepaidPreviewCameraFragment c) {
            injectPrepaidPreviewCameraFragment(c);
        }

        @Override
        public void showPreviewOptionalImage(PrepaidPreviewOptionalImageFragment c) {
            injectPrepaidPreviewOptionalImageFragment(c);
        }

        @Override
        public void showPrepaidDialog(PrepaidDialog c) {
            injectPrepaidDialog(c);
        }

        /**
         * The parameter is ImageSource, as PrepaidView declares it. This goes through injectBase
         * rather than an inject method named after the message.
         */
        @Override
        public void showPrepaidMessage(ImageSource c) {
           injectBase(c);
        }

        @Override
        public void showScanBarcode(PrepaidScanBarcodeFragment c) {
            injectPrepaidScanBarcodeFragment(c);
        }

        @Override
        public void showSlideImage(SlideImageFragment c) {
            injectSlideImage(c);
        }

        @Override
        public void showSummary(PrepaidSummaryFragment c) {
            injectPrepaidSummaryFragment(c);
        }

        /**
         * This fills the five BaseFragment members, then the ImageSource presenter. Each call
         * builds a new ImagePreviewPresenter, so two ImageSource instances never share one.
         */
        public final ImageSource injectBase(ImageSource c) {
            // Each getter's get() result is cast to the type the injector expects. Where the
            // compiler cannot see the provider's type, a mismatch fails only at run time with
            // ClassCastException when this method runs.
            BaseFragment_MembersInjector
                    .injectInputMethodManager(c, (InputMethodManager) AppComponent.getInputMethodManagerProvider(component).get());
            BaseFragment_MembersInjector
                    .injectAccountManager(c, (UserAccountManager) AppComponent.getAccountManagerProvider(component).get());
            BaseFragment_MembersInjector
                    .injectRemoteConfig(c, (RemoteConfig) AppComponent.getRemoteConfigProvider(component).get());
            BaseFragment_MembersInjector
                    .injectFeatureHandler(c, (FeatureHandler) AppComponent.getFeatureHandlerProvider(component).get());
            BaseFragment_MembersInjector
                    .injectCustomTabOpener(c, (CustomTabsOpener) AppComponent.getCustomTabsOpenerProvider(component).get());
            ImageSource_MembersInjector
                    .injectMPresenter(c, createImagePreviewPresenter());
            return c;
        }

        /**
         * This takes ThreadService, not ThreadService2. The two are separate getters, and each
         * create method must use the type its constructor expects.
         */
        public final LoadPreviewImageViewModelFactory createLoadPreviewImageViewModelFactory() {
            return new LoadPreviewImageViewModelFactory((ThreadService) AppComponent.getThreadServiceProvider(component).get(),
                    (BitmapUtil) AppComponent.getBitmapUtilProvider(component).get(),
                    (Watermarker) AppComponent.getWatermarkerProvider(component).get());
        }

        public final ImageTaskPresenter createImageTaskPresenter() {
            return new ImageTaskPresenter((ThreadService2) AppComponent.getThreadService2Provider(component).get(),
                    (BitmapUtil) AppComponent.getBitmapUtilProvider(component).get());
        }

        /**
         * The ErrorService2 comes from this component's sessionProvider, so it is bound to the
         * activity behind this component, not to the parent.
         */
        public final PrepaidImagePresenter createPrepaidImagePresenter() {
            return new PrepaidImagePresenter((DtacOneApi) AppComponent.getDtacOneApiProvider(component).get(),
                    (ThreadService2) AppComponent.getThreadService2Provider(component).get(),
                    this.sessionProvider.get(),
                    (BitmapUtil) AppComponent.getBitmapUtilProvider(component).get());
        }

        public final PrepaidSubmitPresenter createPrepaidSubmitPresenter() {
            return new PrepaidSubmitPresenter((DtacOneApi) AppComponent.getDtacOneApiProvider(component).get(),
                    (ThreadService2) AppComponent.getThreadService2Provider(component).get(),
                    this.sessionProvider.get());
        }

        public final PrepaidCheckPresenter createPrepaidCheckPresenter() {
            return new PrepaidCheckPresenter((DtacOneApi) AppComponent.getDtacOneApiProvider(component).get(),
                    (ThreadService2) AppComponent.getThreadService2Provider(component).get(),
                    this.sessionProvider.get());
        }

        public final PrepaidDocumentPresenter createPrepaidDocumentPresenter() {
            // This uses getDtacOneApi2Provider, unlike the image, submit and check presenters
            // above, which use getDtacOneApiProvider. Both are cast to DtacOneApi, so a swap would
            // not be caught by the compiler.
            return new PrepaidDocumentPresenter((DtacOneApi) AppComponent.getDtacOneApi2Provider(component).get(),
                    (ThreadService2) AppComponent.getThreadService2Provider(component).get(),
                    this.sessionProvider.get(),
                    (Context) AppComponent.getContextProvider(component).get());
        }

        public final UploadPresenter createUploadPresenter() {
            // The API comes from getDtacOneApi2Provider. The last argument comes from this
            // component's own newBitmapHelper rather than from AppComponent.
            return new UploadPresenter((DtacOneApi) AppComponent.getDtacOneApi2Provider(component).get(),
                    (ThreadService2) AppComponent.getThreadService2Provider(component).get(),
                    (Application) AppComponent.getApplicationProvider(component).get(),
                    (DatabaseFiles) AppComponent.getDatabaseFilesProvider(component).get(),
                    this.newBitmapHelper());
        }

        /**
         * The argument order follows the CardReaderPresenter constructor. Only the first argument
         * comes from this component; the other seven come from AppComponent.
         */
        public final CardReaderPresenter createCardReaderPresenter() {
            return new CardReaderPresenter(
                    this.prepaidFlowHelperProvider.get(),
                    (ThreadService2) AppComponent.getThreadService2Provider(component).get(),
                    (CardReaderService) AppComponent.getCardReaderServiceProvider(component).get(),
                    (AppEventBus) AppComponent.getEventBusProvider(component).get(),
                    (Watermarker) AppComponent.getWatermarkerProvider(component).get(),
                    (BitmapUtil) AppComponent.getBitmapUtilProvider(component).get(),
                    (PrinterConnection) AppComponent.getPrinterConnectionProvider(component).get(),
                    (DatabaseFiles) AppComponent.getDatabaseFilesProvider(component).get());
        }

        public final ImageProcessPresenter createImageProcessPresenter() {
            return new ImageProcessPresenter((BitmapUtil) AppComponent.getBitmapUtilProvider(component).get());
        }

        public final RtrConfigPresenter createRtrConfigPresenter() {
            // The JSONObject comes from this component's jsonObjectProvider, the one built from
            // the ActivityHelper, and not from AppComponent.
            return new RtrConfigPresenter((FeatureHandler) AppComponent.getFeatureHandlerProvider(component).get(),
                    (RtrRepository) AppComponent.getRtrRepositoryProvider(component).get(),
                    (TemporaryCache) AppComponent.getTemporaryCacheProvider(component).get(),
                    this.jsonObjectProvider.get());
        }

        public final FaceDetectionPresenter createFaceDetectionPresenter() {
            return new FaceDetectionPresenter((FaceDetectionChecker) AppComponent.getFaceDetectionCheckerProvider(component).get(),
                    (ThreadService) AppComponent.getThreadServiceProvider(component).get());
        }

        public final LocationTracker createLocationTracker() {
            return new LocationTracker((Database) AppComponent.getDatabaseProvider(component).get(),
                    (TemporaryCache) AppComponent.getTemporaryCacheProvider(component).get(),
                    (ThreadService2) AppComponent.getThreadService2Provider(component).get());
        }

        public final EventBusPresenter createEventBusPresenter() {
            return new EventBusPresenter((AppEventBus) AppComponent.getEventBusProvider(component).get(),
                    (ThreadService2) AppComponent.getThreadService2Provider(component).get());
        }

        public final ImagePreviewPresenter createImagePreviewPresenter() {
            return new ImagePreviewPresenter((ThreadService) AppComponent.getThreadServiceProvider(component).get(),
                    (BitmapUtil) AppComponent.getBitmapUtilProvider(component).get(),
                    (Watermarker) AppComponent.getWatermarkerProvider(component).get());
        }

        public final VerifyPasswordPresenter createVerifyPasswordPresenter() {
            // The presenter receives the Activity from activityProvider, meaning the activity this
            // component was created for.
            return new VerifyPasswordPresenter((RetailerApi) AppComponent.getRetailerApiProvider(component).get(),
                    (ThreadService) AppComponent.getThreadServiceProvider(component).get(), this.sessionProvider.get(),
                    this.activityProvider.get());
        }

        public final PrepaidScanBarcodePresenter createPrepaidScanBarcodePresenter() {
            return new PrepaidScanBarcodePresenter((RetailerApi) AppComponent.getRetailerApiProvider(component).get(),
                    (ThreadService) AppComponent.getThreadServiceProvider(component).get(), this.sessionProvider.get(),
                    (BitmapUtil) AppComponent.getBitmapUtilProvider(component).get(),
                    (CardReaderService) AppComponent.getCardReaderServiceProvider(component).get());
        }

        public final ViewModelFactory createViewModelFactory() {
            return new ViewModelFactory((RetailerApi) AppComponent.getRetailerApiProvider(component).get(),
                    (ThreadService) AppComponent.getThreadServiceProvider(component).get(), this.sessionProvider.get());
        }

        public final OCRPresenter createOcrPresenter() {
            return new OCRPresenter((BitmapUtil) AppComponent.getBitmapUtilProvider(component).get(),
                    (ThreadService) AppComponent.getThreadServiceProvider(component).get());
        }

        public final CameraPermissionPresenter createCameraPermissionPresenter() {
            // This is the only presenter here that is built entirely from a component-level
            // provider, with no AppComponent lookup.
            return new CameraPermissionPresenter(this.permissionHelperProvider.get());
        }

        public final MergeImagePresenter createMergeImagePresenter() {
            return new MergeImagePresenter((ThreadService) AppComponent.getThreadServiceProvider(component).get(),
                    (BitmapUtil) AppComponent.getBitmapUtilProvider(component).get(),
                    (DatabaseFiles) AppComponent.getDatabaseFilesProvider(component).get());
        }

        /**
         * Same member sequence as injectBase, for SlideImageFragment. A new ImagePreviewPresenter
         * is created on every call.
         */
        public final SlideImageFragment injectSlideImage(SlideImageFragment instance) {
            BaseFragment_MembersInjector
                    .injectInputMethodManager(instance, (InputMethodManager) AppComponent.getInputMethodManagerProvider(component).get());
            BaseFragment_MembersInjector
                    .injectAccountManager(instance, (UserAccountManager) AppComponent.getAccountManagerProvider(component).get());
            BaseFragment_MembersInjector
                    .injectRemoteConfig(instance, (RemoteConfig) AppComponent.getRemoteConfigProvider(component).get());
            BaseFragment_MembersInjector
                    .injectFeatureHandler(instance, (FeatureHandler) AppComponent.getFeatureHandlerProvider(component).get());
            BaseFragment_MembersInjector
                    .injectCustomTabOpener(instance, (CustomTabsOpener) AppComponent.getCustomTabsOpenerProvider(component).get());
            SlideImageFragment_MembersInjector
                    .injectMPresenter(instance, this.createImagePreviewPresenter());
            return instance;
		}

        public PrepaidFragmentComponent(AppComponent component,
                                        ActivityHelper activityHelper) {
            // component is final, so it has to be assigned in this constructor. It is set before
            // initialize so it is never read as null during that call.
            this.component = component;
            initialize(activityHelper);
        }
    }

    /**
     * Per-activity component for the rectify screens. Activity, JSON and ErrorService2 come from
     * providers built in initialize; the APIs, thread services and caches come from
     * parentComponent.
     */
    public static final class RectifyComponent implements RectifyInjector {
        public final AppComponent parentComponent;

        public final RectifyComponent selfComponent = this;

        public ln6<Activity> activityProvider;

        public ln6<JSONObject> jsonProvider;

        public ln6<ErrorService2> sessionProvider;

        public RectifyComponent(
                AppComponent parentComponent, ActivityHelper activityHelper) {
            // This has to stay before initialize, because initialize hands parentComponent to
            // every AppComponent getter. Swapping the two lines would pass null to all of them.
            this.parentComponent = parentComponent;

            initialize(activityHelper);

        }

        /**
         * The providers are assigned in dependency order: the activity first, because
         * sessionProvider is built from it.
         */
        public final void initialize(ActivityHelper activityHelper) {
            this.activityProvider = w86.a(ActivityHelper_ProvideActivityFactory.create(activityHelper));
            this.jsonProvider = w86.a(ActivityHelper_ProvideJsonObjectFactory.create(activityHelper));
            // This reads the activityProvider field, so activityProvider must be assigned on the
            // line above before this runs. Moving this assignment earlier would pass null into
            // ErrorService2_Factory.create. The seven parent getters read parentComponent, which
            // the constructor sets before calling initialize.
            this.sessionProvider =
                    w86.a(
                            ErrorService2_Factory.create(
                                    activityProvider,
                                    AppComponent.getApiServiceProvider(parentComponent),
                                    AppComponent.getTemporaryCacheProvider(parentComponent),
                                    AppComponent.getRtrRepositoryProvider(parentComponent),
                                    AppComponent.getRtrRx2RepositoryProvider(parentComponent),
                                    AppComponent.getFirebaseTopicProvider(parentComponent),
                                    AppComponent.getRemoteConfigProvider(parentComponent)));
        }


        @Override
        public void injectRectifyListFragment(RectifyListFragment c) {
            injectRectifyList(c);
        }

        @Override
        public void injectRectifyDetailSearchFragment(RectifyDetailSearchFragment c) {
            injectRectifyDetailSearch(c);
        }

        @Override
        public void injectRectifyStvConfirmFragment(RectifyStvConfirmFragment c) {
            injectRectifyStvConfirm(c);
        }

        @Override
        public void injectRectifyConfirmFragment(RectifyConfirmFragment c) {
            injectRectifyConfirm(c);
        }

        @Override
        public void inject(RectifyActivity c) {
            injectRectifyActivity(c);
        }

        /**
         * The API comes from getDtacOneApi2Provider; the ErrorService2 comes from this component.
         */
        public final RectifyPresenter createRectifyPresenter() {
            return new RectifyPresenter((DtacOneApi) AppComponent.getDtacOneApi2Provider(parentComponent).get(), (ThreadService2) AppComponent.getThreadService2Provider(parentComponent).get(), sessionProvider.get());
        }

        public final RectifyDetailSearchPresenter createRectifyDetailSearchPresenter() {
            return new RectifyDetailSearchPresenter((DtacOneApi) AppComponent.getDtacOneApi2Provider(parentComponent).get(), (ThreadService2) AppComponent.getThreadService2Provider(parentComponent).get(), sessionProvider.get());
        }

        public final RectifyConfirmPresenter createRectifyConfirmPresenter() {
            // This takes DtacOneApi from getDtacOneApiProvider, while RectifyPresenter and
            // RectifyDetailSearchPresenter use getDtacOneApi2Provider. Both results are cast to
            // DtacOneApi, so swapping the getter still compiles but may change which object the
            // presenter receives.
            return new RectifyConfirmPresenter((DtacOneApi) AppComponent.getDtacOneApiProvider(parentComponent).get(), (ThreadService2) AppComponent.getThreadService2Provider(parentComponent).get(), sessionProvider.get());
        }

        public final LocationTracker createLocationTracker() {
            return new LocationTracker((Database) AppComponent.getDatabaseProvider(parentComponent).get(), (TemporaryCache) AppComponent.getTemporaryCacheProvider(parentComponent).get(), (ThreadService2) AppComponent.getThreadService2Provider(parentComponent).get());
        }

        /**
         * This builds a new LocationTracker on every call, and the JSONObject comes from this
         * component's jsonProvider.
         */
        public final RectifyActivity injectRectifyActivity(RectifyActivity instance) {
            BaseActivity_MembersInjector.injectLocationTracker(instance, createLocationTracker());
            BaseActivity_MembersInjector.injectLanguageService(instance, (LanguageService) AppComponent.getLanguageServiceProvider(parentComponent).get());
            BaseActivity_MembersInjector.injectFeatureHandler(instance, (FeatureHandler) AppComponent.getFeatureHandlerProvider(parentComponent).get());
            BaseActivity_MembersInjector.injectJson(instance, jsonProvider.get());
            RectifyActivity_MembersInjector.injectTemporaryCache(instance, (TemporaryCache) AppComponent.getTemporaryCacheProvider(parentComponent).get());
            return instance;
        }

        public final RectifyConfirmFragment injectRectifyConfirm(RectifyConfirmFragment instance) {
            BaseFragment_MembersInjector.injectInputMethodManager(instance, (InputMethodManager) AppComponent.getInputMethodManagerProvider(parentComponent).get());
            BaseFragment_MembersInjector.injectAccountManager(instance, (UserAccountManager) AppComponent.getAccountManagerProvider(parentComponent).get());
            BaseFragment_MembersInjector.injectRemoteConfig(instance, (RemoteConfig) AppComponent.getRemoteConfigProvider(parentComponent).get());
            BaseFragment_MembersInjector.injectFeatureHandler(instance, (FeatureHandler) AppComponent.getFeatureHandlerProvider(parentComponent).get());
            BaseFragment_MembersInjector.injectCustomTabOpener(instance, (CustomTabsOpener) AppComponent.getCustomTabsOpenerProvider(parentComponent).get());
            RectifyConfirmFragment_MembersInjector.injectPresenter(instance, createRectifyConfirmPresenter());
            // The subclass has its own InputMethodManager field, filled by a second get() on the
            // same getter after the base field is set.
            RectifyConfirmFragment_MembersInjector.injectInputMethodManager(instance, (InputMethodManager) AppComponent.getInputMethodManagerProvider(parentComponent).get());
            return instance;
        }

        public final RectifyStvConfirmFragment injectRectifyStvConfirm(RectifyStvConfirmFragment instance) {
            BaseFragment_MembersInjector.injectInputMethodManager(instance, (InputMethodManager) AppComponent.getInputMethodManagerProvider(parentComponent).get());
            BaseFragment_MembersInjector.injectAccountManager(instance, (UserAccountManager) AppComponent.getAccountManagerProvider(parentComponent).get());
            BaseFragment_MembersInjector.injectRemoteConfig(instance, (RemoteConfig) AppComponent.getRemoteConfigProvider(parentComponent).get());
            BaseFragment_MembersInjector.injectFeatureHandler(instance, (FeatureHandler) AppComponent.getFeatureHandlerProvider(parentComponent).get());
            BaseFragment_MembersInjector.injectCustomTabOpener(instance, (CustomTabsOpener) AppComponent.getCustomTabsOpenerProvider(parentComponent).get());
            // This fragment gets a RectifyConfirmPresenter, the same type RectifyConfirmFragment
            // gets. Each call to createRectifyConfirmPresenter builds a new instance, so the two
            // fragments never share one presenter.
            RectifyStvConfirmFragment_MembersInjector.injectPresenter(instance, createRectifyConfirmPresenter());
            // As in injectRectifyConfirm, the subclass InputMethodManager is injected separately
            // from the BaseFragment one.
            RectifyStvConfirmFragment_MembersInjector.injectInputMethodManager(instance, (InputMethodManager) AppComponent.getInputMethodManagerProvider(parentComponent).get());
            return instance;
        }

        public final RectifyDetailSearchFragment injectRectifyDetailSearch(RectifyDetailSearchFragment instance) {
            BaseFragment_MembersInjector.injectInputMethodManager(instance, (InputMethodManager) AppComponent.getInputMethodManagerProvider(parentComponent).get());
            BaseFragment_MembersInjector.injectAccountManager(instance, (UserAccountManager) AppComponent.getAccountManagerProvider(parentComponent).get());
            BaseFragment_MembersInjector.injectRemoteConfig(instance, (RemoteConfig) AppComponent.getRemoteConfigProvider(parentComponent).get());
            BaseFragment_MembersInjector.injectFeatureHandler(instance, (FeatureHandler) AppComponent.getFeatureHandlerProvider(parentComponent).get());
            BaseFragment_MembersInjector.injectCustomTabOpener(instance, (CustomTabsOpener) AppComponent.getCustomTabsOpenerProvider(parentComponent).get());
            // Unlike the list and confirm fragments, this one gets no subclass InputMethodManager,
            // only the base one.
            RectifyDetailSearchFragment_MembersInjector.injectPresenter(instance, createRectifyDetailSearchPresenter());
            return instance;
        }

        public final RectifyListFragment injectRectifyList(RectifyListFragment instance) {
            BaseFragment_MembersInjector.injectInputMethodManager(instance, (InputMethodManager) AppComponent.getInputMethodManagerProvider(parentComponent).get());
            BaseFragment_MembersInjector.injectAccountManager(instance, (UserAccountManager) AppComponent.getAccountManagerProvider(parentComponent).get());
            BaseFragment_MembersInjector.injectRemoteConfig(instance, (RemoteConfig) AppComponent.getRemoteConfigProvider(parentComponent).get());
            BaseFragment_MembersInjector.injectFeatureHandler(instance, (FeatureHandler) AppComponent.getFeatureHandlerProvider(parentComponent).get());
            BaseFragment_MembersInjector.injectCustomTabOpener(instance, (CustomTabsOpener) AppComponent.getCustomTabsOpenerProvider(parentComponent).get());
            RectifyListFragment_MembersInjector.injectPresenter(instance, createRectifyPresenter());
            // The subclass InputMethodManager is set after the base one, from its own get() call.
            RectifyListFragment_MembersInjector.injectInputMethodManager(instance, (InputMethodManager) AppComponent.getInputMethodManagerProvider(parentComponent).get());
            return instance;
        }
    }

    /**
     * Per-activity component for the seller-ID screens. It builds the same three activity-level
     * providers as RectifyComponent.
     */
    public static final class SellerIdComponent implements SellerIdInjector {
        public final AppComponent parentComponent;

        public final SellerIdComponent selfComponent = this;

        public ln6<Activity> activityProvider;

        public ln6<JSONObject> jsonProvider;

        public ln6<ErrorService2> sessionProvider;

        public SellerIdComponent(
                AppComponent parentComponent, ActivityHelper activityHelper) {
            // This must precede initialize, which passes parentComponent to each AppComponent
            // getter.
            this.parentComponent = parentComponent;

            initialize(activityHelper);

        }

        public final void initialize(ActivityHelper activityHelper) {
            this.activityProvider = w86.a(ActivityHelper_ProvideActivityFactory.create(activityHelper));
            this.jsonProvider = w86.a(ActivityHelper_ProvideJsonObjectFactory.create(activityHelper));
            // Same ordering rule as in RectifyComponent: activityProvider must already be
            // assigned, because its current field value is what the factory receives.
            this.sessionProvider =
                    w86.a(
                            ErrorService2_Factory.create(
                                    activityProvider,
                                    AppComponent.getApiServiceProvider(parentComponent),
                                    AppComponent.getTemporaryCacheProvider(parentComponent),
                                    AppComponent.getRtrRepositoryProvider(parentComponent),
                                    AppComponent.getRtrRx2RepositoryProvider(parentComponent),
                                    AppComponent.getFirebaseTopicProvider(parentComponent),
                                    AppComponent.getRemoteConfigProvider(parentComponent)));
        }

        @Override
        public void inject(SellerIDActivity c) {
            injectSellerIdActivity(c);
        }

        @Override
        public void injectShopListFragment(ShopListFragment c) {
            injectShopList(c);
        }

        /**
         * The ErrorService2 comes from this component, so errors are reported against the
         * seller-ID activity.
         */
        public final ShopListPresenter createShopListPresenter() {
            return new ShopListPresenter((RetailerApi) AppComponent.getRetailerApiProvider(parentComponent).get(), (ThreadService) AppComponent.getThreadServiceProvider(parentComponent).get(), sessionProvider.get());
        }

        public final LocationTracker createLocationTracker() {
            return new LocationTracker((Database) AppComponent.getDatabaseProvider(parentComponent).get(), (TemporaryCache) AppComponent.getTemporaryCacheProvider(parentComponent).get(), (ThreadService2) AppComponent.getThreadService2Provider(parentComponent).get());
        }

        /**
         * The API comes from getDtacOneApi2Provider. This presenter takes no ErrorService2.
         */
        public final LogoutPresenter createLogoutPresenter() {
            return new LogoutPresenter((DtacOneApi) AppComponent.getDtacOneApi2Provider(parentComponent).get(), (ThreadService2) AppComponent.getThreadService2Provider(parentComponent).get(), (RtrRepository) AppComponent.getRtrRepositoryProvider(parentComponent).get(), (RemoteConfig) AppComponent.getRemoteConfigProvider(parentComponent).get(), (FirebaseTopic) AppComponent.getFirebaseTopicProvider(parentComponent).get());
        }

        /**
         * The ErrorService2 is the only argument not taken from parentComponent. The argument
         * order must match the constructor, and several arguments share a type.
         */
        public final ChangeTokenForPromoterPresenter createChangeTokenPresenter() {
            // RtrRx2Repository appears in two argument positions, third and last, each from its
            // own get() on the same getter. Keep both when the constructor's parameter list
            // changes, because the types alone will not show which slot moved.
            return new ChangeTokenForPromoterPresenter((RetailerApi) AppComponent.getRetailerApiProvider(parentComponent).get(), (TemporaryCache) AppComponent.getTemporaryCacheProvider(parentComponent).get(),
                    (RtrRx2Repository) AppComponent.getRtrRx2RepositoryProvider(parentComponent).get(), (MobileConfigStore) AppComponent.getMobileConfigStoreProvider(parentComponent).get(),
                    (ThreadService) AppComponent.getThreadServiceProvider(parentComponent).get(), (RemoteConfig) AppComponent.getRemoteConfigProvider(parentComponent).get(),
                    sessionProvider.get(), (FirebaseTopic) AppComponent.getFirebaseTopicProvider(parentComponent).get(), (RtrRepository) AppComponent.getRtrRepositoryProvider(parentComponent).get(), (RtrRx2Repository) AppComponent.getRtrRx2RepositoryProvider(parentComponent).get());
        }

        /**
         * The fragment gets two presenters, each newly built on every call.
         */
        public final ShopListFragment injectShopList(ShopListFragment instance) {
            BaseFragment_MembersInjector.injectInputMethodManager(instance, (InputMethodManager) AppComponent.getInputMethodManagerProvider(parentComponent).get());
            BaseFragment_MembersInjector.injectAccountManager(instance, (UserAccountManager) AppComponent.getAccountManagerProvider(parentComponent).get());
            BaseFragment_MembersInjector.injectRemoteConfig(instance, (RemoteConfig) AppComponent.getRemoteConfigProvider(parentComponent).get());
            BaseFragment_MembersInjector.injectFeatureHandler(instance, (FeatureHandler) AppComponent.getFeatureHandlerProvider(parentComponent).get());
            BaseFragment_MembersInjector.injectCustomTabOpener(instance, (CustomTabsOpener) AppComponent.getCustomTabsOpenerProvider(parentComponent).get());
            ShopListFragment_MembersInjector.injectShopListPresenter(instance, createShopListPresenter());
            ShopListFragment_MembersInjector.injectChangeTokenPresenter(instance, createChangeTokenPresenter());
            return instance;
        }

        /**
         * A fresh LocationTracker and a fresh LogoutPresenter are made for each activity
         * injection.
         */
        public final SellerIDActivity injectSellerIdActivity(SellerIDActivity instance) {
            BaseActivity_MembersInjector.injectLocationTracker(instance, createLocationTracker());
            BaseActivity_MembersInjector.injectLanguageService(instance, (LanguageService) AppComponent.getLanguageServiceProvider(parentComponent).get());
            BaseActivity_MembersInjector.injectFeatureHandler(instance, (FeatureHandler) AppComponent.getFeatureHandlerProvider(parentComponent).get());
            BaseActivity_MembersInjector.injectJson(instance, jsonProvider.get());
            SellerIDActivity_MembersInjector.injectTemporaryCache(instance, (TemporaryCache) AppComponent.getTemporaryCacheProvider(parentComponent).get());
            SellerIDActivity_MembersInjector.injectLogoutPresenter(instance, createLogoutPresenter());
            return instance;
        }
    }

    /**
     * Per-activity component for changing the profile picture, with the same activity-level
     * providers as the other components here.
     */
    public static final class ChangeProfilePictureComponent implements ChangeProfilePictureInjector {
        public final AppComponent parentComponent;

        public final ChangeProfilePictureComponent selfComponent = this;

        public ln6<Activity> activityProvider;

        public ln6<JSONObject> jsonProvider;

        public ln6<ErrorService2> sessionProvider;

        public ChangeProfilePictureComponent(
                AppComponent parentComponent, ActivityHelper activityHelper) {
            // This must precede initialize, since every parent getter in initialize takes
            // parentComponent.
            this.parentComponent = parentComponent;

            initialize(activityHelper);

        }

        public final void initialize(ActivityHelper activityHelper) {
            this.activityProvider = w86.a(ActivityHelper_ProvideActivityFactory.create(activityHelper));
            this.jsonProvider = w86.a(ActivityHelper_ProvideJsonObjectFactory.create(activityHelper));
            // activityProvider must be assigned first, because the factory takes the field's
            // current value, and null would be captured if this ran earlier.
            this.sessionProvider =
                    w86.a(
                            ErrorService2_Factory.create(
                                    activityProvider,
                                    AppComponent.getApiServiceProvider(parentComponent),
                                    AppComponent.getTemporaryCacheProvider(parentComponent),
                                    AppComponent.getRtrRepositoryProvider(parentComponent),
                                    AppComponent.getRtrRx2RepositoryProvider(parentComponent),
                                    AppComponent.getFirebaseTopicProvider(parentComponent),
                                    AppComponent.getRemoteConfigProvider(parentComponent)));
        }


        @Override
        public void inject(ChangeProfilePictureActivity c) {
            injectChangeProfilePictureActivity(c);
        }

        @Override
        public void injectConfirmProfilePictureFragment(ConfirmProfilePictureFragment c) {
            injectConfirmProfilePicture(c);
        }

        public final LocationTracker createLocationTracker() {
            return new LocationTracker((Database) AppComponent.getDatabaseProvider(parentComponent).get(), (TemporaryCache) AppComponent.getTemporaryCacheProvider(parentComponent).get(), (ThreadService2) AppComponent.getThreadService2Provider(parentComponent).get());
        }

        /**
         * The activity gets a new LocationTracker, plus the JSONObject from this component's
         * jsonProvider.
         */
        public final ChangeProfilePictureActivity injectChangeProfilePictureActivity(ChangeProfilePictureActivity instance) {
            BaseActivity_MembersInjector.injectLocationTracker(instance, createLocationTracker());
            BaseActivity_MembersInjector.injectLanguageService(instance, (LanguageService) AppComponent.getLanguageServiceProvider(parentComponent).get());
            BaseActivity_MembersInjector.injectFeatureHandler(instance, (FeatureHandler) AppComponent.getFeatureHandlerProvider(parentComponent).get());
            BaseActivity_MembersInjector.injectJson(instance, jsonProvider.get());
            ChangeProfilePictureActivity_MembersInjector.injectTemporaryCache(instance, (TemporaryCache) AppComponent.getTemporaryCacheProvider(parentComponent).get());
            return instance;
        }

        /**
         * The argument order is RetailerApi, ErrorService2, MultiPartService, RemoteConfig,
         * ThreadService, following the constructor rather than the order used elsewhere.
         */
        public final ConfirmProfilePicturePresenter createConfirmProfilePicturePresenter() {
            return new ConfirmProfilePicturePresenter((RetailerApi) AppComponent.getRetailerApiProvider(parentComponent).get(), sessionProvider.get(), (MultiPartService) AppComponent.getMultiPartServiceProvider(parentComponent).get(),
            (RemoteConfig) AppComponent.getRemoteConfigProvider(parentComponent).get(), (ThreadService) AppComponent.getThreadServiceProvider(parentComponent).get());
        }

        public final ConfirmProfilePictureFragment injectConfirmProfilePicture(ConfirmProfilePictureFragment instance) {
            BaseFragment_MembersInjector.injectInputMethodManager(instance, (InputMethodManager) AppComponent.getInputMethodManagerProvider(parentComponent).get());
            BaseFragment_MembersInjector.injectAccountManager(instance, (UserAccountManager) AppComponent.getAccountManagerProvider(parentComponent).get());
            BaseFragment_MembersInjector.injectRemoteConfig(instance, (RemoteConfig) AppComponent.getRemoteConfigProvider(parentComponent).get());
            BaseFragment_MembersInjector.injectFeatureHandler(instance, (FeatureHandler) AppComponent.getFeatureHandlerProvider(parentComponent).get());
            BaseFragment_MembersInjector.injectCustomTabOpener(instance, (CustomTabsOpener) AppComponent.getCustomTabsOpenerProvider(parentComponent).get());
            ConfirmProfilePictureFragment_MembersInjector.injectPresenter(instance, createConfirmProfilePicturePresenter());
            return instance;
        }
    }

    /**
     * Per-activity component for the dtacAtHome screens. DaggerAppComponent.AppComponent names the
     * same nested class the other components call AppComponent.
     */
    public static final class DtacAtHomeComponent implements DtacAtHomeInjector {

        public final AppComponent appComponent;

        public final DtacAtHomeComponent selfComponent = this;

        public ln6<Activity> activityProvider;

        public ln6<JSONObject> jsonProvider;

        public ln6<ErrorService2> sessionProvider;

        public DtacAtHomeComponent(
                AppComponent appComponent, ActivityHelper appActivityHelper) {
            // This must precede initialize, which reads appComponent for each parent getter.
            this.appComponent = appComponent;

            initialize(appActivityHelper);

        }

        public final void initialize(ActivityHelper appActivityHelper) {
            this.activityProvider = w86.a(ActivityHelper_ProvideActivityFactory.create(appActivityHelper));
            this.jsonProvider = w86.a(ActivityHelper_ProvideJsonObjectFactory.create(appActivityHelper));
            // activityProvider is read here, so it has to be assigned on the line above first. The
            // appComponent getters need appComponent, which the constructor sets before calling
            // initialize.
            this.sessionProvider =
                    w86.a(
                            ErrorService2_Factory.create(
                                    activityProvider,
                                    DaggerAppComponent.AppComponent.getApiServiceProvider(appComponent),
                                    DaggerAppComponent.AppComponent.getTemporaryCacheProvider(appComponent),
                                    DaggerAppComponent.AppComponent.getRtrRepositoryProvider(appComponent),
                                    DaggerAppComponent.AppComponent.getRtrRx2RepositoryProvider(appComponent),
                                    DaggerAppComponent.AppComponent.getFirebaseTopicProvider(appComponent),
                                    DaggerAppComponent.AppComponent.getRemoteConfigProvider(appComponent)));
        }

        @Override
        public void injectDtacAtHomeRequestOtpFragment(DtacAtHomeRequestOtpFragment f) {
            injectRequestOtp(f);
        }

        @Override
        public void injectDtacAtHomeCheckMapFragment(DtacAtHomeCheckMapFragment f) {
            injectCheckMap(f);
        }

        @Override
        public void injectDtacAtHomeVerifyOtpFragment(DtacAtHomeVerifyOtpFragment f) {
            injectVerifyOtp(f);
        }

        public final LocationTracker createLocationTracker() {
            return new LocationTracker((Database) DaggerAppComponent.AppComponent.getDatabaseProvider(appComponent).get(), (TemporaryCache) DaggerAppComponent.AppComponent.getTemporaryCacheProvider(appComponent).get(), (ThreadService2) DaggerAppComponent.AppComponent.getThreadService2Provider(appComponent).get());
        }

        public final PostpaidConfigPresenter createPostpaidConfigPresenter() {
            return new PostpaidConfigPresenter((RetailerApi) DaggerAppComponent.AppComponent.getRetailerApiProvider(appComponent).get(), (ThreadService) DaggerAppComponent.AppComponent.getThreadServiceProvider(appComponent).get(), sessionProvider.get(), (RemoteConfig) DaggerAppComponent.AppComponent.getRemoteConfigProvider(appComponent).get());
        }

        /**
         * This fragment gets two presenters, verify-OTP and postpaid-config, and each is newly
         * built for every injection.
         */
        public final DtacAtHomeVerifyOtpFragment injectVerifyOtp(DtacAtHomeVerifyOtpFragment instance) {
            BaseFragment_MembersInjector.injectInputMethodManager(instance, (InputMethodManager) DaggerAppComponent.AppComponent.getInputMethodManagerProvider(appComponent).get());
            BaseFragment_MembersInjector.injectAccountManager(instance, (UserAccountManager) DaggerAppComponent.AppComponent.getAccountManagerProvider(appComponent).get());
            BaseFragment_MembersInjector.injectRemoteConfig(instance, (RemoteConfig) DaggerAppComponent.AppComponent.getRemoteConfigProvider(appComponent).get());
            BaseFragment_MembersInjector.injectFeatureHandler(instance, (FeatureHandler) DaggerAppComponent.AppComponent.getFeatureHandlerProvider(appComponent).get());
            BaseFragment_MembersInjector.injectCustomTabOpener(instance, (CustomTabsOpener) DaggerAppComponent.AppComponent.getCustomTabsOpenerProvider(appComponent).get());
            // The subclass InputMethodManager is injected in addition to the BaseFragment one set
            // above.
            DtacAtHomeVerifyOtpFragment_MembersInjector.injectInputMethodManager(instance, (InputMethodManager) DaggerAppComponent.AppComponent.getInputMethodManagerProvider(appComponent).get());
            DtacAtHomeVerifyOtpFragment_MembersInjector.injectVerifyOtpPresenter(instance, createVerifyOtpPresenter());
            DtacAtHomeVerifyOtpFragment_MembersInjector.injectPostpaidConfigPresenter(instance, createPostpaidConfigPresenter());
            DtacAtHomeVerifyOtpFragment_MembersInjector.injectTemporaryCache(instance, (TemporaryCache) DaggerAppComponent.AppComponent.getTemporaryCacheProvider(appComponent).get());

            return instance;
        }

        public final DtacAtHomeVerifyOtpPresenter createVerifyOtpPresenter() {
            return new DtacAtHomeVerifyOtpPresenter((RetailerApi) DaggerAppComponent.AppComponent.getRetailerApiProvider(appComponent).get(), (ThreadService) DaggerAppComponent.AppComponent.getThreadServiceProvider(appComponent).get(), sessionProvider.get());
        }

        public final DtacAtHomeRequestOtpFragment injectRequestOtp(DtacAtHomeRequestOtpFragment instance) {
            BaseFragment_MembersInjector.injectInputMethodManager(instance, (InputMethodManager) DaggerAppComponent.AppComponent.getInputMethodManagerProvider(appComponent).get());
            BaseFragment_MembersInjector.injectAccountManager(instance, (UserAccountManager) DaggerAppComponent.AppComponent.getAccountManagerProvider(appComponent).get());
            BaseFragment_MembersInjector.injectRemoteConfig(instance, (RemoteConfig) DaggerAppComponent.AppComponent.getRemoteConfigProvider(appComponent).get());
            BaseFragment_MembersInjector.injectFeatureHandler(instance, (FeatureHandler) DaggerAppComponent.AppComponent.getFeatureHandlerProvider(appComponent).get());
            BaseFragment_MembersInjector.injectCustomTabOpener(instance, (CustomTabsOpener) DaggerAppComponent.AppComponent.getCustomTabsOpenerProvider(appComponent).get());
            DtacAtHomeRequestOtpFragment_MembersInjector.injectPresenter(instance, createRequestOtpPresenter());
            return instance;
        }

        public final DtacAtHomeRequestOtpPresenter createRequestOtpPresenter() {
            return new DtacAtHomeRequestOtpPresenter((RetailerApi) DaggerAppComponent.AppComponent.getRetailerApiProvider(appComponent).get(), (ThreadService) DaggerAppComponent.AppComponent.getThreadServiceProvider(appComponent).get(), sessionProvider.get());
        }

        public final DtacAtHomeCheckMapFragment injectCheckMap(DtacAtHomeCheckMapFragment instance) {
            BaseFragment_MembersInjector.injectInputMethodManager(instance, (InputMethodManager) DaggerAppComponent.AppComponent.getInputMethodManagerProvider(appComponent).get());
            BaseFragment_MembersInjector.injectAccountManager(instance, (UserAccountManager) DaggerAppComponent.AppComponent.getAccountManagerProvider(appComponent).get());
            BaseFragment_MembersInjector.injectRemoteConfig(instance, (RemoteConfig) DaggerAppComponent.AppComponent.getRemoteConfigProvider(appComponent).get());
            BaseFragment_MembersInjector.injectFeatureHandler(instance, (FeatureHandler) DaggerAppComponent.AppComponent.getFeatureHandlerProvider(appComponent).get());
            BaseFragment_MembersInjector.injectCustomTabOpener(instance, (CustomTabsOpener) DaggerAppComponent.AppComponent.getCustomTabsOpenerProvider(appComponent).get());
            DtacAtHomeCheckMapFragment_MembersInjector.injectPresenter(instance, createCheckMapPresenter());
            // RemoteConfig is injected twice, once into the BaseFragment field and once into the
            // subclass field, each from a separate get().
            DtacAtHomeCheckMapFragment_MembersInjector.injectRemoteConfig(instance, (RemoteConfig) DaggerAppComponent.AppComponent.getRemoteConfigProvider(appComponent).get());
            // LocationManager is injected only into this fragment among those shown.
            DtacAtHomeCheckMapFragment_MembersInjector.injectLocationManager(instance, (LocationManager) DaggerAppComponent.AppComponent.getLocationManagerProvider(appComponent).get());
            return instance;
        }

        public final CheckMapPresenter createCheckMapPresenter() {
            return new CheckMapPresenter((RetailerApi) DaggerAppComponent.AppComponent.getRetailerApiProvider(appComponent).get(), (ThreadService) DaggerAppComponent.AppComponent.getThreadServiceProvider(appComponent).get(), sessionProvider.get());
        }

        /**
         * The activity gets the shared BaseActivity members, then TemporaryCache and RemoteConfig
         * in its own fields.
         */
        public final DtacAtHomeActivity injectDtacAtHomeActivity(DtacAtHomeActivity instance) {
            BaseActivity_MembersInjector.injectLocationTracker(instance, createLocationTracker());
            BaseActivity_MembersInjector.injectLanguageService(instance, (LanguageService) DaggerAppComponent.AppComponent.getLanguageServiceProvider(appComponent).get());
            BaseActivity_MembersInjector.injectFeatureHandler(instance, (FeatureHandler) DaggerAppComponent.AppComponent.getFeatureHandlerProvider(appComponent).get());
            BaseActivity_MembersInjector.injectJson(instance, jsonProvider.get());
            DtacAtHomeActivity_MembersInjector.injectTemporaryCache(instance, (TemporaryCache) DaggerAppComponent.AppComponent.getTemporaryCacheProvider(appComponent).get());
            DtacAtHomeActivity_MembersInjector.injectRemoteConfig(instance, (RemoteConfig) DaggerAppComponent.AppComponent.getRemoteConfigProvider(appComponent).get());
            return instance;
        }

        @Override
        public void inject(DtacAtHomeActivity c) {
            injectDtacAtHomeActivity(c);
        }
    }

    /**
     * This component carries ErrorService rather than ErrorService2, unlike the other components
     * here.
     */
    public static final class SimActivationSubcomponent implements SimActivationInjector {
        public ln6<Activity> activityProvider;

        public ln6<JSONObject> jsonObjectProvider;

        public ln6<ErrorService> errorServiceProvider;

        public ln6<PermissionHelper> permissionHelperProvider;

        public final SimActivationSubcomponent self = this;

        public final AppComponent component;

        /**
         * The five BaseFragment members, then a presenter from newScanBarcodePresenter, created
         * anew on every call.
         */
        public final SimActivationScanBarcodeFragment injectScanBarcode(SimActivationScanBarcodeFragment instance) {
            BaseFragment_MembersInjector.injectInputMethodManager(instance, (InputMethodManager) AppComponent.getInputMethodManagerProvider(component).get());
            BaseFragment_MembersInjector.injectAccountManager(instance, (UserAccountManager) AppComponent.getAccountManagerProvider(component).get());
            BaseFragment_MembersInjector.injectRemoteConfig(instance, (RemoteConfig) AppComponent.getRemoteConfigProvider(component).get());
            BaseFragment_MembersInjector.injectFeatureHandler(instance, (FeatureHandler) AppComponent.getFeatureHandlerProvider(component).get());
            BaseFragment_MembersInjector.injectCustomTabOpener(instance, (CustomTabsOpener) AppComponent.getCustomTabsOpenerProvider(component).get());
            SimActivationScanBarcodeFragment_MembersInjector.injectPresenter(instance, newScanBarcodePresenter());
            return instance;
        }

        /**
         * Same construction as the createLocationTracker methods in the other components. Each
         * call makes a separate LocationTracker.
         */
        public final LocationTracker createLocationTracker() {
            return new LocationTracker((Database) AppComponent.getDatabaseProvider(component).get(), (TemporaryCache) AppComponent.getTemporaryCacheProvider(component).get(), (ThreadService2) AppComponent.getThreadService2Provider(component).get());
        }
    }
}
