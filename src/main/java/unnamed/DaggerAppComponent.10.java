package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import com.squareup.sqlbrite.BriteDatabase;

import org.json.JSONObject;
import th.co.fensalia.android.dtacone.presenter.address.QueryAddressPresenter;
import th.co.fensalia.android.dtacone.presenter.prepaid.OCRPresenter;
import th.co.fensalia.android.dtacone.presenter.prepaid.PrepaidScanBarcodePresenter;
import th.co.fensalia.android.dtacone.presenter.runtime_permission.CameraPermissionPresenter;
import th.co.fensalia.android.dtacone.view.activity.mrtr_prepaid_registration.MrtrPrepaidRegistrationActivity;
import th.co.fensalia.android.dtacone.view.fragment.mrtr_prepaid_registration.MrtrPrepaidConsentXSIMFragment;
import th.co.fensalia.android.dtacone.view.fragment.mrtr_prepaid_registration.MrtrPrepaidFaceRecognitionFragment;
import th.co.fensalia.android.dtacone.view.fragment.mrtr_prepaid_registration.MrtrPrepaidFormFragment;
import th.co.fensalia.android.dtacone.view.fragment.mrtr_prepaid_registration.MrtrPrepaidPreviewIdCardFragment;
import th.co.fensalia.android.dtacone.view.fragment.mrtr_prepaid_registration.MrtrPrepaidPreviewOptionalImageForSummaryFragment;
import th.co.fensalia.android.dtacone.view.fragment.mrtr_prepaid_registration.MrtrPrepaidPreviewOptionalImageFragment;
import th.co.fensalia.android.dtacone.view.fragment.mrtr_prepaid_registration.MrtrPrepaidScanBarcodeFragment;
import th.co.fensalia.android.dtacone.view.fragment.mrtr_prepaid_registration.MrtrPrepaidSmartCardFragment;
import th.co.fensalia.android.dtacone.view.fragment.mrtr_prepaid_registration.MrtrPrepaidSuccessFragment;
import th.co.fensalia.android.dtacone.view.fragment.mrtr_prepaid_registration.MrtrPrepaidSummaryFragment;
import th.co.fensalia.android.dtacone.view.fragment.mrtr_prepaid_registration.receipt.MrtrPrepaidAddressReceiptFragment;
import th.co.fensalia.android.dtacone.view.fragment.mrtr_prepaid_registration.receipt.MrtrPrepaidInputAddressIdCardFragment;
import th.co.fensalia.android.dtacone.view.fragment.mrtr_prepaid_registration.receipt.MrtrPrepaidInputAddressPassportFragment;
import th.co.fensalia.android.dtacone.view.fragment.mrtr_prepaid_registration.receipt.MrtrPrepaidInputAddressPersonFragment;
import th.co.fensalia.android.dtacone.view.fragment.mrtr_prepaid_registration.telco.MrtrPrepaidNonTelcoFragment;
import th.co.fensalia.android.dtacone.view.fragment.mrtr_prepaid_registration.telco.MrtrPrepaidTelcoFragment;
import th.co.fensalia.android.dtacone.view.fragment.slide_image.SlideImageFragment;
import th.co.fensalia.android.dtacone.widget.dialog.address.AddressDialogFragment;
import th.co.fensalia.android.dtacone.widget.dialog.address.MrtrAddressDialogFragment;

/**
 * Holds the component that injects the registration activity and its fragments. Every dependency
 * it sets is either read from an AppComponentImpl provider or built on demand by one of the create
 * methods below.
 */
public final class DaggerAppComponent {

    /**
     * Members injection and presenter construction for the MRTR prepaid registration screens.
     */
    public static final class FragmentComponent implements MrtrPrepaidRegistrationComponent {
        /**
         * These provider fields are public and not final, so they can still be null after
         * construction. Each one a method reads must be assigned before that method runs, or get()
         * is called on null and throws NullPointerException. For example, injecting
         * MrtrPrepaidFormFragment reads both responseHandlerProvider (through createCardPresenter)
         * and jsonObjectProvider (through createFeaturePresenter).
         */
        public ln6<Activity> activityProvider;
        public ln6<JSONObject> jsonObjectProvider;
        public ln6<PrepaidRepository> prepaidRepositoryProvider;
        public ln6<ResponseHandler> responseHandlerProvider;
        public ln6<PermissionRequester> permissionRequesterProvider;
        public ln6<SmartCardReader> smartCardReaderProvider;
        public final FragmentComponent self = this;
        /**
         * All app-wide bindings are reached through this component's static provider accessors.
         * Every get() through them happens when an inject or create method runs, not when this
         * component is built. A binding that is unavailable at injection time fails at that
         * moment.
         */
        public final AppComponentImpl component;

        /**
         * The step fragment receives only the base members and one new RegistrationPresenter. It
         * shares no presenter object with the activity or with any other step.
         */
        public final MrtrPrepaidStepFragment injectMrtrPrepaidStepFragment(MrtrPrepaidStepFragment fragment) {
            // Each cast is checked at run time. If an app-level provider returns another type, a
            // ClassCastException stops injection at that line, and only the members set before it
            // are filled. The five base members always come first and in this order in every
            // fragment method here. A new base dependency has to be added to each of them.
            BaseFragmentInjector.injectInputMethodManager(fragment, (InputMethodManager) AppComponentImpl.inputMethodManagerProvider(component).get());
            BaseFragmentInjector.injectAccountManager(fragment, (AccountManager) AppComponentImpl.accountManagerProvider(component).get());
            BaseFragmentInjector.injectAppConfig(fragment, (AppConfig2) AppComponentImpl.appConfigProvider(component).get());
            BaseFragmentInjector.injectFeatureHandler(fragment, (FeatureHandler) AppComponentImpl.featureHandlerProvider(component).get());
            BaseFragmentInjector.injectCustomTabsOpener(fragment, (CustomTabsOpener) AppComponentImpl.customTabsOpenerProvider(component).get());
            MrtrPrepaidStepFragmentInjector.injectRegistrationPresenter(fragment, createRegistrationPresenter());
            return fragment;
        }

        /**
         * Unlike the fragment methods in this class, this one makes no BaseFragmentInjector calls.
         * This component never sets InputMethodManager, AccountManager, AppConfig2, FeatureHandler
         * or CustomTabsOpener on this dialog. Only the two address dependencies below are set.
         */
        public final MrtrAddressDialogFragment injectMrtrAddressDialogFragment(MrtrAddressDialogFragment fragment) {
            // The value injected as the address repository comes from getAddressQueryPresenter(),
            // which builds an AddressRepository rather than a presenter. The QueryAddressPresenter
            // on the next line is a separate object. It is built from the same BriteDatabase,
            // DatabaseManager and ThreadService2 bindings, plus the network and response-handling
            // ones.
            MrtrAddressDialogFragmentInjector.injectAddressRepository(fragment, getAddressQueryPresenter());
            MrtrAddressDialogFragmentInjector.injectQueryAddressPresenter(fragment, createQueryAddressPresenter());
            return fragment;
        }

        /**
         * Each inject override here only delegates to the matching injectX method and discards its
         * return value. That method returns the same instance it was given, with fields set in
         * place, so nothing is lost.
         */
        @Override
        public void inject(MrtrPrepaidInputAddressIdCardFragment fragment) {
            injectMrtrPrepaidInputAddressIdCardFragment(fragment);
        }

        /**
         * The receipt fragment is the only address screen that gets a CardReaderService, and the
         * only one that gets both a QueryAddressPresenter and an address presenter. The other
         * address input fragments get a QueryAddressPresenter alone.
         */
        public final MrtrPrepaidAddressReceiptFragment injectMrtrPrepaidAddressReceiptFragment(MrtrPrepaidAddressReceiptFragment fragment) {
            BaseFragmentInjector.injectInputMethodManager(fragment, (InputMethodManager) AppComponentImpl.inputMethodManagerProvider(component).get());
            BaseFragmentInjector.injectAccountManager(fragment, (AccountManager) AppComponentImpl.accountManagerProvider(component).get());
            BaseFragmentInjector.injectAppConfig(fragment, (AppConfig2) AppComponentImpl.appConfigProvider(component).get());
            BaseFragmentInjector.injectFeatureHandler(fragment, (FeatureHandler) AppComponentImpl.featureHandlerProvider(component).get());
            BaseFragmentInjector.injectCustomTabsOpener(fragment, (CustomTabsOpener) AppComponentImpl.customTabsOpenerProvider(component).get());
            MrtrPrepaidAddressReceiptFragmentInjector.injectQueryAddressPresenter(fragment, createQueryAddressPresenter());
            MrtrPrepaidAddressReceiptFragmentInjector.injectAddressPresenter(fragment, createAddressPresenter());
            MrtrPrepaidAddressReceiptFragmentInjector.injectCardReaderService(fragment, (CardReaderService) AppComponentImpl.cardReaderServiceProvider(component).get());
            return fragment;
        }

        @Override
        public void inject(PrepaidPhotoPreviewFragment fragment) {
            injectPrepaidPhotoPreviewFragment(fragment);
        }

        /**
         * Four presenters are set on the consent fragment, each built by its own create call.
         * DatabaseFiles, the one member here not built by this component, is read from component
         * between them.
         */
        public final MrtrPrepaidConsentXSIMFragment injectMrtrPrepaidConsentXSIMFragment(MrtrPrepaidConsentXSIMFragment fragment) {
            BaseFragmentInjector.injectInputMethodManager(fragment, (InputMethodManager) AppComponentImpl.inputMethodManagerProvider(component).get());
            BaseFragmentInjector.injectAccountManager(fragment, (AccountManager) AppComponentImpl.accountManagerProvider(component).get());
            BaseFragmentInjector.injectAppConfig(fragment, (AppConfig2) AppComponentImpl.appConfigProvider(component).get());
            BaseFragmentInjector.injectFeatureHandler(fragment, (FeatureHandler) AppComponentImpl.featureHandlerProvider(component).get());
            BaseFragmentInjector.injectCustomTabsOpener(fragment, (CustomTabsOpener) AppComponentImpl.customTabsOpenerProvider(component).get());
            MrtrPrepaidConsentXSIMFragmentInjector.injectImageDisplayPresenter(fragment, createImageDisplayPresenter());
            MrtrPrepaidConsentXSIMFragmentInjector.injectDatabaseFiles(fragment, (DatabaseFiles) AppComponentImpl.databaseFilesProvider(component).get());
            MrtrPrepaidConsentXSIMFragmentInjector.injectConsentPresenter(fragment, createConsentPresenter());
            MrtrPrepaidConsentXSIMFragmentInjector.injectRegistrationStepPresenter(fragment, createRegistrationStepPresenter());
            return fragment;
        }

        public final PrepaidAddressFragment injectPrepaidAddressFragment(PrepaidAddressFragment fragment) {
            BaseFragmentInjector.injectInputMethodManager(fragment, (InputMethodManager) AppComponentImpl.inputMethodManagerProvider(component).get());
            BaseFragmentInjector.injectAccountManager(fragment, (AccountManager) AppComponentImpl.accountManagerProvider(component).get());
            BaseFragmentInjector.injectAppConfig(fragment, (AppConfig2) AppComponentImpl.appConfigProvider(component).get());
            BaseFragmentInjector.injectFeatureHandler(fragment, (FeatureHandler) AppComponentImpl.featureHandlerProvider(component).get());
            BaseFragmentInjector.injectCustomTabsOpener(fragment, (CustomTabsOpener) AppComponentImpl.customTabsOpenerProvider(component).get());
            PrepaidAddressFragmentInjector.injectFacePresenter(fragment, createFacePresenter());
            PrepaidAddressFragmentInjector.injectCameraPermissionPresenter(fragment, cameraPermissionPresenter());
            return fragment;
        }

        /**
         * The face recognition fragment receives seven presenters, all new instances. Its image
         * display, delete bitmap, image capture, ID card image and registration step presenters
         * are separate from the ones held by any other fragment.
         */
        public final MrtrPrepaidFaceRecognitionFragment injectMrtrPrepaidFaceRecognitionFragment(MrtrPrepaidFaceRecognitionFragment fragment) {
            BaseFragmentInjector.injectInputMethodManager(fragment, (InputMethodManager) AppComponentImpl.inputMethodManagerProvider(component).get());
            BaseFragmentInjector.injectAccountManager(fragment, (AccountManager) AppComponentImpl.accountManagerProvider(component).get());
            BaseFragmentInjector.injectAppConfig(fragment, (AppConfig2) AppComponentImpl.appConfigProvider(component).get());
            BaseFragmentInjector.injectFeatureHandler(fragment, (FeatureHandler) AppComponentImpl.featureHandlerProvider(component).get());
            BaseFragmentInjector.injectCustomTabsOpener(fragment, (CustomTabsOpener) AppComponentImpl.customTabsOpenerProvider(component).get());
            MrtrPrepaidFaceRecognitionFragmentInjector.injectImageDisplayPresenter(fragment, createImageDisplayPresenter());
            MrtrPrepaidFaceRecognitionFragmentInjector.injectDeleteBitmapPresenter(fragment, createDeleteBitmapPresenter());
            MrtrPrepaidFaceRecognitionFragmentInjector.injectImageCapturePresenter(fragment, createImageCapturePresenter());
            MrtrPrepaidFaceRecognitionFragmentInjector.injectFaceRecognitionPresenter(fragment, createFaceRecognitionPresenter());
            MrtrPrepaidFaceRecognitionFragmentInjector.injectFaceVerificationPresenter(fragment, createFaceVerificationPresenter());
            MrtrPrepaidFaceRecognitionFragmentInjector.injectRegistrationStepPresenter(fragment, createRegistrationStepPresenter());
            MrtrPrepaidFaceRecognitionFragmentInjector.injectIdCardImagePresenter(fragment, createIdCardImagePresenter());
            return fragment;
        }

        @Override
        public void inject(MrtrPrepaidInputAddressPassportFragment fragment) {
            injectMrtrPrepaidInputAddressPassportFragment(fragment);
        }

        public final MrtrPrepaidFormFragment injectMrtrPrepaidFormFragment(MrtrPrepaidFormFragment fragment) {
            BaseFragmentInjector.injectInputMethodManager(fragment, (InputMethodManager) AppComponentImpl.inputMethodManagerProvider(component).get());
            BaseFragmentInjector.injectAccountManager(fragment, (AccountManager) AppComponentImpl.accountManagerProvider(component).get());
            BaseFragmentInjector.injectAppConfig(fragment, (AppConfig2) AppComponentImpl.appConfigProvider(component).get());
            BaseFragmentInjector.injectFeatureHandler(fragment, (FeatureHandler) AppComponentImpl.featureHandlerProvider(component).get());
            BaseFragmentInjector.injectCustomTabsOpener(fragment, (CustomTabsOpener) AppComponentImpl.customTabsOpenerProvider(component).get());
            MrtrPrepaidFormFragmentInjector.injectCardPresenter(fragment, createCardPresenter());
            MrtrPrepaidFormFragmentInjector.injectRtrRepository(fragment, (RtrRepository) AppComponentImpl.rtrRepositoryProvider(component).get());
            MrtrPrepaidFormFragmentInjector.injectFeaturePresenter(fragment, createFeaturePresenter());
            // InputMethodManager is set twice on this fragment: once by BaseFragmentInjector above
            // and again by MrtrPrepaidFormFragmentInjector. Each call does its own get() on
            // inputMethodManagerProvider. Dropping either call leaves the matching field unset.
            MrtrPrepaidFormFragmentInjector.injectInputMethodManager(fragment, (InputMethodManager) AppComponentImpl.inputMethodManagerProvider(component).get());
            MrtrPrepaidFormFragmentInjector.injectRegistrationStepPresenter(fragment, createRegistrationStepPresenter());
            return fragment;
        }

        @Override
        public void inject(MrtrPrepaidTelcoFragment fragment) {
            injectMrtrPrepaidTelcoFragment(fragment);
        }

        /**
         * This target gets the widest set of presenters among the shown fragments: face, delete
         * bitmap, camera permission, feature, OCR and address presenters, plus a
         * CardReaderService. Here the camera permission presenter is built once, not twice as for
         * the scan barcode fragment.
         */
        public final PrepaidFormInjectTarget injectPrepaidFormInjectTarget(PrepaidFormInjectTarget fragment) {
            BaseFragmentInjector.injectInputMethodManager(fragment, (InputMethodManager) AppComponentImpl.inputMethodManagerProvider(component).get());
            BaseFragmentInjector.injectAccountManager(fragment, (AccountManager) AppComponentImpl.accountManagerProvider(component).get());
            BaseFragmentInjector.injectAppConfig(fragment, (AppConfig2) AppComponentImpl.appConfigProvider(component).get());
            BaseFragmentInjector.injectFeatureHandler(fragment, (FeatureHandler) AppComponentImpl.featureHandlerProvider(component).get());
            BaseFragmentInjector.injectCustomTabsOpener(fragment, (CustomTabsOpener) AppComponentImpl.customTabsOpenerProvider(component).get());
            PrepaidFormInjectTargetInjector.injectFacePresenter(fragment, createFacePresenter());
            PrepaidFormInjectTargetInjector.injectDeleteBitmapPresenter(fragment, createDeleteBitmapPresenter());
            PrepaidFormInjectTargetInjector.injectCameraPermissionPresenter(fragment, cameraPermissionPresenter());
            PrepaidFormInjectTargetInjector.injectFeaturePresenter(fragment, createFeaturePresenter());
            PrepaidFormInjectTargetInjector.injectOcrPresenter(fragment, createOcrPresenter());
            PrepaidFormInjectTargetInjector.injectAddressPresenter(fragment, createAddressPresenter());
            PrepaidFormInjectTargetInjector.injectCardReaderService(fragment, (CardReaderService) AppComponentImpl.cardReaderServiceProvider(component).get());
            return fragment;
        }

        @Override
        public void inject(MrtrPrepaidFormFragment fragment) {
            injectMrtrPrepaidFormFragment(fragment);
        }

        public final MrtrPrepaidInputAddressIdCardFragment injectMrtrPrepaidInputAddressIdCardFragment(MrtrPrepaidInputAddressIdCardFragment fragment) {
            BaseFragmentInjector.injectInputMethodManager(fragment, (InputMethodManager) AppComponentImpl.inputMethodManagerProvider(component).get());
            BaseFragmentInjector.injectAccountManager(fragment, (AccountManager) AppComponentImpl.accountManagerProvider(component).get());
            BaseFragmentInjector.injectAppConfig(fragment, (AppConfig2) AppComponentImpl.appConfigProvider(component).get());
            BaseFragmentInjector.injectFeatureHandler(fragment, (FeatureHandler) AppComponentImpl.featureHandlerProvider(component).get());
            BaseFragmentInjector.injectCustomTabsOpener(fragment, (CustomTabsOpener) AppComponentImpl.customTabsOpenerProvider(component).get());
            MrtrPrepaidInputAddressIdCardFragmentInjector.injectQueryAddressPresenter(fragment, createQueryAddressPresenter());
            return fragment;
        }

        @Override
        public void inject(PrepaidAddressFragment fragment) {
            injectPrepaidAddressFragment(fragment);
        }

        public final MrtrPrepaidInputAddressPassportFragment injectMrtrPrepaidInputAddressPassportFragment(MrtrPrepaidInputAddressPassportFragment fragment) {
            BaseFragmentInjector.injectInputMethodManager(fragment, (InputMethodManager) AppComponentImpl.inputMethodManagerProvider(component).get());
            BaseFragmentInjector.injectAccountManager(fragment, (AccountManager) AppComponentImpl.accountManagerProvider(component).get());
            BaseFragmentInjector.injectAppConfig(fragment, (AppConfig2) AppComponentImpl.appConfigProvider(component).get());
            BaseFragmentInjector.injectFeatureHandler(fragment, (FeatureHandler) AppComponentImpl.featureHandlerProvider(component).get());
            BaseFragmentInjector.injectCustomTabsOpener(fragment, (CustomTabsOpener) AppComponentImpl.customTabsOpenerProvider(component).get());
            MrtrPrepaidInputAddressPassportFragmentInjector.injectQueryAddressPresenter(fragment, createQueryAddressPresenter());
            return fragment;
        }

        @Override
        public void inject(MrtrPrepaidNonTelcoFragment fragment) {
            injectMrtrPrepaidNonTelcoFragment(fragment);
        }

        public final MrtrPrepaidInputAddressPersonFragment injectMrtrPrepaidInputAddressPersonFragment(MrtrPrepaidInputAddressPersonFragment fragment) {
            BaseFragmentInjector.injectInputMethodManager(fragment, (InputMethodManager) AppComponentImpl.inputMethodManagerProvider(component).get());
            BaseFragmentInjector.injectAccountManager(fragment, (AccountManager) AppComponentImpl.accountManagerProvider(component).get());
            BaseFragmentInjector.injectAppConfig(fragment, (AppConfig2) AppComponentImpl.appConfigProvider(component).get());
            BaseFragmentInjector.injectFeatureHandler(fragment, (FeatureHandler) AppComponentImpl.featureHandlerProvider(component).get());
            BaseFragmentInjector.injectCustomTabsOpener(fragment, (CustomTabsOpener) AppComponentImpl.customTabsOpenerProvider(component).get());
            MrtrPrepaidInputAddressPersonFragmentInjector.injectQueryAddressPresenter(fragment, createQueryAddressPresenter());
            return fragment;
        }

        @Override
        public void inject(MrtrPrepaidPreviewIdCardFragment fragment) {
            injectMrtrPrepaidPreviewIdCardFragment(fragment);
        }

        public final MrtrPrepaidNonTelcoFragment injectMrtrPrepaidNonTelcoFragment(MrtrPrepaidNonTelcoFragment fragment) {
            BaseFragmentInjector.injectInputMethodManager(fragment, (InputMethodManager) AppComponentImpl.inputMethodManagerProvider(component).get());
            BaseFragmentInjector.injectAccountManager(fragment, (AccountManager) AppComponentImpl.accountManagerProvider(component).get());
            BaseFragmentInjector.injectAppConfig(fragment, (AppConfig2) AppComponentImpl.appConfigProvider(component).get());
            BaseFragmentInjector.injectFeatureHandler(fragment, (FeatureHandler) AppComponentImpl.featureHandlerProvider(component).get());
            BaseFragmentInjector.injectCustomTabsOpener(fragment, (CustomTabsOpener) AppComponentImpl.customTabsOpenerProvider(component).get());
            MrtrPrepaidNonTelcoFragmentInjector.injectTelcoPresenter(fragment, createTelcoPresenter());
            MrtrPrepaidNonTelcoFragmentInjector.injectRegistrationPresenter(fragment, createRegistrationPresenter());
            return fragment;
        }

        public final MrtrPrepaidRegistrationFragment injectMrtrPrepaidRegistrationFragment(MrtrPrepaidRegistrationFragment fragment) {
            BaseFragmentInjector.injectInputMethodManager(fragment, (InputMethodManager) AppComponentImpl.inputMethodManagerProvider(component).get());
            BaseFragmentInjector.injectAccountManager(fragment, (AccountManager) AppComponentImpl.accountManagerProvider(component).get());
            BaseFragmentInjector.injectAppConfig(fragment, (AppConfig2) AppComponentImpl.appConfigProvider(component).get());
            BaseFragmentInjector.injectFeatureHandler(fragment, (FeatureHandler) AppComponentImpl.featureHandlerProvider(component).get());
            BaseFragmentInjector.injectCustomTabsOpener(fragment, (CustomTabsOpener) AppComponentImpl.customTabsOpenerProvider(component).get());
            // As with the form fragment, InputMethodManager is set both through
            // BaseFragmentInjector and through MrtrPrepaidRegistrationFragmentInjector, each with
            // its own get(). This fragment receives no presenters from this component.
            MrtrPrepaidRegistrationFragmentInjector.injectInputMethodManager(fragment, (InputMethodManager) AppComponentImpl.inputMethodManagerProvider(component).get());
            return fragment;
        }

        public final PrepaidPhotoPreviewFragment injectPrepaidPhotoPreviewFragment(PrepaidPhotoPreviewFragment fragment) {
            BaseFragmentInjector.injectInputMethodManager(fragment, (InputMethodManager) AppComponentImpl.inputMethodManagerProvider(component).get());
            BaseFragmentInjector.injectAccountManager(fragment, (AccountManager) AppComponentImpl.accountManagerProvider(component).get());
            BaseFragmentInjector.injectAppConfig(fragment, (AppConfig2) AppComponentImpl.appConfigProvider(component).get());
            BaseFragmentInjector.injectFeatureHandler(fragment, (FeatureHandler) AppComponentImpl.featureHandlerProvider(component).get());
            BaseFragmentInjector.injectCustomTabsOpener(fragment, (CustomTabsOpener) AppComponentImpl.customTabsOpenerProvider(component).get());
            PrepaidPhotoPreviewFragmentInjector.injectFeaturePresenter(fragment, createFeaturePresenter());
            PrepaidPhotoPreviewFragmentInjector.injectWatermarkPresenter(fragment, createWatermarkPresenter());
            PrepaidPhotoPreviewFragmentInjector.injectImageCapturePresenter(fragment, createImageCapturePresenter());
            return fragment;
        }

        @Override
        public void inject(MrtrPrepaidRegistrationFragment fragment) {
            injectMrtrPrepaidRegistrationFragment(fragment);
        }

        public final MrtrPrepaidPreviewIdCardFragment injectMrtrPrepaidPreviewIdCardFragment(MrtrPrepaidPreviewIdCardFragment fragment) {
            BaseFragmentInjector.injectInputMethodManager(fragment, (InputMethodManager) AppComponentImpl.inputMethodManagerProvider(component).get());
            BaseFragmentInjector.injectAccountManager(fragment, (AccountManager) AppComponentImpl.accountManagerProvider(component).get());
            BaseFragmentInjector.injectAppConfig(fragment, (AppConfig2) AppComponentImpl.appConfigProvider(component).get());
            BaseFragmentInjector.injectFeatureHandler(fragment, (FeatureHandler) AppComponentImpl.featureHandlerProvider(component).get());
            BaseFragmentInjector.injectCustomTabsOpener(fragment, (CustomTabsOpener) AppComponentImpl.customTabsOpenerProvider(component).get());
            MrtrPrepaidPreviewIdCardFragmentInjector.injectIdCardImagePresenter(fragment, createIdCardImagePresenter());
            MrtrPrepaidPreviewIdCardFragmentInjector.injectFeaturePresenter(fragment, createFeaturePresenter());
            MrtrPrepaidPreviewIdCardFragmentInjector.injectWatermarkPresenter(fragment, createWatermarkPresenter());
            MrtrPrepaidPreviewIdCardFragmentInjector.injectImageCapturePresenter(fragment, createImageCapturePresenter());
            MrtrPrepaidPreviewIdCardFragmentInjector.injectRegistrationStepPresenter(fragment, createRegistrationStepPresenter());
            return fragment;
        }

        public final MrtrPrepaidPreviewOptionalImageForSummaryFragment injectMrtrPrepaidPreviewOptionalImageForSummaryFragment(MrtrPrepaidPreviewOptionalImageForSummaryFragment fragment) {
            BaseFragmentInjector.injectInputMethodManager(fragment, (InputMethodManager) AppComponentImpl.inputMethodManagerProvider(component).get());
            BaseFragmentInjector.injectAccountManager(fragment, (AccountManager) AppComponentImpl.accountManagerProvider(component).get());
            BaseFragmentInjector.injectAppConfig(fragment, (AppConfig2) AppComponentImpl.appConfigProvider(component).get());
            BaseFragmentInjector.injectFeatureHandler(fragment, (FeatureHandler) AppComponentImpl.featureHandlerProvider(component).get());
            BaseFragmentInjector.injectCustomTabsOpener(fragment, (CustomTabsOpener) AppComponentImpl.customTabsOpenerProvider(component).get());
            MrtrPrepaidPreviewOptionalImageForSummaryFragmentInjector.injectImageUploadPresenter(fragment, imageUploadPresenter());
            return fragment;
        }

        public final MrtrPrepaidPreviewOptionalImageFragment injectMrtrPrepaidPreviewOptionalImageFragment(MrtrPrepaidPreviewOptionalImageFragment fragment) {
            BaseFragmentInjector.injectInputMethodManager(fragment, (InputMethodManager) AppComponentImpl.inputMethodManagerProvider(component).get());
            BaseFragmentInjector.injectAccountManager(fragment, (AccountManager) AppComponentImpl.accountManagerProvider(component).get());
            BaseFragmentInjector.injectAppConfig(fragment, (AppConfig2) AppComponentImpl.appConfigProvider(component).get());
            BaseFragmentInjector.injectFeatureHandler(fragment, (FeatureHandler) AppComponentImpl.featureHandlerProvider(component).get());
            BaseFragmentInjector.injectCustomTabsOpener(fragment, (CustomTabsOpener) AppComponentImpl.customTabsOpenerProvider(component).get());
            MrtrPrepaidPreviewOptionalImageFragmentInjector.injectImageUploadPresenter(fragment, imageUploadPresenter());
            MrtrPrepaidPreviewOptionalImageFragmentInjector.injectRegistrationStepPresenter(fragment, createRegistrationStepPresenter());
            return fragment;
        }

        @Override
        public void inject(MrtrPrepaidStepFragment fragment) {
            injectMrtrPrepaidStepFragment(fragment);
        }

        @Override
        public void inject(MrtrPrepaidAddressReceiptFragment fragment) {
            injectMrtrPrepaidAddressReceiptFragment(fragment);
        }

        /**
         * Activity members are set in two stages, like the fragment members. The
         * BaseActivityInjector members come first, then the registration activity's own members.
         * The session presenter is built only here. The registration presenter built at the end is
         * not the same object as any fragment's registration presenter.
         */
        public final MrtrPrepaidRegistrationActivity injectMrtrPrepaidRegistrationActivity(MrtrPrepaidRegistrationActivity activity) {
            BaseActivityInjector.injectSessionPresenter(activity, createSessionPresenter());
            BaseActivityInjector.injectDatabaseManager(activity, (DatabaseManager) AppComponentImpl.databaseManagerProvider(component).get());
            BaseActivityInjector.injectFeatureHandler(activity, (FeatureHandler) AppComponentImpl.featureHandlerProvider(component).get());
            // Unlike the other base activity members, this value comes from this component's own
            // jsonObjectProvider, not from component. That field must be assigned before the
            // activity is injected.
            BaseActivityInjector.injectJsonObject(activity, jsonObjectProvider.get());
            MrtrPrepaidRegistrationActivityInjector.injectUserSession(activity, (UserSession) AppComponentImpl.userSessionProvider(component).get());
            MrtrPrepaidRegistrationActivityInjector.injectCardReaderService(activity, (CardReaderService) AppComponentImpl.cardReaderServiceProvider(component).get());
            MrtrPrepaidRegistrationActivityInjector.injectRtrRepository(activity, (RtrRepository) AppComponentImpl.rtrRepositoryProvider(component).get());
            MrtrPrepaidRegistrationActivityInjector.injectDatabaseFiles(activity, (DatabaseFiles) AppComponentImpl.databaseFilesProvider(component).get());
            MrtrPrepaidRegistrationActivityInjector.injectUploadPresenter(activity, uploadPresenter());
            MrtrPrepaidRegistrationActivityInjector.injectRegistrationPresenter(activity, createRegistrationPresenter());
            return activity;
        }

        public final MrtrPrepaidScanBarcodeFragment injectMrtrPrepaidScanBarcodeFragment(MrtrPrepaidScanBarcodeFragment fragment) {
            BaseFragmentInjector.injectInputMethodManager(fragment, (InputMethodManager) AppComponentImpl.inputMethodManagerProvider(component).get());
            BaseFragmentInjector.injectAccountManager(fragment, (AccountManager) AppComponentImpl.accountManagerProvider(component).get());
            BaseFragmentInjector.injectAppConfig(fragment, (AppConfig2) AppComponentImpl.appConfigProvider(component).get());
            BaseFragmentInjector.injectFeatureHandler(fragment, (FeatureHandler) AppComponentImpl.featureHandlerProvider(component).get());
            BaseFragmentInjector.injectCustomTabsOpener(fragment, (CustomTabsOpener) AppComponentImpl.customTabsOpenerProvider(component).get());
            MrtrPrepaidScanBarcodeFragmentInjector.injectPrepaidScanBarcodePresenter(fragment, createPrepaidScanBarcodePresenter());
            MrtrPrepaidScanBarcodeFragmentInjector.injectCardScanPresenter(fragment, createCardScanPresenter());
            MrtrPrepaidScanBarcodeFragmentInjector.injectDeleteBitmapPresenter(fragment, createDeleteBitmapPresenter());
            MrtrPrepaidScanBarcodeFragmentInjector.injectCameraPermissionPresenter(fragment, cameraPermissionPresenter());
            MrtrPrepaidScanBarcodeFragmentInjector.injectFeaturePresenter(fragment, createFeaturePresenter());
            MrtrPrepaidScanBarcodeFragmentInjector.injectScanPermissionPresenter(fragment, cameraPermissionPresenter());
            MrtrPrepaidScanBarcodeFragmentInjector.injectBarcodeImagePresenter(fragment, createBarcodeImagePresenter());
            return fragment;
        }

        @Override
        public void inject(SlideImageFragment fragment) {
            injectSlideImageFragment(fragment);
        }

        /**
         * Besides its six presenters, the smart card fragment gets an RtrRepository read straight
         * from component. Injecting it requires both prepaidRepositoryProvider and
         * smartCardReaderProvider to be assigned.
         */
        public final MrtrPrepaidSmartCardFragment injectMrtrPrepaidSmartCardFragment(MrtrPrepaidSmartCardFragment fragment) {
            BaseFragmentInjector.injectInputMethodManager(fragment, (InputMethodManager) AppComponentImpl.inputMethodManagerProvider(component).get());
            BaseFragmentInjector.injectAccountManager(fragment, (AccountManager) AppComponentImpl.accountManagerProvider(component).get());
            BaseFragmentInjector.injectAppConfig(fragment, (AppConfig2) AppComponentImpl.appConfigProvider(component).get());
            BaseFragmentInjector.injectFeatureHandler(fragment, (FeatureHandler) AppComponentImpl.featureHandlerProvider(component).get());
            BaseFragmentInjector.injectCustomTabsOpener(fragment, (CustomTabsOpener) AppComponentImpl.customTabsOpenerProvider(component).get());
            MrtrPrepaidSmartCardFragmentInjector.injectIdCardCapturePresenter(fragment, idCardCapturePresenter());
            MrtrPrepaidSmartCardFragmentInjector.injectRtrRepository(fragment, (RtrRepository) AppComponentImpl.rtrRepositoryProvider(component).get());
            MrtrPrepaidSmartCardFragmentInjector.injectDeleteBitmapPresenter(fragment, createDeleteBitmapPresenter());
            MrtrPrepaidSmartCardFragmentInjector.injectFeaturePresenter(fragment, createFeaturePresenter());
            MrtrPrepaidSmartCardFragmentInjector.injectRegistrationStepPresenter(fragment, createRegistrationStepPresenter());
            MrtrPrepaidSmartCardFragmentInjector.injectImageCapturePresenter(fragment, createImageCapturePresenter());
            MrtrPrepaidSmartCardFragmentInjector.injectIdCardImagePresenter(fragment, createIdCardImagePresenter());
            return fragment;
        }

        @Override
        public void inject(AddressDialogFragment fragment) {
            injectAddressDialogFragment(fragment);
        }

        public final MrtrPrepaidSuccessFragment injectMrtrPrepaidSuccessFragment(MrtrPrepaidSuccessFragment fragment) {
            BaseFragmentInjector.injectInputMethodManager(fragment, (InputMethodManager) AppComponentImpl.inputMethodManagerProvider(component).get());
            BaseFragmentInjector.injectAccountManager(fragment, (AccountManager) AppComponentImpl.accountManagerProvider(component).get());
            BaseFragmentInjector.injectAppConfig(fragment, (AppConfig2) AppComponentImpl.appConfigProvider(component).get());
            BaseFragmentInjector.injectFeatureHandler(fragment, (FeatureHandler) AppComponentImpl.featureHandlerProvider(component).get());
            BaseFragmentInjector.injectCustomTabsOpener(fragment, (CustomTabsOpener) AppComponentImpl.customTabsOpenerProvider(component).get());
            MrtrPrepaidSuccessFragmentInjector.injectRegistrationPresenter(fragment, createRegistrationPresenter());
            return fragment;
        }

        @Override
        public void inject(MrtrAddressDialogFragment fragment) {
            injectMrtrAddressDialogFragment(fragment);
        }

        @Override
        public void inject(MrtrPrepaidPreviewOptionalImageForSummaryFragment fragment) {
            injectMrtrPrepaidPreviewOptionalImageForSummaryFragment(fragment);
        }

        /**
         * The summary fragment holds its own RegistrationPresenter and its own telco presenter.
         * Neither is the object held by the telco fragment or by the activity.
         */
        public final MrtrPrepaidSummaryFragment injectMrtrPrepaidSummaryFragment(MrtrPrepaidSummaryFragment fragment) {
            BaseFragmentInjector.injectInputMethodManager(fragment, (InputMethodManager) AppComponentImpl.inputMethodManagerProvider(component).get());
            BaseFragmentInjector.injectAccountManager(fragment, (AccountManager) AppComponentImpl.accountManagerProvider(component).get());
            BaseFragmentInjector.injectAppConfig(fragment, (AppConfig2) AppComponentImpl.appConfigProvider(component).get());
            BaseFragmentInjector.injectFeatureHandler(fragment, (FeatureHandler) AppComponentImpl.featureHandlerProvider(component).get());
            BaseFragmentInjector.injectCustomTabsOpener(fragment, (CustomTabsOpener) AppComponentImpl.customTabsOpenerProvider(component).get());
            MrtrPrepaidSummaryFragmentInjector.injectDatabaseFiles(fragment, (DatabaseFiles) AppComponentImpl.databaseFilesProvider(component).get());
            MrtrPrepaidSummaryFragmentInjector.injectRegistrationPresenter(fragment, createRegistrationPresenter());
            MrtrPrepaidSummaryFragmentInjector.injectTelcoPresenter(fragment, createTelcoPresenter());
            return fragment;
        }

        public final MrtrPrepaidTelcoFragment injectMrtrPrepaidTelcoFragment(MrtrPrepaidTelcoFragment fragment) {
            BaseFragmentInjector.injectInputMethodManager(fragment, (InputMethodManager) AppComponentImpl.inputMethodManagerProvider(component).get());
            BaseFragmentInjector.injectAccountManager(fragment, (AccountManager) AppComponentImpl.accountManagerProvider(component).get());
            BaseFragmentInjector.injectAppConfig(fragment, (AppConfig2) AppComponentImpl.appConfigProvider(component).get());
            BaseFragmentInjector.injectFeatureHandler(fragment, (FeatureHandler) AppComponentImpl.featureHandlerProvider(component).get());
            BaseFragmentInjector.injectCustomTabsOpener(fragment, (CustomTabsOpener) AppComponentImpl.customTabsOpenerProvider(component).get());
            MrtrPrepaidTelcoFragmentInjector.injectTelcoPresenter(fragment, createTelcoPresenter());
            MrtrPrepaidTelcoFragmentInjector.injectRegistrationPresenter(fragment, createRegistrationPresenter());
            return fragment;
        }

        @Override
        public void inject(MrtrPrepaidSummaryFragment fragment) {
            injectMrtrPrepaidSummaryFragment(fragment);
        }

        public final SlideImageFragment injectSlideImageFragment(SlideImageFragment fragment) {
            BaseFragmentInjector.injectInputMethodManager(fragment, (InputMethodManager) AppComponentImpl.inputMethodManagerProvider(component).get());
            BaseFragmentInjector.injectAccountManager(fragment, (AccountManager) AppComponentImpl.accountManagerProvider(component).get());
            BaseFragmentInjector.injectAppConfig(fragment, (AppConfig2) AppComponentImpl.appConfigProvider(component).get());
            BaseFragmentInjector.injectFeatureHandler(fragment, (FeatureHandler) AppComponentImpl.featureHandlerProvider(component).get());
            BaseFragmentInjector.injectCustomTabsOpener(fragment, (CustomTabsOpener) AppComponentImpl.customTabsOpenerProvider(component).get());
            SlideImageFragmentInjector.injectImageDisplayPresenter(fragment, createImageDisplayPresenter());
            return fragment;
        }

        /**
         * A new WatermarkPresenter is built on every call. The photo preview and ID card preview
         * fragments therefore never share one.
         */
        public final WatermarkPresenter createWatermarkPresenter() {
            return new WatermarkPresenter((ThreadService) AppComponentImpl.threadServiceProvider(component).get(), (BitmapUtil) AppComponentImpl.bitmapUtilProvider(component).get(), (IdCardWatermarker) AppComponentImpl.idCardWatermarkerProvider(component).get());
        }

        public final SessionPresenter createSessionPresenter() {
            return new SessionPresenter((RemoteApi) AppComponentImpl.remoteApiProvider(component).get(), (UserSession) AppComponentImpl.userSessionProvider(component).get(), (ThreadService2) AppComponentImpl.threadService2Provider(component).get());
        }

        /**
         * A new RegistrationPresenter is built on every call. The activity, the step fragment and
         * the non-telco, telco, success and summary fragments therefore each hold their own
         * instance, not a shared one. Whether they share a repository depends on what
         * prepaidRepositoryProvider.get() returns for each call.
         */
        public final RegistrationPresenter createRegistrationPresenter() {
            return new RegistrationPresenter((AnalyticsTracker) AppComponentImpl.analyticsTrackerProvider(component).get(), (ErrorHandler) AppComponentImpl.errorHandlerProvider(component).get(), (ThreadService) AppComponentImpl.threadServiceProvider(component).get(), (LocationService) AppComponentImpl.locationServiceProvider(component).get(),
                    (DeviceInfo) AppComponentImpl.deviceInfoProvider(component).get(), (BitmapUtil) AppComponentImpl.bitmapUtilProvider(component).get(), prepaidRepositoryProvider.get());
        }

        /**
         * Built only for the scan barcode fragment. It reads prepaidRepositoryProvider and the
         * app-level CardReaderService, so both have to be available when that fragment is
         * injected.
         */
        public final CardScanPresenter createCardScanPresenter() {
            return new CardScanPresenter((AnalyticsTracker) AppComponentImpl.analyticsTrackerProvider(component).get(), (ErrorHandler) AppComponentImpl.errorHandlerProvider(component).get(), (ThreadService) AppComponentImpl.threadServiceProvider(component).get(), prepaidRepositoryProvider.get(), (BitmapUtil) AppComponentImpl.bitmapUtilProvider(component).get(),
                    (CardReaderService) AppComponentImpl.cardReaderServiceProvider(component).get());
        }

        @Override
        public void inject(PrepaidFormInjectTarget fragment) {
            injectPrepaidFormInjectTarget(fragment);
        }

        /**
         * A new instance is built on every call. The consent, face recognition, form, ID card
         * preview, optional image and smart card fragments each get a separate
         * RegistrationStepPresenter. Each one is built from its own
         * prepaidRepositoryProvider.get() call.
         */
        public final RegistrationStepPresenter createRegistrationStepPresenter() {
            return new RegistrationStepPresenter((AnalyticsTracker) AppComponentImpl.analyticsTrackerProvider(component).get(), (ErrorHandler) AppComponentImpl.errorHandlerProvider(component).get(), (ThreadService) AppComponentImpl.threadServiceProvider(component).get(), prepaidRepositoryProvider.get());
        }

        @Override
        public void inject(MrtrPrepaidSuccessFragment fragment) {
            injectMrtrPrepaidSuccessFragment(fragment);
        }

        public final OCRPresenter createOcrPresenter() {
            return new OCRPresenter((BitmapUtil) AppComponentImpl.bitmapUtilProvider(component).get(), (ThreadService) AppComponentImpl.threadServiceProvider(component).get());
        }

        public final BarcodeImagePresenter createBarcodeImagePresenter() {
            return new BarcodeImagePresenter((ErrorHandler) AppComponentImpl.errorHandlerProvider(component).get(), (ThreadService) AppComponentImpl.threadServiceProvider(component).get(), prepaidRepositoryProvider.get(), (BitmapUtil) AppComponentImpl.bitmapUtilProvider(component).get());
        }

        @Override
        public void inject(MrtrPrepaidSmartCardFragment fragment) {
            injectMrtrPrepaidSmartCardFragment(fragment);
        }

        public final CardPresenter createCardPresenter() {
            // Needs responseHandlerProvider assigned. It is the only shown presenter here that
            // receives an android Context, read from component.
            return new CardPresenter((NetworkService) AppComponentImpl.networkServiceProvider(component).get(), (ThreadService2) AppComponentImpl.threadService2Provider(component).get(), responseHandlerProvider.get(), (Context) AppComponentImpl.contextProvider(component).get());
        }

        public final FeaturePresenter createFeaturePresenter() {
            // Every call reads jsonObjectProvider.get(). Any fragment given a FeaturePresenter
            // needs jsonObjectProvider assigned, even if it never receives a JSONObject directly:
            // the form, photo preview, ID card preview, scan barcode, smart card and form target
            // fragments.
            return new FeaturePresenter((FeatureHandler) AppComponentImpl.featureHandlerProvider(component).get(), (RtrRepository) AppComponentImpl.rtrRepositoryProvider(component).get(), (UserSession) AppComponentImpl.userSessionProvider(component).get(), jsonObjectProvider.get());
        }

        @Override
        public void inject(MrtrPrepaidPreviewOptionalImageFragment fragment) {
            injectMrtrPrepaidPreviewOptionalImageFragment(fragment);
        }

        /**
         * A new instance is built on every call. The two optional image preview fragments each
         * hold their own ImageUploadPresenter.
         */
        public final ImageUploadPresenter imageUploadPresenter() {
            return new ImageUploadPresenter((ThreadService2) AppComponentImpl.threadService2Provider(component).get(), (BitmapUtil) AppComponentImpl.bitmapUtilProvider(component).get());
        }

        /**
         * Reads responseHandlerProvider along with the retailer API and card reader bindings. The
         * scan barcode fragment therefore depends on that field being assigned.
         */
        public final PrepaidScanBarcodePresenter createPrepaidScanBarcodePresenter() {
            return new PrepaidScanBarcodePresenter((RetailerApi) AppComponentImpl.retailerApiProvider(component).get(), (ThreadService) AppComponentImpl.threadServiceProvider(component).get(), responseHandlerProvider.get(),
                    (BitmapUtil) AppComponentImpl.bitmapUtilProvider(component).get(), (CardReaderService) AppComponentImpl.cardReaderServiceProvider(component).get());
        }

        @Override
        public void inject(MrtrPrepaidInputAddressPersonFragment fragment) {
            injectMrtrPrepaidInputAddressPersonFragment(fragment);
        }

        /**
         * This is the only place smartCardReaderProvider is read. That field has to be assigned
         * before MrtrPrepaidSmartCardFragment is injected, though no other shown injection needs
         * it. The presenter combines the card reader, Bluetooth, event bus, watermarking and
         * database file bindings in one object.
         */
        public final IdCardCapturePresenter idCardCapturePresenter() {
            return new IdCardCapturePresenter(smartCardReaderProvider.get(), (ThreadService2) AppComponentImpl.threadService2Provider(component).get(), (CardReaderService) AppComponentImpl.cardReaderServiceProvider(component).get(), (AppEventBus) AppComponentImpl.appEventBusProvider(component).get(), (IdCardWatermarker) AppComponentImpl.idCardWatermarkerProvider(component).get(),
                    (BitmapUtil) AppComponentImpl.bitmapUtilProvider(component).get(), (BluetoothService) AppComponentImpl.bluetoothServiceProvider(component).get(), (DatabaseFiles) AppComponentImpl.databaseFilesProvider(component).get());
        }

        /**
         * Only the registration activity receives this presenter. It is the one shown presenter
         * that takes the Application and a camera permission helper.
         */
        public final UploadPresenter uploadPresenter() {
            return new UploadPresenter((NetworkService) AppComponentImpl.networkServiceProvider(component).get(), (ThreadService2) AppComponentImpl.threadService2Provider(component).get(), (Application) AppComponentImpl.applicationProvider(component).get(), (DatabaseFiles) AppComponentImpl.databaseFilesProvider(component).get(),
                    createCameraPermissionHelper());
        }

        public final ImageDisplayPresenter createImageDisplayPresenter() {
            return new ImageDisplayPresenter((ThreadService) AppComponentImpl.threadServiceProvider(component).get(), (BitmapUtil) AppComponentImpl.bitmapUtilProvider(component).get(), (IdCardWatermarker) AppComponentImpl.idCardWatermarkerProvider(component).get());
        }

        /**
         * Despite the method name, this returns a new AddressRepository on each call, built from
         * the database and thread bindings only.
         */
        public final AddressRepository getAddressQueryPresenter() {
            return new AddressRepository((BriteDatabase) AppComponentImpl.briteDatabaseProvider(component).get(), (DatabaseManager) AppComponentImpl.databaseManagerProvider(component).get(), (ThreadService2) AppComponentImpl.threadService2Provider(component).get());
        }

        /**
         * Takes both ThreadService2 and ThreadService. It is built anew for each of the four
         * address fragments and the address dialog that receive it, so none of them share query
         * state.
         */
        public final QueryAddressPresenter createQueryAddressPresenter() {
            return new QueryAddressPresenter((BriteDatabase) AppComponentImpl.briteDatabaseProvider(component).get(), (DatabaseManager) AppComponentImpl.databaseManagerProvider(component).get(), (ThreadService2) AppComponentImpl.threadService2Provider(component).get(),
                    (ThreadService) AppComponentImpl.threadServiceProvider(component).get(), (NetworkService) AppComponentImpl.networkServiceProvider(component).get(), (RetailerApi) AppComponentImpl.retailerApiProvider(component).get(), responseHandlerProvider.get());
        }

        public final TermsPresenter createTermsPresenter() {
            return new TermsPresenter((BitmapUtil) AppComponentImpl.bitmapUtilProvider(component).get());
        }

        /**
         * Each call wraps a fresh permissionRequesterProvider.get() in a new presenter. Every
         * fragment given a camera permission presenter needs permissionRequesterProvider assigned:
         * PrepaidAddressFragment, PrepaidFormInjectTarget and the scan barcode fragment.
         */
        public final CameraPermissionPresenter cameraPermissionPresenter() {
            return new CameraPermissionPresenter(permissionRequesterProvider.get());
        }

        public final StoragePresenter createStoragePresenter() {
            return new StoragePresenter((FileStorage) AppComponentImpl.fileStorageProvider(component).get(), (ThreadService) AppComponentImpl.threadServiceProvider(component).get());
        }
    }
}
