package unnamed;

import android.app.Activity;
import android.app.Application;
import android.view.inputmethod.InputMethodManager;

import org.json.JSONObject;
import th.co.fensalia.android.dtacone.presenter.bitmap.DeleteBitmapPresenter;
import th.co.fensalia.android.dtacone.presenter.face.FacePresenter;
import th.co.fensalia.android.dtacone.presenter.password.VerifyPasswordPresenter;
import th.co.fensalia.android.dtacone.presenter.prepaid.OCRPresenter;
import th.co.fensalia.android.dtacone.presenter.runtime_permission.CameraPermissionPresenter;
import th.co.fensalia.android.dtacone.presenter.updateprepaid.UpdatePrepaidCameraPresenter;
import th.co.fensalia.android.dtacone.view.activity.mrtr_prepaid_reregist.MrtrPrepaidReRegistActivity;
import th.co.fensalia.android.dtacone.view.fragment.mrtr_prepaid_reregist.MrtrPrepaidReregistFaceRecognitionFragment;
import th.co.fensalia.android.dtacone.view.fragment.mrtr_prepaid_reregist.MrtrPrepaidReregistFormMrtrFragment;
import th.co.fensalia.android.dtacone.view.fragment.mrtr_prepaid_reregist.MrtrPrepaidReregistSubmitFragment;
import th.co.fensalia.android.dtacone.view.fragment.mrtr_prepaid_reregist.MrtrPrepaidReregistVerifyOtpFragment;
import th.co.fensalia.android.dtacone.view.fragment.mrtr_prepaid_reregist.camera.MrtrPrepaidReregistCameraCustomerFragment;
import th.co.fensalia.android.dtacone.view.fragment.mrtr_prepaid_reregist.camera.MrtrPrepaidReregistPreviewImageFragment;
import th.co.fensalia.android.dtacone.view.fragment.mrtr_prepaid_reregist.camera.MrtrPrepaidReregistReferencePreviewFragment;
import th.co.fensalia.android.dtacone.view.fragment.mrtr_prepaid_reregist.camera.MrtrPrepaidReregistTakeReferenceDocFragment;
import th.co.fensalia.android.dtacone.view.fragment.mrtr_prepaid_reregist.smartcard.MrtrPrepaidReregistReadIdCardFragment;
import th.co.fensalia.android.dtacone.view.fragment.mrtr_prepaid_reregist.telco.MrtrPrepaidReregistNonTelcoFragment;
import th.co.fensalia.android.dtacone.view.fragment.otp_v3.OtpV3Fragment;
import th.co.fensalia.android.dtacone.view.fragment.slide_image.SlideImageFragment;
import th.co.fensalia.android.dtacone.view.fragment.update_prepaid.camera.UpdatePrepaidTabsFragment;

/**
 * Holds the generated components. Each one reaches app-wide objects through static AppComponent
 * accessors, passing its own component field. It builds screen-level presenters and factories
 * itself.
 */
public final class DaggerAppComponent {

    /**
     * Component that builds payment-side presenters from AppComponent services, plus its own
     * activity and ErrorService2 providers.
     */
    public static final class FragmentComponent implements PaymentComponent {
        public ln6<Activity> activity;
        public ln6<ErrorService2> errorService2Provider;
        public final AppComponent component;

        /**
         * Same construction as ReregistSubcomponent.busPresenter. The two are separate methods, so
         * changing one does not change the other.
         */
        public final BusPresenter busPresenter() {
            return new BusPresenter((EventBus) AppComponent.eventBus(this.component).get(), (ThreadService2) AppComponent.threadService2(this.component).get());
        }

        public final SaveBitmapPresenter saveBitmapPresenter() {
            return new SaveBitmapPresenter((ThreadService) AppComponent.threadService(this.component).get(), (BitmapUtil) AppComponent.bitmapUtil(this.component).get(), (IdCardWatermarker) AppComponent.idCardWatermarker(this.component).get());
        }

        public final MergeImagePresenter mergeImagePresenter() {
            return new MergeImagePresenter((ThreadService) AppComponent.threadService(this.component).get(), (BitmapUtil) AppComponent.bitmapUtil(this.component).get(), (DatabaseFiles) AppComponent.databaseFiles(this.component).get());
        }

        public final WatermarkPresenter watermarkPresenter() {
            return new WatermarkPresenter((ThreadService) AppComponent.threadService(this.component).get(), (BitmapUtil) AppComponent.bitmapUtil(this.component).get(), (IdCardWatermarker) AppComponent.idCardWatermarker(this.component).get());
        }

        public final ViewModelFactory viewModelFactory() {
            return new ViewModelFactory((RetailerApi) AppComponent.retailerApi(this.component).get(), (ThreadService) AppComponent.threadService(this.component).get(), this.errorService2Provider.get());
        }

        /**
         * Reads this.activity without a null check, so initialize must have set it before this is
         * called. The constructor guarantees that.
         */
        public final VerifyPasswordPresenter verifyPasswordPresenter() {
            return new VerifyPasswordPresenter((RetailerApi) AppComponent.retailerApi(this.component).get(), (ThreadService) AppComponent.threadService(this.component).get(), this.errorService2Provider.get(), this.activity.get());
        }

        public FragmentComponent(final AppComponent component, final ActivityHelper activityHelper) {
            // The component is set first, so it is already available when initialize runs.
            this.component = component;
            this.initialize(activityHelper);
        }
    }

    /**
     * Component for the prepaid re-registration flow. It builds each screen's presenters per
     * injection and shares its activity, JSON, error-service, smart-card and permission providers
     * across them.
     */
    public static final class ReregistSubcomponent implements ReregistInjector {
        public ln6<Activity> activity;
        public ln6<JSONObject> jsonObject;
        public ln6<ErrorService> errorServiceProvider;
        public ln6<ErrorService2> errorService2Provider;
        public ln6<SmartCardReader> smartCardReaderProvider;
        public ln6<lt5> permissionsProvider;
        public final ReregistSubcomponent self = this;
        public final AppComponent component;

        /**
         * Delegates to the two-argument constructor, so the same component assignment and
         * initialize sequence runs for both constructors.
         */
        public ReregistSubcomponent(final AppComponent component, final ActivityHelper activityHelper, final FeatureModule featureModule) {
            this(component, activityHelper);
        }

        @Override
        public void onOcrCameraInjected(final OcrCameraFragment fragment) {
            this.injectOcrCameraFragment(fragment);
        }

        public final DeleteBitmapPresenter deleteBitmapPresenter() {
            return new DeleteBitmapPresenter((ThreadService2) AppComponent.threadService2(this.component).get(), (DatabaseFiles) AppComponent.databaseFiles(this.component).get());
        }

        /**
         * Each call also builds a fresh FaceDetectionUseCase and FaceBitmapUseCase. Two fragments
         * asking for a FacePresenter therefore never share use cases.
         */
        public final FacePresenter facePresenter() {
            return new FacePresenter((BitmapUtil) AppComponent.bitmapUtil(this.component).get(), this.faceDetectionUseCase(), (AppConfig2) AppComponent.appConfig(this.component).get(), this.faceBitmapUseCase(), (ThreadService) AppComponent.threadService(this.component).get());
        }

        /**
         * Uses ErrorService2 plus the image compression, config and multipart services from
         * AppComponent.
         */
        public final FaceRecognitionViewModelFactory faceRecognitionViewModelFactory() {
            return new FaceRecognitionViewModelFactory((RetailerApi) AppComponent.retailerApi(this.component).get(), (ThreadService) AppComponent.threadService(this.component).get(), this.errorService2Provider.get(), (CompressImage) AppComponent.compressImage(this.component).get(), (MobileConfigStore) AppComponent.mobileConfigStore(this.component).get(),
                    (MultiPartService) AppComponent.multiPartService(this.component).get());
        }

        /**
         * Needs only the repository and ThreadService. No error service is passed.
         */
        public final ReregistPhoneViewModelFactory reregistPhoneViewModelFactory() {
            return new ReregistPhoneViewModelFactory((PrepaidReregistRepository) AppComponent.prepaidReregistRepository(this.component).get(), (ThreadService) AppComponent.threadService(this.component).get());
        }

        /**
         * Combines this subcomponent's reader provider with app-level services. Each call makes a
         * new presenter, and a new reader only if the provider gives one.
         */
        public final CardReaderPresenter readIdCardPresenter() {
            return new CardReaderPresenter(this.smartCardReaderProvider.get(), (ThreadService2) AppComponent.threadService2(this.component).get(), (CardReaderService) AppComponent.cardReaderService(this.component).get(), (EventBus) AppComponent.eventBus(this.component).get(), (BitmapUtil) AppComponent.bitmapUtil(this.component).get(),
                    (CardReaderHelper) AppComponent.cardReaderHelper(this.component).get(), (IdCardWatermarker) AppComponent.idCardWatermarker(this.component).get());
        }

        /**
         * The return value is dropped because the fragment is modified in place. The same pattern
         * holds for every on…Injected callback below.
         */
        @Override
        public void onFormInjected(final MrtrPrepaidReregistFormMrtrFragment fragment) {
            this.injectFormMrtrFragment(fragment);
        }

        @Override
        public void onVerifyOtpInjected(final MrtrPrepaidReregistVerifyOtpFragment fragment) {
            this.injectVerifyOtpFragment(fragment);
        }

        public final void initialize(final ActivityHelper activityHelper) {
            this.activity = w86.a(ActivityHelperActivityFactory.create(activityHelper));
            this.jsonObject = w86.a(ActivityHelperJsonObjectFactory.create(activityHelper));
            // This feeds ErrorService, the older error service. Only ReregistInfoPresenter and
            // ReregistImagePresenter take it. Every other presenter here takes
            // errorService2Provider. The constructor parameter types differ, so the two cannot be
            // swapped.
            this.errorServiceProvider = w86.a(ErrorServiceFactory.create(this.activity, AppComponent.sessionManager(this.component), AppComponent.temporaryCache(this.component), AppComponent.profileService(this.component), AppComponent.sessionStore(this.component), AppComponent.appConfig(this.component)));
            // Same inputs as the line above, plus alertDialogFactory, and it yields ErrorService2.
            // Both are tied to the same activity provider.
            this.errorService2Provider = w86.a(ErrorService2Factory.create(this.activity, AppComponent.sessionManager(this.component), AppComponent.temporaryCache(this.component), AppComponent.alertDialogFactory(this.component), AppComponent.profileService(this.component), AppComponent.sessionStore(this.component), AppComponent.appConfig(this.component)));
            // The smart-card reader provider is created in this subcomponent, not taken from
            // AppComponent. The other card-reader collaborators do come from AppComponent.
            this.smartCardReaderProvider = w86.a(SmartCardReaderFactory.create());
            // Permissions depend on both the helper and the activity provider assigned above,
            // which is why this comes last.
            this.permissionsProvider = w86.a(ActivityHelperPermissionsFactory.create(activityHelper, this.activity));
        }

        @Override
        public void onReRegistActivityInjected(final MrtrPrepaidReRegistActivity activity) {
            this.injectReRegistActivity(activity);
        }

        /**
         * Base-activity members go in first, then the re-registration ones. The activity is
         * modified in place and returned unchanged. A fresh LocationTracker, UpdateImagePresenter
         * and ReregistImagePresenter are built on every call.
         */
        public final MrtrPrepaidReRegistActivity injectReRegistActivity(final MrtrPrepaidReRegistActivity activity) {
            BaseActivityInjector.injectLocationTracker(activity, this.locationTracker());
            // Each cast is checked at run time. A provider that yields another type throws
            // ClassCastException here, at injection time, not at compile time.
            BaseActivityInjector.injectNavigator(activity, (Navigator) AppComponent.navigator(this.component).get());
            BaseActivityInjector.injectSerializer(activity, (dr5) AppComponent.serializer(this.component).get());
            BaseActivityInjector.injectJsonObject(activity, this.jsonObject.get());
            ReRegistActivityInjector.injectUpdateImagePresenter(activity, this.updateImagePresenter());
            ReRegistActivityInjector.injectTemporaryCache(activity, (TemporaryCache) AppComponent.temporaryCache(this.component).get());
            ReRegistActivityInjector.injectReregistImagePresenter(activity, this.reregistImagePresenter());
            return activity;
        }

        /**
         * Base members first, then face, camera-permission and watermark presenters. Each one is
         * built new for this fragment.
         */
        public final MrtrPrepaidReregistCameraCustomerFragment injectCameraCustomerFragment(final MrtrPrepaidReregistCameraCustomerFragment fragment) {
            BaseFragmentInjector.injectInputMethodManager(fragment, (InputMethodManager) AppComponent.inputMethodManager(this.component).get());
            BaseFragmentInjector.injectEventLogger(fragment, (ck4) AppComponent.eventLogger(this.component).get());
            BaseFragmentInjector.injectAppConfig(fragment, (AppConfig2) AppComponent.appConfig(this.component).get());
            BaseFragmentInjector.injectSerializer(fragment, (dr5) AppComponent.serializer(this.component).get());
            BaseFragmentInjector.injectDialogManager(fragment, (DialogManager) AppComponent.dialogManager(this.component).get());
            CameraCustomerFragmentInjector.injectFacePresenter(fragment, this.facePresenter());
            CameraCustomerFragmentInjector.injectCameraPermissionPresenter(fragment, this.cameraPermissionPresenter());
            CameraCustomerFragmentInjector.injectWatermarkPresenter(fragment, this.watermarkPresenter());
            return fragment;
        }

        /**
         * The OCR camera fragment gets its own OCRPresenter and FacePresenter, along with a
         * CameraPermissionPresenter bound to this subcomponent's permissions.
         */
        public final OcrCameraFragment injectOcrCameraFragment(final OcrCameraFragment fragment) {
            BaseFragmentInjector.injectInputMethodManager(fragment, (InputMethodManager) AppComponent.inputMethodManager(this.component).get());
            BaseFragmentInjector.injectEventLogger(fragment, (ck4) AppComponent.eventLogger(this.component).get());
            BaseFragmentInjector.injectAppConfig(fragment, (AppConfig2) AppComponent.appConfig(this.component).get());
            BaseFragmentInjector.injectSerializer(fragment, (dr5) AppComponent.serializer(this.component).get());
            BaseFragmentInjector.injectDialogManager(fragment, (DialogManager) AppComponent.dialogManager(this.component).get());
            OcrCameraFragmentInjector.injectOcrPresenter(fragment, this.ocrPresenter());
            OcrCameraFragmentInjector.injectFacePresenter(fragment, this.facePresenter());
            OcrCameraFragmentInjector.injectCameraPermissionPresenter(fragment, this.cameraPermissionPresenter());
            return fragment;
        }

        /**
         * This fragment gets the widest set of members. It also receives its own
         * ReregistImagePresenter, OCRPresenter and WatermarkPresenter, separate from the ones
         * built for other fragments.
         */
        public final MrtrPrepaidReregistFaceRecognitionFragment injectFaceRecognitionFragment(final MrtrPrepaidReregistFaceRecognitionFragment fragment) {
            BaseFragmentInjector.injectInputMethodManager(fragment, (InputMethodManager) AppComponent.inputMethodManager(this.component).get());
            BaseFragmentInjector.injectEventLogger(fragment, (ck4) AppComponent.eventLogger(this.component).get());
            BaseFragmentInjector.injectAppConfig(fragment, (AppConfig2) AppComponent.appConfig(this.component).get());
            BaseFragmentInjector.injectSerializer(fragment, (dr5) AppComponent.serializer(this.component).get());
            BaseFragmentInjector.injectDialogManager(fragment, (DialogManager) AppComponent.dialogManager(this.component).get());
            FaceRecognitionFragmentInjector.injectImageUploadPresenter(fragment, this.imageUploadPresenter());
            FaceRecognitionFragmentInjector.injectIdCardWatermarker(fragment, (IdCardWatermarker) AppComponent.idCardWatermarker(this.component).get());
            FaceRecognitionFragmentInjector.injectVerifyPasswordPresenter(fragment, this.verifyPasswordPresenter());
            FaceRecognitionFragmentInjector.injectFaceRecognitionViewModelFactory(fragment, this.faceRecognitionViewModelFactory());
            FaceRecognitionFragmentInjector.injectLoadPreviewImageViewModelFactory(fragment, this.loadPreviewImageViewModelFactory());
            FaceRecognitionFragmentInjector.injectReregistImagePresenter(fragment, this.reregistImagePresenter());
            FaceRecognitionFragmentInjector.injectReregistInfoPresenter(fragment, this.reregistInfoPresenter());
            FaceRecognitionFragmentInjector.injectOcrPresenter(fragment, this.ocrPresenter());
            FaceRecognitionFragmentInjector.injectDeleteBitmapPresenter(fragment, this.deleteBitmapPresenter());
            FaceRecognitionFragmentInjector.injectWatermarkPresenter(fragment, this.watermarkPresenter());
            FaceRecognitionFragmentInjector.injectDatabaseFiles(fragment, (DatabaseFiles) AppComponent.databaseFiles(this.component).get());
            return fragment;
        }

        public final MrtrPrepaidReregistFormMrtrFragment injectFormMrtrFragment(final MrtrPrepaidReregistFormMrtrFragment fragment) {
            BaseFragmentInjector.injectInputMethodManager(fragment, (InputMethodManager) AppComponent.inputMethodManager(this.component).get());
            BaseFragmentInjector.injectEventLogger(fragment, (ck4) AppComponent.eventLogger(this.component).get());
            BaseFragmentInjector.injectAppConfig(fragment, (AppConfig2) AppComponent.appConfig(this.component).get());
            BaseFragmentInjector.injectSerializer(fragment, (dr5) AppComponent.serializer(this.component).get());
            BaseFragmentInjector.injectDialogManager(fragment, (DialogManager) AppComponent.dialogManager(this.component).get());
            FormMrtrFragmentInjector.injectBusPresenter(fragment, this.busPresenter());
            FormMrtrFragmentInjector.injectCardReaderService(fragment, (CardReaderService) AppComponent.cardReaderService(this.component).get());
            // The InputMethodManager is injected twice, through the base injector and the form
            // injector. Both come from the same AppComponent provider, so whether they are one
            // instance depends on that provider.
            FormMrtrFragmentInjector.injectInputMethodManager(fragment, (InputMethodManager) AppComponent.inputMethodManager(this.component).get());
            FormMrtrFragmentInjector.injectReregistInfoPresenter(fragment, this.reregistInfoPresenter());
            FormMrtrFragmentInjector.injectReregistImagePresenter(fragment, this.reregistImagePresenter());
            return fragment;
        }

        public final MrtrPrepaidReregistNonTelcoFragment injectNonTelcoFragment(final MrtrPrepaidReregistNonTelcoFragment fragment) {
            BaseFragmentInjector.injectInputMethodManager(fragment, (InputMethodManager) AppComponent.inputMethodManager(this.component).get());
            BaseFragmentInjector.injectEventLogger(fragment, (ck4) AppComponent.eventLogger(this.component).get());
            BaseFragmentInjector.injectAppConfig(fragment, (AppConfig2) AppComponent.appConfig(this.component).get());
            BaseFragmentInjector.injectSerializer(fragment, (dr5) AppComponent.serializer(this.component).get());
            BaseFragmentInjector.injectDialogManager(fragment, (DialogManager) AppComponent.dialogManager(this.component).get());
            NonTelcoFragmentInjector.injectViewModelFactory(fragment, this.viewModelFactory());
            return fragment;
        }

        /**
         * The preview fragment gets new image, preview-factory and watermark objects that are
         * independent of the activity's.
         */
        public final MrtrPrepaidReregistPreviewImageFragment injectPreviewImageFragment(final MrtrPrepaidReregistPreviewImageFragment fragment) {
            BaseFragmentInjector.injectInputMethodManager(fragment, (InputMethodManager) AppComponent.inputMethodManager(this.component).get());
            BaseFragmentInjector.injectEventLogger(fragment, (ck4) AppComponent.eventLogger(this.component).get());
            BaseFragmentInjector.injectAppConfig(fragment, (AppConfig2) AppComponent.appConfig(this.component).get());
            BaseFragmentInjector.injectSerializer(fragment, (dr5) AppComponent.serializer(this.component).get());
            BaseFragmentInjector.injectDialogManager(fragment, (DialogManager) AppComponent.dialogManager(this.component).get());
            PreviewImageFragmentInjector.injectReregistImagePresenter(fragment, this.reregistImagePresenter());
            PreviewImageFragmentInjector.injectLoadPreviewImageViewModelFactory(fragment, this.loadPreviewImageViewModelFactory());
            PreviewImageFragmentInjector.injectWatermarkPresenter(fragment, this.watermarkPresenter());
            return fragment;
        }

        /**
         * Card reading uses readIdCardPresenter. The IdCardWatermarker comes straight from
         * AppComponent, and a WatermarkPresenter is built new.
         */
        public final MrtrPrepaidReregistReadIdCardFragment injectReadIdCardFragment(final MrtrPrepaidReregistReadIdCardFragment fragment) {
            BaseFragmentInjector.injectInputMethodManager(fragment, (InputMethodManager) AppComponent.inputMethodManager(this.component).get());
            BaseFragmentInjector.injectEventLogger(fragment, (ck4) AppComponent.eventLogger(this.component).get());
            BaseFragmentInjector.injectAppConfig(fragment, (AppConfig2) AppComponent.appConfig(this.component).get());
            BaseFragmentInjector.injectSerializer(fragment, (dr5) AppComponent.serializer(this.component).get());
            BaseFragmentInjector.injectDialogManager(fragment, (DialogManager) AppComponent.dialogManager(this.component).get());
            ReadIdCardFragmentInjector.injectCardReaderPresenter(fragment, this.readIdCardPresenter());
            ReadIdCardFragmentInjector.injectIdCardWatermarker(fragment, (IdCardWatermarker) AppComponent.idCardWatermarker(this.component).get());
            ReadIdCardFragmentInjector.injectWatermarkPresenter(fragment, this.watermarkPresenter());
            ReadIdCardFragmentInjector.injectReregistInfoPresenter(fragment, this.reregistInfoPresenter());
            ReadIdCardFragmentInjector.injectReregistImagePresenter(fragment, this.reregistImagePresenter());
            return fragment;
        }

        /**
         * Reference preview combines four presenters, each newly built. Merging and saving use
         * ThreadService, and the reference presenter uses ThreadService2.
         */
        public final MrtrPrepaidReregistReferencePreviewFragment injectReferencePreviewFragment(final MrtrPrepaidReregistReferencePreviewFragment fragment) {
            BaseFragmentInjector.injectInputMethodManager(fragment, (InputMethodManager) AppComponent.inputMethodManager(this.component).get());
            BaseFragmentInjector.injectEventLogger(fragment, (ck4) AppComponent.eventLogger(this.component).get());
            BaseFragmentInjector.injectAppConfig(fragment, (AppConfig2) AppComponent.appConfig(this.component).get());
            BaseFragmentInjector.injectSerializer(fragment, (dr5) AppComponent.serializer(this.component).get());
            BaseFragmentInjector.injectDialogManager(fragment, (DialogManager) AppComponent.dialogManager(this.component).get());
            ReferencePreviewFragmentInjector.injectReferenceImagePresenter(fragment, this.referenceImagePresenter());
            ReferencePreviewFragmentInjector.injectMergeImagePresenter(fragment, this.mergeImagePresenter());
            ReferencePreviewFragmentInjector.injectReregistImagePresenter(fragment, this.reregistImagePresenter());
            ReferencePreviewFragmentInjector.injectSaveBitmapPresenter(fragment, this.saveBitmapPresenter());
            return fragment;
        }

        public final MrtrPrepaidReregistPhoneFragment injectPhoneFragment(final MrtrPrepaidReregistPhoneFragment fragment) {
            BaseFragmentInjector.injectInputMethodManager(fragment, (InputMethodManager) AppComponent.inputMethodManager(this.component).get());
            BaseFragmentInjector.injectEventLogger(fragment, (ck4) AppComponent.eventLogger(this.component).get());
            BaseFragmentInjector.injectAppConfig(fragment, (AppConfig2) AppComponent.appConfig(this.component).get());
            BaseFragmentInjector.injectSerializer(fragment, (dr5) AppComponent.serializer(this.component).get());
            BaseFragmentInjector.injectDialogManager(fragment, (DialogManager) AppComponent.dialogManager(this.component).get());
            PhoneFragmentInjector.injectReregistPhoneViewModelFactory(fragment, this.reregistPhoneViewModelFactory());
            PhoneFragmentInjector.injectRequestOtpPresenter(fragment, this.requestOtpPresenter());
            PhoneFragmentInjector.injectReregistImagePresenter(fragment, this.reregistImagePresenter());
            // As in the form fragment, the InputMethodManager is injected both as a base member
            // and as a phone-fragment member, from the same provider.
            PhoneFragmentInjector.injectInputMethodManager(fragment, (InputMethodManager) AppComponent.inputMethodManager(this.component).get());
            return fragment;
        }

        /**
         * The submit fragment receives both upload presenters and DatabaseFiles. Each presenter is
         * built new for it.
         */
        public final MrtrPrepaidReregistSubmitFragment injectSubmitFragment(final MrtrPrepaidReregistSubmitFragment fragment) {
            BaseFragmentInjector.injectInputMethodManager(fragment, (InputMethodManager) AppComponent.inputMethodManager(this.component).get());
            BaseFragmentInjector.injectEventLogger(fragment, (ck4) AppComponent.eventLogger(this.component).get());
            BaseFragmentInjector.injectAppConfig(fragment, (AppConfig2) AppComponent.appConfig(this.component).get());
            BaseFragmentInjector.injectSerializer(fragment, (dr5) AppComponent.serializer(this.component).get());
            BaseFragmentInjector.injectDialogManager(fragment, (DialogManager) AppComponent.dialogManager(this.component).get());
            SubmitFragmentInjector.injectReregistImagePresenter(fragment, this.reregistImagePresenter());
            SubmitFragmentInjector.injectBitmapUtil(fragment, (BitmapUtil) AppComponent.bitmapUtil(this.component).get());
            SubmitFragmentInjector.injectPrepaidImageUploadPresenter(fragment, this.prepaidImageUploadPresenter());
            SubmitFragmentInjector.injectIdCardWatermarker(fragment, (IdCardWatermarker) AppComponent.idCardWatermarker(this.component).get());
            SubmitFragmentInjector.injectDatabaseFiles(fragment, (DatabaseFiles) AppComponent.databaseFiles(this.component).get());
            SubmitFragmentInjector.injectUpdateImagePresenter(fragment, this.updateImagePresenter());
            return fragment;
        }

        /**
         * Only the five base-fragment members are injected. This fragment gets no presenters from
         * this component.
         */
        public final ReregistSummaryFragment injectSummaryFragment(final ReregistSummaryFragment fragment) {
            BaseFragmentInjector.injectInputMethodManager(fragment, (InputMethodManager) AppComponent.inputMethodManager(this.component).get());
            BaseFragmentInjector.injectEventLogger(fragment, (ck4) AppComponent.eventLogger(this.component).get());
            BaseFragmentInjector.injectAppConfig(fragment, (AppConfig2) AppComponent.appConfig(this.component).get());
            BaseFragmentInjector.injectSerializer(fragment, (dr5) AppComponent.serializer(this.component).get());
            BaseFragmentInjector.injectDialogManager(fragment, (DialogManager) AppComponent.dialogManager(this.component).get());
            return fragment;
        }

        @Override
        public void onSubmitInjected(final MrtrPrepaidReregistSubmitFragment fragment) {
            this.injectSubmitFragment(fragment);
        }

        /**
         * Only the base-fragment members are injected. There are no consent-specific dependencies
         * here.
         */
        public final ReregistConsentFragment injectConsentFragment(final ReregistConsentFragment fragment) {
            BaseFragmentInjector.injectInputMethodManager(fragment, (InputMethodManager) AppComponent.inputMethodManager(this.component).get());
            BaseFragmentInjector.injectEventLogger(fragment, (ck4) AppComponent.eventLogger(this.component).get());
            BaseFragmentInjector.injectAppConfig(fragment, (AppConfig2) AppComponent.appConfig(this.component).get());
            BaseFragmentInjector.injectSerializer(fragment, (dr5) AppComponent.serializer(this.component).get());
            BaseFragmentInjector.injectDialogManager(fragment, (DialogManager) AppComponent.dialogManager(this.component).get());
            return fragment;
        }

        @Override
        public void onPhoneInjected(final MrtrPrepaidReregistPhoneFragment fragment) {
            this.injectPhoneFragment(fragment);
        }

        /**
         * Besides face and permission presenters, this fragment gets an
         * UpdatePrepaidCameraPresenter, which also carries DatabaseFiles.
         */
        public final MrtrPrepaidReregistTakeReferenceDocFragment injectTakeReferenceDocFragment(final MrtrPrepaidReregistTakeReferenceDocFragment fragment) {
            BaseFragmentInjector.injectInputMethodManager(fragment, (InputMethodManager) AppComponent.inputMethodManager(this.component).get());
            BaseFragmentInjector.injectEventLogger(fragment, (ck4) AppComponent.eventLogger(this.component).get());
            BaseFragmentInjector.injectAppConfig(fragment, (AppConfig2) AppComponent.appConfig(this.component).get());
            BaseFragmentInjector.injectSerializer(fragment, (dr5) AppComponent.serializer(this.component).get());
            BaseFragmentInjector.injectDialogManager(fragment, (DialogManager) AppComponent.dialogManager(this.component).get());
            TakeReferenceDocFragmentInjector.injectFacePresenter(fragment, this.facePresenter());
            TakeReferenceDocFragmentInjector.injectCameraPermissionPresenter(fragment, this.cameraPermissionPresenter());
            TakeReferenceDocFragmentInjector.injectUpdatePrepaidCameraPresenter(fragment, this.updatePrepaidCameraPresenter());
            return fragment;
        }

        public final MrtrPrepaidReregistVerifyOtpFragment injectVerifyOtpFragment(final MrtrPrepaidReregistVerifyOtpFragment fragment) {
            BaseFragmentInjector.injectInputMethodManager(fragment, (InputMethodManager) AppComponent.inputMethodManager(this.component).get());
            BaseFragmentInjector.injectEventLogger(fragment, (ck4) AppComponent.eventLogger(this.component).get());
            BaseFragmentInjector.injectAppConfig(fragment, (AppConfig2) AppComponent.appConfig(this.component).get());
            BaseFragmentInjector.injectSerializer(fragment, (dr5) AppComponent.serializer(this.component).get());
            BaseFragmentInjector.injectDialogManager(fragment, (DialogManager) AppComponent.dialogManager(this.component).get());
            // Builds a separate RequestOtpPresenter from the phone fragment's, so OTP request
            // state is not shared between the two screens through this presenter.
            VerifyOtpFragmentInjector.injectRequestOtpPresenter(fragment, this.requestOtpPresenter());
            VerifyOtpFragmentInjector.injectReregistImagePresenter(fragment, this.reregistImagePresenter());
            VerifyOtpFragmentInjector.injectCardReaderService(fragment, (CardReaderService) AppComponent.cardReaderService(this.component).get());
            // The InputMethodManager is injected a second time for the OTP fragment, from the same
            // provider used by the base injector.
            VerifyOtpFragmentInjector.injectInputMethodManager(fragment, (InputMethodManager) AppComponent.inputMethodManager(this.component).get());
            return fragment;
        }

        /**
         * Only the image-preview presenter is added beyond the base members.
         */
        public final SlideImageFragment injectSlideImageFragment(final SlideImageFragment fragment) {
            BaseFragmentInjector.injectInputMethodManager(fragment, (InputMethodManager) AppComponent.inputMethodManager(this.component).get());
            BaseFragmentInjector.injectEventLogger(fragment, (ck4) AppComponent.eventLogger(this.component).get());
            BaseFragmentInjector.injectAppConfig(fragment, (AppConfig2) AppComponent.appConfig(this.component).get());
            BaseFragmentInjector.injectSerializer(fragment, (dr5) AppComponent.serializer(this.component).get());
            BaseFragmentInjector.injectDialogManager(fragment, (DialogManager) AppComponent.dialogManager(this.component).get());
            SlideImageFragmentInjector.injectImagePreviewPresenter(fragment, this.imagePreviewPresenter());
            return fragment;
        }

        /**
         * Only the base-fragment members are injected. Nothing tab-specific comes from this
         * component.
         */
        public final UpdatePrepaidTabsFragment injectUpdatePrepaidTabsFragment(final UpdatePrepaidTabsFragment fragment) {
            BaseFragmentInjector.injectInputMethodManager(fragment, (InputMethodManager) AppComponent.inputMethodManager(this.component).get());
            BaseFragmentInjector.injectEventLogger(fragment, (ck4) AppComponent.eventLogger(this.component).get());
            BaseFragmentInjector.injectAppConfig(fragment, (AppConfig2) AppComponent.appConfig(this.component).get());
            BaseFragmentInjector.injectSerializer(fragment, (dr5) AppComponent.serializer(this.component).get());
            BaseFragmentInjector.injectDialogManager(fragment, (DialogManager) AppComponent.dialogManager(this.component).get());
            return fragment;
        }

        /**
         * A new factory is built per call. The face-recognition and preview fragments each get
         * their own.
         */
        public final LoadPreviewImageViewModelFactory loadPreviewImageViewModelFactory() {
            return new LoadPreviewImageViewModelFactory((ThreadService) AppComponent.threadService(this.component).get(), (BitmapUtil) AppComponent.bitmapUtil(this.component).get(), (IdCardWatermarker) AppComponent.idCardWatermarker(this.component).get());
        }

        @Override
        public void onReferencePreviewInjected(final MrtrPrepaidReregistReferencePreviewFragment fragment) {
            this.injectReferencePreviewFragment(fragment);
        }

        /**
         * A new LocationTracker is built per call. Here it is only used for the activity
         * injection.
         */
        public final LocationTracker locationTracker() {
            return new LocationTracker((LocationProvider) AppComponent.locationProvider(this.component).get(), (TemporaryCache) AppComponent.temporaryCache(this.component).get(), (ThreadService2) AppComponent.threadService2(this.component).get());
        }

        @Override
        public void onSlideImageInjected(final SlideImageFragment fragment) {
            this.injectSlideImageFragment(fragment);
        }

        @Override
        public void onCameraCustomerInjected(final MrtrPrepaidReregistCameraCustomerFragment fragment) {
            this.injectCameraCustomerFragment(fragment);
        }

        /**
         * Takes ErrorService, not ErrorService2, unlike most presenters in this subcomponent.
         */
        public final ReregistInfoPresenter reregistInfoPresenter() {
            return new ReregistInfoPresenter((PrepaidReregistRepository) AppComponent.prepaidReregistRepository(this.component).get(), (MobileConfigStore) AppComponent.mobileConfigStore(this.component).get(), (BitmapUtil) AppComponent.bitmapUtil(this.component).get(), (ThreadService) AppComponent.threadService(this.component).get(), this.errorServiceProvider.get());
        }

        /**
         * Every call builds a new ReregistImagePresenter. The activity and each fragment that
         * injects one get separate instances, so no state is shared between them through this
         * presenter. For example, opening the face-recognition screen after the activity creates a
         * second instance.
         */
        public final ReregistImagePresenter reregistImagePresenter() {
            return new ReregistImagePresenter((PrepaidReregistRepository) AppComponent.prepaidReregistRepository(this.component).get(), (CompressImage) AppComponent.compressImage(this.component).get(), (MobileConfigStore) AppComponent.mobileConfigStore(this.component).get(), (ThreadService) AppComponent.threadService(this.component).get(), this.errorServiceProvider.get());
        }

        /**
         * Needs only BitmapUtil and ThreadService. A new instance is made per call.
         */
        public final OCRPresenter ocrPresenter() {
            return new OCRPresenter((BitmapUtil) AppComponent.bitmapUtil(this.component).get(), (ThreadService) AppComponent.threadService(this.component).get());
        }

        public final RequestOtpPresenter requestOtpPresenter() {
            return new RequestOtpPresenter((OtpRepository) AppComponent.otpRepository(this.component).get(), (MobileConfigStore) AppComponent.mobileConfigStore(this.component).get(), (ThreadService) AppComponent.threadService(this.component).get(), this.errorService2Provider.get());
        }

        /**
         * Runs on ThreadService2, unlike the merge and save presenters it is injected with.
         */
        public final ReferenceImagePresenter referenceImagePresenter() {
            return new ReferenceImagePresenter((ThreadService2) AppComponent.threadService2(this.component).get(), (BitmapUtil) AppComponent.bitmapUtil(this.component).get());
        }

        @Override
        public void onUpdatePrepaidTabsInjected(final UpdatePrepaidTabsFragment fragment) {
            this.injectUpdatePrepaidTabsFragment(fragment);
        }

        public final ImagePreviewPresenter imagePreviewPresenter() {
            return new ImagePreviewPresenter((ThreadService) AppComponent.threadService(this.component).get(), (BitmapUtil) AppComponent.bitmapUtil(this.component).get(), (IdCardWatermarker) AppComponent.idCardWatermarker(this.component).get());
        }

        @Override
        public void onReadIdCardInjected(final MrtrPrepaidReregistReadIdCardFragment fragment) {
            this.injectReadIdCardFragment(fragment);
        }

        public final FaceBitmapUseCase faceBitmapUseCase() {
            return new FaceBitmapUseCase((BitmapUtil) AppComponent.bitmapUtil(this.component).get());
        }

        public final FaceDetectionUseCase faceDetectionUseCase() {
            return new FaceDetectionUseCase((FaceDetectionChecker) AppComponent.faceDetectionChecker(this.component).get(), (ThreadService) AppComponent.threadService(this.component).get());
        }

        @Override
        public void onSummaryInjected(final ReregistSummaryFragment fragment) {
            this.injectSummaryFragment(fragment);
        }

        public final SaveBitmapPresenter saveBitmapPresenter() {
            return new SaveBitmapPresenter((ThreadService) AppComponent.threadService(this.component).get(), (BitmapUtil) AppComponent.bitmapUtil(this.component).get(), (IdCardWatermarker) AppComponent.idCardWatermarker(this.component).get());
        }

        public final WatermarkPresenter watermarkPresenter() {
            return new WatermarkPresenter((ThreadService) AppComponent.threadService(this.component).get(), (BitmapUtil) AppComponent.bitmapUtil(this.component).get(), (IdCardWatermarker) AppComponent.idCardWatermarker(this.component).get());
        }

        public final UpdatePrepaidCameraPresenter updatePrepaidCameraPresenter() {
            // Uses ErrorService2 and DatabaseFiles alongside the retailer API.
            return new UpdatePrepaidCameraPresenter((RetailerApi) AppComponent.retailerApi(this.component).get(), (ThreadService) AppComponent.threadService(this.component).get(), this.errorService2Provider.get(),
                    (DatabaseFiles) AppComponent.databaseFiles(this.component).get());
        }

        /**
         * Upload presenter that runs on ThreadService2 and reports through ErrorService2.
         */
        public final PrepaidImageUploadPresenter prepaidImageUploadPresenter() {
            return new PrepaidImageUploadPresenter((ImageUploadApi) AppComponent.imageUploadApi(this.component).get(), this.errorService2Provider.get(), (ThreadService2) AppComponent.threadService2(this.component).get());
        }

        /**
         * Unlike the other upload presenters, this one takes no error service but adds
         * MultiPartService.
         */
        public final UpdateImagePresenter updateImagePresenter() {
            return new UpdateImagePresenter((ImageUploadApi) AppComponent.imageUploadApi(this.component).get(), (ThreadService2) AppComponent.threadService2(this.component).get(), (MultiPartService) AppComponent.multiPartService(this.component).get());
        }

        /**
         * Also needs the Application, DatabaseFiles and BitmapUtil, beyond the shared upload
         * dependencies.
         */
        public final ImageUploadPresenter imageUploadPresenter() {
            return new ImageUploadPresenter((ImageUploadApi) AppComponent.imageUploadApi(this.component).get(), this.errorService2Provider.get(), (ThreadService2) AppComponent.threadService2(this.component).get(), (Application) AppComponent.application(this.component).get(),
                    (DatabaseFiles) AppComponent.databaseFiles(this.component).get(), (BitmapUtil) AppComponent.bitmapUtil(this.component).get());
        }

        /**
         * Calls this.activity.get(), so the presenter is bound to the activity this subcomponent
         * was created with. It should not be handed to another activity's screens.
         */
        public final VerifyPasswordPresenter verifyPasswordPresenter() {
            return new VerifyPasswordPresenter((RetailerApi) AppComponent.retailerApi(this.component).get(), (ThreadService) AppComponent.threadService(this.component).get(), this.errorService2Provider.get(), this.activity.get());
        }

        @Override
        public void onPreviewImageInjected(final MrtrPrepaidReregistPreviewImageFragment fragment) {
            this.injectPreviewImageFragment(fragment);
        }

        @Override
        public void onTakeReferenceDocInjected(final MrtrPrepaidReregistTakeReferenceDocFragment fragment) {
            this.injectTakeReferenceDocFragment(fragment);
        }

        @Override
        public void onNonTelcoInjected(final MrtrPrepaidReregistNonTelcoFragment fragment) {
            this.injectNonTelcoFragment(fragment);
        }

        @Override
        public void onConsentInjected(final ReregistConsentFragment fragment) {
            this.injectConsentFragment(fragment);
        }

        @Override
        public void onFaceRecognitionInjected(final MrtrPrepaidReregistFaceRecognitionFragment fragment) {
            this.injectFaceRecognitionFragment(fragment);
        }

        /**
         * Uses the permissions object built in initialize, which is tied to this subcomponent's
         * activity helper and activity.
         */
        public final CameraPermissionPresenter cameraPermissionPresenter() {
            return new CameraPermissionPresenter(this.permissionsProvider.get());
        }

        public final BusPresenter busPresenter() {
            return new BusPresenter((EventBus) AppComponent.eventBus(this.component).get(), (ThreadService2) AppComponent.threadService2(this.component).get());
        }

        /**
         * Same construction as FragmentComponent.mergeImagePresenter, but kept as a separate copy.
         */
        public final MergeImagePresenter mergeImagePresenter() {
            return new MergeImagePresenter((ThreadService) AppComponent.threadService(this.component).get(), (BitmapUtil) AppComponent.bitmapUtil(this.component).get(), (DatabaseFiles) AppComponent.databaseFiles(this.component).get());
        }

        /**
         * Same construction as FragmentComponent.viewModelFactory, but kept as a separate copy.
         */
        public final ViewModelFactory viewModelFactory() {
            return new ViewModelFactory((RetailerApi) AppComponent.retailerApi(this.component).get(), (ThreadService) AppComponent.threadService(this.component).get(), this.errorService2Provider.get());
        }

        /**
         * The component field is assigned before initialize runs, because initialize passes
         * this.component to every AppComponent accessor. Swapping these two lines would hand null
         * to all of them.
         */
        public ReregistSubcomponent(final AppComponent component, final ActivityHelper activityHelper) {
            this.component = component;
            this.initialize(activityHelper);
        }
    }

    /**
     * Component for the OTP fragment. Its factories read the providers held in the fields below,
     * so those fields must be set before any factory runs.
     */
    public static final class OtpV3Subcomponent implements OtpV3FragmentAttacher {
        public ln6<Activity> activity;
        public ln6<JSONObject> json;
        public ln6<LoginInteractor> addressPresenterProvider;
        public ln6<ErrorService> errorServiceProvider;
        public ln6<OtpRequestService> otpRequestServiceProvider;
        public final OtpV3Subcomponent self = this;
        public final AppComponent component;
        public final ServiceProvider module;

        /**
         * Delegates to the two-argument constructor, so both constructors end in the same state.
         */
        public OtpV3Subcomponent(final AppComponent component, final ActivityHelper activityHelper, final FeatureModule featureModule) {
            this(component, activityHelper);
        }

        /**
         * Base members first, then the login, OTP-request and profile factories. Each factory is
         * built new for this fragment.
         */
        public final OtpV3Fragment injectOtpV3Fragment(final OtpV3Fragment otpV3Fragment) {
            BaseFragmentInjector.injectInputMethodManager(otpV3Fragment, (InputMethodManager) AppComponent.inputMethodManager(this.component).get());
            BaseFragmentInjector.injectEventLogger(otpV3Fragment, (ck4) AppComponent.eventLogger(this.component).get());
            BaseFragmentInjector.injectAppConfig(otpV3Fragment, (AppConfig2) AppComponent.appConfig(this.component).get());
            BaseFragmentInjector.injectSerializer(otpV3Fragment, (dr5) AppComponent.serializer(this.component).get());
            BaseFragmentInjector.injectDialogManager(otpV3Fragment, (DialogManager) AppComponent.dialogManager(this.component).get());
            OtpV3FragmentInjector.injectLoginMrtrViewModelFactory(otpV3Fragment, this.loginMrtrViewModelFactory());
            OtpV3FragmentInjector.injectOtpRequestPresenter(otpV3Fragment, this.otpRequestPresenter());
            OtpV3FragmentInjector.injectGetProfileViewModelFactory(otpV3Fragment, this.getProfileViewModelFactory());
            return otpV3Fragment;
        }

        public final LocationTracker locationTracker() {
            return new LocationTracker((LocationProvider) AppComponent.locationProvider(this.component).get(), (TemporaryCache) AppComponent.temporaryCache(this.component).get(), (ThreadService2) AppComponent.threadService2(this.component).get());
        }

        /**
         * addressPresenterProvider supplies the LoginInteractor shared by the login, retailer and
         * profile factories. Calling get() on it fails if that field was never assigned.
         */
        public final LoginMrtrViewModelFactory loginMrtrViewModelFactory() {
            return new LoginMrtrViewModelFactory(this.addressPresenterProvider.get(), (MobileConfigStore) AppComponent.mobileConfigStore(this.component).get(), (AppConfig2) AppComponent.appConfig(this.component).get(), (TemporaryCache) AppComponent.temporaryCache(this.component).get(), (ThreadService) AppComponent.threadService(this.component).get(),
                    (ProfileService) AppComponent.profileService(this.component).get(), this.errorServiceProvider.get());
        }

        /**
         * Uses this component's ErrorService, not ErrorService2.
         */
        public final OtpRequestPresenter otpRequestPresenter() {
            return new OtpRequestPresenter(this.otpRequestServiceProvider.get(), (ThreadService) AppComponent.threadService(this.component).get(), this.errorServiceProvider.get());
        }

        public final RetailerViewModelFactory retailerViewModelFactory() {
            return new RetailerViewModelFactory(this.addressPresenterProvider.get(), (ThreadService) AppComponent.threadService(this.component).get(), this.errorServiceProvider.get());
        }

        @Override
        public void attachFragment(final OtpV3Fragment otpV3Fragment) {
            this.injectOtpV3Fragment(otpV3Fragment);
        }

        /**
         * Same LoginInteractor source and ErrorService as the login factory, plus SessionStore and
         * ProfileService.
         */
        public final GetProfileViewModelFactory getProfileViewModelFactory() {
            return new GetProfileViewModelFactory(this.addressPresenterProvider.get(), (AppConfig2) AppComponent.appConfig(this.component).get(), (SessionStore) AppComponent.sessionStore(this.component).get(), (ThreadService) AppComponent.threadService(this.component).get(), (ProfileService) AppComponent.profileService(this.component).get(),
                    this.errorServiceProvider.get());
        }
    }
}
