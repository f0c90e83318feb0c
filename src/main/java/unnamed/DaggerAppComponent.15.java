package unnamed;

import android.app.Activity;
import android.view.inputmethod.InputMethodManager;

import org.json.JSONObject;
import th.co.fensalia.android.dtacone.presenter.campaign.count.CampaignCountPresenter;
import th.co.fensalia.android.dtacone.presenter.campaign.detail.CampaignDetailPresenter;
import th.co.fensalia.android.dtacone.presenter.campaign.history.CampaignDetailHistoryPresenter;
import th.co.fensalia.android.dtacone.presenter.campaign.join.JoinCampaignPresenter;
import th.co.fensalia.android.dtacone.presenter.campaign.list.CampaignListPresenter;
import th.co.fensalia.android.dtacone.presenter.changeMainPack.ChangeMainPackPresenter;
import th.co.fensalia.android.dtacone.presenter.saleOrder.SaleOrderRequestOtpPresenter;
import th.co.fensalia.android.dtacone.presenter.saleOrder.SaleOrderVerifyOtpPresenter;
import th.co.fensalia.android.dtacone.presenter.simActivation.SimActivationConfirmTransactionPresenter;
import th.co.fensalia.android.dtacone.presenter.simActivation.SimActivationScanBarcodePresenter;
import th.co.fensalia.android.dtacone.view.activity.campaign.CampaignActivity;
import th.co.fensalia.android.dtacone.view.activity.campaign.CampaignWebViewActivity;
import th.co.fensalia.android.dtacone.view.activity.changeMainPack.ChangeMainPackActivity;
import th.co.fensalia.android.dtacone.view.activity.saleOrder.SaleOrderActivity;
import th.co.fensalia.android.dtacone.view.activity.simActivation.SimActivationActivity;
import th.co.fensalia.android.dtacone.view.activity.stv.StvActivity;
import th.co.fensalia.android.dtacone.view.activity.topup.TopUpActivity;
import th.co.fensalia.android.dtacone.view.fragment.campaign.detail.CampaignDetailPointHistoryFragment;
import th.co.fensalia.android.dtacone.view.fragment.changeMainPack.ChangeMainPackFragment;
import th.co.fensalia.android.dtacone.view.fragment.stv.StvConfirmFragment;
import th.co.fensalia.android.dtacone.view.fragment.stv.StvListFragment;
import th.co.fensalia.android.dtacone.view.fragment.stv.StvPhoenixFragment;
import th.co.fensalia.android.dtacone.widget.dialog.changeMainPack.MainPackDialogFragment;

/**
 * Holds one nested class per feature. Each is created from the app-wide AppComponentImpl and an
 * ActivityHelper, and injects that feature's activity and fragments. App-wide dependencies are
 * looked up through AppComponentImpl at each use rather than kept in fields.
 */
public final class DaggerAppComponent {
  /**
   * Sim-activation graph. Its presenter support comes from SimActivationPresenterSupportFactory,
   * which, unlike the PresenterSupportFactory used by the other classes, is given no user session
   * provider.
   */
  public static final class SimActivationSubcomponent implements SimActivationComponent {
    public final SimActivationSubcomponent self = this;
    public ln6<Activity> activityProvider;
    public ln6<JSONObject> jsonObjectProvider;
    public ln6<SimActivationPresenterSupport> presenterProvider;
    public ln6<ActivityContext> contextProvider;
    public final AppComponentImpl appComponentImpl;

    public SimActivationSubcomponent(
        AppComponentImpl appComponentImpl, ActivityHelper activity) {
      this.appComponentImpl = appComponentImpl;
      // appComponentImpl has to be assigned before initialize runs, because initialize passes it
      // to every AppComponentImpl provider lookup. Swapping the two lines would pass null to all
      // of them.
      initialize(activity);
    }

    /**
     * Builds the providers derived from the ActivityHelper and the presenter support that every
     * sim-activation presenter is constructed with.
     */
    @SuppressWarnings("unchecked")
    public final void initialize(final ActivityHelper activityHelper) {
      this.activityProvider = w86.a(ActivityHelperActivityFactory.create(activityHelper));
      this.jsonObjectProvider = w86.a(ActivityHelperJsonObjectFactory.create(activityHelper));
      // activityProvider is passed here as a field value, so this assignment must stay after the
      // one that sets activityProvider. Moved above it, the factory would be handed null.
      this.presenterProvider =
          w86.a(SimActivationPresenterSupportFactory.create(activityProvider, AppComponentImpl.activityServiceProvider(appComponentImpl), AppComponentImpl.configManagerProvider(appComponentImpl), AppComponentImpl.appSettingsProvider(appComponentImpl), AppComponentImpl.errorMapperProvider(appComponentImpl), AppComponentImpl.analyticsTrackerProvider(appComponentImpl)));
      // This also reads activityProvider, so it too must follow that assignment. It is the only
      // provider here built from both the ActivityHelper and another provider of this class.
      this.contextProvider = w86.a(ActivityHelperContextFactory.create(activityHelper, activityProvider));
    }

    @Override
    public void injectActivity(SimActivationActivity arg0) {
      injectSimActivationActivity(arg0);
    }

    @Override
    public void showSimInfo(SimActivationScanBarcodeFragment arg0) {
      injectSimActivationScanBarcodeFragment(arg0);
    }

    @Override
    public void showActivationStatus(SimActivationStatusFragment arg0) {
      injectSimActivationStatusFragment(arg0);
    }

    public final SimActivationConfirmTransactionPresenter newConfirmTransactionPresenter() {
      // Builds a new presenter on each call. It is the only sim-activation presenter here that
      // also receives a TransactionTracker.
      return new SimActivationConfirmTransactionPresenter((MainRepository) AppComponentImpl.mainRepositoryProvider(appComponentImpl).get(), (MainScheduler) AppComponentImpl.mainSchedulerProvider(appComponentImpl).get(), (TransactionTracker) AppComponentImpl.transactionTrackerProvider(appComponentImpl).get(), presenterProvider.get());
    }

    public final SimActivationScanBarcodePresenter newScanBarcodePresenter() {
      return new SimActivationScanBarcodePresenter((MainRepository) AppComponentImpl.mainRepositoryProvider(appComponentImpl).get(), (MainScheduler) AppComponentImpl.mainSchedulerProvider(appComponentImpl).get(), presenterProvider.get(), (AppSettings) AppComponentImpl.appSettingsProvider(appComponentImpl).get(), contextProvider.get());
    }

    public final SimActivationActivity injectSimActivationActivity(SimActivationActivity instance) {
      // BaseActivityInjector calls come first and set the fields shared by all activities. The
      // class-specific injector runs after them.
      BaseActivityInjector.injectLocationTracker(instance, newTransactionPresenter());
      BaseActivityInjector.injectNavigationHelper(instance, (NavigationHelper) AppComponentImpl.navigationHelperProvider(appComponentImpl).get());
      BaseActivityInjector.injectDialogHelper(instance, (DialogHelper) AppComponentImpl.dialogHelperProvider(appComponentImpl).get());
      BaseActivityInjector.injectJsonObject(instance, jsonObjectProvider.get());
      SimActivationActivityInjector.injectConfigManager(instance, (ConfigManager) AppComponentImpl.configManagerProvider(appComponentImpl).get());
      return instance;
    }

    /**
     * The status fragment receives the confirm-transaction presenter, after the base fragment
     * fields are set.
     */
    public final SimActivationStatusFragment injectSimActivationStatusFragment(
        SimActivationStatusFragment instance) {
      BaseFragmentInjector.injectInputMethodManager(instance, (InputMethodManager) AppComponentImpl.inputMethodManagerProvider(appComponentImpl).get());
      BaseFragmentInjector.injectResourceHelper(instance, (ResourceHelper) AppComponentImpl.resourceHelperProvider(appComponentImpl).get());
      BaseFragmentInjector.injectAnalyticsTracker(instance, (AnalyticsTracker) AppComponentImpl.analyticsTrackerProvider(appComponentImpl).get());
      BaseFragmentInjector.injectDialogHelper(instance, (DialogHelper) AppComponentImpl.dialogHelperProvider(appComponentImpl).get());
      BaseFragmentInjector.injectPermissionHelper(instance, (PermissionHelper) AppComponentImpl.permissionHelperProvider(appComponentImpl).get());
      SimActivationStatusFragmentInjector.injectPresenter(instance, newConfirmTransactionPresenter());
      return instance;
    }
  }

  /**
   * Change-main-pack graph: the activity, the main fragment and the success fragment. The
   * presenter support includes the user session.
   */
  public static final class ChangeMainPackSubcomponent implements ChangeMainPackComponent {
    public final ChangeMainPackSubcomponent self = this;
    public ln6<Activity> activityProvider;
    public ln6<JSONObject> jsonObjectProvider;
    public ln6<PresenterSupport> presenterProvider;
    public final AppComponentImpl appComponentImpl;

    public ChangeMainPackSubcomponent(
        AppComponentImpl appComponentImpl, ActivityHelper activity) {
      this.appComponentImpl = appComponentImpl;
      // Same order rule as the other constructors: initialize reads appComponentImpl, so that
      // field has to be set first.
      initialize(activity);
    }

    /**
     * Sets up the Activity, JSONObject and presenter-support providers that the injection methods
     * read later.
     */
    @SuppressWarnings("unchecked")
    public final void initialize(final ActivityHelper activityHelper) {
      this.activityProvider = w86.a(ActivityHelperActivityFactory.create(activityHelper));
      this.jsonObjectProvider = w86.a(ActivityHelperJsonObjectFactory.create(activityHelper));
      this.presenterProvider =
          w86.a(PresenterSupportFactory.create(
              activityProvider, AppComponentImpl.activityServiceProvider(appComponentImpl), AppComponentImpl.configManagerProvider(appComponentImpl), AppComponentImpl.userSessionProvider(appComponentImpl), AppComponentImpl.appSettingsProvider(appComponentImpl), AppComponentImpl.errorMapperProvider(appComponentImpl), AppComponentImpl.analyticsTrackerProvider(appComponentImpl)));
    }

    @Override
    public void injectSuccessView(ChangeMainPackSuccessFragment arg0) {
      injectChangeMainPackSuccessFragment(arg0);
    }

    @Override
    public void injectActivity(ChangeMainPackActivity arg0) {
      injectChangeMainPackActivity(arg0);
    }

    @Override
    public void injectFragment(ChangeMainPackFragment arg0) {
      injectChangeMainPackFragment(arg0);
    }

    @Override
    public void onMainPackDialog(MainPackDialogFragment arg0) {
    }

    /**
     * Builds a new presenter per call from the main repository, main scheduler and this class's
     * presenter support.
     */
    public final ChangeMainPackPresenter newChangeMainPackPresenter() {
      return new ChangeMainPackPresenter((MainRepository) AppComponentImpl.mainRepositoryProvider(appComponentImpl).get(), (MainScheduler) AppComponentImpl.mainSchedulerProvider(appComponentImpl).get(), presenterProvider.get());
    }

    /**
     * After the base fields, the fragment gets its own presenter and the user session.
     */
    public final ChangeMainPackFragment injectChangeMainPackFragment(
        ChangeMainPackFragment instance) {
      BaseFragmentInjector.injectInputMethodManager(instance, (InputMethodManager) AppComponentImpl.inputMethodManagerProvider(appComponentImpl).get());
      BaseFragmentInjector.injectResourceHelper(instance, (ResourceHelper) AppComponentImpl.resourceHelperProvider(appComponentImpl).get());
      BaseFragmentInjector.injectAnalyticsTracker(instance, (AnalyticsTracker) AppComponentImpl.analyticsTrackerProvider(appComponentImpl).get());
      BaseFragmentInjector.injectDialogHelper(instance, (DialogHelper) AppComponentImpl.dialogHelperProvider(appComponentImpl).get());
      BaseFragmentInjector.injectPermissionHelper(instance, (PermissionHelper) AppComponentImpl.permissionHelperProvider(appComponentImpl).get());
      ChangeMainPackFragmentInjector.injectPresenter(instance, newChangeMainPackPresenter());
      ChangeMainPackFragmentInjector.injectUserSession(instance, (UserSession) AppComponentImpl.userSessionProvider(appComponentImpl).get());
      return instance;
    }

    public final ChangeMainPackActivity injectChangeMainPackActivity(ChangeMainPackActivity instance) {
      BaseActivityInjector.injectLocationTracker(instance, newTransactionPresenter());
      BaseActivityInjector.injectNavigationHelper(instance, (NavigationHelper) AppComponentImpl.navigationHelperProvider(appComponentImpl).get());
      BaseActivityInjector.injectDialogHelper(instance, (DialogHelper) AppComponentImpl.dialogHelperProvider(appComponentImpl).get());
      BaseActivityInjector.injectJsonObject(instance, jsonObjectProvider.get());
      ChangeMainPackActivityInjector.injectConfigManager(instance, (ConfigManager) AppComponentImpl.configManagerProvider(appComponentImpl).get());
      return instance;
    }

    /**
     * Only the base fragment fields are set. This fragment is given no presenter.
     */
    public final ChangeMainPackSuccessFragment injectChangeMainPackSuccessFragment(ChangeMainPackSuccessFragment instance) {
      BaseFragmentInjector.injectInputMethodManager(instance, (InputMethodManager) AppComponentImpl.inputMethodManagerProvider(appComponentImpl).get());
      BaseFragmentInjector.injectResourceHelper(instance, (ResourceHelper) AppComponentImpl.resourceHelperProvider(appComponentImpl).get());
      BaseFragmentInjector.injectAnalyticsTracker(instance, (AnalyticsTracker) AppComponentImpl.analyticsTrackerProvider(appComponentImpl).get());
      BaseFragmentInjector.injectDialogHelper(instance, (DialogHelper) AppComponentImpl.dialogHelperProvider(appComponentImpl).get());
      BaseFragmentInjector.injectPermissionHelper(instance, (PermissionHelper) AppComponentImpl.permissionHelperProvider(appComponentImpl).get());
      return instance;
    }

    /**
     * This builds a LocationTracker, and a new one on every call, so each activity injected
     * through this class gets its own tracker.
     */
    public final LocationTracker newTransactionPresenter() {
      return new LocationTracker((LocationClient) AppComponentImpl.locationClientProvider(appComponentImpl).get(), (ConfigManager) AppComponentImpl.configManagerProvider(appComponentImpl).get(), (FeatureScheduler) AppComponentImpl.featureSchedulerProvider(appComponentImpl).get());
    }
  }

  /**
   * Sale-order graph: the activity, the OTP verify fragment and PaymentItem2, each fragment with
   * its own OTP presenter.
   */
  public static final class SaleOrderSubcomponent implements SaleOrderComponent {
    public final SaleOrderSubcomponent self = this;
    public ln6<Activity> activityProvider;
    public ln6<JSONObject> jsonObjectProvider;
    public ln6<PresenterSupport> presenterProvider;
    public final AppComponentImpl appComponentImpl;

    public SaleOrderSubcomponent(AppComponentImpl appComponentImpl, ActivityHelper activity) {
      this.appComponentImpl = appComponentImpl;
      // initialize reads appComponentImpl for its provider lookups, so the field must be assigned
      // before the call.
      initialize(activity);
    }

    @SuppressWarnings("unchecked")
    public final void initialize(final ActivityHelper activityHelper) {
      this.activityProvider = w86.a(ActivityHelperActivityFactory.create(activityHelper));
      this.jsonObjectProvider = w86.a(ActivityHelperJsonObjectFactory.create(activityHelper));
      this.presenterProvider =
          w86.a(PresenterSupportFactory.create(
              activityProvider, AppComponentImpl.activityServiceProvider(appComponentImpl), AppComponentImpl.configManagerProvider(appComponentImpl), AppComponentImpl.userSessionProvider(appComponentImpl), AppComponentImpl.appSettingsProvider(appComponentImpl), AppComponentImpl.errorMapperProvider(appComponentImpl), AppComponentImpl.analyticsTrackerProvider(appComponentImpl)));
    }

    @Override
    public void injectActivity(SaleOrderActivity arg0) {
      injectSaleOrderActivity(arg0);
    }

    @Override
    public void showOrderItem(SaleOrderVerifyOtpFragment arg0) {
      injectSaleOrderVerifyOtpFragment(arg0);
    }

    @Override
    public void showPaymentItem(PaymentItem2 arg0) {
      injectPaymentItem2(arg0);
    }

    /**
     * The request-OTP presenter goes to PaymentItem2. A new one is built per call.
     */
    public final SaleOrderRequestOtpPresenter newRequestOtpPresenter() {
      return new SaleOrderRequestOtpPresenter((MainRepository) AppComponentImpl.mainRepositoryProvider(appComponentImpl).get(), (MainScheduler) AppComponentImpl.mainSchedulerProvider(appComponentImpl).get(), presenterProvider.get());
    }

    /**
     * The verify-OTP presenter goes to the verify fragment. A new one is built per call.
     */
    public final SaleOrderVerifyOtpPresenter newVerifyOtpPresenter() {
      return new SaleOrderVerifyOtpPresenter((MainRepository) AppComponentImpl.mainRepositoryProvider(appComponentImpl).get(), (MainScheduler) AppComponentImpl.mainSchedulerProvider(appComponentImpl).get(), presenterProvider.get());
    }

    /**
     * PaymentItem2 gets the base fragment fields plus a request-OTP presenter.
     */
    public final PaymentItem2 injectPaymentItem2(PaymentItem2 instance) {
      BaseFragmentInjector.injectInputMethodManager(instance, (InputMethodManager) AppComponentImpl.inputMethodManagerProvider(appComponentImpl).get());
      BaseFragmentInjector.injectResourceHelper(instance, (ResourceHelper) AppComponentImpl.resourceHelperProvider(appComponentImpl).get());
      BaseFragmentInjector.injectAnalyticsTracker(instance, (AnalyticsTracker) AppComponentImpl.analyticsTrackerProvider(appComponentImpl).get());
      BaseFragmentInjector.injectDialogHelper(instance, (DialogHelper) AppComponentImpl.dialogHelperProvider(appComponentImpl).get());
      BaseFragmentInjector.injectPermissionHelper(instance, (PermissionHelper) AppComponentImpl.permissionHelperProvider(appComponentImpl).get());
      PaymentItem2Injector.injectPresenter(instance, newRequestOtpPresenter());
      return instance;
    }

    public final SaleOrderVerifyOtpFragment injectSaleOrderVerifyOtpFragment(SaleOrderVerifyOtpFragment instance) {
      BaseFragmentInjector.injectInputMethodManager(instance, (InputMethodManager) AppComponentImpl.inputMethodManagerProvider(appComponentImpl).get());
      BaseFragmentInjector.injectResourceHelper(instance, (ResourceHelper) AppComponentImpl.resourceHelperProvider(appComponentImpl).get());
      BaseFragmentInjector.injectAnalyticsTracker(instance, (AnalyticsTracker) AppComponentImpl.analyticsTrackerProvider(appComponentImpl).get());
      BaseFragmentInjector.injectDialogHelper(instance, (DialogHelper) AppComponentImpl.dialogHelperProvider(appComponentImpl).get());
      BaseFragmentInjector.injectPermissionHelper(instance, (PermissionHelper) AppComponentImpl.permissionHelperProvider(appComponentImpl).get());
      // The InputMethodManager is fetched a second time for this class's own injector.
      // BaseFragmentInjector having received one does not make this call redundant, because each
      // injector gets its own argument.
      SaleOrderVerifyOtpFragmentInjector.injectInputMethodManager(instance, (InputMethodManager) AppComponentImpl.inputMethodManagerProvider(appComponentImpl).get());
      SaleOrderVerifyOtpFragmentInjector.injectPresenter(instance, newVerifyOtpPresenter());
      return instance;
    }

    public final SaleOrderActivity injectSaleOrderActivity(SaleOrderActivity instance) {
      BaseActivityInjector.injectLocationTracker(instance, newTransactionPresenter());
      BaseActivityInjector.injectNavigationHelper(instance, (NavigationHelper) AppComponentImpl.navigationHelperProvider(appComponentImpl).get());
      BaseActivityInjector.injectDialogHelper(instance, (DialogHelper) AppComponentImpl.dialogHelperProvider(appComponentImpl).get());
      BaseActivityInjector.injectJsonObject(instance, jsonObjectProvider.get());
      SaleOrderActivityInjector.injectConfigManager(instance, (ConfigManager) AppComponentImpl.configManagerProvider(appComponentImpl).get());
      return instance;
    }

    /**
     * Builds a new LocationTracker per call from the location client, config manager and feature
     * scheduler.
     */
    public final LocationTracker newTransactionPresenter() {
      return new LocationTracker((LocationClient) AppComponentImpl.locationClientProvider(appComponentImpl).get(), (ConfigManager) AppComponentImpl.configManagerProvider(appComponentImpl).get(), (FeatureScheduler) AppComponentImpl.featureSchedulerProvider(appComponentImpl).get());
    }
  }

  /**
   * Campaign web view graph. It has no presenterProvider, because its one injection target takes
   * no presenter.
   */
  public static final class CampaignWebViewSubcomponent implements CampaignWebViewComponent {
    public final CampaignWebViewSubcomponent self = this;
    public ln6<Activity> activityProvider;
    public ln6<JSONObject> jsonObjectProvider;
    public final AppComponentImpl appComponentImpl;

    public CampaignWebViewSubcomponent(
        AppComponentImpl appComponentImpl, ActivityHelper activity) {
      this.appComponentImpl = appComponentImpl;
      // appComponentImpl must be set before initialize. Here initialize reads only the
      // ActivityHelper, but the injection methods called later read appComponentImpl.
      initialize(activity);
    }

    @SuppressWarnings("unchecked")
    public final void initialize(final ActivityHelper activityHelper) {
      this.activityProvider = w86.a(ActivityHelperActivityFactory.create(activityHelper));
      this.jsonObjectProvider = w86.a(ActivityHelperJsonObjectFactory.create(activityHelper));
    }

    @Override
    public void injectActivity(CampaignWebViewActivity arg0) {
      injectCampaignWebViewActivity(arg0);
    }

    public final CampaignWebViewActivity injectCampaignWebViewActivity(CampaignWebViewActivity instance) {
      BaseActivityInjector.injectLocationTracker(instance, newTransactionPresenter());
      BaseActivityInjector.injectNavigationHelper(instance, (NavigationHelper) AppComponentImpl.navigationHelperProvider(appComponentImpl).get());
      BaseActivityInjector.injectDialogHelper(instance, (DialogHelper) AppComponentImpl.dialogHelperProvider(appComponentImpl).get());
      BaseActivityInjector.injectJsonObject(instance, jsonObjectProvider.get());
      CampaignWebViewActivityInjector.injectConfigManager(instance, (ConfigManager) AppComponentImpl.configManagerProvider(appComponentImpl).get());
      CampaignWebViewActivityInjector.injectAnalyticsTracker(instance, (AnalyticsTracker) AppComponentImpl.analyticsTrackerProvider(appComponentImpl).get());
      return instance;
    }

    /**
     * Builds a new LocationTracker per call; only the web view activity's injection uses it here.
     */
    public final LocationTracker newTransactionPresenter() {
      return new LocationTracker((LocationClient) AppComponentImpl.locationClientProvider(appComponentImpl).get(), (ConfigManager) AppComponentImpl.configManagerProvider(appComponentImpl).get(), (FeatureScheduler) AppComponentImpl.featureSchedulerProvider(appComponentImpl).get());
    }
  }

  /**
   * Campaign graph: the activity and seven fragment types. Image-heavy fragments receive the
   * campaign image loader or helpers built on it.
   */
  public static final class CampaignSubcomponent implements CampaignComponent {
    public final CampaignSubcomponent self = this;
    public ln6<Activity> activityProvider;
    public ln6<JSONObject> jsonObjectProvider;
    public ln6<PresenterSupport> presenterProvider;
    public final AppComponentImpl appComponentImpl;

    public CampaignSubcomponent(AppComponentImpl appComponentImpl, ActivityHelper activity) {
      this.appComponentImpl = appComponentImpl;
      // initialize reads appComponentImpl, so the field must be assigned first.
      initialize(activity);
    }

    @SuppressWarnings("unchecked")
    public final void initialize(final ActivityHelper activityHelper) {
      this.activityProvider = w86.a(ActivityHelperActivityFactory.create(activityHelper));
      this.jsonObjectProvider = w86.a(ActivityHelperJsonObjectFactory.create(activityHelper));
      this.presenterProvider =
          w86.a(PresenterSupportFactory.create(
              activityProvider, AppComponentImpl.activityServiceProvider(appComponentImpl), AppComponentImpl.configManagerProvider(appComponentImpl), AppComponentImpl.userSessionProvider(appComponentImpl), AppComponentImpl.appSettingsProvider(appComponentImpl), AppComponentImpl.errorMapperProvider(appComponentImpl), AppComponentImpl.analyticsTrackerProvider(appComponentImpl)));
    }

    @Override
    public void injectActivity(CampaignActivity arg0) {
      injectCampaignActivity(arg0);
    }

    @Override
    public void injectRewardListView(RewardListFragment arg0) {
      injectRewardListFragment(arg0);
    }

    @Override
    public void injectOptInView(CampaignOptInFragment arg0) {
      injectCampaignOptInFragment(arg0);
    }

    @Override
    public void injectPointHistoryView(CampaignDetailPointHistoryFragment arg0) {
      injectPointHistoryFragment(arg0);
    }

    @Override
    public void injectCampaignWebView(CampaignWebViewFragment arg0) {
      injectCampaignWebViewFragment(arg0);
    }

    @Override
    public void injectImageView(CampaignImageFragment arg0) {
      injectCampaignImageFragment(arg0);
    }

    @Override
    public void injectListView(CampaignListFragment arg0) {
      injectCampaignListFragment(arg0);
    }

    @Override
    public void injectHappyPointDetailView(CampaignHappyPointDetailFragment arg0) {
      injectCampaignHappyPointDetailFragment(arg0);
    }

    /**
     * Unlike the other campaign presenters, the count presenter also takes the analytics tracker
     * and app settings.
     */
    public final CampaignCountPresenter newCampaignCountPresenter() {
      return new CampaignCountPresenter((MainRepository) AppComponentImpl.mainRepositoryProvider(appComponentImpl).get(), (MainScheduler) AppComponentImpl.mainSchedulerProvider(appComponentImpl).get(), presenterProvider.get(), (AnalyticsTracker) AppComponentImpl.analyticsTrackerProvider(appComponentImpl).get(), (AppSettings) AppComponentImpl.appSettingsProvider(appComponentImpl).get());
    }

    public final CampaignDetailPresenter newCampaignDetailPresenter() {
      return new CampaignDetailPresenter((MainRepository) AppComponentImpl.mainRepositoryProvider(appComponentImpl).get(), (MainScheduler) AppComponentImpl.mainSchedulerProvider(appComponentImpl).get(), presenterProvider.get());
    }

    /**
     * The opt-in fragment is given the join-campaign presenter along with the image loader.
     */
    public final CampaignOptInFragment injectCampaignOptInFragment(CampaignOptInFragment instance) {
      BaseFragmentInjector.injectInputMethodManager(instance, (InputMethodManager) AppComponentImpl.inputMethodManagerProvider(appComponentImpl).get());
      BaseFragmentInjector.injectResourceHelper(instance, (ResourceHelper) AppComponentImpl.resourceHelperProvider(appComponentImpl).get());
      BaseFragmentInjector.injectAnalyticsTracker(instance, (AnalyticsTracker) AppComponentImpl.analyticsTrackerProvider(appComponentImpl).get());
      BaseFragmentInjector.injectDialogHelper(instance, (DialogHelper) AppComponentImpl.dialogHelperProvider(appComponentImpl).get());
      BaseFragmentInjector.injectPermissionHelper(instance, (PermissionHelper) AppComponentImpl.permissionHelperProvider(appComponentImpl).get());
      CampaignOptInFragmentInjector.injectCampaignImageLoader(instance, (CampaignImageLoader) AppComponentImpl.campaignImageLoaderProvider(appComponentImpl).get());
      CampaignOptInFragmentInjector.injectPresenter(instance, newJoinCampaignPresenter());
      return instance;
    }

    public final CampaignListPresenter newCampaignListPresenter() {
      return new CampaignListPresenter((MainRepository) AppComponentImpl.mainRepositoryProvider(appComponentImpl).get(), (MainScheduler) AppComponentImpl.mainSchedulerProvider(appComponentImpl).get(), presenterProvider.get());
    }

    /**
     * The image fragment receives only the image loader beyond the base fields.
     */
    public final CampaignImageFragment injectCampaignImageFragment(CampaignImageFragment instance) {
      BaseFragmentInjector.injectInputMethodManager(instance, (InputMethodManager) AppComponentImpl.inputMethodManagerProvider(appComponentImpl).get());
      BaseFragmentInjector.injectResourceHelper(instance, (ResourceHelper) AppComponentImpl.resourceHelperProvider(appComponentImpl).get());
      BaseFragmentInjector.injectAnalyticsTracker(instance, (AnalyticsTracker) AppComponentImpl.analyticsTrackerProvider(appComponentImpl).get());
      BaseFragmentInjector.injectDialogHelper(instance, (DialogHelper) AppComponentImpl.dialogHelperProvider(appComponentImpl).get());
      BaseFragmentInjector.injectPermissionHelper(instance, (PermissionHelper) AppComponentImpl.permissionHelperProvider(appComponentImpl).get());
      CampaignImageFragmentInjector.injectCampaignImageLoader(instance, (CampaignImageLoader) AppComponentImpl.campaignImageLoaderProvider(appComponentImpl).get());
      return instance;
    }

    /**
     * The web view fragment receives only the base fragment fields.
     */
    public final CampaignWebViewFragment injectCampaignWebViewFragment(CampaignWebViewFragment instance) {
      BaseFragmentInjector.injectInputMethodManager(instance, (InputMethodManager) AppComponentImpl.inputMethodManagerProvider(appComponentImpl).get());
      BaseFragmentInjector.injectResourceHelper(instance, (ResourceHelper) AppComponentImpl.resourceHelperProvider(appComponentImpl).get());
      BaseFragmentInjector.injectAnalyticsTracker(instance, (AnalyticsTracker) AppComponentImpl.analyticsTrackerProvider(appComponentImpl).get());
      BaseFragmentInjector.injectDialogHelper(instance, (DialogHelper) AppComponentImpl.dialogHelperProvider(appComponentImpl).get());
      BaseFragmentInjector.injectPermissionHelper(instance, (PermissionHelper) AppComponentImpl.permissionHelperProvider(appComponentImpl).get());
      return instance;
    }

    public final JoinCampaignPresenter newJoinCampaignPresenter() {
      return new JoinCampaignPresenter((MainRepository) AppComponentImpl.mainRepositoryProvider(appComponentImpl).get(), (MainScheduler) AppComponentImpl.mainSchedulerProvider(appComponentImpl).get(), presenterProvider.get());
    }

    public final CampaignListFragment injectCampaignListFragment(CampaignListFragment instance) {
      BaseFragmentInjector.injectInputMethodManager(instance, (InputMethodManager) AppComponentImpl.inputMethodManagerProvider(appComponentImpl).get());
      BaseFragmentInjector.injectResourceHelper(instance, (ResourceHelper) AppComponentImpl.resourceHelperProvider(appComponentImpl).get());
      BaseFragmentInjector.injectAnalyticsTracker(instance, (AnalyticsTracker) AppComponentImpl.analyticsTrackerProvider(appComponentImpl).get());
      BaseFragmentInjector.injectDialogHelper(instance, (DialogHelper) AppComponentImpl.dialogHelperProvider(appComponentImpl).get());
      BaseFragmentInjector.injectPermissionHelper(instance, (PermissionHelper) AppComponentImpl.permissionHelperProvider(appComponentImpl).get());
      // Three separate helpers are built, each from the campaign image loader and this class's
      // Activity.
      CampaignListFragmentInjector.injectListImageHelper(instance, newCampaignListImageHelper());
      CampaignListFragmentInjector.injectPointImageHelper(instance, newCampaignPointImageHelper());
      CampaignListFragmentInjector.injectRewardImageHelper(instance, newCampaignRewardImageHelper());
      CampaignListFragmentInjector.injectPresenter(instance, newCampaignListPresenter());
      CampaignListFragmentInjector.injectUserSession(instance, (UserSession) AppComponentImpl.userSessionProvider(appComponentImpl).get());
      return instance;
    }

    public final CampaignListImageHelper newCampaignListImageHelper() {
      // The helper is given the Activity obtained from the ActivityHelper this class was created
      // with, tying it to that activity.
      return new CampaignListImageHelper((CampaignImageLoader) AppComponentImpl.campaignImageLoaderProvider(appComponentImpl).get(), activityProvider.get());
    }

    /**
     * The happy point detail fragment gets the campaign detail presenter, the image loader and the
     * user session.
     */
    public final CampaignHappyPointDetailFragment injectCampaignHappyPointDetailFragment(CampaignHappyPointDetailFragment instance) {
      BaseFragmentInjector.injectInputMethodManager(instance, (InputMethodManager) AppComponentImpl.inputMethodManagerProvider(appComponentImpl).get());
      BaseFragmentInjector.injectResourceHelper(instance, (ResourceHelper) AppComponentImpl.resourceHelperProvider(appComponentImpl).get());
      BaseFragmentInjector.injectAnalyticsTracker(instance, (AnalyticsTracker) AppComponentImpl.analyticsTrackerProvider(appComponentImpl).get());
      BaseFragmentInjector.injectDialogHelper(instance, (DialogHelper) AppComponentImpl.dialogHelperProvider(appComponentImpl).get());
      BaseFragmentInjector.injectPermissionHelper(instance, (PermissionHelper) AppComponentImpl.permissionHelperProvider(appComponentImpl).get());
      CampaignHappyPointDetailFragmentInjector.injectPresenter(instance, newCampaignDetailPresenter());
      CampaignHappyPointDetailFragmentInjector.injectCampaignImageLoader(instance, (CampaignImageLoader) AppComponentImpl.campaignImageLoaderProvider(appComponentImpl).get());
      CampaignHappyPointDetailFragmentInjector.injectUserSession(instance, (UserSession) AppComponentImpl.userSessionProvider(appComponentImpl).get());
      return instance;
    }

    public final CampaignPointImageHelper newCampaignPointImageHelper() {
      return new CampaignPointImageHelper((CampaignImageLoader) AppComponentImpl.campaignImageLoaderProvider(appComponentImpl).get(), activityProvider.get());
    }

    public final RewardListFragment injectRewardListFragment(RewardListFragment instance) {
      BaseFragmentInjector.injectInputMethodManager(instance, (InputMethodManager) AppComponentImpl.inputMethodManagerProvider(appComponentImpl).get());
      BaseFragmentInjector.injectResourceHelper(instance, (ResourceHelper) AppComponentImpl.resourceHelperProvider(appComponentImpl).get());
      BaseFragmentInjector.injectAnalyticsTracker(instance, (AnalyticsTracker) AppComponentImpl.analyticsTrackerProvider(appComponentImpl).get());
      BaseFragmentInjector.injectDialogHelper(instance, (DialogHelper) AppComponentImpl.dialogHelperProvider(appComponentImpl).get());
      BaseFragmentInjector.injectPermissionHelper(instance, (PermissionHelper) AppComponentImpl.permissionHelperProvider(appComponentImpl).get());
      RewardListFragmentInjector.injectCampaignImageLoader(instance, (CampaignImageLoader) AppComponentImpl.campaignImageLoaderProvider(appComponentImpl).get());
      return instance;
    }

    /**
     * The point history fragment gets the detail-history presenter, the image loader and the user
     * session.
     */
    public final CampaignDetailPointHistoryFragment injectPointHistoryFragment(
        CampaignDetailPointHistoryFragment instance) {
      BaseFragmentInjector.injectInputMethodManager(instance, (InputMethodManager) AppComponentImpl.inputMethodManagerProvider(appComponentImpl).get());
      BaseFragmentInjector.injectResourceHelper(instance, (ResourceHelper) AppComponentImpl.resourceHelperProvider(appComponentImpl).get());
      BaseFragmentInjector.injectAnalyticsTracker(instance, (AnalyticsTracker) AppComponentImpl.analyticsTrackerProvider(appComponentImpl).get());
      BaseFragmentInjector.injectDialogHelper(instance, (DialogHelper) AppComponentImpl.dialogHelperProvider(appComponentImpl).get());
      BaseFragmentInjector.injectPermissionHelper(instance, (PermissionHelper) AppComponentImpl.permissionHelperProvider(appComponentImpl).get());
      CampaignDetailPointHistoryFragmentInjector.injectPresenter(instance, newCampaignDetailHistoryPresenter());
      CampaignDetailPointHistoryFragmentInjector.injectCampaignImageLoader(instance, (CampaignImageLoader) AppComponentImpl.campaignImageLoaderProvider(appComponentImpl).get());
      CampaignDetailPointHistoryFragmentInjector.injectUserSession(instance, (UserSession) AppComponentImpl.userSessionProvider(appComponentImpl).get());
      return instance;
    }

    public final CampaignDetailHistoryPresenter newCampaignDetailHistoryPresenter() {
      return new CampaignDetailHistoryPresenter((MainRepository) AppComponentImpl.mainRepositoryProvider(appComponentImpl).get(), (MainScheduler) AppComponentImpl.mainSchedulerProvider(appComponentImpl).get(), presenterProvider.get());
    }

    public final CampaignActivity injectCampaignActivity(CampaignActivity instance) {
      BaseActivityInjector.injectLocationTracker(instance, newTransactionPresenter());
      BaseActivityInjector.injectNavigationHelper(instance, (NavigationHelper) AppComponentImpl.navigationHelperProvider(appComponentImpl).get());
      BaseActivityInjector.injectDialogHelper(instance, (DialogHelper) AppComponentImpl.dialogHelperProvider(appComponentImpl).get());
      BaseActivityInjector.injectJsonObject(instance, jsonObjectProvider.get());
      CampaignActivityInjector.injectConfigManager(instance, (ConfigManager) AppComponentImpl.configManagerProvider(appComponentImpl).get());
      // The count presenter is constructed during activity injection, so its repository,
      // scheduler, presenterProvider, tracker and settings lookups all have to resolve at that
      // point.
      CampaignActivityInjector.injectCampaignCountPresenter(instance, newCampaignCountPresenter());
      CampaignActivityInjector.injectAnalyticsTracker(instance, (AnalyticsTracker) AppComponentImpl.analyticsTrackerProvider(appComponentImpl).get());
      return instance;
    }

    public final CampaignRewardImageHelper newCampaignRewardImageHelper() {
      return new CampaignRewardImageHelper((CampaignImageLoader) AppComponentImpl.campaignImageLoaderProvider(appComponentImpl).get(), activityProvider.get());
    }

    /**
     * Builds a new LocationTracker per call for the campaign activity's base injection.
     */
    public final LocationTracker newTransactionPresenter() {
      return new LocationTracker((LocationClient) AppComponentImpl.locationClientProvider(appComponentImpl).get(), (ConfigManager) AppComponentImpl.configManagerProvider(appComponentImpl).get(), (FeatureScheduler) AppComponentImpl.featureSchedulerProvider(appComponentImpl).get());
    }
  }

  /**
   * Stv graph: the activity plus the list, confirm and Phoenix fragments. The confirm and Phoenix
   * fragments each take five presenters.
   */
  public static final class StvSubcomponent implements StvComponent {
    public final StvSubcomponent self = this;
    public ln6<Activity> activityProvider;
    public ln6<JSONObject> jsonObjectProvider;
    public ln6<PresenterSupport> presenterProvider;
    public final AppComponentImpl appComponentImpl;

    public StvSubcomponent(AppComponentImpl appComponentImpl, ActivityHelper activity) {
      this.appComponentImpl = appComponentImpl;
      // initialize reads appComponentImpl, so the field must be assigned first.
      initialize(activity);
    }

    @SuppressWarnings("unchecked")
    public final void initialize(final ActivityHelper activityHelper) {
      this.activityProvider = w86.a(ActivityHelperActivityFactory.create(activityHelper));
      this.jsonObjectProvider = w86.a(ActivityHelperJsonObjectFactory.create(activityHelper));
      this.presenterProvider =
          w86.a(PresenterSupportFactory.create(
              activityProvider, AppComponentImpl.activityServiceProvider(appComponentImpl), AppComponentImpl.configManagerProvider(appComponentImpl), AppComponentImpl.userSessionProvider(appComponentImpl), AppComponentImpl.appSettingsProvider(appComponentImpl), AppComponentImpl.errorMapperProvider(appComponentImpl), AppComponentImpl.analyticsTrackerProvider(appComponentImpl)));
    }

    @Override
    public void injectConfirmView(StvConfirmFragment arg0) {
      injectConfirmFragment(arg0);
    }

    @Override
    public void injectActivity(StvActivity arg0) {
      injectStvActivity(arg0);
    }

    @Override
    public void injectListView(StvListFragment arg0) {
      injectListFragment(arg0);
    }

    @Override
    public void injectPhoenixFragment(StvPhoenixFragment arg0) {
      injectPhoenixFragmentView(arg0);
    }

    public final StvSubmitPresenter newConfirmPresenter() {
      // The submit presenter reads stvSubmitRepositoryProvider, which is a different lookup from
      // the stvRepositoryProvider used by the Phoenix and price presenters.
      return new StvSubmitPresenter((FeatureRepository) AppComponentImpl.stvSubmitRepositoryProvider(appComponentImpl).get(), (FeatureScheduler) AppComponentImpl.featureSchedulerProvider(appComponentImpl).get(), presenterProvider.get(), (UserSession) AppComponentImpl.userSessionProvider(appComponentImpl).get(), (ConfigManager) AppComponentImpl.configManagerProvider(appComponentImpl).get(), (TransactionTracker) AppComponentImpl.transactionTrackerProvider(appComponentImpl).get());
    }

    public final StvConfirmFragment injectConfirmFragment(StvConfirmFragment instance) {
      BaseFragmentInjector.injectInputMethodManager(instance, (InputMethodManager) AppComponentImpl.inputMethodManagerProvider(appComponentImpl).get());
      BaseFragmentInjector.injectResourceHelper(instance, (ResourceHelper) AppComponentImpl.resourceHelperProvider(appComponentImpl).get());
      BaseFragmentInjector.injectAnalyticsTracker(instance, (AnalyticsTracker) AppComponentImpl.analyticsTrackerProvider(appComponentImpl).get());
      BaseFragmentInjector.injectDialogHelper(instance, (DialogHelper) AppComponentImpl.dialogHelperProvider(appComponentImpl).get());
      BaseFragmentInjector.injectPermissionHelper(instance, (PermissionHelper) AppComponentImpl.permissionHelperProvider(appComponentImpl).get());
      StvConfirmFragmentInjector.injectSubmitPresenter(instance, newConfirmPresenter());
      // newPhoenixDetailPresenter, newStvPresenter, newStvDetailPresenter and
      // newAcceptConsentPresenter each construct a new object per call. This fragment and
      // StvPhoenixFragment therefore receive separate presenter instances rather than sharing
      // them.
      StvConfirmFragmentInjector.injectPhoenixDetailPresenter(instance, newPhoenixDetailPresenter());
      // The class-specific injector gets its own InputMethodManager in addition to the one given
      // to BaseFragmentInjector.
      StvConfirmFragmentInjector.injectInputMethodManager(instance, (InputMethodManager) AppComponentImpl.inputMethodManagerProvider(appComponentImpl).get());
      StvConfirmFragmentInjector.injectUserSession(instance, (UserSession) AppComponentImpl.userSessionProvider(appComponentImpl).get());
      StvConfirmFragmentInjector.injectConfigManager(instance, (ConfigManager) AppComponentImpl.configManagerProvider(appComponentImpl).get());
      // The price presenter is a BuyDolPricePresenter built from stvRepositoryProvider. The detail
      // and consent presenters injected after it read buyDolRepositoryProvider instead.
      StvConfirmFragmentInjector.injectPricePresenter(instance, newStvPresenter());
      StvConfirmFragmentInjector.injectDetailPresenter(instance, newStvDetailPresenter());
      StvConfirmFragmentInjector.injectAcceptConsentPresenter(instance, newAcceptConsentPresenter());
      return instance;
    }

    public final StvActivity injectStvActivity(StvActivity instance) {
      BaseActivityInjector.injectLocationTracker(instance, newTransactionPresenter());
      BaseActivityInjector.injectNavigationHelper(instance, (NavigationHelper) AppComponentImpl.navigationHelperProvider(appComponentImpl).get());
      BaseActivityInjector.injectDialogHelper(instance, (DialogHelper) AppComponentImpl.dialogHelperProvider(appComponentImpl).get());
      BaseActivityInjector.injectJsonObject(instance, jsonObjectProvider.get());
      StvActivityInjector.injectConfigManager(instance, (ConfigManager) AppComponentImpl.configManagerProvider(appComponentImpl).get());
      return instance;
    }

    public final StvPhoenixDetailPresenter newPhoenixDetailPresenter() {
      return new StvPhoenixDetailPresenter((FeatureRepository) AppComponentImpl.stvRepositoryProvider(appComponentImpl).get(), (FeatureScheduler) AppComponentImpl.featureSchedulerProvider(appComponentImpl).get(), presenterProvider.get());
    }

    /**
     * Besides the shared repository and scheduler, the Phoenix presenter takes the user session
     * and the transaction tracker.
     */
    public final StvPhoenixPresenter newPhoenixPresenter() {
      return new StvPhoenixPresenter((FeatureRepository) AppComponentImpl.stvRepositoryProvider(appComponentImpl).get(), (FeatureScheduler) AppComponentImpl.featureSchedulerProvider(appComponentImpl).get(), presenterProvider.get(), (UserSession) AppComponentImpl.userSessionProvider(appComponentImpl).get(), (TransactionTracker) AppComponentImpl.transactionTrackerProvider(appComponentImpl).get());
    }

    public final StvPhoenixFragment injectPhoenixFragmentView(StvPhoenixFragment instance) {
      BaseFragmentInjector.injectInputMethodManager(instance, (InputMethodManager) AppComponentImpl.inputMethodManagerProvider(appComponentImpl).get());
      BaseFragmentInjector.injectResourceHelper(instance, (ResourceHelper) AppComponentImpl.resourceHelperProvider(appComponentImpl).get());
      BaseFragmentInjector.injectAnalyticsTracker(instance, (AnalyticsTracker) AppComponentImpl.analyticsTrackerProvider(appComponentImpl).get());
      BaseFragmentInjector.injectDialogHelper(instance, (DialogHelper) AppComponentImpl.dialogHelperProvider(appComponentImpl).get());
      BaseFragmentInjector.injectPermissionHelper(instance, (PermissionHelper) AppComponentImpl.permissionHelperProvider(appComponentImpl).get());
      StvPhoenixFragmentInjector.injectPresenter(instance, newPhoenixPresenter());
      // The confirm fragment uses the same factory methods, but each call builds a new instance,
      // so nothing set here is shared with it.
      StvPhoenixFragmentInjector.injectPhoenixDetailPresenter(instance, newPhoenixDetailPresenter());
      StvPhoenixFragmentInjector.injectUserSession(instance, (UserSession) AppComponentImpl.userSessionProvider(appComponentImpl).get());
      StvPhoenixFragmentInjector.injectInputMethodManager(instance, (InputMethodManager) AppComponentImpl.inputMethodManagerProvider(appComponentImpl).get());
      StvPhoenixFragmentInjector.injectPricePresenter(instance, newStvPresenter());
      StvPhoenixFragmentInjector.injectDetailPresenter(instance, newStvDetailPresenter());
      StvPhoenixFragmentInjector.injectAcceptConsentPresenter(instance, newAcceptConsentPresenter());
      return instance;
    }

    public final StvListFragment injectListFragment(StvListFragment instance) {
      BaseFragmentInjector.injectInputMethodManager(instance, (InputMethodManager) AppComponentImpl.inputMethodManagerProvider(appComponentImpl).get());
      BaseFragmentInjector.injectResourceHelper(instance, (ResourceHelper) AppComponentImpl.resourceHelperProvider(appComponentImpl).get());
      BaseFragmentInjector.injectAnalyticsTracker(instance, (AnalyticsTracker) AppComponentImpl.analyticsTrackerProvider(appComponentImpl).get());
      BaseFragmentInjector.injectDialogHelper(instance, (DialogHelper) AppComponentImpl.dialogHelperProvider(appComponentImpl).get());
      BaseFragmentInjector.injectPermissionHelper(instance, (PermissionHelper) AppComponentImpl.permissionHelperProvider(appComponentImpl).get());
      StvListFragmentInjector.injectPresenter(instance, newListPresenter());
      // As in the sale-order verify fragment, the class-specific injector receives its own
      // InputMethodManager separately from the base injector.
      StvListFragmentInjector.injectInputMethodManager(instance, (InputMethodManager) AppComponentImpl.inputMethodManagerProvider(appComponentImpl).get());
      return instance;
    }

    /**
     * Builds a new LocationTracker per call for the Stv activity's base injection.
     */
    public final LocationTracker newTransactionPresenter() {
      return new LocationTracker((LocationClient) AppComponentImpl.locationClientProvider(appComponentImpl).get(), (ConfigManager) AppComponentImpl.configManagerProvider(appComponentImpl).get(), (FeatureScheduler) AppComponentImpl.featureSchedulerProvider(appComponentImpl).get());
    }

    public final BuyDolPricePresenter newStvPresenter() {
      return new BuyDolPricePresenter((FeatureRepository) AppComponentImpl.stvRepositoryProvider(appComponentImpl).get(), (FeatureScheduler) AppComponentImpl.featureSchedulerProvider(appComponentImpl).get(), presenterProvider.get());
    }

    public final BuyDolDetailPresenter newStvDetailPresenter() {
      // The BuyDol detail and consent presenters run on MainScheduler, while the Stv submit,
      // Phoenix, price and list presenters in this class run on FeatureScheduler.
      return new BuyDolDetailPresenter((FeatureRepository) AppComponentImpl.buyDolRepositoryProvider(appComponentImpl).get(), (MainScheduler) AppComponentImpl.mainSchedulerProvider(appComponentImpl).get(), presenterProvider.get(), (UserSession) AppComponentImpl.userSessionProvider(appComponentImpl).get());
    }

    /**
     * The consent presenter additionally takes the consent repository and the user session.
     */
    public final BuyDolAcceptConsentPresenter newAcceptConsentPresenter() {
      return new BuyDolAcceptConsentPresenter((FeatureRepository) AppComponentImpl.buyDolRepositoryProvider(appComponentImpl).get(), (MainScheduler) AppComponentImpl.mainSchedulerProvider(appComponentImpl).get(), presenterProvider.get(), (ConsentRepository) AppComponentImpl.consentRepositoryProvider(appComponentImpl).get(), (UserSession) AppComponentImpl.userSessionProvider(appComponentImpl).get());
    }

    public final StvListPresenter newListPresenter() {
      // Built from a scheduler alone. It takes no repository and does not read presenterProvider.
      return new StvListPresenter((FeatureScheduler) AppComponentImpl.featureSchedulerProvider(appComponentImpl).get());
    }
  }

  public static final class TopUpSubcomponent implements TopUpComponent {
    public final TopUpSubcomponent self = this;
    public ln6<Activity> activityProvider;
    public ln6<JSONObject> jsonObjectProvider;
    public ln6<PresenterSupport> presenterProvider;
    public final AppComponentImpl appComponentImpl;

    @Override
    public void injectActivity(TopUpActivity arg0) {
      injectTopUpActivity(arg0);
    }
  }
}
