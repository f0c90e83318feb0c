package unnamed;

import android.app.Activity;
import android.view.inputmethod.InputMethodManager;
import com.squareup.sqlbrite.BriteDatabase;

import org.json.JSONObject;
import th.co.fensalia.android.dtacone.presenter.address.QueryAddressPresenter;
import th.co.fensalia.android.dtacone.presenter.content.ContentPresenter;
import th.co.fensalia.android.dtacone.presenter.face.FacePresenter;
import th.co.fensalia.android.dtacone.presenter.reports.RtrSummaryCommissionPresenter;
import th.co.fensalia.android.dtacone.presenter.reports.RtrWithholdTaxPhotoPresenter;
import th.co.fensalia.android.dtacone.presenter.runtime_permission.CameraPermissionPresenter;
import th.co.fensalia.android.dtacone.presenter.self_update.SelfUpdateConsentPresenter;
import th.co.fensalia.android.dtacone.presenter.self_update.UpdateRtrAddressPresenter;
import th.co.fensalia.android.dtacone.presenter.self_update.UpdateRtrProfilePresenter;
import th.co.fensalia.android.dtacone.view.activity.PreviewImageActivity;
import th.co.fensalia.android.dtacone.view.activity.id_card.IdCardCameraActivity;
import th.co.fensalia.android.dtacone.view.activity.id_card.IdCardCounterCameraActivity;
import th.co.fensalia.android.dtacone.view.activity.mrtr_smart_card.MrtrPureSmartCardActivity;
import th.co.fensalia.android.dtacone.view.activity.other.SubOtherMenuActivity;
import th.co.fensalia.android.dtacone.view.activity.otp_v3.OtpV3Activity;
import th.co.fensalia.android.dtacone.view.activity.report.RtrCommissionHistoryActivity;
import th.co.fensalia.android.dtacone.view.activity.report.RtrProfitReportDetailActivity;
import th.co.fensalia.android.dtacone.view.activity.self_update.RtrProfileActivity;
import th.co.fensalia.android.dtacone.view.activity.smart_card.PureSmartCardActivity;
import th.co.fensalia.android.dtacone.view.fragment.rtr_performance.WithHoldingTaxPreviewFragment;
import th.co.fensalia.android.dtacone.view.fragment.self_update.RtrProfileViewerFragment;
import th.co.fensalia.android.dtacone.view.fragment.self_update.UpdateRtrAddressFragment;
import th.co.fensalia.android.dtacone.view.fragment.self_update.UpdateRtrProfileFragment;
import th.co.fensalia.android.dtacone.widget.dialog.address.AddressDialogFragment;
import th.co.fensalia.android.dtacone.widget.dialog.address.MrtrAddressDialogFragment;

// Generated dependency-injection component: subcomponent implementations that inject
// activities and fragments and build the presenters and helpers they need.
public final class DaggerAppComponent {

  /**
   * Builds and injects the dependencies of the OTP activity. One instance is made per
   * ActivityHelper, and every provider field is filled during construction.
   */
  public static final class OtpV3Subcomponent implements OtpV3FragmentAttacher {
    public final ServiceProvider module;

    public final OtpV3Subcomponent self;

    public ln6<Activity> activity;

    public ln6<JSONObject> json;

    public ln6<LoginInteractor> addressPresenterProvider;

    public ln6<ErrorService> errorServiceProvider;

    public ln6<ProfileService> profileServiceProvider;

    public final AppComponent component;

    /**
     * The component and module are assigned before initialize runs, because initialize reads both
     * of them. Calling initialize first would hand null to the factories.
     */
    public OtpV3Subcomponent(AppComponent appComponent,
        ActivityHelper activityHelperParam) {
      this.self = this;
      this.component = appComponent;
      this.module = new ServiceProvider();
      // Runs last, so every field it reads is already set.
      initialize(activityHelperParam);

    }

    /**
     * Passes the activity on to the inject method and drops the instance it returns.
     */
    @Override
    public void inject(OtpV3Activity activity) {
      injectOtpV3Activity(activity);
    }

    /**
     * Field order matters here. The error service factory is given the activity provider field, so
     * activity must be assigned first or the factory gets null. The unchecked warning is
     * suppressed for the generic provider assignments.
     */
    @SuppressWarnings("unchecked")
    public final void initialize(final ActivityHelper activityHelperParam) {
      this.activity = w86.a(ActivityModule.provideActivity(activityHelperParam));
      this.json = w86.a(JsonObjectModule.provideJsonObject(activityHelperParam));
      // Takes the module made in the constructor and three app-level providers.
      this.addressPresenterProvider = w86.a(LoginInteractorFactory.create(module, AppComponent.getRetailerApiProvider(component), AppComponent.getTemporaryCacheProvider(component), AppComponent.getRtrRepositoryProvider(component)));
      // Reads this.activity, which was assigned two lines up, and five providers from the app
      // component.
      this.errorServiceProvider = w86.a(ErrorServiceFactory.create(activity, AppComponent.getNetworkProvider(component), AppComponent.getTemporaryCacheProvider(component), AppComponent.getRtrRx2RepositoryProvider(component), AppComponent.getInteractorProvider(component),  AppComponent.getAppConfigProvider(component)));
      this.profileServiceProvider = w86.a(ProfileServiceFactory.create(module, AppComponent.getRetailerApiProvider(component)));
    }

    /**
     * Sets the base-activity fields first and the view-model fields after. A new location tracker
     * and new view-model factories are built on every call; the other values come from the app
     * component's providers.
     */
    public final OtpV3Activity injectOtpV3Activity(OtpV3Activity instance) {
      BaseActivityInjector.injectLocationTracker(instance, createLocationTracker());
      // Results from the app-level providers are cast to the type each injector method takes.
      BaseActivityInjector.injectLanguageService(instance, (LanguageService) AppComponent.getLanguageServiceProvider(component).get());
      BaseActivityInjector.injectFeatureHandler(instance, (FeatureHandler) AppComponent.getFeatureHandlerProvider(component).get());
      // The JSON object comes from the provider built from the ActivityHelper, not from the app
      // component.
      BaseActivityInjector.injectJsonObject(instance, json.get());
      ViewModelActivityInjector.injectRetailerViewModelFactory(instance, createRetailerViewModelFactory());
      ViewModelActivityInjector.injectGetProfileViewModelFactory(instance, createGetProfileViewModelFactory());
      ViewModelActivityInjector.injectTemporaryCache(instance, (TemporaryCache) AppComponent.getTemporaryCacheProvider(component).get());
      ViewModelActivityInjector.injectInputMethodManager(instance, (InputMethodManager) AppComponent.getInputMethodManagerProvider(component).get());
      return instance;
    }
  }

  /**
   * Serves both the profit report detail activity and its fragment from one set of provider
   * fields.
   */
  public static final class RtrProfitReportDetailSubcomponentImpl implements RtrProfitReportDetailInjector {
    public final RtrProfitReportDetailSubcomponentImpl self;

    public ln6<Activity> activity;

    public ln6<JSONObject> json;

    public final AppComponent component;

    public RtrProfitReportDetailSubcomponentImpl(AppComponent appComponent,
        ActivityHelper activityHelperParam) {
      this.self = this;
      this.component = appComponent;
      initialize(activityHelperParam);

    }

    @Override
    public void inject(RtrProfitReportDetailActivity activity) {
      injectRtrProfitReportDetailActivity(activity);
    }

    @Override
    public void inject(RtrProfitReportDetailFragment fragment) {
      injectRtrProfitReportDetailFragment(fragment);
    }

    /**
     * Only the activity and JSON providers are needed here. Everything else is read from the app
     * component at injection time.
     */
    @SuppressWarnings("unchecked")
    public final void initialize(final ActivityHelper activityHelperParam) {
      this.activity = w86.a(ActivityModule.provideActivity(activityHelperParam));
      this.json = w86.a(JsonObjectModule.provideJsonObject(activityHelperParam));
    }

    /**
     * The location tracker is built by createRtrProfitReportDetailHelper, which does the same
     * construction that other subcomponents call createTaxHelper.
     */
    public final RtrProfitReportDetailActivity injectRtrProfitReportDetailActivity(RtrProfitReportDetailActivity instance) {
      BaseActivityInjector.injectLocationTracker(instance, createRtrProfitReportDetailHelper());
      BaseActivityInjector.injectLanguageService(instance, (LanguageService) AppComponent.getLanguageServiceProvider(component).get());
      BaseActivityInjector.injectFeatureHandler(instance, (FeatureHandler) AppComponent.getFeatureHandlerProvider(component).get());
      BaseActivityInjector.injectJsonObject(instance, json.get());
      RtrProfitReportDetailActivityInjector.injectSessionStore(instance, (TemporaryCache) AppComponent.getTemporaryCacheProvider(component).get());
      RtrProfitReportDetailActivityInjector.injectSessionRepository(instance, (RtrRepository) AppComponent.getRtrRepositoryProvider(component).get());
      return instance;
    }

    /**
     * Returns a new tracker on every call, because this subcomponent keeps no field for it.
     */
    public final LocationTracker createRtrProfitReportDetailHelper() {
      return new LocationTracker((BriteDatabaseHolder) AppComponent.getBriteDatabaseProvider(component).get(), (TemporaryCache) AppComponent.getTemporaryCacheProvider(component).get(), (ThreadService2) AppComponent.getThreadService2Provider(component).get());
    }

    /**
     * Sets only the base fragment fields. This fragment takes no presenter from this subcomponent.
     */
    public final RtrProfitReportDetailFragment injectRtrProfitReportDetailFragment(RtrProfitReportDetailFragment instance) {
      BaseFragmentInjector.injectInputMethodManager(instance, (InputMethodManager) AppComponent.getInputMethodManagerProvider(component).get());
      BaseFragmentInjector.injectAccountManager(instance, (UserAccountManager) AppComponent.getAccountManagerProvider(component).get());
      BaseFragmentInjector.injectAppConfig(instance, (AppConfig2) AppComponent.getAppConfigProvider(component).get());
      BaseFragmentInjector.injectFeatureHandler(instance, (FeatureHandler) AppComponent.getFeatureHandlerProvider(component).get());
      BaseFragmentInjector.injectCustomTabsOpener(instance, (CustomTabsOpener) AppComponent.getCustomTabsOpenerProvider(component).get());
      return instance;
    }
  }

  /**
   * Each show method only injects the given fragment and displays nothing itself.
   */
  public static final class RtrCommissionSubcomponentImpl implements RtrCommissionHistoryView {
    public final RtrCommissionSubcomponentImpl self;

    public ln6<Activity> activity;

    public ln6<JSONObject> json;

    public ln6<ErrorService2> commissionPresenterProvider;

    public ln6<lt5> withholdTaxProvider;

    public final AppComponent component;

    public RtrCommissionSubcomponentImpl(AppComponent appComponent,
        ActivityHelper activityHelperParam) {
      this.self = this;
      this.component = appComponent;
      initialize(activityHelperParam);

    }

    /**
     * Delegates to the injector. The fragment gets the base fields, a new photo presenter,
     * permission utilities and the value from withholdTaxProvider.
     */
    @Override
    public void showWithHoldingTaxPreview(WithHoldingTaxPreviewFragment fragment) {
      injectWithHoldingTaxPreviewFragment(fragment);
    }

    @Override
    public void inject(RtrCommissionHistoryActivity activity) {
      injectRtrCommissionHistoryActivity(activity);
    }

    @Override
    public void showSummaryCommission(SummaryCommissionFragment fragment) {
      injectSummaryCommissionFragment(fragment);
    }

    @Override
    public void showCommissionDetail(CommissionDetailFragment fragment) {
      injectCommissionDetailFragment(fragment);
    }

    /**
     * Both commissionPresenterProvider and withholdTaxProvider take the activity provider field,
     * so activity has to be assigned before them.
     */
    @SuppressWarnings("unchecked")
    public final void initialize(final ActivityHelper activityHelperParam) {
      this.activity = w86.a(ActivityModule.provideActivity(activityHelperParam));
      this.json = w86.a(JsonObjectModule.provideJsonObject(activityHelperParam));
      this.commissionPresenterProvider = w86.a(ErrorService2Factory.create(activity, AppComponent.getNetworkProvider(component), AppComponent.getTemporaryCacheProvider(component), AppComponent.getRtrRepositoryProvider(component), AppComponent.getRtrRx2RepositoryProvider(component), AppComponent.getInteractorProvider(component),  AppComponent.getAppConfigProvider(component)));
      // Takes both the raw ActivityHelper and the activity provider field.
      this.withholdTaxProvider = w86.a(RxPermissionsFactory.create(activityHelperParam, activity));
    }

    /**
     * Sets the base fragment fields first, then the fields specific to this fragment.
     */
    public final WithHoldingTaxPreviewFragment injectWithHoldingTaxPreviewFragment(WithHoldingTaxPreviewFragment instance) {
      BaseFragmentInjector.injectInputMethodManager(instance, (InputMethodManager) AppComponent.getInputMethodManagerProvider(component).get());
      BaseFragmentInjector.injectAccountManager(instance, (UserAccountManager) AppComponent.getAccountManagerProvider(component).get());
      BaseFragmentInjector.injectAppConfig(instance, (AppConfig2) AppComponent.getAppConfigProvider(component).get());
      BaseFragmentInjector.injectFeatureHandler(instance, (FeatureHandler) AppComponent.getFeatureHandlerProvider(component).get());
      BaseFragmentInjector.injectCustomTabsOpener(instance, (CustomTabsOpener) AppComponent.getCustomTabsOpenerProvider(component).get());
      WithHoldingTaxPreviewFragmentInjector.injectWithholdTaxPhotoPresenter(instance, createWithholdTaxPhotoPresenter());
      WithHoldingTaxPreviewFragmentInjector.injectPermissionUtils(instance, (PermissionUtils) AppComponent.getPermissionUtilsProvider(component).get());
      WithHoldingTaxPreviewFragmentInjector.injectWithholdTaxHelper(instance, withholdTaxProvider.get());
      return instance;
    }

    public final LocationTracker createTaxHelper() {
      return new LocationTracker((BriteDatabaseHolder) AppComponent.getBriteDatabaseProvider(component).get(), (TemporaryCache) AppComponent.getTemporaryCacheProvider(component).get(), (ThreadService2) AppComponent.getThreadService2Provider(component).get());
    }

    /**
     * Builds a new location tracker for this activity. The session store and session repository
     * come straight from the app component.
     */
    public final RtrCommissionHistoryActivity injectRtrCommissionHistoryActivity(RtrCommissionHistoryActivity instance) {
      BaseActivityInjector.injectLocationTracker(instance, createTaxHelper());
      BaseActivityInjector.injectLanguageService(instance, (LanguageService) AppComponent.getLanguageServiceProvider(component).get());
      BaseActivityInjector.injectFeatureHandler(instance, (FeatureHandler) AppComponent.getFeatureHandlerProvider(component).get());
      BaseActivityInjector.injectJsonObject(instance, json.get());
      RtrCommissionActivityInjector.injectSessionStore(instance, (TemporaryCache) AppComponent.getTemporaryCacheProvider(component).get());
      RtrCommissionActivityInjector.injectSessionRepository(instance, (RtrRepository) AppComponent.getRtrRepositoryProvider(component).get());
      return instance;
    }

    /**
     * Makes a new summary presenter and a new report helper for each injection. Both share
     * whatever commissionPresenterProvider returns.
     */
    public final SummaryCommissionFragment injectSummaryCommissionFragment(SummaryCommissionFragment instance) {
      BaseFragmentInjector.injectInputMethodManager(instance, (InputMethodManager) AppComponent.getInputMethodManagerProvider(component).get());
      BaseFragmentInjector.injectAccountManager(instance, (UserAccountManager) AppComponent.getAccountManagerProvider(component).get());
      BaseFragmentInjector.injectAppConfig(instance, (AppConfig2) AppComponent.getAppConfigProvider(component).get());
      BaseFragmentInjector.injectFeatureHandler(instance, (FeatureHandler) AppComponent.getFeatureHandlerProvider(component).get());
      BaseFragmentInjector.injectCustomTabsOpener(instance, (CustomTabsOpener) AppComponent.getCustomTabsOpenerProvider(component).get());
      SummaryCommissionFragmentInjector.injectRtrRepository(instance, (RtrRepository) AppComponent.getRtrRepositoryProvider(component).get());
      SummaryCommissionFragmentInjector.injectSummaryCommissionPresenter(instance, createSummaryCommissionPresenter());
      // createProfileReportHelper is also called for CommissionDetailFragment, so the two
      // fragments get separate helper objects.
      SummaryCommissionFragmentInjector.injectProfileReportHelper(instance, createProfileReportHelper());
      return instance;
    }

    /**
     * Passes the result of commissionPresenterProvider as the third argument, between the thread
     * service and the temporary cache.
     */
    public final RtrSummaryCommissionPresenter createSummaryCommissionPresenter() {
      return new RtrSummaryCommissionPresenter((RetailerApi) AppComponent.getRetailerApiProvider(component).get(), (ThreadService) AppComponent.getThreadServiceProvider(component).get(), commissionPresenterProvider.get(), (TemporaryCache) AppComponent.getTemporaryCacheProvider(component).get());
    }

    /**
     * Builds a new ReportHelper on each call, so every GetProfileImageViewModelFactory made here
     * owns its own.
     */
    public final GetProfileImageViewModelFactory createProfileReportHelper() {
      return new GetProfileImageViewModelFactory(createReportHelper(), (AppConfig2) AppComponent.getAppConfigProvider(component).get(), (ThreadService) AppComponent.getThreadServiceProvider(component).get(), commissionPresenterProvider.get());
    }

    public final ReportHelper createReportHelper() {
      return new ReportHelper((RetailerApi) AppComponent.getRetailerApiProvider(component).get(), (RtrRx2Repository) AppComponent.getRtrRx2RepositoryProvider(component).get(), (TemporaryCache) AppComponent.getTemporaryCacheProvider(component).get());
    }

    /**
     * Uses the same commissionPresenterProvider result as the other presenters in this
     * subcomponent.
     */
    public final RtrWithholdTaxPhotoPresenter createWithholdTaxPhotoPresenter() {
      return new RtrWithholdTaxPhotoPresenter((RetailerApi) AppComponent.getRetailerApiProvider(component).get(), (ThreadService) AppComponent.getThreadServiceProvider(component).get(), commissionPresenterProvider.get());
    }

    /**
     * Gets the same base fields as the summary fragment, but no summary presenter.
     */
    public final CommissionDetailFragment injectCommissionDetailFragment(CommissionDetailFragment instance) {
      BaseFragmentInjector.injectInputMethodManager(instance, (InputMethodManager) AppComponent.getInputMethodManagerProvider(component).get());
      BaseFragmentInjector.injectAccountManager(instance, (UserAccountManager) AppComponent.getAccountManagerProvider(component).get());
      BaseFragmentInjector.injectAppConfig(instance, (AppConfig2) AppComponent.getAppConfigProvider(component).get());
      BaseFragmentInjector.injectFeatureHandler(instance, (FeatureHandler) AppComponent.getFeatureHandlerProvider(component).get());
      BaseFragmentInjector.injectCustomTabsOpener(instance, (CustomTabsOpener) AppComponent.getCustomTabsOpenerProvider(component).get());
      CommissionDetailFragmentInjector.injectRtrRepository(instance, (RtrRepository) AppComponent.getRtrRepositoryProvider(component).get());
      CommissionDetailFragmentInjector.injectProfileReportHelper(instance, createProfileReportHelper());
      return instance;
    }
  }

  /**
   * Has only an activity entry point and no fragment injection.
   */
  public static final class PreviewImageSubcomponentImpl implements PreviewImageComponent {
    public final PreviewImageSubcomponentImpl self;

    public ln6<Activity> activity;

    public ln6<JSONObject> json;

    public final AppComponent component;

    public PreviewImageSubcomponentImpl(AppComponent appComponent,
        ActivityHelper activityHelperParam) {
      this.self = this;
      this.component = appComponent;
      initialize(activityHelperParam);

    }

    @Override
    public void inject(PreviewImageActivity activity) {
      injectPreviewImageActivity(activity);
    }

    @SuppressWarnings("unchecked")
    public final void initialize(final ActivityHelper activityHelperParam) {
      this.activity = w86.a(ActivityModule.provideActivity(activityHelperParam));
      this.json = w86.a(JsonObjectModule.provideJsonObject(activityHelperParam));
    }

    /**
     * On top of the base-activity fields, this activity gets only the bitmap utility.
     */
    public final PreviewImageActivity injectPreviewImageActivity(PreviewImageActivity instance) {
      BaseActivityInjector.injectLocationTracker(instance, createTaxHelper());
      BaseActivityInjector.injectLanguageService(instance, (LanguageService) AppComponent.getLanguageServiceProvider(component).get());
      BaseActivityInjector.injectFeatureHandler(instance, (FeatureHandler) AppComponent.getFeatureHandlerProvider(component).get());
      BaseActivityInjector.injectJsonObject(instance, json.get());
      PreviewImageActivityInjector.injectBitmapUtil(instance, (BitmapUtil) AppComponent.getBitmapUtilProvider(component).get());
      return instance;
    }

    /**
     * Returns a new tracker per call, built the same way as in the other subcomponents.
     */
    public final LocationTracker createTaxHelper() {
      return new LocationTracker((BriteDatabaseHolder) AppComponent.getBriteDatabaseProvider(component).get(), (TemporaryCache) AppComponent.getTemporaryCacheProvider(component).get(), (ThreadService2) AppComponent.getThreadService2Provider(component).get());
    }
  }

  /**
   * One profileProvider feeds every presenter this subcomponent builds for the profile activity,
   * its address dialogs and its update fragments.
   */
  public static final class RtrProfileSubcomponentImpl implements RtrProfileActivityInjector {
    public final RtrProfileSubcomponentImpl self;

    public ln6<Activity> activity;

    public ln6<JSONObject> json;

    public ln6<ErrorService2> profileProvider;

    public final AppComponent component;

    public RtrProfileSubcomponentImpl(AppComponent appComponent,
        ActivityHelper activityHelperParam) {
      this.self = this;
      this.component = appComponent;
      initialize(activityHelperParam);

    }

    @Override
    public void inject(RtrProfileActivity activity) {
      injectRtrProfileActivity(activity);
    }

    @Override
    public void injectAddressDialogFragment(AddressDialogFragment fragment) {
      injectAddressDialogFragment2(fragment);
    }

    @Override
    public void injectMrtrAddressDialogFragment(MrtrAddressDialogFragment fragment) {
      injectMrtrAddressDialogFragment2(fragment);
    }

    @Override
    public void injectRtrProfileViewerFragment(RtrProfileViewerFragment fragment) {
      injectRtrProfileViewerFragment2(fragment);
    }

    @Override
    public void injectUpdateRtrAddressFragment(UpdateRtrAddressFragment fragment) {
      injectUpdateRtrAddressFragment2(fragment);
    }

    @Override
    public void injectUpdateRtrProfileFragment(UpdateRtrProfileFragment fragment) {
      injectUpdateRtrProfileFragment2(fragment);
    }

    /**
     * profileProvider is given the activity provider field, so it must follow the activity
     * assignment.
     */
    @SuppressWarnings("unchecked")
    public final void initialize(final ActivityHelper activityHelperParam) {
      this.activity = w86.a(ActivityModule.provideActivity(activityHelperParam));
      this.json = w86.a(JsonObjectModule.provideJsonObject(activityHelperParam));
      this.profileProvider = w86.a(ErrorService2Factory.create(activity, AppComponent.getNetworkProvider(component), AppComponent.getTemporaryCacheProvider(component), AppComponent.getRtrRepositoryProvider(component), AppComponent.getRtrRx2RepositoryProvider(component), AppComponent.getInteractorProvider(component),  AppComponent.getAppConfigProvider(component)));
    }

    /**
     * Besides the base fields, the activity takes the temporary cache, database files and thread
     * service directly from the app component.
     */
    public final RtrProfileActivity injectRtrProfileActivity(RtrProfileActivity instance) {
      BaseActivityInjector.injectLocationTracker(instance, createTaxHelper());
      BaseActivityInjector.injectLanguageService(instance, (LanguageService) AppComponent.getLanguageServiceProvider(component).get());
      BaseActivityInjector.injectFeatureHandler(instance, (FeatureHandler) AppComponent.getFeatureHandlerProvider(component).get());
      BaseActivityInjector.injectJsonObject(instance, json.get());
      RtrProfileMembersInjector.injectTemporaryCache(instance, (TemporaryCache) AppComponent.getTemporaryCacheProvider(component).get());
      RtrProfileMembersInjector.injectDatabaseFiles(instance, (DatabaseFiles) AppComponent.getDatabaseFilesProvider(component).get());
      RtrProfileMembersInjector.injectThreadService(instance, (ThreadService) AppComponent.getThreadServiceProvider(component).get());
      return instance;
    }

    public final LocationTracker createTaxHelper() {
      return new LocationTracker((BriteDatabaseHolder) AppComponent.getBriteDatabaseProvider(component).get(), (TemporaryCache) AppComponent.getTemporaryCacheProvider(component).get(), (ThreadService2) AppComponent.getThreadService2Provider(component).get());
    }

    /**
     * Address dialogs get no base fragment fields. They get only an address repository and a query
     * presenter, both new on every call.
     */
    public final AddressDialogFragment injectAddressDialogFragment2(AddressDialogFragment instance) {
      AddressDialogFragmentInjector.injectAddressHelper(instance, createAddressHelper());
      AddressDialogFragmentInjector.injectQueryAddressPresenter(instance, createQueryAddressPresenter());
      return instance;
    }

    /**
     * Returns a new repository on each call. The database, language service and thread service it
     * wraps come from the app component.
     */
    public final AddressRepository createAddressHelper() {
      return new AddressRepository((BriteDatabase) AppComponent.getDatabaseProvider(component).get(), (LanguageService) AppComponent.getLanguageServiceProvider(component).get(), (ThreadService2) AppComponent.getThreadService2Provider(component).get());
    }

    /**
     * Passes seven arguments in a fixed order, ending with the profileProvider result. Reordering
     * them would break the constructor call or pass the wrong value.
     */
    public final QueryAddressPresenter createQueryAddressPresenter() {
      return new QueryAddressPresenter((BriteDatabase) AppComponent.getDatabaseProvider(component).get(), (LanguageService) AppComponent.getLanguageServiceProvider(component).get(), (ThreadService2) AppComponent.getThreadService2Provider(component).get(), (ThreadService) AppComponent.getThreadServiceProvider(component).get(), (DtacOneApi) AppComponent.getDtacOneApiProvider(component).get(), (RetailerApi) AppComponent.getRetailerApiProvider(component).get(), profileProvider.get());
    }

    /**
     * Takes the same two dependencies as AddressDialogFragment, through its own injector class.
     */
    public final MrtrAddressDialogFragment injectMrtrAddressDialogFragment2(MrtrAddressDialogFragment instance) {
      MrtrAddressDialogFragmentInjector.injectAddressHelper(instance, createAddressHelper());
      MrtrAddressDialogFragmentInjector.injectQueryAddressPresenter(instance, createQueryAddressPresenter());
      return instance;
    }

    /**
     * Besides the base fields, this fragment gets two new presenters plus the repository and
     * package repository from the app component.
     */
    public final RtrProfileViewerFragment injectRtrProfileViewerFragment2(RtrProfileViewerFragment instance) {
      BaseFragmentInjector.injectInputMethodManager(instance, (InputMethodManager) AppComponent.getInputMethodManagerProvider(component).get());
      BaseFragmentInjector.injectAccountManager(instance, (UserAccountManager) AppComponent.getAccountManagerProvider(component).get());
      BaseFragmentInjector.injectAppConfig(instance, (AppConfig2) AppComponent.getAppConfigProvider(component).get());
      BaseFragmentInjector.injectFeatureHandler(instance, (FeatureHandler) AppComponent.getFeatureHandlerProvider(component).get());
      BaseFragmentInjector.injectCustomTabsOpener(instance, (CustomTabsOpener) AppComponent.getCustomTabsOpenerProvider(component).get());
      RtrProfileViewerFragmentInjector.injectProfileViewerPresenter(instance, createProfileViewerPresenter());
      RtrProfileViewerFragmentInjector.injectSelfUpdateConsentPresenter(instance, createSelfUpdateConsentPresenter());
      RtrProfileViewerFragmentInjector.injectRtrRepository(instance, (RtrRepository) AppComponent.getRtrRepositoryProvider(component).get());
      RtrProfileViewerFragmentInjector.injectPackageRepository(instance, (PackageRepository) AppComponent.getPackageRepositoryProvider(component).get());
      return instance;
    }

    /**
     * Shares the profileProvider result with the other presenters built in this subcomponent.
     */
    public final SelfUpdateConsentPresenter createSelfUpdateConsentPresenter() {
      return new SelfUpdateConsentPresenter((RetailerApi) AppComponent.getRetailerApiProvider(component).get(), profileProvider.get(), (ThreadService) AppComponent.getThreadServiceProvider(component).get(), (TemporaryCache) AppComponent.getTemporaryCacheProvider(component).get());
    }

    public final RtrProfileViewModelFactory createProfileViewerPresenter() {
      return new RtrProfileViewModelFactory((RetailerApi) AppComponent.getRetailerApiProvider(component).get(), (ThreadService) AppComponent.getThreadServiceProvider(component).get(), profileProvider.get());
    }

    /**
     * The presenter and the address repository are each built new for this fragment.
     */
    public final UpdateRtrAddressFragment injectUpdateRtrAddressFragment2(UpdateRtrAddressFragment instance) {
      BaseFragmentInjector.injectInputMethodManager(instance, (InputMethodManager) AppComponent.getInputMethodManagerProvider(component).get());
      BaseFragmentInjector.injectAccountManager(instance, (UserAccountManager) AppComponent.getAccountManagerProvider(component).get());
      BaseFragmentInjector.injectAppConfig(instance, (AppConfig2) AppComponent.getAppConfigProvider(component).get());
      BaseFragmentInjector.injectFeatureHandler(instance, (FeatureHandler) AppComponent.getFeatureHandlerProvider(component).get());
      BaseFragmentInjector.injectCustomTabsOpener(instance, (CustomTabsOpener) AppComponent.getCustomTabsOpenerProvider(component).get());
      UpdateRtrAddressFragmentInjector.injectUpdateAddressPresenter(instance, createUpdateAddressPresenter());
      UpdateRtrAddressFragmentInjector.injectAddressHelper(instance, createAddressHelper());
      return instance;
    }

    public final UpdateRtrAddressPresenter createUpdateAddressPresenter() {
      return new UpdateRtrAddressPresenter((RetailerApi) AppComponent.getRetailerApiProvider(component).get(), (ThreadService) AppComponent.getThreadServiceProvider(component).get(), profileProvider.get(), (RtrRepository) AppComponent.getRtrRepositoryProvider(component).get());
    }

    /**
     * The input method manager is handed over twice: once to the base fragment field and again
     * through the fragment's own injector.
     */
    public final UpdateRtrProfileFragment injectUpdateRtrProfileFragment2(UpdateRtrProfileFragment instance) {
      BaseFragmentInjector.injectInputMethodManager(instance, (InputMethodManager) AppComponent.getInputMethodManagerProvider(component).get());
      BaseFragmentInjector.injectAccountManager(instance, (UserAccountManager) AppComponent.getAccountManagerProvider(component).get());
      BaseFragmentInjector.injectAppConfig(instance, (AppConfig2) AppComponent.getAppConfigProvider(component).get());
      BaseFragmentInjector.injectFeatureHandler(instance, (FeatureHandler) AppComponent.getFeatureHandlerProvider(component).get());
      BaseFragmentInjector.injectCustomTabsOpener(instance, (CustomTabsOpener) AppComponent.getCustomTabsOpenerProvider(component).get());
      UpdateRtrProfileFragmentInjector.injectProfilePresenter(instance, createProfilePresenter());
      UpdateRtrProfileFragmentInjector.injectUpdateProfilePresenter(instance, createUpdateProfilePresenter());
      UpdateRtrProfileFragmentInjector.injectInputMethodManager(instance, (InputMethodManager) AppComponent.getInputMethodManagerProvider(component).get());
      return instance;
    }

    /**
     * Builds a new ImagePreviewPresenter from the thread, bitmap and watermark services.
     */
    public final ImagePreviewPresenter createProfilePresenter() {
      return new ImagePreviewPresenter((ThreadService) AppComponent.getThreadServiceProvider(component).get(), (BitmapUtil) AppComponent.getBitmapUtilProvider(component).get(), (IdCardWatermarker) AppComponent.getIdCardWatermarkerProvider(component).get());
    }

    /**
     * Passes the profileProvider result second, after the retailer API.
     */
    public final UpdateRtrProfilePresenter createUpdateProfilePresenter() {
      return new UpdateRtrProfilePresenter((RetailerApi) AppComponent.getRetailerApiProvider(component).get(), profileProvider.get(), (MultiPartService) AppComponent.getMultiPartServiceProvider(component).get(), (ThreadService) AppComponent.getThreadServiceProvider(component).get());
    }
  }

  /**
   * Has no JSON field, and the activity gets no base-activity injection. Only the custom tabs
   * opener, a content presenter and a menu helper are set.
   */
  public static final class SubOtherMenuSubcomponentImpl implements SubOtherMenuComponent {
    public final SubOtherMenuSubcomponentImpl self;

    public ln6<Activity> activity;

    public ln6<ErrorService2> profileProvider;

    public final AppComponent component;

    public SubOtherMenuSubcomponentImpl(AppComponent appComponent,
        ActivityHelper activityHelperParam) {
      this.self = this;
      this.component = appComponent;
      initialize(activityHelperParam);

    }

    @Override
    public void inject(SubOtherMenuActivity activity) {
      injectSubOtherMenuActivity(activity);
    }

    /**
     * profileProvider is given the activity provider field, so activity is assigned first.
     */
    @SuppressWarnings("unchecked")
    public final void initialize(final ActivityHelper activityHelperParam) {
      this.activity = w86.a(ActivityModule.provideActivity(activityHelperParam));
      this.profileProvider = w86.a(ErrorService2Factory.create(activity, AppComponent.getNetworkProvider(component), AppComponent.getTemporaryCacheProvider(component), AppComponent.getRtrRepositoryProvider(component), AppComponent.getRtrRx2RepositoryProvider(component), AppComponent.getInteractorProvider(component),  AppComponent.getAppConfigProvider(component)));
    }

    public final SubOtherMenuActivity injectSubOtherMenuActivity(SubOtherMenuActivity instance) {
      SubOtherMenuActivityInjector.injectCustomTabsOpener(instance, (CustomTabsOpener) AppComponent.getCustomTabsOpenerProvider(component).get());
      SubOtherMenuActivityInjector.injectContentPresenter(instance, createContentPresenter());
      SubOtherMenuActivityInjector.injectSubOtherMenuHelper(instance, createSubOtherMenuHelper());
      return instance;
    }

    /**
     * Passes the current Activity object from the activity provider, not the provider itself, to
     * the presenter.
     */
    public final ContentPresenter createContentPresenter() {
      return new ContentPresenter((DtacOneApi) AppComponent.getDtacOneApiProvider(component).get(), profileProvider.get(), (ThreadService2) AppComponent.getThreadService2Provider(component).get(), activity.get(), (CustomTabsOpener) AppComponent.getCustomTabsOpenerProvider(component).get());
    }

    /**
     * The helper also receives the Activity object from the provider.
     */
    public final SubOtherMenuHelper createSubOtherMenuHelper() {
      return new SubOtherMenuHelper(activity.get());
    }
  }

  /**
   * Injects the counter camera activity with a new permission presenter and a new face presenter
   * on every call.
   */
  public static final class IdCardCounterCameraSubcomponentImpl implements IdCardCounterCameraInjector {
    public final IdCardCounterCameraSubcomponentImpl self;

    public ln6<Activity> activity;

    public ln6<JSONObject> json;

    public ln6<lt5> cameraPermissionProvider;

    public final AppComponent component;

    public IdCardCounterCameraSubcomponentImpl(AppComponent appComponent,
        ActivityHelper activityHelperParam) {
      this.self = this;
      this.component = appComponent;
      initialize(activityHelperParam);

    }

    @Override
    public void inject(IdCardCounterCameraActivity activity) {
      injectIdCardCounterCameraActivity(activity);
    }

    /**
     * cameraPermissionProvider takes the activity provider field, so it must come after the
     * activity assignment.
     */
    @SuppressWarnings("unchecked")
    public final void initialize(final ActivityHelper activityHelperParam) {
      this.activity = w86.a(ActivityModule.provideActivity(activityHelperParam));
      this.json = w86.a(JsonObjectModule.provideJsonObject(activityHelperParam));
      this.cameraPermissionProvider = w86.a(RxPermissionsFactory.create(activityHelperParam, activity));
    }

    public final IdCardCounterCameraActivity injectIdCardCounterCameraActivity(IdCardCounterCameraActivity instance) {
      BaseActivityInjector.injectLocationTracker(instance, createTaxHelper());
      BaseActivityInjector.injectLanguageService(instance, (LanguageService) AppComponent.getLanguageServiceProvider(component).get());
      BaseActivityInjector.injectFeatureHandler(instance, (FeatureHandler) AppComponent.getFeatureHandlerProvider(component).get());
      BaseActivityInjector.injectJsonObject(instance, json.get());
      IdCardCounterCameraActivityInjector.injectCameraPermissionPresenter(instance, createCameraPermissionPresenter());
      IdCardCounterCameraActivityInjector.injectFacePresenter(instance, createFacePresenter());
      return instance;
    }

    /**
     * Each call builds a new presenter around whatever cameraPermissionProvider returns.
     */
    public final CameraPermissionPresenter createCameraPermissionPresenter() {
      return new CameraPermissionPresenter(cameraPermissionProvider.get());
    }

    public final LocationTracker createTaxHelper() {
      return new LocationTracker((BriteDatabaseHolder) AppComponent.getBriteDatabaseProvider(component).get(), (TemporaryCache) AppComponent.getTemporaryCacheProvider(component).get(), (ThreadService2) AppComponent.getThreadService2Provider(component).get());
    }

    /**
     * Builds a new face detection helper and a new camera helper for every presenter. The
     * presenter and the camera helper both take their bitmap utility from the same app provider.
     */
    public final FacePresenter createFacePresenter() {
      return new FacePresenter((BitmapUtil) AppComponent.getBitmapUtilProvider(component).get(), createFaceHelper(), (AppConfig2) AppComponent.getAppConfigProvider(component).get(), createCameraHelper(), (ThreadService) AppComponent.getThreadServiceProvider(component).get());
    }

    public final CameraHelper createCameraHelper() {
      return new CameraHelper((BitmapUtil) AppComponent.getBitmapUtilProvider(component).get());
    }

    public final RxFaceDetection createFaceHelper() {
      return new RxFaceDetection((FaceDetectionChecker) AppComponent.getFaceDetectionCheckerProvider(component).get(), (ThreadService) AppComponent.getThreadServiceProvider(component).get());
    }
  }

  /**
   * Same camera setup as the counter camera subcomponent, except there is no permission provider.
   * Instead it adds a save-bitmap presenter and the temporary cache.
   */
  public static final class IdCardCameraSubcomponentImpl implements IdCardCameraInjector {
    public final IdCardCameraSubcomponentImpl self;

    public ln6<Activity> activity;

    public ln6<JSONObject> json;

    public final AppComponent component;

    public IdCardCameraSubcomponentImpl(AppComponent appComponent,
        ActivityHelper activityHelperParam) {
      this.self = this;
      this.component = appComponent;
      initialize(activityHelperParam);

    }

    /**
     * Only the activity and JSON providers are needed here.
     */
    @SuppressWarnings("unchecked")
    public final void initialize(final ActivityHelper activityHelperParam) {
      this.activity = w86.a(ActivityModule.provideActivity(activityHelperParam));
      this.json = w86.a(JsonObjectModule.provideJsonObject(activityHelperParam));
    }

    @Override
    public void inject(IdCardCameraActivity activity) {
      injectIdCardCameraActivity(activity);
    }

    public final IdCardCameraActivity injectIdCardCameraActivity(IdCardCameraActivity instance) {
      BaseActivityInjector.injectLocationTracker(instance, createTaxHelper());
      BaseActivityInjector.injectLanguageService(instance, (LanguageService) AppComponent.getLanguageServiceProvider(component).get());
      BaseActivityInjector.injectFeatureHandler(instance, (FeatureHandler) AppComponent.getFeatureHandlerProvider(component).get());
      BaseActivityInjector.injectJsonObject(instance, json.get());
      IdCardCameraActivityInjector.injectSaveBitmapPresenter(instance, createIdCardHelper());
      IdCardCameraActivityInjector.injectFacePresenter(instance, createFacePresenter());
      IdCardCameraActivityInjector.injectTemporaryCache(instance, (TemporaryCache) AppComponent.getTemporaryCacheProvider(component).get());
      return instance;
    }

    public final LocationTracker createTaxHelper() {
      return new LocationTracker((BriteDatabaseHolder) AppComponent.getBriteDatabaseProvider(component).get(), (TemporaryCache) AppComponent.getTemporaryCacheProvider(component).get(), (ThreadService2) AppComponent.getThreadService2Provider(component).get());
    }

    public final FacePresenter createFacePresenter() {
      return new FacePresenter((BitmapUtil) AppComponent.getBitmapUtilProvider(component).get(), createFaceHelper(), (AppConfig2) AppComponent.getAppConfigProvider(component).get(), createCameraHelper(), (ThreadService) AppComponent.getThreadServiceProvider(component).get());
    }

    public final CameraHelper createCameraHelper() {
      return new CameraHelper((BitmapUtil) AppComponent.getBitmapUtilProvider(component).get());
    }

    public final RxFaceDetection createFaceHelper() {
      return new RxFaceDetection((FaceDetectionChecker) AppComponent.getFaceDetectionCheckerProvider(component).get(), (ThreadService) AppComponent.getThreadServiceProvider(component).get());
    }

    /**
     * Builds a new presenter per call from the thread, bitmap and watermark services.
     */
    public final SaveBitmapPresenter createIdCardHelper() {
      return new SaveBitmapPresenter((ThreadService) AppComponent.getThreadServiceProvider(component).get(), (BitmapUtil) AppComponent.getBitmapUtilProvider(component).get(), (IdCardWatermarker) AppComponent.getIdCardWatermarkerProvider(component).get());
    }
  }

  /**
   * Injects the MRTR smart card activity with a capture presenter that uses the scheduler from
   * smartCardProvider.
   */
  public static final class MrtrPureSmartCardSubcomponentImpl implements MrtrPureSmartCardComponent {
    public final MrtrPureSmartCardSubcomponentImpl self;

    public ln6<Activity> activity;

    public ln6<JSONObject> json;

    public ln6<RxScheduler> smartCardProvider;

    public final AppComponent component;

    public MrtrPureSmartCardSubcomponentImpl(AppComponent appComponent,
        ActivityHelper activityHelperParam) {
      this.self = this;
      this.component = appComponent;
      initialize(activityHelperParam);

    }

    @Override
    public void inject(MrtrPureSmartCardActivity activity) {
      injectMrtrPureSmartCardActivity(activity);
    }

    /**
     * The scheduler factory takes no activity input, so its line does not depend on the order of
     * the two above.
     */
    @SuppressWarnings("unchecked")
    public final void initialize(final ActivityHelper activityHelperParam) {
      this.activity = w86.a(ActivityModule.provideActivity(activityHelperParam));
      this.json = w86.a(JsonObjectModule.provideJsonObject(activityHelperParam));
      this.smartCardProvider = w86.a(RxSchedulerFactory.create());
    }

    public final MrtrPureSmartCardActivity injectMrtrPureSmartCardActivity(MrtrPureSmartCardActivity instance) {
      BaseActivityInjector.injectLocationTracker(instance, createTaxHelper());
      BaseActivityInjector.injectLanguageService(instance, (LanguageService) AppComponent.getLanguageServiceProvider(component).get());
      BaseActivityInjector.injectFeatureHandler(instance, (FeatureHandler) AppComponent.getFeatureHandlerProvider(component).get());
      BaseActivityInjector.injectJsonObject(instance, json.get());
      MrtrPureSmartCardActivityInjector.injectSmartCardHelper(instance, createSmartCardHelper());
      return instance;
    }

    /**
     * Passes the scheduler from smartCardProvider and seven app-level dependencies, and builds a
     * new presenter on every injection.
     */
    public final IdCardCapturePresenter createSmartCardHelper() {
      return new IdCardCapturePresenter(smartCardProvider.get(), (ThreadService2) AppComponent.getThreadService2Provider(component).get(), (CardReader) AppComponent.getCardReaderProvider(component).get(), (AppBus) AppComponent.getBusProvider(component).get(), (IdCardWatermarker) AppComponent.getIdCardWatermarkerProvider(component).get(), (BitmapUtil) AppComponent.getBitmapUtilProvider(component).get(), (BluetoothService) AppComponent.getBluetoothServiceProvider(component).get(), (DatabaseFiles) AppComponent.getDatabaseFilesProvider(component).get());
    }

    public final LocationTracker createTaxHelper() {
      return new LocationTracker((BriteDatabaseHolder) AppComponent.getBriteDatabaseProvider(component).get(), (TemporaryCache) AppComponent.getTemporaryCacheProvider(component).get(), (ThreadService2) AppComponent.getThreadService2Provider(component).get());
    }
  }

  /**
   * Uses the same scheduler and capture presenter construction as the MRTR smart card
   * subcomponent, but for PureSmartCardActivity.
   */
  public static final class PureSmartCardInjector implements PureSmartCardView {
    public final PureSmartCardInjector self = this;

    public ln6<Activity> activity;

    public ln6<JSONObject> json;

    public ln6<RxScheduler> smartCardProvider;

    public final AppComponent component;

    @Override
    public void inject(PureSmartCardActivity activity) {
      injectPureSmartCardActivity(activity);
    }

    /**
     * Assigns the same three providers as the MRTR smart card subcomponent, in the same order.
     */
    @SuppressWarnings("unchecked")
    public final void initialize(final ActivityHelper activityHelperParam) {
      this.activity = w86.a(ActivityModule.provideActivity(activityHelperParam));
      this.json = w86.a(JsonObjectModule.provideJsonObject(activityHelperParam));
      this.smartCardProvider = w86.a(RxSchedulerFactory.create());
    }

    /**
     * Its constructor arguments match the MRTR version, so both activities get equivalent
     * presenters.
     */
    public final IdCardCapturePresenter createSmartCardHelper() {
      return new IdCardCapturePresenter(smartCardProvider.get(), (ThreadService2) AppComponent.getThreadService2Provider(component).get(), (CardReader) AppComponent.getCardReaderProvider(component).get(), (AppBus) AppComponent.getBusProvider(component).get(), (IdCardWatermarker) AppComponent.getIdCardWatermarkerProvider(component).get(), (BitmapUtil) AppComponent.getBitmapUtilProvider(component).get(), (BluetoothService) AppComponent.getBluetoothServiceProvider(component).get(), (DatabaseFiles) AppComponent.getDatabaseFilesProvider(component).get());
    }
  }
}
