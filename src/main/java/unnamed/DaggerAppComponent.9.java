package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import com.squareup.sqlbrite.BriteDatabase;

import org.json.JSONObject;
import th.co.fensalia.android.dtacone.presenter.address.QueryAddressPresenter;
import th.co.fensalia.android.dtacone.presenter.bitmap.DeleteBitmapPresenter;
import th.co.fensalia.android.dtacone.presenter.face.FacePresenter;
import th.co.fensalia.android.dtacone.presenter.multi_sim.MrtrPrepaidScanBarcodePresenter;
import th.co.fensalia.android.dtacone.presenter.password.VerifyPasswordPresenter;
import th.co.fensalia.android.dtacone.presenter.prepaid.OCRPresenter;
import th.co.fensalia.android.dtacone.presenter.runtime_permission.CameraPermissionPresenter;
import th.co.fensalia.android.dtacone.view.activity.mrtr_prepaid_registration.MrtrPrepaidRegistrationActivity;
import th.co.fensalia.android.dtacone.view.activity.multi_sim.MrtrPrepaidMultiSimActivity;
import th.co.fensalia.android.dtacone.view.fragment.mrtr_prepaid_registration.MrtrPrepaidConsentXSIMFragment;
import th.co.fensalia.android.dtacone.view.fragment.mrtr_prepaid_registration.MrtrPrepaidFaceRecognitionFragment;
import th.co.fensalia.android.dtacone.view.fragment.mrtr_prepaid_registration.MrtrPrepaidScanBarcodeFragment;
import th.co.fensalia.android.dtacone.view.fragment.multi_sim.MrtrMultiSimPrepaidFormFragment;
import th.co.fensalia.android.dtacone.view.fragment.multi_sim.MrtrMultiSimPrepaidScanBarcodeFragment;
import th.co.fensalia.android.dtacone.view.fragment.multi_sim.MrtrMultiSimPrepaidSmartCardFragment;
import th.co.fensalia.android.dtacone.view.fragment.multi_sim.MrtrMultiSimSuccessFragment;
import th.co.fensalia.android.dtacone.view.fragment.multi_sim.MrtrMultiSimSummaryFragment;
import th.co.fensalia.android.dtacone.view.fragment.multi_sim.consent.MrtrMultiSimConsentTelcoFragment;
import th.co.fensalia.android.dtacone.view.fragment.multi_sim.consent.MrtrMultiSimPrepaidNonTelcoFragment;
import th.co.fensalia.android.dtacone.view.fragment.multi_sim.payment.MrtrMultiSimAddressReceiptFragment;
import th.co.fensalia.android.dtacone.view.fragment.multi_sim.payment.MrtrMultiSimInputAddressIdCardFragment;
import th.co.fensalia.android.dtacone.view.fragment.multi_sim.payment.MrtrMultiSimInputAddressPassportFragment;
import th.co.fensalia.android.dtacone.view.fragment.multi_sim.payment.MrtrMultiSimInputAddressPersonFragment;
import th.co.fensalia.android.dtacone.view.fragment.slide_image.SlideImageFragment;
import th.co.fensalia.android.dtacone.widget.dialog.address.AddressDialogFragment;
import th.co.fensalia.android.dtacone.widget.dialog.address.MrtrAddressDialogFragment;

/**
 * Holds two nested components that set dependencies on the screens of the multi-SIM and prepaid
 * registration flows. Both combine app-wide objects read from an AppComponent with a few objects
 * tied to one activity.
 */
public final class DaggerAppComponent {

    /**
     * Component for the multi-SIM screens. Each inject override hands off to the matching injectX
     * method. Each presenter method builds a new object on every call, so no two fragments share a
     * presenter through this class.
     */
    public static final class MultiSimInjector implements MrtrPrepaidMultiSimView {
        /**
         * These six providers hold the activity-bound objects. Every method that calls get on one
         * of them needs the field to have been set first.
         */
        public Provider<Activity> activityProvider;
        public Provider<JSONObject> jsonObjectProvider;
        public Provider<ErrorService> errorServiceProvider;
        public Provider<ConfigurationRepository> configurationRepositoryProvider;
        /**
         * ErrorService and ErrorService2 come from separate providers, and each presenter is built
         * with only one of them.
         */
        public Provider<ErrorService2> errorService2Provider;
        public Provider<FeatureProvider> featureProviderProvider;
        /**
         * Points back at this same instance and carries no state of its own.
         */
        public final MultiSimInjector multiSimInjector = this;
        /**
         * Source of every app-wide dependency. It is set once in the constructor and never
         * replaced.
         */
        public final AppComponent appComponent;

        /**
         * Sets the five members every fragment here receives first, then the fragment's own image
         * preview, file helper and bitmap saver.
         */
        public final SimDetailsFragment injectSimDetailsFragment(SimDetailsFragment fragment) {
            // The same five base assignments open every fragment method in this class. A new base
            // member has to be added to each of them.
            BaseFragmentInjector.injectInputMethodManager(fragment, (InputMethodManager) AppComponent.inputMethodManagerProvider(appComponent).get());
            BaseFragmentInjector.injectAccountManager(fragment, (UserAccountManager) AppComponent.userAccountManagerProvider(appComponent).get());
            BaseFragmentInjector.injectAppConfig(fragment, (AppConfig) AppComponent.appConfigProvider(appComponent).get());
            BaseFragmentInjector.injectFeatureHandler(fragment, (FeatureHandler) AppComponent.featureHandlerProvider(appComponent).get());
            BaseFragmentInjector.injectCustomTabsOpener(fragment, (CustomTabsOpener) AppComponent.customTabsOpenerProvider(appComponent).get());
            // Each of these calls builds a separate presenter rather than reusing one held by the
            // component.
            SimDetailsInjector.injectImagePreview(fragment, imagePreviewPresenter());
            SimDetailsInjector.injectFileUtil(fragment, (FileUtil) AppComponent.fileUtilProvider(appComponent).get());
            SimDetailsInjector.injectSaveBitmapPresenter(fragment, saveBitmapPresenter());
            return fragment;
        }

        /**
         * The camera permission presenter reads configurationRepositoryProvider, so that field
         * must already be set.
         */
        public final SimSelectionFragment injectSimSelectionFragment(SimSelectionFragment fragment) {
            BaseFragmentInjector.injectInputMethodManager(fragment, (InputMethodManager) AppComponent.inputMethodManagerProvider(appComponent).get());
            BaseFragmentInjector.injectAccountManager(fragment, (UserAccountManager) AppComponent.userAccountManagerProvider(appComponent).get());
            BaseFragmentInjector.injectAppConfig(fragment, (AppConfig) AppComponent.appConfigProvider(appComponent).get());
            BaseFragmentInjector.injectFeatureHandler(fragment, (FeatureHandler) AppComponent.featureHandlerProvider(appComponent).get());
            BaseFragmentInjector.injectCustomTabsOpener(fragment, (CustomTabsOpener) AppComponent.customTabsOpenerProvider(appComponent).get());
            SimSelectionFragmentInjector.injectCreatePresenter(fragment, facePresenter());
            SimSelectionFragmentInjector.injectPresenter(fragment, cameraPermissionPresenter());
            return fragment;
        }

        @Override
        public void inject(MrtrMultiSimPrepaidScanBarcodeFragment fragment) {
            injectMrtrMultiSimPrepaidScanBarcodeFragment(fragment);
        }

        /**
         * Receives five presenters. The verify-password presenter keeps the Activity taken from
         * activityProvider, so it is bound to that activity.
         */
        public final IdCardCompareFragment injectIdCardCompareFragment(IdCardCompareFragment fragment) {
            BaseFragmentInjector.injectInputMethodManager(fragment, (InputMethodManager) AppComponent.inputMethodManagerProvider(appComponent).get());
            BaseFragmentInjector.injectAccountManager(fragment, (UserAccountManager) AppComponent.userAccountManagerProvider(appComponent).get());
            BaseFragmentInjector.injectAppConfig(fragment, (AppConfig) AppComponent.appConfigProvider(appComponent).get());
            BaseFragmentInjector.injectFeatureHandler(fragment, (FeatureHandler) AppComponent.featureHandlerProvider(appComponent).get());
            BaseFragmentInjector.injectCustomTabsOpener(fragment, (CustomTabsOpener) AppComponent.customTabsOpenerProvider(appComponent).get());
            IdCardCompareInjector.injectImagePreview(fragment, imagePreviewPresenter());
            // The DeleteBitmapPresenter fills the member set by injectFaceRecognition, and the
            // watermark presenter fills the one set by injectRegistration.
            IdCardCompareInjector.injectFaceRecognition(fragment, deleteBitmapPresenter());
            IdCardCompareInjector.injectRegistration(fragment, watermarkPresenter());
            IdCardCompareInjector.injectVerify(fragment, verifyPasswordPresenter());
            IdCardCompareInjector.injectFace(fragment, faceRecognitionViewModelFactory());
            return fragment;
        }

        @Override
        public void inject(SimDetailsFragment fragment) {
            injectSimDetailsFragment(fragment);
        }

        /**
         * Gets four presenters. The camera one depends on the activity-bound configuration
         * repository.
         */
        public final SimValidationFragment injectSimValidationFragment(SimValidationFragment fragment) {
            BaseFragmentInjector.injectInputMethodManager(fragment, (InputMethodManager) AppComponent.inputMethodManagerProvider(appComponent).get());
            BaseFragmentInjector.injectAccountManager(fragment, (UserAccountManager) AppComponent.userAccountManagerProvider(appComponent).get());
            BaseFragmentInjector.injectAppConfig(fragment, (AppConfig) AppComponent.appConfigProvider(appComponent).get());
            BaseFragmentInjector.injectFeatureHandler(fragment, (FeatureHandler) AppComponent.featureHandlerProvider(appComponent).get());
            BaseFragmentInjector.injectCustomTabsOpener(fragment, (CustomTabsOpener) AppComponent.customTabsOpenerProvider(appComponent).get());
            SimValidationInjector.injectFacePresenter(fragment, facePresenter());
            SimValidationInjector.injectDeleteBitmapPresenter(fragment, deleteBitmapPresenter());
            SimValidationInjector.injectCameraPermissionPresenter(fragment, cameraPermissionPresenter());
            SimValidationInjector.injectOcrPresenter(fragment, ocrPresenter());
            return fragment;
        }

        /**
         * The ID card, passport and person address fragments each get their own
         * QueryAddressPresenter and otherwise only the base members.
         */
        public final MrtrMultiSimInputAddressIdCardFragment injectMrtrMultiSimInputAddressIdCardFragment(MrtrMultiSimInputAddressIdCardFragment fragment) {
            BaseFragmentInjector.injectInputMethodManager(fragment, (InputMethodManager) AppComponent.inputMethodManagerProvider(appComponent).get());
            BaseFragmentInjector.injectAccountManager(fragment, (UserAccountManager) AppComponent.userAccountManagerProvider(appComponent).get());
            BaseFragmentInjector.injectAppConfig(fragment, (AppConfig) AppComponent.appConfigProvider(appComponent).get());
            BaseFragmentInjector.injectFeatureHandler(fragment, (FeatureHandler) AppComponent.featureHandlerProvider(appComponent).get());
            BaseFragmentInjector.injectCustomTabsOpener(fragment, (CustomTabsOpener) AppComponent.customTabsOpenerProvider(appComponent).get());
            AddressIdCardFragmentInjector.injectQueryAddressPresenter(fragment, queryAddressPresenter());
            return fragment;
        }

        @Override
        public void inject(MrtrMultiSimInputAddressPassportFragment fragment) {
            injectMrtrMultiSimInputAddressPassportFragment(fragment);
        }

        public final MrtrMultiSimInputAddressPassportFragment injectMrtrMultiSimInputAddressPassportFragment(MrtrMultiSimInputAddressPassportFragment fragment) {
            BaseFragmentInjector.injectInputMethodManager(fragment, (InputMethodManager) AppComponent.inputMethodManagerProvider(appComponent).get());
            BaseFragmentInjector.injectAccountManager(fragment, (UserAccountManager) AppComponent.userAccountManagerProvider(appComponent).get());
            BaseFragmentInjector.injectAppConfig(fragment, (AppConfig) AppComponent.appConfigProvider(appComponent).get());
            BaseFragmentInjector.injectFeatureHandler(fragment, (FeatureHandler) AppComponent.featureHandlerProvider(appComponent).get());
            BaseFragmentInjector.injectCustomTabsOpener(fragment, (CustomTabsOpener) AppComponent.customTabsOpenerProvider(appComponent).get());
            AddressPassportFragmentInjector.injectQueryAddressPresenter(fragment, queryAddressPresenter());
            return fragment;
        }

        public final MrtrMultiSimInputAddressPersonFragment injectMrtrMultiSimInputAddressPersonFragment(MrtrMultiSimInputAddressPersonFragment fragment) {
            BaseFragmentInjector.injectInputMethodManager(fragment, (InputMethodManager) AppComponent.inputMethodManagerProvider(appComponent).get());
            BaseFragmentInjector.injectAccountManager(fragment, (UserAccountManager) AppComponent.userAccountManagerProvider(appComponent).get());
            BaseFragmentInjector.injectAppConfig(fragment, (AppConfig) AppComponent.appConfigProvider(appComponent).get());
            BaseFragmentInjector.injectFeatureHandler(fragment, (FeatureHandler) AppComponent.featureHandlerProvider(appComponent).get());
            BaseFragmentInjector.injectCustomTabsOpener(fragment, (CustomTabsOpener) AppComponent.customTabsOpenerProvider(appComponent).get());
            AddressPersonFragmentInjector.injectQueryAddressPresenter(fragment, queryAddressPresenter());
            return fragment;
        }

        public final FaceLivenessFragment injectFaceLivenessFragment(FaceLivenessFragment fragment) {
            BaseFragmentInjector.injectInputMethodManager(fragment, (InputMethodManager) AppComponent.inputMethodManagerProvider(appComponent).get());
            BaseFragmentInjector.injectAccountManager(fragment, (UserAccountManager) AppComponent.userAccountManagerProvider(appComponent).get());
            BaseFragmentInjector.injectAppConfig(fragment, (AppConfig) AppComponent.appConfigProvider(appComponent).get());
            BaseFragmentInjector.injectFeatureHandler(fragment, (FeatureHandler) AppComponent.featureHandlerProvider(appComponent).get());
            BaseFragmentInjector.injectCustomTabsOpener(fragment, (CustomTabsOpener) AppComponent.customTabsOpenerProvider(appComponent).get());
            FaceLivenessInjector.injectCameraPermissionPresenter(fragment, cameraPermissionPresenter());
            return fragment;
        }

        public final SimPrepaidFragment injectSimPrepaidFragment(SimPrepaidFragment fragment) {
            BaseFragmentInjector.injectInputMethodManager(fragment, (InputMethodManager) AppComponent.inputMethodManagerProvider(appComponent).get());
            BaseFragmentInjector.injectAccountManager(fragment, (UserAccountManager) AppComponent.userAccountManagerProvider(appComponent).get());
            BaseFragmentInjector.injectAppConfig(fragment, (AppConfig) AppComponent.appConfigProvider(appComponent).get());
            BaseFragmentInjector.injectFeatureHandler(fragment, (FeatureHandler) AppComponent.featureHandlerProvider(appComponent).get());
            BaseFragmentInjector.injectCustomTabsOpener(fragment, (CustomTabsOpener) AppComponent.customTabsOpenerProvider(appComponent).get());
            // InputMethodManager is set twice, once through the base injector and once through the
            // fragment's own injector. Both values are read from the same app-level provider.
            SimPrepaidFragmentInjector.injectInputMethodManager(fragment, (InputMethodManager) AppComponent.inputMethodManagerProvider(appComponent).get());
            return fragment;
        }

        /**
         * The form fragment takes the widest set. It gets three presenters built here, one of
         * which reads errorService2Provider and one jsonObjectProvider, plus app-level stores.
         */
        public final MrtrMultiSimPrepaidFormFragment injectMrtrMultiSimPrepaidFormFragment(MrtrMultiSimPrepaidFormFragment fragment) {
            BaseFragmentInjector.injectInputMethodManager(fragment, (InputMethodManager) AppComponent.inputMethodManagerProvider(appComponent).get());
            BaseFragmentInjector.injectAccountManager(fragment, (UserAccountManager) AppComponent.userAccountManagerProvider(appComponent).get());
            BaseFragmentInjector.injectAppConfig(fragment, (AppConfig) AppComponent.appConfigProvider(appComponent).get());
            BaseFragmentInjector.injectFeatureHandler(fragment, (FeatureHandler) AppComponent.featureHandlerProvider(appComponent).get());
            BaseFragmentInjector.injectCustomTabsOpener(fragment, (CustomTabsOpener) AppComponent.customTabsOpenerProvider(appComponent).get());
            PrepaidFormInjector.injectPrepaidFormPresenter(fragment, prepaidFormPresenter());
            PrepaidFormInjector.injectPreferenceStore(fragment, (PreferenceStore) AppComponent.preferenceStoreProvider(appComponent).get());
            // This tracker reads jsonObjectProvider, the same source the activity gets its
            // JSONObject from.
            PrepaidFormInjector.injectMixpanelTracker(fragment, prepaidMixpanelTrackerPresenter());
            // Set again here in addition to the base injector, from the same app-level provider.
            PrepaidFormInjector.injectInputMethodManager(fragment, (InputMethodManager) AppComponent.inputMethodManagerProvider(appComponent).get());
            PrepaidFormInjector.injectLoadingDialogManager(fragment, (LoadingDialogManager) AppComponent.loadingDialogManagerProvider(appComponent).get());
            PrepaidFormInjector.injectBusPresenter(fragment, prepaidBusPresenter());
            return fragment;
        }

        @Override
        public void inject(MrtrMultiSimSummaryFragment fragment) {
            injectMrtrMultiSimSummaryFragment(fragment);
        }

        @Override
        public void inject(MrtrMultiSimPrepaidNonTelcoFragment fragment) {
            injectMrtrMultiSimPrepaidNonTelcoFragment(fragment);
        }

        public final MrtrMultiSimPrepaidNonTelcoFragment injectMrtrMultiSimPrepaidNonTelcoFragment(MrtrMultiSimPrepaidNonTelcoFragment fragment) {
            BaseFragmentInjector.injectInputMethodManager(fragment, (InputMethodManager) AppComponent.inputMethodManagerProvider(appComponent).get());
            BaseFragmentInjector.injectAccountManager(fragment, (UserAccountManager) AppComponent.userAccountManagerProvider(appComponent).get());
            BaseFragmentInjector.injectAppConfig(fragment, (AppConfig) AppComponent.appConfigProvider(appComponent).get());
            BaseFragmentInjector.injectFeatureHandler(fragment, (FeatureHandler) AppComponent.featureHandlerProvider(appComponent).get());
            BaseFragmentInjector.injectCustomTabsOpener(fragment, (CustomTabsOpener) AppComponent.customTabsOpenerProvider(appComponent).get());
            NonTelcoInjector.injectViewModelFactory(fragment, viewModelFactory());
            return fragment;
        }

        /**
         * This fragment gets two separate CameraPermissionPresenter objects, one per member,
         * because each call constructs a new one.
         */
        public final MrtrMultiSimPrepaidScanBarcodeFragment injectMrtrMultiSimPrepaidScanBarcodeFragment(MrtrMultiSimPrepaidScanBarcodeFragment fragment) {
            BaseFragmentInjector.injectInputMethodManager(fragment, (InputMethodManager) AppComponent.inputMethodManagerProvider(appComponent).get());
            BaseFragmentInjector.injectAccountManager(fragment, (UserAccountManager) AppComponent.userAccountManagerProvider(appComponent).get());
            BaseFragmentInjector.injectAppConfig(fragment, (AppConfig) AppComponent.appConfigProvider(appComponent).get());
            BaseFragmentInjector.injectFeatureHandler(fragment, (FeatureHandler) AppComponent.featureHandlerProvider(appComponent).get());
            BaseFragmentInjector.injectCustomTabsOpener(fragment, (CustomTabsOpener) AppComponent.customTabsOpenerProvider(appComponent).get());
            ScanBarcodeInjector.injectScanBarcodePresenter(fragment, mrtrPrepaidScanBarcodePresenter());
            ScanBarcodeInjector.injectDeleteBitmapPresenter(fragment, deleteBitmapPresenter());
            ScanBarcodeInjector.injectCameraPermissionPresenter(fragment, cameraPermissionPresenter());
            ScanBarcodeInjector.injectPermissionPresenter(fragment, cameraPermissionPresenter());
            return fragment;
        }

        /**
         * The ID card capture presenter reads featureProviderProvider; the other members come from
         * app-wide providers or fresh presenters.
         */
        public final MrtrMultiSimPrepaidSmartCardFragment injectMrtrMultiSimPrepaidSmartCardFragment(MrtrMultiSimPrepaidSmartCardFragment fragment) {
            BaseFragmentInjector.injectInputMethodManager(fragment, (InputMethodManager) AppComponent.inputMethodManagerProvider(appComponent).get());
            BaseFragmentInjector.injectAccountManager(fragment, (UserAccountManager) AppComponent.userAccountManagerProvider(appComponent).get());
            BaseFragmentInjector.injectAppConfig(fragment, (AppConfig) AppComponent.appConfigProvider(appComponent).get());
            BaseFragmentInjector.injectFeatureHandler(fragment, (FeatureHandler) AppComponent.featureHandlerProvider(appComponent).get());
            BaseFragmentInjector.injectCustomTabsOpener(fragment, (CustomTabsOpener) AppComponent.customTabsOpenerProvider(appComponent).get());
            SmartCardInjector.injectIdCardCapturePresenter(fragment, idCardCapturePresenter());
            SmartCardInjector.injectPreferenceStore(fragment, (PreferenceStore) AppComponent.preferenceStoreProvider(appComponent).get());
            SmartCardInjector.injectDeleteBitmapPresenter(fragment, deleteBitmapPresenter());
            SmartCardInjector.injectWatermarkPresenter(fragment, watermarkPresenter());
            return fragment;
        }

        /**
         * The result and error fragments get the same pair: a new bitmap save helper and a new
         * watermark presenter.
         */
        public final SimResultFragment injectSimResultFragment(SimResultFragment fragment) {
            BaseFragmentInjector.injectInputMethodManager(fragment, (InputMethodManager) AppComponent.inputMethodManagerProvider(appComponent).get());
            BaseFragmentInjector.injectAccountManager(fragment, (UserAccountManager) AppComponent.userAccountManagerProvider(appComponent).get());
            BaseFragmentInjector.injectAppConfig(fragment, (AppConfig) AppComponent.appConfigProvider(appComponent).get());
            BaseFragmentInjector.injectFeatureHandler(fragment, (FeatureHandler) AppComponent.featureHandlerProvider(appComponent).get());
            BaseFragmentInjector.injectCustomTabsOpener(fragment, (CustomTabsOpener) AppComponent.customTabsOpenerProvider(appComponent).get());
            SimResultFragmentInjector.injectBitmapSaveHelper(fragment, bitmapSaveHelper());
            SimResultFragmentInjector.injectWatermarkPresenter(fragment, watermarkPresenter());
            return fragment;
        }

        public final SimErrorFragment injectSimErrorFragment(SimErrorFragment fragment) {
            BaseFragmentInjector.injectInputMethodManager(fragment, (InputMethodManager) AppComponent.inputMethodManagerProvider(appComponent).get());
            BaseFragmentInjector.injectAccountManager(fragment, (UserAccountManager) AppComponent.userAccountManagerProvider(appComponent).get());
            BaseFragmentInjector.injectAppConfig(fragment, (AppConfig) AppComponent.appConfigProvider(appComponent).get());
            BaseFragmentInjector.injectFeatureHandler(fragment, (FeatureHandler) AppComponent.featureHandlerProvider(appComponent).get());
            BaseFragmentInjector.injectCustomTabsOpener(fragment, (CustomTabsOpener) AppComponent.customTabsOpenerProvider(appComponent).get());
            SimErrorFragmentInjector.injectBitmapSaveHelper(fragment, bitmapSaveHelper());
            SimErrorFragmentInjector.injectWatermarkPresenter(fragment, watermarkPresenter());
            return fragment;
        }

        /**
         * The status and capture preview fragments each get their own SimStatusPresenter.
         */
        public final SimStatusFragment injectSimStatusFragment(SimStatusFragment fragment) {
            BaseFragmentInjector.injectInputMethodManager(fragment, (InputMethodManager) AppComponent.inputMethodManagerProvider(appComponent).get());
            BaseFragmentInjector.injectAccountManager(fragment, (UserAccountManager) AppComponent.userAccountManagerProvider(appComponent).get());
            BaseFragmentInjector.injectAppConfig(fragment, (AppConfig) AppComponent.appConfigProvider(appComponent).get());
            BaseFragmentInjector.injectFeatureHandler(fragment, (FeatureHandler) AppComponent.featureHandlerProvider(appComponent).get());
            BaseFragmentInjector.injectCustomTabsOpener(fragment, (CustomTabsOpener) AppComponent.customTabsOpenerProvider(appComponent).get());
            SimStatusFragmentInjector.injectSimStatusPresenter(fragment, simStatusPresenter());
            return fragment;
        }

        public final CapturePreviewFragment injectCapturePreviewFragment(CapturePreviewFragment fragment) {
            BaseFragmentInjector.injectInputMethodManager(fragment, (InputMethodManager) AppComponent.inputMethodManagerProvider(appComponent).get());
            BaseFragmentInjector.injectAccountManager(fragment, (UserAccountManager) AppComponent.userAccountManagerProvider(appComponent).get());
            BaseFragmentInjector.injectAppConfig(fragment, (AppConfig) AppComponent.appConfigProvider(appComponent).get());
            BaseFragmentInjector.injectFeatureHandler(fragment, (FeatureHandler) AppComponent.featureHandlerProvider(appComponent).get());
            BaseFragmentInjector.injectCustomTabsOpener(fragment, (CustomTabsOpener) AppComponent.customTabsOpenerProvider(appComponent).get());
            CapturePreviewFragmentInjector.injectSimStatusPresenter(fragment, simStatusPresenter());
            return fragment;
        }

        /**
         * Only the five base members are set; this fragment gets nothing of its own.
         */
        public final MrtrMultiSimSubscriberListFragment injectMrtrMultiSimSubscriberListFragment(MrtrMultiSimSubscriberListFragment fragment) {
            BaseFragmentInjector.injectInputMethodManager(fragment, (InputMethodManager) AppComponent.inputMethodManagerProvider(appComponent).get());
            BaseFragmentInjector.injectAccountManager(fragment, (UserAccountManager) AppComponent.userAccountManagerProvider(appComponent).get());
            BaseFragmentInjector.injectAppConfig(fragment, (AppConfig) AppComponent.appConfigProvider(appComponent).get());
            BaseFragmentInjector.injectFeatureHandler(fragment, (FeatureHandler) AppComponent.featureHandlerProvider(appComponent).get());
            BaseFragmentInjector.injectCustomTabsOpener(fragment, (CustomTabsOpener) AppComponent.customTabsOpenerProvider(appComponent).get());
            return fragment;
        }

        @Override
        public void inject(SlideImageFragment fragment) {
            injectSlideImageFragment(fragment);
        }

        /**
         * Only the five base members are set here as well.
         */
        public final MrtrMultiSimSuccessFragment injectMrtrMultiSimSuccessFragment(MrtrMultiSimSuccessFragment fragment) {
            BaseFragmentInjector.injectInputMethodManager(fragment, (InputMethodManager) AppComponent.inputMethodManagerProvider(appComponent).get());
            BaseFragmentInjector.injectAccountManager(fragment, (UserAccountManager) AppComponent.userAccountManagerProvider(appComponent).get());
            BaseFragmentInjector.injectAppConfig(fragment, (AppConfig) AppComponent.appConfigProvider(appComponent).get());
            BaseFragmentInjector.injectFeatureHandler(fragment, (FeatureHandler) AppComponent.featureHandlerProvider(appComponent).get());
            BaseFragmentInjector.injectCustomTabsOpener(fragment, (CustomTabsOpener) AppComponent.customTabsOpenerProvider(appComponent).get());
            return fragment;
        }

        @Override
        public void inject(SimValidationFragment fragment) {
            injectSimValidationFragment(fragment);
        }

        @Override
        public void inject(MrtrMultiSimPrepaidFormFragment fragment) {
            injectMrtrMultiSimPrepaidFormFragment(fragment);
        }

        @Override
        public void inject(MrtrMultiSimInputAddressPersonFragment fragment) {
            injectMrtrMultiSimInputAddressPersonFragment(fragment);
        }

        /**
         * The summary and non-telco fragments each get their own ViewModelFactory, which reads
         * errorService2Provider.
         */
        public final MrtrMultiSimSummaryFragment injectMrtrMultiSimSummaryFragment(MrtrMultiSimSummaryFragment fragment) {
            BaseFragmentInjector.injectInputMethodManager(fragment, (InputMethodManager) AppComponent.inputMethodManagerProvider(appComponent).get());
            BaseFragmentInjector.injectAccountManager(fragment, (UserAccountManager) AppComponent.userAccountManagerProvider(appComponent).get());
            BaseFragmentInjector.injectAppConfig(fragment, (AppConfig) AppComponent.appConfigProvider(appComponent).get());
            BaseFragmentInjector.injectFeatureHandler(fragment, (FeatureHandler) AppComponent.featureHandlerProvider(appComponent).get());
            BaseFragmentInjector.injectCustomTabsOpener(fragment, (CustomTabsOpener) AppComponent.customTabsOpenerProvider(appComponent).get());
            SummaryInjector.injectFileUtil(fragment, (FileUtil) AppComponent.fileUtilProvider(appComponent).get());
            SummaryInjector.injectViewModelFactory(fragment, viewModelFactory());
            return fragment;
        }

        @Override
        public void inject(MrtrAddressDialogFragment fragment) {
            injectMrtrAddressDialogFragment(fragment);
        }

        /**
         * The activity uses BaseActivityInjector. That sets location tracking, local data,
         * features and the JSONObject instead of the fragment base members.
         */
        public final MrtrPrepaidMultiSimActivity injectMrtrPrepaidMultiSimActivity(MrtrPrepaidMultiSimActivity activity) {
            BaseActivityInjector.injectLocationTracker(activity, locationTracker());
            BaseActivityInjector.injectLocalDataSource(activity, (LocalDataSource) AppComponent.localDataSourceProvider(appComponent).get());
            BaseActivityInjector.injectFeatureHandler(activity, (FeatureHandler) AppComponent.featureHandlerProvider(appComponent).get());
            // Reads the activity-bound JSONObject, so jsonObjectProvider must have been assigned
            // first.
            BaseActivityInjector.injectJsonObject(activity, jsonObjectProvider.get());
            MultiSimActivityInjector.injectUserSession(activity, (UserSession) AppComponent.userSessionProvider(appComponent).get());
            MultiSimActivityInjector.injectLoadingDialogManager(activity, (LoadingDialogManager) AppComponent.loadingDialogManagerProvider(appComponent).get());
            MultiSimActivityInjector.injectPreferenceStore(activity, (PreferenceStore) AppComponent.preferenceStoreProvider(appComponent).get());
            MultiSimActivityInjector.injectFileUtil(activity, (FileUtil) AppComponent.fileUtilProvider(appComponent).get());
            // Both presenters are built anew for each activity injection. The registration config
            // one reads errorServiceProvider.
            MultiSimActivityInjector.injectUploadPresenter(activity, uploadPresenter());
            MultiSimActivityInjector.injectRegistrationConfigPresenter(activity, registrationConfigPresenter());
            return activity;
        }

        public final SlideImageFragment injectSlideImageFragment(SlideImageFragment fragment) {
            BaseFragmentInjector.injectInputMethodManager(fragment, (InputMethodManager) AppComponent.inputMethodManagerProvider(appComponent).get());
            BaseFragmentInjector.injectAccountManager(fragment, (UserAccountManager) AppComponent.userAccountManagerProvider(appComponent).get());
            BaseFragmentInjector.injectAppConfig(fragment, (AppConfig) AppComponent.appConfigProvider(appComponent).get());
            BaseFragmentInjector.injectFeatureHandler(fragment, (FeatureHandler) AppComponent.featureHandlerProvider(appComponent).get());
            BaseFragmentInjector.injectCustomTabsOpener(fragment, (CustomTabsOpener) AppComponent.customTabsOpenerProvider(appComponent).get());
            SlideImageInjector.injectImagePreviewPresenter(fragment, imagePreviewPresenter());
            return fragment;
        }

        /**
         * Takes the same three dependencies as the save-bitmap, image-preview and watermark
         * presenters: schedulers, bitmap helper and image storage.
         */
        public final BitmapSaveHelper bitmapSaveHelper() {
            return new BitmapSaveHelper((AppSchedulers) AppComponent.appSchedulersProvider(appComponent).get(), (BitmapHelper) AppComponent.bitmapHelperProvider(appComponent).get(), (ImageStorage) AppComponent.imageStorageProvider(appComponent).get());
        }

        @Override
        public void inject(MrtrMultiSimConsentTelcoFragment fragment) {
            injectMrtrMultiSimConsentTelcoFragment(fragment);
        }

        /**
         * A new tracker is built for each activity injection, from the app-wide tracking client,
         * session and API repository.
         */
        public final LocationTracker locationTracker() {
            return new LocationTracker((TrackingClient) AppComponent.trackingClientProvider(appComponent).get(), (UserSession) AppComponent.userSessionProvider(appComponent).get(), (ApiRepository) AppComponent.apiRepositoryProvider(appComponent).get());
        }

        @Override
        public void inject(MrtrMultiSimAddressReceiptFragment fragment) {
            injectMrtrMultiSimAddressReceiptFragment(fragment);
        }

        /**
         * This is the only factory in this class that reads errorServiceProvider. The others that
         * need an error service use errorService2Provider.
         */
        public final RegistrationConfigPresenter registrationConfigPresenter() {
            return new RegistrationConfigPresenter((RemoteConfig) AppComponent.remoteConfigProvider(appComponent).get(), (AnalyticsManager) AppComponent.analyticsManagerProvider(appComponent).get(), (AppSchedulers) AppComponent.appSchedulersProvider(appComponent).get(), (RegistrationStore) AppComponent.registrationStoreProvider(appComponent).get(), errorServiceProvider.get());
        }

        public final MrtrPrepaidScanBarcodePresenter mrtrPrepaidScanBarcodePresenter() {
            return new MrtrPrepaidScanBarcodePresenter((AppSchedulers) AppComponent.appSchedulersProvider(appComponent).get(), (BitmapHelper) AppComponent.bitmapHelperProvider(appComponent).get());
        }

        public final OCRPresenter ocrPresenter() {
            return new OCRPresenter((BitmapHelper) AppComponent.bitmapHelperProvider(appComponent).get(), (AppSchedulers) AppComponent.appSchedulersProvider(appComponent).get());
        }

        public final PrepaidFormPresenter prepaidFormPresenter() {
            // The Context comes from the app component, not from the activity.
            return new PrepaidFormPresenter((MasterDataRepository) AppComponent.masterDataRepositoryProvider(appComponent).get(), (ApiRepository) AppComponent.apiRepositoryProvider(appComponent).get(), errorService2Provider.get(), (Context) AppComponent.contextProvider(appComponent).get());
        }

        public final PrepaidMixpanelTrackerPresenter prepaidMixpanelTrackerPresenter() {
            return new PrepaidMixpanelTrackerPresenter((FeatureHandler) AppComponent.featureHandlerProvider(appComponent).get(), (PreferenceStore) AppComponent.preferenceStoreProvider(appComponent).get(), (UserSession) AppComponent.userSessionProvider(appComponent).get(), jsonObjectProvider.get());
        }

        public final SimStatusPresenter simStatusPresenter() {
            return new SimStatusPresenter((ApiRepository) AppComponent.apiRepositoryProvider(appComponent).get(), (BitmapHelper) AppComponent.bitmapHelperProvider(appComponent).get());
        }

        @Override
        public void inject(MrtrMultiSimSuccessFragment fragment) {
            injectMrtrMultiSimSuccessFragment(fragment);
        }

        /**
         * Takes eight dependencies. The feature provider is activity-bound and the other seven are
         * app-wide.
         */
        public final IdCardCapturePresenter idCardCapturePresenter() {
            return new IdCardCapturePresenter(featureProviderProvider.get(), (ApiRepository) AppComponent.apiRepositoryProvider(appComponent).get(), (LoadingDialogManager) AppComponent.loadingDialogManagerProvider(appComponent).get(), (ProductRepository) AppComponent.productRepositoryProvider(appComponent).get(), (ImageStorage) AppComponent.imageStorageProvider(appComponent).get(),
                    (BitmapHelper) AppComponent.bitmapHelperProvider(appComponent).get(), (OrderRepository) AppComponent.orderRepositoryProvider(appComponent).get(), (FileUtil) AppComponent.fileUtilProvider(appComponent).get());
        }

        public final UploadPresenter uploadPresenter() {
            return new UploadPresenter((MasterDataRepository) AppComponent.masterDataRepositoryProvider(appComponent).get(), (ApiRepository) AppComponent.apiRepositoryProvider(appComponent).get(), (Application) AppComponent.applicationProvider(appComponent).get(), (FileUtil) AppComponent.fileUtilProvider(appComponent).get(),
                    uploadHelper());
        }

        @Override
        public void inject(SimErrorFragment fragment) {
            injectSimErrorFragment(fragment);
        }

        public final ImagePreviewPresenter imagePreviewPresenter() {
            return new ImagePreviewPresenter((AppSchedulers) AppComponent.appSchedulersProvider(appComponent).get(), (BitmapHelper) AppComponent.bitmapHelperProvider(appComponent).get(), (ImageStorage) AppComponent.imageStorageProvider(appComponent).get());
        }

        /**
         * Shares the database, local data source and API repository with queryAddressPresenter but
         * is a separate object.
         */
        public final AddressRepository addressRepository() {
            return new AddressRepository((BriteDatabase) AppComponent.briteDatabaseProvider(appComponent).get(), (LocalDataSource) AppComponent.localDataSourceProvider(appComponent).get(), (ApiRepository) AppComponent.apiRepositoryProvider(appComponent).get());
        }

        @Override
        public void inject(MrtrMultiSimSubscriberListFragment fragment) {
            injectMrtrMultiSimSubscriberListFragment(fragment);
        }

        /**
         * Reads errorService2Provider alongside seven app-wide dependencies.
         */
        public final QueryAddressPresenter queryAddressPresenter() {
            return new QueryAddressPresenter((BriteDatabase) AppComponent.briteDatabaseProvider(appComponent).get(), (LocalDataSource) AppComponent.localDataSourceProvider(appComponent).get(), (ApiRepository) AppComponent.apiRepositoryProvider(appComponent).get(),
                    (AppSchedulers) AppComponent.appSchedulersProvider(appComponent).get(), (MasterDataRepository) AppComponent.masterDataRepositoryProvider(appComponent).get(), (AuthRepository) AppComponent.authRepositoryProvider(appComponent).get(), errorService2Provider.get());
        }

        @Override
        public void inject(CapturePreviewFragment fragment) {
            injectCapturePreviewFragment(fragment);
        }

        @Override
        public void inject(SimStatusFragment fragment) {
            injectSimStatusFragment(fragment);
        }

        @Override
        public void inject(IdCardCompareFragment fragment) {
            injectIdCardCompareFragment(fragment);
        }

        public final BitmapPresenter bitmapPresenter() {
            return new BitmapPresenter((BitmapHelper) AppComponent.bitmapHelperProvider(appComponent).get());
        }

        public final RxFaceDetection rxFaceDetection() {
            return new RxFaceDetection((FaceDetectorClient) AppComponent.faceDetectorClientProvider(appComponent).get(), (AppSchedulers) AppComponent.appSchedulersProvider(appComponent).get());
        }

        public final SaveBitmapPresenter saveBitmapPresenter() {
            return new SaveBitmapPresenter((AppSchedulers) AppComponent.appSchedulersProvider(appComponent).get(), (BitmapHelper) AppComponent.bitmapHelperProvider(appComponent).get(), (ImageStorage) AppComponent.imageStorageProvider(appComponent).get());
        }

        public final WatermarkPresenter watermarkPresenter() {
            return new WatermarkPresenter((AppSchedulers) AppComponent.appSchedulersProvider(appComponent).get(), (BitmapHelper) AppComponent.bitmapHelperProvider(appComponent).get(), (ImageStorage) AppComponent.imageStorageProvider(appComponent).get());
        }

        /**
         * Holds the Activity from activityProvider, so each instance belongs to the activity this
         * component serves.
         */
        public final VerifyPasswordPresenter verifyPasswordPresenter() {
            return new VerifyPasswordPresenter((AuthRepository) AppComponent.authRepositoryProvider(appComponent).get(), (AppSchedulers) AppComponent.appSchedulersProvider(appComponent).get(), errorService2Provider.get(), activityProvider.get());
        }

        /**
         * Reads the activity-bound configuration repository. Each call wraps it in a new
         * presenter.
         */
        public final CameraPermissionPresenter cameraPermissionPresenter() {
            return new CameraPermissionPresenter(configurationRepositoryProvider.get());
        }

        public final PrepaidBusPresenter prepaidBusPresenter() {
            return new PrepaidBusPresenter((ProductRepository) AppComponent.productRepositoryProvider(appComponent).get(), (ApiRepository) AppComponent.apiRepositoryProvider(appComponent).get());
        }

        /**
         * Reads errorService2Provider, so the provider must be set before any fragment asks for a
         * factory.
         */
        public final ViewModelFactory viewModelFactory() {
            return new ViewModelFactory((AuthRepository) AppComponent.authRepositoryProvider(appComponent).get(), (AppSchedulers) AppComponent.appSchedulersProvider(appComponent).get(), errorService2Provider.get());
        }

        public final DeleteBitmapPresenter deleteBitmapPresenter() {
            return new DeleteBitmapPresenter((ApiRepository) AppComponent.apiRepositoryProvider(appComponent).get(), (FileUtil) AppComponent.fileUtilProvider(appComponent).get());
        }

        /**
         * appComponent is assigned before initialize runs. Anything that setup reads from the app
         * component is therefore already set.
         */
        public MultiSimInjector(AppComponent appComponent, ActivityHelper activityHelper) {
            this.appComponent = appComponent;
            // The provider fields have no initializer and start out null. Every presenter method
            // that reads one of them depends on this setup having run.
            initialize(activityHelper);
        }

        // Nothing is injected into this fragment.
        @Override
        public void inject(MultiSimResultFragment fragment) {}
    }

    /**
     * Component for the single prepaid registration flow. It has the same six activity-bound
     * provider fields as MultiSimInjector, all assigned in initialize.
     */
    public static final class FragmentComponent implements MrtrPrepaidRegistrationView {
        public Provider<Activity> activityProvider;
        public Provider<JSONObject> jsonObjectProvider;
        public Provider<ErrorService> errorServiceProvider;
        public Provider<ErrorService2> errorService2Provider;
        public Provider<ConfigurationRepository> configurationRepositoryProvider;
        public Provider<FeatureProvider> featureProviderProvider;
        /**
         * Points back at this same instance and carries no state of its own.
         */
        public final FragmentComponent fragmentComponent = this;
        public final AppComponent appComponent;

        // Access constructor; delegates to the two-argument constructor.
        public FragmentComponent(AppComponent appComponent, ActivityHelper activityHelper, ComponentModule componentModule) {
            // componentModule is never read, so the result is the same as calling the two-argument
            // constructor.
            this(appComponent, activityHelper);
        }

        /**
         * A new instance is built per call, as with the other factory methods.
         */
        public final DeleteBitmapPresenter deleteBitmapPresenter() {
            return new DeleteBitmapPresenter((ApiRepository) AppComponent.apiRepositoryProvider(appComponent).get(), (FileUtil) AppComponent.fileUtilProvider(appComponent).get());
        }

        /**
         * Calls faceHelper and bitmapPresenter on every invocation, so nested helpers are not
         * shared between FacePresenter instances.
         */
        public final FacePresenter facePresenter() {
            return new FacePresenter((BitmapHelper) AppComponent.bitmapHelperProvider(appComponent).get(), faceHelper(), (AppConfig) AppComponent.appConfigProvider(appComponent).get(), bitmapPresenter(), (AppSchedulers) AppComponent.appSchedulersProvider(appComponent).get());
        }

        @Override
        public void inject(MrtrPrepaidConsentXSIMFragment fragment) {
            injectMrtrPrepaidConsentXSIMFragment(fragment);
        }

        /**
         * Needs errorService2Provider. It also takes the app-wide registration store, analytics
         * and device info.
         */
        public final FaceRecognitionViewModelFactory faceRecognitionViewModelFactory() {
            return new FaceRecognitionViewModelFactory((AuthRepository) AppComponent.authRepositoryProvider(appComponent).get(), (AppSchedulers) AppComponent.appSchedulersProvider(appComponent).get(), errorService2Provider.get(), (RegistrationStore) AppComponent.registrationStoreProvider(appComponent).get(), (AnalyticsManager) AppComponent.analyticsManagerProvider(appComponent).get(),
                    (DeviceInfo) AppComponent.deviceInfoProvider(appComponent).get());
        }

        @Override
        public void inject(MrtrPrepaidFaceRecognitionFragment fragment) {
            injectMrtrPrepaidFaceRecognitionFragment(fragment);
        }

        /**
         * Wraps the activity from activityProvider, so the launcher is tied to that one activity.
         */
        public final ActivityLauncher activityLauncher() {
            return new ActivityLauncher(activityProvider.get());
        }

        /**
         * Order matters here: activityProvider is created first because the two error services and
         * the configuration repository take it as an argument. Moving those lines above it would
         * hand them a null provider.
         */
        public final void initialize(ActivityHelper activityHelper) {
            // Each provider is wrapped in ScopedProvider, so repeated get calls on one component
            // return one shared instance. Two components each get their own instance.
            activityProvider = ScopedProvider.of(ActivityModule.create(activityHelper));
            jsonObjectProvider = ScopedProvider.of(JsonModule.create(activityHelper));
            // The two error services take the same inputs, except that ErrorService2 also receives
            // the preference store.
            errorServiceProvider = ScopedProvider.of(ErrorServiceModule.create(activityProvider, AppComponent.errorMessageProvider(appComponent), AppComponent.userSessionProvider(appComponent), AppComponent.sessionExpiryHandlerProvider(appComponent), AppComponent.errorLoggerProvider(appComponent), AppComponent.appConfigProvider(appComponent)));
            errorService2Provider = ScopedProvider.of(ErrorService2Module.create(activityProvider, AppComponent.errorMessageProvider(appComponent), AppComponent.userSessionProvider(appComponent), AppComponent.preferenceStoreProvider(appComponent), AppComponent.sessionExpiryHandlerProvider(appComponent), AppComponent.errorLoggerProvider(appComponent), AppComponent.appConfigProvider(appComponent)));
            // Reads both the helper and the already built activityProvider.
            configurationRepositoryProvider = ScopedProvider.of(ConfigurationModule.create(activityHelper, activityProvider));
            // Takes no inputs, yet it is still scoped to one instance per component.
            featureProviderProvider = ScopedProvider.of(FeatureModule.create());
        }

        @Override
        public void inject(MrtrPrepaidRegistrationActivity activity) {
            injectMrtrPrepaidRegistrationActivity(activity);
        }

        @Override
        public void inject(MrtrPrepaidScanBarcodeFragment fragment) {
            injectMrtrPrepaidScanBarcodeFragment(fragment);
        }

        /**
         * Unlike the fragments, this dialog gets none of the five base fragment members. It only
         * gets the address repository and the query presenter.
         */
        public final AddressDialogFragment injectAddressDialogFragment(AddressDialogFragment fragment) {
            // The repository and the presenter are built from the same three data sources but are
            // two separate objects.
            AddressDialogInjector.injectAddressRepository(fragment, addressRepository());
            AddressDialogInjector.injectQueryAddressPresenter(fragment, queryAddressPresenter());
            return fragment;
        }
    }
}
