package unnamed;

import android.app.Activity;
import android.view.inputmethod.InputMethodManager;
import com.squareup.sqlbrite.BriteDatabase;

import org.json.JSONObject;
import th.co.fensalia.android.dtacone.presenter.address.QueryAddressPresenter;
import th.co.fensalia.android.dtacone.presenter.bitmap.DeleteBitmapPresenter;
import th.co.fensalia.android.dtacone.presenter.face.FacePresenter;
import th.co.fensalia.android.dtacone.presenter.mnp.MnpSimCardVerifyPresenter;
import th.co.fensalia.android.dtacone.view.activity.epin.EPinActivity;
import th.co.fensalia.android.dtacone.view.activity.mrtr_changesim.MrtrChangeSimActivity;
import th.co.fensalia.android.dtacone.view.fragment.epin.EPinConfirmFragment;
import th.co.fensalia.android.dtacone.view.fragment.epin.EPinPriceListFragment;
import th.co.fensalia.android.dtacone.view.fragment.mrtr_change_sim.MrtrChangeSimPreviewOptionalImageFragment;
import th.co.fensalia.android.dtacone.view.fragment.mrtr_change_sim.camera.MrtrChangeSimIdFormFragment;
import th.co.fensalia.android.dtacone.view.fragment.mrtr_change_sim.payment.MrtrChangeSimAddressRecieptFragment;
import th.co.fensalia.android.dtacone.view.fragment.mrtr_change_sim.payment.address.MrtrChangeSimInputAddressIdCardFragment;
import th.co.fensalia.android.dtacone.view.fragment.mrtr_change_sim.payment.address.MrtrChangeSimInputAddressPassportFragment;
import th.co.fensalia.android.dtacone.view.fragment.mrtr_change_sim.payment.address.MrtrChangeSimInputAddressPersonFragment;
import th.co.fensalia.android.dtacone.view.fragment.mrtr_change_sim.qrCode.ESimChangeSIMInProgressFragment;
import th.co.fensalia.android.dtacone.widget.dialog.address.AddressDialogFragment;
import th.co.fensalia.android.dtacone.widget.dialog.address.MrtrAddressDialogFragment;

/**
 * Holds the sub-components. Each AppComponent accessor result is cast to the parameter type at the
 * call site. That cast is checked only at runtime, so a parent binding of another type fails with
 * ClassCastException when injection runs, not when the code compiles.
 */
public final class DaggerAppComponent {

    /**
     * EPin sub-component. Three bindings are kept per component: the Activity, the JSONObject and
     * ErrorService2. Everything else is fetched from parentComponent on each request. Presenters
     * are built with new on every call, so two fragments injected from one component never share a
     * presenter. They do share the single presenterProvider field that supplies ErrorService2.
     */
    public static final class EPinComponentImpl implements EPinComponent {
        /**
         * The provider fields are not final because initProviders assigns them after the
         * constructor has set parentComponent. They stay null until that call returns.
         */
        public Provider<Activity> activityProvider;
        public Provider<JSONObject> jsonProvider;
        public Provider<ErrorService2> presenterProvider;
        public final EPinComponentImpl self;
        public final AppComponent parentComponent;

        public EPinComponentImpl(AppComponent parentComponent, ActivityHelper activityHelper) {
            this.self = this;
            this.parentComponent = parentComponent;
            // This call comes last because initProviders reads this.parentComponent for every
            // parent binding. Moving it above the assignment would pass null into each
            // AppComponent accessor.
            initProviders(activityHelper);
        }

        public final EPinConfirmPresenter newEPinPresenter() {
            // The constructor order for this class is API, ErrorService2, ThreadService2.
            // BuyDolPricePresenter and SimRListPresenter take the thread service before the error
            // service, so argument lists cannot be copied between these presenters.
            return new EPinConfirmPresenter((DtacOneApi) AppComponent.dtacOneApiProvider(this.parentComponent).get(), this.presenterProvider.get(), (ThreadService2) AppComponent.threadService2Provider(this.parentComponent).get());
        }

        public final void initProviders(ActivityHelper activityHelper) {
            this.activityProvider = ScopedProvider.of(ActivityHelperActivityFactory.create(activityHelper));
            this.jsonProvider = ScopedProvider.of(ActivityHelperJsonFactory.create(activityHelper));
            this.presenterProvider = ScopedProvider.of(ErrorService2Factory.create(this.activityProvider, AppComponent.errorMessageProvider(this.parentComponent), AppComponent.temporaryCacheProvider(this.parentComponent), AppComponent.rtrRepositoryProvider(this.parentComponent), AppComponent.sessionProvider(this.parentComponent), AppComponent.analyticsProvider(this.parentComponent), AppComponent.appConfigProvider(this.parentComponent)));
        }

        public final EPinActivity injectEPinActivity(EPinActivity instance) {
            // The base activity's location tracker slot is filled from newEPinOrderPresenter. That
            // method returns a LocationTracker built from LocalStore, TemporaryCache and
            // ThreadService2.
            BaseActivityInjector.injectLocationTracker(instance, newEPinOrderPresenter());
            BaseActivityInjector.injectLanguageService(instance, (LanguageService) AppComponent.languageServiceProvider(this.parentComponent).get());
            BaseActivityInjector.injectFeatureHandler(instance, (FeatureHandler) AppComponent.featureHandlerProvider(this.parentComponent).get());
            // The JSONObject comes from the ActivityHelper given to this component's constructor,
            // through jsonProvider.
            BaseActivityInjector.injectJson(instance, this.jsonProvider.get());
            EPinActivityInjector.injectTemporaryCache(instance, (TemporaryCache) AppComponent.temporaryCacheProvider(this.parentComponent).get());
            return instance;
        }

        public final EPinConfirmFragment injectEPinConfirmFragment(EPinConfirmFragment instance) {
            BaseFragmentInjector.injectInputMethodManager(instance, (InputMethodManager) AppComponent.inputMethodManagerProvider(this.parentComponent).get());
            BaseFragmentInjector.injectAccountManager(instance, (AccountManager) AppComponent.accountManagerProvider(this.parentComponent).get());
            BaseFragmentInjector.injectAppConfig(instance, (AppConfig2) AppComponent.appConfigProvider(this.parentComponent).get());
            BaseFragmentInjector.injectFeatureHandler(instance, (FeatureHandler) AppComponent.featureHandlerProvider(this.parentComponent).get());
            BaseFragmentInjector.injectCustomTabsOpener(instance, (CustomTabsOpener) AppComponent.customTabsOpenerProvider(this.parentComponent).get());
            // Only the confirm fragment receives an EPinConfirmPresenter. Apart from that, its
            // field set matches EPinPriceListFragment's.
            EPinConfirmFragmentInjector.injectEPinConfirmPresenter(instance, newEPinPresenter());
            EPinConfirmFragmentInjector.injectRtrRepository(instance, (RtrRepository) AppComponent.rtrRepositoryProvider(this.parentComponent).get());
            EPinConfirmFragmentInjector.injectInputMethodManager(instance, (InputMethodManager) AppComponent.inputMethodManagerProvider(this.parentComponent).get());
            // Each create/new call below constructs a separate presenter. Even within this one
            // fragment, every presenter gets its own instance while sharing the component's
            // ErrorService2.
            EPinConfirmFragmentInjector.injectBalancePresenter(instance, createBalancePresenter());
            EPinConfirmFragmentInjector.injectSimRListPresenter(instance, newEPinRecordPresenter());
            EPinConfirmFragmentInjector.injectBuyDolPricePresenter(instance, createBuyDolPricePresenter());
            EPinConfirmFragmentInjector.injectBuyDolTermsPresenter(instance, createBuyDolTermsPresenter());
            EPinConfirmFragmentInjector.injectBuyDolAcceptConsentPresenter(instance, createBuyDolAcceptConsentPresenter());
            return instance;
        }

        /**
         * Same injections as the confirm fragment, minus the EPinConfirmPresenter.
         */
        public final EPinPriceListFragment injectEPinPriceListFragment(EPinPriceListFragment instance) {
            BaseFragmentInjector.injectInputMethodManager(instance, (InputMethodManager) AppComponent.inputMethodManagerProvider(this.parentComponent).get());
            BaseFragmentInjector.injectAccountManager(instance, (AccountManager) AppComponent.accountManagerProvider(this.parentComponent).get());
            BaseFragmentInjector.injectAppConfig(instance, (AppConfig2) AppComponent.appConfigProvider(this.parentComponent).get());
            BaseFragmentInjector.injectFeatureHandler(instance, (FeatureHandler) AppComponent.featureHandlerProvider(this.parentComponent).get());
            BaseFragmentInjector.injectCustomTabsOpener(instance, (CustomTabsOpener) AppComponent.customTabsOpenerProvider(this.parentComponent).get());
            EPinPriceListFragmentInjector.injectRtrRepository(instance, (RtrRepository) AppComponent.rtrRepositoryProvider(this.parentComponent).get());
            // A second get() for the subclass's own InputMethodManager field, as in the confirm
            // fragment.
            EPinPriceListFragmentInjector.injectInputMethodManager(instance, (InputMethodManager) AppComponent.inputMethodManagerProvider(this.parentComponent).get());
            EPinPriceListFragmentInjector.injectBalancePresenter(instance, createBalancePresenter());
            EPinPriceListFragmentInjector.injectSimRListPresenter(instance, newEPinRecordPresenter());
            EPinPriceListFragmentInjector.injectBuyDolPricePresenter(instance, createBuyDolPricePresenter());
            EPinPriceListFragmentInjector.injectBuyDolTermsPresenter(instance, createBuyDolTermsPresenter());
            EPinPriceListFragmentInjector.injectBuyDolAcceptConsentPresenter(instance, createBuyDolAcceptConsentPresenter());
            return instance;
        }

        /**
         * Returns a LocationTracker. The construction is identical to newChangeSimPaymentPresenter
         * in the change-SIM component.
         */
        public final LocationTracker newEPinOrderPresenter() {
            return new LocationTracker((LocalStore) AppComponent.localStoreProvider(this.parentComponent).get(), (TemporaryCache) AppComponent.temporaryCacheProvider(this.parentComponent).get(), (ThreadService2) AppComponent.threadService2Provider(this.parentComponent).get());
        }

        /**
         * Returns a SimRListPresenter. The argument order is API, ThreadService2, ErrorService2.
         */
        public final SimRListPresenter newEPinRecordPresenter() {
            return new SimRListPresenter((DtacOneApi) AppComponent.dtacOneApiProvider(this.parentComponent).get(), (ThreadService2) AppComponent.threadService2Provider(this.parentComponent).get(), this.presenterProvider.get());
        }

        /**
         * The inject overrides delegate to the matching injectX method and drop its return value.
         * Fields are set on the object passed in, and that same object is what injectX returns.
         */
        @Override
        public void inject(EPinPriceListFragment instance) {
            injectEPinPriceListFragment(instance);
        }

        @Override
        public void inject(EPinConfirmFragment instance) {
            injectEPinConfirmFragment(instance);
        }

        @Override
        public void inject(EPinActivity instance) {
            injectEPinActivity(instance);
        }

        public final BalancePresenter createBalancePresenter() {
            // The argument order is API, ErrorService2, ThreadService2, the same as
            // EPinConfirmPresenter.
            return new BalancePresenter((DtacOneApi) AppComponent.dtacOneApiProvider(this.parentComponent).get(), this.presenterProvider.get(), (ThreadService2) AppComponent.threadService2Provider(this.parentComponent).get());
        }

        /**
         * The consent and terms presenters take alternateDtacOneApiProvider and ThreadService. The
         * price and balance presenters take dtacOneApiProvider and ThreadService2. Keep this
         * pairing when adding or editing a BuyDol presenter.
         */
        public final BuyDolAcceptConsentPresenter createBuyDolAcceptConsentPresenter() {
            // The argument order is API, ThreadService, ErrorService2, PackageRepository,
            // RtrRepository.
            return new BuyDolAcceptConsentPresenter((DtacOneApi) AppComponent.alternateDtacOneApiProvider(this.parentComponent).get(), (ThreadService) AppComponent.threadServiceProvider(this.parentComponent).get(), this.presenterProvider.get(), (PackageRepository) AppComponent.packageRepositoryProvider(this.parentComponent).get(), (RtrRepository) AppComponent.rtrRepositoryProvider(this.parentComponent).get());
        }

        public final BuyDolTermsPresenter createBuyDolTermsPresenter() {
            // The argument order is API, ThreadService, ErrorService2, RtrRepository, with no
            // PackageRepository, unlike the consent presenter.
            return new BuyDolTermsPresenter((DtacOneApi) AppComponent.alternateDtacOneApiProvider(this.parentComponent).get(), (ThreadService) AppComponent.threadServiceProvider(this.parentComponent).get(), this.presenterProvider.get(), (RtrRepository) AppComponent.rtrRepositoryProvider(this.parentComponent).get());
        }

        public final BuyDolPricePresenter createBuyDolPricePresenter() {
            // The argument order is API, ThreadService2, ErrorService2.
            return new BuyDolPricePresenter((DtacOneApi) AppComponent.dtacOneApiProvider(this.parentComponent).get(), (ThreadService2) AppComponent.threadService2Provider(this.parentComponent).get(), this.presenterProvider.get());
        }
    }

    /**
     * Change-SIM sub-component. It has seven provider fields filled by initProviders, and it pulls
     * every other dependency from parentComponent per call. Each newX/createX method constructs a
     * fresh object, so separate injection targets never share presenters or view-model factories.
     */
    public static final class ChangeSimComponentImpl implements ChangeSimComponent {
        /**
         * Same rule as the EPin fields: these are null until initProviders finishes.
         */
        public Provider<Activity> activityProvider;
        public Provider<ErrorService> dataProvider;
        public Provider<ActivityGateway> gatewayProvider;
        public Provider<JSONObject> jsonProvider;
        public Provider<CardDataMapper> mapperProvider;
        public Provider<ErrorService2> presenterProvider;
        /**
         * stateProvider wraps a single CardReaderStateFactory. Every CardReaderPresenter built by
         * newPaymentPresenter reads this same provider field.
         */
        public Provider<CardReaderState> stateProvider;
        public final ChangeSimComponentImpl self;
        public final AppComponent parentComponent;

        public ChangeSimComponentImpl(AppComponent parentComponent, ActivityHelper activityHelper) {
            this.self = this;
            this.parentComponent = parentComponent;
            initProviders(activityHelper);
        }

        public final ImageTransferPresenter newTransferPresenter() {
            return new ImageTransferPresenter((ThreadService) AppComponent.threadServiceProvider(this.parentComponent).get(), (BitmapUtil) AppComponent.bitmapUtilProvider(this.parentComponent).get(), (IdCardWatermarker) AppComponent.idCardWatermarkerProvider(this.parentComponent).get());
        }

        public final DeleteBitmapPresenter newDeleteBitmapPresenter() {
            return new DeleteBitmapPresenter((ThreadService2) AppComponent.threadService2Provider(this.parentComponent).get(), (DatabaseFiles) AppComponent.databaseFilesProvider(this.parentComponent).get());
        }

        /**
         * Returns a VerifyReasonFactory backed by RetailerApi, ThreadService and ErrorService2.
         */
        public final VerifyReasonFactory newSimPresenter() {
            return new VerifyReasonFactory((RetailerApi) AppComponent.retailerApiProvider(this.parentComponent).get(), (ThreadService) AppComponent.threadServiceProvider(this.parentComponent).get(), this.presenterProvider.get());
        }

        /**
         * Same three dependencies as newSimPresenter, in the same order.
         */
        public final AddressQueryPresenter newAddressQueryPresenter() {
            return new AddressQueryPresenter((RetailerApi) AppComponent.retailerApiProvider(this.parentComponent).get(), (ThreadService) AppComponent.threadServiceProvider(this.parentComponent).get(), this.presenterProvider.get());
        }

        public final FacePresenter newFacePresenter() {
            // Each call builds its own RxFaceDetection and FaceFeaturePresenter. Java evaluates
            // arguments left to right, so the tracking object is constructed before the feature
            // presenter.
            return new FacePresenter((BitmapUtil) AppComponent.bitmapUtilProvider(this.parentComponent).get(), newFaceTrackingPresenter(), (AppConfig2) AppComponent.appConfigProvider(this.parentComponent).get(), newFaceFeaturePresenter(), (ThreadService) AppComponent.threadServiceProvider(this.parentComponent).get());
        }

        public final SimOrderPresenter newSimOrderSubmitPresenter() {
            // The argument order is RetailerApi, ThreadService, ErrorService2,
            // RegistrationSettings, MobileConfigStore, OrderRepository.
            return new SimOrderPresenter((RetailerApi) AppComponent.retailerApiProvider(this.parentComponent).get(), (ThreadService) AppComponent.threadServiceProvider(this.parentComponent).get(), this.presenterProvider.get(), (RegistrationSettings) AppComponent.registrationSettingsProvider(this.parentComponent).get(), (MobileConfigStore) AppComponent.mobileConfigStoreProvider(this.parentComponent).get(),
                    (OrderRepository) AppComponent.orderRepositoryProvider(this.parentComponent).get());
        }

        /**
         * Returns MrtrChangeSimViewModelFactory, which most change-SIM fragments receive as their
         * view-model factory. Its error handler is the ErrorService from dataProvider, not
         * ErrorService2.
         */
        public final MrtrChangeSimViewModelFactory newSimOrderPresenter() {
            return new MrtrChangeSimViewModelFactory((MrtrChangeSimManager) AppComponent.mrtrChangeSimManagerProvider(this.parentComponent).get(), (MobileConfigStore) AppComponent.mobileConfigStoreProvider(this.parentComponent).get(), (ThreadService) AppComponent.threadServiceProvider(this.parentComponent).get(), this.dataProvider.get());
        }

        public final QueryAddressPresenter newQueryAddressPresenter() {
            // Takes both thread services and both APIs. The order is database, language service,
            // ThreadService2, ThreadService, DtacOneApi, RetailerApi, ErrorService2.
            return new QueryAddressPresenter((BriteDatabase) AppComponent.briteDatabaseProvider(this.parentComponent).get(), (LanguageService) AppComponent.languageServiceProvider(this.parentComponent).get(), (ThreadService2) AppComponent.threadService2Provider(this.parentComponent).get(), (ThreadService) AppComponent.threadServiceProvider(this.parentComponent).get(), (DtacOneApi) AppComponent.dtacOneApiProvider(this.parentComponent).get(), (RetailerApi) AppComponent.retailerApiProvider(this.parentComponent).get(), this.presenterProvider.get());
        }

        public final MrtrChangeSimValidateViewModelFactory newValidateViewModelFactory() {
            // Also takes ErrorService from dataProvider. The argument order is manager,
            // MobileConfigStore, ThreadService, RegistrationSettings, Compressor, BitmapUtil,
            // DatabaseFiles, ErrorService.
            return new MrtrChangeSimValidateViewModelFactory((MrtrChangeSimManager) AppComponent.mrtrChangeSimManagerProvider(this.parentComponent).get(), (MobileConfigStore) AppComponent.mobileConfigStoreProvider(this.parentComponent).get(), (ThreadService) AppComponent.threadServiceProvider(this.parentComponent).get(), (RegistrationSettings) AppComponent.registrationSettingsProvider(this.parentComponent).get(), (Compressor) AppComponent.compressorProvider(this.parentComponent).get(), (BitmapUtil) AppComponent.bitmapUtilProvider(this.parentComponent).get(), (DatabaseFiles) AppComponent.databaseFilesProvider(this.parentComponent).get(), this.dataProvider.get());
        }

        public final FaceDetectionViewModelFactory newQrPresenter() {
            // This creates a second RxFaceDetection, independent of the one inside any
            // FacePresenter. The activity's face-detection factory and the camera fragments'
            // FacePresenters therefore hold separate detection instances.
            return new FaceDetectionViewModelFactory(newFaceTrackingPresenter(), (AppConfig2) AppComponent.appConfigProvider(this.parentComponent).get(), (ThreadService) AppComponent.threadServiceProvider(this.parentComponent).get());
        }

        public final TakePhotoPresenter newPhotoPresenter() {
            return new TakePhotoPresenter((ThreadService2) AppComponent.threadService2Provider(this.parentComponent).get(), (BitmapUtil) AppComponent.bitmapUtilProvider(this.parentComponent).get());
        }

        public final LocationTracker newChangeSimPaymentPresenter() {
            // Identical to the EPin component's LocationTracker construction. Each call yields a
            // new tracker.
            return new LocationTracker((LocalStore) AppComponent.localStoreProvider(this.parentComponent).get(), (TemporaryCache) AppComponent.temporaryCacheProvider(this.parentComponent).get(), (ThreadService2) AppComponent.threadService2Provider(this.parentComponent).get());
        }

        public final MnpSimCardVerifyPresenter newMnpSimCardVerifyPresenter() {
            return new MnpSimCardVerifyPresenter((RetailerApi) AppComponent.retailerApiProvider(this.parentComponent).get(), (ThreadService) AppComponent.threadServiceProvider(this.parentComponent).get(), this.presenterProvider.get());
        }

        public final CardReaderPresenter newPaymentPresenter() {
            // stateProvider.get() here is the only read of the CardReaderState binding in this
            // component.
            return new CardReaderPresenter(this.stateProvider.get(), (ThreadService2) AppComponent.threadService2Provider(this.parentComponent).get(), (CardReaderService) AppComponent.cardReaderServiceProvider(this.parentComponent).get(), (EventBus) AppComponent.eventBusProvider(this.parentComponent).get(), (BitmapUtil) AppComponent.bitmapUtilProvider(this.parentComponent).get(), (BluetoothService) AppComponent.bluetoothServiceProvider(this.parentComponent).get(), (IdCardWatermarker) AppComponent.idCardWatermarkerProvider(this.parentComponent).get());
        }

        public final AddressRepository newAddressQueryModel() {
            // AddressRepository shares the database, language service and ThreadService2 with
            // QueryAddressPresenter, but takes no API or error service.
            return new AddressRepository((BriteDatabase) AppComponent.briteDatabaseProvider(this.parentComponent).get(), (LanguageService) AppComponent.languageServiceProvider(this.parentComponent).get(), (ThreadService2) AppComponent.threadService2Provider(this.parentComponent).get());
        }

        public final FaceFeaturePresenter newFaceFeaturePresenter() {
            return new FaceFeaturePresenter((BitmapUtil) AppComponent.bitmapUtilProvider(this.parentComponent).get());
        }

        public final RxFaceDetection newFaceTrackingPresenter() {
            return new RxFaceDetection((FaceDetectionChecker) AppComponent.faceDetectionCheckerProvider(this.parentComponent).get(), (ThreadService) AppComponent.threadServiceProvider(this.parentComponent).get());
        }

        public final ImagePreviewPresenter newAddressDataPresenter() {
            // Returns an ImagePreviewPresenter. Its dependencies match ImageTransferPresenter's:
            // ThreadService, BitmapUtil, IdCardWatermarker.
            return new ImagePreviewPresenter((ThreadService) AppComponent.threadServiceProvider(this.parentComponent).get(), (BitmapUtil) AppComponent.bitmapUtilProvider(this.parentComponent).get(), (IdCardWatermarker) AppComponent.idCardWatermarkerProvider(this.parentComponent).get());
        }

        public final void initProviders(ActivityHelper activityHelper) {
            this.activityProvider = ScopedProvider.of(ActivityHelperActivityFactory.create(activityHelper));
            // The JSON factory depends only on the helper, so its position relative to the other
            // lines does not matter.
            this.jsonProvider = ScopedProvider.of(ActivityHelperJsonFactory.create(activityHelper));
            this.presenterProvider = ScopedProvider.of(ErrorService2Factory.create(this.activityProvider, AppComponent.errorMessageProvider(this.parentComponent), AppComponent.temporaryCacheProvider(this.parentComponent), AppComponent.rtrRepositoryProvider(this.parentComponent), AppComponent.sessionProvider(this.parentComponent), AppComponent.analyticsProvider(this.parentComponent), AppComponent.appConfigProvider(this.parentComponent)));
            // ErrorService is built from the same Activity provider and parent bindings as
            // ErrorService2 on the line above, minus the RtrRepository. Only the two view-model
            // factories read dataProvider. Every other presenter in this component takes
            // ErrorService2 from presenterProvider.
            this.dataProvider = ScopedProvider.of(ErrorServiceFactory.create(this.activityProvider, AppComponent.errorMessageProvider(this.parentComponent), AppComponent.temporaryCacheProvider(this.parentComponent), AppComponent.sessionProvider(this.parentComponent), AppComponent.analyticsProvider(this.parentComponent), AppComponent.appConfigProvider(this.parentComponent)));
            this.gatewayProvider = ScopedProvider.of(ActivityHelperGatewayFactory.create(activityHelper, this.activityProvider));
            // CardReaderState and CardDataMapper factories take no arguments, so these two lines
            // can sit anywhere in this method.
            this.stateProvider = ScopedProvider.of(CardReaderStateFactory.create());
            this.mapperProvider = ScopedProvider.of(CardDataMapperFactory.create());
        }

        /**
         * Only the five base fragment fields are set. This fragment receives no presenter of its
         * own.
         */
        public final ESimChangeSIMInProgressFragment injectESimProgress(ESimChangeSIMInProgressFragment instance) {
            BaseFragmentInjector.injectInputMethodManager(instance, (InputMethodManager) AppComponent.inputMethodManagerProvider(this.parentComponent).get());
            BaseFragmentInjector.injectAccountManager(instance, (AccountManager) AppComponent.accountManagerProvider(this.parentComponent).get());
            BaseFragmentInjector.injectAppConfig(instance, (AppConfig2) AppComponent.appConfigProvider(this.parentComponent).get());
            BaseFragmentInjector.injectFeatureHandler(instance, (FeatureHandler) AppComponent.featureHandlerProvider(this.parentComponent).get());
            BaseFragmentInjector.injectCustomTabsOpener(instance, (CustomTabsOpener) AppComponent.customTabsOpenerProvider(this.parentComponent).get());
            return instance;
        }

        public final MrtrChangeSimInputAddressIdCardFragment injectInputAddressIdCard(MrtrChangeSimInputAddressIdCardFragment instance) {
            BaseFragmentInjector.injectInputMethodManager(instance, (InputMethodManager) AppComponent.inputMethodManagerProvider(this.parentComponent).get());
            BaseFragmentInjector.injectAccountManager(instance, (AccountManager) AppComponent.accountManagerProvider(this.parentComponent).get());
            BaseFragmentInjector.injectAppConfig(instance, (AppConfig2) AppComponent.appConfigProvider(this.parentComponent).get());
            BaseFragmentInjector.injectFeatureHandler(instance, (FeatureHandler) AppComponent.featureHandlerProvider(this.parentComponent).get());
            BaseFragmentInjector.injectCustomTabsOpener(instance, (CustomTabsOpener) AppComponent.customTabsOpenerProvider(this.parentComponent).get());
            // Each address input fragment gets its own QueryAddressPresenter, so query state is
            // not shared between the ID card, passport and person screens.
            MrtrChangeSimInputAddressIdCardFragmentInjector.injectQueryAddressPresenter(instance, newQueryAddressPresenter());
            return instance;
        }

        public final MrtrChangeSimInputAddressPassportFragment injectInputAddressPassport(MrtrChangeSimInputAddressPassportFragment instance) {
            BaseFragmentInjector.injectInputMethodManager(instance, (InputMethodManager) AppComponent.inputMethodManagerProvider(this.parentComponent).get());
            BaseFragmentInjector.injectAccountManager(instance, (AccountManager) AppComponent.accountManagerProvider(this.parentComponent).get());
            BaseFragmentInjector.injectAppConfig(instance, (AppConfig2) AppComponent.appConfigProvider(this.parentComponent).get());
            BaseFragmentInjector.injectFeatureHandler(instance, (FeatureHandler) AppComponent.featureHandlerProvider(this.parentComponent).get());
            BaseFragmentInjector.injectCustomTabsOpener(instance, (CustomTabsOpener) AppComponent.customTabsOpenerProvider(this.parentComponent).get());
            MrtrChangeSimInputAddressPassportFragmentInjector.injectQueryAddressPresenter(instance, newQueryAddressPresenter());
            return instance;
        }

        public final MrtrChangeSimInputAddressPersonFragment injectInputAddressPerson(MrtrChangeSimInputAddressPersonFragment instance) {
            BaseFragmentInjector.injectInputMethodManager(instance, (InputMethodManager) AppComponent.inputMethodManagerProvider(this.parentComponent).get());
            BaseFragmentInjector.injectAccountManager(instance, (AccountManager) AppComponent.accountManagerProvider(this.parentComponent).get());
            BaseFragmentInjector.injectAppConfig(instance, (AppConfig2) AppComponent.appConfigProvider(this.parentComponent).get());
            BaseFragmentInjector.injectFeatureHandler(instance, (FeatureHandler) AppComponent.featureHandlerProvider(this.parentComponent).get());
            BaseFragmentInjector.injectCustomTabsOpener(instance, (CustomTabsOpener) AppComponent.customTabsOpenerProvider(this.parentComponent).get());
            MrtrChangeSimInputAddressPersonFragmentInjector.injectQueryAddressPresenter(instance, newQueryAddressPresenter());
            return instance;
        }

        public final MrtrChangeSimAddressRecieptFragment injectAddressReceipt(MrtrChangeSimAddressRecieptFragment instance) {
            BaseFragmentInjector.injectInputMethodManager(instance, (InputMethodManager) AppComponent.inputMethodManagerProvider(this.parentComponent).get());
            BaseFragmentInjector.injectAccountManager(instance, (AccountManager) AppComponent.accountManagerProvider(this.parentComponent).get());
            BaseFragmentInjector.injectAppConfig(instance, (AppConfig2) AppComponent.appConfigProvider(this.parentComponent).get());
            BaseFragmentInjector.injectFeatureHandler(instance, (FeatureHandler) AppComponent.featureHandlerProvider(this.parentComponent).get());
            BaseFragmentInjector.injectCustomTabsOpener(instance, (CustomTabsOpener) AppComponent.customTabsOpenerProvider(this.parentComponent).get());
            MrtrChangeSimAddressRecieptFragmentInjector.injectQueryAddressPresenter(instance, newQueryAddressPresenter());
            // The receipt fragment also takes the card reader service straight from the parent,
            // not through a presenter.
            MrtrChangeSimAddressRecieptFragmentInjector.injectCustomerDataPresenter(instance, newCustomerDataPresenter());
            MrtrChangeSimAddressRecieptFragmentInjector.injectCardReaderService(instance, (CardReaderService) AppComponent.cardReaderServiceProvider(this.parentComponent).get());
            return instance;
        }

        public final IdCardCameraFragment injectIdCardCameraFragment(IdCardCameraFragment instance) {
            BaseFragmentInjector.injectInputMethodManager(instance, (InputMethodManager) AppComponent.inputMethodManagerProvider(this.parentComponent).get());
            BaseFragmentInjector.injectAccountManager(instance, (AccountManager) AppComponent.accountManagerProvider(this.parentComponent).get());
            BaseFragmentInjector.injectAppConfig(instance, (AppConfig2) AppComponent.appConfigProvider(this.parentComponent).get());
            BaseFragmentInjector.injectFeatureHandler(instance, (FeatureHandler) AppComponent.featureHandlerProvider(this.parentComponent).get());
            BaseFragmentInjector.injectCustomTabsOpener(instance, (CustomTabsOpener) AppComponent.customTabsOpenerProvider(this.parentComponent).get());
            IdCardCameraFragmentInjector.injectCameraPermissionPresenter(instance, createCameraPermissionPresenter());
            // The ID card camera and CustomerCameraFragment2 each build a fresh FacePresenter, and
            // with it a fresh RxFaceDetection and FaceFeaturePresenter.
            IdCardCameraFragmentInjector.injectFacePresenter(instance, newFacePresenter());
            IdCardCameraFragmentInjector.injectPhotoUploadPresenter(instance, newPhotoUploadPresenter());
            return instance;
        }

        public final PreviewIdCardCameraFragment injectPreviewIdCardCameraFragment(PreviewIdCardCameraFragment instance) {
            BaseFragmentInjector.injectInputMethodManager(instance, (InputMethodManager) AppComponent.inputMethodManagerProvider(this.parentComponent).get());
            BaseFragmentInjector.injectAccountManager(instance, (AccountManager) AppComponent.accountManagerProvider(this.parentComponent).get());
            BaseFragmentInjector.injectAppConfig(instance, (AppConfig2) AppComponent.appConfigProvider(this.parentComponent).get());
            BaseFragmentInjector.injectFeatureHandler(instance, (FeatureHandler) AppComponent.featureHandlerProvider(this.parentComponent).get());
            BaseFragmentInjector.injectCustomTabsOpener(instance, (CustomTabsOpener) AppComponent.customTabsOpenerProvider(this.parentComponent).get());
            PreviewIdCardCameraFragmentInjector.injectImageTransferPresenter(instance, newTransferPresenter());
            // The preview fragment gets a transfer presenter and a delete-bitmap presenter. The
            // latter uses ThreadService2 and DatabaseFiles.
            PreviewIdCardCameraFragmentInjector.injectDeleteBitmapPresenter(instance, newDeleteBitmapPresenter());
            return instance;
        }

        public final CustomerCameraFragment2 injectCustomerCameraFragment2(CustomerCameraFragment2 instance) {
            BaseFragmentInjector.injectInputMethodManager(instance, (InputMethodManager) AppComponent.inputMethodManagerProvider(this.parentComponent).get());
            BaseFragmentInjector.injectAccountManager(instance, (AccountManager) AppComponent.accountManagerProvider(this.parentComponent).get());
            BaseFragmentInjector.injectAppConfig(instance, (AppConfig2) AppComponent.appConfigProvider(this.parentComponent).get());
            BaseFragmentInjector.injectFeatureHandler(instance, (FeatureHandler) AppComponent.featureHandlerProvider(this.parentComponent).get());
            BaseFragmentInjector.injectCustomTabsOpener(instance, (CustomTabsOpener) AppComponent.customTabsOpenerProvider(this.parentComponent).get());
            CustomerCameraFragment2Injector.injectCameraPermissionPresenter(instance, createCameraPermissionPresenter());
            CustomerCameraFragment2Injector.injectFacePresenter(instance, newFacePresenter());
            CustomerCameraFragment2Injector.injectPhotoUploadPresenter(instance, newPhotoUploadPresenter());
            return instance;
        }

        public final CustomerPreviewFragment injectCustomerPreviewFragment(CustomerPreviewFragment instance) {
            BaseFragmentInjector.injectInputMethodManager(instance, (InputMethodManager) AppComponent.inputMethodManagerProvider(this.parentComponent).get());
            BaseFragmentInjector.injectAccountManager(instance, (AccountManager) AppComponent.accountManagerProvider(this.parentComponent).get());
            BaseFragmentInjector.injectAppConfig(instance, (AppConfig2) AppComponent.appConfigProvider(this.parentComponent).get());
            BaseFragmentInjector.injectFeatureHandler(instance, (FeatureHandler) AppComponent.featureHandlerProvider(this.parentComponent).get());
            BaseFragmentInjector.injectCustomTabsOpener(instance, (CustomTabsOpener) AppComponent.customTabsOpenerProvider(this.parentComponent).get());
            CustomerPreviewFragmentInjector.injectImageTransferPresenter(instance, newTransferPresenter());
            return instance;
        }

        public final MrtrChangeSimIdFormFragment injectIdForm(MrtrChangeSimIdFormFragment instance) {
            BaseFragmentInjector.injectInputMethodManager(instance, (InputMethodManager) AppComponent.inputMethodManagerProvider(this.parentComponent).get());
            BaseFragmentInjector.injectAccountManager(instance, (AccountManager) AppComponent.accountManagerProvider(this.parentComponent).get());
            BaseFragmentInjector.injectAppConfig(instance, (AppConfig2) AppComponent.appConfigProvider(this.parentComponent).get());
            BaseFragmentInjector.injectFeatureHandler(instance, (FeatureHandler) AppComponent.featureHandlerProvider(this.parentComponent).get());
            BaseFragmentInjector.injectCustomTabsOpener(instance, (CustomTabsOpener) AppComponent.customTabsOpenerProvider(this.parentComponent).get());
            MrtrChangeSimIdFormFragmentInjector.injectCustomerDataPresenter(instance, newCustomerDataPresenter());
            MrtrChangeSimIdFormFragmentInjector.injectCardReaderService(instance, (CardReaderService) AppComponent.cardReaderServiceProvider(this.parentComponent).get());
            MrtrChangeSimIdFormFragmentInjector.injectVerifyReasonFactory(instance, newSimPresenter());
            // The ID form, phone, payment, smart-card and prompt fragments each get their own
            // MrtrChangeSimViewModelFactory. Between screens they share only what that factory
            // draws from the parent, plus the ErrorService binding from dataProvider.
            MrtrChangeSimIdFormFragmentInjector.injectChangeSimViewModelFactory(instance, newSimOrderPresenter());
            return instance;
        }

        public final ChangeSimReviewFragment injectChangeSimReviewFragment(ChangeSimReviewFragment instance) {
            BaseFragmentInjector.injectInputMethodManager(instance, (InputMethodManager) AppComponent.inputMethodManagerProvider(this.parentComponent).get());
            BaseFragmentInjector.injectAccountManager(instance, (AccountManager) AppComponent.accountManagerProvider(this.parentComponent).get());
            BaseFragmentInjector.injectAppConfig(instance, (AppConfig2) AppComponent.appConfigProvider(this.parentComponent).get());
            BaseFragmentInjector.injectFeatureHandler(instance, (FeatureHandler) AppComponent.featureHandlerProvider(this.parentComponent).get());
            BaseFragmentInjector.injectCustomTabsOpener(instance, (CustomTabsOpener) AppComponent.customTabsOpenerProvider(this.parentComponent).get());
            // The review, signature and QR-code fragments and the activity each build a separate
            // MrtrChangeSimValidateViewModelFactory.
            ChangeSimReviewFragmentInjector.injectValidateViewModelFactory(instance, newValidateViewModelFactory());
            return instance;
        }

        public final SignatureFragment injectSignatureFragment(SignatureFragment instance) {
            BaseFragmentInjector.injectInputMethodManager(instance, (InputMethodManager) AppComponent.inputMethodManagerProvider(this.parentComponent).get());
            BaseFragmentInjector.injectAccountManager(instance, (AccountManager) AppComponent.accountManagerProvider(this.parentComponent).get());
            BaseFragmentInjector.injectAppConfig(instance, (AppConfig2) AppComponent.appConfigProvider(this.parentComponent).get());
            BaseFragmentInjector.injectFeatureHandler(instance, (FeatureHandler) AppComponent.featureHandlerProvider(this.parentComponent).get());
            BaseFragmentInjector.injectCustomTabsOpener(instance, (CustomTabsOpener) AppComponent.customTabsOpenerProvider(this.parentComponent).get());
            SignatureFragmentInjector.injectTaxPresenter(instance, newTaxPresenter());
            SignatureFragmentInjector.injectImagePreviewPresenter(instance, newAddressDataPresenter());
            SignatureFragmentInjector.injectDatabaseFiles(instance, (DatabaseFiles) AppComponent.databaseFilesProvider(this.parentComponent).get());
            // The signature fragment gets both a validate factory and an AddressQueryPresenter,
            // alongside the DatabaseFiles instance from the parent.
            SignatureFragmentInjector.injectValidateViewModelFactory(instance, newValidateViewModelFactory());
            SignatureFragmentInjector.injectAddressQueryPresenter(instance, newAddressQueryPresenter());
            return instance;
        }

        public final MrtrChangeSimAttorneyFragment injectMrtrChangeSimAttorneyFragment(MrtrChangeSimAttorneyFragment instance) {
            BaseFragmentInjector.injectInputMethodManager(instance, (InputMethodManager) AppComponent.inputMethodManagerProvider(this.parentComponent).get());
            BaseFragmentInjector.injectAccountManager(instance, (AccountManager) AppComponent.accountManagerProvider(this.parentComponent).get());
            BaseFragmentInjector.injectAppConfig(instance, (AppConfig2) AppComponent.appConfigProvider(this.parentComponent).get());
            BaseFragmentInjector.injectFeatureHandler(instance, (FeatureHandler) AppComponent.featureHandlerProvider(this.parentComponent).get());
            BaseFragmentInjector.injectCustomTabsOpener(instance, (CustomTabsOpener) AppComponent.customTabsOpenerProvider(this.parentComponent).get());
            // Like the eSIM progress fragment, only the base fields are set here.
            return instance;
        }

        public final MrtrChangeSimPaymentFragment injectMrtrChangeSimPaymentFragment(MrtrChangeSimPaymentFragment instance) {
            BaseFragmentInjector.injectInputMethodManager(instance, (InputMethodManager) AppComponent.inputMethodManagerProvider(this.parentComponent).get());
            BaseFragmentInjector.injectAccountManager(instance, (AccountManager) AppComponent.accountManagerProvider(this.parentComponent).get());
            BaseFragmentInjector.injectAppConfig(instance, (AppConfig2) AppComponent.appConfigProvider(this.parentComponent).get());
            BaseFragmentInjector.injectFeatureHandler(instance, (FeatureHandler) AppComponent.featureHandlerProvider(this.parentComponent).get());
            BaseFragmentInjector.injectCustomTabsOpener(instance, (CustomTabsOpener) AppComponent.customTabsOpenerProvider(this.parentComponent).get());
            MrtrChangeSimPaymentFragmentInjector.injectInputMethodManager(instance, (InputMethodManager) AppComponent.inputMethodManagerProvider(this.parentComponent).get());
            MrtrChangeSimPaymentFragmentInjector.injectChangeSimViewModelFactory(instance, newSimOrderPresenter());
            return instance;
        }

        public final MrtrChangeSimPhoneFragment injectMrtrChangeSimPhoneFragment(MrtrChangeSimPhoneFragment instance) {
            BaseFragmentInjector.injectInputMethodManager(instance, (InputMethodManager) AppComponent.inputMethodManagerProvider(this.parentComponent).get());
            BaseFragmentInjector.injectAccountManager(instance, (AccountManager) AppComponent.accountManagerProvider(this.parentComponent).get());
            BaseFragmentInjector.injectAppConfig(instance, (AppConfig2) AppComponent.appConfigProvider(this.parentComponent).get());
            BaseFragmentInjector.injectFeatureHandler(instance, (FeatureHandler) AppComponent.featureHandlerProvider(this.parentComponent).get());
            BaseFragmentInjector.injectCustomTabsOpener(instance, (CustomTabsOpener) AppComponent.customTabsOpenerProvider(this.parentComponent).get());
            MrtrChangeSimPhoneFragmentInjector.injectCardReaderService(instance, (CardReaderService) AppComponent.cardReaderServiceProvider(this.parentComponent).get());
            MrtrChangeSimPhoneFragmentInjector.injectVerifyReasonFactory(instance, newSimPresenter());
            // The phone fragment combines a VerifyReasonFactory, a register-card-type presenter
            // and the change-SIM view-model factory. Each is built fresh for this injection.
            MrtrChangeSimPhoneFragmentInjector.injectChangeSimGetRegisterCardTypePresenter(instance, createChangeSimGetRegisterCardTypePresenter());
            MrtrChangeSimPhoneFragmentInjector.injectChangeSimViewModelFactory(instance, newSimOrderPresenter());
            return instance;
        }

        public final MrtrChangeSimSmartCardFragment injectMrtrChangeSimSmartCardFragment(MrtrChangeSimSmartCardFragment instance) {
            BaseFragmentInjector.injectInputMethodManager(instance, (InputMethodManager) AppComponent.inputMethodManagerProvider(this.parentComponent).get());
            BaseFragmentInjector.injectAccountManager(instance, (AccountManager) AppComponent.accountManagerProvider(this.parentComponent).get());
            BaseFragmentInjector.injectAppConfig(instance, (AppConfig2) AppComponent.appConfigProvider(this.parentComponent).get());
            BaseFragmentInjector.injectFeatureHandler(instance, (FeatureHandler) AppComponent.featureHandlerProvider(this.parentComponent).get());
            BaseFragmentInjector.injectCustomTabsOpener(instance, (CustomTabsOpener) AppComponent.customTabsOpenerProvider(this.parentComponent).get());
            // The smart-card fragment is the only target given a CardReaderPresenter, and so the
            // only one reaching the CardReaderState binding.
            MrtrChangeSimSmartCardFragmentInjector.injectCardReaderPresenter(instance, newPaymentPresenter());
            MrtrChangeSimSmartCardFragmentInjector.injectTaxPresenter(instance, newTaxPresenter());
            MrtrChangeSimSmartCardFragmentInjector.injectDeleteBitmapPresenter(instance, newDeleteBitmapPresenter());
            MrtrChangeSimSmartCardFragmentInjector.injectChangeSimViewModelFactory(instance, newSimOrderPresenter());
            return instance;
        }

        public final EsimChangeSimQrCodeFragment injectEsimChangeSimQrCodeFragment(EsimChangeSimQrCodeFragment instance) {
            BaseFragmentInjector.injectInputMethodManager(instance, (InputMethodManager) AppComponent.inputMethodManagerProvider(this.parentComponent).get());
            BaseFragmentInjector.injectAccountManager(instance, (AccountManager) AppComponent.accountManagerProvider(this.parentComponent).get());
            BaseFragmentInjector.injectAppConfig(instance, (AppConfig2) AppComponent.appConfigProvider(this.parentComponent).get());
            BaseFragmentInjector.injectFeatureHandler(instance, (FeatureHandler) AppComponent.featureHandlerProvider(this.parentComponent).get());
            BaseFragmentInjector.injectCustomTabsOpener(instance, (CustomTabsOpener) AppComponent.customTabsOpenerProvider(this.parentComponent).get());
            EsimChangeSimQrCodeFragmentInjector.injectCardReaderService(instance, (CardReaderService) AppComponent.cardReaderServiceProvider(this.parentComponent).get());
            EsimChangeSimQrCodeFragmentInjector.injectValidateViewModelFactory(instance, newValidateViewModelFactory());
            return instance;
        }

        public final MrtrChangeSimPreviewOptionalImageFragment injectPreviewOptionalImage(MrtrChangeSimPreviewOptionalImageFragment instance) {
            BaseFragmentInjector.injectInputMethodManager(instance, (InputMethodManager) AppComponent.inputMethodManagerProvider(this.parentComponent).get());
            BaseFragmentInjector.injectAccountManager(instance, (AccountManager) AppComponent.accountManagerProvider(this.parentComponent).get());
            BaseFragmentInjector.injectAppConfig(instance, (AppConfig2) AppComponent.appConfigProvider(this.parentComponent).get());
            BaseFragmentInjector.injectFeatureHandler(instance, (FeatureHandler) AppComponent.featureHandlerProvider(this.parentComponent).get());
            BaseFragmentInjector.injectCustomTabsOpener(instance, (CustomTabsOpener) AppComponent.customTabsOpenerProvider(this.parentComponent).get());
            MrtrChangeSimPreviewOptionalImageFragmentInjector.injectTakePhotoPresenter(instance, newPhotoPresenter());
            return instance;
        }

        public final ChangeSimPromptFragment injectChangeSimPromptFragment(ChangeSimPromptFragment instance) {
            BaseFragmentInjector.injectInputMethodManager(instance, (InputMethodManager) AppComponent.inputMethodManagerProvider(this.parentComponent).get());
            BaseFragmentInjector.injectAccountManager(instance, (AccountManager) AppComponent.accountManagerProvider(this.parentComponent).get());
            BaseFragmentInjector.injectAppConfig(instance, (AppConfig2) AppComponent.appConfigProvider(this.parentComponent).get());
            BaseFragmentInjector.injectFeatureHandler(instance, (FeatureHandler) AppComponent.featureHandlerProvider(this.parentComponent).get());
            BaseFragmentInjector.injectCustomTabsOpener(instance, (CustomTabsOpener) AppComponent.customTabsOpenerProvider(this.parentComponent).get());
            ChangeSimPromptFragmentInjector.injectInputMethodManager(instance, (InputMethodManager) AppComponent.inputMethodManagerProvider(this.parentComponent).get());
            // The prompt fragment is the only target given the SIM info, MNP verify and SIM
            // confirm presenters.
            ChangeSimPromptFragmentInjector.injectSimInfoPresenter(instance, newSimInfoPresenter());
            ChangeSimPromptFragmentInjector.injectMnpSimCardVerifyPresenter(instance, newMnpSimCardVerifyPresenter());
            ChangeSimPromptFragmentInjector.injectSimConfirmPresenter(instance, newSimConfirmPresenter());
            ChangeSimPromptFragmentInjector.injectChangeSimViewModelFactory(instance, newSimOrderPresenter());
            return instance;
        }

        /**
         * The address dialogs skip BaseFragmentInjector entirely. Only the address repository and
         * the query presenter are set on them.
         */
        public final AddressDialogFragment injectAddressDialog(AddressDialogFragment instance) {
            AddressDialogFragmentInjector.injectAddressRepository(instance, newAddressQueryModel());
            AddressDialogFragmentInjector.injectQueryAddressPresenter(instance, newQueryAddressPresenter());
            return instance;
        }

        /**
         * This is the same pair of dependencies as AddressDialogFragment, each constructed anew.
         */
        public final MrtrAddressDialogFragment injectMrtrAddressDialog(MrtrAddressDialogFragment instance) {
            MrtrAddressDialogFragmentInjector.injectAddressRepository(instance, newAddressQueryModel());
            MrtrAddressDialogFragmentInjector.injectQueryAddressPresenter(instance, newQueryAddressPresenter());
            return instance;
        }

        /**
         * The overload is chosen from the argument's compile-time type. A fragment held as a
         * supertype with no matching overload will not compile against this interface.
         */
        @Override
        public void inject(MrtrChangeSimInputAddressPassportFragment instance) {
            injectInputAddressPassport(instance);
        }

        @Override
        public void inject(CustomerCameraFragment2 instance) {
            injectCustomerCameraFragment2(instance);
        }

        @Override
        public void inject(IdCardCameraFragment instance) {
            injectIdCardCameraFragment(instance);
        }

        @Override
        public void inject(ChangeSimPromptFragment instance) {
            injectChangeSimPromptFragment(instance);
        }

        @Override
        public void inject(ESimChangeSIMInProgressFragment instance) {
            injectESimProgress(instance);
        }

        @Override
        public void inject(CustomerPreviewFragment instance) {
            injectCustomerPreviewFragment(instance);
        }

        @Override
        public void inject(MrtrChangeSimAttorneyFragment instance) {
            injectMrtrChangeSimAttorneyFragment(instance);
        }

        @Override
        public void inject(MrtrChangeSimInputAddressPersonFragment instance) {
            injectInputAddressPerson(instance);
        }

        @Override
        public void inject(MrtrChangeSimPhoneFragment instance) {
            injectMrtrChangeSimPhoneFragment(instance);
        }

        @Override
        public void inject(AddressDialogFragment instance) {
            injectAddressDialog(instance);
        }

        @Override
        public void inject(MrtrChangeSimPaymentFragment instance) {
            injectMrtrChangeSimPaymentFragment(instance);
        }

        @Override
        public void inject(MrtrAddressDialogFragment instance) {
            injectMrtrAddressDialog(instance);
        }

        @Override
        public void inject(ChangeSimReviewFragment instance) {
            injectChangeSimReviewFragment(instance);
        }

        /**
         * The implementation for this overload is the last method in the class.
         */
        @Override
        public void inject(MrtrChangeSimFragment instance) {
            injectMrtrChangeSimFragment(instance);
        }

        @Override
        public void inject(SignatureFragment instance) {
            injectSignatureFragment(instance);
        }

        @Override
        public void inject(EsimChangeSimQrCodeFragment instance) {
            injectEsimChangeSimQrCodeFragment(instance);
        }

        @Override
        public void inject(MrtrChangeSimActivity instance) {
            injectMrtrChangeSimActivity(instance);
        }

        @Override
        public void inject(MrtrChangeSimSmartCardFragment instance) {
            injectMrtrChangeSimSmartCardFragment(instance);
        }

        @Override
        public void inject(MrtrChangeSimAddressRecieptFragment instance) {
            injectAddressReceipt(instance);
        }

        /**
         * The activity takes a fresh LocationTracker, plus SimOrderPresenter, VerifyReasonFactory
         * and validate factory instances that are separate from the ones its fragments receive.
         */
        public final MrtrChangeSimActivity injectMrtrChangeSimActivity(MrtrChangeSimActivity instance) {
            BaseActivityInjector.injectLocationTracker(instance, newChangeSimPaymentPresenter());
            BaseActivityInjector.injectLanguageService(instance, (LanguageService) AppComponent.languageServiceProvider(this.parentComponent).get());
            BaseActivityInjector.injectFeatureHandler(instance, (FeatureHandler) AppComponent.featureHandlerProvider(this.parentComponent).get());
            BaseActivityInjector.injectJson(instance, this.jsonProvider.get());
            MrtrChangeSimActivityInjector.injectTemporaryCache(instance, (TemporaryCache) AppComponent.temporaryCacheProvider(this.parentComponent).get());
            MrtrChangeSimActivityInjector.injectVerifyReasonFactory(instance, newSimPresenter());
            MrtrChangeSimActivityInjector.injectFaceDetectionViewModelFactory(instance, newQrPresenter());
            // newSimOrderSubmitPresenter returns a SimOrderPresenter. The activity and
            // MrtrChangeSimFragment each build their own.
            MrtrChangeSimActivityInjector.injectSimOrderPresenter(instance, newSimOrderSubmitPresenter());
            // ThreadService and DatabaseFiles come straight from the parent, so the activity and
            // any fragment reading the same bindings get whatever the parent's providers return.
            MrtrChangeSimActivityInjector.injectThreadService(instance, (ThreadService) AppComponent.threadServiceProvider(this.parentComponent).get());
            MrtrChangeSimActivityInjector.injectDatabaseFiles(instance, (DatabaseFiles) AppComponent.databaseFilesProvider(this.parentComponent).get());
            MrtrChangeSimActivityInjector.injectValidateViewModelFactory(instance, newValidateViewModelFactory());
            return instance;
        }

        /**
         * This fragment receives presenters for document upload, image transfer, order submit,
         * bitmap deletion and photo upload, all freshly constructed for this call.
         */
        public final MrtrChangeSimFragment injectMrtrChangeSimFragment(MrtrChangeSimFragment instance) {
            BaseFragmentInjector.injectInputMethodManager(instance, (InputMethodManager) AppComponent.inputMethodManagerProvider(this.parentComponent).get());
            BaseFragmentInjector.injectAccountManager(instance, (AccountManager) AppComponent.accountManagerProvider(this.parentComponent).get());
            BaseFragmentInjector.injectAppConfig(instance, (AppConfig2) AppComponent.appConfigProvider(this.parentComponent).get());
            BaseFragmentInjector.injectFeatureHandler(instance, (FeatureHandler) AppComponent.featureHandlerProvider(this.parentComponent).get());
            BaseFragmentInjector.injectCustomTabsOpener(instance, (CustomTabsOpener) AppComponent.customTabsOpenerProvider(this.parentComponent).get());
            MrtrChangeSimFragmentInjector.injectDocumentUploadPresenter(instance, newDocumentUploadPresenter());
            MrtrChangeSimFragmentInjector.injectImageTransferPresenter(instance, newTransferPresenter());
            MrtrChangeSimFragmentInjector.injectSimOrderPresenter(instance, newSimOrderSubmitPresenter());
            MrtrChangeSimFragmentInjector.injectDeleteBitmapPresenter(instance, newDeleteBitmapPresenter());
            MrtrChangeSimFragmentInjector.injectPhotoUploadPresenter(instance, newPhotoUploadPresenter());
            return instance;
        }
    }
}
