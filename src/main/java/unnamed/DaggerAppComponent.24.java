package unnamed;

import android.app.Activity;
import android.view.inputmethod.InputMethodManager;

import org.json.JSONObject;

import th.co.fensalia.android.dtacone.MobileRTRApplication;
import th.co.fensalia.android.dtacone.presenter.change_password.ChangePasswordPresenter;
import th.co.fensalia.android.dtacone.presenter.change_sim.ChangeSimReasonPresenter;
import th.co.fensalia.android.dtacone.presenter.home.HomePresenter;
import th.co.fensalia.android.dtacone.presenter.inactive_user.OwnerDetailPresenter;
import th.co.fensalia.android.dtacone.presenter.login.LogoutPresenter;
import th.co.fensalia.android.dtacone.presenter.mnp.MnpConfigPresenter;
import th.co.fensalia.android.dtacone.presenter.p2post.Pre2PostConfigPresenter;
import th.co.fensalia.android.dtacone.presenter.permission.MrtrPermissionPresenter;
import th.co.fensalia.android.dtacone.presenter.postpaid_registration.PostpaidConfigPresenter;
import th.co.fensalia.android.dtacone.presenter.prepaid.PrepaidConfigPresenter;
import th.co.fensalia.android.dtacone.presenter.reports.DetailProfitReportPresenter;
import th.co.fensalia.android.dtacone.presenter.reports.RtrCommissionHistoryPresenter;
import th.co.fensalia.android.dtacone.presenter.reports.RtrDatePagerPresenter;
import th.co.fensalia.android.dtacone.presenter.reports.RtrSummaryCommissionPresenter;
import th.co.fensalia.android.dtacone.presenter.reports.SummaryProfitReportPresenter;
import th.co.fensalia.android.dtacone.presenter.updateprepaid.UpdatePrepaidConfigPresenter;
import th.co.fensalia.android.dtacone.view.activity.home.HomeActivity;
import th.co.fensalia.android.dtacone.view.fragment.change_password.ChangePasswordFragment;
import th.co.fensalia.android.dtacone.view.fragment.home.HomeFragment;
import th.co.fensalia.android.dtacone.view.fragment.newsfeed.NewsFeedFragment;
import th.co.fensalia.android.dtacone.view.fragment.rtr_performance.RetailerProfileFragment;
import th.co.fensalia.android.dtacone.view.fragment.staff.StaffDetailFragment;
import th.co.fensalia.android.dtacone.view.fragment.staff.StaffListFragment;
import th.co.fensalia.android.dtacone.widget.dialog.CustomDialogManageCredit;
import th.co.fensalia.android.dtacone.widget.dialog.CustomDialogManagePermission;
import th.co.fensalia.android.dtacone.widget.dialog.ResetCreditDialog;

/**
 * Holds AppComponentBuilder and FeatureSubcomponent and has no members of its own.
 */
public final class DaggerAppComponent {

  /**
   * This is a per-activity child of AppComponentImpl that implements HomeActivityComponent.
   * Application-wide objects come from appComponentImpl through its static accessors. Activity,
   * JSONObject, ErrorService2 and ErrorService come from the four providers set in initialize.
   * Every create method returns a new object on each call.
   */
  public static final class FeatureSubcomponent implements HomeActivityComponent {
    public Provider<Activity> activityProvider;

    public Provider<JSONObject> jsonObjectProvider;

    public Provider<ErrorService2> interactorProvider;

    public Provider<ErrorService> dialogPresenterProvider;

    public final FeatureSubcomponent featureSubcomponent = this;

    public final AppComponentImpl appComponentImpl;

    public final SummaryProfitReportPresenter createSummaryProfitReportPresenter() {
      return new SummaryProfitReportPresenter((RetailerApi) AppComponentImpl.retailerApiProvider(appComponentImpl).get(), (ThreadService) AppComponentImpl.threadServiceProvider(appComponentImpl).get(), interactorProvider.get());
    }

    public final ChangePasswordPresenter createChangePasswordPresenter() {
      return new ChangePasswordPresenter((DtacOneApi) AppComponentImpl.dtacOneApiProvider(appComponentImpl).get(), (ThreadService2) AppComponentImpl.threadService2Provider(appComponentImpl).get(), interactorProvider.get());
    }

    public final UpdatePrepaidConfigPresenter createUpdatePrepaidConfigPresenter() {
      return new UpdatePrepaidConfigPresenter((RetailerApi) AppComponentImpl.retailerApiProvider(appComponentImpl).get(), (ThreadService) AppComponentImpl.threadServiceProvider(appComponentImpl).get(), interactorProvider.get(), (AppConfig) AppComponentImpl.appConfigProvider(appComponentImpl).get(), (MobileConfigStore) AppComponentImpl.mobileConfigStoreProvider(appComponentImpl).get());
    }

    public final ChangeSimReasonPresenter createChangeSimReasonPresenter() {
      return new ChangeSimReasonPresenter((RetailerApi) AppComponentImpl.retailerApiProvider(appComponentImpl).get(), (ThreadService) AppComponentImpl.threadServiceProvider(appComponentImpl).get(), interactorProvider.get(), (AppConfig) AppComponentImpl.appConfigProvider(appComponentImpl).get(), (MobileConfigStore) AppComponentImpl.mobileConfigStoreProvider(appComponentImpl).get(), (MrtrChangeSimRepository) AppComponentImpl.mrtrChangeSimRepositoryProvider(appComponentImpl).get());
    }

    /**
     * Each interface inject method delegates to a members method and discards the target it
     * returns.
     */
    @Override
    public void injectChangePasswordFragment(ChangePasswordFragment fragment) {
      injectChangePasswordMembers(fragment);
    }

    public final DetailProfitReportPresenter createDetailProfitReportPresenter() {
      return new DetailProfitReportPresenter((RetailerApi) AppComponentImpl.retailerApiProvider(appComponentImpl).get(), (ThreadService) AppComponentImpl.threadServiceProvider(appComponentImpl).get(), interactorProvider.get());
    }

    public final MrtrViewModelFactory createMrtrViewModelFactory() {
      return new MrtrViewModelFactory((MrtrRepository) AppComponentImpl.mrtrRepositoryProvider(appComponentImpl).get(), (MobileConfigStore) AppComponentImpl.mobileConfigStoreProvider(appComponentImpl).get(), (ThreadService) AppComponentImpl.threadServiceProvider(appComponentImpl).get(), (BitmapUtil) AppComponentImpl.bitmapUtilProvider(appComponentImpl).get(), dialogPresenterProvider.get());
    }

    /**
     * Returns a DynamicCampaignViewModelFactory. HomeFragment and NewsFeedFragment each get their
     * own instance, because every call constructs a new one.
     */
    public final DynamicCampaignViewModelFactory createFeedPresenter() {
      return new DynamicCampaignViewModelFactory((RetailerApi) AppComponentImpl.retailerApiProvider(appComponentImpl).get(), (RtrRx2Repository) AppComponentImpl.rtrRx2RepositoryProvider(appComponentImpl).get(), (MobileConfigStore) AppComponentImpl.mobileConfigStoreProvider(appComponentImpl).get(), (ThreadService) AppComponentImpl.threadServiceProvider(appComponentImpl).get(), dialogPresenterProvider.get());
    }

    /**
     * Returns a GetProfileImageViewModelFactory. HomeFragment, OtherMenuFragment and
     * ReportHomeFragment each receive a separate instance through
     * injectProfileImageViewModelFactory.
     */
    public final GetProfileImageViewModelFactory createCreditPresenter() {
      return new GetProfileImageViewModelFactory(createCommissionPresenter(), (AppConfig) AppComponentImpl.appConfigProvider(appComponentImpl).get(), (ThreadService) AppComponentImpl.threadServiceProvider(appComponentImpl).get(), interactorProvider.get());
    }

    public final HomePresenter createHomePresenter() {
      return new HomePresenter((RetailerApi) AppComponentImpl.retailerApiProvider(appComponentImpl).get(), (ThreadService) AppComponentImpl.threadServiceProvider(appComponentImpl).get(), (RtrRx2Repository) AppComponentImpl.rtrRx2RepositoryProvider(appComponentImpl).get(), interactorProvider.get(), (MobileConfigStore) AppComponentImpl.mobileConfigStoreProvider(appComponentImpl).get());
    }

    @Override
    public void injectResetCreditDialog(ResetCreditDialog dialog) {
      injectResetCreditDialogMembers(dialog);
    }

    /**
     * Returns a new CommissionPresenter on every call. createCreditPresenter and
     * createCreditDialogPresenter each call it, so the profile-image factory and the credit dialog
     * presenter injected into HomeFragment hold two separate instances, not a shared one.
     */
    public final CommissionPresenter createCommissionPresenter() {
      return new CommissionPresenter((RetailerApi) AppComponentImpl.retailerApiProvider(appComponentImpl).get(), (RtrRx2Repository) AppComponentImpl.rtrRx2RepositoryProvider(appComponentImpl).get(), (TemporaryCache) AppComponentImpl.temporaryCacheProvider(appComponentImpl).get());
    }

    /**
     * Builds its own CommissionPresenter, distinct from the one wrapped by createCreditPresenter.
     */
    public final CreditDialogPresenter createCreditDialogPresenter() {
      return new CreditDialogPresenter(createCommissionPresenter(), (ThreadService) AppComponentImpl.threadServiceProvider(appComponentImpl).get(), (RtrRx2Repository) AppComponentImpl.rtrRx2RepositoryProvider(appComponentImpl).get(), (AppConfig) AppComponentImpl.appConfigProvider(appComponentImpl).get(), interactorProvider.get());
    }

    /**
     * Builds the four providers this subcomponent owns, once per instance. Order matters:
     * activityProvider is assigned first because ErrorService2Factory and ErrorServiceFactory both
     * take it as an argument, and assigning it later would hand them null. Each provider passes
     * through ProviderFactory.cached. The resulting field values are what every create and inject
     * method of this instance reads.
     */
    public final void initialize(ActivityHelper activityHelper) {
      activityProvider = ProviderFactory.cached(ActivityModule.create(activityHelper));
      jsonObjectProvider = ProviderFactory.cached(JsonModule.create(activityHelper));
      // interactorProvider feeds almost every presenter below. Its factory also receives
      // rtrRepositoryProvider, which the ErrorService factory on the next line does not.
      interactorProvider = ProviderFactory.cached(ErrorService2Factory.create(activityProvider, AppComponentImpl.contextProvider(appComponentImpl), AppComponentImpl.temporaryCacheProvider(appComponentImpl), AppComponentImpl.rtrRepositoryProvider(appComponentImpl), AppComponentImpl.rtrRx2RepositoryProvider(appComponentImpl), AppComponentImpl.topicSubscriberProvider(appComponentImpl), AppComponentImpl.appConfigProvider(appComponentImpl)));
      // dialogPresenterProvider is read only by the four view-model factories (Mrtr, MrtrMnp,
      // MrtrPostpaidRegistration and DynamicCampaign). The presenters receive interactorProvider
      // instead. The two provide different types, so picking the wrong one fails to compile.
      dialogPresenterProvider = ProviderFactory.cached(ErrorServiceFactory.create(activityProvider, AppComponentImpl.contextProvider(appComponentImpl), AppComponentImpl.temporaryCacheProvider(appComponentImpl), AppComponentImpl.rtrRx2RepositoryProvider(appComponentImpl), AppComponentImpl.topicSubscriberProvider(appComponentImpl), AppComponentImpl.appConfigProvider(appComponentImpl)));
    }

    @Override
    public void injectHomeActivity(HomeActivity activity) {
      injectHomeActivityMembers(activity);
    }

    /**
     * Every fragment members method sets the same five BaseFragmentInjector fields first, then its
     * own. Here InputMethodManager goes in through both BaseFragmentInjector and
     * ChangePasswordInjector, both times from the same accessor.
     */
    public final ChangePasswordFragment injectChangePasswordMembers(ChangePasswordFragment fragment) {
      BaseFragmentInjector.injectInputMethodManager(fragment, (InputMethodManager) AppComponentImpl.inputMethodManagerProvider(appComponentImpl).get());
      BaseFragmentInjector.injectAccountManager(fragment, (UserAccountManager) AppComponentImpl.accountManagerProvider(appComponentImpl).get());
      BaseFragmentInjector.injectAppConfig(fragment, (AppConfig) AppComponentImpl.appConfigProvider(appComponentImpl).get());
      BaseFragmentInjector.injectFeatureHandler(fragment, (FeatureHandler) AppComponentImpl.featureHandlerProvider(appComponentImpl).get());
      BaseFragmentInjector.injectCustomTabsOpener(fragment, (CustomTabsOpener) AppComponentImpl.customTabsOpenerProvider(appComponentImpl).get());
      // A new ChangePasswordPresenter is created per injection, so a recreated fragment gets a
      // fresh presenter rather than the previous one.
      ChangePasswordInjector.injectPresenter(fragment, createChangePasswordPresenter());
      ChangePasswordInjector.injectInputMethodManager(fragment, (InputMethodManager) AppComponentImpl.inputMethodManagerProvider(appComponentImpl).get());
      return fragment;
    }

    /**
     * The 2 suffix exists because the interface method injectCustomDialogManageCredit takes the
     * same parameter type. Java does not allow two methods that differ only in return type, so
     * this value-returning variant needs another name.
     */
    public final CustomDialogManageCredit injectCustomDialogManageCredit2(CustomDialogManageCredit credit) {
      CreditDialogInjector.injectCreditUpdatePresenter(credit, createCreditUpdatePresenter());
      return credit;
    }

    @Override
    public void injectReportFragment(ReportFragment fragment) {
      injectReportFragmentMembers(fragment);
    }

    /**
     * Named with a 2 suffix for the same reason as injectCustomDialogManageCredit2. The permission
     * presenter is built fresh for each dialog.
     */
    public final CustomDialogManagePermission injectCustomDialogManagePermission2(CustomDialogManagePermission permission) {
      PermissionDialogInjector.injectRtrRepository(permission, (RtrRepository) AppComponentImpl.rtrRepositoryProvider(appComponentImpl).get());
      PermissionDialogInjector.injectPermissionPresenter(permission, createMrtrPermissionPresenter());
      PermissionDialogInjector.injectTemporaryCache(permission, (TemporaryCache) AppComponentImpl.temporaryCacheProvider(appComponentImpl).get());
      return permission;
    }

    /**
     * HomeActivity is filled through two injectors. HomeActivityInjector sets the tracker,
     * language, feature and JSON fields; HomeActivityNavInjector sets config, repository and
     * cache.
     */
    public final HomeActivity injectHomeActivityMembers(HomeActivity activity) {
      HomeActivityInjector.injectLocationTracker(activity, createSessionPresenter());
      HomeActivityInjector.injectLanguageService(activity, (LanguageService) AppComponentImpl.languageServiceProvider(appComponentImpl).get());
      HomeActivityInjector.injectFeatureHandler(activity, (FeatureHandler) AppComponentImpl.featureHandlerProvider(appComponentImpl).get());
      // The JSONObject comes from JsonModule.create(activityHelper) in initialize. It is therefore
      // tied to the ActivityHelper this subcomponent was constructed with and shared by every
      // HomeActivity injection through this instance.
      HomeActivityInjector.injectJsonObject(activity, jsonObjectProvider.get());
      HomeActivityNavInjector.injectAppConfig(activity, (AppConfig) AppComponentImpl.appConfigProvider(appComponentImpl).get());
      HomeActivityNavInjector.injectRtrRepository(activity, (RtrRepository) AppComponentImpl.rtrRepositoryProvider(appComponentImpl).get());
      HomeActivityNavInjector.injectTemporaryCache(activity, (TemporaryCache) AppComponentImpl.temporaryCacheProvider(appComponentImpl).get());
      return activity;
    }

    @Override
    public void injectReportHomeFragment(ReportHomeFragment fragment) {
      injectReportHomeFragmentMembers(fragment);
    }

    /**
     * This is the heaviest injection here. It makes nineteen create calls per fragment, two of
     * which also build a CommissionPresenter each, so none of these presenters or factories is
     * shared with other fragments or with an earlier HomeFragment instance.
     */
    public final HomeFragment injectHomeFragmentMembers(HomeFragment fragment) {
      BaseFragmentInjector.injectInputMethodManager(fragment, (InputMethodManager) AppComponentImpl.inputMethodManagerProvider(appComponentImpl).get());
      BaseFragmentInjector.injectAccountManager(fragment, (UserAccountManager) AppComponentImpl.accountManagerProvider(appComponentImpl).get());
      BaseFragmentInjector.injectAppConfig(fragment, (AppConfig) AppComponentImpl.appConfigProvider(appComponentImpl).get());
      BaseFragmentInjector.injectFeatureHandler(fragment, (FeatureHandler) AppComponentImpl.featureHandlerProvider(appComponentImpl).get());
      BaseFragmentInjector.injectCustomTabsOpener(fragment, (CustomTabsOpener) AppComponentImpl.customTabsOpenerProvider(appComponentImpl).get());
      HomeFragmentInjector.injectBusPresenter(fragment, createBusPresenter());
      HomeFragmentInjector.injectCardReader(fragment, (CardReader) AppComponentImpl.cardReaderProvider(appComponentImpl).get());
      HomeFragmentInjector.injectSuspendPresenter(fragment, createSuspendPresenter());
      HomeFragmentInjector.injectRtrRepository(fragment, (RtrRepository) AppComponentImpl.rtrRepositoryProvider(appComponentImpl).get());
      HomeFragmentInjector.injectRtrRx2Repository(fragment, (RtrRx2Repository) AppComponentImpl.rtrRx2RepositoryProvider(appComponentImpl).get());
      HomeFragmentInjector.injectChangeSimReasonPresenter(fragment, createChangeSimReasonPresenter());
      HomeFragmentInjector.injectPackageRepository(fragment, (PackageRepository) AppComponentImpl.packageRepositoryProvider(appComponentImpl).get());
      HomeFragmentInjector.injectUserInfoPresenter(fragment, createUserInfoPresenter());
      HomeFragmentInjector.injectPostpaidConfigPresenter(fragment, createPostpaidConfigPresenter());
      HomeFragmentInjector.injectCreditDialogPresenter(fragment, createCreditDialogPresenter());
      HomeFragmentInjector.injectPre2PostConfigPresenter(fragment, createPre2PostConfigPresenter());
      HomeFragmentInjector.injectPrepaidConfigPresenter(fragment, createPrepaidConfigPresenter());
      HomeFragmentInjector.injectUpdatePrepaidConfigPresenter(fragment, createUpdatePrepaidConfigPresenter());
      HomeFragmentInjector.injectMnpConfigPresenter(fragment, createMnpConfigPresenter());
      HomeFragmentInjector.injectAppConfig(fragment, (AppConfig) AppComponentImpl.appConfigProvider(appComponentImpl).get());
      HomeFragmentInjector.injectHomePresenter(fragment, createHomePresenter());
      HomeFragmentInjector.injectRetailerStatusPresenter(fragment, createRetailerStatusPresenter());
      HomeFragmentInjector.injectPackagePresenter(fragment, createPackagePresenter());
      HomeFragmentInjector.injectBuyDolPricePresenter(fragment, createBuyDolPricePresenter());
      HomeFragmentInjector.injectMobileConfigStore(fragment, (MobileConfigStore) AppComponentImpl.mobileConfigStoreProvider(appComponentImpl).get());
      HomeFragmentInjector.injectProfileImageViewModelFactory(fragment, createCreditPresenter());
      HomeFragmentInjector.injectMrtrViewModelFactory(fragment, createMrtrViewModelFactory());
      HomeFragmentInjector.injectMrtrMnpViewModelFactory(fragment, createMrtrMnpViewModelFactory());
      HomeFragmentInjector.injectMrtrPostpaidRegistrationViewModelFactory(fragment, createMrtrPostpaidRegistrationViewModelFactory());
      // AppConfig reaches HomeFragment three times: through BaseFragmentInjector, injectAppConfig
      // and this call, all from appConfigProvider.
      HomeFragmentInjector.injectAppConfigSecondary(fragment, (AppConfig) AppComponentImpl.appConfigProvider(appComponentImpl).get());
      HomeFragmentInjector.injectDynamicCampaignViewModelFactory(fragment, createFeedPresenter());
      return fragment;
    }

    @Override
    public void injectRetailerProfileFragment(RetailerProfileFragment fragment) {
      injectRetailerProfileFragmentMembers(fragment);
    }

    public final NewsFeedFragment injectNewsFeedFragmentMembers(NewsFeedFragment fragment) {
      BaseFragmentInjector.injectInputMethodManager(fragment, (InputMethodManager) AppComponentImpl.inputMethodManagerProvider(appComponentImpl).get());
      BaseFragmentInjector.injectAccountManager(fragment, (UserAccountManager) AppComponentImpl.accountManagerProvider(appComponentImpl).get());
      BaseFragmentInjector.injectAppConfig(fragment, (AppConfig) AppComponentImpl.appConfigProvider(appComponentImpl).get());
      BaseFragmentInjector.injectFeatureHandler(fragment, (FeatureHandler) AppComponentImpl.featureHandlerProvider(appComponentImpl).get());
      BaseFragmentInjector.injectCustomTabsOpener(fragment, (CustomTabsOpener) AppComponentImpl.customTabsOpenerProvider(appComponentImpl).get());
      // CustomTabsOpener is set here as well as through BaseFragmentInjector above, both times
      // from customTabsOpenerProvider.
      NewsFeedFragmentInjector.injectCustomTabsOpener(fragment, (CustomTabsOpener) AppComponentImpl.customTabsOpenerProvider(appComponentImpl).get());
      NewsFeedFragmentInjector.injectRtrViewModelFactory(fragment, createRtrViewModelFactory());
      NewsFeedFragmentInjector.injectDynamicCampaignViewModelFactory(fragment, createFeedPresenter());
      NewsFeedFragmentInjector.injectRtrRx2Repository(fragment, (RtrRx2Repository) AppComponentImpl.rtrRx2RepositoryProvider(appComponentImpl).get());
      return fragment;
    }

    public final OnlineStoreFragment injectOnlineStoreFragmentMembers(OnlineStoreFragment fragment) {
      BaseFragmentInjector.injectInputMethodManager(fragment, (InputMethodManager) AppComponentImpl.inputMethodManagerProvider(appComponentImpl).get());
      BaseFragmentInjector.injectAccountManager(fragment, (UserAccountManager) AppComponentImpl.accountManagerProvider(appComponentImpl).get());
      BaseFragmentInjector.injectAppConfig(fragment, (AppConfig) AppComponentImpl.appConfigProvider(appComponentImpl).get());
      BaseFragmentInjector.injectFeatureHandler(fragment, (FeatureHandler) AppComponentImpl.featureHandlerProvider(appComponentImpl).get());
      BaseFragmentInjector.injectCustomTabsOpener(fragment, (CustomTabsOpener) AppComponentImpl.customTabsOpenerProvider(appComponentImpl).get());
      OnlineStoreInjector.injectOnlineStorePresenter(fragment, createOnlineStorePresenter());
      return fragment;
    }

    @Override
    public void injectOtherMenuFragment(OtherMenuFragment fragment) {
      injectOtherMenuFragmentMembers(fragment);
    }

    public final OtherMenuFragment injectOtherMenuFragmentMembers(OtherMenuFragment fragment) {
      BaseFragmentInjector.injectInputMethodManager(fragment, (InputMethodManager) AppComponentImpl.inputMethodManagerProvider(appComponentImpl).get());
      BaseFragmentInjector.injectAccountManager(fragment, (UserAccountManager) AppComponentImpl.accountManagerProvider(appComponentImpl).get());
      BaseFragmentInjector.injectAppConfig(fragment, (AppConfig) AppComponentImpl.appConfigProvider(appComponentImpl).get());
      BaseFragmentInjector.injectFeatureHandler(fragment, (FeatureHandler) AppComponentImpl.featureHandlerProvider(appComponentImpl).get());
      BaseFragmentInjector.injectCustomTabsOpener(fragment, (CustomTabsOpener) AppComponentImpl.customTabsOpenerProvider(appComponentImpl).get());
      OtherMenuInjector.injectBusPresenter(fragment, createBusPresenter());
      OtherMenuInjector.injectCardReader(fragment, (CardReader) AppComponentImpl.cardReaderProvider(appComponentImpl).get());
      OtherMenuInjector.injectLogoutPresenter(fragment, createLogoutPresenter());
      OtherMenuInjector.injectRtrRepository(fragment, (RtrRepository) AppComponentImpl.rtrRepositoryProvider(appComponentImpl).get());
      OtherMenuInjector.injectRetailerStatusPresenter(fragment, createRetailerStatusPresenter());
      OtherMenuInjector.injectPackagePresenter(fragment, createPackagePresenter());
      OtherMenuInjector.injectBuyDolPricePresenter(fragment, createBuyDolPricePresenter());
      // CustomTabsOpener is set a second time, through OtherMenuInjector, from the same accessor
      // as the base field.
      OtherMenuInjector.injectCustomTabsOpener(fragment, (CustomTabsOpener) AppComponentImpl.customTabsOpenerProvider(appComponentImpl).get());
      OtherMenuInjector.injectActivityLauncher(fragment, createActivityLauncher());
      OtherMenuInjector.injectUserInfoPresenter(fragment, createUserInfoPresenter());
      OtherMenuInjector.injectSaveBitmapPresenter(fragment, createSaveBitmapPresenter());
      OtherMenuInjector.injectProfileImageViewModelFactory(fragment, createCreditPresenter());
      return fragment;
    }

    @Override
    public void injectStaffListFragment(StaffListFragment fragment) {
      injectStaffListFragmentMembers(fragment);
    }

    @Override
    public void injectHomeFragment(HomeFragment fragment) {
      injectHomeFragmentMembers(fragment);
    }

    public final ResetCreditDialog injectResetCreditDialogMembers(ResetCreditDialog dialog) {
      ResetCreditDialogInjector.injectResetCreditPresenter(dialog, createResetCreditPresenter());
      return dialog;
    }

    public final RetailerProfileFragment injectRetailerProfileFragmentMembers(RetailerProfileFragment fragment) {
      BaseFragmentInjector.injectInputMethodManager(fragment, (InputMethodManager) AppComponentImpl.inputMethodManagerProvider(appComponentImpl).get());
      BaseFragmentInjector.injectAccountManager(fragment, (UserAccountManager) AppComponentImpl.accountManagerProvider(appComponentImpl).get());
      BaseFragmentInjector.injectAppConfig(fragment, (AppConfig) AppComponentImpl.appConfigProvider(appComponentImpl).get());
      BaseFragmentInjector.injectFeatureHandler(fragment, (FeatureHandler) AppComponentImpl.featureHandlerProvider(appComponentImpl).get());
      BaseFragmentInjector.injectCustomTabsOpener(fragment, (CustomTabsOpener) AppComponentImpl.customTabsOpenerProvider(appComponentImpl).get());
      RetailerProfileInjector.injectRetailerProfilePresenter(fragment, createRetailerProfilePresenter());
      RetailerProfileInjector.injectRtrRepository(fragment, (RtrRepository) AppComponentImpl.rtrRepositoryProvider(appComponentImpl).get());
      return fragment;
    }

    public final RtrHistoryDatePagerFragment injectRtrHistoryDatePagerFragmentMembers(RtrHistoryDatePagerFragment fragment) {
      BaseFragmentInjector.injectInputMethodManager(fragment, (InputMethodManager) AppComponentImpl.inputMethodManagerProvider(appComponentImpl).get());
      BaseFragmentInjector.injectAccountManager(fragment, (UserAccountManager) AppComponentImpl.accountManagerProvider(appComponentImpl).get());
      BaseFragmentInjector.injectAppConfig(fragment, (AppConfig) AppComponentImpl.appConfigProvider(appComponentImpl).get());
      BaseFragmentInjector.injectFeatureHandler(fragment, (FeatureHandler) AppComponentImpl.featureHandlerProvider(appComponentImpl).get());
      BaseFragmentInjector.injectCustomTabsOpener(fragment, (CustomTabsOpener) AppComponentImpl.customTabsOpenerProvider(appComponentImpl).get());
      DatePagerInjector.injectRtrDatePagerPresenter(fragment, createRtrDatePagerPresenter());
      return fragment;
    }

    public final ReportHomeFragment injectReportHomeFragmentMembers(ReportHomeFragment fragment) {
      BaseFragmentInjector.injectInputMethodManager(fragment, (InputMethodManager) AppComponentImpl.inputMethodManagerProvider(appComponentImpl).get());
      BaseFragmentInjector.injectAccountManager(fragment, (UserAccountManager) AppComponentImpl.accountManagerProvider(appComponentImpl).get());
      BaseFragmentInjector.injectAppConfig(fragment, (AppConfig) AppComponentImpl.appConfigProvider(appComponentImpl).get());
      BaseFragmentInjector.injectFeatureHandler(fragment, (FeatureHandler) AppComponentImpl.featureHandlerProvider(appComponentImpl).get());
      BaseFragmentInjector.injectCustomTabsOpener(fragment, (CustomTabsOpener) AppComponentImpl.customTabsOpenerProvider(appComponentImpl).get());
      ReportHomeInjector.injectBusPresenter(fragment, createBusPresenter());
      ReportHomeInjector.injectCardReader(fragment, (CardReader) AppComponentImpl.cardReaderProvider(appComponentImpl).get());
      ReportHomeInjector.injectRtrRepository(fragment, (RtrRepository) AppComponentImpl.rtrRepositoryProvider(appComponentImpl).get());
      ReportHomeInjector.injectUserInfoPresenter(fragment, createUserInfoPresenter());
      ReportHomeInjector.injectProfileImageViewModelFactory(fragment, createCreditPresenter());
      return fragment;
    }

    public final OwnerDetailFragment injectOwnerDetailFragmentMembers(OwnerDetailFragment fragment) {
      BaseFragmentInjector.injectInputMethodManager(fragment, (InputMethodManager) AppComponentImpl.inputMethodManagerProvider(appComponentImpl).get());
      BaseFragmentInjector.injectAccountManager(fragment, (UserAccountManager) AppComponentImpl.accountManagerProvider(appComponentImpl).get());
      BaseFragmentInjector.injectAppConfig(fragment, (AppConfig) AppComponentImpl.appConfigProvider(appComponentImpl).get());
      BaseFragmentInjector.injectFeatureHandler(fragment, (FeatureHandler) AppComponentImpl.featureHandlerProvider(appComponentImpl).get());
      BaseFragmentInjector.injectCustomTabsOpener(fragment, (CustomTabsOpener) AppComponentImpl.customTabsOpenerProvider(appComponentImpl).get());
      OwnerDetailInjector.injectOwnerDetailPresenter(fragment, createOwnerDetailPresenter());
      OwnerDetailInjector.injectRtrRepository(fragment, (RtrRepository) AppComponentImpl.rtrRepositoryProvider(appComponentImpl).get());
      return fragment;
    }

    public final CommissionReportFragment injectCommissionReportFragmentMembers(CommissionReportFragment fragment) {
      BaseFragmentInjector.injectInputMethodManager(fragment, (InputMethodManager) AppComponentImpl.inputMethodManagerProvider(appComponentImpl).get());
      BaseFragmentInjector.injectAccountManager(fragment, (UserAccountManager) AppComponentImpl.accountManagerProvider(appComponentImpl).get());
      BaseFragmentInjector.injectAppConfig(fragment, (AppConfig) AppComponentImpl.appConfigProvider(appComponentImpl).get());
      BaseFragmentInjector.injectFeatureHandler(fragment, (FeatureHandler) AppComponentImpl.featureHandlerProvider(appComponentImpl).get());
      BaseFragmentInjector.injectCustomTabsOpener(fragment, (CustomTabsOpener) AppComponentImpl.customTabsOpenerProvider(appComponentImpl).get());
      CommissionInjector.injectRtrSummaryCommissionPresenter(fragment, createRtrSummaryCommissionPresenter());
      CommissionInjector.injectRtrCommissionHistoryPresenter(fragment, createRtrCommissionHistoryPresenter());
      return fragment;
    }

    /**
     * ReportFragment and CommissionReportFragment each construct their own
     * RtrSummaryCommissionPresenter. No instance is shared between them.
     */
    public final ReportFragment injectReportFragmentMembers(ReportFragment fragment) {
      BaseFragmentInjector.injectInputMethodManager(fragment, (InputMethodManager) AppComponentImpl.inputMethodManagerProvider(appComponentImpl).get());
      BaseFragmentInjector.injectAccountManager(fragment, (UserAccountManager) AppComponentImpl.accountManagerProvider(appComponentImpl).get());
      BaseFragmentInjector.injectAppConfig(fragment, (AppConfig) AppComponentImpl.appConfigProvider(appComponentImpl).get());
      BaseFragmentInjector.injectFeatureHandler(fragment, (FeatureHandler) AppComponentImpl.featureHandlerProvider(appComponentImpl).get());
      BaseFragmentInjector.injectCustomTabsOpener(fragment, (CustomTabsOpener) AppComponentImpl.customTabsOpenerProvider(appComponentImpl).get());
      ReportInjector.injectSummaryProfitReportPresenter(fragment, createSummaryProfitReportPresenter());
      ReportInjector.injectDetailProfitReportPresenter(fragment, createDetailProfitReportPresenter());
      ReportInjector.injectRtrSummaryCommissionPresenter(fragment, createRtrSummaryCommissionPresenter());
      ReportInjector.injectAppConfig(fragment, (AppConfig) AppComponentImpl.appConfigProvider(appComponentImpl).get());
      return fragment;
    }

    public final StaffDetailFragment injectStaffDetailFragmentMembers(StaffDetailFragment fragment) {
      BaseFragmentInjector.injectInputMethodManager(fragment, (InputMethodManager) AppComponentImpl.inputMethodManagerProvider(appComponentImpl).get());
      BaseFragmentInjector.injectAccountManager(fragment, (UserAccountManager) AppComponentImpl.accountManagerProvider(appComponentImpl).get());
      BaseFragmentInjector.injectAppConfig(fragment, (AppConfig) AppComponentImpl.appConfigProvider(appComponentImpl).get());
      BaseFragmentInjector.injectFeatureHandler(fragment, (FeatureHandler) AppComponentImpl.featureHandlerProvider(appComponentImpl).get());
      BaseFragmentInjector.injectCustomTabsOpener(fragment, (CustomTabsOpener) AppComponentImpl.customTabsOpenerProvider(appComponentImpl).get());
      StaffDetailInjector.injectStaffDetailPresenter(fragment, createStaffDetailPresenter());
      StaffDetailInjector.injectRtrRepository(fragment, (RtrRepository) AppComponentImpl.rtrRepositoryProvider(appComponentImpl).get());
      return fragment;
    }

    public final StaffListFragment injectStaffListFragmentMembers(StaffListFragment fragment) {
      BaseFragmentInjector.injectInputMethodManager(fragment, (InputMethodManager) AppComponentImpl.inputMethodManagerProvider(appComponentImpl).get());
      BaseFragmentInjector.injectAccountManager(fragment, (UserAccountManager) AppComponentImpl.accountManagerProvider(appComponentImpl).get());
      BaseFragmentInjector.injectAppConfig(fragment, (AppConfig) AppComponentImpl.appConfigProvider(appComponentImpl).get());
      BaseFragmentInjector.injectFeatureHandler(fragment, (FeatureHandler) AppComponentImpl.featureHandlerProvider(appComponentImpl).get());
      BaseFragmentInjector.injectCustomTabsOpener(fragment, (CustomTabsOpener) AppComponentImpl.customTabsOpenerProvider(appComponentImpl).get());
      StaffListInjector.injectStaffListPresenter(fragment, createStaffListPresenter());
      StaffListInjector.injectRtrRepository(fragment, (RtrRepository) AppComponentImpl.rtrRepositoryProvider(appComponentImpl).get());
      return fragment;
    }

    @Override
    public void injectOnlineStoreFragment(OnlineStoreFragment fragment) {
      injectOnlineStoreFragmentMembers(fragment);
    }

    /**
     * Returns a LocationTracker, which HomeActivity receives through injectLocationTracker. It
     * runs on ThreadService2, not ThreadService.
     */
    public final LocationTracker createSessionPresenter() {
      return new LocationTracker((LocationSource) AppComponentImpl.locationSourceProvider(appComponentImpl).get(), (TemporaryCache) AppComponentImpl.temporaryCacheProvider(appComponentImpl).get(), (ThreadService2) AppComponentImpl.threadService2Provider(appComponentImpl).get());
    }

    public final LogoutPresenter createLogoutPresenter() {
      return new LogoutPresenter((DtacOneApi) AppComponentImpl.dtacOneApiProvider(appComponentImpl).get(), (ThreadService2) AppComponentImpl.threadService2Provider(appComponentImpl).get(), (RtrRepository) AppComponentImpl.rtrRepositoryProvider(appComponentImpl).get(), (AppConfig) AppComponentImpl.appConfigProvider(appComponentImpl).get(), (TopicSubscriber) AppComponentImpl.topicSubscriberProvider(appComponentImpl).get());
    }

    public final MnpConfigPresenter createMnpConfigPresenter() {
      return new MnpConfigPresenter((RetailerApi) AppComponentImpl.retailerApiProvider(appComponentImpl).get(), (ThreadService) AppComponentImpl.threadServiceProvider(appComponentImpl).get(), interactorProvider.get());
    }

    @Override
    public void injectStaffDetailFragment(StaffDetailFragment fragment) {
      injectStaffDetailFragmentMembers(fragment);
    }

    public final MrtrMnpViewModelFactory createMrtrMnpViewModelFactory() {
      return new MrtrMnpViewModelFactory((MrtrMnpRepository) AppComponentImpl.mrtrMnpRepositoryProvider(appComponentImpl).get(), (MobileConfigStore) AppComponentImpl.mobileConfigStoreProvider(appComponentImpl).get(), (ThreadService) AppComponentImpl.threadServiceProvider(appComponentImpl).get(), (ImageCompressor) AppComponentImpl.imageCompressorProvider(appComponentImpl).get(), (FileCompressor) AppComponentImpl.fileCompressorProvider(appComponentImpl).get(), (BitmapUtil) AppComponentImpl.bitmapUtilProvider(appComponentImpl).get(), dialogPresenterProvider.get());
    }

    public final MrtrPermissionPresenter createMrtrPermissionPresenter() {
      return new MrtrPermissionPresenter((DtacOneApi) AppComponentImpl.dtacOneApiProvider(appComponentImpl).get(), (ThreadService2) AppComponentImpl.threadService2Provider(appComponentImpl).get(), interactorProvider.get());
    }

    public final MrtrPostpaidRegistrationViewModelFactory createMrtrPostpaidRegistrationViewModelFactory() {
      return new MrtrPostpaidRegistrationViewModelFactory((MrtrPostpaidRepository) AppComponentImpl.mrtrPostpaidRepositoryProvider(appComponentImpl).get(), (MobileConfigStore) AppComponentImpl.mobileConfigStoreProvider(appComponentImpl).get(), (ImageCompressor) AppComponentImpl.imageCompressorProvider(appComponentImpl).get(), (ThreadService) AppComponentImpl.threadServiceProvider(appComponentImpl).get(), (FileUtil) AppComponentImpl.fileUtilProvider(appComponentImpl).get(), dialogPresenterProvider.get());
    }

    public final RtrViewModelFactory createRtrViewModelFactory() {
      return new RtrViewModelFactory((DtacOneApi) AppComponentImpl.dtacOneApiProvider(appComponentImpl).get(), (ThreadService2) AppComponentImpl.threadService2Provider(appComponentImpl).get(), interactorProvider.get(), (AppConfig) AppComponentImpl.appConfigProvider(appComponentImpl).get(), (TopicSubscriber) AppComponentImpl.topicSubscriberProvider(appComponentImpl).get(), (RtrRepository) AppComponentImpl.rtrRepositoryProvider(appComponentImpl).get(), (RtrRx2Repository) AppComponentImpl.rtrRx2RepositoryProvider(appComponentImpl).get());
    }

    /**
     * The launcher wraps activityProvider.get(), so it is bound to the Activity derived from this
     * subcomponent's ActivityHelper.
     */
    public final ActivityLauncher createActivityLauncher() {
      return new ActivityLauncher(activityProvider.get());
    }

    public final OwnerDetailPresenter createOwnerDetailPresenter() {
      // Argument order differs from the other RetailerApi presenters: the interactor comes before
      // ThreadService. The constructor is positional, so keep to this order when parameters
      // change.
      return new OwnerDetailPresenter((RetailerApi) AppComponentImpl.retailerApiProvider(appComponentImpl).get(), interactorProvider.get(), (ThreadService) AppComponentImpl.threadServiceProvider(appComponentImpl).get(), (RtrRx2Repository) AppComponentImpl.rtrRx2RepositoryProvider(appComponentImpl).get());
    }

    @Override
    public void injectCustomDialogManageCredit(CustomDialogManageCredit credit) {
      injectCustomDialogManageCredit2(credit);
    }

    public final PostpaidConfigPresenter createPostpaidConfigPresenter() {
      return new PostpaidConfigPresenter((RetailerApi) AppComponentImpl.retailerApiProvider(appComponentImpl).get(), (ThreadService) AppComponentImpl.threadServiceProvider(appComponentImpl).get(), interactorProvider.get(), (AppConfig) AppComponentImpl.appConfigProvider(appComponentImpl).get());
    }

    @Override
    public void injectCommissionReportFragment(CommissionReportFragment fragment) {
      injectCommissionReportFragmentMembers(fragment);
    }

    public final Pre2PostConfigPresenter createPre2PostConfigPresenter() {
      return new Pre2PostConfigPresenter((RetailerApi) AppComponentImpl.retailerApiProvider(appComponentImpl).get(), (ThreadService) AppComponentImpl.threadServiceProvider(appComponentImpl).get(), interactorProvider.get(), (AppConfig) AppComponentImpl.appConfigProvider(appComponentImpl).get());
    }

    public final PrepaidConfigPresenter createPrepaidConfigPresenter() {
      return new PrepaidConfigPresenter((RetailerApi) AppComponentImpl.retailerApiProvider(appComponentImpl).get(), (ThreadService) AppComponentImpl.threadServiceProvider(appComponentImpl).get(), interactorProvider.get(), (AppConfig) AppComponentImpl.appConfigProvider(appComponentImpl).get(), (MobileConfigStore) AppComponentImpl.mobileConfigStoreProvider(appComponentImpl).get());
    }

    @Override
    public void injectRtrHistoryDatePagerFragment(RtrHistoryDatePagerFragment fragment) {
      injectRtrHistoryDatePagerFragmentMembers(fragment);
    }

    public final SuspendPresenter createSuspendPresenter() {
      return new SuspendPresenter((DtacOneApi) AppComponentImpl.dtacOneApiProvider(appComponentImpl).get(), (ThreadService2) AppComponentImpl.threadService2Provider(appComponentImpl).get(), interactorProvider.get());
    }

    public final RetailerProfilePresenter createRetailerProfilePresenter() {
      return new RetailerProfilePresenter((DtacOneApi) AppComponentImpl.dtacOneApiProvider(appComponentImpl).get(), (ThreadService2) AppComponentImpl.threadService2Provider(appComponentImpl).get(), interactorProvider.get());
    }

    @Override
    public void injectCustomDialogManagePermission(CustomDialogManagePermission permission) {
      injectCustomDialogManagePermission2(permission);
    }

    public final RtrCommissionHistoryPresenter createRtrCommissionHistoryPresenter() {
      return new RtrCommissionHistoryPresenter((RetailerApi) AppComponentImpl.retailerApiProvider(appComponentImpl).get(), (ThreadService) AppComponentImpl.threadServiceProvider(appComponentImpl).get(), interactorProvider.get(), (TemporaryCache) AppComponentImpl.temporaryCacheProvider(appComponentImpl).get());
    }

    public final RtrDatePagerPresenter createRtrDatePagerPresenter() {
      // As in createOwnerDetailPresenter, the interactor precedes ThreadService here.
      return new RtrDatePagerPresenter((RetailerApi) AppComponentImpl.retailerApiProvider(appComponentImpl).get(), interactorProvider.get(), (ThreadService) AppComponentImpl.threadServiceProvider(appComponentImpl).get());
    }

    public final RtrSummaryCommissionPresenter createRtrSummaryCommissionPresenter() {
      return new RtrSummaryCommissionPresenter((RetailerApi) AppComponentImpl.retailerApiProvider(appComponentImpl).get(), (ThreadService) AppComponentImpl.threadServiceProvider(appComponentImpl).get(), interactorProvider.get(), (TemporaryCache) AppComponentImpl.temporaryCacheProvider(appComponentImpl).get());
    }

    public final SaveBitmapPresenter createSaveBitmapPresenter() {
      return new SaveBitmapPresenter((ThreadService) AppComponentImpl.threadServiceProvider(appComponentImpl).get(), (BitmapUtil) AppComponentImpl.bitmapUtilProvider(appComponentImpl).get(), (IdCardWatermarker) AppComponentImpl.idCardWatermarkerProvider(appComponentImpl).get());
    }

    public final UserInfoPresenter createUserInfoPresenter() {
      return new UserInfoPresenter((RtrRepository) AppComponentImpl.rtrRepositoryProvider(appComponentImpl).get());
    }

    @Override
    public void injectNewsFeedFragment(NewsFeedFragment fragment) {
      injectNewsFeedFragmentMembers(fragment);
    }

    public final OnlineStorePresenter createOnlineStorePresenter() {
      return new OnlineStorePresenter((RetailerApi) AppComponentImpl.retailerApiProvider(appComponentImpl).get(), (ThreadService) AppComponentImpl.threadServiceProvider(appComponentImpl).get(), interactorProvider.get(), (RtrRepository) AppComponentImpl.rtrRepositoryProvider(appComponentImpl).get());
    }

    public final ResetCreditPresenter createResetCreditPresenter() {
      return new ResetCreditPresenter((DtacOneApi) AppComponentImpl.dtacOneApiProvider(appComponentImpl).get(), (ThreadService2) AppComponentImpl.threadService2Provider(appComponentImpl).get(), interactorProvider.get());
    }

    /**
     * PackagePresenter and RetailerStatusPresenter are the only users of
     * dtacOneApiSecondaryProvider. They are also the only DtacOneApi users here paired with
     * ThreadService instead of ThreadService2. Both accessors yield a DtacOneApi, so swapping one
     * for the other still compiles but supplies a different binding.
     */
    public final PackagePresenter createPackagePresenter() {
      return new PackagePresenter((DtacOneApi) AppComponentImpl.dtacOneApiSecondaryProvider(appComponentImpl).get(), (ThreadService) AppComponentImpl.threadServiceProvider(appComponentImpl).get(), interactorProvider.get(), (PackageRepository) AppComponentImpl.packageRepositoryProvider(appComponentImpl).get(), (RtrRepository) AppComponentImpl.rtrRepositoryProvider(appComponentImpl).get());
    }

    public final CreditUpdatePresenter createCreditUpdatePresenter() {
      return new CreditUpdatePresenter((DtacOneApi) AppComponentImpl.dtacOneApiProvider(appComponentImpl).get(), (ThreadService2) AppComponentImpl.threadService2Provider(appComponentImpl).get(), interactorProvider.get());
    }

    /**
     * Uses the same secondary DtacOneApi and ThreadService pairing as createPackagePresenter.
     */
    public final RetailerStatusPresenter createRetailerStatusPresenter() {
      return new RetailerStatusPresenter((DtacOneApi) AppComponentImpl.dtacOneApiSecondaryProvider(appComponentImpl).get(), (ThreadService) AppComponentImpl.threadServiceProvider(appComponentImpl).get(), interactorProvider.get(), (RtrRepository) AppComponentImpl.rtrRepositoryProvider(appComponentImpl).get());
    }

    public final StaffDetailPresenter createStaffDetailPresenter() {
      return new StaffDetailPresenter((DtacOneApi) AppComponentImpl.dtacOneApiProvider(appComponentImpl).get(), (ThreadService2) AppComponentImpl.threadService2Provider(appComponentImpl).get(), interactorProvider.get());
    }

    @Override
    public void injectOwnerDetailFragment(OwnerDetailFragment fragment) {
      injectOwnerDetailFragmentMembers(fragment);
    }

    public final BuyDolPricePresenter createBuyDolPricePresenter() {
      return new BuyDolPricePresenter((DtacOneApi) AppComponentImpl.dtacOneApiProvider(appComponentImpl).get(), (ThreadService2) AppComponentImpl.threadService2Provider(appComponentImpl).get(), interactorProvider.get());
    }

    public final StaffListPresenter createStaffListPresenter() {
      return new StaffListPresenter((DtacOneApi) AppComponentImpl.dtacOneApiProvider(appComponentImpl).get(), (ThreadService2) AppComponentImpl.threadService2Provider(appComponentImpl).get(), interactorProvider.get());
    }

    /**
     * The field must be assigned before initialize runs. initialize passes appComponentImpl to the
     * AppComponentImpl accessors, and with these two lines swapped they would receive null. The
     * ActivityHelper is not stored; it is only read while the providers are built.
     */
    public FeatureSubcomponent(AppComponentImpl appComponentImpl, ActivityHelper activityHelper) {
      this.appComponentImpl = appComponentImpl;
      initialize(activityHelper);
    }
  }

  /**
   * Collects the ten modules handed to AppComponentImpl. Only four have setters; the other six are
   * public fields that build() fills with a default instance while they are still null.
   */
  public static final class AppComponentBuilder {
    public AppModule appModule;

    public NetworkModule networkModule;

    public ServiceModule serviceModule;

    public RepositoryModule repositoryModule;

    public ProviderModule dataModule;

    public PresenterModule presenterModule;

    public NotificationRepositoryFactory apiComponent;

    public PresenterFactory interactorModule;

    public StateModule stateModule;

    public FaceDetectorProvider viewModule;

    public AppComponentBuilder networkModule(NetworkModule networkModule) {
      // Each setter passes its module through ModuleFactory.checkNotNull and returns this, so
      // calls can be chained before build().
      this.networkModule = ModuleFactory.checkNotNull(networkModule);
      return this;
    }

    public AppComponentBuilder appModule(AppModule appModule) {
      this.appModule = ModuleFactory.checkNotNull(appModule);
      return this;
    }

    // Modules with a no-argument default are created here; the others must have been set.
    public MobileRTRApplication.AppComponent build() {
      ModuleFactory.checkBuilderRequirement(appModule, AppModule.class);
      ModuleFactory.checkBuilderRequirement(networkModule, NetworkModule.class);
      ModuleFactory.checkBuilderRequirement(serviceModule, ServiceModule.class);
      if (repositoryModule == null) {
        this.repositoryModule = new RepositoryModule();
      }
      if (dataModule == null) {
        this.dataModule = new ProviderModule();
      }
      if (presenterModule == null) {
        this.presenterModule = new PresenterModule();
      }
      ModuleFactory.checkBuilderRequirement(apiComponent, NotificationRepositoryFactory.class);
      if (interactorModule == null) {
        this.interactorModule = new PresenterFactory();
      }
      if (stateModule == null) {
        this.stateModule = new StateModule();
      }
      if (viewModule == null) {
        this.viewModule = new FaceDetectorProvider();
      }
      // Defaults are stored back into the builder fields. Calling build() a second time therefore
      // returns another AppComponentImpl that shares every module object with the first.
      return new AppComponentImpl(appModule, networkModule, serviceModule, repositoryModule, dataModule, presenterModule, apiComponent, interactorModule, stateModule, viewModule);
    }

    public AppComponentBuilder apiComponent(NotificationRepositoryFactory apiComponent) {
      this.apiComponent = ModuleFactory.checkNotNull(apiComponent);
      return this;
    }

    public AppComponentBuilder serviceModule(ServiceModule serviceModule) {
      this.serviceModule = ModuleFactory.checkNotNull(serviceModule);
      return this;
    }

    public AppComponentBuilder() {}
  }
}
