package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import org.json.JSONObject;
import th.co.fensalia.android.dtacone.presenter.bitmap.DeleteBitmapPresenter;
import th.co.fensalia.android.dtacone.presenter.change_password.ChangePasswordPresenter;
import th.co.fensalia.android.dtacone.presenter.face.FacePresenter;
import th.co.fensalia.android.dtacone.presenter.force_change_password.ForceChangePasswordOtpPresenter;
import th.co.fensalia.android.dtacone.presenter.force_change_password.ForceChangePasswordVerifyOtpPresenter;
import th.co.fensalia.android.dtacone.presenter.password.VerifyPasswordPresenter;
import th.co.fensalia.android.dtacone.presenter.runtime_permission.CameraPermissionPresenter;
import th.co.fensalia.android.dtacone.presenter.updateprepaid.UpdatePrepaidCameraPresenter;
import th.co.fensalia.android.dtacone.view.activity.CameraActivity;
import th.co.fensalia.android.dtacone.view.activity.PureCameraActivity;
import th.co.fensalia.android.dtacone.view.activity.update_prepaid.UpdatePrepaidActivity;
import th.co.fensalia.android.dtacone.view.fragment.force_change_password.ForceChangePasswordFragment;
import th.co.fensalia.android.dtacone.view.fragment.force_change_password.ForceChangePasswordVerifyOtpFragment;
import th.co.fensalia.android.dtacone.view.fragment.login.LoginChangePasswordFragment;
import th.co.fensalia.android.dtacone.view.fragment.slide_image.SlideImageFragment;
import th.co.fensalia.android.dtacone.view.fragment.update_prepaid.UpdatePrepaidAddMorePhotoFragment;
import th.co.fensalia.android.dtacone.view.fragment.update_prepaid.UpdatePrepaidRequestOtpFragment;
import th.co.fensalia.android.dtacone.view.fragment.update_prepaid.UpdatePrepaidSubmitFragment;
import th.co.fensalia.android.dtacone.view.fragment.update_prepaid.UpdatePrepaidVerifyOtpFragment;
import th.co.fensalia.android.dtacone.view.fragment.update_prepaid.camera.UpdatePrepaidCameraCustomerFragment;
import th.co.fensalia.android.dtacone.view.fragment.update_prepaid.camera.UpdatePrepaidCameraFragment;
import th.co.fensalia.android.dtacone.view.fragment.update_prepaid.camera.UpdatePrepaidFaceRecognitionFragment;
import th.co.fensalia.android.dtacone.view.fragment.update_prepaid.camera.UpdatePrepaidFormFragment;
import th.co.fensalia.android.dtacone.view.fragment.update_prepaid.camera.UpdatePrepaidPreviewImageFragment;
import th.co.fensalia.android.dtacone.view.fragment.update_prepaid.camera.UpdatePrepaidTabsFragment;
import th.co.fensalia.android.dtacone.view.fragment.update_prepaid.smart_card.UpdatePrepaidReadIdCardFragment;

/**
 * Holds the per-screen subcomponents. Each one takes the application-level AppComponent for shared
 * services and an ActivityHelper for values tied to one activity. It builds presenters anew on
 * every request and hands them to the target through the static injector helpers.
 */
public final class DaggerAppComponent {

    /**
     * Serves the force change password, login change password and force verify-OTP fragments.
     * Every presenter built here reads providersErrorHandlerProvider, so that field must hold a
     * provider before any inject call reaches a create method.
     */
    public static final class ForceChangePasswordComponent implements ForceChangePasswordInjector {
        public ln6<Activity> providesActivityProvider;
        public ln6<ErrorHandler> providersErrorHandlerProvider;
        public final AppComponent appComponent;
        public final ForceChangePasswordComponent forceChangePasswordComponent;

        /**
         * Each call returns a new presenter. Only the ErrorHandler comes from this component; the
         * API and thread services come from appComponent.
         */
        public final ForceChangePasswordOtpPresenter createForceChangeOtpPresenter() {
            return new ForceChangePasswordOtpPresenter((ApiService) AppComponent.apiServiceProvider(this.appComponent).get(), providersErrorHandlerProvider.get(), (ThreadService) AppComponent.threadServiceProvider(this.appComponent).get());
        }

        /**
         * Same collaborators as the OTP presenter above plus TemporaryCache. The verify-OTP
         * fragment receives this and the OTP presenter as two separate objects.
         */
        public final ForceChangePasswordVerifyOtpPresenter createForceVerifyOtpPresenter() {
            return new ForceChangePasswordVerifyOtpPresenter((ApiService) AppComponent.apiServiceProvider(this.appComponent).get(), providersErrorHandlerProvider.get(), (ThreadService) AppComponent.threadServiceProvider(this.appComponent).get(), (TemporaryCache) AppComponent.temporaryCacheProvider(this.appComponent).get());
        }

        /**
         * Builds a ForceChangePasswordPresenter on BackendApi and SchedulerService, unlike the two
         * OTP presenters above, which use ApiService and ThreadService.
         */
        public final ForceChangePasswordPresenter createVerifyPasswordPresenter() {
            return new ForceChangePasswordPresenter((BackendApi) AppComponent.backendApiProvider(this.appComponent).get(), providersErrorHandlerProvider.get(), (SchedulerService) AppComponent.schedulerServiceProvider(this.appComponent).get());
        }

        /**
         * Here the ErrorHandler is the last argument, not the second. The order must follow the
         * ChangePasswordPresenter constructor, so do not rearrange it to match the neighbouring
         * methods.
         */
        public final ChangePasswordPresenter createChangePasswordPresenter() {
            return new ChangePasswordPresenter((BackendApi) AppComponent.backendApiProvider(this.appComponent).get(), (SchedulerService) AppComponent.schedulerServiceProvider(this.appComponent).get(), providersErrorHandlerProvider.get());
        }

        /**
         * LoginPresenter takes eight collaborators; all but the ErrorHandler come from
         * appComponent. The Context is the one from appComponent's contextProvider, not this
         * component's Activity.
         */
        public final LoginPresenter createCredentialPresenter() {
            return new LoginPresenter((BackendApi) AppComponent.backendApiProvider(this.appComponent).get(), (SchedulerService) AppComponent.schedulerServiceProvider(this.appComponent).get(), providersErrorHandlerProvider.get(), (TemporaryCache) AppComponent.temporaryCacheProvider(this.appComponent).get(), (AppRepository) AppComponent.appRepositoryProvider(this.appComponent).get(), (PreferenceStore) AppComponent.preferenceStoreProvider(this.appComponent).get(), (TopicSubscriber) AppComponent.topicSubscriberProvider(this.appComponent).get(), (Context) AppComponent.contextProvider(this.appComponent).get());
        }

        /**
         * Returns a LocationTracker built on ETokenService, TemporaryCache and SchedulerService; a
         * new one on every call.
         */
        public final LocationTracker createTokenPresenter() {
            return new LocationTracker((ETokenService) AppComponent.eTokenServiceProvider(this.appComponent).get(), (TemporaryCache) AppComponent.temporaryCacheProvider(this.appComponent).get(), (SchedulerService) AppComponent.schedulerServiceProvider(this.appComponent).get());
        }

        /**
         * Fills the fields common to all fragments first, then the two OTP presenters. Returns the
         * same fragment it was given, so the call can be chained.
         */
        public final ForceChangePasswordVerifyOtpFragment injectForceChangePasswordVerifyOtpFragment(ForceChangePasswordVerifyOtpFragment fragment) {
            BaseFragmentInjector.injectInputMethodManager(fragment, (InputMethodManager) AppComponent.inputMethodManagerProvider(this.appComponent).get());
            BaseFragmentInjector.injectAccountManager(fragment, (UserAccountManager) AppComponent.accountManagerProvider(this.appComponent).get());
            BaseFragmentInjector.injectPreferenceStore(fragment, (PreferenceStore) AppComponent.preferenceStoreProvider(this.appComponent).get());
            BaseFragmentInjector.injectFeatureHandler(fragment, (FeatureHandler) AppComponent.featureHandlerProvider(this.appComponent).get());
            BaseFragmentInjector.injectCustomTabsOpener(fragment, (CustomTabsOpener) AppComponent.customTabsOpenerProvider(this.appComponent).get());
            ForceChangePasswordVerifyOtpFragmentInjector.injectOtpPresenter(fragment, this.createForceChangeOtpPresenter());
            ForceChangePasswordVerifyOtpFragmentInjector.injectVerifyOtpPresenter(fragment, this.createForceVerifyOtpPresenter());
            return fragment;
        }

        /**
         * Common fragment fields first, then the change password presenter built fresh for this
         * fragment.
         */
        public final LoginChangePasswordFragment injectLoginChangePasswordFragment(LoginChangePasswordFragment fragment) {
            BaseFragmentInjector.injectInputMethodManager(fragment, (InputMethodManager) AppComponent.inputMethodManagerProvider(this.appComponent).get());
            BaseFragmentInjector.injectAccountManager(fragment, (UserAccountManager) AppComponent.accountManagerProvider(this.appComponent).get());
            BaseFragmentInjector.injectPreferenceStore(fragment, (PreferenceStore) AppComponent.preferenceStoreProvider(this.appComponent).get());
            BaseFragmentInjector.injectFeatureHandler(fragment, (FeatureHandler) AppComponent.featureHandlerProvider(this.appComponent).get());
            BaseFragmentInjector.injectCustomTabsOpener(fragment, (CustomTabsOpener) AppComponent.customTabsOpenerProvider(this.appComponent).get());
            LoginChangePasswordFragmentInjector.injectChangePasswordPresenter(fragment, this.createChangePasswordPresenter());
            // The InputMethodManager is handed over twice: once to the base fragment field and
            // once to this fragment's own field. Each comes from a separate get() on the same
            // appComponent provider.
            LoginChangePasswordFragmentInjector.injectInputMethodManager(fragment, (InputMethodManager) AppComponent.inputMethodManagerProvider(this.appComponent).get());
            return fragment;
        }

        /**
         * The inject overloads are the injector interface's entry points. They fill fields on the
         * given object in place and drop the returned reference.
         */
        @Override
        public void inject(ForceChangePasswordFragment fragment) {
            injectForceChangePasswordFragment(fragment);
        }

        @Override
        public void inject(LoginChangePasswordFragment fragment) {
            injectLoginChangePasswordFragment(fragment);
        }

        @Override
        public void inject(ForceChangePasswordVerifyOtpFragment fragment) {
            injectForceChangePasswordVerifyOtpFragment(fragment);
        }

        /**
         * The appComponent must be stored before initialize runs, because an initialize may read
         * it; UpdatePrepaidComponent's does when wiring the ErrorHandler.
         */
        public ForceChangePasswordComponent(AppComponent appComponent, ActivityHelper activityHelper) {
            // The self-reference is set first, so it is never null while initialize builds
            // providers.
            this.forceChangePasswordComponent = this;
            this.appComponent = appComponent;
            this.initialize(activityHelper);
        }
    }

    /**
     * Serves CameraActivity only. It keeps no ErrorHandler provider because none of the presenters
     * it builds takes one.
     */
    public static final class CameraActivityComponent implements CameraActivityView {
        public ln6<Activity> providesActivityProvider;
        public ln6<PermissionRequester> providesCameraPermissionPresenterProvider;
        public ln6<JSONObject> providesJsonProvider;
        public final AppComponent appComponent;
        public final CameraActivityComponent cameraActivityComponent;

        /**
         * A new presenter per call, but the PermissionRequester inside comes from the scoped
         * provider. Every permission presenter from this component therefore shares one requester.
         */
        public final CameraPermissionPresenter createCameraPermissionPresenter() {
            return new CameraPermissionPresenter(this.providesCameraPermissionPresenterProvider.get());
        }

        /**
         * Returns a SaveBitmapPresenter built from ThreadService, BitmapUtil and WaterMaskCard.
         */
        public final SaveBitmapPresenter createFaceRecognitionPresenter() {
            return new SaveBitmapPresenter((ThreadService) AppComponent.threadServiceProvider(this.appComponent).get(), (BitmapUtil) AppComponent.bitmapUtilProvider(this.appComponent).get(), (WaterMaskCard) AppComponent.waterMaskCardProvider(this.appComponent).get());
        }

        public final LocationTracker createTokenPresenter() {
            return new LocationTracker((ETokenService) AppComponent.eTokenServiceProvider(this.appComponent).get(), (TemporaryCache) AppComponent.temporaryCacheProvider(this.appComponent).get(), (SchedulerService) AppComponent.schedulerServiceProvider(this.appComponent).get());
        }

        // Creates the scoped providers of this component.
        public final void initialize(ActivityHelper activityHelper) {
            // The Activity provider must be assigned first. The permission factory two steps below
            // receives this field's current value and would get null if the order were swapped.
            this.providesActivityProvider = w86.a(ActivityProviderFactory.create(activityHelper));
            this.providesJsonProvider = w86.a(JsonObjectProviderFactory.create(activityHelper));
            this.providesCameraPermissionPresenterProvider = w86.a(PermissionRequesterProviderFactory.create(activityHelper, this.providesActivityProvider));
        }

        /**
         * Base activity fields first, then the camera-specific presenters. Returns the same
         * activity it was given.
         */
        public final CameraActivity injectCameraActivity(CameraActivity activity) {
            BaseActivityInjector.injectLocationTracker(activity, this.createTokenPresenter());
            BaseActivityInjector.injectLanguageService(activity, (LanguageService) AppComponent.languageServiceProvider(this.appComponent).get());
            BaseActivityInjector.injectFeatureHandler(activity, (FeatureHandler) AppComponent.featureHandlerProvider(this.appComponent).get());
            // Hands over the component's single scoped JSONObject, so repeated injections through
            // one component reuse it.
            BaseActivityInjector.injectJsonObject(activity, this.providesJsonProvider.get());
            CameraActivityInjector.injectSaveBitmapPresenter(activity, this.createFaceRecognitionPresenter());
            CameraActivityInjector.injectCameraPermissionPresenter(activity, this.createCameraPermissionPresenter());
            return activity;
        }

        @Override
        public void inject(CameraActivity activity) {
            injectCameraActivity(activity);
        }

        /**
         * Same construction order as the other components: self-reference, then appComponent, then
         * scoped providers.
         */
        public CameraActivityComponent(AppComponent appComponent, ActivityHelper activityHelper) {
            this.cameraActivityComponent = this;
            this.appComponent = appComponent;
            this.initialize(activityHelper);
        }
    }

    /**
     * Serves PureCameraActivity. It keeps an Activity and a JSONObject provider but no permission
     * requester or ErrorHandler; none of its presenters take one.
     */
    public static final class PureCameraComponent implements PureCameraInjector {
        public ln6<Activity> providesActivityProvider;
        public ln6<JSONObject> providesJsonProvider;
        public final AppComponent appComponent;
        public final PureCameraComponent pureCameraComponent;

        /**
         * Returns a SaveBitmapWithWatermarkPresenter with the same three collaborators as
         * SaveBitmapPresenter in CameraActivityComponent.
         */
        public final SaveBitmapWithWatermarkPresenter createCaptureViewModel() {
            return new SaveBitmapWithWatermarkPresenter((ThreadService) AppComponent.threadServiceProvider(this.appComponent).get(), (BitmapUtil) AppComponent.bitmapUtilProvider(this.appComponent).get(), (WaterMaskCard) AppComponent.waterMaskCardProvider(this.appComponent).get());
        }

        public final LocationTracker createTokenPresenter() {
            return new LocationTracker((ETokenService) AppComponent.eTokenServiceProvider(this.appComponent).get(), (TemporaryCache) AppComponent.temporaryCacheProvider(this.appComponent).get(), (SchedulerService) AppComponent.schedulerServiceProvider(this.appComponent).get());
        }

        /**
         * CameraImagePresenter receives the Application from appComponent, not this component's
         * Activity.
         */
        public final CameraImagePresenter createPureCameraPresenter() {
            return new CameraImagePresenter((ThreadService) AppComponent.threadServiceProvider(this.appComponent).get(), (Application) AppComponent.applicationProvider(this.appComponent).get(), (BitmapUtil) AppComponent.bitmapUtilProvider(this.appComponent).get(), (WaterMaskCard) AppComponent.waterMaskCardProvider(this.appComponent).get());
        }

        // Creates the scoped providers of this component.
        public final void initialize(ActivityHelper activityHelper) {
            // Only two scoped providers here; neither factory depends on the other, so their order
            // is free.
            this.providesActivityProvider = w86.a(ActivityProviderFactory.create(activityHelper));
            this.providesJsonProvider = w86.a(JsonObjectProviderFactory.create(activityHelper));
        }

        /**
         * Base activity fields, then the image presenter and the watermark presenter, each newly
         * built.
         */
        public final PureCameraActivity injectPureCameraActivity(PureCameraActivity activity) {
            BaseActivityInjector.injectLocationTracker(activity, this.createTokenPresenter());
            BaseActivityInjector.injectLanguageService(activity, (LanguageService) AppComponent.languageServiceProvider(this.appComponent).get());
            BaseActivityInjector.injectFeatureHandler(activity, (FeatureHandler) AppComponent.featureHandlerProvider(this.appComponent).get());
            BaseActivityInjector.injectJsonObject(activity, this.providesJsonProvider.get());
            PureCameraActivityInjector.injectCameraImagePresenter(activity, this.createPureCameraPresenter());
            PureCameraActivityInjector.injectSaveBitmapWithWatermarkPresenter(activity, this.createCaptureViewModel());
            return activity;
        }

        @Override
        public void inject(PureCameraActivity activity) {
            injectPureCameraActivity(activity);
        }

        public PureCameraComponent(AppComponent appComponent, ActivityHelper activityHelper) {
            this.pureCameraComponent = this;
            this.appComponent = appComponent;
            this.initialize(activityHelper);
        }
    }

    /**
     * Serves UpdatePrepaidActivity and all its fragments. The scoped values (Activity, JSONObject,
     * ErrorHandler, permission requester, card-read session) are shared by everything injected
     * through one instance of this component.
     */
    public static final class UpdatePrepaidComponent implements UpdatePrepaidFragmentInjector {
        public ln6<Activity> providesActivityProvider;
        public ln6<PermissionRequester> providesCameraPermissionPresenterProvider;
        public ln6<JSONObject> providesJsonProvider;
        public ln6<CardReadSession> cardReadSessionProvider;
        public ln6<ErrorHandler> providersErrorHandlerProvider;
        public final AppComponent appComponent;
        public final UpdatePrepaidComponent updatePrepaidComponent;

        /**
         * Returns an ImageUploadPresenter on BackendApi, SchedulerService, Application, FileUtil
         * and BitmapUtil. The read ID card and face recognition fragments each get their own.
         */
        public final ImageUploadPresenter createFaceRecognitionPresenter() {
            return new ImageUploadPresenter((BackendApi) AppComponent.backendApiProvider(this.appComponent).get(), this.providersErrorHandlerProvider.get(), (SchedulerService) AppComponent.schedulerServiceProvider(this.appComponent).get(), (Application) AppComponent.applicationProvider(this.appComponent).get(), (FileUtil) AppComponent.fileUtilProvider(this.appComponent).get(), (BitmapUtil) AppComponent.bitmapUtilProvider(this.appComponent).get());
        }

        /**
         * Returns a ViewModelFactory. The face recognition and preview image fragments each
         * receive a separate instance.
         */
        public final ViewModelFactory createFaceRecognitionHelper() {
            return new ViewModelFactory((ThreadService) AppComponent.threadServiceProvider(this.appComponent).get(), (BitmapUtil) AppComponent.bitmapUtilProvider(this.appComponent).get(), (WaterMaskCard) AppComponent.waterMaskCardProvider(this.appComponent).get());
        }

        /**
         * Returns a FaceRecognitionViewModelFactory. Apart from the ErrorHandler, all of its
         * inputs come from appComponent.
         */
        public final FaceRecognitionViewModelFactory createFaceRecognitionHelper2() {
            return new FaceRecognitionViewModelFactory((ApiService) AppComponent.apiServiceProvider(this.appComponent).get(), (ThreadService) AppComponent.threadServiceProvider(this.appComponent).get(), this.providersErrorHandlerProvider.get(), (ImageCompressor) AppComponent.imageCompressorProvider(this.appComponent).get(), (ConfigurationRepository) AppComponent.configurationRepositoryProvider(this.appComponent).get(), (MultiPartService) AppComponent.multiPartServiceProvider(this.appComponent).get());
        }

        public final PreviewImagePresenter createCameraPresenter() {
            return new PreviewImagePresenter((ThreadService) AppComponent.threadServiceProvider(this.appComponent).get(), (BitmapUtil) AppComponent.bitmapUtilProvider(this.appComponent).get(), (WaterMaskCard) AppComponent.waterMaskCardProvider(this.appComponent).get());
        }

        /**
         * Returns a BusPresenter on the app-level AppEventBus.
         */
        public final BusPresenter createReadIdCardPresenter() {
            return new BusPresenter((AppEventBus) AppComponent.eventBusProvider(this.appComponent).get(), (SchedulerService) AppComponent.schedulerServiceProvider(this.appComponent).get());
        }

        /**
         * CardReaderPresenter takes the scoped CardReadSession, so every card reader presenter
         * from this component works on the same session. CardReader, the event bus and Bluetooth
         * come from appComponent.
         */
        public final CardReaderPresenter createCardReaderPresenter() {
            return new CardReaderPresenter(this.cardReadSessionProvider.get(), (SchedulerService) AppComponent.schedulerServiceProvider(this.appComponent).get(), (CardReader) AppComponent.cardReaderProvider(this.appComponent).get(), (AppEventBus) AppComponent.eventBusProvider(this.appComponent).get(), (BitmapUtil) AppComponent.bitmapUtilProvider(this.appComponent).get(), (BluetoothService) AppComponent.bluetoothServiceProvider(this.appComponent).get(), (WaterMaskCard) AppComponent.waterMaskCardProvider(this.appComponent).get());
        }

        public final UpdatePrepaidPresenter createFormHelper() {
            return new UpdatePrepaidPresenter((BackendApi) AppComponent.backendApiProvider(this.appComponent).get(), this.providersErrorHandlerProvider.get(), (SchedulerService) AppComponent.schedulerServiceProvider(this.appComponent).get());
        }

        public final UpdatePrepaidOtpPresenter createOtpPresenter() {
            return new UpdatePrepaidOtpPresenter((BackendApi) AppComponent.backendApiProvider(this.appComponent).get(), (SchedulerService) AppComponent.schedulerServiceProvider(this.appComponent).get(), this.providersErrorHandlerProvider.get());
        }

        /**
         * Builds new RxFaceDetection and FaceBitmapHelper objects through the two helper methods
         * below, so no FacePresenter shares them with another.
         */
        public final FacePresenter createFaceRecognitionPresenter2() {
            return new FacePresenter((BitmapUtil) AppComponent.bitmapUtilProvider(this.appComponent).get(), this.createNetworkHelper(), (PreferenceStore) AppComponent.preferenceStoreProvider(this.appComponent).get(), this.createCameraPermissionHelper(), (ThreadService) AppComponent.threadServiceProvider(this.appComponent).get());
        }

        /**
         * Used by five injection targets here; each gets its own SaveBitmapWithWatermarkPresenter.
         */
        public final SaveBitmapWithWatermarkPresenter createCaptureViewModel() {
            return new SaveBitmapWithWatermarkPresenter((ThreadService) AppComponent.threadServiceProvider(this.appComponent).get(), (BitmapUtil) AppComponent.bitmapUtilProvider(this.appComponent).get(), (WaterMaskCard) AppComponent.waterMaskCardProvider(this.appComponent).get());
        }

        public final PhotoPresenter createPhotoPresenter() {
            return new PhotoPresenter((Application) AppComponent.applicationProvider(this.appComponent).get(), (BitmapUtil) AppComponent.bitmapUtilProvider(this.appComponent).get());
        }

        public final UpdateImagePresenter createFormPresenter() {
            return new UpdateImagePresenter((BackendApi) AppComponent.backendApiProvider(this.appComponent).get(), (SchedulerService) AppComponent.schedulerServiceProvider(this.appComponent).get(), (MultiPartService) AppComponent.multiPartServiceProvider(this.appComponent).get());
        }

        public final PrepaidImageUploadPresenter createSubmitPresenter() {
            return new PrepaidImageUploadPresenter((BackendApi) AppComponent.backendApiProvider(this.appComponent).get(), this.providersErrorHandlerProvider.get(), (SchedulerService) AppComponent.schedulerServiceProvider(this.appComponent).get());
        }

        public final CameraImagePresenter createOrientationPresenter() {
            return new CameraImagePresenter((ThreadService) AppComponent.threadServiceProvider(this.appComponent).get(), (Application) AppComponent.applicationProvider(this.appComponent).get(), (BitmapUtil) AppComponent.bitmapUtilProvider(this.appComponent).get(), (WaterMaskCard) AppComponent.waterMaskCardProvider(this.appComponent).get());
        }

        public final DeleteBitmapPresenter createDeleteBitmapPresenter() {
            return new DeleteBitmapPresenter((SchedulerService) AppComponent.schedulerServiceProvider(this.appComponent).get(), (FileUtil) AppComponent.fileUtilProvider(this.appComponent).get());
        }

        /**
         * The only presenter in this component that receives the Activity itself. It comes from
         * the scoped provider, so it is the activity this component was built for.
         */
        public final VerifyPasswordPresenter createVerifyPasswordPresenter() {
            return new VerifyPasswordPresenter((ApiService) AppComponent.apiServiceProvider(this.appComponent).get(), (ThreadService) AppComponent.threadServiceProvider(this.appComponent).get(), this.providersErrorHandlerProvider.get(), this.providesActivityProvider.get());
        }

        /**
         * A new presenter per call around the one scoped PermissionRequester.
         */
        public final CameraPermissionPresenter createCameraPermissionPresenter() {
            return new CameraPermissionPresenter(this.providesCameraPermissionPresenterProvider.get());
        }

        public final UpdatePrepaidCameraPresenter createCameraPresenterUpdate2() {
            return new UpdatePrepaidCameraPresenter((ApiService) AppComponent.apiServiceProvider(this.appComponent).get(), (ThreadService) AppComponent.threadServiceProvider(this.appComponent).get(), this.providersErrorHandlerProvider.get(), (FileUtil) AppComponent.fileUtilProvider(this.appComponent).get());
        }

        public final LocationTracker createTokenPresenter() {
            return new LocationTracker((ETokenService) AppComponent.eTokenServiceProvider(this.appComponent).get(), (TemporaryCache) AppComponent.temporaryCacheProvider(this.appComponent).get(), (SchedulerService) AppComponent.schedulerServiceProvider(this.appComponent).get());
        }

        /**
         * Returns a FaceBitmapHelper on BitmapUtil; used by createFaceRecognitionPresenter2.
         */
        public final FaceBitmapHelper createCameraPermissionHelper() {
            return new FaceBitmapHelper((BitmapUtil) AppComponent.bitmapUtilProvider(this.appComponent).get());
        }

        /**
         * Returns an RxFaceDetection on FaceDetectionChecker and ThreadService; used by
         * createFaceRecognitionPresenter2.
         */
        public final RxFaceDetection createNetworkHelper() {
            return new RxFaceDetection((FaceDetectionChecker) AppComponent.faceDetectionCheckerProvider(this.appComponent).get(), (ThreadService) AppComponent.threadServiceProvider(this.appComponent).get());
        }

        // Creates the scoped providers of this component.
        public final void initialize(ActivityHelper activityHelper) {
            // The Activity provider must come first. The ErrorHandler and permission factories
            // below receive this field's value at the moment they are created.
            this.providesActivityProvider = w86.a(ActivityProviderFactory.create(activityHelper));
            this.providesJsonProvider = w86.a(JsonObjectProviderFactory.create(activityHelper));
            // The ErrorHandler factory is given providers, not resolved values: the Activity
            // provider plus six appComponent providers. This line reads this.appComponent, which
            // is why the constructor stores it before calling initialize.
            this.providersErrorHandlerProvider = w86.a(ErrorHandlerFactory.create(this.providesActivityProvider, AppComponent.stringManagerProvider(this.appComponent), AppComponent.temporaryCacheProvider(this.appComponent), AppComponent.appRepositoryProvider(this.appComponent), AppComponent.rtrRepositoryProvider(this.appComponent), AppComponent.topicSubscriberProvider(this.appComponent), AppComponent.preferenceStoreProvider(this.appComponent)));
            this.providesCameraPermissionPresenterProvider = w86.a(PermissionRequesterProviderFactory.create(activityHelper, this.providesActivityProvider));
            // The card-read session factory takes no inputs; wrapping it yields one session per
            // component instance.
            this.cardReadSessionProvider = w86.a(CardReadSessionFactory.create());
        }

        /**
         * Base activity fields, then the update image and delete bitmap presenters. TemporaryCache
         * and FileUtil are handed over directly from appComponent.
         */
        public final UpdatePrepaidActivity injectUpdatePrepaidActivity(UpdatePrepaidActivity activity) {
            BaseActivityInjector.injectLocationTracker(activity, this.createTokenPresenter());
            BaseActivityInjector.injectLanguageService(activity, (LanguageService) AppComponent.languageServiceProvider(this.appComponent).get());
            BaseActivityInjector.injectFeatureHandler(activity, (FeatureHandler) AppComponent.featureHandlerProvider(this.appComponent).get());
            BaseActivityInjector.injectJsonObject(activity, this.providesJsonProvider.get());
            UpdatePrepaidActivityInjector.injectUpdateImagePresenter(activity, this.createFormPresenter());
            UpdatePrepaidActivityInjector.injectDeleteBitmapPresenter(activity, this.createDeleteBitmapPresenter());
            UpdatePrepaidActivityInjector.injectTemporaryCache(activity, (TemporaryCache) AppComponent.temporaryCacheProvider(this.appComponent).get());
            UpdatePrepaidActivityInjector.injectFileUtil(activity, (FileUtil) AppComponent.fileUtilProvider(this.appComponent).get());
            return activity;
        }

        /**
         * Common fragment fields, then a new PreviewImagePresenter.
         */
        public final SlideImageFragment injectSlideImageFragment(SlideImageFragment fragment) {
            BaseFragmentInjector.injectInputMethodManager(fragment, (InputMethodManager) AppComponent.inputMethodManagerProvider(this.appComponent).get());
            BaseFragmentInjector.injectAccountManager(fragment, (UserAccountManager) AppComponent.accountManagerProvider(this.appComponent).get());
            BaseFragmentInjector.injectPreferenceStore(fragment, (PreferenceStore) AppComponent.preferenceStoreProvider(this.appComponent).get());
            BaseFragmentInjector.injectFeatureHandler(fragment, (FeatureHandler) AppComponent.featureHandlerProvider(this.appComponent).get());
            BaseFragmentInjector.injectCustomTabsOpener(fragment, (CustomTabsOpener) AppComponent.customTabsOpenerProvider(this.appComponent).get());
            SlideImageFragmentInjector.injectPreviewImagePresenter(fragment, this.createCameraPresenter());
            return fragment;
        }

        /**
         * WaterMaskCard is handed to the fragment directly as well as inside the watermark
         * presenter built on the last step.
         */
        public final UpdatePrepaidReadIdCardFragment injectUpdatePrepaidReadIdCardFragment(UpdatePrepaidReadIdCardFragment fragment) {
            BaseFragmentInjector.injectInputMethodManager(fragment, (InputMethodManager) AppComponent.inputMethodManagerProvider(this.appComponent).get());
            BaseFragmentInjector.injectAccountManager(fragment, (UserAccountManager) AppComponent.accountManagerProvider(this.appComponent).get());
            BaseFragmentInjector.injectPreferenceStore(fragment, (PreferenceStore) AppComponent.preferenceStoreProvider(this.appComponent).get());
            BaseFragmentInjector.injectFeatureHandler(fragment, (FeatureHandler) AppComponent.featureHandlerProvider(this.appComponent).get());
            BaseFragmentInjector.injectCustomTabsOpener(fragment, (CustomTabsOpener) AppComponent.customTabsOpenerProvider(this.appComponent).get());
            UpdatePrepaidReadIdCardFragmentInjector.injectCardReaderPresenter(fragment, this.createCardReaderPresenter());
            UpdatePrepaidReadIdCardFragmentInjector.injectImageUploadPresenter(fragment, this.createFaceRecognitionPresenter());
            UpdatePrepaidReadIdCardFragmentInjector.injectWaterMaskCard(fragment, (WaterMaskCard) AppComponent.waterMaskCardProvider(this.appComponent).get());
            UpdatePrepaidReadIdCardFragmentInjector.injectSaveBitmapWithWatermarkPresenter(fragment, this.createCaptureViewModel());
            return fragment;
        }

        /**
         * The form fragment gets the CardReader directly from appComponent, not wrapped in a
         * CardReaderPresenter. Like the OTP fragments, it also gets a second InputMethodManager
         * for its own field.
         */
        public final UpdatePrepaidFormFragment injectUpdatePrepaidFormFragment(UpdatePrepaidFormFragment fragment) {
            BaseFragmentInjector.injectInputMethodManager(fragment, (InputMethodManager) AppComponent.inputMethodManagerProvider(this.appComponent).get());
            BaseFragmentInjector.injectAccountManager(fragment, (UserAccountManager) AppComponent.accountManagerProvider(this.appComponent).get());
            BaseFragmentInjector.injectPreferenceStore(fragment, (PreferenceStore) AppComponent.preferenceStoreProvider(this.appComponent).get());
            BaseFragmentInjector.injectFeatureHandler(fragment, (FeatureHandler) AppComponent.featureHandlerProvider(this.appComponent).get());
            BaseFragmentInjector.injectCustomTabsOpener(fragment, (CustomTabsOpener) AppComponent.customTabsOpenerProvider(this.appComponent).get());
            UpdatePrepaidFormFragmentInjector.injectBusPresenter(fragment, this.createReadIdCardPresenter());
            UpdatePrepaidFormFragmentInjector.injectCardReader(fragment, (CardReader) AppComponent.cardReaderProvider(this.appComponent).get());
            UpdatePrepaidFormFragmentInjector.injectUpdatePrepaidPresenter(fragment, this.createFormHelper());
            UpdatePrepaidFormFragmentInjector.injectInputMethodManager(fragment, (InputMethodManager) AppComponent.inputMethodManagerProvider(this.appComponent).get());
            return fragment;
        }

        /**
         * The camera and camera customer fragments each call createFaceRecognitionPresenter2
         * separately, so each holds its own FacePresenter.
         */
        public final UpdatePrepaidCameraFragment injectUpdatePrepaidCameraFragment(UpdatePrepaidCameraFragment fragment) {
            BaseFragmentInjector.injectInputMethodManager(fragment, (InputMethodManager) AppComponent.inputMethodManagerProvider(this.appComponent).get());
            BaseFragmentInjector.injectAccountManager(fragment, (UserAccountManager) AppComponent.accountManagerProvider(this.appComponent).get());
            BaseFragmentInjector.injectPreferenceStore(fragment, (PreferenceStore) AppComponent.preferenceStoreProvider(this.appComponent).get());
            BaseFragmentInjector.injectFeatureHandler(fragment, (FeatureHandler) AppComponent.featureHandlerProvider(this.appComponent).get());
            BaseFragmentInjector.injectCustomTabsOpener(fragment, (CustomTabsOpener) AppComponent.customTabsOpenerProvider(this.appComponent).get());
            UpdatePrepaidCameraFragmentInjector.injectFacePresenter(fragment, this.createFaceRecognitionPresenter2());
            UpdatePrepaidCameraFragmentInjector.injectCameraPermissionPresenter(fragment, this.createCameraPermissionPresenter());
            UpdatePrepaidCameraFragmentInjector.injectUpdatePrepaidCameraPresenter(fragment, this.createCameraPresenterUpdate2());
            return fragment;
        }

        /**
         * Besides the upload presenter, the submit fragment receives BitmapUtil, WaterMaskCard and
         * FileUtil as plain services from appComponent.
         */
        public final UpdatePrepaidSubmitFragment injectUpdatePrepaidSubmitFragment(UpdatePrepaidSubmitFragment fragment) {
            BaseFragmentInjector.injectInputMethodManager(fragment, (InputMethodManager) AppComponent.inputMethodManagerProvider(this.appComponent).get());
            BaseFragmentInjector.injectAccountManager(fragment, (UserAccountManager) AppComponent.accountManagerProvider(this.appComponent).get());
            BaseFragmentInjector.injectPreferenceStore(fragment, (PreferenceStore) AppComponent.preferenceStoreProvider(this.appComponent).get());
            BaseFragmentInjector.injectFeatureHandler(fragment, (FeatureHandler) AppComponent.featureHandlerProvider(this.appComponent).get());
            BaseFragmentInjector.injectCustomTabsOpener(fragment, (CustomTabsOpener) AppComponent.customTabsOpenerProvider(this.appComponent).get());
            UpdatePrepaidSubmitFragmentInjector.injectBitmapUtil(fragment, (BitmapUtil) AppComponent.bitmapUtilProvider(this.appComponent).get());
            UpdatePrepaidSubmitFragmentInjector.injectPrepaidImageUploadPresenter(fragment, this.createSubmitPresenter());
            UpdatePrepaidSubmitFragmentInjector.injectWaterMaskCard(fragment, (WaterMaskCard) AppComponent.waterMaskCardProvider(this.appComponent).get());
            UpdatePrepaidSubmitFragmentInjector.injectFileUtil(fragment, (FileUtil) AppComponent.fileUtilProvider(this.appComponent).get());
            return fragment;
        }

        /**
         * The request OTP and verify OTP fragments each get their own UpdatePrepaidOtpPresenter,
         * but both share the component's scoped ErrorHandler.
         */
        public final UpdatePrepaidRequestOtpFragment injectRequestOtpFragment(UpdatePrepaidRequestOtpFragment fragment) {
            BaseFragmentInjector.injectInputMethodManager(fragment, (InputMethodManager) AppComponent.inputMethodManagerProvider(this.appComponent).get());
            BaseFragmentInjector.injectAccountManager(fragment, (UserAccountManager) AppComponent.accountManagerProvider(this.appComponent).get());
            BaseFragmentInjector.injectPreferenceStore(fragment, (PreferenceStore) AppComponent.preferenceStoreProvider(this.appComponent).get());
            BaseFragmentInjector.injectFeatureHandler(fragment, (FeatureHandler) AppComponent.featureHandlerProvider(this.appComponent).get());
            BaseFragmentInjector.injectCustomTabsOpener(fragment, (CustomTabsOpener) AppComponent.customTabsOpenerProvider(this.appComponent).get());
            UpdatePrepaidRequestOtpFragmentInjector.injectInputMethodManager(fragment, (InputMethodManager) AppComponent.inputMethodManagerProvider(this.appComponent).get());
            UpdatePrepaidRequestOtpFragmentInjector.injectOtpPresenter(fragment, this.createOtpPresenter());
            return fragment;
        }

        /**
         * Uses CameraImagePresenter through createOrientationPresenter, plus a PhotoPresenter and
         * four app-level services.
         */
        public final UpdatePrepaidAddMorePhotoFragment injectUpdatePrepaidAddMorePhotoFragment(UpdatePrepaidAddMorePhotoFragment fragment) {
            BaseFragmentInjector.injectInputMethodManager(fragment, (InputMethodManager) AppComponent.inputMethodManagerProvider(this.appComponent).get());
            BaseFragmentInjector.injectAccountManager(fragment, (UserAccountManager) AppComponent.accountManagerProvider(this.appComponent).get());
            BaseFragmentInjector.injectPreferenceStore(fragment, (PreferenceStore) AppComponent.preferenceStoreProvider(this.appComponent).get());
            BaseFragmentInjector.injectFeatureHandler(fragment, (FeatureHandler) AppComponent.featureHandlerProvider(this.appComponent).get());
            BaseFragmentInjector.injectCustomTabsOpener(fragment, (CustomTabsOpener) AppComponent.customTabsOpenerProvider(this.appComponent).get());
            UpdatePrepaidAddMorePhotoFragmentInjector.injectCameraImagePresenter(fragment, this.createOrientationPresenter());
            UpdatePrepaidAddMorePhotoFragmentInjector.injectPhotoPresenter(fragment, this.createPhotoPresenter());
            UpdatePrepaidAddMorePhotoFragmentInjector.injectSchedulerService(fragment, (SchedulerService) AppComponent.schedulerServiceProvider(this.appComponent).get());
            UpdatePrepaidAddMorePhotoFragmentInjector.injectBitmapUtil(fragment, (BitmapUtil) AppComponent.bitmapUtilProvider(this.appComponent).get());
            UpdatePrepaidAddMorePhotoFragmentInjector.injectWaterMaskCard(fragment, (WaterMaskCard) AppComponent.waterMaskCardProvider(this.appComponent).get());
            return fragment;
        }

        /**
         * Like the camera fragment, but gets a watermark presenter in place of the update prepaid
         * camera presenter.
         */
        public final UpdatePrepaidCameraCustomerFragment injectUpdatePrepaidCameraCustomerFragment(UpdatePrepaidCameraCustomerFragment fragment) {
            BaseFragmentInjector.injectInputMethodManager(fragment, (InputMethodManager) AppComponent.inputMethodManagerProvider(this.appComponent).get());
            BaseFragmentInjector.injectAccountManager(fragment, (UserAccountManager) AppComponent.accountManagerProvider(this.appComponent).get());
            BaseFragmentInjector.injectPreferenceStore(fragment, (PreferenceStore) AppComponent.preferenceStoreProvider(this.appComponent).get());
            BaseFragmentInjector.injectFeatureHandler(fragment, (FeatureHandler) AppComponent.featureHandlerProvider(this.appComponent).get());
            BaseFragmentInjector.injectCustomTabsOpener(fragment, (CustomTabsOpener) AppComponent.customTabsOpenerProvider(this.appComponent).get());
            UpdatePrepaidCameraCustomerFragmentInjector.injectFacePresenter(fragment, this.createFaceRecognitionPresenter2());
            UpdatePrepaidCameraCustomerFragmentInjector.injectCameraPermissionPresenter(fragment, this.createCameraPermissionPresenter());
            UpdatePrepaidCameraCustomerFragmentInjector.injectSaveBitmapWithWatermarkPresenter(fragment, this.createCaptureViewModel());
            return fragment;
        }

        /**
         * The widest injection here. It receives both ViewModelFactory and
         * FaceRecognitionViewModelFactory, the Activity-bound VerifyPasswordPresenter and a delete
         * bitmap presenter, each built fresh.
         */
        public final UpdatePrepaidFaceRecognitionFragment injectUpdatePrepaidFaceRecognitionFragment(UpdatePrepaidFaceRecognitionFragment fragment) {
            BaseFragmentInjector.injectInputMethodManager(fragment, (InputMethodManager) AppComponent.inputMethodManagerProvider(this.appComponent).get());
            BaseFragmentInjector.injectAccountManager(fragment, (UserAccountManager) AppComponent.accountManagerProvider(this.appComponent).get());
            BaseFragmentInjector.injectPreferenceStore(fragment, (PreferenceStore) AppComponent.preferenceStoreProvider(this.appComponent).get());
            BaseFragmentInjector.injectFeatureHandler(fragment, (FeatureHandler) AppComponent.featureHandlerProvider(this.appComponent).get());
            BaseFragmentInjector.injectCustomTabsOpener(fragment, (CustomTabsOpener) AppComponent.customTabsOpenerProvider(this.appComponent).get());
            UpdatePrepaidFaceRecognitionFragmentInjector.injectImageUploadPresenter(fragment, this.createFaceRecognitionPresenter());
            UpdatePrepaidFaceRecognitionFragmentInjector.injectWaterMaskCard(fragment, (WaterMaskCard) AppComponent.waterMaskCardProvider(this.appComponent).get());
            UpdatePrepaidFaceRecognitionFragmentInjector.injectVerifyPasswordPresenter(fragment, this.createVerifyPasswordPresenter());
            UpdatePrepaidFaceRecognitionFragmentInjector.injectFaceRecognitionViewModelFactory(fragment, this.createFaceRecognitionHelper2());
            UpdatePrepaidFaceRecognitionFragmentInjector.injectViewModelFactory(fragment, this.createFaceRecognitionHelper());
            UpdatePrepaidFaceRecognitionFragmentInjector.injectDeleteBitmapPresenter(fragment, this.createDeleteBitmapPresenter());
            UpdatePrepaidFaceRecognitionFragmentInjector.injectSaveBitmapWithWatermarkPresenter(fragment, this.createCaptureViewModel());
            UpdatePrepaidFaceRecognitionFragmentInjector.injectFileUtil(fragment, (FileUtil) AppComponent.fileUtilProvider(this.appComponent).get());
            return fragment;
        }

        /**
         * Gets its own ViewModelFactory and watermark presenter, separate from those held by the
         * face recognition fragment.
         */
        public final UpdatePrepaidPreviewImageFragment injectUpdatePrepaidPreviewImageFragment(UpdatePrepaidPreviewImageFragment fragment) {
            BaseFragmentInjector.injectInputMethodManager(fragment, (InputMethodManager) AppComponent.inputMethodManagerProvider(this.appComponent).get());
            BaseFragmentInjector.injectAccountManager(fragment, (UserAccountManager) AppComponent.accountManagerProvider(this.appComponent).get());
            BaseFragmentInjector.injectPreferenceStore(fragment, (PreferenceStore) AppComponent.preferenceStoreProvider(this.appComponent).get());
            BaseFragmentInjector.injectFeatureHandler(fragment, (FeatureHandler) AppComponent.featureHandlerProvider(this.appComponent).get());
            BaseFragmentInjector.injectCustomTabsOpener(fragment, (CustomTabsOpener) AppComponent.customTabsOpenerProvider(this.appComponent).get());
            UpdatePrepaidPreviewImageFragmentInjector.injectViewModelFactory(fragment, this.createFaceRecognitionHelper());
            UpdatePrepaidPreviewImageFragmentInjector.injectSaveBitmapWithWatermarkPresenter(fragment, this.createCaptureViewModel());
            return fragment;
        }

        /**
         * The tabs fragment needs only the common fragment fields.
         */
        public final UpdatePrepaidTabsFragment injectUpdatePrepaidTabsFragment(UpdatePrepaidTabsFragment fragment) {
            BaseFragmentInjector.injectInputMethodManager(fragment, (InputMethodManager) AppComponent.inputMethodManagerProvider(this.appComponent).get());
            BaseFragmentInjector.injectAccountManager(fragment, (UserAccountManager) AppComponent.accountManagerProvider(this.appComponent).get());
            BaseFragmentInjector.injectPreferenceStore(fragment, (PreferenceStore) AppComponent.preferenceStoreProvider(this.appComponent).get());
            BaseFragmentInjector.injectFeatureHandler(fragment, (FeatureHandler) AppComponent.featureHandlerProvider(this.appComponent).get());
            BaseFragmentInjector.injectCustomTabsOpener(fragment, (CustomTabsOpener) AppComponent.customTabsOpenerProvider(this.appComponent).get());
            return fragment;
        }

        /**
         * The verify OTP fragment gets the CardReader directly and a second InputMethodManager for
         * its own field.
         */
        public final UpdatePrepaidVerifyOtpFragment injectUpdatePrepaidVerifyOtpFragment(UpdatePrepaidVerifyOtpFragment fragment) {
            BaseFragmentInjector.injectInputMethodManager(fragment, (InputMethodManager) AppComponent.inputMethodManagerProvider(this.appComponent).get());
            BaseFragmentInjector.injectAccountManager(fragment, (UserAccountManager) AppComponent.accountManagerProvider(this.appComponent).get());
            BaseFragmentInjector.injectPreferenceStore(fragment, (PreferenceStore) AppComponent.preferenceStoreProvider(this.appComponent).get());
            BaseFragmentInjector.injectFeatureHandler(fragment, (FeatureHandler) AppComponent.featureHandlerProvider(this.appComponent).get());
            BaseFragmentInjector.injectCustomTabsOpener(fragment, (CustomTabsOpener) AppComponent.customTabsOpenerProvider(this.appComponent).get());
            UpdatePrepaidVerifyOtpFragmentInjector.injectOtpPresenter(fragment, this.createOtpPresenter());
            UpdatePrepaidVerifyOtpFragmentInjector.injectCardReader(fragment, (CardReader) AppComponent.cardReaderProvider(this.appComponent).get());
            UpdatePrepaidVerifyOtpFragmentInjector.injectInputMethodManager(fragment, (InputMethodManager) AppComponent.inputMethodManagerProvider(this.appComponent).get());
            return fragment;
        }

        @Override
        public void inject(UpdatePrepaidActivity activity) {
            injectUpdatePrepaidActivity(activity);
        }

        @Override
        public void inject(SlideImageFragment fragment) {
            injectSlideImageFragment(fragment);
        }

        @Override
        public void inject(UpdatePrepaidReadIdCardFragment fragment) {
            injectUpdatePrepaidReadIdCardFragment(fragment);
        }

        @Override
        public void inject(UpdatePrepaidFormFragment fragment) {
            injectUpdatePrepaidFormFragment(fragment);
        }

        @Override
        public void inject(UpdatePrepaidCameraFragment fragment) {
            injectUpdatePrepaidCameraFragment(fragment);
        }

        @Override
        public void inject(UpdatePrepaidSubmitFragment fragment) {
            injectUpdatePrepaidSubmitFragment(fragment);
        }

        @Override
        public void inject(UpdatePrepaidRequestOtpFragment fragment) {
            injectRequestOtpFragment(fragment);
        }

        @Override
        public void inject(UpdatePrepaidAddMorePhotoFragment fragment) {
            injectUpdatePrepaidAddMorePhotoFragment(fragment);
        }

        @Override
        public void inject(UpdatePrepaidCameraCustomerFragment fragment) {
            injectUpdatePrepaidCameraCustomerFragment(fragment);
        }

        @Override
        public void inject(UpdatePrepaidFaceRecognitionFragment fragment) {
            injectUpdatePrepaidFaceRecognitionFragment(fragment);
        }

        @Override
        public void inject(UpdatePrepaidPreviewImageFragment fragment) {
            injectUpdatePrepaidPreviewImageFragment(fragment);
        }

        @Override
        public void inject(UpdatePrepaidTabsFragment fragment) {
            injectUpdatePrepaidTabsFragment(fragment);
        }

        @Override
        public void inject(UpdatePrepaidVerifyOtpFragment fragment) {
            injectUpdatePrepaidVerifyOtpFragment(fragment);
        }

        /**
         * Goes through the same base-fragment helpers as the fragments, then receives a new
         * PreviewImagePresenter, as SlideImageFragment does.
         */
        public final ImageSource injectImageSource(ImageSource instance) {
            BaseFragmentInjector.injectInputMethodManager(instance, (InputMethodManager) AppComponent.inputMethodManagerProvider(this.appComponent).get());
            BaseFragmentInjector.injectAccountManager(instance, (UserAccountManager) AppComponent.accountManagerProvider(this.appComponent).get());
            BaseFragmentInjector.injectPreferenceStore(instance, (PreferenceStore) AppComponent.preferenceStoreProvider(this.appComponent).get());
            BaseFragmentInjector.injectFeatureHandler(instance, (FeatureHandler) AppComponent.featureHandlerProvider(this.appComponent).get());
            BaseFragmentInjector.injectCustomTabsOpener(instance, (CustomTabsOpener) AppComponent.customTabsOpenerProvider(this.appComponent).get());
            ImageSourceInjector.injectPreviewImagePresenter(instance, this.createCameraPresenter());
            return instance;
        }

        @Override
        public void inject(ImageSource instance) {
            this.injectImageSource(instance);
        }

        /**
         * The appComponent is stored before initialize, because initialize reads it while wiring
         * the ErrorHandler.
         */
        public UpdatePrepaidComponent(AppComponent appComponent, ActivityHelper activityHelper) {
            this.updatePrepaidComponent = this;
            this.appComponent = appComponent;
            this.initialize(activityHelper);
        }
    }
}
