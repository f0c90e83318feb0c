package unnamed;

import android.app.Activity;
import android.app.Application;
import android.view.inputmethod.InputMethodManager;

import org.json.JSONObject;
import th.co.fensalia.android.dtacone.presenter.activate_dol.DolRequestOtpPresenter;
import th.co.fensalia.android.dtacone.presenter.buy_dol.BuyDolChargeDirectAccountPresenter;
import th.co.fensalia.android.dtacone.presenter.buy_dol.BuyDolListDirectAccountPresenter;
import th.co.fensalia.android.dtacone.presenter.buy_dol.BuyDolPaymentInfoPresenter;
import th.co.fensalia.android.dtacone.presenter.buy_dol.BuyDolVerifyOtpPresenter;
import th.co.fensalia.android.dtacone.presenter.login.LogoutPresenter;
import th.co.fensalia.android.dtacone.view.activity.buy_dol.BuyDol3DsActivity;
import th.co.fensalia.android.dtacone.view.activity.buy_dol.BuyDolActivity;
import th.co.fensalia.android.dtacone.view.activity.force_change_password.ForceChangePasswordActivity;
import th.co.fensalia.android.dtacone.view.activity.inactive_owner.InactiveOwnerActivity;
import th.co.fensalia.android.dtacone.view.activity.topup.TopUpActivity;
import th.co.fensalia.android.dtacone.view.fragment.buy_dol.BuyDolCreditCardFragment;
import th.co.fensalia.android.dtacone.view.fragment.buy_dol.BuyDolFormCreditFragment;
import th.co.fensalia.android.dtacone.view.fragment.buy_dol.history.BuyDolHistoryFragment;
import th.co.fensalia.android.dtacone.view.fragment.force_change_password.ForceChangePasswordFragment;
import th.co.fensalia.android.dtacone.view.fragment.inactive_owner.InactiveOwnerDetailFragment;
import th.co.fensalia.android.dtacone.view.fragment.inactive_owner.InactiveOwnerListFragment;
import th.co.fensalia.android.dtacone.view.fragment.stv.StvConfirmFragment;
import th.co.fensalia.android.dtacone.view.fragment.topup.TopUpConfirmFragment;
import th.co.fensalia.android.dtacone.view.fragment.topup.TopUpPriceListFragment;

/**
 * Holds one nested component per screen. Each takes the shared AppComponentImpl for app-wide
 * providers and an ActivityHelper for the providers that belong to that screen.
 */
public final class DaggerAppComponent {

    /**
     * Injects the top-up activity and its three tab fragments. Presenters are built fresh on every
     * injection, so no presenter instance is shared between fragments.
     */
    public static final class TopUpComponent implements TopUpInjector {
        /**
         * These provider fields are assigned only in initialize(), so they stay null until the
         * constructor has returned.
         */
        public ln6<Activity> activityProvider;
        public ln6<JSONObject> jsonObjectProvider;
        /**
         * Despite its name, this field supplies ErrorService. Every presenter built by this
         * component takes its ErrorService from this one provider.
         */
        public ln6<ErrorService> presenterProvider;
        public final TopUpComponent topUpComponent = this;
        public final DaggerAppComponent.AppComponentImpl component;

        /**
         * Base-fragment fields are set first, then the STV-confirm fields. Each create call here
         * builds a new presenter, so this fragment never shares one with TopUpConfirmFragment or
         * TopUpPriceListFragment.
         */
        public final StvConfirmFragment injectStvConfirmFragment(StvConfirmFragment instance) {
            BaseFragmentInjector.injectInputMethodManager(instance, (InputMethodManager) DaggerAppComponent.AppComponentImpl.getInputMethodManagerProvider(component).get());
            BaseFragmentInjector.injectAccountManager(instance, (AccountManager) DaggerAppComponent.AppComponentImpl.getAccountManagerProvider(component).get());
            BaseFragmentInjector.injectAppConfig(instance, (AppConfig) DaggerAppComponent.AppComponentImpl.getAppConfigProvider(component).get());
            BaseFragmentInjector.injectFeatureHandler(instance, (FeatureHandler) DaggerAppComponent.AppComponentImpl.getFeatureHandlerProvider(component).get());
            BaseFragmentInjector.injectCustomTabsOpener(instance, (CustomTabsOpener) DaggerAppComponent.AppComponentImpl.getCustomTabsOpenerProvider(component).get());
            // The submit presenter is specific to this fragment. The remaining presenters below
            // are the same kinds the other two top-up fragments receive.
            StvConfirmInjector.injectStvSubmitPresenter(instance, createStvSubmitPresenter());
            StvConfirmInjector.injectChargePresenter(instance, createTopUpChargePresenter());
            // InputMethodManager is set a second time, through the screen injector, from the same
            // getter as the base injection above.
            StvConfirmInjector.injectInputMethodManager(instance, (InputMethodManager) DaggerAppComponent.AppComponentImpl.getInputMethodManagerProvider(component).get());
            StvConfirmInjector.injectRtrRepository(instance, (RtrRepository) DaggerAppComponent.AppComponentImpl.getRtrRepositoryProvider(component).get());
            StvConfirmInjector.injectTemporaryCache(instance, (TemporaryCache) DaggerAppComponent.AppComponentImpl.getTemporaryCacheProvider(component).get());
            StvConfirmInjector.injectTopUpSummaryPresenter(instance, createTopUpSummaryPresenter());
            StvConfirmInjector.injectTopUpDirectPresenter(instance, createTopUpDirectPresenter());
            StvConfirmInjector.injectStvPresenter(instance, createStvPresenter());
            return instance;
        }

        /**
         * Activity injection. The LocationTracker is built anew for each call rather than taken
         * from a provider.
         */
        public final TopUpActivity injectTopUpActivity(TopUpActivity instance) {
            BaseActivityInjector.injectLocationTracker(instance, createLocationTracker());
            BaseActivityInjector.injectLanguageService(instance, (LanguageService) DaggerAppComponent.AppComponentImpl.getLanguageServiceProvider(component).get());
            BaseActivityInjector.injectFeatureHandler(instance, (FeatureHandler) DaggerAppComponent.AppComponentImpl.getFeatureHandlerProvider(component).get());
            // The JSONObject comes from the screen-scoped provider that initialize() builds from
            // the ActivityHelper.
            BaseActivityInjector.injectJsonObject(instance, this.jsonObjectProvider.get());
            // FeatureHandler is injected through both the base injector and the top-up injector,
            // each from the same getter.
            TopUpActivityInjector.injectFeatureHandler(instance, (FeatureHandler) DaggerAppComponent.AppComponentImpl.getFeatureHandlerProvider(component).get());
            TopUpActivityInjector.injectTemporaryCache(instance, (TemporaryCache) DaggerAppComponent.AppComponentImpl.getTemporaryCacheProvider(component).get());
            return instance;
        }

        /**
         * Same shape as the STV-confirm injection, except that the confirm presenter takes the
         * place of the STV submit presenter.
         */
        public final TopUpConfirmFragment injectTopUpConfirmFragment(TopUpConfirmFragment instance) {
            BaseFragmentInjector.injectInputMethodManager(instance, (InputMethodManager) DaggerAppComponent.AppComponentImpl.getInputMethodManagerProvider(component).get());
            BaseFragmentInjector.injectAccountManager(instance, (AccountManager) DaggerAppComponent.AppComponentImpl.getAccountManagerProvider(component).get());
            BaseFragmentInjector.injectAppConfig(instance, (AppConfig) DaggerAppComponent.AppComponentImpl.getAppConfigProvider(component).get());
            BaseFragmentInjector.injectFeatureHandler(instance, (FeatureHandler) DaggerAppComponent.AppComponentImpl.getFeatureHandlerProvider(component).get());
            BaseFragmentInjector.injectCustomTabsOpener(instance, (CustomTabsOpener) DaggerAppComponent.AppComponentImpl.getCustomTabsOpenerProvider(component).get());
            TopUpConfirmInjector.injectTopUpConfirmPresenter(instance, createTopUpConfirmPresenter());
            TopUpConfirmInjector.injectChargePresenter(instance, createTopUpChargePresenter());
            TopUpConfirmInjector.injectInputMethodManager(instance, (InputMethodManager) DaggerAppComponent.AppComponentImpl.getInputMethodManagerProvider(component).get());
            TopUpConfirmInjector.injectRtrRepository(instance, (RtrRepository) DaggerAppComponent.AppComponentImpl.getRtrRepositoryProvider(component).get());
            TopUpConfirmInjector.injectTemporaryCache(instance, (TemporaryCache) DaggerAppComponent.AppComponentImpl.getTemporaryCacheProvider(component).get());
            TopUpConfirmInjector.injectTopUpSummaryPresenter(instance, createTopUpSummaryPresenter());
            TopUpConfirmInjector.injectTopUpDirectPresenter(instance, createTopUpDirectPresenter());
            TopUpConfirmInjector.injectStvPresenter(instance, createStvPresenter());
            return instance;
        }

        /**
         * Unlike the two confirm fragments, this one receives no TemporaryCache through its screen
         * injector.
         */
        public final TopUpPriceListFragment injectTopUpPriceListFragment(TopUpPriceListFragment instance) {
            BaseFragmentInjector.injectInputMethodManager(instance, (InputMethodManager) DaggerAppComponent.AppComponentImpl.getInputMethodManagerProvider(component).get());
            BaseFragmentInjector.injectAccountManager(instance, (AccountManager) DaggerAppComponent.AppComponentImpl.getAccountManagerProvider(component).get());
            BaseFragmentInjector.injectAppConfig(instance, (AppConfig) DaggerAppComponent.AppComponentImpl.getAppConfigProvider(component).get());
            BaseFragmentInjector.injectFeatureHandler(instance, (FeatureHandler) DaggerAppComponent.AppComponentImpl.getFeatureHandlerProvider(component).get());
            BaseFragmentInjector.injectCustomTabsOpener(instance, (CustomTabsOpener) DaggerAppComponent.AppComponentImpl.getCustomTabsOpenerProvider(component).get());
            // The price-list presenter reads from the general API-service getter, not the confirm
            // getter.
            TopUpPriceListInjector.injectTopUpPriceListPresenter(instance, createTopUpPriceListPresenter());
            TopUpPriceListInjector.injectChargePresenter(instance, createTopUpChargePresenter());
            TopUpPriceListInjector.injectInputMethodManager(instance, (InputMethodManager) DaggerAppComponent.AppComponentImpl.getInputMethodManagerProvider(component).get());
            TopUpPriceListInjector.injectRtrRepository(instance, (RtrRepository) DaggerAppComponent.AppComponentImpl.getRtrRepositoryProvider(component).get());
            TopUpPriceListInjector.injectTopUpSummaryPresenter(instance, createTopUpSummaryPresenter());
            TopUpPriceListInjector.injectTopUpDirectPresenter(instance, createTopUpDirectPresenter());
            TopUpPriceListInjector.injectStvPresenter(instance, createStvPresenter());
            return instance;
        }

        /**
         * Takes location, cache and scheduler from the app component. A new tracker is returned on
         * every call.
         */
        public final LocationTracker createLocationTracker() {
            return new LocationTracker((LocationService) DaggerAppComponent.AppComponentImpl.getLocationProvider(component).get(), (TemporaryCache) DaggerAppComponent.AppComponentImpl.getTemporaryCacheProvider(component).get(), (ThreadScheduler) DaggerAppComponent.AppComponentImpl.getThreadSchedulerProvider(component).get());
        }

        /**
         * Takes its DtacOneApi from the confirm-API getter, while other presenters use the
         * API-service or DtacOne getters. Changing the getter changes which provider backs this
         * presenter. Constructor arguments are positional, so their order must match the
         * constructor's parameter list.
         */
        public final StvSubmitPresenter createStvSubmitPresenter() {
            return new StvSubmitPresenter((DtacOneApi) DaggerAppComponent.AppComponentImpl.getConfirmApiProvider(component).get(), (ThreadScheduler) DaggerAppComponent.AppComponentImpl.getThreadSchedulerProvider(component).get(), this.presenterProvider.get(), (RtrRepository) DaggerAppComponent.AppComponentImpl.getRtrRepositoryProvider(component).get(), (TemporaryCache) DaggerAppComponent.AppComponentImpl.getTemporaryCacheProvider(component).get(),
                    (MobileConfigStore) DaggerAppComponent.AppComponentImpl.getMobileConfigStoreProvider(component).get());
        }

        /**
         * Built from the same six sources, in the same order, as the STV submit presenter.
         */
        public final TopUpConfirmPresenter createTopUpConfirmPresenter() {
            return new TopUpConfirmPresenter((DtacOneApi) DaggerAppComponent.AppComponentImpl.getConfirmApiProvider(component).get(), (ThreadScheduler) DaggerAppComponent.AppComponentImpl.getThreadSchedulerProvider(component).get(), this.presenterProvider.get(), (RtrRepository) DaggerAppComponent.AppComponentImpl.getRtrRepositoryProvider(component).get(), (TemporaryCache) DaggerAppComponent.AppComponentImpl.getTemporaryCacheProvider(component).get(),
                    (MobileConfigStore) DaggerAppComponent.AppComponentImpl.getMobileConfigStoreProvider(component).get());
        }

        /**
         * Unlike the two confirm presenters, this one takes no TemporaryCache.
         */
        public final TopUpPriceListPresenter createTopUpPriceListPresenter() {
            return new TopUpPriceListPresenter((DtacOneApi) DaggerAppComponent.AppComponentImpl.getApiServiceProvider(component).get(), (ThreadScheduler) DaggerAppComponent.AppComponentImpl.getThreadSchedulerProvider(component).get(), this.presenterProvider.get(), (RtrRepository) DaggerAppComponent.AppComponentImpl.getRtrRepositoryProvider(component).get(), (MobileConfigStore) DaggerAppComponent.AppComponentImpl.getMobileConfigStoreProvider(component).get());
        }

        /**
         * Called once per fragment injection. The three top-up fragments therefore each hold a
         * separate charge presenter.
         */
        public final TopUpChargePresenter createTopUpChargePresenter() {
            return new TopUpChargePresenter((DtacOneApi) DaggerAppComponent.AppComponentImpl.getApiServiceProvider(component).get(), (ThreadScheduler) DaggerAppComponent.AppComponentImpl.getThreadSchedulerProvider(component).get(), this.presenterProvider.get());
        }

        /**
         * The interface methods throw away the instance returned by the inject helper. The helpers
         * return it only so they can be chained.
         */
        @Override
        public void injectTopUpConfirm(TopUpConfirmFragment confirmTab) {
            injectTopUpConfirmFragment(confirmTab);
        }

        @Override
        public void injectStvConfirm(StvConfirmFragment stvConfirmTab) {
            injectStvConfirmFragment(stvConfirmTab);
        }

        @Override
        public void injectTopUpPriceList(TopUpPriceListFragment priceListTab) {
            injectTopUpPriceListFragment(priceListTab);
        }

        /**
         * Uses ThreadService rather than ThreadScheduler, and the DtacOne API getter. Swapping the
         * two thread types would not match this constructor.
         */
        public final StvPresenter createStvPresenter() {
            return new StvPresenter((DtacOneApi) DaggerAppComponent.AppComponentImpl.getDtacOneApiProvider(component).get(), (ThreadService) DaggerAppComponent.AppComponentImpl.getThreadServiceProvider(component).get(), this.presenterProvider.get(), (PackageRepository) DaggerAppComponent.AppComponentImpl.getPackageRepositoryProvider(component).get(), (RtrRepository) DaggerAppComponent.AppComponentImpl.getRtrRepositoryProvider(component).get());
        }

        /**
         * Same sources as the STV presenter, minus the PackageRepository.
         */
        public final TopUpDirectPresenter createTopUpDirectPresenter() {
            return new TopUpDirectPresenter((DtacOneApi) DaggerAppComponent.AppComponentImpl.getDtacOneApiProvider(component).get(), (ThreadService) DaggerAppComponent.AppComponentImpl.getThreadServiceProvider(component).get(), this.presenterProvider.get(), (RtrRepository) DaggerAppComponent.AppComponentImpl.getRtrRepositoryProvider(component).get());
        }

        /**
         * The method name and the returned type differ. All three top-up fragments receive this
         * BuyDolPricePresenter as their "top-up summary" presenter.
         */
        public final BuyDolPricePresenter createTopUpSummaryPresenter() {
            return new BuyDolPricePresenter((DtacOneApi) DaggerAppComponent.AppComponentImpl.getApiServiceProvider(component).get(), (ThreadScheduler) DaggerAppComponent.AppComponentImpl.getThreadSchedulerProvider(component).get(), this.presenterProvider.get());
        }

        /**
         * Order matters. The activity provider must be assigned before the ErrorService provider,
         * because the ErrorService factory receives the activityProvider field value. If the order
         * were reversed, it would receive null.
         */
        public final void initialize(ActivityHelper activityHelperParam) {
            this.activityProvider = w86.a(ActivityModule.create(activityHelperParam));
            this.jsonObjectProvider = w86.a(JsonModule.create(activityHelperParam));
            // Every argument apart from activityProvider comes from the app component, so this
            // line also depends on component already being set.
            this.presenterProvider = w86.a(ErrorServiceFactory.create(this.activityProvider, DaggerAppComponent.AppComponentImpl.getContextProvider(component), DaggerAppComponent.AppComponentImpl.getTemporaryCacheProvider(component), DaggerAppComponent.AppComponentImpl.getRtrRepositoryProvider(component), DaggerAppComponent.AppComponentImpl.getSharedDataProvider(component), DaggerAppComponent.AppComponentImpl.getTopicSubscriberProvider(component), DaggerAppComponent.AppComponentImpl.getAppConfigProvider(component)));
        }

        /**
         * component must be assigned before initialize() runs, because initialize() reads it.
         * Called the other way round, every getter would receive null.
         */
        public TopUpComponent(DaggerAppComponent.AppComponentImpl component, ActivityHelper activityHelperParam) {
            this.component = component;
            initialize(activityHelperParam);
        }
    }

    /**
     * Injects only the 3DS activity. It builds no ErrorService provider, since no presenter is
     * created here.
     */
    public static final class BuyDol3DsComponent implements BuyDol3DsInjector {
        public ln6<Activity> activityProvider;
        public ln6<JSONObject> jsonProvider;
        public final BuyDol3DsComponent buyDol3DsComponent = this;
        public final DaggerAppComponent.AppComponentImpl component;

        /**
         * Only the activity and JSON providers are built. No presenter here needs an ErrorService.
         */
        public final void initialize(ActivityHelper activityHelperParam) {
            this.activityProvider = w86.a(ActivityModule.create(activityHelperParam));
            this.jsonProvider = w86.a(JsonModule.create(activityHelperParam));
        }

        @Override
        public void inject(BuyDol3DsActivity instance) {
            injectBuyDol3DsActivityMembers(instance);
        }

        /**
         * Sets the four base-activity fields only. There is no screen-specific injector for this
         * activity.
         */
        public final BuyDol3DsActivity injectBuyDol3DsActivityMembers(BuyDol3DsActivity instance) {
            BaseActivityInjector.injectLocationTracker(instance, createBuyDol3DsLocationTracker());
            BaseActivityInjector.injectLanguageService(instance, (LanguageService) DaggerAppComponent.AppComponentImpl.getLanguageServiceProvider(component).get());
            BaseActivityInjector.injectFeatureHandler(instance, (FeatureHandler) DaggerAppComponent.AppComponentImpl.getFeatureHandlerProvider(component).get());
            // The JSON comes from this component's own provider, built from the ActivityHelper
            // passed to the constructor.
            BaseActivityInjector.injectJsonObject(instance, this.jsonProvider.get());
            return instance;
        }

        /**
         * A new tracker is built per call, from the same three app-level sources the other
         * components use.
         */
        public final LocationTracker createBuyDol3DsLocationTracker() {
            return new LocationTracker((LocationService) DaggerAppComponent.AppComponentImpl.getLocationProvider(component).get(), (TemporaryCache) DaggerAppComponent.AppComponentImpl.getTemporaryCacheProvider(component).get(), (ThreadScheduler) DaggerAppComponent.AppComponentImpl.getThreadSchedulerProvider(component).get());
        }

        /**
         * component is assigned before initialize() for the same reason as in the top-up
         * component.
         */
        public BuyDol3DsComponent(DaggerAppComponent.AppComponentImpl component, ActivityHelper activityHelperParam) {
            this.component = component;
            initialize(activityHelperParam);
        }
    }

    /**
     * Injects the buy activity and its request, price list, summary, OTP, card, credit form, bank
     * account and history fragments. Presenters are created per injection, so fragments never
     * share a presenter instance.
     */
    public static final class BuyDolComponent implements BuyDolInjector {
        public ln6<Activity> activityProvider;
        public ln6<JSONObject> jsonObjectProvider;
        public ln6<ErrorService> presenterProvider;
        /**
         * The ListHelper provider is built from the ActivityHelper and the activity provider. It
         * is used only by the OTP presenter.
         */
        public ln6<ListHelper> listProvider;
        public final BuyDolComponent buyDolComponent = this;
        public final DaggerAppComponent.AppComponentImpl component;

        /**
         * Takes no ErrorService, unlike most presenters in this component.
         */
        public final DeleteCardPresenter createDeleteCardPresenter() {
            return new DeleteCardPresenter((DtacOneApi) DaggerAppComponent.AppComponentImpl.getDtacOneApiProvider(component).get(), (ThreadService) DaggerAppComponent.AppComponentImpl.getThreadServiceProvider(component).get());
        }

        @Override
        public void injectConfirm(BuyDolConfirmFragment confirmFragment) {
            injectBuyDolConfirmFragment(confirmFragment);
        }

        /**
         * Receives the Activity itself, read from the activity provider at the moment the
         * presenter is created.
         */
        public final HistoryItemPresenter createHistoryPresenter() {
            return new HistoryItemPresenter(this.activityProvider.get());
        }

        public final HistoryListPresenter createHistoryListPresenter() {
            return new HistoryListPresenter((DtacOneApi) DaggerAppComponent.AppComponentImpl.getDtacOneApiProvider(component).get(), (ThreadService) DaggerAppComponent.AppComponentImpl.getThreadServiceProvider(component).get(), this.presenterProvider.get());
        }

        public final BuyDolRequestPresenter createRequestPresenter() {
            return new BuyDolRequestPresenter((DtacOneApi) DaggerAppComponent.AppComponentImpl.getDtacOneApiProvider(component).get(), (ThreadService) DaggerAppComponent.AppComponentImpl.getThreadServiceProvider(component).get(), this.presenterProvider.get());
        }

        @Override
        public void injectBankAccount(BuyDolBankAccountFragment directAccountFragment) {
            injectBuyDolBankAccountFragment(directAccountFragment);
        }

        /**
         * Direct-account listing reads from RetailerApi, while the other direct-account presenter
         * uses DtacOneApi.
         */
        public final BuyDolListDirectAccountPresenter createDirectAccountListPresenter() {
            return new BuyDolListDirectAccountPresenter((RetailerApi) DaggerAppComponent.AppComponentImpl.getRetailerApiProvider(component).get(), (ThreadService) DaggerAppComponent.AppComponentImpl.getThreadServiceProvider(component).get(), this.presenterProvider.get());
        }

        /**
         * Built fresh for each of the four fragments that take one, so tracker state is per
         * fragment. It gets the same screen JSON provider that the activity receives.
         */
        public final TrackerPresenter createTrackerPresenter() {
            return new TrackerPresenter((FeatureHandler) DaggerAppComponent.AppComponentImpl.getFeatureHandlerProvider(component).get(), (RtrRepository) DaggerAppComponent.AppComponentImpl.getRtrRepositoryProvider(component).get(), (TemporaryCache) DaggerAppComponent.AppComponentImpl.getTemporaryCacheProvider(component).get(), this.jsonObjectProvider.get());
        }

        public final BuyDolPaymentInfoPresenter createPaymentInfoPresenter() {
            return new BuyDolPaymentInfoPresenter((RetailerApi) DaggerAppComponent.AppComponentImpl.getRetailerApiProvider(component).get(), (ThreadService) DaggerAppComponent.AppComponentImpl.getThreadServiceProvider(component).get(), this.presenterProvider.get());
        }

        /**
         * The only presenter that needs the ListHelper provider, which is why initialize() builds
         * listProvider.
         */
        public final OtpPresenter createOtpPresenter() {
            return new OtpPresenter(this.listProvider.get(), (PermissionUtils) DaggerAppComponent.AppComponentImpl.getPermissionUtilsProvider(component).get());
        }

        /**
         * Argument order differs from its neighbours: ThreadService, ErrorService, Application,
         * then DtacOneApi. Keep it aligned with the constructor.
         */
        public final BuyDolChargePresenter createChargePresenter() {
            return new BuyDolChargePresenter((ThreadService) DaggerAppComponent.AppComponentImpl.getThreadServiceProvider(component).get(), this.presenterProvider.get(), (Application) DaggerAppComponent.AppComponentImpl.getApplicationProvider(component).get(), (DtacOneApi) DaggerAppComponent.AppComponentImpl.getDtacOneApiProvider(component).get());
        }

        public final DirectAccountPresenter createDirectAccountPresenter() {
            return new DirectAccountPresenter((DtacOneApi) DaggerAppComponent.AppComponentImpl.getDtacOneApiProvider(component).get(), (ThreadService) DaggerAppComponent.AppComponentImpl.getThreadServiceProvider(component).get(), this.presenterProvider.get());
        }

        /**
         * The only BuyDol presenter that also takes TemporaryCache.
         */
        public final BuyDolVerifyOtpPresenter createVerifyOtpPresenter() {
            return new BuyDolVerifyOtpPresenter((RetailerApi) DaggerAppComponent.AppComponentImpl.getRetailerApiProvider(component).get(), (ThreadService) DaggerAppComponent.AppComponentImpl.getThreadServiceProvider(component).get(), this.presenterProvider.get(), (TemporaryCache) DaggerAppComponent.AppComponentImpl.getTemporaryCacheProvider(component).get());
        }

        @Override
        public void injectHistory(BuyDolHistoryFragment historyFragment) {
            injectBuyDolHistoryFragment(historyFragment);
        }

        /**
         * Used by both the bank-account fragment and the verify-OTP fragment. Each call gives that
         * fragment its own instance.
         */
        public final DolRequestOtpPresenter createRequestOtpPresenter() {
            return new DolRequestOtpPresenter((RetailerApi) DaggerAppComponent.AppComponentImpl.getRetailerApiProvider(component).get(), (ThreadService) DaggerAppComponent.AppComponentImpl.getThreadServiceProvider(component).get(), this.presenterProvider.get());
        }

        /**
         * listProvider is assigned last because its factory reads the activityProvider field.
         * Moving it earlier would pass null. The ErrorService provider likewise needs
         * activityProvider first.
         */
        public final void initialize(ActivityHelper activityHelperParam) {
            this.activityProvider = w86.a(ActivityModule.create(activityHelperParam));
            this.jsonObjectProvider = w86.a(JsonModule.create(activityHelperParam));
            this.presenterProvider = w86.a(ErrorServiceFactory.create(this.activityProvider, DaggerAppComponent.AppComponentImpl.getContextProvider(component), DaggerAppComponent.AppComponentImpl.getTemporaryCacheProvider(component), DaggerAppComponent.AppComponentImpl.getRtrRepositoryProvider(component), DaggerAppComponent.AppComponentImpl.getSharedDataProvider(component), DaggerAppComponent.AppComponentImpl.getTopicSubscriberProvider(component), DaggerAppComponent.AppComponentImpl.getAppConfigProvider(component)));
            this.listProvider = w86.a(ListFactory.create(activityHelperParam, this.activityProvider));
        }

        @Override
        public void inject(BuyDolActivity activity) {
            injectBuyDolActivityMembers(activity);
        }

        /**
         * Base-activity fields are set first, then the cache and feature handler through the
         * BuyDol activity injector.
         */
        public final BuyDolActivity injectBuyDolActivityMembers(BuyDolActivity instance) {
            BaseActivityInjector.injectLocationTracker(instance, createLocationTracker());
            BaseActivityInjector.injectLanguageService(instance, (LanguageService) DaggerAppComponent.AppComponentImpl.getLanguageServiceProvider(component).get());
            BaseActivityInjector.injectFeatureHandler(instance, (FeatureHandler) DaggerAppComponent.AppComponentImpl.getFeatureHandlerProvider(component).get());
            BaseActivityInjector.injectJsonObject(instance, this.jsonObjectProvider.get());
            BuyDolActivityInjector.injectTemporaryCache(instance, (TemporaryCache) DaggerAppComponent.AppComponentImpl.getTemporaryCacheProvider(component).get());
            BuyDolActivityInjector.injectFeatureHandler(instance, (FeatureHandler) DaggerAppComponent.AppComponentImpl.getFeatureHandlerProvider(component).get());
            return instance;
        }

        /**
         * The request fragment gets a request presenter and a payment presenter, both built by
         * this call.
         */
        public final BuyDolRequestFragment injectBuyDolRequestFragment(BuyDolRequestFragment instance) {
            BaseFragmentInjector.injectInputMethodManager(instance, (InputMethodManager) DaggerAppComponent.AppComponentImpl.getInputMethodManagerProvider(component).get());
            BaseFragmentInjector.injectAccountManager(instance, (AccountManager) DaggerAppComponent.AppComponentImpl.getAccountManagerProvider(component).get());
            BaseFragmentInjector.injectAppConfig(instance, (AppConfig) DaggerAppComponent.AppComponentImpl.getAppConfigProvider(component).get());
            BaseFragmentInjector.injectFeatureHandler(instance, (FeatureHandler) DaggerAppComponent.AppComponentImpl.getFeatureHandlerProvider(component).get());
            BaseFragmentInjector.injectCustomTabsOpener(instance, (CustomTabsOpener) DaggerAppComponent.AppComponentImpl.getCustomTabsOpenerProvider(component).get());
            BuyDolRequestFragmentInjector.injectRequestPresenter(instance, createRequestPresenter());
            BuyDolRequestFragmentInjector.injectPaymentPresenter(instance, createBuyDolPaymentPresenter());
            return instance;
        }

        /**
         * Besides the base fields, the bank-account fragment gets the repository, an OTP-request
         * presenter and the direct-account list presenter.
         */
        public final BuyDolBankAccountFragment injectBuyDolBankAccountFragment(BuyDolBankAccountFragment instance) {
            BaseFragmentInjector.injectInputMethodManager(instance, (InputMethodManager) DaggerAppComponent.AppComponentImpl.getInputMethodManagerProvider(component).get());
            BaseFragmentInjector.injectAccountManager(instance, (AccountManager) DaggerAppComponent.AppComponentImpl.getAccountManagerProvider(component).get());
            BaseFragmentInjector.injectAppConfig(instance, (AppConfig) DaggerAppComponent.AppComponentImpl.getAppConfigProvider(component).get());
            BaseFragmentInjector.injectFeatureHandler(instance, (FeatureHandler) DaggerAppComponent.AppComponentImpl.getFeatureHandlerProvider(component).get());
            BaseFragmentInjector.injectCustomTabsOpener(instance, (CustomTabsOpener) DaggerAppComponent.AppComponentImpl.getCustomTabsOpenerProvider(component).get());
            BuyDolBankAccountFragmentInjector.injectRtrRepository(instance, (RtrRepository) DaggerAppComponent.AppComponentImpl.getRtrRepositoryProvider(component).get());
            BuyDolBankAccountFragmentInjector.injectRequestOtpPresenter(instance, createRequestOtpPresenter());
            BuyDolBankAccountFragmentInjector.injectDirectAccountListPresenter(instance, createDirectAccountListPresenter());
            return instance;
        }

        /**
         * The credit-card fragment holds two charge presenters, ChargeV2 and BuyDolCharge, as
         * separate instances alongside delete-card, direct-account and tracker presenters.
         */
        public final BuyDolCreditCardFragment injectBuyDolCreditCardFragment(BuyDolCreditCardFragment instance) {
            BaseFragmentInjector.injectInputMethodManager(instance, (InputMethodManager) DaggerAppComponent.AppComponentImpl.getInputMethodManagerProvider(component).get());
            BaseFragmentInjector.injectAccountManager(instance, (AccountManager) DaggerAppComponent.AppComponentImpl.getAccountManagerProvider(component).get());
            BaseFragmentInjector.injectAppConfig(instance, (AppConfig) DaggerAppComponent.AppComponentImpl.getAppConfigProvider(component).get());
            BaseFragmentInjector.injectFeatureHandler(instance, (FeatureHandler) DaggerAppComponent.AppComponentImpl.getFeatureHandlerProvider(component).get());
            BaseFragmentInjector.injectCustomTabsOpener(instance, (CustomTabsOpener) DaggerAppComponent.AppComponentImpl.getCustomTabsOpenerProvider(component).get());
            BuyDolCreditCardFragmentInjector.injectChargeV2Presenter(instance, createChargeV2Presenter());
            BuyDolCreditCardFragmentInjector.injectDeleteCardPresenter(instance, createDeleteCardPresenter());
            BuyDolCreditCardFragmentInjector.injectChargePresenter(instance, createChargePresenter());
            BuyDolCreditCardFragmentInjector.injectDirectAccountPresenter(instance, createDirectAccountPresenter());
            BuyDolCreditCardFragmentInjector.injectTrackerPresenter(instance, createTrackerPresenter());
            return instance;
        }

        /**
         * The credit form gets its own charge, credit, direct-account and tracker presenters, none
         * of them shared with the credit-card fragment.
         */
        public final BuyDolFormCreditFragment injectBuyDolFormCreditFragment(BuyDolFormCreditFragment instance) {
            BaseFragmentInjector.injectInputMethodManager(instance, (InputMethodManager) DaggerAppComponent.AppComponentImpl.getInputMethodManagerProvider(component).get());
            BaseFragmentInjector.injectAccountManager(instance, (AccountManager) DaggerAppComponent.AppComponentImpl.getAccountManagerProvider(component).get());
            BaseFragmentInjector.injectAppConfig(instance, (AppConfig) DaggerAppComponent.AppComponentImpl.getAppConfigProvider(component).get());
            BaseFragmentInjector.injectFeatureHandler(instance, (FeatureHandler) DaggerAppComponent.AppComponentImpl.getFeatureHandlerProvider(component).get());
            BaseFragmentInjector.injectCustomTabsOpener(instance, (CustomTabsOpener) DaggerAppComponent.AppComponentImpl.getCustomTabsOpenerProvider(component).get());
            BuyDolFormCreditFragmentInjector.injectChargePresenter(instance, createChargePresenter());
            BuyDolFormCreditFragmentInjector.injectCreditPresenter(instance, createCreditPresenter());
            BuyDolFormCreditFragmentInjector.injectDirectAccountPresenter(instance, createDirectAccountPresenter());
            BuyDolFormCreditFragmentInjector.injectTrackerPresenter(instance, createTrackerPresenter());
            return instance;
        }

        /**
         * The price list and confirm fragments take the same two presenter kinds, each built
         * separately.
         */
        public final BuyDolPriceListFragment injectBuyDolPriceListFragment(BuyDolPriceListFragment instance) {
            BaseFragmentInjector.injectInputMethodManager(instance, (InputMethodManager) DaggerAppComponent.AppComponentImpl.getInputMethodManagerProvider(component).get());
            BaseFragmentInjector.injectAccountManager(instance, (AccountManager) DaggerAppComponent.AppComponentImpl.getAccountManagerProvider(component).get());
            BaseFragmentInjector.injectAppConfig(instance, (AppConfig) DaggerAppComponent.AppComponentImpl.getAppConfigProvider(component).get());
            BaseFragmentInjector.injectFeatureHandler(instance, (FeatureHandler) DaggerAppComponent.AppComponentImpl.getFeatureHandlerProvider(component).get());
            BaseFragmentInjector.injectCustomTabsOpener(instance, (CustomTabsOpener) DaggerAppComponent.AppComponentImpl.getCustomTabsOpenerProvider(component).get());
            BuyDolPriceListFragmentInjector.injectPaymentInfoPresenter(instance, createPaymentInfoPresenter());
            BuyDolPriceListFragmentInjector.injectTrackerPresenter(instance, createTrackerPresenter());
            return instance;
        }

        /**
         * The history fragment gets an item presenter bound to the current Activity, plus a list
         * presenter that calls the API.
         */
        public final BuyDolHistoryFragment injectBuyDolHistoryFragment(BuyDolHistoryFragment instance) {
            BaseFragmentInjector.injectInputMethodManager(instance, (InputMethodManager) DaggerAppComponent.AppComponentImpl.getInputMethodManagerProvider(component).get());
            BaseFragmentInjector.injectAccountManager(instance, (AccountManager) DaggerAppComponent.AppComponentImpl.getAccountManagerProvider(component).get());
            BaseFragmentInjector.injectAppConfig(instance, (AppConfig) DaggerAppComponent.AppComponentImpl.getAppConfigProvider(component).get());
            BaseFragmentInjector.injectFeatureHandler(instance, (FeatureHandler) DaggerAppComponent.AppComponentImpl.getFeatureHandlerProvider(component).get());
            BaseFragmentInjector.injectCustomTabsOpener(instance, (CustomTabsOpener) DaggerAppComponent.AppComponentImpl.getCustomTabsOpenerProvider(component).get());
            BuyDolHistoryFragmentInjector.injectHistoryItemPresenter(instance, createHistoryPresenter());
            BuyDolHistoryFragmentInjector.injectHistoryListPresenter(instance, createHistoryListPresenter());
            return instance;
        }

        /**
         * The parameter is named otpFragment, but this injects a BuyDolSummaryFragment, and that
         * fragment is the one that receives the OTP presenter.
         */
        @Override
        public void injectSummary(BuyDolSummaryFragment otpFragment) {
            injectBuyDolSummaryFragment(otpFragment);
        }

        @Override
        public void injectFormCredit(BuyDolFormCreditFragment formFragment) {
            injectBuyDolFormCreditFragment(formFragment);
        }

        /**
         * The card list receives only the direct-account and tracker presenters beyond the base
         * fields.
         */
        public final BuyDolCardListFragment injectBuyDolCardListFragment(BuyDolCardListFragment instance) {
            BaseFragmentInjector.injectInputMethodManager(instance, (InputMethodManager) DaggerAppComponent.AppComponentImpl.getInputMethodManagerProvider(component).get());
            BaseFragmentInjector.injectAccountManager(instance, (AccountManager) DaggerAppComponent.AppComponentImpl.getAccountManagerProvider(component).get());
            BaseFragmentInjector.injectAppConfig(instance, (AppConfig) DaggerAppComponent.AppComponentImpl.getAppConfigProvider(component).get());
            BaseFragmentInjector.injectFeatureHandler(instance, (FeatureHandler) DaggerAppComponent.AppComponentImpl.getFeatureHandlerProvider(component).get());
            BaseFragmentInjector.injectCustomTabsOpener(instance, (CustomTabsOpener) DaggerAppComponent.AppComponentImpl.getCustomTabsOpenerProvider(component).get());
            BuyDolCardListFragmentInjector.injectDirectAccountPresenter(instance, createDirectAccountPresenter());
            BuyDolCardListFragmentInjector.injectTrackerPresenter(instance, createTrackerPresenter());
            return instance;
        }

        /**
         * Same presenter kinds as the price-list fragment, each built anew.
         */
        public final BuyDolConfirmFragment injectBuyDolConfirmFragment(BuyDolConfirmFragment instance) {
            BaseFragmentInjector.injectInputMethodManager(instance, (InputMethodManager) DaggerAppComponent.AppComponentImpl.getInputMethodManagerProvider(component).get());
            BaseFragmentInjector.injectAccountManager(instance, (AccountManager) DaggerAppComponent.AppComponentImpl.getAccountManagerProvider(component).get());
            BaseFragmentInjector.injectAppConfig(instance, (AppConfig) DaggerAppComponent.AppComponentImpl.getAppConfigProvider(component).get());
            BaseFragmentInjector.injectFeatureHandler(instance, (FeatureHandler) DaggerAppComponent.AppComponentImpl.getFeatureHandlerProvider(component).get());
            BaseFragmentInjector.injectCustomTabsOpener(instance, (CustomTabsOpener) DaggerAppComponent.AppComponentImpl.getCustomTabsOpenerProvider(component).get());
            BuyDolConfirmFragmentInjector.injectPaymentInfoPresenter(instance, createPaymentInfoPresenter());
            BuyDolConfirmFragmentInjector.injectTrackerPresenter(instance, createTrackerPresenter());
            return instance;
        }

        @Override
        public void injectRequest(BuyDolRequestFragment requestTab) {
            injectBuyDolRequestFragment(requestTab);
        }

        /**
         * The summary fragment is the only BuyDol fragment given ThreadService directly, in
         * addition to the OTP presenter.
         */
        public final BuyDolSummaryFragment injectBuyDolSummaryFragment(BuyDolSummaryFragment instance) {
            BaseFragmentInjector.injectInputMethodManager(instance, (InputMethodManager) DaggerAppComponent.AppComponentImpl.getInputMethodManagerProvider(component).get());
            BaseFragmentInjector.injectAccountManager(instance, (AccountManager) DaggerAppComponent.AppComponentImpl.getAccountManagerProvider(component).get());
            BaseFragmentInjector.injectAppConfig(instance, (AppConfig) DaggerAppComponent.AppComponentImpl.getAppConfigProvider(component).get());
            BaseFragmentInjector.injectFeatureHandler(instance, (FeatureHandler) DaggerAppComponent.AppComponentImpl.getFeatureHandlerProvider(component).get());
            BaseFragmentInjector.injectCustomTabsOpener(instance, (CustomTabsOpener) DaggerAppComponent.AppComponentImpl.getCustomTabsOpenerProvider(component).get());
            BuyDolSummaryFragmentInjector.injectThreadService(instance, (ThreadService) DaggerAppComponent.AppComponentImpl.getThreadServiceProvider(component).get());
            BuyDolSummaryFragmentInjector.injectOtpPresenter(instance, createOtpPresenter());
            return instance;
        }

        /**
         * The verify-OTP fragment gets a verify presenter, a separate request-OTP presenter and a
         * direct-account charge presenter.
         */
        public final BuyDolVerifyOtpFragment injectBuyDolVerifyOtpFragment(BuyDolVerifyOtpFragment instance) {
            BaseFragmentInjector.injectInputMethodManager(instance, (InputMethodManager) DaggerAppComponent.AppComponentImpl.getInputMethodManagerProvider(component).get());
            BaseFragmentInjector.injectAccountManager(instance, (AccountManager) DaggerAppComponent.AppComponentImpl.getAccountManagerProvider(component).get());
            BaseFragmentInjector.injectAppConfig(instance, (AppConfig) DaggerAppComponent.AppComponentImpl.getAppConfigProvider(component).get());
            BaseFragmentInjector.injectFeatureHandler(instance, (FeatureHandler) DaggerAppComponent.AppComponentImpl.getFeatureHandlerProvider(component).get());
            BaseFragmentInjector.injectCustomTabsOpener(instance, (CustomTabsOpener) DaggerAppComponent.AppComponentImpl.getCustomTabsOpenerProvider(component).get());
            BuyDolVerifyOtpFragmentInjector.injectRtrRepository(instance, (RtrRepository) DaggerAppComponent.AppComponentImpl.getRtrRepositoryProvider(component).get());
            BuyDolVerifyOtpFragmentInjector.injectVerifyOtpPresenter(instance, createVerifyOtpPresenter());
            BuyDolVerifyOtpFragmentInjector.injectRequestOtpPresenter(instance, createRequestOtpPresenter());
            BuyDolVerifyOtpFragmentInjector.injectChargeDirectAccountPresenter(instance, createChargeDirectAccountPresenter());
            return instance;
        }

        /**
         * A new tracker is built per activity injection.
         */
        public final LocationTracker createLocationTracker() {
            return new LocationTracker((LocationService) DaggerAppComponent.AppComponentImpl.getLocationProvider(component).get(), (TemporaryCache) DaggerAppComponent.AppComponentImpl.getTemporaryCacheProvider(component).get(), (ThreadScheduler) DaggerAppComponent.AppComponentImpl.getThreadSchedulerProvider(component).get());
        }

        @Override
        public void injectCreditCard(BuyDolCreditCardFragment creditCardFragment) {
            injectBuyDolCreditCardFragment(creditCardFragment);
        }

        @Override
        public void injectPriceList(BuyDolPriceListFragment listTab) {
            injectBuyDolPriceListFragment(listTab);
        }

        /**
         * The parameter is named chargeFragment but is the verify-OTP fragment.
         */
        @Override
        public void injectVerifyOtp(BuyDolVerifyOtpFragment chargeFragment) {
            injectBuyDolVerifyOtpFragment(chargeFragment);
        }

        /**
         * The parameter is named verifyFragment but is the card-list fragment.
         */
        @Override
        public void injectCardList(BuyDolCardListFragment verifyFragment) {
            injectBuyDolCardListFragment(verifyFragment);
        }

        /**
         * Payment, direct-account charge and request-OTP presenters all use RetailerApi,
         * ThreadService and ErrorService in that order.
         */
        public final BuyDolPaymentPresenter createBuyDolPaymentPresenter() {
            return new BuyDolPaymentPresenter((RetailerApi) DaggerAppComponent.AppComponentImpl.getRetailerApiProvider(component).get(), (ThreadService) DaggerAppComponent.AppComponentImpl.getThreadServiceProvider(component).get(), this.presenterProvider.get());
        }

        public final BuyDolChargeDirectAccountPresenter createChargeDirectAccountPresenter() {
            return new BuyDolChargeDirectAccountPresenter((RetailerApi) DaggerAppComponent.AppComponentImpl.getRetailerApiProvider(component).get(), (ThreadService) DaggerAppComponent.AppComponentImpl.getThreadServiceProvider(component).get(), this.presenterProvider.get());
        }

        /**
         * Credit and ChargeV2 presenters use the DtacOne API getter with the same three-argument
         * order.
         */
        public final BuyDolCreditPresenter createCreditPresenter() {
            return new BuyDolCreditPresenter((DtacOneApi) DaggerAppComponent.AppComponentImpl.getDtacOneApiProvider(component).get(), (ThreadService) DaggerAppComponent.AppComponentImpl.getThreadServiceProvider(component).get(), this.presenterProvider.get());
        }

        public final ChargeV2Presenter createChargeV2Presenter() {
            return new ChargeV2Presenter((DtacOneApi) DaggerAppComponent.AppComponentImpl.getDtacOneApiProvider(component).get(), (ThreadService) DaggerAppComponent.AppComponentImpl.getThreadServiceProvider(component).get(), this.presenterProvider.get());
        }

        /**
         * component must be set before initialize(), which reads it for the ErrorService provider.
         */
        public BuyDolComponent(DaggerAppComponent.AppComponentImpl component, ActivityHelper activityHelperParam) {
            this.component = component;
            initialize(activityHelperParam);
        }
    }

    /**
     * Injects the inactive-owner activity and its list and detail fragments. Presenters here use
     * ThreadScheduler and the API-service getter.
     */
    public static final class InactiveOwnerComponent implements InactiveOwnerInjector {
        public ln6<Activity> activityProvider;
        public ln6<JSONObject> jsonObjectProvider;
        public ln6<ErrorService> presenterProvider;
        public final InactiveOwnerComponent inactiveOwnerComponent = this;
        public final DaggerAppComponent.AppComponentImpl component;

        /**
         * The only screen-specific field on the activity is TemporaryCache.
         */
        public final InactiveOwnerActivity injectInactiveOwnerActivity(InactiveOwnerActivity instance) {
            BaseActivityInjector.injectLocationTracker(instance, createLocationTracker());
            BaseActivityInjector.injectLanguageService(instance, (LanguageService) DaggerAppComponent.AppComponentImpl.getLanguageServiceProvider(component).get());
            BaseActivityInjector.injectFeatureHandler(instance, (FeatureHandler) DaggerAppComponent.AppComponentImpl.getFeatureHandlerProvider(component).get());
            BaseActivityInjector.injectJsonObject(instance, this.jsonObjectProvider.get());
            InactiveOwnerActivityInjector.injectTemporaryCache(instance, (TemporaryCache) DaggerAppComponent.AppComponentImpl.getTemporaryCacheProvider(component).get());
            return instance;
        }

        /**
         * The detail fragment gets detail, delete-owner and logout presenters, each built for this
         * injection.
         */
        public final InactiveOwnerDetailFragment injectInactiveOwnerDetailFragment(InactiveOwnerDetailFragment instance) {
            BaseFragmentInjector.injectInputMethodManager(instance, (InputMethodManager) DaggerAppComponent.AppComponentImpl.getInputMethodManagerProvider(component).get());
            BaseFragmentInjector.injectAccountManager(instance, (AccountManager) DaggerAppComponent.AppComponentImpl.getAccountManagerProvider(component).get());
            BaseFragmentInjector.injectAppConfig(instance, (AppConfig) DaggerAppComponent.AppComponentImpl.getAppConfigProvider(component).get());
            BaseFragmentInjector.injectFeatureHandler(instance, (FeatureHandler) DaggerAppComponent.AppComponentImpl.getFeatureHandlerProvider(component).get());
            BaseFragmentInjector.injectCustomTabsOpener(instance, (CustomTabsOpener) DaggerAppComponent.AppComponentImpl.getCustomTabsOpenerProvider(component).get());
            InactiveOwnerDetailInjector.injectInactiveOwnerDetailPresenter(instance, createInactiveOwnerDetailPresenter());
            InactiveOwnerDetailInjector.injectDeleteOwnerPresenter(instance, createDeleteOwnerPresenter());
            InactiveOwnerDetailInjector.injectRtrRepository(instance, (RtrRepository) DaggerAppComponent.AppComponentImpl.getRtrRepositoryProvider(component).get());
            // The logout presenter is the one presenter in this component built without the
            // ErrorService provider.
            InactiveOwnerDetailInjector.injectLogoutPresenter(instance, createLogoutPresenter());
            return instance;
        }

        public final InactiveOwnerListFragment injectInactiveOwnerListFragment(InactiveOwnerListFragment instance) {
            BaseFragmentInjector.injectInputMethodManager(instance, (InputMethodManager) DaggerAppComponent.AppComponentImpl.getInputMethodManagerProvider(component).get());
            BaseFragmentInjector.injectAccountManager(instance, (AccountManager) DaggerAppComponent.AppComponentImpl.getAccountManagerProvider(component).get());
            BaseFragmentInjector.injectAppConfig(instance, (AppConfig) DaggerAppComponent.AppComponentImpl.getAppConfigProvider(component).get());
            BaseFragmentInjector.injectFeatureHandler(instance, (FeatureHandler) DaggerAppComponent.AppComponentImpl.getFeatureHandlerProvider(component).get());
            BaseFragmentInjector.injectCustomTabsOpener(instance, (CustomTabsOpener) DaggerAppComponent.AppComponentImpl.getCustomTabsOpenerProvider(component).get());
            InactiveOwnerListInjector.injectInactiveOwnerListPresenter(instance, createInactiveOwnerListPresenter());
            return instance;
        }

        public final LocationTracker createLocationTracker() {
            return new LocationTracker((LocationService) DaggerAppComponent.AppComponentImpl.getLocationProvider(component).get(), (TemporaryCache) DaggerAppComponent.AppComponentImpl.getTemporaryCacheProvider(component).get(), (ThreadScheduler) DaggerAppComponent.AppComponentImpl.getThreadSchedulerProvider(component).get());
        }

        /**
         * Takes AppConfig and TopicSubscriber directly from the app component, and no
         * ErrorService.
         */
        public final LogoutPresenter createLogoutPresenter() {
            return new LogoutPresenter((DtacOneApi) DaggerAppComponent.AppComponentImpl.getApiServiceProvider(component).get(), (ThreadScheduler) DaggerAppComponent.AppComponentImpl.getThreadSchedulerProvider(component).get(), (RtrRepository) DaggerAppComponent.AppComponentImpl.getRtrRepositoryProvider(component).get(),
                    (AppConfig) DaggerAppComponent.AppComponentImpl.getAppConfigProvider(component).get(), (TopicSubscriber) DaggerAppComponent.AppComponentImpl.getTopicSubscriberProvider(component).get());
        }

        /**
         * Argument order here puts ErrorService before ThreadScheduler, unlike the top-up
         * presenters. It must match this constructor.
         */
        public final OwnerListPresenter createInactiveOwnerListPresenter() {
            return new OwnerListPresenter((DtacOneApi) DaggerAppComponent.AppComponentImpl.getApiServiceProvider(component).get(), this.presenterProvider.get(), (ThreadScheduler) DaggerAppComponent.AppComponentImpl.getThreadSchedulerProvider(component).get());
        }

        /**
         * The attach methods are this interface's injection entry points and discard the returned
         * fragment.
         */
        @Override
        public void attachListFragment(InactiveOwnerListFragment listFragment) {
            injectInactiveOwnerListFragment(listFragment);
        }

        @Override
        public void attachDetailFragment(InactiveOwnerDetailFragment detailFragment) {
            injectInactiveOwnerDetailFragment(detailFragment);
        }

        /**
         * Same three sources and order as the list and detail presenters.
         */
        public final DeleteOwnerPresenter createDeleteOwnerPresenter() {
            return new DeleteOwnerPresenter((DtacOneApi) DaggerAppComponent.AppComponentImpl.getApiServiceProvider(component).get(), this.presenterProvider.get(), (ThreadScheduler) DaggerAppComponent.AppComponentImpl.getThreadSchedulerProvider(component).get());
        }

        public final InactiveOwnerDetailPresenter createInactiveOwnerDetailPresenter() {
            return new InactiveOwnerDetailPresenter((DtacOneApi) DaggerAppComponent.AppComponentImpl.getApiServiceProvider(component).get(), this.presenterProvider.get(), (ThreadScheduler) DaggerAppComponent.AppComponentImpl.getThreadSchedulerProvider(component).get());
        }

        /**
         * The ErrorService provider is assigned after activityProvider, because it is given that
         * field's value.
         */
        public final void initialize(ActivityHelper activityHelperParam) {
            this.activityProvider = w86.a(ActivityModule.create(activityHelperParam));
            this.jsonObjectProvider = w86.a(JsonModule.create(activityHelperParam));
            this.presenterProvider = w86.a(ErrorServiceFactory.create(this.activityProvider, DaggerAppComponent.AppComponentImpl.getContextProvider(component), DaggerAppComponent.AppComponentImpl.getTemporaryCacheProvider(component), DaggerAppComponent.AppComponentImpl.getRtrRepositoryProvider(component), DaggerAppComponent.AppComponentImpl.getSharedDataProvider(component), DaggerAppComponent.AppComponentImpl.getTopicSubscriberProvider(component), DaggerAppComponent.AppComponentImpl.getAppConfigProvider(component)));
        }

        @Override
        public void inject(InactiveOwnerActivity activity) {
            injectInactiveOwnerActivity(activity);
        }

        /**
         * component is assigned first because initialize() reads it.
         */
        public InactiveOwnerComponent(DaggerAppComponent.AppComponentImpl component, ActivityHelper activityHelperParam) {
            this.component = component;
            initialize(activityHelperParam);
        }
    }

    /**
     * Injects the force-change-password activity and fragment. The same initialize ordering
     * applies: activityProvider before the ErrorService provider.
     */
    public static final class ForceChangePasswordComponent implements ForceChangePasswordInjector {
        public ln6<Activity> activityProvider;
        public ln6<JSONObject> jsonObjectProvider;
        public ln6<ErrorService> presenterProvider;
        public final ForceChangePasswordComponent forceChangePasswordComponent = this;
        public final DaggerAppComponent.AppComponentImpl component;

        /**
         * activityProvider and jsonObjectProvider must be assigned before the ErrorService
         * provider, which captures activityProvider.
         */
        public final void initialize(ActivityHelper activityHelperParam) {
            this.activityProvider = w86.a(ActivityModule.create(activityHelperParam));
            this.jsonObjectProvider = w86.a(JsonModule.create(activityHelperParam));
            this.presenterProvider = w86.a(ErrorServiceFactory.create(this.activityProvider, DaggerAppComponent.AppComponentImpl.getContextProvider(component), DaggerAppComponent.AppComponentImpl.getTemporaryCacheProvider(component), DaggerAppComponent.AppComponentImpl.getRtrRepositoryProvider(component), DaggerAppComponent.AppComponentImpl.getSharedDataProvider(component), DaggerAppComponent.AppComponentImpl.getTopicSubscriberProvider(component), DaggerAppComponent.AppComponentImpl.getAppConfigProvider(component)));
        }

        @Override
        public void inject(ForceChangePasswordActivity activity) {
            injectForceChangePasswordActivityMembers(activity);
        }

        /**
         * The only screen-specific activity field is TemporaryCache, set after the base fields.
         */
        public final ForceChangePasswordActivity injectForceChangePasswordActivityMembers(ForceChangePasswordActivity instance) {
            BaseActivityInjector.injectLocationTracker(instance, createLocationTracker());
            BaseActivityInjector.injectLanguageService(instance, (LanguageService) DaggerAppComponent.AppComponentImpl.getLanguageServiceProvider(component).get());
            BaseActivityInjector.injectFeatureHandler(instance, (FeatureHandler) DaggerAppComponent.AppComponentImpl.getFeatureHandlerProvider(component).get());
            BaseActivityInjector.injectJsonObject(instance, this.jsonObjectProvider.get());
            ForceChangePasswordActivityInjector.injectTemporaryCache(instance, (TemporaryCache) DaggerAppComponent.AppComponentImpl.getTemporaryCacheProvider(component).get());
            return instance;
        }

        /**
         * The fragment gets a credential presenter and a verify-password presenter, each created
         * for this injection.
         */
        public final ForceChangePasswordFragment injectForceChangePasswordFragmentMembers(ForceChangePasswordFragment instance) {
            BaseFragmentInjector.injectInputMethodManager(instance, (InputMethodManager) DaggerAppComponent.AppComponentImpl.getInputMethodManagerProvider(component).get());
            BaseFragmentInjector.injectAccountManager(instance, (AccountManager) DaggerAppComponent.AppComponentImpl.getAccountManagerProvider(component).get());
            BaseFragmentInjector.injectAppConfig(instance, (AppConfig) DaggerAppComponent.AppComponentImpl.getAppConfigProvider(component).get());
            BaseFragmentInjector.injectFeatureHandler(instance, (FeatureHandler) DaggerAppComponent.AppComponentImpl.getFeatureHandlerProvider(component).get());
            BaseFragmentInjector.injectCustomTabsOpener(instance, (CustomTabsOpener) DaggerAppComponent.AppComponentImpl.getCustomTabsOpenerProvider(component).get());
            ForceChangePasswordFragmentInjector.injectCredentialPresenter(instance, createCredentialPresenter());
            ForceChangePasswordFragmentInjector.injectVerifyPasswordPresenter(instance, createVerifyPasswordPresenter());
            return instance;
        }
    }
}
