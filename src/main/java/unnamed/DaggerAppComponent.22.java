package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import com.squareup.sqlbrite.BriteDatabase;

import org.json.JSONObject;
import th.co.fensalia.android.dtacone.presenter.address.QueryAddressPresenter;
import th.co.fensalia.android.dtacone.presenter.face.FacePresenter;
import th.co.fensalia.android.dtacone.presenter.mnp.MnpFormPresenter;
import th.co.fensalia.android.dtacone.presenter.mnp.MnpPackageSetPresenter;
import th.co.fensalia.android.dtacone.presenter.mnp.MnpPortinPresenter;
import th.co.fensalia.android.dtacone.presenter.mnp.MnpRequestOtpPresenter;
import th.co.fensalia.android.dtacone.presenter.mnp.MnpScanBarcodePresenter;
import th.co.fensalia.android.dtacone.presenter.mnp.MnpSimCardVerifyPresenter;
import th.co.fensalia.android.dtacone.presenter.mnp.MnpUploadImagePresenter;
import th.co.fensalia.android.dtacone.presenter.mnp.MnpVerifyOTPPresenter;
import th.co.fensalia.android.dtacone.presenter.runtime_permission.CameraPermissionPresenter;
import th.co.fensalia.android.dtacone.view.activity.register.NewRegisterActivity;
import th.co.fensalia.android.dtacone.view.activity.staff.AddNewStaffActivity;
import th.co.fensalia.android.dtacone.view.fragment.mnp.MnpPackageSetFragment;
import th.co.fensalia.android.dtacone.view.fragment.mnp.MnpSummaryFragment;
import th.co.fensalia.android.dtacone.view.fragment.mnp.camera.MnpCameraFragment;
import th.co.fensalia.android.dtacone.view.fragment.mnp.camera.MnpFormFragment;
import th.co.fensalia.android.dtacone.view.fragment.mnp.camera.MnpPreviewCameraFragment;
import th.co.fensalia.android.dtacone.view.fragment.mnp.camera.MnpScanBarcodeFragment;
import th.co.fensalia.android.dtacone.view.fragment.mnp.mailing.MnpMailingFragment;
import th.co.fensalia.android.dtacone.view.fragment.mnp.smart_card.MnpPreviewCardFragment;
import th.co.fensalia.android.dtacone.view.fragment.mnp.smart_card.MnpSimCardFragment;
import th.co.fensalia.android.dtacone.view.fragment.mnp.smart_card.MnpSmartCardFragment;
import th.co.fensalia.android.dtacone.view.fragment.new_register.RegisterManySimRFragment;
import th.co.fensalia.android.dtacone.view.fragment.new_register.RegisterMsisdnSimRFragment;
import th.co.fensalia.android.dtacone.view.fragment.new_register.RegisterNoSimRFragment;
import th.co.fensalia.android.dtacone.view.fragment.new_register.RegisterOneSimRFragment;
import th.co.fensalia.android.dtacone.view.fragment.new_register.RegisterRtrCodeFormFragment;
import th.co.fensalia.android.dtacone.view.fragment.new_register.RegisterVerifyMsisdnFragment;
import th.co.fensalia.android.dtacone.viewmodel.login_mrtr.GetProfileViewModel;
import th.co.fensalia.android.dtacone.viewmodel.login_mrtr.LoginMrtrViewModel;
import th.co.fensalia.android.dtacone.widget.dialog.CustomDialogMailingAddress;
import th.co.fensalia.android.dtacone.widget.dialog.address.AddressDialogFragment;

public final class DaggerAppComponent {

    /**
     * This is the subcomponent for the MNP screens. Objects scoped to one activity (Activity,
     * JSONObject, TransactionContext, the two card data holders and the PermissionChecker) are
     * each cached once here. Everything else is fetched from appComponent on each call, and every
     * presenter method returns a new instance.
     */
    public static final class MnpComponent implements MnpSubcomponent {
        public InstanceProvider<Activity> activityProvider;
        public InstanceProvider<JSONObject> jsonObjectProvider;
        public InstanceProvider<TransactionContext> transactionContextProvider;
        public InstanceProvider<SmartCardDataHolder> smartCardDataHolderProvider;
        public InstanceProvider<SimCardDataHolder> simCardDataHolderProvider;
        public InstanceProvider<PermissionChecker> permissionCheckerProvider;
        public final MnpComponent mnpComponent = this;
        public final AppComponentImpl appComponent;

        /**
         * The mailing fragment gets a new address query presenter, tied to the cached
         * TransactionContext.
         */
        public final MnpMailingFragment injectMnpMailingFragment(MnpMailingFragment fragment) {
            // Base fields are injected first and fragment-specific ones after, in every inject
            // method here. Each value comes from its own get() call on an app-level provider.
            // Whether two fields end up with the same instance depends on that provider's scope.
            BaseFragmentInjector.injectInputMethodManager(fragment, (InputMethodManager) AppComponentImpl.inputMethodManagerProvider(appComponent).get());
            BaseFragmentInjector.injectHeaderInterceptor(fragment, (HeaderInterceptor) AppComponentImpl.headerInterceptorProvider(appComponent).get());
            BaseFragmentInjector.injectUserPreferences(fragment, (UserPreferences) AppComponentImpl.userPreferencesProvider(appComponent).get());
            BaseFragmentInjector.injectValidateUtils(fragment, (ValidateUtils) AppComponentImpl.validateUtilsProvider(appComponent).get());
            BaseFragmentInjector.injectFileStorageUtils(fragment, (FileStorageUtils) AppComponentImpl.fileStorageUtilsProvider(appComponent).get());
            MnpMailingFragmentInjector.injectQueryAddressPresenter(fragment, queryAddressPresenter());
            return fragment;
        }

        public final MnpPackageSetFragment injectMnpPackageSetFragment(MnpPackageSetFragment fragment) {
            BaseFragmentInjector.injectInputMethodManager(fragment, (InputMethodManager) AppComponentImpl.inputMethodManagerProvider(appComponent).get());
            BaseFragmentInjector.injectHeaderInterceptor(fragment, (HeaderInterceptor) AppComponentImpl.headerInterceptorProvider(appComponent).get());
            BaseFragmentInjector.injectUserPreferences(fragment, (UserPreferences) AppComponentImpl.userPreferencesProvider(appComponent).get());
            BaseFragmentInjector.injectValidateUtils(fragment, (ValidateUtils) AppComponentImpl.validateUtilsProvider(appComponent).get());
            BaseFragmentInjector.injectFileStorageUtils(fragment, (FileStorageUtils) AppComponentImpl.fileStorageUtilsProvider(appComponent).get());
            // AuthorizeConfig is set here before the presenter is set. Only this fragment of the
            // two package screens receives it.
            MnpPackageSetFragmentInjector.injectAuthorizeConfig(fragment, (AuthorizeConfig) AppComponentImpl.authorizeConfigProvider(appComponent).get());
            MnpPackageSetFragmentInjector.injectPresenter(fragment, mnpPackageSetPresenter());
            return fragment;
        }

        public final MnpPackageListFragment injectMnpPackageListFragment(MnpPackageListFragment fragment) {
            BaseFragmentInjector.injectInputMethodManager(fragment, (InputMethodManager) AppComponentImpl.inputMethodManagerProvider(appComponent).get());
            BaseFragmentInjector.injectHeaderInterceptor(fragment, (HeaderInterceptor) AppComponentImpl.headerInterceptorProvider(appComponent).get());
            BaseFragmentInjector.injectUserPreferences(fragment, (UserPreferences) AppComponentImpl.userPreferencesProvider(appComponent).get());
            BaseFragmentInjector.injectValidateUtils(fragment, (ValidateUtils) AppComponentImpl.validateUtilsProvider(appComponent).get());
            BaseFragmentInjector.injectFileStorageUtils(fragment, (FileStorageUtils) AppComponentImpl.fileStorageUtilsProvider(appComponent).get());
            // This presenter type is the same as MnpPackageSetFragment's, but it is a separate
            // instance, and this fragment is given no AuthorizeConfig.
            MnpPackageListFragmentInjector.injectPresenter(fragment, mnpPackageSetPresenter());
            return fragment;
        }

        public final MnpPreviewCameraFragment injectMnpPreviewCameraFragment(MnpPreviewCameraFragment fragment) {
            BaseFragmentInjector.injectInputMethodManager(fragment, (InputMethodManager) AppComponentImpl.inputMethodManagerProvider(appComponent).get());
            BaseFragmentInjector.injectHeaderInterceptor(fragment, (HeaderInterceptor) AppComponentImpl.headerInterceptorProvider(appComponent).get());
            BaseFragmentInjector.injectUserPreferences(fragment, (UserPreferences) AppComponentImpl.userPreferencesProvider(appComponent).get());
            BaseFragmentInjector.injectValidateUtils(fragment, (ValidateUtils) AppComponentImpl.validateUtilsProvider(appComponent).get());
            BaseFragmentInjector.injectFileStorageUtils(fragment, (FileStorageUtils) AppComponentImpl.fileStorageUtilsProvider(appComponent).get());
            // The image presenter and the upload presenter both get the cached TransactionContext,
            // through the upload presenter's constructor.
            MnpPreviewCameraFragmentInjector.injectImagePresenter(fragment, mnpImagePresenter());
            MnpPreviewCameraFragmentInjector.injectUploadImagePresenter(fragment, mnpUploadImagePresenter());
            return fragment;
        }

        public final MnpPreviewCardFragment injectMnpPreviewCardFragment(MnpPreviewCardFragment fragment) {
            BaseFragmentInjector.injectInputMethodManager(fragment, (InputMethodManager) AppComponentImpl.inputMethodManagerProvider(appComponent).get());
            BaseFragmentInjector.injectHeaderInterceptor(fragment, (HeaderInterceptor) AppComponentImpl.headerInterceptorProvider(appComponent).get());
            BaseFragmentInjector.injectUserPreferences(fragment, (UserPreferences) AppComponentImpl.userPreferencesProvider(appComponent).get());
            BaseFragmentInjector.injectValidateUtils(fragment, (ValidateUtils) AppComponentImpl.validateUtilsProvider(appComponent).get());
            BaseFragmentInjector.injectFileStorageUtils(fragment, (FileStorageUtils) AppComponentImpl.fileStorageUtilsProvider(appComponent).get());
            MnpPreviewCardFragmentInjector.injectPresenter(fragment, mnpPreviewCardPresenter());
            // The image cache comes from the app-level provider, separate from the preview card
            // presenter built just above.
            MnpPreviewCardFragmentInjector.injectImageCache(fragment, (ImageCache) AppComponentImpl.imageCacheProvider(appComponent).get());
            return fragment;
        }

        public final MnpRequestOtpFragment injectMnpRequestOtpFragment(MnpRequestOtpFragment fragment) {
            BaseFragmentInjector.injectInputMethodManager(fragment, (InputMethodManager) AppComponentImpl.inputMethodManagerProvider(appComponent).get());
            BaseFragmentInjector.injectHeaderInterceptor(fragment, (HeaderInterceptor) AppComponentImpl.headerInterceptorProvider(appComponent).get());
            BaseFragmentInjector.injectUserPreferences(fragment, (UserPreferences) AppComponentImpl.userPreferencesProvider(appComponent).get());
            BaseFragmentInjector.injectValidateUtils(fragment, (ValidateUtils) AppComponentImpl.validateUtilsProvider(appComponent).get());
            BaseFragmentInjector.injectFileStorageUtils(fragment, (FileStorageUtils) AppComponentImpl.fileStorageUtilsProvider(appComponent).get());
            // The fragment's own input method manager field is filled separately from the base
            // one, through a second get() call on the same provider.
            MnpRequestOtpFragmentInjector.injectInputMethodManager(fragment, (InputMethodManager) AppComponentImpl.inputMethodManagerProvider(appComponent).get());
            MnpRequestOtpFragmentInjector.injectPresenter(fragment, mnpRequestOtpPresenter());
            MnpRequestOtpFragmentInjector.injectAppSchedulers(fragment, (AppSchedulers) AppComponentImpl.appSchedulersProvider(appComponent).get());
            return fragment;
        }

        public final MnpScanBarcodeFragment injectMnpScanBarcodeFragment(MnpScanBarcodeFragment fragment) {
            BaseFragmentInjector.injectInputMethodManager(fragment, (InputMethodManager) AppComponentImpl.inputMethodManagerProvider(appComponent).get());
            BaseFragmentInjector.injectHeaderInterceptor(fragment, (HeaderInterceptor) AppComponentImpl.headerInterceptorProvider(appComponent).get());
            BaseFragmentInjector.injectUserPreferences(fragment, (UserPreferences) AppComponentImpl.userPreferencesProvider(appComponent).get());
            BaseFragmentInjector.injectValidateUtils(fragment, (ValidateUtils) AppComponentImpl.validateUtilsProvider(appComponent).get());
            BaseFragmentInjector.injectFileStorageUtils(fragment, (FileStorageUtils) AppComponentImpl.fileStorageUtilsProvider(appComponent).get());
            // The permission presenter and the barcode presenter are distinct objects. Only the
            // permission presenter depends on the activity-scoped PermissionChecker.
            MnpScanBarcodeFragmentInjector.injectCameraPermissionPresenter(fragment, cameraPermissionPresenter());
            MnpScanBarcodeFragmentInjector.injectPresenter(fragment, mnpScanBarcodePresenter());
            return fragment;
        }

        public final MnpSimCardFragment injectMnpSimCardFragment(MnpSimCardFragment fragment) {
            BaseFragmentInjector.injectInputMethodManager(fragment, (InputMethodManager) AppComponentImpl.inputMethodManagerProvider(appComponent).get());
            BaseFragmentInjector.injectHeaderInterceptor(fragment, (HeaderInterceptor) AppComponentImpl.headerInterceptorProvider(appComponent).get());
            BaseFragmentInjector.injectUserPreferences(fragment, (UserPreferences) AppComponentImpl.userPreferencesProvider(appComponent).get());
            BaseFragmentInjector.injectValidateUtils(fragment, (ValidateUtils) AppComponentImpl.validateUtilsProvider(appComponent).get());
            BaseFragmentInjector.injectFileStorageUtils(fragment, (FileStorageUtils) AppComponentImpl.fileStorageUtilsProvider(appComponent).get());
            MnpSimCardFragmentInjector.injectPresenter(fragment, mnpSimCardPresenter());
            // Both presenters are new for each injection. The first shares the cached
            // SimCardDataHolder, and the second shares the cached TransactionContext.
            MnpSimCardFragmentInjector.injectVerifyPresenter(fragment, mnpSimCardVerifyPresenter());
            return fragment;
        }

        public final MnpSmartCardFragment injectMnpSmartCardFragment(MnpSmartCardFragment fragment) {
            BaseFragmentInjector.injectInputMethodManager(fragment, (InputMethodManager) AppComponentImpl.inputMethodManagerProvider(appComponent).get());
            BaseFragmentInjector.injectHeaderInterceptor(fragment, (HeaderInterceptor) AppComponentImpl.headerInterceptorProvider(appComponent).get());
            BaseFragmentInjector.injectUserPreferences(fragment, (UserPreferences) AppComponentImpl.userPreferencesProvider(appComponent).get());
            BaseFragmentInjector.injectValidateUtils(fragment, (ValidateUtils) AppComponentImpl.validateUtilsProvider(appComponent).get());
            BaseFragmentInjector.injectFileStorageUtils(fragment, (FileStorageUtils) AppComponentImpl.fileStorageUtilsProvider(appComponent).get());
            // This presenter gets the shared SmartCardDataHolder, so its state carries over to the
            // preview card and summary steps only through that holder and the context.
            MnpSmartCardFragmentInjector.injectPresenter(fragment, mnpSmartCardPresenter());
            return fragment;
        }

        public final MnpSummaryFragment injectMnpSummaryFragment(MnpSummaryFragment fragment) {
            BaseFragmentInjector.injectInputMethodManager(fragment, (InputMethodManager) AppComponentImpl.inputMethodManagerProvider(appComponent).get());
            BaseFragmentInjector.injectHeaderInterceptor(fragment, (HeaderInterceptor) AppComponentImpl.headerInterceptorProvider(appComponent).get());
            BaseFragmentInjector.injectUserPreferences(fragment, (UserPreferences) AppComponentImpl.userPreferencesProvider(appComponent).get());
            BaseFragmentInjector.injectValidateUtils(fragment, (ValidateUtils) AppComponentImpl.validateUtilsProvider(appComponent).get());
            BaseFragmentInjector.injectFileStorageUtils(fragment, (FileStorageUtils) AppComponentImpl.fileStorageUtilsProvider(appComponent).get());
            MnpSummaryFragmentInjector.injectMobileRTRService(fragment, (MobileRTRService) AppComponentImpl.mobileRTRServiceProvider(appComponent).get());
            // The portin presenter is built from the cached TransactionContext, so it sees
            // whatever the earlier MNP screens of this subcomponent wrote into that context.
            MnpSummaryFragmentInjector.injectPortinPresenter(fragment, mnpPortinPresenter());
            MnpSummaryFragmentInjector.injectImageCache(fragment, (ImageCache) AppComponentImpl.imageCacheProvider(appComponent).get());
            // This fragment gets a new image presenter, not the one held by the preview camera
            // fragment.
            MnpSummaryFragmentInjector.injectImagePresenter(fragment, mnpImagePresenter());
            return fragment;
        }

        public final MnpVerifyOtpFragment injectMnpVerifyOtpFragment(MnpVerifyOtpFragment fragment) {
            BaseFragmentInjector.injectInputMethodManager(fragment, (InputMethodManager) AppComponentImpl.inputMethodManagerProvider(appComponent).get());
            BaseFragmentInjector.injectHeaderInterceptor(fragment, (HeaderInterceptor) AppComponentImpl.headerInterceptorProvider(appComponent).get());
            BaseFragmentInjector.injectUserPreferences(fragment, (UserPreferences) AppComponentImpl.userPreferencesProvider(appComponent).get());
            BaseFragmentInjector.injectValidateUtils(fragment, (ValidateUtils) AppComponentImpl.validateUtilsProvider(appComponent).get());
            BaseFragmentInjector.injectFileStorageUtils(fragment, (FileStorageUtils) AppComponentImpl.fileStorageUtilsProvider(appComponent).get());
            // The fragment-level input method manager is set by its own get() call, just as it is
            // in the request OTP fragment.
            MnpVerifyOtpFragmentInjector.injectInputMethodManager(fragment, (InputMethodManager) AppComponentImpl.inputMethodManagerProvider(appComponent).get());
            MnpVerifyOtpFragmentInjector.injectPresenter(fragment, mnpVerifyOTPPresenter());
            return fragment;
        }

        /**
         * Each call makes a new presenter, so the preview camera fragment and the summary fragment
         * each hold their own instance. It reads only app-level providers, no state scoped to this
         * subcomponent.
         */
        public final MnpImagePresenter mnpImagePresenter() {
            return new MnpImagePresenter((Connectivity) AppComponentImpl.connectivityProvider(appComponent).get(), (AuthorizeRepository) AppComponentImpl.authorizeRepositoryProvider(appComponent).get(), (ImageCache) AppComponentImpl.imageCacheProvider(appComponent).get());
        }

        public final SessionPresenter sessionPresenter() {
            // A new SessionPresenter is made per call, with no transaction context.
            return new SessionPresenter((SessionStore) AppComponentImpl.sessionStoreProvider(appComponent).get(), (AnalyticService) AppComponentImpl.analyticServiceProvider(appComponent).get(), (AppSchedulers) AppComponentImpl.appSchedulersProvider(appComponent).get());
        }

        public final MnpFormPresenter mnpFormPresenter() {
            // transactionContextProvider is scoped, so each presenter built here gets the same
            // TransactionContext for as long as this subcomponent lives.
            return new MnpFormPresenter((MobileApiService) AppComponentImpl.mobileApiServiceProvider(appComponent).get(), transactionContextProvider.get(), (AppSchedulers) AppComponentImpl.appSchedulersProvider(appComponent).get());
        }

        /**
         * Each inject override fills the given instance in place and drops the returned reference,
         * so callers keep using their own object.
         */
        @Override
        public void inject(MnpVerifyOtpFragment fragment) {
            injectMnpVerifyOtpFragment(fragment);
        }

        /**
         * Each call makes a new presenter. MnpPackageSetFragment and MnpPackageListFragment
         * therefore hold separate presenters, but both share the one cached TransactionContext.
         */
        public final MnpPackageSetPresenter mnpPackageSetPresenter() {
            return new MnpPackageSetPresenter((MobileApiService) AppComponentImpl.mobileApiServiceProvider(appComponent).get(), (AppSchedulers) AppComponentImpl.appSchedulersProvider(appComponent).get(), transactionContextProvider.get());
        }

        @Override
        public void inject(MnpMailingFragment fragment) {
            injectMnpMailingFragment(fragment);
        }

        @Override
        public void inject(MnpFormFragment fragment) {
            injectMnpFormFragment(fragment);
        }

        public final MnpPortinPresenter mnpPortinPresenter() {
            return new MnpPortinPresenter((RemoteService) AppComponentImpl.remoteServiceProvider(appComponent).get(), (Connectivity) AppComponentImpl.connectivityProvider(appComponent).get(), transactionContextProvider.get(), (UploadInteractor) AppComponentImpl.uploadInteractorProvider(appComponent).get());
        }

        public final MnpRequestOtpPresenter mnpRequestOtpPresenter() {
            return new MnpRequestOtpPresenter((MobileApiService) AppComponentImpl.mobileApiServiceProvider(appComponent).get(), (AppSchedulers) AppComponentImpl.appSchedulersProvider(appComponent).get(), transactionContextProvider.get());
        }

        public final MnpScanBarcodePresenter mnpScanBarcodePresenter() {
            return new MnpScanBarcodePresenter((RemoteService) AppComponentImpl.remoteServiceProvider(appComponent).get(), transactionContextProvider.get(), (Connectivity) AppComponentImpl.connectivityProvider(appComponent).get());
        }

        public final MnpSimCardVerifyPresenter mnpSimCardVerifyPresenter() {
            return new MnpSimCardVerifyPresenter((RemoteService) AppComponentImpl.remoteServiceProvider(appComponent).get(), (Connectivity) AppComponentImpl.connectivityProvider(appComponent).get(), transactionContextProvider.get());
        }

        @Override
        public void inject(AddressDialogFragment fragment) {
            injectAddressDialogFragment(fragment);
        }

        public final MnpUploadImagePresenter mnpUploadImagePresenter() {
            return new MnpUploadImagePresenter((RemoteService) AppComponentImpl.remoteServiceProvider(appComponent).get(), (Connectivity) AppComponentImpl.connectivityProvider(appComponent).get(), transactionContextProvider.get(), (UploadInteractor) AppComponentImpl.uploadInteractorProvider(appComponent).get());
        }

        public final MnpPreviewCardPresenter mnpPreviewCardPresenter() {
            return new MnpPreviewCardPresenter((MobileApiService) AppComponentImpl.mobileApiServiceProvider(appComponent).get(), (AppSchedulers) AppComponentImpl.appSchedulersProvider(appComponent).get(), transactionContextProvider.get());
        }

        public final MnpVerifyOTPPresenter mnpVerifyOTPPresenter() {
            return new MnpVerifyOTPPresenter((MobileApiService) AppComponentImpl.mobileApiServiceProvider(appComponent).get(), (AppSchedulers) AppComponentImpl.appSchedulersProvider(appComponent).get(), transactionContextProvider.get());
        }

        @Override
        public void inject(CustomDialogMailingAddress address) {
            injectCustomDialogMailingAddress(address);
        }

        public final AddressDatabasePresenter addressDatabasePresenter() {
            // This needs no transaction context; it is built from app-level providers only.
            return new AddressDatabasePresenter((BriteDatabase) AppComponentImpl.briteDatabaseProvider(appComponent).get(), (DappMRepository) AppComponentImpl.dappMRepositoryProvider(appComponent).get(), (AppSchedulers) AppComponentImpl.appSchedulersProvider(appComponent).get());
        }

        public final QueryAddressPresenter queryAddressPresenter() {
            // Unlike addressDatabasePresenter(), this one also takes connectivity, both API
            // services and the transaction context. Each call still makes a new presenter.
            return new QueryAddressPresenter((BriteDatabase) AppComponentImpl.briteDatabaseProvider(appComponent).get(), (DappMRepository) AppComponentImpl.dappMRepositoryProvider(appComponent).get(), (AppSchedulers) AppComponentImpl.appSchedulersProvider(appComponent).get(),
                    (Connectivity) AppComponentImpl.connectivityProvider(appComponent).get(), (MobileApiService) AppComponentImpl.mobileApiServiceProvider(appComponent).get(), (RemoteService) AppComponentImpl.remoteServiceProvider(appComponent).get(), transactionContextProvider.get());
        }

        public final FaceImageHelper faceImageHelper() {
            return new FaceImageHelper((AuthorizeRepository) AppComponentImpl.authorizeRepositoryProvider(appComponent).get());
        }

        public final FaceVerifier faceVerifier() {
            return new FaceVerifier((ImageRepository) AppComponentImpl.imageRepositoryProvider(appComponent).get(), (Connectivity) AppComponentImpl.connectivityProvider(appComponent).get());
        }

        public final MnpSimCardPresenter mnpSimCardPresenter() {
            // simCardDataHolderProvider caches a single holder, so every MnpSimCardPresenter built
            // by this subcomponent reads and writes the same holder.
            return new MnpSimCardPresenter(simCardDataHolderProvider.get(), (AppSchedulers) AppComponentImpl.appSchedulersProvider(appComponent).get(), (AuthorizeConfig) AppComponentImpl.authorizeConfigProvider(appComponent).get(), (ApplicationConfig) AppComponentImpl.applicationConfigProvider(appComponent).get(), (ApplicationConfigDestinations) AppComponentImpl.applicationConfigDestinationsProvider(appComponent).get());
        }

        @Override
        public void inject(MnpPreviewCardFragment fragment) {
            injectMnpPreviewCardFragment(fragment);
        }

        @Override
        public void inject(MnpCameraFragment fragment) {
            injectMnpCameraFragment(fragment);
        }

        @Override
        public void inject(MnpSimCardFragment fragment) {
            injectMnpSimCardFragment(fragment);
        }

        @Override
        public void inject(MnpPackageSetFragment fragment) {
            injectMnpPackageSetFragment(fragment);
        }

        @Override
        public void inject(MnpPackageListFragment fragment) {
            injectMnpPackageListFragment(fragment);
        }

        @Override
        public void inject(MnpSmartCardFragment fragment) {
            injectMnpSmartCardFragment(fragment);
        }

        @Override
        public void inject(MnpSummaryFragment fragment) {
            injectMnpSummaryFragment(fragment);
        }

        public final CameraPermissionPresenter cameraPermissionPresenter() {
            // The checker comes from the provider scoped to this subcomponent, which is built from
            // the same activityModule and activityProvider.
            return new CameraPermissionPresenter(permissionCheckerProvider.get());
        }

        public final FacePresenter facePresenter() {
            // Each call builds a fresh FaceVerifier and FaceImageHelper for the new presenter;
            // neither of them is cached.
            return new FacePresenter((AuthorizeRepository) AppComponentImpl.authorizeRepositoryProvider(appComponent).get(), faceVerifier(), (UserPreferences) AppComponentImpl.userPreferencesProvider(appComponent).get(), faceImageHelper(), (Connectivity) AppComponentImpl.connectivityProvider(appComponent).get());
        }

        public final MnpSmartCardPresenter mnpSmartCardPresenter() {
            // smartCardDataHolderProvider caches a single holder too, so all presenters built here
            // share one SmartCardDataHolder.
            return new MnpSmartCardPresenter(smartCardDataHolderProvider.get(), (AppSchedulers) AppComponentImpl.appSchedulersProvider(appComponent).get(), (AuthorizeConfig) AppComponentImpl.authorizeConfigProvider(appComponent).get(), (ApplicationConfig) AppComponentImpl.applicationConfigProvider(appComponent).get(), (AuthorizeRepository) AppComponentImpl.authorizeRepositoryProvider(appComponent).get(),
                    (ApplicationConfigDestinations) AppComponentImpl.applicationConfigDestinationsProvider(appComponent).get(), (ImageCache) AppComponentImpl.imageCacheProvider(appComponent).get());
        }

        // Creates the providers scoped to this subcomponent; each caches its first instance.
        public final void initialize(ActivityModule activityModule) {
            // This provider has to be assigned first, because the transaction context and
            // permission checker providers below are built from it.
            activityProvider = ScopedProvider.of(ActivityModuleActivityFactory.create(activityModule));
            jsonObjectProvider = ScopedProvider.of(ActivityModuleJsonObjectFactory.create(activityModule));
            // This factory receives activityProvider itself, so activityProvider has to be
            // assigned on the line above first. If the lines were swapped, the factory would be
            // handed the field's default null. The TransactionContext it makes is cached and
            // shared by every presenter this subcomponent builds.
            transactionContextProvider = ScopedProvider.of(TransactionContextFactory.create(activityProvider, AppComponentImpl.crashlyticsServiceProvider(appComponent), AppComponentImpl.analyticServiceProvider(appComponent), AppComponentImpl.mobileRTRServiceProvider(appComponent), AppComponentImpl.apiClientProvider(appComponent), AppComponentImpl.analyticsTrackerProvider(appComponent), AppComponentImpl.userPreferencesProvider(appComponent)));
            smartCardDataHolderProvider = ScopedProvider.of(SmartCardDataHolderFactory.create());
            simCardDataHolderProvider = ScopedProvider.of(SimCardDataHolderFactory.create());
            // This also needs activityProvider to be set before it. Every
            // cameraPermissionPresenter() call then gets this one cached PermissionChecker.
            permissionCheckerProvider = ScopedProvider.of(ActivityModulePermissionCheckerFactory.create(activityModule, activityProvider));
        }

        public MnpComponent(AppComponentImpl appComponent, ActivityModule activityModule) {
            this.appComponent = appComponent;
            // appComponent has to be assigned before this call, because initialize passes it to
            // every AppComponentImpl provider lookup.
            initialize(activityModule);
        }
    }

    /**
     * This is the subcomponent for the new register flow. It caches the Activity, JSONObject,
     * TransactionContext, RegisterRepository and a separate LoginTransactionContext. Presenters
     * and view models are new on every call.
     */
    public static final class RegisterSubcomponent implements NewRegisterInjector {
        public InstanceProvider<Activity> activityProvider;
        public InstanceProvider<JSONObject> jsonObjectProvider;
        public InstanceProvider<TransactionContext> transactionContextProvider;
        public InstanceProvider<RegisterRepository> registerRepositoryProvider;
        public InstanceProvider<LoginTransactionContext> loginTransactionContextProvider;
        public final RegisterSubcomponent registerSubcomponent = this;
        public final AppComponentImpl appComponent;
        public final RegisterModule registerModule;

        /**
         * Only the base fields are injected; this fragment gets no presenter of its own.
         */
        public final RegisterManySimRFragment injectRegisterManySimRFragment(RegisterManySimRFragment fragment) {
            BaseFragmentInjector.injectInputMethodManager(fragment, (InputMethodManager) AppComponentImpl.inputMethodManagerProvider(appComponent).get());
            BaseFragmentInjector.injectHeaderInterceptor(fragment, (HeaderInterceptor) AppComponentImpl.headerInterceptorProvider(appComponent).get());
            BaseFragmentInjector.injectUserPreferences(fragment, (UserPreferences) AppComponentImpl.userPreferencesProvider(appComponent).get());
            BaseFragmentInjector.injectValidateUtils(fragment, (ValidateUtils) AppComponentImpl.validateUtilsProvider(appComponent).get());
            BaseFragmentInjector.injectFileStorageUtils(fragment, (FileStorageUtils) AppComponentImpl.fileStorageUtilsProvider(appComponent).get());
            return fragment;
        }

        public final RegisterMsisdnSimRFragment injectRegisterMsisdnSimRFragment(RegisterMsisdnSimRFragment fragment) {
            BaseFragmentInjector.injectInputMethodManager(fragment, (InputMethodManager) AppComponentImpl.inputMethodManagerProvider(appComponent).get());
            BaseFragmentInjector.injectHeaderInterceptor(fragment, (HeaderInterceptor) AppComponentImpl.headerInterceptorProvider(appComponent).get());
            BaseFragmentInjector.injectUserPreferences(fragment, (UserPreferences) AppComponentImpl.userPreferencesProvider(appComponent).get());
            BaseFragmentInjector.injectValidateUtils(fragment, (ValidateUtils) AppComponentImpl.validateUtilsProvider(appComponent).get());
            BaseFragmentInjector.injectFileStorageUtils(fragment, (FileStorageUtils) AppComponentImpl.fileStorageUtilsProvider(appComponent).get());
            RegisterMsisdnSimRFragmentInjector.injectInputMethodManager(fragment, (InputMethodManager) AppComponentImpl.inputMethodManagerProvider(appComponent).get());
            RegisterMsisdnSimRFragmentInjector.injectPresenter(fragment, registerMsisdnSimRPresenter());
            return fragment;
        }

        public final RegisterNoSimRFragment injectRegisterNoSimRFragment(RegisterNoSimRFragment fragment) {
            BaseFragmentInjector.injectInputMethodManager(fragment, (InputMethodManager) AppComponentImpl.inputMethodManagerProvider(appComponent).get());
            BaseFragmentInjector.injectHeaderInterceptor(fragment, (HeaderInterceptor) AppComponentImpl.headerInterceptorProvider(appComponent).get());
            BaseFragmentInjector.injectUserPreferences(fragment, (UserPreferences) AppComponentImpl.userPreferencesProvider(appComponent).get());
            BaseFragmentInjector.injectValidateUtils(fragment, (ValidateUtils) AppComponentImpl.validateUtilsProvider(appComponent).get());
            BaseFragmentInjector.injectFileStorageUtils(fragment, (FileStorageUtils) AppComponentImpl.fileStorageUtilsProvider(appComponent).get());
            RegisterNoSimRFragmentInjector.injectInputMethodManager(fragment, (InputMethodManager) AppComponentImpl.inputMethodManagerProvider(appComponent).get());
            RegisterNoSimRFragmentInjector.injectPresenter(fragment, registerNoSimRPresenter());
            return fragment;
        }

        public final RegisterOneSimRFragment injectRegisterOneSimRFragment(RegisterOneSimRFragment fragment) {
            BaseFragmentInjector.injectInputMethodManager(fragment, (InputMethodManager) AppComponentImpl.inputMethodManagerProvider(appComponent).get());
            BaseFragmentInjector.injectHeaderInterceptor(fragment, (HeaderInterceptor) AppComponentImpl.headerInterceptorProvider(appComponent).get());
            BaseFragmentInjector.injectUserPreferences(fragment, (UserPreferences) AppComponentImpl.userPreferencesProvider(appComponent).get());
            BaseFragmentInjector.injectValidateUtils(fragment, (ValidateUtils) AppComponentImpl.validateUtilsProvider(appComponent).get());
            BaseFragmentInjector.injectFileStorageUtils(fragment, (FileStorageUtils) AppComponentImpl.fileStorageUtilsProvider(appComponent).get());
            RegisterOneSimRFragmentInjector.injectInputMethodManager(fragment, (InputMethodManager) AppComponentImpl.inputMethodManagerProvider(appComponent).get());
            // This fragment gets its own AnalyticService field, and its presenter is also given
            // one from the same provider.
            RegisterOneSimRFragmentInjector.injectAnalyticService(fragment, (AnalyticService) AppComponentImpl.analyticServiceProvider(appComponent).get());
            RegisterOneSimRFragmentInjector.injectPresenter(fragment, registerOneSimRPresenter());
            return fragment;
        }

        public final RegisterRtrCodeFormFragment injectRegisterRtrCodeFormFragment(RegisterRtrCodeFormFragment fragment) {
            BaseFragmentInjector.injectInputMethodManager(fragment, (InputMethodManager) AppComponentImpl.inputMethodManagerProvider(appComponent).get());
            BaseFragmentInjector.injectHeaderInterceptor(fragment, (HeaderInterceptor) AppComponentImpl.headerInterceptorProvider(appComponent).get());
            BaseFragmentInjector.injectUserPreferences(fragment, (UserPreferences) AppComponentImpl.userPreferencesProvider(appComponent).get());
            BaseFragmentInjector.injectValidateUtils(fragment, (ValidateUtils) AppComponentImpl.validateUtilsProvider(appComponent).get());
            BaseFragmentInjector.injectFileStorageUtils(fragment, (FileStorageUtils) AppComponentImpl.fileStorageUtilsProvider(appComponent).get());
            RegisterRtrCodeFormFragmentInjector.injectInputMethodManager(fragment, (InputMethodManager) AppComponentImpl.inputMethodManagerProvider(appComponent).get());
            RegisterRtrCodeFormFragmentInjector.injectPresenter(fragment, registerRtrCodeFormPresenter());
            return fragment;
        }

        public final RegisterVerifyMsisdnFragment injectRegisterVerifyMsisdnFragment(RegisterVerifyMsisdnFragment fragment) {
            BaseFragmentInjector.injectInputMethodManager(fragment, (InputMethodManager) AppComponentImpl.inputMethodManagerProvider(appComponent).get());
            BaseFragmentInjector.injectHeaderInterceptor(fragment, (HeaderInterceptor) AppComponentImpl.headerInterceptorProvider(appComponent).get());
            BaseFragmentInjector.injectUserPreferences(fragment, (UserPreferences) AppComponentImpl.userPreferencesProvider(appComponent).get());
            BaseFragmentInjector.injectValidateUtils(fragment, (ValidateUtils) AppComponentImpl.validateUtilsProvider(appComponent).get());
            BaseFragmentInjector.injectFileStorageUtils(fragment, (FileStorageUtils) AppComponentImpl.fileStorageUtilsProvider(appComponent).get());
            RegisterVerifyMsisdnFragmentInjector.injectInputMethodManager(fragment, (InputMethodManager) AppComponentImpl.inputMethodManagerProvider(appComponent).get());
            RegisterVerifyMsisdnFragmentInjector.injectPresenter(fragment, registerVerifyMsisdnPresenter());
            return fragment;
        }

        public final SessionPresenter sessionPresenter() {
            // This is built the same way as in the other subcomponents: a new instance per call,
            // with no subcomponent state.
            return new SessionPresenter((SessionStore) AppComponentImpl.sessionStoreProvider(appComponent).get(), (AnalyticService) AppComponentImpl.analyticServiceProvider(appComponent).get(), (AppSchedulers) AppComponentImpl.appSchedulersProvider(appComponent).get());
        }

        public final LoginMrtrViewModel loginMrtrViewModel() {
            // The repository and the login context both come from scoped providers, so every view
            // model built here shares them.
            return new LoginMrtrViewModel(registerRepositoryProvider.get(), (LoginService) AppComponentImpl.loginServiceProvider(appComponent).get(), (UserPreferences) AppComponentImpl.userPreferencesProvider(appComponent).get(), (Connectivity) AppComponentImpl.connectivityProvider(appComponent).get(),
                    (ApiClient) AppComponentImpl.apiClientProvider(appComponent).get(), loginTransactionContextProvider.get());
        }

        public final NewRegisterPresenter newRegisterPresenter() {
            // This is the only register presenter here that also takes Context and
            // AnalyticsTracker, both fetched from app-level providers on each call.
            return new NewRegisterPresenter((MobileApiService) AppComponentImpl.mobileApiServiceProvider(appComponent).get(), (AppSchedulers) AppComponentImpl.appSchedulersProvider(appComponent).get(), transactionContextProvider.get(), (AnalyticService) AppComponentImpl.analyticServiceProvider(appComponent).get(), (MobileRTRService) AppComponentImpl.mobileRTRServiceProvider(appComponent).get(),
                    (UserPreferences) AppComponentImpl.userPreferencesProvider(appComponent).get(), (AnalyticsTracker) AppComponentImpl.analyticsTrackerProvider(appComponent).get(), (Context) AppComponentImpl.contextProvider(appComponent).get());
        }

        public final RegisterMsisdnSimRPresenter registerMsisdnSimRPresenter() {
            // This takes the register API service provider, not the mobile API service provider
            // used by the RTR code and verify MSISDN presenters. Because of the cast, a provider
            // that yields some other type fails with ClassCastException when this presenter is
            // built, not earlier.
            return new RegisterMsisdnSimRPresenter((MobileApiService) AppComponentImpl.registerApiServiceProvider(appComponent).get(), (AppSchedulers) AppComponentImpl.appSchedulersProvider(appComponent).get(), transactionContextProvider.get(), (AnalyticService) AppComponentImpl.analyticServiceProvider(appComponent).get());
        }

        public final RegisterNoSimRPresenter registerNoSimRPresenter() {
            // This uses the same register API service provider as registerMsisdnSimRPresenter().
            return new RegisterNoSimRPresenter((MobileApiService) AppComponentImpl.registerApiServiceProvider(appComponent).get(), (AppSchedulers) AppComponentImpl.appSchedulersProvider(appComponent).get(), transactionContextProvider.get(), (AnalyticService) AppComponentImpl.analyticServiceProvider(appComponent).get());
        }

        public final RegisterOneSimRPresenter registerOneSimRPresenter() {
            // This uses the same register API service provider as the other two SimR presenters.
            return new RegisterOneSimRPresenter((MobileApiService) AppComponentImpl.registerApiServiceProvider(appComponent).get(), (AppSchedulers) AppComponentImpl.appSchedulersProvider(appComponent).get(), transactionContextProvider.get(), (AnalyticService) AppComponentImpl.analyticServiceProvider(appComponent).get());
        }

        public final RegisterRtrCodeFormPresenter registerRtrCodeFormPresenter() {
            // This uses the mobile API service provider, unlike the three SimR presenters above.
            return new RegisterRtrCodeFormPresenter((MobileApiService) AppComponentImpl.mobileApiServiceProvider(appComponent).get(), (AppSchedulers) AppComponentImpl.appSchedulersProvider(appComponent).get(), transactionContextProvider.get(), (AnalyticService) AppComponentImpl.analyticServiceProvider(appComponent).get());
        }

        public final RegisterVerifyMsisdnPresenter registerVerifyMsisdnPresenter() {
            // Like registerRtrCodeFormPresenter(), this uses the mobile API service provider.
            return new RegisterVerifyMsisdnPresenter((MobileApiService) AppComponentImpl.mobileApiServiceProvider(appComponent).get(), (AppSchedulers) AppComponentImpl.appSchedulersProvider(appComponent).get(), transactionContextProvider.get(), (AnalyticService) AppComponentImpl.analyticServiceProvider(appComponent).get());
        }

        @Override
        public void inject(RegisterManySimRFragment fragment) {
            injectRegisterManySimRFragment(fragment);
        }

        @Override
        public void inject(RegisterVerifyMsisdnFragment fragment) {
            injectRegisterVerifyMsisdnFragment(fragment);
        }

        @Override
        public void inject(RegisterMsisdnSimRFragment fragment) {
            injectRegisterMsisdnSimRFragment(fragment);
        }

        @Override
        public void inject(RegisterOneSimRFragment fragment) {
            injectRegisterOneSimRFragment(fragment);
        }

        public final GetProfileViewModel getProfileViewModel() {
            // This draws on the same scoped repository and login context as loginMrtrViewModel().
            return new GetProfileViewModel(registerRepositoryProvider.get(), (UserPreferences) AppComponentImpl.userPreferencesProvider(appComponent).get(), (AnalyticsTracker) AppComponentImpl.analyticsTrackerProvider(appComponent).get(), (Connectivity) AppComponentImpl.connectivityProvider(appComponent).get(),
                    (ApiClient) AppComponentImpl.apiClientProvider(appComponent).get(), loginTransactionContextProvider.get());
        }

        @Override
        public void inject(RegisterNoSimRFragment fragment) {
            injectRegisterNoSimRFragment(fragment);
        }

        @Override
        public void inject(RegisterRtrCodeFormFragment fragment) {
            injectRegisterRtrCodeFormFragment(fragment);
        }

        // Creates the providers scoped to this subcomponent; each caches its first instance.
        public final void initialize(ActivityModule activityModule) {
            // The order matters here too. transactionContextProvider and
            // loginTransactionContextProvider both read activityProvider, so it has to be set
            // before them.
            activityProvider = ScopedProvider.of(ActivityModuleActivityFactory.create(activityModule));
            jsonObjectProvider = ScopedProvider.of(ActivityModuleJsonObjectFactory.create(activityModule));
            transactionContextProvider = ScopedProvider.of(TransactionContextFactory.create(activityProvider, AppComponentImpl.crashlyticsServiceProvider(appComponent), AppComponentImpl.analyticServiceProvider(appComponent), AppComponentImpl.mobileRTRServiceProvider(appComponent), AppComponentImpl.apiClientProvider(appComponent), AppComponentImpl.analyticsTrackerProvider(appComponent), AppComponentImpl.userPreferencesProvider(appComponent)));
            // There is one RegisterRepository per subcomponent, and loginMrtrViewModel() and
            // getProfileViewModel() both get that same instance.
            registerRepositoryProvider = ScopedProvider.of(RegisterModuleRepositoryFactory.create(registerModule, AppComponentImpl.remoteServiceProvider(appComponent), AppComponentImpl.analyticServiceProvider(appComponent), AppComponentImpl.mobileRTRServiceProvider(appComponent)));
            // This is a second context, kept apart from transactionContextProvider, and it is what
            // the login view models receive. It is built from the same activityProvider, but,
            // unlike the transaction context, not from the mobile RTR service provider.
            loginTransactionContextProvider = ScopedProvider.of(LoginTransactionContextFactory.create(activityProvider, AppComponentImpl.crashlyticsServiceProvider(appComponent), AppComponentImpl.analyticServiceProvider(appComponent), AppComponentImpl.apiClientProvider(appComponent), AppComponentImpl.analyticsTrackerProvider(appComponent), AppComponentImpl.userPreferencesProvider(appComponent)));
        }

        @Override
        public void inject(NewRegisterActivity activity) {
            injectNewRegisterActivity(activity);
        }

        public final NewRegisterActivity injectNewRegisterActivity(NewRegisterActivity activity) {
            // sessionPresenter() makes a new SessionPresenter each time, so every injection of
            // this activity gets its own instance.
            BaseActivityInjector.injectSessionPresenter(activity, sessionPresenter());
            BaseActivityInjector.injectDappMRepository(activity, (DappMRepository) AppComponentImpl.dappMRepositoryProvider(appComponent).get());
            BaseActivityInjector.injectValidateUtils(activity, (ValidateUtils) AppComponentImpl.validateUtilsProvider(appComponent).get());
            // The JSONObject is cached per subcomponent, so injecting more than one activity
            // through one subcomponent hands them the same object.
            BaseActivityInjector.injectJsonObject(activity, jsonObjectProvider.get());
            // The presenter is built with transactionContext, while the two view models below use
            // loginTransactionContext, so their states do not mix.
            NewRegisterActivityInjector.injectPresenter(activity, newRegisterPresenter());
            NewRegisterActivityInjector.injectAnalyticService(activity, (AnalyticService) AppComponentImpl.analyticServiceProvider(appComponent).get());
            // This view model and the one below share one RegisterRepository and one
            // LoginTransactionContext.
            NewRegisterActivityInjector.injectLoginMrtrViewModel(activity, loginMrtrViewModel());
            NewRegisterActivityInjector.injectGetProfileViewModel(activity, getProfileViewModel());
            return activity;
        }

        public RegisterSubcomponent(AppComponentImpl appComponent, ActivityModule activityModule) {
            this.appComponent = appComponent;
            registerModule = new RegisterModule();
            // Both fields above have to be set before initialize runs. The providers look
            // everything up through appComponent, and the register repository factory is created
            // with registerModule, which would otherwise still be null.
            initialize(activityModule);
        }
    }

    /**
     * This is the subcomponent for adding staff. It caches only the Activity, JSONObject and
     * TransactionContext, and builds a new presenter on each call.
     */
    public static final class AddNewStaffComponent implements AddNewStaffInjector {
        public InstanceProvider<Activity> activityProvider;
        public InstanceProvider<JSONObject> jsonObjectProvider;
        public InstanceProvider<TransactionContext> transactionContextProvider;
        public final AddNewStaffComponent addNewStaffComponent = this;
        public final AppComponentImpl appComponent;

        public final SessionPresenter sessionPresenter() {
            // Each call makes a new SessionPresenter from app-level providers; nothing here is
            // scoped to the subcomponent.
            return new SessionPresenter((SessionStore) AppComponentImpl.sessionStoreProvider(appComponent).get(), (AnalyticService) AppComponentImpl.analyticServiceProvider(appComponent).get(), (AppSchedulers) AppComponentImpl.appSchedulersProvider(appComponent).get());
        }

        public final AddNewStaffPresenter addNewStaffPresenter() {
            // Each call makes a new presenter, but all of them share this subcomponent's cached
            // TransactionContext.
            return new AddNewStaffPresenter((MobileApiService) AppComponentImpl.mobileApiServiceProvider(appComponent).get(), (AppSchedulers) AppComponentImpl.appSchedulersProvider(appComponent).get(), transactionContextProvider.get());
        }

        // Creates the providers scoped to this subcomponent; each caches its first instance.
        public final void initialize(ActivityModule activityModule) {
            // activityProvider has to be set before transactionContextProvider, which reads it on
            // the line two below.
            activityProvider = ScopedProvider.of(ActivityModuleActivityFactory.create(activityModule));
            jsonObjectProvider = ScopedProvider.of(ActivityModuleJsonObjectFactory.create(activityModule));
            // There is one TransactionContext per AddNewStaffComponent, and every
            // addNewStaffPresenter() call receives it.
            transactionContextProvider = ScopedProvider.of(TransactionContextFactory.create(activityProvider, AppComponentImpl.crashlyticsServiceProvider(appComponent), AppComponentImpl.analyticServiceProvider(appComponent), AppComponentImpl.mobileRTRServiceProvider(appComponent), AppComponentImpl.apiClientProvider(appComponent), AppComponentImpl.analyticsTrackerProvider(appComponent), AppComponentImpl.userPreferencesProvider(appComponent)));
        }

        @Override
        public void inject(AddNewStaffActivity activity) {
            injectAddNewStaffActivity(activity);
        }
    }
}
