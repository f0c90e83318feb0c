package unnamed;

import android.app.Activity;
import android.view.inputmethod.InputMethodManager;

import org.json.JSONObject;
import th.co.fensalia.android.dtacone.presenter.bitmap.DeleteBitmapPresenter;
import th.co.fensalia.android.dtacone.presenter.face.FacePresenter;
import th.co.fensalia.android.dtacone.presenter.runtime_permission.CameraPermissionPresenter;
import th.co.fensalia.android.dtacone.view.activity.p2post.Pre2PostActivity;
import th.co.fensalia.android.dtacone.view.activity.postpaid_registration.PostpaidRegistrationActivity;
import th.co.fensalia.android.dtacone.view.fragment.mailing_address.CommonMailingAddressFragment;
import th.co.fensalia.android.dtacone.view.fragment.p2post.Pre2PostFormAddressFragment;
import th.co.fensalia.android.dtacone.view.fragment.p2post.Pre2PostPackageSetFragment;
import th.co.fensalia.android.dtacone.view.fragment.p2post.camera.Pre2PostFormFragment;
import th.co.fensalia.android.dtacone.view.fragment.p2post.camera.Pre2PostIdCardCameraFragment;
import th.co.fensalia.android.dtacone.view.fragment.postpaid.PostpaidPackageListFragment;
import th.co.fensalia.android.dtacone.view.fragment.postpaid_registration.PostpaidRegisPackageFragment;
import th.co.fensalia.android.dtacone.view.fragment.postpaid_registration.PostpaidRegisScanSimFragment;
import th.co.fensalia.android.dtacone.view.fragment.postpaid_registration.PostpaidRegisSummaryFragment;
import th.co.fensalia.android.dtacone.view.fragment.postpaid_registration.camera.PostpaidRegisCameraFragment;
import th.co.fensalia.android.dtacone.view.fragment.postpaid_registration.camera.PostpaidRegisFormFragment;
import th.co.fensalia.android.dtacone.view.fragment.postpaid_registration.camera.PostpaidRegisPreviewCameraFragment;
import th.co.fensalia.android.dtacone.view.fragment.postpaid_registration.camera.PostpaidRegisTabIdCardFragment;
import th.co.fensalia.android.dtacone.view.fragment.postpaid_registration.camera.PostpaidRegisTabOtherCardFormFragment;
import th.co.fensalia.android.dtacone.view.fragment.postpaid_registration.newflow.PostpaidSummaryFragment;
import th.co.fensalia.android.dtacone.view.fragment.postpaid_registration.newflow.camera.PostpaidIdCardCameraFragment;
import th.co.fensalia.android.dtacone.view.fragment.postpaid_registration.newflow.form.PostpaidIdCardFormFragment;
import th.co.fensalia.android.dtacone.view.fragment.postpaid_registration.newflow.smart_card.PostpaidSmartCardFragment;
import th.co.fensalia.android.dtacone.view.fragment.postpaid_registration.smart_card.PostpaidRegisPreviewIdCardFragment;
import th.co.fensalia.android.dtacone.view.fragment.postpaid_registration.smart_card.PostpaidRegisSmartCardFragment;
import th.co.fensalia.android.dtacone.view.fragment.postpaid_registration.smart_card.PostpaidSmartCardLaserIdFragment;
import th.co.fensalia.android.dtacone.view.fragment.slide_image.SlideImageFragment;
import th.co.fensalia.android.dtacone.widget.dialog.CustomDialogMailingAddress;
import th.co.fensalia.android.dtacone.widget.dialog.address.AddressDialogFragment;

/**
 * Holds the concrete component classes. Each nested component reaches shared objects only through
 * the AppComponentImpl passed to its constructor.
 */
public final class DaggerAppComponent {

    // Activity-scoped component for the postpaid registration flow.
    public static final class PostpaidRegistrationComponentImpl implements PostpaidRegistrationComponent {
        /**
         * Component-level providers. They are plain mutable fields filled in during initialize,
         * and every method here reads them, so none of them may be used before the constructor
         * returns.
         */
        public ValueProvider<Activity> activityProvider;
        public ValueProvider<JSONObject> jsonObjectProvider;
        public ValueProvider<RegistrationFlowManager> registrationFlowManagerProvider;
        public ValueProvider<PermissionHelper> permissionHelperProvider;
        public ValueProvider<RegistrationState> registrationStateProvider;
        /**
         * Always refers to this same instance.
         */
        public final PostpaidRegistrationComponentImpl self = this;
        /**
         * Source of every app-level dependency. Each one is fetched through a static
         * AppComponentImpl accessor that takes this instance as its argument.
         */
        public final AppComponentImpl appComponent;

        /**
         * Fragments are filled in two stages. First come the five base-fragment dependencies, in
         * the same order used by every fragment here. Then come the fragment's own presenters.
         * Each cast throws ClassCastException if the app-level provider returns a different type.
         */
        public final PostpaidRegisCameraFragment injectPostpaidRegisCameraFragment(PostpaidRegisCameraFragment fragment) {
            BaseFragmentInjector.injectInputMethodManager(fragment, (InputMethodManager) AppComponentImpl.inputMethodManagerProvider(appComponent).get());
            BaseFragmentInjector.injectErrorHandler(fragment, (ErrorHandler) AppComponentImpl.errorHandlerProvider(appComponent).get());
            BaseFragmentInjector.injectSessionManager(fragment, (SessionManager) AppComponentImpl.sessionManagerProvider(appComponent).get());
            BaseFragmentInjector.injectEventLogger(fragment, (EventLogger) AppComponentImpl.eventLoggerProvider(appComponent).get());
            BaseFragmentInjector.injectLoadingDialogManager(fragment, (LoadingDialogManager) AppComponentImpl.loadingDialogManagerProvider(appComponent).get());
            PostpaidRegisCameraFragmentInjector.injectIdCardPresenter(fragment, idCardPresenter());
            PostpaidRegisCameraFragmentInjector.injectCameraPresenter(fragment, cameraPresenter());
            PostpaidRegisCameraFragmentInjector.injectUploadImagePresenter(fragment, uploadImagePresenter());
            return fragment;
        }

        public final PostpaidRegisFormFragment injectPostpaidRegisFormFragment(PostpaidRegisFormFragment fragment) {
            BaseFragmentInjector.injectInputMethodManager(fragment, (InputMethodManager) AppComponentImpl.inputMethodManagerProvider(appComponent).get());
            BaseFragmentInjector.injectErrorHandler(fragment, (ErrorHandler) AppComponentImpl.errorHandlerProvider(appComponent).get());
            BaseFragmentInjector.injectSessionManager(fragment, (SessionManager) AppComponentImpl.sessionManagerProvider(appComponent).get());
            BaseFragmentInjector.injectEventLogger(fragment, (EventLogger) AppComponentImpl.eventLoggerProvider(appComponent).get());
            BaseFragmentInjector.injectLoadingDialogManager(fragment, (LoadingDialogManager) AppComponentImpl.loadingDialogManagerProvider(appComponent).get());
            // The form fragment's own injector takes an InputMethodManager a second time, from the
            // same app-level provider as the base step above.
            PostpaidRegisFormFragmentInjector.injectInputMethodManager(fragment, (InputMethodManager) AppComponentImpl.inputMethodManagerProvider(appComponent).get());
            PostpaidRegisFormFragmentInjector.injectFormPresenter(fragment, formPresenter());
            return fragment;
        }

        /**
         * Interface entry points only delegate to the matching inject method and drop its return
         * value. The fragment passed in is filled in place.
         */
        @Override
        public void inject(CommonMailingAddressFragment fragment) {
            injectCommonMailingAddressFragment(fragment);
        }

        @Override
        public void inject(PostpaidSignatureFragment fragment) {
            injectPostpaidSignatureFragment(fragment);
        }

        /**
         * Besides the base set, the package fragment receives two presenters built by this
         * component.
         */
        public final PostpaidRegisPackageFragment injectPostpaidRegisPackageFragment(PostpaidRegisPackageFragment fragment) {
            BaseFragmentInjector.injectInputMethodManager(fragment, (InputMethodManager) AppComponentImpl.inputMethodManagerProvider(appComponent).get());
            BaseFragmentInjector.injectErrorHandler(fragment, (ErrorHandler) AppComponentImpl.errorHandlerProvider(appComponent).get());
            BaseFragmentInjector.injectSessionManager(fragment, (SessionManager) AppComponentImpl.sessionManagerProvider(appComponent).get());
            BaseFragmentInjector.injectEventLogger(fragment, (EventLogger) AppComponentImpl.eventLoggerProvider(appComponent).get());
            BaseFragmentInjector.injectLoadingDialogManager(fragment, (LoadingDialogManager) AppComponentImpl.loadingDialogManagerProvider(appComponent).get());
            PostpaidRegisPackageFragmentInjector.injectPackagePresenter(fragment, packagePresenter());
            PostpaidRegisPackageFragmentInjector.injectPackageDetailPresenter(fragment, packageDetailPresenter());
            return fragment;
        }

        @Override
        public void inject(PostpaidPackageListFragment fragment) {
            injectPostpaidPackageListFragment(fragment);
        }

        @Override
        public void inject(PostpaidRegisCameraFragment fragment) {
            injectPostpaidRegisCameraFragment(fragment);
        }

        /**
         * The previewImagePresenter factory also feeds the image preview and slide image fragments
         * below.
         */
        public final PostpaidRegisPreviewCameraFragment injectPostpaidRegisPreviewCameraFragment(PostpaidRegisPreviewCameraFragment fragment) {
            BaseFragmentInjector.injectInputMethodManager(fragment, (InputMethodManager) AppComponentImpl.inputMethodManagerProvider(appComponent).get());
            BaseFragmentInjector.injectErrorHandler(fragment, (ErrorHandler) AppComponentImpl.errorHandlerProvider(appComponent).get());
            BaseFragmentInjector.injectSessionManager(fragment, (SessionManager) AppComponentImpl.sessionManagerProvider(appComponent).get());
            BaseFragmentInjector.injectEventLogger(fragment, (EventLogger) AppComponentImpl.eventLoggerProvider(appComponent).get());
            BaseFragmentInjector.injectLoadingDialogManager(fragment, (LoadingDialogManager) AppComponentImpl.loadingDialogManagerProvider(appComponent).get());
            PostpaidRegisPreviewCameraFragmentInjector.injectPreviewImagePresenter(fragment, previewImagePresenter());
            return fragment;
        }

        @Override
        public void inject(PostpaidRegisPreviewFragment fragment) {
            injectPostpaidRegisPreviewFragment(fragment);
        }

        /**
         * The preview fragment takes the form presenter built here and string resources from the
         * app component.
         */
        public final PostpaidRegisPreviewIdCardFragment injectPostpaidRegisPreviewIdCardFragment(PostpaidRegisPreviewIdCardFragment fragment) {
            BaseFragmentInjector.injectInputMethodManager(fragment, (InputMethodManager) AppComponentImpl.inputMethodManagerProvider(appComponent).get());
            BaseFragmentInjector.injectErrorHandler(fragment, (ErrorHandler) AppComponentImpl.errorHandlerProvider(appComponent).get());
            BaseFragmentInjector.injectSessionManager(fragment, (SessionManager) AppComponentImpl.sessionManagerProvider(appComponent).get());
            BaseFragmentInjector.injectEventLogger(fragment, (EventLogger) AppComponentImpl.eventLoggerProvider(appComponent).get());
            BaseFragmentInjector.injectLoadingDialogManager(fragment, (LoadingDialogManager) AppComponentImpl.loadingDialogManagerProvider(appComponent).get());
            PostpaidRegisPreviewIdCardFragmentInjector.injectFormPresenter(fragment, formPresenter());
            PostpaidRegisPreviewIdCardFragmentInjector.injectStringResources(fragment, (StringResources) AppComponentImpl.stringResourcesProvider(appComponent).get());
            return fragment;
        }

        @Override
        public void inject(PostpaidRegisIdCardInfoFragment fragment) {
            injectPostpaidRegisIdCardInfoFragment(fragment);
        }

        /**
         * Besides the base set, the scan-SIM fragment receives a card reader manager from the app
         * component. It also gets a camera permission presenter built from this component's
         * permission helper.
         */
        public final PostpaidRegisScanSimFragment injectPostpaidRegisScanSimFragment(PostpaidRegisScanSimFragment fragment) {
            BaseFragmentInjector.injectInputMethodManager(fragment, (InputMethodManager) AppComponentImpl.inputMethodManagerProvider(appComponent).get());
            BaseFragmentInjector.injectErrorHandler(fragment, (ErrorHandler) AppComponentImpl.errorHandlerProvider(appComponent).get());
            BaseFragmentInjector.injectSessionManager(fragment, (SessionManager) AppComponentImpl.sessionManagerProvider(appComponent).get());
            BaseFragmentInjector.injectEventLogger(fragment, (EventLogger) AppComponentImpl.eventLoggerProvider(appComponent).get());
            BaseFragmentInjector.injectLoadingDialogManager(fragment, (LoadingDialogManager) AppComponentImpl.loadingDialogManagerProvider(appComponent).get());
            PostpaidRegisScanSimFragmentInjector.injectDeleteBitmapPresenter(fragment, deleteBitmapPresenter());
            PostpaidRegisScanSimFragmentInjector.injectScanSimPresenter(fragment, scanSimPresenter());
            PostpaidRegisScanSimFragmentInjector.injectCardReaderManager(fragment, (CardReaderManager) AppComponentImpl.cardReaderManagerProvider(appComponent).get());
            PostpaidRegisScanSimFragmentInjector.injectCameraPermissionPresenter(fragment, cameraPermissionPresenter());
            return fragment;
        }

        /**
         * The smart card fragment receives three presenters built by this component after the base
         * set.
         */
        public final PostpaidRegisSmartCardFragment injectPostpaidRegisSmartCardFragment(PostpaidRegisSmartCardFragment fragment) {
            BaseFragmentInjector.injectInputMethodManager(fragment, (InputMethodManager) AppComponentImpl.inputMethodManagerProvider(appComponent).get());
            BaseFragmentInjector.injectErrorHandler(fragment, (ErrorHandler) AppComponentImpl.errorHandlerProvider(appComponent).get());
            BaseFragmentInjector.injectSessionManager(fragment, (SessionManager) AppComponentImpl.sessionManagerProvider(appComponent).get());
            BaseFragmentInjector.injectEventLogger(fragment, (EventLogger) AppComponentImpl.eventLoggerProvider(appComponent).get());
            BaseFragmentInjector.injectLoadingDialogManager(fragment, (LoadingDialogManager) AppComponentImpl.loadingDialogManagerProvider(appComponent).get());
            PostpaidRegisSmartCardFragmentInjector.injectSmartCardPresenter(fragment, smartCardPresenter());
            PostpaidRegisSmartCardFragmentInjector.injectCardReaderPresenter(fragment, cardReaderPresenter());
            PostpaidRegisSmartCardFragmentInjector.injectIdCardPresenter(fragment, idCardPresenter());
            return fragment;
        }

        /**
         * The summary fragment takes two presenters built here plus three app-level objects:
         * printer manager, user repository and device info.
         */
        public final PostpaidRegisSummaryFragment injectPostpaidRegisSummaryFragment(PostpaidRegisSummaryFragment fragment) {
            BaseFragmentInjector.injectInputMethodManager(fragment, (InputMethodManager) AppComponentImpl.inputMethodManagerProvider(appComponent).get());
            BaseFragmentInjector.injectErrorHandler(fragment, (ErrorHandler) AppComponentImpl.errorHandlerProvider(appComponent).get());
            BaseFragmentInjector.injectSessionManager(fragment, (SessionManager) AppComponentImpl.sessionManagerProvider(appComponent).get());
            BaseFragmentInjector.injectEventLogger(fragment, (EventLogger) AppComponentImpl.eventLoggerProvider(appComponent).get());
            BaseFragmentInjector.injectLoadingDialogManager(fragment, (LoadingDialogManager) AppComponentImpl.loadingDialogManagerProvider(appComponent).get());
            PostpaidRegisSummaryFragmentInjector.injectSummaryPresenter(fragment, summaryPresenter());
            PostpaidRegisSummaryFragmentInjector.injectSubmitPresenter(fragment, submitPresenter());
            PostpaidRegisSummaryFragmentInjector.injectPrinterManager(fragment, (PrinterManager) AppComponentImpl.printerManagerProvider(appComponent).get());
            PostpaidRegisSummaryFragmentInjector.injectUserRepository(fragment, (UserRepository) AppComponentImpl.userRepositoryProvider(appComponent).get());
            PostpaidRegisSummaryFragmentInjector.injectDeviceInfo(fragment, (DeviceInfo) AppComponentImpl.deviceInfoProvider(appComponent).get());
            return fragment;
        }

        /**
         * Only the base set and a second InputMethodManager. This tab fragment gets no presenter.
         */
        public final PostpaidRegisTabIdCardFragment injectPostpaidRegisTabIdCardFragment(PostpaidRegisTabIdCardFragment fragment) {
            BaseFragmentInjector.injectInputMethodManager(fragment, (InputMethodManager) AppComponentImpl.inputMethodManagerProvider(appComponent).get());
            BaseFragmentInjector.injectErrorHandler(fragment, (ErrorHandler) AppComponentImpl.errorHandlerProvider(appComponent).get());
            BaseFragmentInjector.injectSessionManager(fragment, (SessionManager) AppComponentImpl.sessionManagerProvider(appComponent).get());
            BaseFragmentInjector.injectEventLogger(fragment, (EventLogger) AppComponentImpl.eventLoggerProvider(appComponent).get());
            BaseFragmentInjector.injectLoadingDialogManager(fragment, (LoadingDialogManager) AppComponentImpl.loadingDialogManagerProvider(appComponent).get());
            PostpaidRegisTabIdCardFragmentInjector.injectInputMethodManager(fragment, (InputMethodManager) AppComponentImpl.inputMethodManagerProvider(appComponent).get());
            return fragment;
        }

        /**
         * Same shape as the ID card tab: the base set plus a second InputMethodManager from the
         * same provider.
         */
        public final PostpaidRegisTabOtherCardFormFragment injectPostpaidRegisTabOtherCardFormFragment(PostpaidRegisTabOtherCardFormFragment fragment) {
            BaseFragmentInjector.injectInputMethodManager(fragment, (InputMethodManager) AppComponentImpl.inputMethodManagerProvider(appComponent).get());
            BaseFragmentInjector.injectErrorHandler(fragment, (ErrorHandler) AppComponentImpl.errorHandlerProvider(appComponent).get());
            BaseFragmentInjector.injectSessionManager(fragment, (SessionManager) AppComponentImpl.sessionManagerProvider(appComponent).get());
            BaseFragmentInjector.injectEventLogger(fragment, (EventLogger) AppComponentImpl.eventLoggerProvider(appComponent).get());
            BaseFragmentInjector.injectLoadingDialogManager(fragment, (LoadingDialogManager) AppComponentImpl.loadingDialogManagerProvider(appComponent).get());
            PostpaidRegisTabOtherCardFormFragmentInjector.injectInputMethodManager(fragment, (InputMethodManager) AppComponentImpl.inputMethodManagerProvider(appComponent).get());
            return fragment;
        }

        @Override
        public void inject(PostpaidDocumentCameraFragment fragment) {
            injectPostpaidDocumentCameraFragment(fragment);
        }

        @Override
        public void inject(PostpaidIdCardPreviewFragment fragment) {
            injectPostpaidIdCardPreviewFragment(fragment);
        }

        /**
         * Activity injection follows a fixed order: base presenter, language manager and event
         * logger, then the JSON object. The JSON object comes from this component's own provider
         * rather than from the app component.
         */
        public final PostpaidRegistrationActivity injectPostpaidRegistrationActivity(PostpaidRegistrationActivity activity) {
            BaseActivityInjector.injectBaseActivityPresenter(activity, baseActivityPresenter());
            BaseActivityInjector.injectLanguageManager(activity, (LanguageManager) AppComponentImpl.languageManagerProvider(appComponent).get());
            BaseActivityInjector.injectEventLogger(activity, (EventLogger) AppComponentImpl.eventLoggerProvider(appComponent).get());
            // Uses this component's jsonObjectProvider, not an app-level one, so the activity
            // receives the object tied to this component's module.
            BaseActivityInjector.injectJsonObject(activity, jsonObjectProvider.get());
            PostpaidRegistrationActivityInjector.injectConfigRepository(activity, (ConfigRepository) AppComponentImpl.configRepositoryProvider(appComponent).get());
            PostpaidRegistrationActivityInjector.injectRegistrationRepository(activity, (RegistrationRepository) AppComponentImpl.registrationRepositoryProvider(appComponent).get());
            PostpaidRegistrationActivityInjector.injectAppSchedulers(activity, (AppSchedulers) AppComponentImpl.appSchedulersProvider(appComponent).get());
            // The event logger is fetched again for the activity's own injector, from the same
            // app-level provider as the base step above.
            PostpaidRegistrationActivityInjector.injectEventLogger(activity, (EventLogger) AppComponentImpl.eventLoggerProvider(appComponent).get());
            PostpaidRegistrationActivityInjector.injectActivityPresenter(activity, postpaidActivityPresenter());
            PostpaidRegistrationActivityInjector.injectRegistrationPresenter(activity, registrationPresenter());
            PostpaidRegistrationActivityInjector.injectNavigationPresenter(activity, navigationPresenter());
            return activity;
        }

        /**
         * The face capture fragment gets a camera permission presenter tied to this component's
         * permission helper, plus face compare and face presenters.
         */
        public final PostpaidFaceCaptureFragment injectPostpaidFaceCaptureFragment(PostpaidFaceCaptureFragment fragment) {
            BaseFragmentInjector.injectInputMethodManager(fragment, (InputMethodManager) AppComponentImpl.inputMethodManagerProvider(appComponent).get());
            BaseFragmentInjector.injectErrorHandler(fragment, (ErrorHandler) AppComponentImpl.errorHandlerProvider(appComponent).get());
            BaseFragmentInjector.injectSessionManager(fragment, (SessionManager) AppComponentImpl.sessionManagerProvider(appComponent).get());
            BaseFragmentInjector.injectEventLogger(fragment, (EventLogger) AppComponentImpl.eventLoggerProvider(appComponent).get());
            BaseFragmentInjector.injectLoadingDialogManager(fragment, (LoadingDialogManager) AppComponentImpl.loadingDialogManagerProvider(appComponent).get());
            PostpaidFaceCaptureFragmentInjector.injectCameraPermissionPresenter(fragment, cameraPermissionPresenter());
            PostpaidFaceCaptureFragmentInjector.injectFaceComparePresenter(fragment, faceComparePresenter());
            PostpaidFaceCaptureFragmentInjector.injectFacePresenter(fragment, facePresenter());
            return fragment;
        }

        /**
         * The document camera fragment mixes presenters built here with the app-level schedulers.
         */
        public final PostpaidDocumentCameraFragment injectPostpaidDocumentCameraFragment(PostpaidDocumentCameraFragment fragment) {
            BaseFragmentInjector.injectInputMethodManager(fragment, (InputMethodManager) AppComponentImpl.inputMethodManagerProvider(appComponent).get());
            BaseFragmentInjector.injectErrorHandler(fragment, (ErrorHandler) AppComponentImpl.errorHandlerProvider(appComponent).get());
            BaseFragmentInjector.injectSessionManager(fragment, (SessionManager) AppComponentImpl.sessionManagerProvider(appComponent).get());
            BaseFragmentInjector.injectEventLogger(fragment, (EventLogger) AppComponentImpl.eventLoggerProvider(appComponent).get());
            BaseFragmentInjector.injectLoadingDialogManager(fragment, (LoadingDialogManager) AppComponentImpl.loadingDialogManagerProvider(appComponent).get());
            PostpaidDocumentCameraFragmentInjector.injectCameraPermissionPresenter(fragment, cameraPermissionPresenter());
            PostpaidDocumentCameraFragmentInjector.injectDocumentPresenter(fragment, documentPresenter());
            PostpaidDocumentCameraFragmentInjector.injectRegistrationPresenter(fragment, registrationPresenter());
            PostpaidDocumentCameraFragmentInjector.injectAppSchedulers(fragment, (AppSchedulers) AppComponentImpl.appSchedulersProvider(appComponent).get());
            return fragment;
        }

        @Override
        public void inject(PostpaidIdCardCameraFragment fragment) {
            injectPostpaidIdCardCameraFragment(fragment);
        }

        /**
         * The new-flow smart card fragment receives six presenter slots after the base set.
         */
        public final PostpaidSmartCardFragment injectPostpaidSmartCardFragment(PostpaidSmartCardFragment fragment) {
            BaseFragmentInjector.injectInputMethodManager(fragment, (InputMethodManager) AppComponentImpl.inputMethodManagerProvider(appComponent).get());
            BaseFragmentInjector.injectErrorHandler(fragment, (ErrorHandler) AppComponentImpl.errorHandlerProvider(appComponent).get());
            BaseFragmentInjector.injectSessionManager(fragment, (SessionManager) AppComponentImpl.sessionManagerProvider(appComponent).get());
            BaseFragmentInjector.injectEventLogger(fragment, (EventLogger) AppComponentImpl.eventLoggerProvider(appComponent).get());
            BaseFragmentInjector.injectLoadingDialogManager(fragment, (LoadingDialogManager) AppComponentImpl.loadingDialogManagerProvider(appComponent).get());
            PostpaidSmartCardFragmentInjector.injectCardReaderPresenter(fragment, cardReaderPresenter());
            PostpaidSmartCardFragmentInjector.injectLaserIdPresenter(fragment, laserIdPresenter());
            PostpaidSmartCardFragmentInjector.injectRegistrationPresenter(fragment, registrationPresenter());
            PostpaidSmartCardFragmentInjector.injectDeleteBitmapPresenter(fragment, deleteBitmapPresenter());
            PostpaidSmartCardFragmentInjector.injectRegistrationFlowPresenter(fragment, registrationPresenter());
            PostpaidSmartCardFragmentInjector.injectSmartCardReaderPresenter(fragment, smartCardReaderPresenter());
            return fragment;
        }

        /**
         * Only the base set and a second InputMethodManager. No presenter is injected.
         */
        public final PostpaidSmartCardLaserIdFragment injectPostpaidSmartCardLaserIdFragment(PostpaidSmartCardLaserIdFragment fragment) {
            BaseFragmentInjector.injectInputMethodManager(fragment, (InputMethodManager) AppComponentImpl.inputMethodManagerProvider(appComponent).get());
            BaseFragmentInjector.injectErrorHandler(fragment, (ErrorHandler) AppComponentImpl.errorHandlerProvider(appComponent).get());
            BaseFragmentInjector.injectSessionManager(fragment, (SessionManager) AppComponentImpl.sessionManagerProvider(appComponent).get());
            BaseFragmentInjector.injectEventLogger(fragment, (EventLogger) AppComponentImpl.eventLoggerProvider(appComponent).get());
            BaseFragmentInjector.injectLoadingDialogManager(fragment, (LoadingDialogManager) AppComponentImpl.loadingDialogManagerProvider(appComponent).get());
            PostpaidSmartCardLaserIdFragmentInjector.injectInputMethodManager(fragment, (InputMethodManager) AppComponentImpl.inputMethodManagerProvider(appComponent).get());
            return fragment;
        }

        /**
         * The summary fragment gets app-level schedulers plus three presenters built by this
         * component.
         */
        public final PostpaidSummaryFragment injectPostpaidSummaryFragment(PostpaidSummaryFragment fragment) {
            BaseFragmentInjector.injectInputMethodManager(fragment, (InputMethodManager) AppComponentImpl.inputMethodManagerProvider(appComponent).get());
            BaseFragmentInjector.injectErrorHandler(fragment, (ErrorHandler) AppComponentImpl.errorHandlerProvider(appComponent).get());
            BaseFragmentInjector.injectSessionManager(fragment, (SessionManager) AppComponentImpl.sessionManagerProvider(appComponent).get());
            BaseFragmentInjector.injectEventLogger(fragment, (EventLogger) AppComponentImpl.eventLoggerProvider(appComponent).get());
            BaseFragmentInjector.injectLoadingDialogManager(fragment, (LoadingDialogManager) AppComponentImpl.loadingDialogManagerProvider(appComponent).get());
            PostpaidSummaryFragmentInjector.injectAppSchedulers(fragment, (AppSchedulers) AppComponentImpl.appSchedulersProvider(appComponent).get());
            PostpaidSummaryFragmentInjector.injectRegistrationPresenter(fragment, registrationPresenter());
            PostpaidSummaryFragmentInjector.injectDeleteBitmapPresenter(fragment, deleteBitmapPresenter());
            PostpaidSummaryFragmentInjector.injectPackageSelectPresenter(fragment, packageSelectPresenter());
            return fragment;
        }

        /**
         * The same injection as the slide image fragment: the base set plus the preview image
         * presenter.
         */
        public final ImagePreviewFragment injectImagePreviewFragment(ImagePreviewFragment fragment) {
            BaseFragmentInjector.injectInputMethodManager(fragment, (InputMethodManager) AppComponentImpl.inputMethodManagerProvider(appComponent).get());
            BaseFragmentInjector.injectErrorHandler(fragment, (ErrorHandler) AppComponentImpl.errorHandlerProvider(appComponent).get());
            BaseFragmentInjector.injectSessionManager(fragment, (SessionManager) AppComponentImpl.sessionManagerProvider(appComponent).get());
            BaseFragmentInjector.injectEventLogger(fragment, (EventLogger) AppComponentImpl.eventLoggerProvider(appComponent).get());
            BaseFragmentInjector.injectLoadingDialogManager(fragment, (LoadingDialogManager) AppComponentImpl.loadingDialogManagerProvider(appComponent).get());
            ImagePreviewFragmentInjector.injectPreviewImagePresenter(fragment, previewImagePresenter());
            return fragment;
        }

        /**
         * Builds a new presenter on every call, so each fragment that asks for one gets its own
         * instance. Only the permission helper comes from the shared component-level provider.
         */
        public final CameraPermissionPresenter cameraPermissionPresenter() {
            return new CameraPermissionPresenter(permissionHelperProvider.get());
        }

        public final SlideImageFragment injectSlideImageFragment(SlideImageFragment fragment) {
            BaseFragmentInjector.injectInputMethodManager(fragment, (InputMethodManager) AppComponentImpl.inputMethodManagerProvider(appComponent).get());
            BaseFragmentInjector.injectErrorHandler(fragment, (ErrorHandler) AppComponentImpl.errorHandlerProvider(appComponent).get());
            BaseFragmentInjector.injectSessionManager(fragment, (SessionManager) AppComponentImpl.sessionManagerProvider(appComponent).get());
            BaseFragmentInjector.injectEventLogger(fragment, (EventLogger) AppComponentImpl.eventLoggerProvider(appComponent).get());
            BaseFragmentInjector.injectLoadingDialogManager(fragment, (LoadingDialogManager) AppComponentImpl.loadingDialogManagerProvider(appComponent).get());
            SlideImageFragmentInjector.injectPreviewImagePresenter(fragment, previewImagePresenter());
            return fragment;
        }

        @Override
        public void inject(PostpaidSmartCardLaserIdFragment fragment) {
            injectPostpaidSmartCardLaserIdFragment(fragment);
        }

        @Override
        public void inject(PostpaidIdCardTabFragment fragment) {
            injectPostpaidIdCardTabFragment(fragment);
        }

        @Override
        public void inject(PostpaidRegisSmartCardFragment fragment) {
            injectPostpaidRegisSmartCardFragment(fragment);
        }

        /**
         * New instance per call, built from the app-level upload repository and image storage.
         */
        public final UploadImagePresenter uploadImagePresenter() {
            return new UploadImagePresenter((UploadRepository) AppComponentImpl.uploadRepositoryProvider(appComponent).get(), (ImageStorage) AppComponentImpl.imageStorageProvider(appComponent).get());
        }

        /**
         * New instance per call, built from three app-level objects and nothing from this
         * component.
         */
        public final CustomerInfoPresenter customerInfoPresenter() {
            return new CustomerInfoPresenter((RegistrationRepository) AppComponentImpl.registrationRepositoryProvider(appComponent).get(), (DeviceInfo) AppComponentImpl.deviceInfoProvider(appComponent).get(), (StringResources) AppComponentImpl.stringResourcesProvider(appComponent).get());
        }

        @Override
        public void inject(PostpaidRegisFormFragment fragment) {
            injectPostpaidRegisFormFragment(fragment);
        }

        @Override
        public void inject(PostpaidIdCardFormFragment fragment) {
            injectPostpaidIdCardFormFragment(fragment);
        }

        /**
         * Same three inputs as packageListPresenter below. The flow manager comes from this
         * component's provider, and the two repositories come from the app component.
         */
        public final PackageSelectPresenter packageSelectPresenter() {
            return new PackageSelectPresenter((PackageRepository) AppComponentImpl.packageRepositoryProvider(appComponent).get(), (RegistrationRepository) AppComponentImpl.registrationRepositoryProvider(appComponent).get(), registrationFlowManagerProvider.get());
        }

        /**
         * Built fresh for each activity injection from three app-level objects.
         */
        public final BaseActivityPresenter baseActivityPresenter() {
            return new BaseActivityPresenter((AuthRepository) AppComponentImpl.authRepositoryProvider(appComponent).get(), (ConfigRepository) AppComponentImpl.configRepositoryProvider(appComponent).get(), (ImageStorage) AppComponentImpl.imageStorageProvider(appComponent).get());
        }

        /**
         * New instance per call, so fragments that each ask for one do not share it.
         */
        public final DeleteBitmapPresenter deleteBitmapPresenter() {
            return new DeleteBitmapPresenter((ImageStorage) AppComponentImpl.imageStorageProvider(appComponent).get(), (AppSchedulers) AppComponentImpl.appSchedulersProvider(appComponent).get());
        }

        /**
         * New instance per call. It shares its flow manager source with packageSelectPresenter
         * above.
         */
        public final PackageListPresenter packageListPresenter() {
            return new PackageListPresenter((PackageRepository) AppComponentImpl.packageRepositoryProvider(appComponent).get(), (RegistrationRepository) AppComponentImpl.registrationRepositoryProvider(appComponent).get(), registrationFlowManagerProvider.get());
        }

        /**
         * Builds the component on top of an existing app component, which supplies every app-level
         * dependency used by the methods above.
         */
        public PostpaidRegistrationComponentImpl(AppComponentImpl appComponent, ActivityModule module) {
            // appComponent must be assigned before initialize runs. Provider wiring that reads it,
            // like the prepaid-to-postpaid initialize below, would otherwise pass null to the
            // app-level accessors.
            this.appComponent = appComponent;
            initialize(module);
        }
    }

    // Activity-scoped component for the prepaid-to-postpaid flow.
    public static final class Pre2PostComponentImpl implements Pre2PostComponent {
        /**
         * Same set of component-level providers as the postpaid component, filled in by initialize
         * below in the order that method requires.
         */
        public ValueProvider<Activity> activityProvider;
        public ValueProvider<RegistrationFlowManager> registrationFlowManagerProvider;
        public ValueProvider<JSONObject> jsonObjectProvider;
        public ValueProvider<RegistrationState> registrationStateProvider;
        public ValueProvider<PermissionHelper> permissionHelperProvider;
        public final Pre2PostComponentImpl self = this;
        public final AppComponentImpl appComponent;

        /**
         * Five inputs. Three come from the app component, while the face compare repository and
         * face detector come from this component's own factory methods.
         */
        public final FacePresenter facePresenter() {
            return new FacePresenter((DeviceInfo) AppComponentImpl.deviceInfoProvider(appComponent).get(), faceCompareRepository(), (SessionManager) AppComponentImpl.sessionManagerProvider(appComponent).get(), faceDetector(), (RegistrationRepository) AppComponentImpl.registrationRepositoryProvider(appComponent).get());
        }

        /**
         * Six inputs. Only the flow manager comes from this component; the rest come from
         * app-level providers.
         */
        public final PackageSetPresenter packageSetPresenter() {
            return new PackageSetPresenter((PackageRepository) AppComponentImpl.packageRepositoryProvider(appComponent).get(), (RegistrationRepository) AppComponentImpl.registrationRepositoryProvider(appComponent).get(), registrationFlowManagerProvider.get(), (MasterDataRepository) AppComponentImpl.masterDataRepositoryProvider(appComponent).get(),
                    (NetworkChecker) AppComponentImpl.networkCheckerProvider(appComponent).get(), (ValidationRepository) AppComponentImpl.validationRepositoryProvider(appComponent).get());
        }

        /**
         * The registration state is the only input taken from this component's own provider. The
         * other six come from the app component.
         */
        public final FaceVerificationPresenter faceVerificationPresenter() {
            return new FaceVerificationPresenter(registrationStateProvider.get(), (ImageStorage) AppComponentImpl.imageStorageProvider(appComponent).get(), (CardReaderManager) AppComponentImpl.cardReaderManagerProvider(appComponent).get(), (UploadRepository) AppComponentImpl.uploadRepositoryProvider(appComponent).get(), (DeviceInfo) AppComponentImpl.deviceInfoProvider(appComponent).get(),
                    (FaceRepository) AppComponentImpl.faceRepositoryProvider(appComponent).get(), (StringResources) AppComponentImpl.stringResourcesProvider(appComponent).get());
        }

        /**
         * Wires the component-level providers from the module. It has to finish before any inject
         * or presenter method runs, because those call get() on these fields and would throw
         * NullPointerException while the fields are still null.
         */
        public final void initialize(ActivityModule module) {
            // The activity provider is created and stored inline while the flow manager is being
            // built, so activityProvider is already set when the permission helper is wired below.
            // The flow manager receives the activity provider and six app-level providers rather
            // than their values, so no repository is fetched while the component is being built.
            registrationFlowManagerProvider = MemoizingProvider.wrap(RegistrationFlowManagerFactory.create(activityProvider = MemoizingProvider.wrap(ActivityModuleActivityFactory.create(module)), AppComponentImpl.customerRepositoryProvider(appComponent), AppComponentImpl.configRepositoryProvider(appComponent), AppComponentImpl.userRepositoryProvider(appComponent), AppComponentImpl.deviceRepositoryProvider(appComponent), AppComponentImpl.simRepositoryProvider(appComponent), AppComponentImpl.sessionManagerProvider(appComponent)));
            // The JSON object comes from the module, not from the app component, so its value is
            // decided by the module handed to this component.
            jsonObjectProvider = MemoizingProvider.wrap(ActivityModuleJsonFactory.create(module));
            // Built from no inputs, so the registration state depends neither on the module nor on
            // the app component.
            registrationStateProvider = MemoizingProvider.wrap(RegistrationStateFactory.create());
            // Reads activityProvider, which is assigned only inside the statement at the top of
            // this method. Moving this line above that statement would pass null to the permission
            // factory.
            permissionHelperProvider = MemoizingProvider.wrap(ActivityModulePermissionFactory.create(module, activityProvider));
        }

        /**
         * Only the two presenters are set here. None of the five base-fragment dependencies is
         * injected.
         */
        public final AddressDialogFragment injectAddressDialogFragment(AddressDialogFragment fragment) {
            AddressDialogFragmentInjector.injectAddressDialogPresenter(fragment, addressDialogPresenter());
            AddressDialogFragmentInjector.injectMailingAddressPresenter(fragment, mailingAddressPresenter());
            return fragment;
        }

        @Override
        public void inject(Pre2PostConfirmFragment fragment) {
            injectPre2PostConfirmFragment(fragment);
        }

        @Override
        public void inject(Pre2PostInfoFragment fragment) {
            injectPre2PostInfoFragment(fragment);
        }

        /**
         * The mailing address fragment gets the base set, a mailing address presenter and a second
         * InputMethodManager from the same app-level provider.
         */
        public final CommonMailingAddressFragment injectCommonMailingAddressFragment(CommonMailingAddressFragment fragment) {
            BaseFragmentInjector.injectInputMethodManager(fragment, (InputMethodManager) AppComponentImpl.inputMethodManagerProvider(appComponent).get());
            BaseFragmentInjector.injectErrorHandler(fragment, (ErrorHandler) AppComponentImpl.errorHandlerProvider(appComponent).get());
            BaseFragmentInjector.injectSessionManager(fragment, (SessionManager) AppComponentImpl.sessionManagerProvider(appComponent).get());
            BaseFragmentInjector.injectEventLogger(fragment, (EventLogger) AppComponentImpl.eventLoggerProvider(appComponent).get());
            BaseFragmentInjector.injectLoadingDialogManager(fragment, (LoadingDialogManager) AppComponentImpl.loadingDialogManagerProvider(appComponent).get());
            CommonMailingAddressFragmentInjector.injectMailingAddressPresenter(fragment, mailingAddressPresenter());
            CommonMailingAddressFragmentInjector.injectInputMethodManager(fragment, (InputMethodManager) AppComponentImpl.inputMethodManagerProvider(appComponent).get());
            return fragment;
        }

        @Override
        public void inject(Pre2PostSummaryFragment fragment) {
            injectPre2PostSummaryFragment(fragment);
        }

        /**
         * Like the address dialog, this receives only a mailing address presenter and no base
         * dependencies.
         */
        public final CustomDialogMailingAddress injectCustomDialogMailingAddress(CustomDialogMailingAddress address) {
            CustomDialogMailingAddressInjector.injectMailingAddressPresenter(address, mailingAddressPresenter());
            return address;
        }

        /**
         * Only the base set. This fragment receives nothing built by this component.
         */
        public final PostpaidPackageListFragment injectPostpaidPackageListFragment(PostpaidPackageListFragment fragment) {
            BaseFragmentInjector.injectInputMethodManager(fragment, (InputMethodManager) AppComponentImpl.inputMethodManagerProvider(appComponent).get());
            BaseFragmentInjector.injectErrorHandler(fragment, (ErrorHandler) AppComponentImpl.errorHandlerProvider(appComponent).get());
            BaseFragmentInjector.injectSessionManager(fragment, (SessionManager) AppComponentImpl.sessionManagerProvider(appComponent).get());
            BaseFragmentInjector.injectEventLogger(fragment, (EventLogger) AppComponentImpl.eventLoggerProvider(appComponent).get());
            BaseFragmentInjector.injectLoadingDialogManager(fragment, (LoadingDialogManager) AppComponentImpl.loadingDialogManagerProvider(appComponent).get());
            return fragment;
        }

        @Override
        public void inject(Pre2PostIdCardCameraFragment fragment) {
            injectPre2PostIdCardCameraFragment(fragment);
        }

        /**
         * Same base activity order as the postpaid activity. The JSON object comes from the
         * provider wired from the module in initialize.
         */
        public final Pre2PostActivity injectPre2PostActivity(Pre2PostActivity activity) {
            BaseActivityInjector.injectBaseActivityPresenter(activity, baseActivityPresenter());
            BaseActivityInjector.injectLanguageManager(activity, (LanguageManager) AppComponentImpl.languageManagerProvider(appComponent).get());
            BaseActivityInjector.injectEventLogger(activity, (EventLogger) AppComponentImpl.eventLoggerProvider(appComponent).get());
            BaseActivityInjector.injectJsonObject(activity, jsonObjectProvider.get());
            Pre2PostActivityInjector.injectConfigRepository(activity, (ConfigRepository) AppComponentImpl.configRepositoryProvider(appComponent).get());
            Pre2PostActivityInjector.injectCardReaderManager(activity, (CardReaderManager) AppComponentImpl.cardReaderManagerProvider(appComponent).get());
            Pre2PostActivityInjector.injectAppSchedulers(activity, (AppSchedulers) AppComponentImpl.appSchedulersProvider(appComponent).get());
            Pre2PostActivityInjector.injectRegistrationRepository(activity, (RegistrationRepository) AppComponentImpl.registrationRepositoryProvider(appComponent).get());
            Pre2PostActivityInjector.injectPre2PostPresenter(activity, pre2PostPresenter());
            return activity;
        }

        /**
         * Only the base set. No presenter is injected.
         */
        public final Pre2PostInfoFragment injectPre2PostInfoFragment(Pre2PostInfoFragment fragment) {
            BaseFragmentInjector.injectInputMethodManager(fragment, (InputMethodManager) AppComponentImpl.inputMethodManagerProvider(appComponent).get());
            BaseFragmentInjector.injectErrorHandler(fragment, (ErrorHandler) AppComponentImpl.errorHandlerProvider(appComponent).get());
            BaseFragmentInjector.injectSessionManager(fragment, (SessionManager) AppComponentImpl.sessionManagerProvider(appComponent).get());
            BaseFragmentInjector.injectEventLogger(fragment, (EventLogger) AppComponentImpl.eventLoggerProvider(appComponent).get());
            BaseFragmentInjector.injectLoadingDialogManager(fragment, (LoadingDialogManager) AppComponentImpl.loadingDialogManagerProvider(appComponent).get());
            return fragment;
        }

        /**
         * After the base set, two presenters from this component: the package presenter and the
         * package select presenter.
         */
        public final Pre2PostPackageFragment injectPre2PostPackageFragment(Pre2PostPackageFragment fragment) {
            BaseFragmentInjector.injectInputMethodManager(fragment, (InputMethodManager) AppComponentImpl.inputMethodManagerProvider(appComponent).get());
            BaseFragmentInjector.injectErrorHandler(fragment, (ErrorHandler) AppComponentImpl.errorHandlerProvider(appComponent).get());
            BaseFragmentInjector.injectSessionManager(fragment, (SessionManager) AppComponentImpl.sessionManagerProvider(appComponent).get());
            BaseFragmentInjector.injectEventLogger(fragment, (EventLogger) AppComponentImpl.eventLoggerProvider(appComponent).get());
            BaseFragmentInjector.injectLoadingDialogManager(fragment, (LoadingDialogManager) AppComponentImpl.loadingDialogManagerProvider(appComponent).get());
            Pre2PostPackageFragmentInjector.injectPackagePresenter(fragment, pre2PostPackagePresenter());
            Pre2PostPackageFragmentInjector.injectPackageSelectPresenter(fragment, packageSelectPresenter());
            return fragment;
        }

        /**
         * After the base set, only the package select presenter.
         */
        public final Pre2PostConfirmFragment injectPre2PostConfirmFragment(Pre2PostConfirmFragment fragment) {
            BaseFragmentInjector.injectInputMethodManager(fragment, (InputMethodManager) AppComponentImpl.inputMethodManagerProvider(appComponent).get());
            BaseFragmentInjector.injectErrorHandler(fragment, (ErrorHandler) AppComponentImpl.errorHandlerProvider(appComponent).get());
            BaseFragmentInjector.injectSessionManager(fragment, (SessionManager) AppComponentImpl.sessionManagerProvider(appComponent).get());
            BaseFragmentInjector.injectEventLogger(fragment, (EventLogger) AppComponentImpl.eventLoggerProvider(appComponent).get());
            BaseFragmentInjector.injectLoadingDialogManager(fragment, (LoadingDialogManager) AppComponentImpl.loadingDialogManagerProvider(appComponent).get());
            Pre2PostConfirmFragmentInjector.injectPackageSelectPresenter(fragment, packageSelectPresenter());
            return fragment;
        }

        /**
         * After the base set, this fragment receives the form and mailing address presenters,
         * app-level schedulers and a second InputMethodManager.
         */
        public final Pre2PostFormAddressFragment injectPre2PostFormAddressFragment(Pre2PostFormAddressFragment fragment) {
            BaseFragmentInjector.injectInputMethodManager(fragment, (InputMethodManager) AppComponentImpl.inputMethodManagerProvider(appComponent).get());
            BaseFragmentInjector.injectErrorHandler(fragment, (ErrorHandler) AppComponentImpl.errorHandlerProvider(appComponent).get());
            BaseFragmentInjector.injectSessionManager(fragment, (SessionManager) AppComponentImpl.sessionManagerProvider(appComponent).get());
            BaseFragmentInjector.injectEventLogger(fragment, (EventLogger) AppComponentImpl.eventLoggerProvider(appComponent).get());
            BaseFragmentInjector.injectLoadingDialogManager(fragment, (LoadingDialogManager) AppComponentImpl.loadingDialogManagerProvider(appComponent).get());
            Pre2PostFormAddressFragmentInjector.injectFormPresenter(fragment, pre2PostFormPresenter());
            Pre2PostFormAddressFragmentInjector.injectMailingAddressPresenter(fragment, mailingAddressPresenter());
            Pre2PostFormAddressFragmentInjector.injectAppSchedulers(fragment, (AppSchedulers) AppComponentImpl.appSchedulersProvider(appComponent).get());
            Pre2PostFormAddressFragmentInjector.injectInputMethodManager(fragment, (InputMethodManager) AppComponentImpl.inputMethodManagerProvider(appComponent).get());
            return fragment;
        }

        @Override
        public void inject(Pre2PostPackageSetFragment fragment) {
            injectPre2PostPackageSetFragment(fragment);
        }

        /**
         * After the base set, the form presenter and a second InputMethodManager from the same
         * app-level provider.
         */
        public final Pre2PostFormFragment injectPre2PostFormFragment(Pre2PostFormFragment fragment) {
            BaseFragmentInjector.injectInputMethodManager(fragment, (InputMethodManager) AppComponentImpl.inputMethodManagerProvider(appComponent).get());
            BaseFragmentInjector.injectErrorHandler(fragment, (ErrorHandler) AppComponentImpl.errorHandlerProvider(appComponent).get());
            BaseFragmentInjector.injectSessionManager(fragment, (SessionManager) AppComponentImpl.sessionManagerProvider(appComponent).get());
            BaseFragmentInjector.injectEventLogger(fragment, (EventLogger) AppComponentImpl.eventLoggerProvider(appComponent).get());
            BaseFragmentInjector.injectLoadingDialogManager(fragment, (LoadingDialogManager) AppComponentImpl.loadingDialogManagerProvider(appComponent).get());
            Pre2PostFormFragmentInjector.injectFormPresenter(fragment, pre2PostFormPresenter());
            Pre2PostFormFragmentInjector.injectInputMethodManager(fragment, (InputMethodManager) AppComponentImpl.inputMethodManagerProvider(appComponent).get());
            return fragment;
        }

        @Override
        public void inject(Pre2PostIdCardPreviewFragment fragment) {
            injectPre2PostIdCardPreviewFragment(fragment);
        }

        /**
         * The ID card camera fragment gets the app-level card reader manager. It also receives an
         * upload image presenter and a face presenter built by this component.
         */
        public final Pre2PostIdCardCameraFragment injectPre2PostIdCardCameraFragment(Pre2PostIdCardCameraFragment fragment) {
            BaseFragmentInjector.injectInputMethodManager(fragment, (InputMethodManager) AppComponentImpl.inputMethodManagerProvider(appComponent).get());
            BaseFragmentInjector.injectErrorHandler(fragment, (ErrorHandler) AppComponentImpl.errorHandlerProvider(appComponent).get());
            BaseFragmentInjector.injectSessionManager(fragment, (SessionManager) AppComponentImpl.sessionManagerProvider(appComponent).get());
            BaseFragmentInjector.injectEventLogger(fragment, (EventLogger) AppComponentImpl.eventLoggerProvider(appComponent).get());
            BaseFragmentInjector.injectLoadingDialogManager(fragment, (LoadingDialogManager) AppComponentImpl.loadingDialogManagerProvider(appComponent).get());
            Pre2PostIdCardCameraFragmentInjector.injectCardReaderManager(fragment, (CardReaderManager) AppComponentImpl.cardReaderManagerProvider(appComponent).get());
            Pre2PostIdCardCameraFragmentInjector.injectUploadImagePresenter(fragment, uploadImagePresenter());
            Pre2PostIdCardCameraFragmentInjector.injectFacePresenter(fragment, facePresenter());
            return fragment;
        }
    }
}
