package unnamed;

import android.app.Activity;
import android.view.inputmethod.InputMethodManager;
import com.squareup.sqlbrite.BriteDatabase;

import org.json.JSONObject;
import th.co.fensalia.android.dtacone.presenter.address.QueryAddressPresenter;
import th.co.fensalia.android.dtacone.presenter.bitmap.DeleteBitmapPresenter;
import th.co.fensalia.android.dtacone.presenter.face.FacePresenter;
import th.co.fensalia.android.dtacone.presenter.runtime_permission.CameraPermissionPresenter;
import th.co.fensalia.android.dtacone.view.activity.mrtr_mnp.MrtrMnpActivity;
import th.co.fensalia.android.dtacone.view.activity.mrtr_pre2post.MrtrPre2PostActivity;
import th.co.fensalia.android.dtacone.view.activity.mrtr_pre2post.MrtrPre2PostSearchPackageActivity;
import th.co.fensalia.android.dtacone.view.fragment.eSIM.ESimPrepaidSmartCardFragment;
import th.co.fensalia.android.dtacone.view.fragment.mrtr_mnp.MrtrMnpMailingFragment;
import th.co.fensalia.android.dtacone.view.fragment.mrtr_mnp.MrtrMnpRequestOtpFragment;
import th.co.fensalia.android.dtacone.view.fragment.mrtr_mnp.MrtrMnpReviewFragment;
import th.co.fensalia.android.dtacone.view.fragment.mrtr_mnp.MrtrMnpVerifyOTPFragment;
import th.co.fensalia.android.dtacone.view.fragment.mrtr_mnp.form.MrtrMnpIdFormFragment;
import th.co.fensalia.android.dtacone.view.fragment.mrtr_postpaid_registration.consent_non_telco.MrtrMnpConsentNonTelcoFragment;
import th.co.fensalia.android.dtacone.view.fragment.mrtr_pre2post.camera.MrtrPre2PostReferencePreviewFragment;
import th.co.fensalia.android.dtacone.view.fragment.slide_image.SlideImageFragment;
import th.co.fensalia.android.dtacone.widget.dialog.address.AddressDialogFragment;
import th.co.fensalia.android.dtacone.widget.dialog.address.MrtrAddressDialogFragment;

/**
 * Each nested injector is built with one AppComponent and one ActivityModule. App-level objects
 * are fetched through AppComponent's static provider accessors on every use. Activity-level
 * providers are held in fields that each injector sets once in initialize.
 */
public final class DaggerAppComponent {

    // Injects the eSIM prepaid smart card screen.
    public static final class ESimPostpaidFragmentComponentImpl implements ESimHandler {
        public ln6<Activity> activityProvider;
        public ln6<ErrorService> errorServiceProvider;
        public ln6<ErrorService2> errorService2Provider;
        public final ESimPostpaidFragmentComponentImpl self = this;
        public final AppComponent component;

        /**
         * Base fragment members are set first, then the smart card members. The RTR repository
         * comes straight from the app component rather than from a field of this injector.
         */
        public final ESimPrepaidSmartCardFragment injectESimPrepaidSmartCard(ESimPrepaidSmartCardFragment fragment) {
            BaseFragmentMembers.injectInputMethodManager(fragment, (InputMethodManager) AppComponent.inputMethodManagerProvider(component).get());
            BaseFragmentMembers.injectUserAccountManager(fragment, (UserAccountManager) AppComponent.userAccountManagerProvider(component).get());
            BaseFragmentMembers.injectAppConfig(fragment, (AppConfig2) AppComponent.appConfig2Provider(component).get());
            BaseFragmentMembers.injectFeatureHandler(fragment, (FeatureHandler) AppComponent.featureHandlerProvider(component).get());
            BaseFragmentMembers.injectCustomTabsOpener(fragment, (CustomTabsOpener) AppComponent.customTabsOpenerProvider(component).get());
            SmartCardFragmentMembers.injectProgressPresenter(fragment, createProgressPresenter());
            SmartCardFragmentMembers.injectRtrRepository(fragment, (RtrRepository) AppComponent.rtrRepositoryProvider(component).get());
            SmartCardFragmentMembers.injectDeleteBitmapPresenter(fragment, createDeleteBitmapPresenter());
            SmartCardFragmentMembers.injectDeviceInfo(fragment, createDeviceInfo());
            SmartCardFragmentMembers.injectReaderPresenter(fragment, createReaderPresenter());
            SmartCardFragmentMembers.injectSmartCardPresenter(fragment, createSmartCardPresenter());
            return fragment;
        }

        /**
         * component is set before initialize, which reads it, and the inject method below also
         * goes through component for every app-level object.
         */
        public ESimPostpaidFragmentComponentImpl(AppComponent appComponent, ActivityModule module) {
            component = appComponent;
            initialize(module);
        }
    }

    // Injects the pre-to-post package search screen.
    public static final class MrtrPre2PostSearchPackageInjector implements MrtrPre2PostSearchPackageCallbacks {
        public ln6<Activity> activityProvider;
        public ln6<JSONObject> jsonObjectProvider;
        public ln6<ErrorService> errorServiceProvider;
        public final MrtrPre2PostSearchPackageInjector self = this;
        public final AppComponent component;

        /**
         * This reads errorServiceProvider, which is non-null only after initialize has run in the
         * constructor.
         */
        public final SearchPackagePresenter createSearchPackagePresenter() {
            return new SearchPackagePresenter((RegistrationRepository) AppComponent.registrationRepositoryProvider(component).get(),
                    (PackageRepository) AppComponent.packageRepositoryProvider(component).get(),
                    (DraftStore) AppComponent.draftStoreProvider(component).get(),
                    (ApiErrorHandler) AppComponent.apiErrorHandlerProvider(component).get(), errorServiceProvider.get());
        }

        /**
         * activityProvider must be assigned before errorServiceProvider because
         * ErrorServiceFactory.create reads the field when called. jsonObjectProvider depends on
         * neither.
         */
        public final void initialize(ActivityModule module) {
            activityProvider = w86.a(ActivityFactory.create(module));
            jsonObjectProvider = w86.a(JsonObjectFactory.create(module));
            errorServiceProvider = w86.a(ErrorServiceFactory.create(activityProvider, AppComponent.errorReporterProvider(component),
                    AppComponent.appEventBusProvider(component), AppComponent.authStateProvider(component),
                    AppComponent.dialogFactoryProvider(component), AppComponent.appConfig2Provider(component)));
        }

        @Override
        public void injectSearchPackageActivity(MrtrPre2PostSearchPackageActivity activity) {
            injectMrtrPre2PostSearchPackageActivity(activity);
        }

        public final MrtrPre2PostSearchPackageActivity injectMrtrPre2PostSearchPackageActivity(MrtrPre2PostSearchPackageActivity activity) {
            // Base activity members are injected before the search package members, following the
            // same order as the MNP activity.
            BaseActivityMembers.injectBaseActivityPresenter(activity, createBaseActivityPresenter());
            BaseActivityMembers.injectLanguageService(activity, (LanguageService) AppComponent.languageServiceProvider(component).get());
            BaseActivityMembers.injectFeatureHandler(activity, (FeatureHandler) AppComponent.featureHandlerProvider(component).get());
            BaseActivityMembers.injectJsonObject(activity, jsonObjectProvider.get());
            // Both adapters are created with new on each injection, so no two activity instances
            // share an adapter.
            SearchPackageActivityMembers.injectPostpaidPackageAdapter(activity, new PostpaidPackageAdapter());
            SearchPackageActivityMembers.injectPackageGroupAdapter(activity, new PackageGroupAdapter2());
            SearchPackageActivityMembers.injectSearchPackagePresenter(activity, createSearchPackagePresenter());
            return activity;
        }

        /**
         * A new base presenter is built per activity from the session repository, event bus and
         * schedulers.
         */
        public final BaseActivityPresenter createBaseActivityPresenter() {
            return new BaseActivityPresenter((SessionRepository) AppComponent.sessionRepositoryProvider(component).get(),
                    (AppEventBus) AppComponent.appEventBusProvider(component).get(),
                    (RxSchedulers) AppComponent.rxSchedulersProvider(component).get());
        }

        /**
         * component is set first because initialize looks up the error reporter, event bus and
         * other providers through it.
         */
        public MrtrPre2PostSearchPackageInjector(AppComponent appComponent, ActivityModule module) {
            component = appComponent;
            initialize(module);
        }
    }

    // Injects the MNP activity and its fragments.
    public static final class MrtrMnpInjector implements MrtrMnpActivityInjector {
        public ln6<Activity> activityProvider;
        public ln6<JSONObject> jsonObjectProvider;
        public ln6<ErrorService> errorServiceProvider;
        public ln6<CardReaderState> cardReaderStateProvider;
        public ln6<PermissionRequester> permissionRequesterProvider;
        public ln6<ErrorService2> errorService2Provider;
        public ln6<VerificationState> verificationStateProvider;
        public final MrtrMnpInjector self = this;
        public final AppComponent component;

        /**
         * Fresh compare and image use cases are built inside every FacePresenter, so no use case
         * instance is shared between camera fragment injections.
         */
        public final FacePresenter createFacePresenter() {
            return new FacePresenter((ImageRepository) AppComponent.imageRepositoryProvider(component).get(), createFaceCompareUseCase(),
                    (AppConfig2) AppComponent.appConfig2Provider(component).get(), createFaceImageUseCase(),
                    (ApiErrorHandler) AppComponent.apiErrorHandlerProvider(component).get());
        }

        /**
         * Reads the per-injector card reader state provider. The internet fragment is the consumer
         * here.
         */
        public final CardReaderPresenter createCardReaderPresenter() {
            return new CardReaderPresenter(cardReaderStateProvider.get(), (RxSchedulers) AppComponent.rxSchedulersProvider(component).get(),
                    (CardReaderService) AppComponent.cardReaderServiceProvider(component).get(),
                    (IdCardValidator) AppComponent.idCardValidatorProvider(component).get(),
                    (ImageRepository) AppComponent.imageRepositoryProvider(component).get(),
                    (CardReaderLogger) AppComponent.cardReaderLoggerProvider(component).get(),
                    (ImageUploadRepository) AppComponent.imageUploadRepositoryProvider(component).get());
        }

        /**
         * Interface entry point for ConsentTelcoFragment. It forwards to the member injector and
         * drops the returned fragment.
         */
        @Override
        public void injectMnpSubmitHandler(ConsentTelcoFragment fragment) {
            injectConsentTelcoFragment(fragment);
        }

        /**
         * Keep this order. activityProvider is passed as an argument to the error service,
         * permission requester and second error service factories, and Java reads the field at the
         * moment of each call. If it were assigned lower down, those factories would receive null.
         * The two state factories take no inputs and can sit anywhere.
         */
        public final void initialize(ActivityModule module) {
            activityProvider = w86.a(ActivityFactory.create(module));
            jsonObjectProvider = w86.a(JsonObjectFactory.create(module));
            errorServiceProvider = w86.a(ErrorServiceFactory.create(activityProvider, AppComponent.errorReporterProvider(component),
                    AppComponent.appEventBusProvider(component), AppComponent.authStateProvider(component),
                    AppComponent.dialogFactoryProvider(component), AppComponent.appConfig2Provider(component)));
            // These state providers are created inside initialize, so each injector instance has
            // its own. CardReaderPresenter reads cardReaderStateProvider on every creation.
            cardReaderStateProvider = w86.a(CardReaderStateFactory.create());
            // The permission requester needs both the module and the activity provider. The camera
            // and payment fragments reach it through CameraPermissionPresenter.
            permissionRequesterProvider = w86.a(PermissionRequesterFactory.create(module, activityProvider));
            // Built from the same inputs as the first error service plus the RTR repository
            // provider. The query address and consent presenters take this one; the flow, submit
            // and search presenters take the first.
            errorService2Provider = w86.a(ErrorService2Factory.create(activityProvider, AppComponent.errorReporterProvider(component),
                    AppComponent.appEventBusProvider(component), AppComponent.rtrRepositoryProvider(component),
                    AppComponent.authStateProvider(component), AppComponent.dialogFactoryProvider(component),
                    AppComponent.appConfig2Provider(component)));
            // Only createCardVerificationPresenter reads this provider.
            verificationStateProvider = w86.a(VerificationStateFactory.create());
        }

        /**
         * MrtrMnpActivity arrives through injectMnpPhoneHandler and is injected as the MNP
         * activity.
         */
        @Override
        public void injectMnpPhoneHandler(MrtrMnpActivity activity) {
            injectMrtrMnpActivity(activity);
        }

        @Override
        public void injectMnpPinCodeHandler(MnpPinCodeFragment fragment) {
            injectPinCodeFragment(fragment);
        }

        /**
         * Only the two address presenters are injected here; none of the base fragment members are
         * set.
         */
        public final AddressDialogFragment injectAddressDialog(AddressDialogFragment fragment) {
            AddressDialogMembers.injectAddressLookupPresenter(fragment, createAddressLookupPresenter());
            AddressDialogMembers.injectQueryAddressPresenter(fragment, createQueryAddressPresenter());
            return fragment;
        }

        /**
         * As with AddressDialogFragment, only the lookup and query presenters are set.
         */
        public final MrtrAddressDialogFragment injectMrtrAddressDialog(MrtrAddressDialogFragment fragment) {
            MrtrAddressDialogMembers.injectAddressLookupPresenter(fragment, createAddressLookupPresenter());
            MrtrAddressDialogMembers.injectQueryAddressPresenter(fragment, createQueryAddressPresenter());
            return fragment;
        }

        /**
         * Base activity members come first. The submit presenter set here is a different instance
         * from the one MnpPinCodeFragment receives.
         */
        public final MrtrMnpActivity injectMrtrMnpActivity(MrtrMnpActivity activity) {
            BaseActivityMembers.injectBaseActivityPresenter(activity, createBaseActivityPresenter());
            BaseActivityMembers.injectLanguageService(activity, (LanguageService) AppComponent.languageServiceProvider(component).get());
            BaseActivityMembers.injectFeatureHandler(activity, (FeatureHandler) AppComponent.featureHandlerProvider(component).get());
            BaseActivityMembers.injectJsonObject(activity, jsonObjectProvider.get());
            MnpActivityMembers.injectDatabaseFiles(activity, (DatabaseFiles) AppComponent.databaseFilesProvider(component).get());
            MnpActivityMembers.injectAppEventBus(activity, (AppEventBus) AppComponent.appEventBusProvider(component).get());
            MnpActivityMembers.injectMnpSubmitPresenter(activity, createMnpSubmitPresenter());
            return activity;
        }

        /**
         * MnpCardVerifyFragment arrives through injectMnpRequestOtpHandler; it is distinct from
         * the MrtrMnpRequestOtpFragment entry below.
         */
        @Override
        public void injectMnpRequestOtpHandler(MnpCardVerifyFragment fragment) {
            injectCardVerifyFragment(fragment);
        }

        @Override
        public void injectMrtrMnpRequestOtpFragment(MrtrMnpRequestOtpFragment fragment) {
            injectRequestOtpFragment(fragment);
        }

        /**
         * Only base fragment members are set; this fragment needs no presenter from this injector.
         */
        public final ChooseServiceTypeFragment injectChooseServiceTypeFragment(ChooseServiceTypeFragment fragment) {
            BaseFragmentMembers.injectInputMethodManager(fragment, (InputMethodManager) AppComponent.inputMethodManagerProvider(component).get());
            BaseFragmentMembers.injectUserAccountManager(fragment, (UserAccountManager) AppComponent.userAccountManagerProvider(component).get());
            BaseFragmentMembers.injectAppConfig(fragment, (AppConfig2) AppComponent.appConfig2Provider(component).get());
            BaseFragmentMembers.injectFeatureHandler(fragment, (FeatureHandler) AppComponent.featureHandlerProvider(component).get());
            BaseFragmentMembers.injectCustomTabsOpener(fragment, (CustomTabsOpener) AppComponent.customTabsOpenerProvider(component).get());
            return fragment;
        }

        /**
         * MnpOptionalImageFragment arrives through injectMnpStatusHandler.
         */
        @Override
        public void injectMnpStatusHandler(MnpOptionalImageFragment fragment) {
            injectOptionalImage(fragment);
        }

        public final MrtrMnpConsentNonTelcoFragment injectConsentNonTelcoFragment(MrtrMnpConsentNonTelcoFragment fragment) {
            BaseFragmentMembers.injectInputMethodManager(fragment, (InputMethodManager) AppComponent.inputMethodManagerProvider(component).get());
            BaseFragmentMembers.injectUserAccountManager(fragment, (UserAccountManager) AppComponent.userAccountManagerProvider(component).get());
            BaseFragmentMembers.injectAppConfig(fragment, (AppConfig2) AppComponent.appConfig2Provider(component).get());
            BaseFragmentMembers.injectFeatureHandler(fragment, (FeatureHandler) AppComponent.featureHandlerProvider(component).get());
            BaseFragmentMembers.injectCustomTabsOpener(fragment, (CustomTabsOpener) AppComponent.customTabsOpenerProvider(component).get());
            ConsentNonTelcoMembers.injectConsentPresenter(fragment, createConsentPresenter());
            return fragment;
        }

        public final ConsentTelcoFragment injectConsentTelcoFragment(ConsentTelcoFragment fragment) {
            BaseFragmentMembers.injectInputMethodManager(fragment, (InputMethodManager) AppComponent.inputMethodManagerProvider(component).get());
            BaseFragmentMembers.injectUserAccountManager(fragment, (UserAccountManager) AppComponent.userAccountManagerProvider(component).get());
            BaseFragmentMembers.injectAppConfig(fragment, (AppConfig2) AppComponent.appConfig2Provider(component).get());
            BaseFragmentMembers.injectFeatureHandler(fragment, (FeatureHandler) AppComponent.featureHandlerProvider(component).get());
            BaseFragmentMembers.injectCustomTabsOpener(fragment, (CustomTabsOpener) AppComponent.customTabsOpenerProvider(component).get());
            ConsentTelcoMembers.injectConsentPresenter(fragment, createConsentPresenter());
            return fragment;
        }

        public final CameraFragment injectCameraFragment(CameraFragment fragment) {
            BaseFragmentMembers.injectInputMethodManager(fragment, (InputMethodManager) AppComponent.inputMethodManagerProvider(component).get());
            BaseFragmentMembers.injectUserAccountManager(fragment, (UserAccountManager) AppComponent.userAccountManagerProvider(component).get());
            BaseFragmentMembers.injectAppConfig(fragment, (AppConfig2) AppComponent.appConfig2Provider(component).get());
            BaseFragmentMembers.injectFeatureHandler(fragment, (FeatureHandler) AppComponent.featureHandlerProvider(component).get());
            BaseFragmentMembers.injectCustomTabsOpener(fragment, (CustomTabsOpener) AppComponent.customTabsOpenerProvider(component).get());
            CameraFragmentMembers.injectFacePresenter(fragment, createFacePresenter());
            CameraFragmentMembers.injectCameraPermissionPresenter(fragment, createCameraPermissionPresenter());
            return fragment;
        }

        /**
         * This fragment receives an InputMethodManager twice, once as a base member and once as
         * its own member. Each comes from a separate get() on the same app-level provider.
         */
        public final MrtrMnpIdFormFragment injectIdFormFragment(MrtrMnpIdFormFragment fragment) {
            BaseFragmentMembers.injectInputMethodManager(fragment, (InputMethodManager) AppComponent.inputMethodManagerProvider(component).get());
            BaseFragmentMembers.injectUserAccountManager(fragment, (UserAccountManager) AppComponent.userAccountManagerProvider(component).get());
            BaseFragmentMembers.injectAppConfig(fragment, (AppConfig2) AppComponent.appConfig2Provider(component).get());
            BaseFragmentMembers.injectFeatureHandler(fragment, (FeatureHandler) AppComponent.featureHandlerProvider(component).get());
            BaseFragmentMembers.injectCustomTabsOpener(fragment, (CustomTabsOpener) AppComponent.customTabsOpenerProvider(component).get());
            IdFormMembers.injectBusPresenter(fragment, createBusPresenter());
            IdFormMembers.injectCardReaderService(fragment, (CardReaderService) AppComponent.cardReaderServiceProvider(component).get());
            IdFormMembers.injectRtrRepository(fragment, (RtrRepository) AppComponent.rtrRepositoryProvider(component).get());
            IdFormMembers.injectInputMethodManager(fragment, (InputMethodManager) AppComponent.inputMethodManagerProvider(component).get());
            IdFormMembers.injectMnpFlowPresenter(fragment, createMnpFlowPresenter());
            return fragment;
        }

        public final MnpDocumentFragment injectMnpDocumentHandler(MnpDocumentFragment fragment) {
            BaseFragmentMembers.injectInputMethodManager(fragment, (InputMethodManager) AppComponent.inputMethodManagerProvider(component).get());
            BaseFragmentMembers.injectUserAccountManager(fragment, (UserAccountManager) AppComponent.userAccountManagerProvider(component).get());
            BaseFragmentMembers.injectAppConfig(fragment, (AppConfig2) AppComponent.appConfig2Provider(component).get());
            BaseFragmentMembers.injectFeatureHandler(fragment, (FeatureHandler) AppComponent.featureHandlerProvider(component).get());
            BaseFragmentMembers.injectCustomTabsOpener(fragment, (CustomTabsOpener) AppComponent.customTabsOpenerProvider(component).get());
            DocumentFragmentMembers.injectCardReaderService(fragment, (CardReaderService) AppComponent.cardReaderServiceProvider(component).get());
            return fragment;
        }

        @Override
        public void injectMnpPlanHandler(MnpPlanFragment fragment) {
            injectPlanFragment(fragment);
        }

        public final MrtrMnpMailingFragment injectMailingFragment(MrtrMnpMailingFragment fragment) {
            BaseFragmentMembers.injectInputMethodManager(fragment, (InputMethodManager) AppComponent.inputMethodManagerProvider(component).get());
            BaseFragmentMembers.injectUserAccountManager(fragment, (UserAccountManager) AppComponent.userAccountManagerProvider(component).get());
            BaseFragmentMembers.injectAppConfig(fragment, (AppConfig2) AppComponent.appConfig2Provider(component).get());
            BaseFragmentMembers.injectFeatureHandler(fragment, (FeatureHandler) AppComponent.featureHandlerProvider(component).get());
            BaseFragmentMembers.injectCustomTabsOpener(fragment, (CustomTabsOpener) AppComponent.customTabsOpenerProvider(component).get());
            MailingFragmentMembers.injectQueryAddressPresenter(fragment, createQueryAddressPresenter());
            MailingFragmentMembers.injectMnpFlowPresenter(fragment, createMnpFlowPresenter());
            return fragment;
        }

        public final MnpOptionalImageFragment injectOptionalImage(MnpOptionalImageFragment fragment) {
            BaseFragmentMembers.injectInputMethodManager(fragment, (InputMethodManager) AppComponent.inputMethodManagerProvider(component).get());
            BaseFragmentMembers.injectUserAccountManager(fragment, (UserAccountManager) AppComponent.userAccountManagerProvider(component).get());
            BaseFragmentMembers.injectAppConfig(fragment, (AppConfig2) AppComponent.appConfig2Provider(component).get());
            BaseFragmentMembers.injectFeatureHandler(fragment, (FeatureHandler) AppComponent.featureHandlerProvider(component).get());
            BaseFragmentMembers.injectCustomTabsOpener(fragment, (CustomTabsOpener) AppComponent.customTabsOpenerProvider(component).get());
            OptionalImageMembers.injectDatabaseFiles(fragment, (DatabaseFiles) AppComponent.databaseFilesProvider(component).get());
            OptionalImageMembers.injectSlideImagePresenter(fragment, createSlideImagePresenter());
            return fragment;
        }

        public final MnpVerifyFragment injectMnpVerifyFragment(MnpVerifyFragment fragment) {
            BaseFragmentMembers.injectInputMethodManager(fragment, (InputMethodManager) AppComponent.inputMethodManagerProvider(component).get());
            BaseFragmentMembers.injectUserAccountManager(fragment, (UserAccountManager) AppComponent.userAccountManagerProvider(component).get());
            BaseFragmentMembers.injectAppConfig(fragment, (AppConfig2) AppComponent.appConfig2Provider(component).get());
            BaseFragmentMembers.injectFeatureHandler(fragment, (FeatureHandler) AppComponent.featureHandlerProvider(component).get());
            BaseFragmentMembers.injectCustomTabsOpener(fragment, (CustomTabsOpener) AppComponent.customTabsOpenerProvider(component).get());
            VerifyFragmentMembers.injectCardReaderService(fragment, (CardReaderService) AppComponent.cardReaderServiceProvider(component).get());
            VerifyFragmentMembers.injectMnpFlowPresenter(fragment, createMnpFlowPresenter());
            return fragment;
        }

        /**
         * Three new presenters are built here. The upload and review presenters take the same
         * three inputs but are separate objects.
         */
        public final MnpPinCodeFragment injectPinCodeFragment(MnpPinCodeFragment fragment) {
            BaseFragmentMembers.injectInputMethodManager(fragment, (InputMethodManager) AppComponent.inputMethodManagerProvider(component).get());
            BaseFragmentMembers.injectUserAccountManager(fragment, (UserAccountManager) AppComponent.userAccountManagerProvider(component).get());
            BaseFragmentMembers.injectAppConfig(fragment, (AppConfig2) AppComponent.appConfig2Provider(component).get());
            BaseFragmentMembers.injectFeatureHandler(fragment, (FeatureHandler) AppComponent.featureHandlerProvider(component).get());
            BaseFragmentMembers.injectCustomTabsOpener(fragment, (CustomTabsOpener) AppComponent.customTabsOpenerProvider(component).get());
            PinCodeFragmentMembers.injectPhotoUploadPresenter(fragment, createPhotoUploadPresenter());
            PinCodeFragmentMembers.injectPhotoReviewPresenter(fragment, createPhotoReviewPresenter());
            PinCodeFragmentMembers.injectMnpSubmitPresenter(fragment, createMnpSubmitPresenter());
            return fragment;
        }

        public final MrtrMnpRequestOtpFragment injectRequestOtpFragment(MrtrMnpRequestOtpFragment fragment) {
            BaseFragmentMembers.injectInputMethodManager(fragment, (InputMethodManager) AppComponent.inputMethodManagerProvider(component).get());
            BaseFragmentMembers.injectUserAccountManager(fragment, (UserAccountManager) AppComponent.userAccountManagerProvider(component).get());
            BaseFragmentMembers.injectAppConfig(fragment, (AppConfig2) AppComponent.appConfig2Provider(component).get());
            BaseFragmentMembers.injectFeatureHandler(fragment, (FeatureHandler) AppComponent.featureHandlerProvider(component).get());
            BaseFragmentMembers.injectCustomTabsOpener(fragment, (CustomTabsOpener) AppComponent.customTabsOpenerProvider(component).get());
            RequestOtpMembers.injectMnpFlowPresenter(fragment, createMnpFlowPresenter());
            return fragment;
        }

        public final MrtrMnpReviewFragment injectReviewFragment(MrtrMnpReviewFragment fragment) {
            BaseFragmentMembers.injectInputMethodManager(fragment, (InputMethodManager) AppComponent.inputMethodManagerProvider(component).get());
            BaseFragmentMembers.injectUserAccountManager(fragment, (UserAccountManager) AppComponent.userAccountManagerProvider(component).get());
            BaseFragmentMembers.injectAppConfig(fragment, (AppConfig2) AppComponent.appConfig2Provider(component).get());
            BaseFragmentMembers.injectFeatureHandler(fragment, (FeatureHandler) AppComponent.featureHandlerProvider(component).get());
            BaseFragmentMembers.injectCustomTabsOpener(fragment, (CustomTabsOpener) AppComponent.customTabsOpenerProvider(component).get());
            ReviewFragmentMembers.injectDatabaseFiles(fragment, (DatabaseFiles) AppComponent.databaseFilesProvider(component).get());
            ReviewFragmentMembers.injectConsentPresenter(fragment, createConsentPresenter());
            return fragment;
        }

        /**
         * The payment fragment gets its own camera permission, bus and flow presenters.
         */
        public final MnpPaymentFragment injectPaymentFragment(MnpPaymentFragment fragment) {
            BaseFragmentMembers.injectInputMethodManager(fragment, (InputMethodManager) AppComponent.inputMethodManagerProvider(component).get());
            BaseFragmentMembers.injectUserAccountManager(fragment, (UserAccountManager) AppComponent.userAccountManagerProvider(component).get());
            BaseFragmentMembers.injectAppConfig(fragment, (AppConfig2) AppComponent.appConfig2Provider(component).get());
            BaseFragmentMembers.injectFeatureHandler(fragment, (FeatureHandler) AppComponent.featureHandlerProvider(component).get());
            BaseFragmentMembers.injectCustomTabsOpener(fragment, (CustomTabsOpener) AppComponent.customTabsOpenerProvider(component).get());
            PaymentFragmentMembers.injectCameraPermissionPresenter(fragment, createCameraPermissionPresenter());
            PaymentFragmentMembers.injectBusPresenter(fragment, createBusPresenter());
            PaymentFragmentMembers.injectCardReaderService(fragment, (CardReaderService) AppComponent.cardReaderServiceProvider(component).get());
            PaymentFragmentMembers.injectMnpFlowPresenter(fragment, createMnpFlowPresenter());
            return fragment;
        }

        /**
         * Four presenters are created fresh for this fragment, including a card reader presenter
         * tied to this injector's card reader state.
         */
        public final MrtrMnpInternetFragment injectInternetFragment(MrtrMnpInternetFragment fragment) {
            BaseFragmentMembers.injectInputMethodManager(fragment, (InputMethodManager) AppComponent.inputMethodManagerProvider(component).get());
            BaseFragmentMembers.injectUserAccountManager(fragment, (UserAccountManager) AppComponent.userAccountManagerProvider(component).get());
            BaseFragmentMembers.injectAppConfig(fragment, (AppConfig2) AppComponent.appConfig2Provider(component).get());
            BaseFragmentMembers.injectFeatureHandler(fragment, (FeatureHandler) AppComponent.featureHandlerProvider(component).get());
            BaseFragmentMembers.injectCustomTabsOpener(fragment, (CustomTabsOpener) AppComponent.customTabsOpenerProvider(component).get());
            InternetFragmentMembers.injectCardReaderPresenter(fragment, createCardReaderPresenter());
            InternetFragmentMembers.injectPhotoSavePresenter(fragment, createPhotoSavePresenter());
            InternetFragmentMembers.injectDeleteBitmapPresenter(fragment, createDeleteBitmapPresenter());
            InternetFragmentMembers.injectMnpFlowPresenter(fragment, createMnpFlowPresenter());
            return fragment;
        }

        /**
         * Only base fragment members are set, the same as the choose service type fragment.
         */
        public final MnpPlanFragment injectPlanFragment(MnpPlanFragment fragment) {
            BaseFragmentMembers.injectInputMethodManager(fragment, (InputMethodManager) AppComponent.inputMethodManagerProvider(component).get());
            BaseFragmentMembers.injectUserAccountManager(fragment, (UserAccountManager) AppComponent.userAccountManagerProvider(component).get());
            BaseFragmentMembers.injectAppConfig(fragment, (AppConfig2) AppComponent.appConfig2Provider(component).get());
            BaseFragmentMembers.injectFeatureHandler(fragment, (FeatureHandler) AppComponent.featureHandlerProvider(component).get());
            BaseFragmentMembers.injectCustomTabsOpener(fragment, (CustomTabsOpener) AppComponent.customTabsOpenerProvider(component).get());
            return fragment;
        }

        public final MrtrMnpVerifyOTPFragment injectVerifyOtpFragment(MrtrMnpVerifyOTPFragment fragment) {
            BaseFragmentMembers.injectInputMethodManager(fragment, (InputMethodManager) AppComponent.inputMethodManagerProvider(component).get());
            BaseFragmentMembers.injectUserAccountManager(fragment, (UserAccountManager) AppComponent.userAccountManagerProvider(component).get());
            BaseFragmentMembers.injectAppConfig(fragment, (AppConfig2) AppComponent.appConfig2Provider(component).get());
            BaseFragmentMembers.injectFeatureHandler(fragment, (FeatureHandler) AppComponent.featureHandlerProvider(component).get());
            BaseFragmentMembers.injectCustomTabsOpener(fragment, (CustomTabsOpener) AppComponent.customTabsOpenerProvider(component).get());
            VerifyOtpMembers.injectMnpFlowPresenter(fragment, createMnpFlowPresenter());
            return fragment;
        }

        /**
         * As in the id form, the input method manager is set through both the base member and the
         * card verify member, each from its own get().
         */
        public final MnpCardVerifyFragment injectCardVerifyFragment(MnpCardVerifyFragment fragment) {
            BaseFragmentMembers.injectInputMethodManager(fragment, (InputMethodManager) AppComponent.inputMethodManagerProvider(component).get());
            BaseFragmentMembers.injectUserAccountManager(fragment, (UserAccountManager) AppComponent.userAccountManagerProvider(component).get());
            BaseFragmentMembers.injectAppConfig(fragment, (AppConfig2) AppComponent.appConfig2Provider(component).get());
            BaseFragmentMembers.injectFeatureHandler(fragment, (FeatureHandler) AppComponent.featureHandlerProvider(component).get());
            BaseFragmentMembers.injectCustomTabsOpener(fragment, (CustomTabsOpener) AppComponent.customTabsOpenerProvider(component).get());
            CardVerifyFragmentMembers.injectInputMethodManager(fragment, (InputMethodManager) AppComponent.inputMethodManagerProvider(component).get());
            CardVerifyFragmentMembers.injectCardVerificationPresenter(fragment, createCardVerificationPresenter());
            CardVerifyFragmentMembers.injectMnpFlowPresenter(fragment, createMnpFlowPresenter());
            return fragment;
        }

        public final SlideImageFragment injectSlideImageFragment2(SlideImageFragment fragment) {
            BaseFragmentMembers.injectInputMethodManager(fragment, (InputMethodManager) AppComponent.inputMethodManagerProvider(component).get());
            BaseFragmentMembers.injectUserAccountManager(fragment, (UserAccountManager) AppComponent.userAccountManagerProvider(component).get());
            BaseFragmentMembers.injectAppConfig(fragment, (AppConfig2) AppComponent.appConfig2Provider(component).get());
            BaseFragmentMembers.injectFeatureHandler(fragment, (FeatureHandler) AppComponent.featureHandlerProvider(component).get());
            BaseFragmentMembers.injectCustomTabsOpener(fragment, (CustomTabsOpener) AppComponent.customTabsOpenerProvider(component).get());
            SlideImageFragmentMembers.injectSlideImagePresenter(fragment, createSlideImagePresenter());
            return fragment;
        }

        /**
         * MrtrMnpInternetFragment arrives through injectMnpAccountHandler.
         */
        @Override
        public void injectMnpAccountHandler(MrtrMnpInternetFragment fragment) {
            injectInternetFragment(fragment);
        }

        public final PhotoUploadPresenter createPhotoUploadPresenter() {
            return new PhotoUploadPresenter((ApiErrorHandler) AppComponent.apiErrorHandlerProvider(component).get(),
                    (ImageRepository) AppComponent.imageRepositoryProvider(component).get(),
                    (ImageUploadRepository) AppComponent.imageUploadRepositoryProvider(component).get());
        }

        @Override
        public void injectSlideImageFragment(SlideImageFragment fragment) {
            injectSlideImageFragment2(fragment);
        }

        /**
         * A new instance is built for each activity injection, the same as in the search package
         * injector.
         */
        public final BaseActivityPresenter createBaseActivityPresenter() {
            return new BaseActivityPresenter((SessionRepository) AppComponent.sessionRepositoryProvider(component).get(),
                    (AppEventBus) AppComponent.appEventBusProvider(component).get(),
                    (RxSchedulers) AppComponent.rxSchedulersProvider(component).get());
        }

        @Override
        public void injectAddressDialogFragment(AddressDialogFragment fragment) {
            injectAddressDialog(fragment);
        }

        /**
         * A new MnpFlowPresenter is built on every call. The id form, mailing, verify, request
         * OTP, payment, internet, verify OTP and card verify fragments therefore each get their
         * own instance, and state held in one is not reachable from another through this class. It
         * takes the first error service, not errorService2Provider.
         */
        public final MnpFlowPresenter createMnpFlowPresenter() {
            return new MnpFlowPresenter((OtpRepository) AppComponent.otpRepositoryProvider(component).get(),
                    (RegistrationRepository) AppComponent.registrationRepositoryProvider(component).get(),
                    (ApiErrorHandler) AppComponent.apiErrorHandlerProvider(component).get(), errorServiceProvider.get());
        }

        @Override
        public void injectMrtrMnpAddressHandler(MrtrAddressDialogFragment fragment) {
            injectMrtrAddressDialog(fragment);
        }

        /**
         * A new instance is built per call. MrtrMnpActivity and MnpPinCodeFragment each get a
         * separate MnpSubmitPresenter, so they do not share presenter state. It uses the first
         * error service.
         */
        public final MnpSubmitPresenter createMnpSubmitPresenter() {
            return new MnpSubmitPresenter((OtpRepository) AppComponent.otpRepositoryProvider(component).get(),
                    (RegistrationRepository) AppComponent.registrationRepositoryProvider(component).get(),
                    (ApiErrorHandler) AppComponent.apiErrorHandlerProvider(component).get(),
                    (DraftStore) AppComponent.draftStoreProvider(component).get(),
                    (DeviceInfo) AppComponent.deviceInfoProvider(component).get(),
                    (ImageRepository) AppComponent.imageRepositoryProvider(component).get(), errorServiceProvider.get());
        }

        @Override
        public void injectMnpIdCardHandler(MrtrMnpIdFormFragment fragment) {
            injectIdFormFragment(fragment);
        }

        public final SlideImagePresenter createSlideImagePresenter() {
            return new SlideImagePresenter((ApiErrorHandler) AppComponent.apiErrorHandlerProvider(component).get(),
                    (ImageRepository) AppComponent.imageRepositoryProvider(component).get(),
                    (ImageUploadRepository) AppComponent.imageUploadRepositoryProvider(component).get());
        }

        @Override
        public void injectMnpDocumentationHandler(MnpDocumentFragment fragment) {
            injectMnpDocumentHandler(fragment);
        }

        @Override
        public void injectMnpPaymentHandler(MnpPaymentFragment fragment) {
            injectPaymentFragment(fragment);
        }

        public final AddressLookupPresenter createAddressLookupPresenter() {
            return new AddressLookupPresenter((BriteDatabase) AppComponent.briteDatabaseProvider(component).get(),
                    (LanguageService) AppComponent.languageServiceProvider(component).get(),
                    (RxSchedulers) AppComponent.rxSchedulersProvider(component).get());
        }

        /**
         * This presenter takes errorService2Provider, unlike the flow and submit presenters. Both
         * address dialogs and the mailing fragment use it, and each gets its own instance.
         */
        public final QueryAddressPresenter createQueryAddressPresenter() {
            return new QueryAddressPresenter((BriteDatabase) AppComponent.briteDatabaseProvider(component).get(),
                    (LanguageService) AppComponent.languageServiceProvider(component).get(),
                    (RxSchedulers) AppComponent.rxSchedulersProvider(component).get(),
                    (ApiErrorHandler) AppComponent.apiErrorHandlerProvider(component).get(),
                    (AddressErrorHandler) AppComponent.addressErrorHandlerProvider(component).get(),
                    (ConsentRepository) AppComponent.consentRepositoryProvider(component).get(), errorService2Provider.get());
        }

        public final FaceImageUseCase createFaceImageUseCase() {
            return new FaceImageUseCase((ImageRepository) AppComponent.imageRepositoryProvider(component).get());
        }

        @Override
        public void injectMrtrMnpReviewFragment(MrtrMnpReviewFragment fragment) {
            injectReviewFragment(fragment);
        }

        public final FaceCompareUseCase createFaceCompareUseCase() {
            return new FaceCompareUseCase((FaceRepository) AppComponent.faceRepositoryProvider(component).get(),
                    (ApiErrorHandler) AppComponent.apiErrorHandlerProvider(component).get());
        }

        @Override
        public void injectMrtrMnpMailingFragment(MrtrMnpMailingFragment fragment) {
            injectMailingFragment(fragment);
        }

        public final PhotoSavePresenter createPhotoSavePresenter() {
            return new PhotoSavePresenter((ApiErrorHandler) AppComponent.apiErrorHandlerProvider(component).get(),
                    (ImageRepository) AppComponent.imageRepositoryProvider(component).get(),
                    (ImageUploadRepository) AppComponent.imageUploadRepositoryProvider(component).get());
        }

        /**
         * CameraFragment arrives through injectMnpConfirmHandler.
         */
        @Override
        public void injectMnpConfirmHandler(CameraFragment fragment) {
            injectCameraFragment(fragment);
        }

        @Override
        public void injectMrtrMnpConsentNonTelcoFragment(MrtrMnpConsentNonTelcoFragment fragment) {
            injectConsentNonTelcoFragment(fragment);
        }

        public final PhotoReviewPresenter createPhotoReviewPresenter() {
            return new PhotoReviewPresenter((ApiErrorHandler) AppComponent.apiErrorHandlerProvider(component).get(),
                    (ImageRepository) AppComponent.imageRepositoryProvider(component).get(),
                    (ImageUploadRepository) AppComponent.imageUploadRepositoryProvider(component).get());
        }

        public final CardVerificationPresenter createCardVerificationPresenter() {
            return new CardVerificationPresenter(verificationStateProvider.get(), (RxSchedulers) AppComponent.rxSchedulersProvider(component).get(),
                    (CardReaderService) AppComponent.cardReaderServiceProvider(component).get(),
                    (IdCardValidator) AppComponent.idCardValidatorProvider(component).get(),
                    (CardReaderLogger) AppComponent.cardReaderLoggerProvider(component).get());
        }

        /**
         * ChooseServiceTypeFragment arrives through injectMnpNotifyHandler.
         */
        @Override
        public void injectMnpNotifyHandler(ChooseServiceTypeFragment fragment) {
            injectChooseServiceTypeFragment(fragment);
        }

        @Override
        public void injectMnpVerifyHandler(MnpVerifyFragment fragment) {
            injectMnpVerifyFragment(fragment);
        }

        @Override
        public void injectMrtrMnpVerifyOTPFragment(MrtrMnpVerifyOTPFragment fragment) {
            injectVerifyOtpFragment(fragment);
        }

        /**
         * The camera and payment fragments each get a separate presenter, but both read the same
         * permissionRequesterProvider field.
         */
        public final CameraPermissionPresenter createCameraPermissionPresenter() {
            return new CameraPermissionPresenter(permissionRequesterProvider.get());
        }

        public final BusPresenter createBusPresenter() {
            return new BusPresenter((IdCardValidator) AppComponent.idCardValidatorProvider(component).get(),
                    (RxSchedulers) AppComponent.rxSchedulersProvider(component).get());
        }

        /**
         * Consent non-telco, consent telco and review fragments each get a fresh ConsentPresenter,
         * all reading errorService2Provider.
         */
        public final ConsentPresenter createConsentPresenter() {
            return new ConsentPresenter((ConsentRepository) AppComponent.consentRepositoryProvider(component).get(),
                    (ApiErrorHandler) AppComponent.apiErrorHandlerProvider(component).get(), errorService2Provider.get());
        }

        /**
         * The internet fragment gets a new instance on each injection, built from the schedulers
         * and DatabaseFiles.
         */
        public final DeleteBitmapPresenter createDeleteBitmapPresenter() {
            return new DeleteBitmapPresenter((RxSchedulers) AppComponent.rxSchedulersProvider(component).get(),
                    (DatabaseFiles) AppComponent.databaseFilesProvider(component).get());
        }

        /**
         * component is set before initialize because initialize looks up app-level providers
         * through it. The create methods also read provider fields that only initialize fills, so
         * initialize must finish before any inject call.
         */
        public MrtrMnpInjector(AppComponent appComponent, ActivityModule module) {
            component = appComponent;
            initialize(module);
        }
    }

    // Injects the pre-to-post activity and its fragments.
    public static final class MrtrPre2PostComponentImpl implements MrtrPre2PostComponent {
        public ln6<Activity> activityProvider;
        public ln6<JSONObject> jsonObjectProvider;
        public ln6<ErrorService> errorServiceProvider;
        public ln6<CardReaderState> cardReaderStateProvider;
        public ln6<PermissionRequester> permissionRequesterProvider;
        public ln6<ErrorService2> errorService2Provider;
        public final MrtrPre2PostComponentImpl self = this;
        public final AppComponent component;

        @Override
        public void injectPhotoFragmentHandler(Pre2PostPhotoFragment fragment) {
            injectPhotoFragment(fragment);
        }

        public final DeleteBitmapPresenter createDeleteBitmapPresenter() {
            return new DeleteBitmapPresenter((RxSchedulers) AppComponent.rxSchedulersProvider(component).get(),
                    (DatabaseFiles) AppComponent.databaseFilesProvider(component).get());
        }

        @Override
        public void injectReferencePreview(MrtrPre2PostReferencePreviewFragment fragment) {
            injectReferencePreviewFragment(fragment);
        }

        @Override
        public void injectFormFragmentHandler(Pre2PostFormFragment fragment) {
            injectPre2PostFormFragment(fragment);
        }

        /**
         * Builds new face compare and face image use cases for each presenter, as in the MNP
         * injector.
         */
        public final FacePresenter createFacePresenter() {
            return new FacePresenter((ImageRepository) AppComponent.imageRepositoryProvider(component).get(), createFaceCompareUseCase(),
                    (AppConfig2) AppComponent.appConfig2Provider(component).get(), createFaceImageUseCase(),
                    (ApiErrorHandler) AppComponent.apiErrorHandlerProvider(component).get());
        }

        /**
         * Like the consent presenter, this takes errorService2Provider rather than the first error
         * service.
         */
        public final ReferencePreviewPresenter createReferencePreviewPresenter() {
            return new ReferencePreviewPresenter((ConsentRepository) AppComponent.consentRepositoryProvider(component).get(),
                    (ApiErrorHandler) AppComponent.apiErrorHandlerProvider(component).get(), errorService2Provider.get(),
                    (DraftStore) AppComponent.draftStoreProvider(component).get(),
                    (RegistrationRepository) AppComponent.registrationRepositoryProvider(component).get(),
                    (ReferenceImageStore) AppComponent.referenceImageStoreProvider(component).get());
        }

        public final CardReaderPresenter createCardReaderPresenter() {
            return new CardReaderPresenter(cardReaderStateProvider.get(), (RxSchedulers) AppComponent.rxSchedulersProvider(component).get(),
                    (CardReaderService) AppComponent.cardReaderServiceProvider(component).get(),
                    (IdCardValidator) AppComponent.idCardValidatorProvider(component).get(),
                    (ImageRepository) AppComponent.imageRepositoryProvider(component).get(),
                    (CardReaderLogger) AppComponent.cardReaderLoggerProvider(component).get(),
                    (ImageUploadRepository) AppComponent.imageUploadRepositoryProvider(component).get());
        }

        /**
         * Keep this order. activityProvider must be set before the error service, permission
         * requester and second error service factories read it; assigning it later would pass them
         * a null field.
         */
        public final void initialize(ActivityModule module) {
            activityProvider = w86.a(ActivityFactory.create(module));
            jsonObjectProvider = w86.a(JsonObjectFactory.create(module));
            errorServiceProvider = w86.a(ErrorServiceFactory.create(activityProvider, AppComponent.errorReporterProvider(component),
                    AppComponent.appEventBusProvider(component), AppComponent.authStateProvider(component),
                    AppComponent.dialogFactoryProvider(component), AppComponent.appConfig2Provider(component)));
            cardReaderStateProvider = w86.a(CardReaderStateFactory.create());
            permissionRequesterProvider = w86.a(PermissionRequesterFactory.create(module, activityProvider));
            errorService2Provider = w86.a(ErrorService2Factory.create(activityProvider, AppComponent.errorReporterProvider(component),
                    AppComponent.appEventBusProvider(component), AppComponent.rtrRepositoryProvider(component),
                    AppComponent.authStateProvider(component), AppComponent.dialogFactoryProvider(component),
                    AppComponent.appConfig2Provider(component)));
        }

        /**
         * Forwards to injectMrtrPre2PostActivity2 and drops its return value.
         */
        @Override
        public void injectMrtrPre2PostActivity(MrtrPre2PostActivity activity) {
            injectMrtrPre2PostActivity2(activity);
        }

        public final AddressDialogFragment injectAddressDialog(AddressDialogFragment fragment) {
            AddressDialogMembers.injectAddressLookupPresenter(fragment, createAddressLookupPresenter());
            AddressDialogMembers.injectQueryAddressPresenter(fragment, createQueryAddressPresenter());
            return fragment;
        }
    }
}
