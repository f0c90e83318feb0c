package unnamed;

import android.app.Activity;
import android.view.inputmethod.InputMethodManager;

import org.json.JSONObject;
import th.co.fensalia.android.dtacone.presenter.bitmap.DeleteBitmapPresenter;
import th.co.fensalia.android.dtacone.presenter.face.FacePresenter;
import th.co.fensalia.android.dtacone.presenter.face.FaceRecognitionComparePresenter;
import th.co.fensalia.android.dtacone.presenter.postpaid_registration.PostpaidPackageNamePresenter;
import th.co.fensalia.android.dtacone.presenter.runtime_permission.CameraPermissionPresenter;
import th.co.fensalia.android.dtacone.view.activity.face_camera.FaceCameraActivity;
import th.co.fensalia.android.dtacone.view.activity.face_camera.FaceCounterCameraActivity;
import th.co.fensalia.android.dtacone.view.activity.notification.NewsNotificationActivity;
import th.co.fensalia.android.dtacone.view.activity.postpaid_registration.PostpaidSearchPackageActivity;
import th.co.fensalia.android.dtacone.view.activity.prepaid.PrepaidActivity;
import th.co.fensalia.android.dtacone.view.activity.smart_card.PureSmartCardActivity;
import th.co.fensalia.android.dtacone.view.fragment.prepaid.PrepaidCompleteFragment;
import th.co.fensalia.android.dtacone.view.fragment.prepaid.PrepaidErrorActivateFragment;
import th.co.fensalia.android.dtacone.view.fragment.prepaid.PrepaidMenuActivationFragment;
import th.co.fensalia.android.dtacone.view.fragment.prepaid.PrepaidNumberSelectionFragment;
import th.co.fensalia.android.dtacone.view.fragment.prepaid.PrepaidPreviewOptionalImageFragment;
import th.co.fensalia.android.dtacone.view.fragment.prepaid.PrepaidRetryActivateFragment;
import th.co.fensalia.android.dtacone.view.fragment.prepaid.PrepaidScanBarcodeFragment;
import th.co.fensalia.android.dtacone.view.fragment.prepaid.PrepaidSummaryFragment;
import th.co.fensalia.android.dtacone.view.fragment.prepaid.camera.PrepaidCameraFragment;
import th.co.fensalia.android.dtacone.view.fragment.prepaid.camera.PrepaidCustomerCameraFragment;
import th.co.fensalia.android.dtacone.view.fragment.prepaid.camera.PrepaidFormRegistrationFragment;
import th.co.fensalia.android.dtacone.view.fragment.prepaid.camera.PrepaidPreviewCameraFragment;
import th.co.fensalia.android.dtacone.view.fragment.prepaid.face_recognition.PrepaidCompareImageFragment;
import th.co.fensalia.android.dtacone.view.fragment.prepaid.smart_card.PrepaidSmartCardFragment;
import th.co.fensalia.android.dtacone.view.fragment.prepaid.smart_card.PrepaidSmartCardLaserIdFragment;

// Component whose nested implementations inject the app's activities and fragments.
public final class DaggerAppComponent {
  /**
   * Injector for PureSmartCardActivity. As a static nested class it holds no reference to a
   * DaggerAppComponent instance, so everything it builds is reached through the component field or
   * the per-screen providers in its own fields.
   */
  public static final class PureSmartCardInjector implements PureSmartCardSubcomponent {
    public ln6<Activity> activity;

    public ln6<JSONObject> json;

    public final PureSmartCardInjector self = this;

    public final AppComponent component;

    /**
     * component is assigned before initialize runs so that initialize, and every provider lookup
     * made later during injection, sees a non-null component.
     */
    public PureSmartCardInjector(AppComponent appComponent, ActivityHelper activityHelper) {
      component = appComponent;
      initialize(activityHelper);
    }

    /**
     * Base-activity members are filled first, then the screen's own. The same instance it receives
     * is returned.
     */
    public final PureSmartCardActivity injectPureSmartCardActivity(
        PureSmartCardActivity pureSmartCardActivity) {
      BaseActivityMembersInjector.injectLocationTracker(pureSmartCardActivity, newSmartCardPresenter());
      // This cast is checked at run time. If the component's provider yields another type,
      // injection throws ClassCastException here rather than failing to compile.
      BaseActivityMembersInjector.injectSessionManager(pureSmartCardActivity, (SessionManager) AppComponent.getSessionManagerProvider(component).get());
      BaseActivityMembersInjector.injectAnalyticsLogger(pureSmartCardActivity, (AnalyticsLogger) AppComponent.getAnalyticsLoggerProvider(component).get());
      // json is filled by initialize during construction. If that step stops assigning it, this
      // line throws NullPointerException.
      BaseActivityMembersInjector.injectConfig(pureSmartCardActivity, json.get());
      PureSmartCardActivityMembersInjector.injectIdCardCapturePresenter(pureSmartCardActivity, createSmartCardHelper());
      return pureSmartCardActivity;
    }

    /**
     * Returns a new LocationTracker on every call and caches nothing, so each injected activity
     * gets its own tracker. The tracker is built from the component's database, preferences and
     * schedulers.
     */
    public final LocationTracker newSmartCardPresenter() {
      return new LocationTracker((DatabaseManager) AppComponent.getBriteDatabaseProvider(component).get(), (AppPreferences) AppComponent.getAppPreferencesProvider(component).get(), (AppSchedulers) AppComponent.getAppSchedulersProvider(component).get());
    }
  }

  /**
   * Injector for PostpaidSearchPackageActivity. The activity, JSON config and ErrorHandler
   * providers are built once in initialize and reused by every injection made through this
   * instance.
   */
  public static final class PostpaidSearchPackageInjector implements PostpaidSearchPackageSubcomponent {
    public ln6<Activity> activityProvider;

    /**
     * Despite its name this field provides an ErrorHandler, not a presenter. It feeds
     * PostpaidPackageNamePresenter.
     */
    public ln6<ErrorHandler> presenterProvider;

    public ln6<JSONObject> jsonProvider;

    public final PostpaidSearchPackageInjector self = this;

    public final AppComponent component;

    /**
     * component must be set before initialize, because initialize passes the component's providers
     * into ErrorHandlerFactory. Swapping the two lines would hand those lookups a null component.
     */
    public PostpaidSearchPackageInjector(AppComponent appComponent, ActivityHelper activityHelper) {
      component = appComponent;
      initialize(activityHelper);
    }

    /**
     * Interface entry point. It delegates and discards the returned activity.
     */
    @Override
    public void inject(PostpaidSearchPackageActivity postpaidSearchPackageActivity) {
      injectPostpaidSearchPackageActivity(postpaidSearchPackageActivity);
    }

    /**
     * Builds a new presenter on each call. It combines the component-wide ApiService and
     * DataRepository with this screen's ErrorHandler.
     */
    public final PostpaidPackageNamePresenter newPostpaidPackagePresenter() {
      return new PostpaidPackageNamePresenter((ApiService) AppComponent.getApiServiceProvider(component).get(), presenterProvider.get(), (DataRepository) AppComponent.getDataRepositoryProvider(component).get());
    }

    /**
     * Each call creates its own LocationTracker, PostpaidPackageAdapter and
     * PostpaidPackageNamePresenter. SessionManager, AnalyticsLogger and the config come from
     * providers, whose get() decides whether an instance is shared.
     */
    public final PostpaidSearchPackageActivity injectPostpaidSearchPackageActivity(
        PostpaidSearchPackageActivity postpaidSearchPackageActivity) {
      BaseActivityMembersInjector.injectLocationTracker(postpaidSearchPackageActivity, newCardPresenter());
      BaseActivityMembersInjector.injectSessionManager(postpaidSearchPackageActivity, (SessionManager) AppComponent.getSessionManagerProvider(component).get());
      BaseActivityMembersInjector.injectAnalyticsLogger(postpaidSearchPackageActivity, (AnalyticsLogger) AppComponent.getAnalyticsLoggerProvider(component).get());
      BaseActivityMembersInjector.injectConfig(postpaidSearchPackageActivity, jsonProvider.get());
      // The adapter is constructed directly with no arguments, so no two activities share one.
      PostpaidSearchPackageActivityMembersInjector.injectPackageAdapter(postpaidSearchPackageActivity, new PostpaidPackageAdapter());
      PostpaidSearchPackageActivityMembersInjector.injectPackageNamePresenter(postpaidSearchPackageActivity, newPostpaidPackagePresenter());
      return postpaidSearchPackageActivity;
    }

    /**
     * activityProvider is assigned first because ErrorHandlerFactory.create receives the field's
     * value as it stands at that moment. If it moves below the ErrorHandler line, the handler is
     * built with a null activity provider. The component arguments are passed as providers, not as
     * resolved values.
     */
    public final void initialize(ActivityHelper activityArg) {
      activityProvider = w86.a(ActivityProviderFactory.create(activityArg));
      jsonProvider = w86.a(JsonProviderFactory.create(activityArg));
      presenterProvider = w86.a(ErrorHandlerFactory.create(activityProvider, AppComponent.getDialogFactoryProvider(component), AppComponent.getAppPreferencesProvider(component), AppComponent.getUserProfileManagerProvider(component), AppComponent.getTokenManagerProvider(component), AppComponent.getEventTrackerProvider(component), AppComponent.getAppConfigProvider(component)));
    }

    /**
     * Same construction as in every other injector here: a fresh tracker per call.
     */
    public final LocationTracker newCardPresenter() {
      return new LocationTracker((DatabaseManager) AppComponent.getBriteDatabaseProvider(component).get(), (AppPreferences) AppComponent.getAppPreferencesProvider(component).get(), (AppSchedulers) AppComponent.getAppSchedulersProvider(component).get());
    }
  }

  /**
   * Injector for FaceCounterCameraActivity. Unlike the postpaid and news injectors, it builds no
   * ErrorHandler; its extra per-screen provider is the PermissionRequester.
   */
  public static final class FaceCounterCameraInjector implements FaceCounterCameraSubcomponent {
    public ln6<Activity> activityProvider;

    public ln6<JSONObject> jsonProvider;

    public ln6<PermissionRequester> cameraPermissionProvider;

    public final FaceCounterCameraInjector self = this;

    public final AppComponent component;

    /**
     * initialize here only reads activityHelper and activityProvider. component is still set first
     * so the new... methods called during injection find it assigned.
     */
    public FaceCounterCameraInjector(AppComponent appComponent, ActivityHelper activityHelper) {
      component = appComponent;
      initialize(activityHelper);
    }

    @Override
    public void inject(FaceCounterCameraActivity faceCounterCameraActivity) {
      injectFaceCounterCameraActivity(faceCounterCameraActivity);
    }

    /**
     * Each call builds its own RxFaceDetection and FaceDetectionHelper. DataRepository is fetched
     * twice from the component's provider: once here and once inside newFaceRecognizer.
     */
    public final FacePresenter newFacePresenter() {
      return new FacePresenter((BitmapProcessor) AppComponent.getBitmapProcessorProvider(component).get(), newFaceRecognizer(), (AppConfig) AppComponent.getAppConfigProvider(component).get(), newFaceDetector(), (DataRepository) AppComponent.getDataRepositoryProvider(component).get());
    }

    /**
     * The face presenter and camera permission presenter are created anew for every injected
     * activity.
     */
    public final FaceCounterCameraActivity injectFaceCounterCameraActivity(
        FaceCounterCameraActivity faceCounterCameraActivity) {
      BaseActivityMembersInjector.injectLocationTracker(faceCounterCameraActivity, newCardPresenter());
      BaseActivityMembersInjector.injectSessionManager(faceCounterCameraActivity, (SessionManager) AppComponent.getSessionManagerProvider(component).get());
      BaseActivityMembersInjector.injectAnalyticsLogger(faceCounterCameraActivity, (AnalyticsLogger) AppComponent.getAnalyticsLoggerProvider(component).get());
      BaseActivityMembersInjector.injectConfig(faceCounterCameraActivity, jsonProvider.get());
      FaceCounterCameraActivityMembersInjector.injectFacePresenter(faceCounterCameraActivity, newFacePresenter());
      FaceCounterCameraActivityMembersInjector.injectCameraPermissionPresenter(faceCounterCameraActivity, newCameraPermissionPresenter());
      return faceCounterCameraActivity;
    }

    /**
     * A new detector per call, sharing only the component's BitmapProcessor.
     */
    public final FaceDetectionHelper newFaceDetector() {
      return new FaceDetectionHelper((BitmapProcessor) AppComponent.getBitmapProcessorProvider(component).get());
    }

    /**
     * A new recognizer per call, built from the component's FaceRecognitionService and
     * DataRepository.
     */
    public final RxFaceDetection newFaceRecognizer() {
      return new RxFaceDetection((FaceRecognitionService) AppComponent.getFaceRecognitionServiceProvider(component).get(), (DataRepository) AppComponent.getDataRepositoryProvider(component).get());
    }

    /**
     * cameraPermissionProvider is created after activityProvider because
     * PermissionRequesterFactory.create is given the field's value at that point. In the reverse
     * order it would receive null. The factory also takes activityHelper directly, alongside the
     * provider.
     */
    public final void initialize(ActivityHelper activityHelper) {
      this.activityProvider = w86.a(ActivityProviderFactory.create(activityHelper));
      this.jsonProvider = w86.a(JsonProviderFactory.create(activityHelper));
      this.cameraPermissionProvider = w86.a(PermissionRequesterFactory.create(activityHelper, activityProvider));
    }

    /**
     * Creates a new CameraPermissionPresenter per call, around whatever
     * cameraPermissionProvider.get() returns.
     */
    public final CameraPermissionPresenter newCameraPermissionPresenter() {
      return new CameraPermissionPresenter(cameraPermissionProvider.get());
    }

    public final LocationTracker newCardPresenter() {
      return new LocationTracker((DatabaseManager) AppComponent.getBriteDatabaseProvider(component).get(), (AppPreferences) AppComponent.getAppPreferencesProvider(component).get(), (AppSchedulers) AppComponent.getAppSchedulersProvider(component).get());
    }
  }

  /**
   * Injector for FaceCameraActivity. It has the same provider set and ordering rules as the
   * counter-camera injector, and additionally injects a SaveBitmapPresenter.
   */
  public static final class FaceCameraInjector implements FaceCameraSubcomponent {
    public ln6<Activity> activityProvider;

    public ln6<JSONObject> jsonProvider;

    public ln6<PermissionRequester> cameraPermissionProvider;

    public final FaceCameraInjector self = this;

    public final AppComponent component;

    /**
     * component is assigned before initialize, keeping the same order as the other injectors.
     */
    public FaceCameraInjector(AppComponent appComponent, ActivityHelper activityHelper) {
      component = appComponent;
      initialize(activityHelper);
    }

    @Override
    public void inject(FaceCameraActivity faceCameraActivity) {
      injectFaceCameraActivity(faceCameraActivity);
    }

    public final FacePresenter newFacePresenter() {
      return new FacePresenter((BitmapProcessor) AppComponent.getBitmapProcessorProvider(component).get(), newFaceRecognizer(), (AppConfig) AppComponent.getAppConfigProvider(component).get(), newFaceDetector(), (DataRepository) AppComponent.getDataRepositoryProvider(component).get());
    }

    /**
     * Three screen-specific members follow the four base ones: a SaveBitmapPresenter, a
     * FacePresenter and a CameraPermissionPresenter. Each is new per injection.
     */
    public final FaceCameraActivity injectFaceCameraActivity(FaceCameraActivity faceCameraActivity) {
      BaseActivityMembersInjector.injectLocationTracker(faceCameraActivity, newCardPresenter());
      BaseActivityMembersInjector.injectSessionManager(faceCameraActivity, (SessionManager) AppComponent.getSessionManagerProvider(component).get());
      BaseActivityMembersInjector.injectAnalyticsLogger(faceCameraActivity, (AnalyticsLogger) AppComponent.getAnalyticsLoggerProvider(component).get());
      BaseActivityMembersInjector.injectConfig(faceCameraActivity, jsonProvider.get());
      // The SaveBitmapPresenter comes from newFaceCompareHelper; go by the return type, not the
      // method name.
      FaceCameraActivityMembersInjector.injectSaveBitmapPresenter(faceCameraActivity, newFaceCompareHelper());
      FaceCameraActivityMembersInjector.injectFacePresenter(faceCameraActivity, newFacePresenter());
      FaceCameraActivityMembersInjector.injectCameraPermissionPresenter(faceCameraActivity, newCameraPermissionPresenter());
      return faceCameraActivity;
    }

    public final FaceDetectionHelper newFaceDetector() {
      return new FaceDetectionHelper((BitmapProcessor) AppComponent.getBitmapProcessorProvider(component).get());
    }

    public final RxFaceDetection newFaceRecognizer() {
      return new RxFaceDetection((FaceRecognitionService) AppComponent.getFaceRecognitionServiceProvider(component).get(), (DataRepository) AppComponent.getDataRepositoryProvider(component).get());
    }

    /**
     * activityProvider must precede cameraPermissionProvider, because the permission factory
     * captures the field's current value.
     */
    public final void initialize(ActivityHelper activityHelper) {
      this.activityProvider = w86.a(ActivityProviderFactory.create(activityHelper));
      this.jsonProvider = w86.a(JsonProviderFactory.create(activityHelper));
      this.cameraPermissionProvider = w86.a(PermissionRequesterFactory.create(activityHelper, activityProvider));
    }

    public final CameraPermissionPresenter newCameraPermissionPresenter() {
      return new CameraPermissionPresenter(cameraPermissionProvider.get());
    }

    /**
     * Built fresh on each call from the component's DataRepository, BitmapProcessor and
     * ImageStorage.
     */
    public final SaveBitmapPresenter newFaceCompareHelper() {
      return new SaveBitmapPresenter((DataRepository) AppComponent.getDataRepositoryProvider(component).get(), (BitmapProcessor) AppComponent.getBitmapProcessorProvider(component).get(), (ImageStorage) AppComponent.getImageStorageProvider(component).get());
    }

    public final LocationTracker newCardPresenter() {
      return new LocationTracker((DatabaseManager) AppComponent.getBriteDatabaseProvider(component).get(), (AppPreferences) AppComponent.getAppPreferencesProvider(component).get(), (AppSchedulers) AppComponent.getAppSchedulersProvider(component).get());
    }
  }

  /**
   * Injector for NewsNotificationActivity. Its presenter takes this screen's ErrorHandler, so the
   * ErrorHandler provider must be ready before any injection.
   */
  public static final class NewsNotificationInjector implements NewsNotificationSubcomponent {
    public ln6<Activity> activityProvider;

    public ln6<ErrorHandler> presenterProvider;

    public ln6<JSONObject> jsonProvider;

    public final NewsNotificationInjector self = this;

    public final AppComponent component;

    /**
     * component is set first because initialize reads the component's providers to build the
     * ErrorHandler.
     */
    public NewsNotificationInjector(AppComponent appComponent, ActivityHelper activityHelper) {
      component = appComponent;
      initialize(activityHelper);
    }

    @Override
    public void inject(NewsNotificationActivity newsNotificationActivity) {
      injectNewsNotificationActivity(newsNotificationActivity);
    }

    /**
     * Only the ErrorHandler is per-screen. ContentService, schedulers, UserProfileManager and
     * TokenManager all come from the component.
     */
    public final NewsNotificationPresenter newNotificationPresenter() {
      return new NewsNotificationPresenter((ContentService) AppComponent.getContentServiceProvider(component).get(), (AppSchedulers) AppComponent.getAppSchedulersProvider(component).get(), presenterProvider.get(), (UserProfileManager) AppComponent.getUserProfileManagerProvider(component).get(), (TokenManager) AppComponent.getTokenManagerProvider(component).get());
    }

    /**
     * activityProvider is built before presenterProvider, because ErrorHandlerFactory.create is
     * given that field's value. Reversing the lines would pass null.
     */
    public final void initialize(ActivityHelper activityArg) {
      activityProvider = w86.a(ActivityProviderFactory.create(activityArg));
      jsonProvider = w86.a(JsonProviderFactory.create(activityArg));
      presenterProvider = w86.a(ErrorHandlerFactory.create(activityProvider, AppComponent.getDialogFactoryProvider(component), AppComponent.getAppPreferencesProvider(component), AppComponent.getUserProfileManagerProvider(component), AppComponent.getTokenManagerProvider(component), AppComponent.getEventTrackerProvider(component), AppComponent.getAppConfigProvider(component)));
    }

    /**
     * ImageLoader and AppPreferences are taken straight from the component. Only the notification
     * presenter and the tracker are built here.
     */
    public final NewsNotificationActivity injectNewsNotificationActivity(
        NewsNotificationActivity newsNotificationActivity) {
      BaseActivityMembersInjector.injectLocationTracker(newsNotificationActivity, newCardPresenter());
      BaseActivityMembersInjector.injectSessionManager(newsNotificationActivity, (SessionManager) AppComponent.getSessionManagerProvider(component).get());
      BaseActivityMembersInjector.injectAnalyticsLogger(newsNotificationActivity, (AnalyticsLogger) AppComponent.getAnalyticsLoggerProvider(component).get());
      BaseActivityMembersInjector.injectConfig(newsNotificationActivity, jsonProvider.get());
      NewsNotificationActivityMembersInjector.injectImageLoader(newsNotificationActivity, (ImageLoader) AppComponent.getImageLoaderProvider(component).get());
      NewsNotificationActivityMembersInjector.injectAppPreferences(newsNotificationActivity, (AppPreferences) AppComponent.getAppPreferencesProvider(component).get());
      NewsNotificationActivityMembersInjector.injectNewsNotificationPresenter(newsNotificationActivity, newNotificationPresenter());
      return newsNotificationActivity;
    }

    public final LocationTracker newCardPresenter() {
      return new LocationTracker((DatabaseManager) AppComponent.getBriteDatabaseProvider(component).get(), (AppPreferences) AppComponent.getAppPreferencesProvider(component).get(), (AppSchedulers) AppComponent.getAppSchedulersProvider(component).get());
    }
  }

  /**
   * One subcomponent serves PrepaidActivity and all of its fragments. Each fragment first receives
   * the same five base members from the component, then its own presenters. The new... methods in
   * this class build a fresh instance per call, so fragments never share objects made by them.
   */
  public static final class PrepaidFragmentComponent implements PrepaidFeatureSubcomponent {
    public ln6<Activity> activityProvider;

    /**
     * Despite its name this field provides the ErrorHandler used by PreviewPresenter and
     * FaceRecognitionComparePresenter.
     */
    public ln6<ErrorHandler> presenterProvider;

    public ln6<JSONObject> jsonProvider;

    public ln6<ResourceHolder> resourceProvider;

    public ln6<PermissionRequester> cameraPermissionProvider;

    public final PrepaidFragmentComponent self = this;

    public final AppComponent component;

    @Override
    public void inject(PrepaidMenuActivationFragment prepaidMenuActivationFragment) {
      injectPrepaidMenuActivationFragment(prepaidMenuActivationFragment);
    }

    @Override
    public void inject(PrepaidActivity prepaidActivity) {
      injectPrepaidActivity(prepaidActivity);
    }

    @Override
    public void inject(PrepaidCameraFragment fragment) {
      injectPrepaidCameraFragment(fragment);
    }

    /**
     * Routes to the ConsentNonTelcoFragment2 overload of injectConsentNonTelcoFragment. Java picks
     * the overload by the argument's static type, so changing this parameter to
     * ConsentNonTelcoFragment would route to the other overload.
     */
    @Override
    public void inject(ConsentNonTelcoFragment2 fragment) {
      injectConsentNonTelcoFragment(fragment);
    }

    @Override
    public void inject(PrepaidFormRegistrationFragment prepaidFormRegistrationFragment) {
      injectPrepaidFormRegistrationFragment(prepaidFormRegistrationFragment);
    }

    @Override
    public void inject(PrepaidRetryActivateFragment prepaidRetryActivateFragment) {
      injectPrepaidRetryActivateFragment(prepaidRetryActivateFragment);
    }

    /**
     * Base members come first, then the bus, data-holder, face, delete-bitmap, camera-permission,
     * tracker and OCR presenters. PrepaidDataHolder comes from the component's provider, the same
     * one that PrepaidActivity and the number-selection fragment read.
     */
    public final PrepaidCameraFragment injectPrepaidCameraFragment(PrepaidCameraFragment fragment) {
      BaseFragmentMembersInjector.injectInputMethodManager(fragment, (InputMethodManager) AppComponent.getInputMethodManagerProvider(component).get());
      BaseFragmentMembersInjector.injectAppNavigator(fragment, (AppNavigator) AppComponent.getAppNavigatorProvider(component).get());
      BaseFragmentMembersInjector.injectAppConfig(fragment, (AppConfig) AppComponent.getAppConfigProvider(component).get());
      BaseFragmentMembersInjector.injectAnalyticsLogger(fragment, (AnalyticsLogger) AppComponent.getAnalyticsLoggerProvider(component).get());
      BaseFragmentMembersInjector.injectImageLoader(fragment, (ImageLoader) AppComponent.getImageLoaderProvider(component).get());
      PrepaidCameraFragmentMembersInjector.injectBusPresenter(fragment, createBusPresenter());
      // Every holder of the PrepaidDataHolder reads it through getPrepaidDataHolderProvider.
      // Whether they see one object depends on that provider, not on this class.
      PrepaidCameraFragmentMembersInjector.injectPrepaidDataHolder(fragment, (PrepaidDataHolder) AppComponent.getPrepaidDataHolderProvider(component).get());
      PrepaidCameraFragmentMembersInjector.injectFacePresenter(fragment, newFacePresenter());
      PrepaidCameraFragmentMembersInjector.injectDeleteBitmapPresenter(fragment, newDeleteBitmapPresenter());
      PrepaidCameraFragmentMembersInjector.injectCameraPermissionPresenter(fragment, createCameraPermissionPresenter());
      PrepaidCameraFragmentMembersInjector.injectTrackerPresenter(fragment, createTrackerPresenter());
      PrepaidCameraFragmentMembersInjector.injectOcrPresenter(fragment, createOcrPresenter());
      return fragment;
    }

    /**
     * Fresh per call. It uses the component's schedulers and BitmapCache, the same BitmapCache
     * provider that PrepaidActivity receives directly.
     */
    public final DeleteBitmapPresenter newDeleteBitmapPresenter() {
      return new DeleteBitmapPresenter((AppSchedulers) AppComponent.getAppSchedulersProvider(component).get(), (BitmapCache) AppComponent.getBitmapCacheProvider(component).get());
    }

    /**
     * activityProvider is assigned before the ErrorHandler and PermissionRequester providers,
     * because both factories capture the field's current value; moving it later would hand them
     * null. resourceProvider takes no inputs, so its position in this sequence does not matter.
     */
    public final void initialize(ActivityHelper activityHelper) {
      this.activityProvider = w86.a(ActivityProviderFactory.create(activityHelper));
      this.jsonProvider = w86.a(JsonProviderFactory.create(activityHelper));
      this.presenterProvider = w86.a(ErrorHandlerFactory.create(activityProvider, AppComponent.getDialogFactoryProvider(component), AppComponent.getAppPreferencesProvider(component), AppComponent.getUserProfileManagerProvider(component), AppComponent.getTokenManagerProvider(component), AppComponent.getEventTrackerProvider(component), AppComponent.getAppConfigProvider(component)));
      this.cameraPermissionProvider = w86.a(PermissionRequesterFactory.create(activityHelper, activityProvider));
      this.resourceProvider = w86.a(ResourceHolderFactory.create());
    }

    /**
     * The only screen-specific member is a tracker presenter.
     */
    public final PrepaidErrorActivateFragment injectPrepaidErrorActivateFragment(
        PrepaidErrorActivateFragment prepaidErrorActivateFragment) {
      BaseFragmentMembersInjector.injectInputMethodManager(prepaidErrorActivateFragment, (InputMethodManager) AppComponent.getInputMethodManagerProvider(component).get());
      BaseFragmentMembersInjector.injectAppNavigator(prepaidErrorActivateFragment, (AppNavigator) AppComponent.getAppNavigatorProvider(component).get());
      BaseFragmentMembersInjector.injectAppConfig(prepaidErrorActivateFragment, (AppConfig) AppComponent.getAppConfigProvider(component).get());
      BaseFragmentMembersInjector.injectAnalyticsLogger(prepaidErrorActivateFragment, (AnalyticsLogger) AppComponent.getAnalyticsLoggerProvider(component).get());
      BaseFragmentMembersInjector.injectImageLoader(prepaidErrorActivateFragment, (ImageLoader) AppComponent.getImageLoaderProvider(component).get());
      PrepaidErrorActivateFragmentMembersInjector.injectTrackerPresenter(prepaidErrorActivateFragment, createTrackerPresenter());
      return prepaidErrorActivateFragment;
    }

    /**
     * Six presenters follow the base members. The delete-bitmap and face-compare presenters are
     * built fresh here; the rest come from create... methods.
     */
    public final PrepaidCompareImageFragment injectPrepaidCompareImageFragment(
        PrepaidCompareImageFragment prepaidCompareImageFragment) {
      BaseFragmentMembersInjector.injectInputMethodManager(prepaidCompareImageFragment, (InputMethodManager) AppComponent.getInputMethodManagerProvider(component).get());
      BaseFragmentMembersInjector.injectAppNavigator(prepaidCompareImageFragment, (AppNavigator) AppComponent.getAppNavigatorProvider(component).get());
      BaseFragmentMembersInjector.injectAppConfig(prepaidCompareImageFragment, (AppConfig) AppComponent.getAppConfigProvider(component).get());
      BaseFragmentMembersInjector.injectAnalyticsLogger(prepaidCompareImageFragment, (AnalyticsLogger) AppComponent.getAnalyticsLoggerProvider(component).get());
      BaseFragmentMembersInjector.injectImageLoader(prepaidCompareImageFragment, (ImageLoader) AppComponent.getImageLoaderProvider(component).get());
      PrepaidCompareImageFragmentMembersInjector.injectCompareImagePresenter(prepaidCompareImageFragment, createCompareImagePresenter());
      // The face-compare presenter gets this subcomponent's ErrorHandler, so initialize must have
      // run first.
      PrepaidCompareImageFragmentMembersInjector.injectFaceRecognitionComparePresenter(prepaidCompareImageFragment, newFaceRecognitionComparePresenter());
      PrepaidCompareImageFragmentMembersInjector.injectDeleteBitmapPresenter(prepaidCompareImageFragment, newDeleteBitmapPresenter());
      PrepaidCompareImageFragmentMembersInjector.injectMergeImagePresenter(prepaidCompareImageFragment, createMergeImagePresenter());
      PrepaidCompareImageFragmentMembersInjector.injectRegistrationPresenter(prepaidCompareImageFragment, createRegistrationPresenter());
      PrepaidCompareImageFragmentMembersInjector.injectVerifyPasswordPresenter(prepaidCompareImageFragment, createVerifyPasswordPresenter());
      return prepaidCompareImageFragment;
    }

    /**
     * UserProfileManager is read from the component, so it is the same source the smart-card and
     * registration fragments use.
     */
    public final PrepaidCompleteFragment injectPrepaidCompleteFragment(
        PrepaidCompleteFragment prepaidCompleteFragment) {
      BaseFragmentMembersInjector.injectInputMethodManager(prepaidCompleteFragment, (InputMethodManager) AppComponent.getInputMethodManagerProvider(component).get());
      BaseFragmentMembersInjector.injectAppNavigator(prepaidCompleteFragment, (AppNavigator) AppComponent.getAppNavigatorProvider(component).get());
      BaseFragmentMembersInjector.injectAppConfig(prepaidCompleteFragment, (AppConfig) AppComponent.getAppConfigProvider(component).get());
      BaseFragmentMembersInjector.injectAnalyticsLogger(prepaidCompleteFragment, (AnalyticsLogger) AppComponent.getAnalyticsLoggerProvider(component).get());
      BaseFragmentMembersInjector.injectImageLoader(prepaidCompleteFragment, (ImageLoader) AppComponent.getImageLoaderProvider(component).get());
      PrepaidCompleteFragmentMembersInjector.injectUserProfileManager(prepaidCompleteFragment, (UserProfileManager) AppComponent.getUserProfileManagerProvider(component).get());
      PrepaidCompleteFragmentMembersInjector.injectTrackerPresenter(prepaidCompleteFragment, createTrackerPresenter());
      return prepaidCompleteFragment;
    }

    /**
     * Uses the same consent view-model factory method as both consent fragments.
     */
    public final PrepaidSummaryFragment injectPrepaidSummaryFragment(PrepaidSummaryFragment fragment) {
      BaseFragmentMembersInjector.injectInputMethodManager(fragment, (InputMethodManager) AppComponent.getInputMethodManagerProvider(component).get());
      BaseFragmentMembersInjector.injectAppNavigator(fragment, (AppNavigator) AppComponent.getAppNavigatorProvider(component).get());
      BaseFragmentMembersInjector.injectAppConfig(fragment, (AppConfig) AppComponent.getAppConfigProvider(component).get());
      BaseFragmentMembersInjector.injectAnalyticsLogger(fragment, (AnalyticsLogger) AppComponent.getAnalyticsLoggerProvider(component).get());
      BaseFragmentMembersInjector.injectImageLoader(fragment, (ImageLoader) AppComponent.getImageLoaderProvider(component).get());
      PrepaidSummaryFragmentMembersInjector.injectViewModelFactory(fragment, createConsentViewModelFactory());
      return fragment;
    }

    /**
     * AnalyticsLogger is set twice, once into the base-activity field and once into
     * PrepaidActivity's own, both from the same component provider. The config comes from this
     * subcomponent's jsonProvider, not from the component.
     */
    public final PrepaidActivity injectPrepaidActivity(PrepaidActivity prepaidActivity) {
      BaseActivityMembersInjector.injectLocationTracker(prepaidActivity, newCardPresenter());
      BaseActivityMembersInjector.injectSessionManager(prepaidActivity, (SessionManager) AppComponent.getSessionManagerProvider(component).get());
      BaseActivityMembersInjector.injectAnalyticsLogger(prepaidActivity, (AnalyticsLogger) AppComponent.getAnalyticsLoggerProvider(component).get());
      // jsonProvider is assigned in initialize. If that step is skipped, this line throws
      // NullPointerException.
      BaseActivityMembersInjector.injectConfig(prepaidActivity, jsonProvider.get());
      PrepaidActivityMembersInjector.injectPrepaidDataHolder(prepaidActivity, (PrepaidDataHolder) AppComponent.getPrepaidDataHolderProvider(component).get());
      PrepaidActivityMembersInjector.injectFlowPresenter(prepaidActivity, createFlowPresenter());
      PrepaidActivityMembersInjector.injectSessionPresenter(prepaidActivity, createSessionPresenter());
      PrepaidActivityMembersInjector.injectActivationPresenter(prepaidActivity, createActivationPresenter());
      PrepaidActivityMembersInjector.injectUpdateFaceRecognitionPresenter(prepaidActivity, createUpdateFaceRecognitionPresenter());
      PrepaidActivityMembersInjector.injectUserProfileManager(prepaidActivity, (UserProfileManager) AppComponent.getUserProfileManagerProvider(component).get());
      PrepaidActivityMembersInjector.injectAppPreferences(prepaidActivity, (AppPreferences) AppComponent.getAppPreferencesProvider(component).get());
      PrepaidActivityMembersInjector.injectDataRepository(prepaidActivity, (DataRepository) AppComponent.getDataRepositoryProvider(component).get());
      PrepaidActivityMembersInjector.injectBitmapCache(prepaidActivity, (BitmapCache) AppComponent.getBitmapCacheProvider(component).get());
      PrepaidActivityMembersInjector.injectAnalyticsLogger(prepaidActivity, (AnalyticsLogger) AppComponent.getAnalyticsLoggerProvider(component).get());
      return prepaidActivity;
    }

    /**
     * Only the optional-image and merge-image presenters are screen-specific.
     */
    public final PrepaidPreviewOptionalImageFragment injectPrepaidPreviewOptionalImageFragment(
        PrepaidPreviewOptionalImageFragment prepaidPreviewOptionalImageFragment) {
      BaseFragmentMembersInjector.injectInputMethodManager(prepaidPreviewOptionalImageFragment, (InputMethodManager) AppComponent.getInputMethodManagerProvider(component).get());
      BaseFragmentMembersInjector.injectAppNavigator(prepaidPreviewOptionalImageFragment, (AppNavigator) AppComponent.getAppNavigatorProvider(component).get());
      BaseFragmentMembersInjector.injectAppConfig(prepaidPreviewOptionalImageFragment, (AppConfig) AppComponent.getAppConfigProvider(component).get());
      BaseFragmentMembersInjector.injectAnalyticsLogger(prepaidPreviewOptionalImageFragment, (AnalyticsLogger) AppComponent.getAnalyticsLoggerProvider(component).get());
      BaseFragmentMembersInjector.injectImageLoader(prepaidPreviewOptionalImageFragment, (ImageLoader) AppComponent.getImageLoaderProvider(component).get());
      PrepaidPreviewOptionalImageFragmentMembersInjector.injectOptionalImagePresenter(prepaidPreviewOptionalImageFragment, createOptionalImagePresenter());
      PrepaidPreviewOptionalImageFragmentMembersInjector.injectMergeImagePresenter(prepaidPreviewOptionalImageFragment, createMergeImagePresenter());
      return prepaidPreviewOptionalImageFragment;
    }

    /**
     * The number selection screen shares the component's PrepaidDataHolder provider with the
     * activity and the camera fragment.
     */
    public final PrepaidNumberSelectionFragment injectPrepaidNumberSelectionFragment(
        PrepaidNumberSelectionFragment prepaidNumberSelectionFragment) {
      BaseFragmentMembersInjector.injectInputMethodManager(prepaidNumberSelectionFragment, (InputMethodManager) AppComponent.getInputMethodManagerProvider(component).get());
      BaseFragmentMembersInjector.injectAppNavigator(prepaidNumberSelectionFragment, (AppNavigator) AppComponent.getAppNavigatorProvider(component).get());
      BaseFragmentMembersInjector.injectAppConfig(prepaidNumberSelectionFragment, (AppConfig) AppComponent.getAppConfigProvider(component).get());
      BaseFragmentMembersInjector.injectAnalyticsLogger(prepaidNumberSelectionFragment, (AnalyticsLogger) AppComponent.getAnalyticsLoggerProvider(component).get());
      BaseFragmentMembersInjector.injectImageLoader(prepaidNumberSelectionFragment, (ImageLoader) AppComponent.getImageLoaderProvider(component).get());
      PrepaidNumberSelectionFragmentMembersInjector.injectPrepaidDataHolder(prepaidNumberSelectionFragment, (PrepaidDataHolder) AppComponent.getPrepaidDataHolderProvider(component).get());
      PrepaidNumberSelectionFragmentMembersInjector.injectTrackerPresenter(prepaidNumberSelectionFragment, createTrackerPresenter());
      return prepaidNumberSelectionFragment;
    }

    /**
     * The preview presenter is built fresh and takes this subcomponent's ErrorHandler.
     */
    public final PrepaidMenuActivationFragment injectPrepaidMenuActivationFragment(
        PrepaidMenuActivationFragment prepaidMenuActivationFragment) {
      BaseFragmentMembersInjector.injectInputMethodManager(prepaidMenuActivationFragment, (InputMethodManager) AppComponent.getInputMethodManagerProvider(component).get());
      BaseFragmentMembersInjector.injectAppNavigator(prepaidMenuActivationFragment, (AppNavigator) AppComponent.getAppNavigatorProvider(component).get());
      BaseFragmentMembersInjector.injectAppConfig(prepaidMenuActivationFragment, (AppConfig) AppComponent.getAppConfigProvider(component).get());
      BaseFragmentMembersInjector.injectAnalyticsLogger(prepaidMenuActivationFragment, (AnalyticsLogger) AppComponent.getAnalyticsLoggerProvider(component).get());
      BaseFragmentMembersInjector.injectImageLoader(prepaidMenuActivationFragment, (ImageLoader) AppComponent.getImageLoaderProvider(component).get());
      PrepaidMenuActivationFragmentMembersInjector.injectPreviewPresenter(prepaidMenuActivationFragment, newPreviewPresenter());
      PrepaidMenuActivationFragmentMembersInjector.injectTrackerPresenter(prepaidMenuActivationFragment, createTrackerPresenter());
      return prepaidMenuActivationFragment;
    }

    @Override
    public void inject(PrepaidSmartCardLaserIdFragment fragment) {
      injectPrepaidSmartCardLaserIdFragment(fragment);
    }

    @Override
    public void inject(PrepaidSmartCardFragment prepaidSmartCardFragment) {
      injectPrepaidSmartCardFragment(prepaidSmartCardFragment);
    }

    /**
     * Apart from the base members, this screen only receives its own InputMethodManager.
     */
    public final PrepaidSmartCardLaserIdFragment injectPrepaidSmartCardLaserIdFragment(
        PrepaidSmartCardLaserIdFragment fragment) {
      BaseFragmentMembersInjector.injectInputMethodManager(fragment, (InputMethodManager) AppComponent.getInputMethodManagerProvider(component).get());
      BaseFragmentMembersInjector.injectAppNavigator(fragment, (AppNavigator) AppComponent.getAppNavigatorProvider(component).get());
      BaseFragmentMembersInjector.injectAppConfig(fragment, (AppConfig) AppComponent.getAppConfigProvider(component).get());
      BaseFragmentMembersInjector.injectAnalyticsLogger(fragment, (AnalyticsLogger) AppComponent.getAnalyticsLoggerProvider(component).get());
      BaseFragmentMembersInjector.injectImageLoader(fragment, (ImageLoader) AppComponent.getImageLoaderProvider(component).get());
      // The fragment keeps its own InputMethodManager field, filled from the same component
      // provider as the base field set a few lines above.
      PrepaidSmartCardLaserIdFragmentMembersInjector.injectInputMethodManager(fragment, (InputMethodManager) AppComponent.getInputMethodManagerProvider(component).get());
      return fragment;
    }

    /**
     * The delete-bitmap presenter is built fresh. The smart-card, registration and tracker
     * presenters come from create... methods.
     */
    public final PrepaidSmartCardFragment injectPrepaidSmartCardFragment(
        PrepaidSmartCardFragment prepaidSmartCardFragment) {
      BaseFragmentMembersInjector.injectInputMethodManager(prepaidSmartCardFragment, (InputMethodManager) AppComponent.getInputMethodManagerProvider(component).get());
      BaseFragmentMembersInjector.injectAppNavigator(prepaidSmartCardFragment, (AppNavigator) AppComponent.getAppNavigatorProvider(component).get());
      BaseFragmentMembersInjector.injectAppConfig(prepaidSmartCardFragment, (AppConfig) AppComponent.getAppConfigProvider(component).get());
      BaseFragmentMembersInjector.injectAnalyticsLogger(prepaidSmartCardFragment, (AnalyticsLogger) AppComponent.getAnalyticsLoggerProvider(component).get());
      BaseFragmentMembersInjector.injectImageLoader(prepaidSmartCardFragment, (ImageLoader) AppComponent.getImageLoaderProvider(component).get());
      PrepaidSmartCardFragmentMembersInjector.injectSmartCardPresenter(prepaidSmartCardFragment, createSmartCardPresenter());
      PrepaidSmartCardFragmentMembersInjector.injectRegistrationPresenter(prepaidSmartCardFragment, createRegistrationPresenter());
      PrepaidSmartCardFragmentMembersInjector.injectUserProfileManager(prepaidSmartCardFragment, (UserProfileManager) AppComponent.getUserProfileManagerProvider(component).get());
      PrepaidSmartCardFragmentMembersInjector.injectDeleteBitmapPresenter(prepaidSmartCardFragment, newDeleteBitmapPresenter());
      PrepaidSmartCardFragmentMembersInjector.injectTrackerPresenter(prepaidSmartCardFragment, createTrackerPresenter());
      return prepaidSmartCardFragment;
    }

    /**
     * Overload for the first consent fragment type. It differs from the one below only in its
     * parameter type and members injector.
     */
    public final ConsentNonTelcoFragment injectConsentNonTelcoFragment(ConsentNonTelcoFragment fragment) {
      BaseFragmentMembersInjector.injectInputMethodManager(fragment, (InputMethodManager) AppComponent.getInputMethodManagerProvider(component).get());
      BaseFragmentMembersInjector.injectAppNavigator(fragment, (AppNavigator) AppComponent.getAppNavigatorProvider(component).get());
      BaseFragmentMembersInjector.injectAppConfig(fragment, (AppConfig) AppComponent.getAppConfigProvider(component).get());
      BaseFragmentMembersInjector.injectAnalyticsLogger(fragment, (AnalyticsLogger) AppComponent.getAnalyticsLoggerProvider(component).get());
      BaseFragmentMembersInjector.injectImageLoader(fragment, (ImageLoader) AppComponent.getImageLoaderProvider(component).get());
      ConsentNonTelcoFragmentMembersInjector.injectViewModelFactory(fragment, createConsentViewModelFactory());
      return fragment;
    }

    /**
     * Overload chosen by inject(ConsentNonTelcoFragment2). It injects the same view-model factory
     * as the other consent screens.
     */
    public final ConsentNonTelcoFragment2 injectConsentNonTelcoFragment(ConsentNonTelcoFragment2 fragment) {
      BaseFragmentMembersInjector.injectInputMethodManager(fragment, (InputMethodManager) AppComponent.getInputMethodManagerProvider(component).get());
      BaseFragmentMembersInjector.injectAppNavigator(fragment, (AppNavigator) AppComponent.getAppNavigatorProvider(component).get());
      BaseFragmentMembersInjector.injectAppConfig(fragment, (AppConfig) AppComponent.getAppConfigProvider(component).get());
      BaseFragmentMembersInjector.injectAnalyticsLogger(fragment, (AnalyticsLogger) AppComponent.getAnalyticsLoggerProvider(component).get());
      BaseFragmentMembersInjector.injectImageLoader(fragment, (ImageLoader) AppComponent.getImageLoaderProvider(component).get());
      ConsentNonTelcoFragment2MembersInjector.injectViewModelFactory(fragment, createConsentViewModelFactory());
      return fragment;
    }

    /**
     * A fresh FacePresenter per injection. The camera permission presenter comes from
     * createCameraPermissionPresenter.
     */
    public final PrepaidCustomerCameraFragment injectPrepaidCustomerCameraFragment(
        PrepaidCustomerCameraFragment fragment) {
      BaseFragmentMembersInjector.injectInputMethodManager(fragment, (InputMethodManager) AppComponent.getInputMethodManagerProvider(component).get());
      BaseFragmentMembersInjector.injectAppNavigator(fragment, (AppNavigator) AppComponent.getAppNavigatorProvider(component).get());
      BaseFragmentMembersInjector.injectAppConfig(fragment, (AppConfig) AppComponent.getAppConfigProvider(component).get());
      BaseFragmentMembersInjector.injectAnalyticsLogger(fragment, (AnalyticsLogger) AppComponent.getAnalyticsLoggerProvider(component).get());
      BaseFragmentMembersInjector.injectImageLoader(fragment, (ImageLoader) AppComponent.getImageLoaderProvider(component).get());
      PrepaidCustomerCameraFragmentMembersInjector.injectFacePresenter(fragment, newFacePresenter());
      PrepaidCustomerCameraFragmentMembersInjector.injectCameraPermissionPresenter(fragment, createCameraPermissionPresenter());
      return fragment;
    }

    /**
     * The retry screen gets an activation presenter through the same method PrepaidActivity uses.
     */
    public final PrepaidRetryActivateFragment injectPrepaidRetryActivateFragment(
        PrepaidRetryActivateFragment prepaidRetryActivateFragment) {
      BaseFragmentMembersInjector.injectInputMethodManager(prepaidRetryActivateFragment, (InputMethodManager) AppComponent.getInputMethodManagerProvider(component).get());
      BaseFragmentMembersInjector.injectAppNavigator(prepaidRetryActivateFragment, (AppNavigator) AppComponent.getAppNavigatorProvider(component).get());
      BaseFragmentMembersInjector.injectAppConfig(prepaidRetryActivateFragment, (AppConfig) AppComponent.getAppConfigProvider(component).get());
      BaseFragmentMembersInjector.injectAnalyticsLogger(prepaidRetryActivateFragment, (AnalyticsLogger) AppComponent.getAnalyticsLoggerProvider(component).get());
      BaseFragmentMembersInjector.injectImageLoader(prepaidRetryActivateFragment, (ImageLoader) AppComponent.getImageLoaderProvider(component).get());
      PrepaidRetryActivateFragmentMembersInjector.injectTrackerPresenter(prepaidRetryActivateFragment, createTrackerPresenter());
      PrepaidRetryActivateFragmentMembersInjector.injectActivationPresenter(prepaidRetryActivateFragment, createActivationPresenter());
      return prepaidRetryActivateFragment;
    }

    /**
     * The scan screen takes both a delete-bitmap presenter and camera permission presenters.
     */
    public final PrepaidScanBarcodeFragment injectPrepaidScanBarcodeFragment(
        PrepaidScanBarcodeFragment fragment) {
      BaseFragmentMembersInjector.injectInputMethodManager(fragment, (InputMethodManager) AppComponent.getInputMethodManagerProvider(component).get());
      BaseFragmentMembersInjector.injectAppNavigator(fragment, (AppNavigator) AppComponent.getAppNavigatorProvider(component).get());
      BaseFragmentMembersInjector.injectAppConfig(fragment, (AppConfig) AppComponent.getAppConfigProvider(component).get());
      BaseFragmentMembersInjector.injectAnalyticsLogger(fragment, (AnalyticsLogger) AppComponent.getAnalyticsLoggerProvider(component).get());
      BaseFragmentMembersInjector.injectImageLoader(fragment, (ImageLoader) AppComponent.getImageLoaderProvider(component).get());
      PrepaidScanBarcodeFragmentMembersInjector.injectScanBarcodePresenter(fragment, createScanBarcodePresenter());
      PrepaidScanBarcodeFragmentMembersInjector.injectDeleteBitmapPresenter(fragment, newDeleteBitmapPresenter());
      PrepaidScanBarcodeFragmentMembersInjector.injectCameraPermissionPresenter(fragment, createCameraPermissionPresenter());
      PrepaidScanBarcodeFragmentMembersInjector.injectTrackerPresenter(fragment, createTrackerPresenter());
      // Both permission fields are filled by separate calls to createCameraPermissionPresenter.
      PrepaidScanBarcodeFragmentMembersInjector.injectPermissionPresenter(fragment, createCameraPermissionPresenter());
      return fragment;
    }

    /**
     * This is the only screen here that takes createViewModelFactory rather than the consent
     * factory.
     */
    public final PrepaidPreviewCameraFragment injectPrepaidPreviewCameraFragment(
        PrepaidPreviewCameraFragment prepaidPreviewCameraFragment) {
      BaseFragmentMembersInjector.injectInputMethodManager(prepaidPreviewCameraFragment, (InputMethodManager) AppComponent.getInputMethodManagerProvider(component).get());
      BaseFragmentMembersInjector.injectAppNavigator(prepaidPreviewCameraFragment, (AppNavigator) AppComponent.getAppNavigatorProvider(component).get());
      BaseFragmentMembersInjector.injectAppConfig(prepaidPreviewCameraFragment, (AppConfig) AppComponent.getAppConfigProvider(component).get());
      BaseFragmentMembersInjector.injectAnalyticsLogger(prepaidPreviewCameraFragment, (AnalyticsLogger) AppComponent.getAnalyticsLoggerProvider(component).get());
      BaseFragmentMembersInjector.injectImageLoader(prepaidPreviewCameraFragment, (ImageLoader) AppComponent.getImageLoaderProvider(component).get());
      PrepaidPreviewCameraFragmentMembersInjector.injectMergeImagePresenter(prepaidPreviewCameraFragment, createMergeImagePresenter());
      PrepaidPreviewCameraFragmentMembersInjector.injectTrackerPresenter(prepaidPreviewCameraFragment, createTrackerPresenter());
      PrepaidPreviewCameraFragmentMembersInjector.injectViewModelFactory(prepaidPreviewCameraFragment, createViewModelFactory());
      return prepaidPreviewCameraFragment;
    }

    /**
     * Wraps the Activity returned by activityProvider. It is valid only after initialize has
     * assigned that field.
     */
    public final PrepaidBitmapHelper newBitmapHelper() {
      return new PrepaidBitmapHelper(activityProvider.get());
    }

    /**
     * Fresh per call. ContentService and schedulers come from the component; the ErrorHandler
     * comes from presenterProvider.
     */
    public final PreviewPresenter newPreviewPresenter() {
      return new PreviewPresenter((ContentService) AppComponent.getContentServiceProvider(component).get(), (AppSchedulers) AppComponent.getAppSchedulersProvider(component).get(), presenterProvider.get());
    }

    /**
     * Argument order is ApiService, DataRepository, ErrorHandler, FaceCompareService. The
     * ErrorHandler is the only per-screen dependency.
     */
    public final FaceRecognitionComparePresenter newFaceRecognitionComparePresenter() {
      return new FaceRecognitionComparePresenter((ApiService) AppComponent.getApiServiceProvider(component).get(), (DataRepository) AppComponent.getDataRepositoryProvider(component).get(), presenterProvider.get(),
          (FaceCompareService) AppComponent.getFaceCompareServiceProvider(component).get());
    }

    /**
     * Registration, tracker and UserProfileManager are injected after the base members.
     */
    public final PrepaidFormRegistrationFragment injectPrepaidFormRegistrationFragment(
        PrepaidFormRegistrationFragment prepaidFormRegistrationFragment) {
      BaseFragmentMembersInjector.injectInputMethodManager(prepaidFormRegistrationFragment, (InputMethodManager) AppComponent.getInputMethodManagerProvider(component).get());
      BaseFragmentMembersInjector.injectAppNavigator(prepaidFormRegistrationFragment, (AppNavigator) AppComponent.getAppNavigatorProvider(component).get());
      BaseFragmentMembersInjector.injectAppConfig(prepaidFormRegistrationFragment, (AppConfig) AppComponent.getAppConfigProvider(component).get());
      BaseFragmentMembersInjector.injectAnalyticsLogger(prepaidFormRegistrationFragment, (AnalyticsLogger) AppComponent.getAnalyticsLoggerProvider(component).get());
      BaseFragmentMembersInjector.injectImageLoader(prepaidFormRegistrationFragment, (ImageLoader) AppComponent.getImageLoaderProvider(component).get());
      PrepaidFormRegistrationFragmentMembersInjector.injectRegistrationPresenter(prepaidFormRegistrationFragment, createRegistrationPresenter());
      PrepaidFormRegistrationFragmentMembersInjector.injectUserProfileManager(prepaidFormRegistrationFragment, (UserProfileManager) AppComponent.getUserProfileManagerProvider(component).get());
      PrepaidFormRegistrationFragmentMembersInjector.injectTrackerPresenter(prepaidFormRegistrationFragment, createTrackerPresenter());
      // As on the laser-ID screen, the fragment keeps its own InputMethodManager field, filled
      // from the same component provider as the base one.
      PrepaidFormRegistrationFragmentMembersInjector.injectInputMethodManager(prepaidFormRegistrationFragment, (InputMethodManager) AppComponent.getInputMethodManagerProvider(component).get());
      return prepaidFormRegistrationFragment;
    }

    /**
     * Each call builds its own recognizer and detector through the new... helpers. DataRepository
     * is read once here and once inside the recognizer.
     */
    public final FacePresenter newFacePresenter() {
      return new FacePresenter((BitmapProcessor) AppComponent.getBitmapProcessorProvider(component).get(), newFaceRecognizer(), (AppConfig) AppComponent.getAppConfigProvider(component).get(), newFaceDetector(), (DataRepository) AppComponent.getDataRepositoryProvider(component).get());
    }
  }
}
