package unnamed;

import android.app.Activity;
import android.view.inputmethod.InputMethodManager;

import org.json.JSONObject;
import th.co.fensalia.android.dtacone.presenter.change_sim.ChangeSimReasonPresenter;
import th.co.fensalia.android.dtacone.presenter.face.FacePresenter;
import th.co.fensalia.android.dtacone.presenter.runtime_permission.CameraPermissionPresenter;
import th.co.fensalia.android.dtacone.view.activity.mrtr_postpaid_registration.MrtrPostpaidRegistrationActivity;
import th.co.fensalia.android.dtacone.view.activity.multi_sim.MrtrPrepaidMultiSimActivity;
import th.co.fensalia.android.dtacone.view.fragment.mrtr_postpaid_registration.consent_non_telco.MrtrPostpaidConsentNonTelcoFragment;
import th.co.fensalia.android.dtacone.view.fragment.mrtr_postpaid_registration.consent_non_telco.MrtrPostpaidConsentTelcoFragment;
import th.co.fensalia.android.dtacone.view.fragment.mrtr_postpaid_registration.face_recognition.MrtrPostpaidFaceRecognitionFragment;
import th.co.fensalia.android.dtacone.view.fragment.mrtr_postpaid_registration.from.MrtrPostpaidIdCardFormFragment;
import th.co.fensalia.android.dtacone.view.fragment.mrtr_postpaid_registration.from.MrtrPostpaidInputIMEIFragment;
import th.co.fensalia.android.dtacone.view.fragment.mrtr_postpaid_registration.from.MrtrPostpaidInputSimFragment;
import th.co.fensalia.android.dtacone.view.fragment.mrtr_postpaid_registration.mailing.MrtrPostpaidMailingFragment;
import th.co.fensalia.android.dtacone.view.fragment.mrtr_postpaid_registration.packages.MrtrPostpaidDefaultPackageFragment;
import th.co.fensalia.android.dtacone.view.fragment.mrtr_postpaid_registration.packages.MrtrPostpaidDxAllPackageFragment;
import th.co.fensalia.android.dtacone.view.fragment.mrtr_postpaid_registration.payment.MrtrInputAddressIdCardFragment;
import th.co.fensalia.android.dtacone.view.fragment.mrtr_postpaid_registration.payment.MrtrInputAddressPersonFragment;
import th.co.fensalia.android.dtacone.view.fragment.mrtr_postpaid_registration.payment.MrtrInputAddressReceiptFragment;
import th.co.fensalia.android.dtacone.view.fragment.mrtr_postpaid_registration.postpaid_validation.MrtrPostpaidValidationInputIdCardFragment;
import th.co.fensalia.android.dtacone.view.fragment.mrtr_postpaid_registration.postpaid_validation.MrtrPostpaidValidationSmartCardFragment;
import th.co.fensalia.android.dtacone.view.fragment.mrtr_postpaid_registration.postpaid_validation.MrtrPostpaidValidationSpecialPackageFragment;
import th.co.fensalia.android.dtacone.view.fragment.mrtr_postpaid_registration.review.MrtrPostpaidSummaryFragment;
import th.co.fensalia.android.dtacone.view.fragment.mrtr_postpaid_registration.scan.MrtrPostpaidScanIMEIFragment;
import th.co.fensalia.android.dtacone.view.fragment.mrtr_postpaid_registration.scan.MrtrPostpaidScanSimFragment;
import th.co.fensalia.android.dtacone.view.fragment.mrtr_postpaid_registration.smart_card.MrtrPostpaidSmartCardFragment;
import th.co.fensalia.android.dtacone.view.fragment.multi_sim.MrtrMultiSimPrepaidSmartCardFragment;
import th.co.fensalia.android.dtacone.view.fragment.multi_sim.consent.MrtrMultiSimConsentTelcoFragment;
import th.co.fensalia.android.dtacone.view.fragment.multi_sim.payment.MrtrMultiSimAddressReceiptFragment;
import th.co.fensalia.android.dtacone.view.fragment.multi_sim.payment.MrtrMultiSimInputAddressIdCardFragment;
import th.co.fensalia.android.dtacone.view.fragment.slide_image.SlideImageFragment;
import th.co.fensalia.android.dtacone.widget.dialog.address.AddressDialogFragment;
import th.co.fensalia.android.dtacone.widget.dialog.address.MrtrAddressDialogFragment;

/**
 * Holds one injector per registration flow. Each injector keeps its own cached providers and takes
 * app-wide bindings from the AppComponent it is given.
 */
public final class DaggerAppComponent {

  // Injects the screens of the postpaid registration flow.
  public static final class PostpaidInjector implements Server_PostpaidRegistrationActivity {
    /**
     * These provider fields are public and not final. They must be set before any inject or
     * presenter method runs, or the first .get() throws NullPointerException.
     */
    public Provider<Activity> getActivityProvider;

    public Provider<JSONObject> getJsonProvider;

    public Provider<SessionErrorService> sessionErrorServiceProvider;

    public Provider<ErrorService> errorServiceProvider;

    public Provider<PermissionHelper> permissionHelperProvider;

    public final PostpaidInjector postpaidInjector = this;

    /**
     * App-wide bindings are read through AppComponent's static provider accessors. The field is
     * final and assigned once, in the constructor.
     */
    public final AppComponent appComponent;

    /**
     * Every inject method fills the BaseFragment members first and then the subclass's own
     * members, and returns the same instance it was given.
     */
    public final MrtrPostpaidCameraFragment injectMrtrPostpaidCameraFragment(MrtrPostpaidCameraFragment fragment) {
      // The accessor result is not typed as the target, so each value is cast. A binding of the
      // wrong type fails here with ClassCastException when the screen is injected, not when it is
      // compiled.
      BaseFragment_MembersInjector.injectInputMethodManager(fragment, (InputMethodManager) AppComponent.inputMethodManagerProvider(appComponent).get());
      BaseFragment_MembersInjector.injectNavigator(fragment, (Navigator) AppComponent.navigatorProvider(appComponent).get());
      BaseFragment_MembersInjector.injectPreferenceStore(fragment, (PreferenceStore) AppComponent.preferenceStoreProvider(appComponent).get());
      BaseFragment_MembersInjector.injectAnalyticsTracker(fragment, (AnalyticsTracker) AppComponent.analyticsTrackerProvider(appComponent).get());
      BaseFragment_MembersInjector.injectLoadingDialog(fragment, (LoadingDialog) AppComponent.loadingDialogProvider(appComponent).get());
      MrtrPostpaidCameraFragment_MembersInjector.injectCameraPresenter(fragment, cameraPresenter());
      MrtrPostpaidCameraFragment_MembersInjector.injectPhotoPresenter(fragment, photoPresenter());
      // cameraPermissionPresenter() builds a new presenter on every call, so this screen does not
      // share one with the scan screens.
      MrtrPostpaidCameraFragment_MembersInjector.injectCameraPermissionPresenter(fragment, cameraPermissionPresenter());
      return fragment;
    }

    /**
     * The show methods are interface callbacks. They inject the passed fragment in place and drop
     * the returned reference, since the fields are already set on the caller's object.
     */
    @Override
    public void showAddressDialog(AddressDialogFragment addressDialogFragment) {
      injectAddressDialogFragment(addressDialogFragment);
    }

    /**
     * Apart from the base members, the ID card form needs only the data manager.
     */
    public final MrtrPostpaidIdCardFormFragment injectMrtrPostpaidIdCardFormFragment(MrtrPostpaidIdCardFormFragment fragment) {
      BaseFragment_MembersInjector.injectInputMethodManager(fragment, (InputMethodManager) AppComponent.inputMethodManagerProvider(appComponent).get());
      BaseFragment_MembersInjector.injectNavigator(fragment, (Navigator) AppComponent.navigatorProvider(appComponent).get());
      BaseFragment_MembersInjector.injectPreferenceStore(fragment, (PreferenceStore) AppComponent.preferenceStoreProvider(appComponent).get());
      BaseFragment_MembersInjector.injectAnalyticsTracker(fragment, (AnalyticsTracker) AppComponent.analyticsTrackerProvider(appComponent).get());
      BaseFragment_MembersInjector.injectLoadingDialog(fragment, (LoadingDialog) AppComponent.loadingDialogProvider(appComponent).get());
      // The data manager comes from the same AppComponent provider that feeds the activity and the
      // review, document, summary and smart-card screens. Whether they all see one instance
      // depends on that provider's scope.
      MrtrPostpaidIdCardFormFragment_MembersInjector.injectDataManager(fragment, (MrtrPostpaidDataManager) AppComponent.dataManagerProvider(appComponent).get());
      return fragment;
    }

    @Override
    public void showMrtrAddressDialog(MrtrAddressDialogFragment mrtrAddressDialogFragment) {
      injectMrtrAddressDialogFragment(mrtrAddressDialogFragment);
    }

    public final MrtrPostpaidInputIMEIFragment injectMrtrPostpaidInputIMEIFragment(MrtrPostpaidInputIMEIFragment fragment) {
      BaseFragment_MembersInjector.injectInputMethodManager(fragment, (InputMethodManager) AppComponent.inputMethodManagerProvider(appComponent).get());
      BaseFragment_MembersInjector.injectNavigator(fragment, (Navigator) AppComponent.navigatorProvider(appComponent).get());
      BaseFragment_MembersInjector.injectPreferenceStore(fragment, (PreferenceStore) AppComponent.preferenceStoreProvider(appComponent).get());
      BaseFragment_MembersInjector.injectAnalyticsTracker(fragment, (AnalyticsTracker) AppComponent.analyticsTrackerProvider(appComponent).get());
      BaseFragment_MembersInjector.injectLoadingDialog(fragment, (LoadingDialog) AppComponent.loadingDialogProvider(appComponent).get());
      // inputPresenter() constructs a new presenter per call. The IMEI input, SIM input and both
      // scan screens each get their own, with no shared state.
      MrtrPostpaidInputIMEIFragment_MembersInjector.injectInputPresenter(fragment, inputPresenter());
      return fragment;
    }

    public final MrtrPostpaidInputSimFragment injectMrtrPostpaidInputSimFragment(MrtrPostpaidInputSimFragment fragment) {
      BaseFragment_MembersInjector.injectInputMethodManager(fragment, (InputMethodManager) AppComponent.inputMethodManagerProvider(appComponent).get());
      BaseFragment_MembersInjector.injectNavigator(fragment, (Navigator) AppComponent.navigatorProvider(appComponent).get());
      BaseFragment_MembersInjector.injectPreferenceStore(fragment, (PreferenceStore) AppComponent.preferenceStoreProvider(appComponent).get());
      BaseFragment_MembersInjector.injectAnalyticsTracker(fragment, (AnalyticsTracker) AppComponent.analyticsTrackerProvider(appComponent).get());
      BaseFragment_MembersInjector.injectLoadingDialog(fragment, (LoadingDialog) AppComponent.loadingDialogProvider(appComponent).get());
      MrtrPostpaidInputSimFragment_MembersInjector.injectInputPresenter(fragment, inputPresenter());
      // The SIM input screen gets two presenters, each built fresh for this injection.
      MrtrPostpaidInputSimFragment_MembersInjector.injectSimPresenter(fragment, simPresenter());
      return fragment;
    }

    public final MrtrPostpaidMailingFragment injectMrtrPostpaidMailingFragment(MrtrPostpaidMailingFragment fragment) {
      BaseFragment_MembersInjector.injectInputMethodManager(fragment, (InputMethodManager) AppComponent.inputMethodManagerProvider(appComponent).get());
      BaseFragment_MembersInjector.injectNavigator(fragment, (Navigator) AppComponent.navigatorProvider(appComponent).get());
      BaseFragment_MembersInjector.injectPreferenceStore(fragment, (PreferenceStore) AppComponent.preferenceStoreProvider(appComponent).get());
      BaseFragment_MembersInjector.injectAnalyticsTracker(fragment, (AnalyticsTracker) AppComponent.analyticsTrackerProvider(appComponent).get());
      BaseFragment_MembersInjector.injectLoadingDialog(fragment, (LoadingDialog) AppComponent.loadingDialogProvider(appComponent).get());
      MrtrPostpaidMailingFragment_MembersInjector.injectMailingPresenter(fragment, mailingPresenter());
      return fragment;
    }

    @Override
    public void showDxAllPackagesFragment(
        MrtrPostpaidDxAllPackageFragment mrtrPostpaidDxAllPackageFragment) {
      injectMrtrPostpaidDxAllPackageFragment(mrtrPostpaidDxAllPackageFragment);
    }

    /**
     * The review screen gets four members. Its submit presenter is built separately from the
     * summary screen's, so the two screens do not share one.
     */
    public final MrtrPostpaidReviewFragment injectMrtrPostpaidReviewFragment(MrtrPostpaidReviewFragment fragment) {
      BaseFragment_MembersInjector.injectInputMethodManager(fragment, (InputMethodManager) AppComponent.inputMethodManagerProvider(appComponent).get());
      BaseFragment_MembersInjector.injectNavigator(fragment, (Navigator) AppComponent.navigatorProvider(appComponent).get());
      BaseFragment_MembersInjector.injectPreferenceStore(fragment, (PreferenceStore) AppComponent.preferenceStoreProvider(appComponent).get());
      BaseFragment_MembersInjector.injectAnalyticsTracker(fragment, (AnalyticsTracker) AppComponent.analyticsTrackerProvider(appComponent).get());
      BaseFragment_MembersInjector.injectLoadingDialog(fragment, (LoadingDialog) AppComponent.loadingDialogProvider(appComponent).get());
      MrtrPostpaidReviewFragment_MembersInjector.injectCustomerInfoPresenter(fragment, customerInfoPresenter());
      MrtrPostpaidReviewFragment_MembersInjector.injectImagePresenter(fragment, imagePresenter());
      MrtrPostpaidReviewFragment_MembersInjector.injectDataManager(fragment, (MrtrPostpaidDataManager) AppComponent.dataManagerProvider(appComponent).get());
      // submitRegistrationPresenter() returns a new instance on every call.
      MrtrPostpaidReviewFragment_MembersInjector.injectSubmitRegistrationPresenter(fragment, submitRegistrationPresenter());
      return fragment;
    }

    public final MrtrPostpaidDocumentFragment injectMrtrPostpaidDocumentFragment(MrtrPostpaidDocumentFragment fragment) {
      BaseFragment_MembersInjector.injectInputMethodManager(fragment, (InputMethodManager) AppComponent.inputMethodManagerProvider(appComponent).get());
      BaseFragment_MembersInjector.injectNavigator(fragment, (Navigator) AppComponent.navigatorProvider(appComponent).get());
      BaseFragment_MembersInjector.injectPreferenceStore(fragment, (PreferenceStore) AppComponent.preferenceStoreProvider(appComponent).get());
      BaseFragment_MembersInjector.injectAnalyticsTracker(fragment, (AnalyticsTracker) AppComponent.analyticsTrackerProvider(appComponent).get());
      BaseFragment_MembersInjector.injectLoadingDialog(fragment, (LoadingDialog) AppComponent.loadingDialogProvider(appComponent).get());
      MrtrPostpaidDocumentFragment_MembersInjector.injectDataManager(fragment, (MrtrPostpaidDataManager) AppComponent.dataManagerProvider(appComponent).get());
      MrtrPostpaidDocumentFragment_MembersInjector.injectImagePresenter(fragment, imagePresenter());
      MrtrPostpaidDocumentFragment_MembersInjector.injectDocumentPresenter(fragment, documentPresenter());
      return fragment;
    }

    /**
     * The info screen receives only the base members and nothing of its own.
     */
    public final MrtrPostpaidInfoFragment injectMrtrPostpaidInfoFragment(MrtrPostpaidInfoFragment fragment) {
      BaseFragment_MembersInjector.injectInputMethodManager(fragment, (InputMethodManager) AppComponent.inputMethodManagerProvider(appComponent).get());
      BaseFragment_MembersInjector.injectNavigator(fragment, (Navigator) AppComponent.navigatorProvider(appComponent).get());
      BaseFragment_MembersInjector.injectPreferenceStore(fragment, (PreferenceStore) AppComponent.preferenceStoreProvider(appComponent).get());
      BaseFragment_MembersInjector.injectAnalyticsTracker(fragment, (AnalyticsTracker) AppComponent.analyticsTrackerProvider(appComponent).get());
      BaseFragment_MembersInjector.injectLoadingDialog(fragment, (LoadingDialog) AppComponent.loadingDialogProvider(appComponent).get());
      return fragment;
    }

    @Override
    public void showChangeSimReasonFragment(
        MrtrPostpaidChangeSimReasonFragment mrtrPostpaidChangeSimReasonFragment) {
      injectMrtrPostpaidChangeSimReasonFragment(mrtrPostpaidChangeSimReasonFragment);
    }

    public final MrtrPostpaidTextInputFragment injectMrtrPostpaidTextInputFragment(MrtrPostpaidTextInputFragment fragment) {
      BaseFragment_MembersInjector.injectInputMethodManager(fragment, (InputMethodManager) AppComponent.inputMethodManagerProvider(appComponent).get());
      BaseFragment_MembersInjector.injectNavigator(fragment, (Navigator) AppComponent.navigatorProvider(appComponent).get());
      BaseFragment_MembersInjector.injectPreferenceStore(fragment, (PreferenceStore) AppComponent.preferenceStoreProvider(appComponent).get());
      BaseFragment_MembersInjector.injectAnalyticsTracker(fragment, (AnalyticsTracker) AppComponent.analyticsTrackerProvider(appComponent).get());
      BaseFragment_MembersInjector.injectLoadingDialog(fragment, (LoadingDialog) AppComponent.loadingDialogProvider(appComponent).get());
      // The subclass field is filled from the same provider as the base field, through a second
      // get() call.
      MrtrPostpaidTextInputFragment_MembersInjector.injectInputMethodManager(fragment, (InputMethodManager) AppComponent.inputMethodManagerProvider(appComponent).get());
      return fragment;
    }

    public final MrtrPostpaidImageListFragment injectMrtrPostpaidImageListFragment(MrtrPostpaidImageListFragment fragment) {
      BaseFragment_MembersInjector.injectInputMethodManager(fragment, (InputMethodManager) AppComponent.inputMethodManagerProvider(appComponent).get());
      BaseFragment_MembersInjector.injectNavigator(fragment, (Navigator) AppComponent.navigatorProvider(appComponent).get());
      BaseFragment_MembersInjector.injectPreferenceStore(fragment, (PreferenceStore) AppComponent.preferenceStoreProvider(appComponent).get());
      BaseFragment_MembersInjector.injectAnalyticsTracker(fragment, (AnalyticsTracker) AppComponent.analyticsTrackerProvider(appComponent).get());
      BaseFragment_MembersInjector.injectLoadingDialog(fragment, (LoadingDialog) AppComponent.loadingDialogProvider(appComponent).get());
      MrtrPostpaidImageListFragment_MembersInjector.injectDeleteBitmapPresenter(fragment, deleteBitmapPresenter());
      // summaryImagePresenter() constructs a new presenter per call, so each image list gets its
      // own.
      MrtrPostpaidImageListFragment_MembersInjector.injectSummaryImagePresenter(fragment, summaryImagePresenter());
      return fragment;
    }

    @Override
    public void showInputSimFragment(MrtrPostpaidInputSimFragment mrtrPostpaidInputSimFragment) {
      injectMrtrPostpaidInputSimFragment(mrtrPostpaidInputSimFragment);
    }

    public final MrtrPostpaidChangeSimReasonFragment injectMrtrPostpaidChangeSimReasonFragment(MrtrPostpaidChangeSimReasonFragment fragment) {
      BaseFragment_MembersInjector.injectInputMethodManager(fragment, (InputMethodManager) AppComponent.inputMethodManagerProvider(appComponent).get());
      BaseFragment_MembersInjector.injectNavigator(fragment, (Navigator) AppComponent.navigatorProvider(appComponent).get());
      BaseFragment_MembersInjector.injectPreferenceStore(fragment, (PreferenceStore) AppComponent.preferenceStoreProvider(appComponent).get());
      BaseFragment_MembersInjector.injectAnalyticsTracker(fragment, (AnalyticsTracker) AppComponent.analyticsTrackerProvider(appComponent).get());
      BaseFragment_MembersInjector.injectLoadingDialog(fragment, (LoadingDialog) AppComponent.loadingDialogProvider(appComponent).get());
      MrtrPostpaidChangeSimReasonFragment_MembersInjector.injectChangeSimReasonPresenter(fragment, changeSimReasonPresenter());
      return fragment;
    }

    @Override
    public void showValidationSpecialPackageFragment(
        MrtrPostpaidValidationSpecialPackageFragment mrtrPostpaidValidationSpecialPackageFragment) {
      injectMrtrPostpaidValidationSpecialPackageFragment(mrtrPostpaidValidationSpecialPackageFragment);
    }

    @Override
    public void showInfoFragment(MrtrPostpaidInfoFragment mrtrPostpaidInfoFragment) {
      injectMrtrPostpaidInfoFragment(mrtrPostpaidInfoFragment);
    }

    /**
     * The activity gets base activity members first: a new session presenter, the app config, the
     * analytics tracker and the JSON payload. It then gets its flow members.
     */
    public final MrtrPostpaidRegistrationActivity injectMrtrPostpaidRegistrationActivity(MrtrPostpaidRegistrationActivity activity) {
      BaseActivity_MembersInjector.injectSessionPresenter(activity, sessionPresenter());
      BaseActivity_MembersInjector.injectAppConfig(activity, (AppConfig) AppComponent.appConfigProvider(appComponent).get());
      BaseActivity_MembersInjector.injectAnalyticsTracker(activity, (AnalyticsTracker) AppComponent.analyticsTrackerProvider(appComponent).get());
      // The JSON payload comes from this injector's own provider, not from AppComponent.
      BaseActivity_MembersInjector.injectJsonData(activity, getJsonProvider.get());
      MrtrPostpaidRegistrationActivity_MembersInjector.injectDataManager(activity, (MrtrPostpaidDataManager) AppComponent.dataManagerProvider(appComponent).get());
      MrtrPostpaidRegistrationActivity_MembersInjector.injectUserAccountManager(activity, (UserAccountManager) AppComponent.userAccountManagerProvider(appComponent).get());
      MrtrPostpaidRegistrationActivity_MembersInjector.injectNavigationPresenter(activity, navigationPresenter());
      // registrationPresenter() builds a new presenter each time the activity is injected. A
      // recreated activity does not reuse the old one.
      MrtrPostpaidRegistrationActivity_MembersInjector.injectRegistrationPresenter(activity, registrationPresenter());
      return activity;
    }

    public final MrtrPostpaidScanIMEIFragment injectMrtrPostpaidScanIMEIFragment(MrtrPostpaidScanIMEIFragment fragment) {
      BaseFragment_MembersInjector.injectInputMethodManager(fragment, (InputMethodManager) AppComponent.inputMethodManagerProvider(appComponent).get());
      BaseFragment_MembersInjector.injectNavigator(fragment, (Navigator) AppComponent.navigatorProvider(appComponent).get());
      BaseFragment_MembersInjector.injectPreferenceStore(fragment, (PreferenceStore) AppComponent.preferenceStoreProvider(appComponent).get());
      BaseFragment_MembersInjector.injectAnalyticsTracker(fragment, (AnalyticsTracker) AppComponent.analyticsTrackerProvider(appComponent).get());
      BaseFragment_MembersInjector.injectLoadingDialog(fragment, (LoadingDialog) AppComponent.loadingDialogProvider(appComponent).get());
      // The scan screens get a camera permission presenter that is separate from the camera
      // screen's.
      MrtrPostpaidScanIMEIFragment_MembersInjector.injectCameraPermissionPresenter(fragment, cameraPermissionPresenter());
      MrtrPostpaidScanIMEIFragment_MembersInjector.injectInputPresenter(fragment, inputPresenter());
      return fragment;
    }

    @Override
    public void showSmartCardErrorFragment(
        MrtrPostpaidSmartCardErrorFragment mrtrPostpaidSmartCardErrorFragment) {
      injectMrtrPostpaidSmartCardErrorFragment(mrtrPostpaidSmartCardErrorFragment);
    }

    public final MrtrPostpaidScanSimFragment injectMrtrPostpaidScanSimFragment(MrtrPostpaidScanSimFragment fragment) {
      BaseFragment_MembersInjector.injectInputMethodManager(fragment, (InputMethodManager) AppComponent.inputMethodManagerProvider(appComponent).get());
      BaseFragment_MembersInjector.injectNavigator(fragment, (Navigator) AppComponent.navigatorProvider(appComponent).get());
      BaseFragment_MembersInjector.injectPreferenceStore(fragment, (PreferenceStore) AppComponent.preferenceStoreProvider(appComponent).get());
      BaseFragment_MembersInjector.injectAnalyticsTracker(fragment, (AnalyticsTracker) AppComponent.analyticsTrackerProvider(appComponent).get());
      BaseFragment_MembersInjector.injectLoadingDialog(fragment, (LoadingDialog) AppComponent.loadingDialogProvider(appComponent).get());
      MrtrPostpaidScanSimFragment_MembersInjector.injectCameraPermissionPresenter(fragment, cameraPermissionPresenter());
      MrtrPostpaidScanSimFragment_MembersInjector.injectSimPresenter(fragment, simPresenter());
      // This scan screen gets its own SIM and input presenters, separate from those of the SIM
      // input screen.
      MrtrPostpaidScanSimFragment_MembersInjector.injectInputPresenter(fragment, inputPresenter());
      return fragment;
    }

    @Override
    public void showSmartCardResultFragment(
        MrtrPostpaidSmartCardResultFragment mrtrPostpaidSmartCardResultFragment) {
      injectMrtrPostpaidSmartCardResultFragment(mrtrPostpaidSmartCardResultFragment);
    }

    /**
     * The smart-card screen is the most heavily wired screen here: data manager and five
     * presenters on top of the base members.
     */
    public final MrtrPostpaidSmartCardFragment injectMrtrPostpaidSmartCardFragment(MrtrPostpaidSmartCardFragment fragment) {
      BaseFragment_MembersInjector.injectInputMethodManager(fragment, (InputMethodManager) AppComponent.inputMethodManagerProvider(appComponent).get());
      BaseFragment_MembersInjector.injectNavigator(fragment, (Navigator) AppComponent.navigatorProvider(appComponent).get());
      BaseFragment_MembersInjector.injectPreferenceStore(fragment, (PreferenceStore) AppComponent.preferenceStoreProvider(appComponent).get());
      BaseFragment_MembersInjector.injectAnalyticsTracker(fragment, (AnalyticsTracker) AppComponent.analyticsTrackerProvider(appComponent).get());
      BaseFragment_MembersInjector.injectLoadingDialog(fragment, (LoadingDialog) AppComponent.loadingDialogProvider(appComponent).get());
      MrtrPostpaidSmartCardFragment_MembersInjector.injectDataManager(fragment, (MrtrPostpaidDataManager) AppComponent.dataManagerProvider(appComponent).get());
      MrtrPostpaidSmartCardFragment_MembersInjector.injectSmartCardPresenter(fragment, smartCardPresenter());
      MrtrPostpaidSmartCardFragment_MembersInjector.injectPhotoPresenter(fragment, photoPresenter());
      MrtrPostpaidSmartCardFragment_MembersInjector.injectDeleteBitmapPresenter(fragment, deleteBitmapPresenter());
      // The ID-card photo slot is filled by a second, separate call to photoPresenter(). It does
      // not reuse the value passed two lines above.
      MrtrPostpaidSmartCardFragment_MembersInjector.injectIdCardPhotoPresenter(fragment, photoPresenter());
      MrtrPostpaidSmartCardFragment_MembersInjector.injectCustomerInfoPresenter(fragment, customerInfoPresenter());
      return fragment;
    }

    @Override
    public void showScanResultFragment(MrtrPostpaidScanResultFragment mrtrPostpaidScanResultFragment) {
      injectMrtrPostpaidScanResultFragment(mrtrPostpaidScanResultFragment);
    }

    public final MrtrPostpaidSummaryFragment injectMrtrPostpaidSummaryFragment(MrtrPostpaidSummaryFragment fragment) {
      BaseFragment_MembersInjector.injectInputMethodManager(fragment, (InputMethodManager) AppComponent.inputMethodManagerProvider(appComponent).get());
      BaseFragment_MembersInjector.injectNavigator(fragment, (Navigator) AppComponent.navigatorProvider(appComponent).get());
      BaseFragment_MembersInjector.injectPreferenceStore(fragment, (PreferenceStore) AppComponent.preferenceStoreProvider(appComponent).get());
      BaseFragment_MembersInjector.injectAnalyticsTracker(fragment, (AnalyticsTracker) AppComponent.analyticsTrackerProvider(appComponent).get());
      BaseFragment_MembersInjector.injectLoadingDialog(fragment, (LoadingDialog) AppComponent.loadingDialogProvider(appComponent).get());
      MrtrPostpaidSummaryFragment_MembersInjector.injectDataManager(fragment, (MrtrPostpaidDataManager) AppComponent.dataManagerProvider(appComponent).get());
      MrtrPostpaidSummaryFragment_MembersInjector.injectSubmitRegistrationPresenter(fragment, submitRegistrationPresenter());
      return fragment;
    }

    @Override
    public void showConsentNonTelcoFragment(
        MrtrPostpaidConsentNonTelcoFragment mrtrPostpaidConsentNonTelcoFragment) {
      injectMrtrPostpaidConsentNonTelcoFragment(mrtrPostpaidConsentNonTelcoFragment);
    }

    /**
     * The validation screen gets only the validation presenter beyond the base members.
     */
    public final MrtrPostpaidValidationFragment injectMrtrPostpaidValidationFragment(MrtrPostpaidValidationFragment fragment) {
      BaseFragment_MembersInjector.injectInputMethodManager(fragment, (InputMethodManager) AppComponent.inputMethodManagerProvider(appComponent).get());
      BaseFragment_MembersInjector.injectNavigator(fragment, (Navigator) AppComponent.navigatorProvider(appComponent).get());
      BaseFragment_MembersInjector.injectPreferenceStore(fragment, (PreferenceStore) AppComponent.preferenceStoreProvider(appComponent).get());
      BaseFragment_MembersInjector.injectAnalyticsTracker(fragment, (AnalyticsTracker) AppComponent.analyticsTrackerProvider(appComponent).get());
      BaseFragment_MembersInjector.injectLoadingDialog(fragment, (LoadingDialog) AppComponent.loadingDialogProvider(appComponent).get());
      MrtrPostpaidValidationFragment_MembersInjector.injectValidationPresenter(fragment, validationPresenter());
      return fragment;
    }

    @Override
    public void showInputImeiFragment(MrtrPostpaidInputIMEIFragment mrtrPostpaidInputIMEIFragment) {
      injectMrtrPostpaidInputIMEIFragment(mrtrPostpaidInputIMEIFragment);
    }

    public final MrtrPostpaidValidationInputIdCardFragment injectMrtrPostpaidValidationInputIdCardFragment(MrtrPostpaidValidationInputIdCardFragment fragment) {
      BaseFragment_MembersInjector.injectInputMethodManager(fragment, (InputMethodManager) AppComponent.inputMethodManagerProvider(appComponent).get());
      BaseFragment_MembersInjector.injectNavigator(fragment, (Navigator) AppComponent.navigatorProvider(appComponent).get());
      BaseFragment_MembersInjector.injectPreferenceStore(fragment, (PreferenceStore) AppComponent.preferenceStoreProvider(appComponent).get());
      BaseFragment_MembersInjector.injectAnalyticsTracker(fragment, (AnalyticsTracker) AppComponent.analyticsTrackerProvider(appComponent).get());
      BaseFragment_MembersInjector.injectLoadingDialog(fragment, (LoadingDialog) AppComponent.loadingDialogProvider(appComponent).get());
      MrtrPostpaidValidationInputIdCardFragment_MembersInjector.injectIdCardValidationPresenter(fragment, idCardValidationPresenter());
      // The card reader service comes from AppComponent. This screen gets both the ID card
      // presenter and the validation presenter.
      MrtrPostpaidValidationInputIdCardFragment_MembersInjector.injectCardReaderService(fragment, (CardReaderService) AppComponent.cardReaderServiceProvider(appComponent).get());
      MrtrPostpaidValidationInputIdCardFragment_MembersInjector.injectValidationPresenter(fragment, validationPresenter());
      return fragment;
    }

    @Override
    public void showAddressIdCardFragment(
        MrtrInputAddressIdCardFragment mrtrInputAddressIdCardFragment) {
      injectMrtrInputAddressIdCardFragment(mrtrInputAddressIdCardFragment);
    }

    @Override
    public void showConsentTelcoFragment(
        MrtrPostpaidConsentTelcoFragment mrtrPostpaidConsentTelcoFragment) {
      injectMrtrPostpaidConsentTelcoFragment(mrtrPostpaidConsentTelcoFragment);
    }

    public final MrtrPostpaidValidationSmartCardFragment injectMrtrPostpaidValidationSmartCardFragment(MrtrPostpaidValidationSmartCardFragment fragment) {
      BaseFragment_MembersInjector.injectInputMethodManager(fragment, (InputMethodManager) AppComponent.inputMethodManagerProvider(appComponent).get());
      BaseFragment_MembersInjector.injectNavigator(fragment, (Navigator) AppComponent.navigatorProvider(appComponent).get());
      BaseFragment_MembersInjector.injectPreferenceStore(fragment, (PreferenceStore) AppComponent.preferenceStoreProvider(appComponent).get());
      BaseFragment_MembersInjector.injectAnalyticsTracker(fragment, (AnalyticsTracker) AppComponent.analyticsTrackerProvider(appComponent).get());
      BaseFragment_MembersInjector.injectLoadingDialog(fragment, (LoadingDialog) AppComponent.loadingDialogProvider(appComponent).get());
      // The validation smart-card screen gets the same data manager source as the main smart-card
      // screen, but its presenters come from separate calls.
      MrtrPostpaidValidationSmartCardFragment_MembersInjector.injectDataManager(fragment, (MrtrPostpaidDataManager) AppComponent.dataManagerProvider(appComponent).get());
      MrtrPostpaidValidationSmartCardFragment_MembersInjector.injectSmartCardPresenter(fragment, smartCardPresenter());
      MrtrPostpaidValidationSmartCardFragment_MembersInjector.injectDeleteBitmapPresenter(fragment, deleteBitmapPresenter());
      MrtrPostpaidValidationSmartCardFragment_MembersInjector.injectCustomerInfoPresenter(fragment, customerInfoPresenter());
      MrtrPostpaidValidationSmartCardFragment_MembersInjector.injectValidationPresenter(fragment, validationPresenter());
      return fragment;
    }

    public final MrtrPostpaidValidationSpecialPackageFragment injectMrtrPostpaidValidationSpecialPackageFragment(MrtrPostpaidValidationSpecialPackageFragment fragment) {
      BaseFragment_MembersInjector.injectInputMethodManager(fragment, (InputMethodManager) AppComponent.inputMethodManagerProvider(appComponent).get());
      BaseFragment_MembersInjector.injectNavigator(fragment, (Navigator) AppComponent.navigatorProvider(appComponent).get());
      BaseFragment_MembersInjector.injectPreferenceStore(fragment, (PreferenceStore) AppComponent.preferenceStoreProvider(appComponent).get());
      BaseFragment_MembersInjector.injectAnalyticsTracker(fragment, (AnalyticsTracker) AppComponent.analyticsTrackerProvider(appComponent).get());
      BaseFragment_MembersInjector.injectLoadingDialog(fragment, (LoadingDialog) AppComponent.loadingDialogProvider(appComponent).get());
      // The special-package screen gets both the validation and special-package presenters.
      MrtrPostpaidValidationSpecialPackageFragment_MembersInjector.injectValidationPresenter(fragment, validationPresenter());
      MrtrPostpaidValidationSpecialPackageFragment_MembersInjector.injectSpecialPackagePresenter(fragment, specialPackagePresenter());
      return fragment;
    }

    @Override
    public void showSmartCardFragment(MrtrPostpaidSmartCardFragment mrtrPostpaidSmartCardFragment) {
      injectMrtrPostpaidSmartCardFragment(mrtrPostpaidSmartCardFragment);
    }

    /**
     * The slide image screen gets an image presenter of its own, separate from the review and
     * document screens' presenters.
     */
    public final SlideImageFragment injectSlideImageFragment(SlideImageFragment fragment) {
      BaseFragment_MembersInjector.injectInputMethodManager(fragment, (InputMethodManager) AppComponent.inputMethodManagerProvider(appComponent).get());
      BaseFragment_MembersInjector.injectNavigator(fragment, (Navigator) AppComponent.navigatorProvider(appComponent).get());
      BaseFragment_MembersInjector.injectPreferenceStore(fragment, (PreferenceStore) AppComponent.preferenceStoreProvider(appComponent).get());
      BaseFragment_MembersInjector.injectAnalyticsTracker(fragment, (AnalyticsTracker) AppComponent.analyticsTrackerProvider(appComponent).get());
      BaseFragment_MembersInjector.injectLoadingDialog(fragment, (LoadingDialog) AppComponent.loadingDialogProvider(appComponent).get());
      SlideImageFragment_MembersInjector.injectImagePresenter(fragment, imagePresenter());
      return fragment;
    }

    @Override
    public void showMailingAddressFragment(
        MrtrPostpaidMailingAddressFragment mrtrPostpaidMailingAddressFragment) {
      injectMrtrPostpaidMailingAddressFragment(mrtrPostpaidMailingAddressFragment);
    }

    @Override
    public void showFaceRecognitionFragment(MrtrPostpaidFaceRecognitionFragment mrtrPostpaidFaceRecognitionFragment) {
      injectMrtrPostpaidFaceRecognitionFragment(mrtrPostpaidFaceRecognitionFragment);
    }

    /**
     * Each call builds a new presenter. The constructor arguments are positional: thread service,
     * bitmap util, then ID card watermarker.
     */
    public final SummaryImagePresenter summaryImagePresenter() {
      return new SummaryImagePresenter((ThreadService) AppComponent.threadServiceProvider(appComponent).get(),
          (BitmapUtil) AppComponent.bitmapUtilProvider(appComponent).get(),
          (IdCardWatermarker) AppComponent.idCardWatermarkerProvider(appComponent).get());
    }

    @Override
    public void showCameraGuideFragment(
        MrtrPostpaidCameraGuideFragment mrtrPostpaidCameraGuideFragment) {
      injectMrtrPostpaidCameraGuideFragment(mrtrPostpaidCameraGuideFragment);
    }

    /**
     * Each call builds a new presenter around the current value of permissionHelperProvider.
     */
    public final CameraPermissionPresenter cameraPermissionPresenter() {
      return new CameraPermissionPresenter(permissionHelperProvider.get());
    }

    /**
     * A new session presenter is built for each activity injection, from the API client, account
     * manager and session manager.
     */
    public final SessionPresenter sessionPresenter() {
      return new SessionPresenter((ApiClient) AppComponent.apiClientProvider(appComponent).get(),
          (UserAccountManager) AppComponent.userAccountManagerProvider(appComponent).get(),
          (SessionManager) AppComponent.sessionManagerProvider(appComponent).get());
    }

    /**
     * The presenter takes the ID card repository and the session manager, both from AppComponent.
     */
    public final IdCardValidationPresenter idCardValidationPresenter() {
      return new IdCardValidationPresenter((IdCardRepository) AppComponent.idCardRepositoryProvider(appComponent).get(),
          (SessionManager) AppComponent.sessionManagerProvider(appComponent).get());
    }

    /**
     * This presenter takes the plain error service. The submit and change-SIM presenters take the
     * session error service instead.
     */
    public final MrtrPostpaidInputPresenter inputPresenter() {
      return new MrtrPostpaidInputPresenter((MrtrRepository) AppComponent.repositoryProvider(appComponent).get(),
          (ConfigurationStore) AppComponent.configurationStoreProvider(appComponent).get(),
          (ThreadService) AppComponent.threadServiceProvider(appComponent).get(),
          errorServiceProvider.get());
    }

    @Override
    public void showTextInputFragment(MrtrPostpaidTextInputFragment mrtrPostpaidTextInputFragment) {
      injectMrtrPostpaidTextInputFragment(mrtrPostpaidTextInputFragment);
    }

    @Override
    public void showAddressPersonFragment(
        MrtrInputAddressPersonFragment mrtrInputAddressPersonFragment) {
      injectMrtrInputAddressPersonFragment(mrtrInputAddressPersonFragment);
    }

    /**
     * The change-SIM presenter takes six positional arguments, including the session error service
     * and the location tracker.
     */
    public final ChangeSimReasonPresenter changeSimReasonPresenter() {
      return new ChangeSimReasonPresenter((ApiService) AppComponent.apiServiceProvider(appComponent).get(),
          (ThreadService) AppComponent.threadServiceProvider(appComponent).get(),
          sessionErrorServiceProvider.get(),
          (PreferenceStore) AppComponent.preferenceStoreProvider(appComponent).get(),
          (ConfigurationStore) AppComponent.configurationStoreProvider(appComponent).get(),
          (LocationTracker) AppComponent.locationTrackerProvider(appComponent).get());
    }

    /**
     * The registration presenter gets the data manager directly as well as the repository. It uses
     * the plain error service.
     */
    public final MrtrPostpaidRegistrationPresenter registrationPresenter() {
      return new MrtrPostpaidRegistrationPresenter((MrtrRepository) AppComponent.repositoryProvider(appComponent).get(),
          (ConfigurationStore) AppComponent.configurationStoreProvider(appComponent).get(),
          (ImageCompressor) AppComponent.imageCompressorProvider(appComponent).get(),
          (ThreadService) AppComponent.threadServiceProvider(appComponent).get(),
          (MrtrPostpaidDataManager) AppComponent.dataManagerProvider(appComponent).get(),
          errorServiceProvider.get());
    }

    @Override
    public void showDefaultPackageFragment(
        MrtrPostpaidDefaultPackageFragment mrtrPostpaidDefaultPackageFragment) {
      injectMrtrPostpaidDefaultPackageFragment(mrtrPostpaidDefaultPackageFragment);
    }

    @Override
    public void showAddressReceiptFragment(
        MrtrInputAddressReceiptFragment mrtrInputAddressReceiptFragment) {
      injectMrtrInputAddressReceiptFragment(mrtrInputAddressReceiptFragment);
    }

    /**
     * The submit presenter needs only the API service, the thread service and the session error
     * service.
     */
    public final SubmitRegistrationPresenter submitRegistrationPresenter() {
      return new SubmitRegistrationPresenter((ApiService) AppComponent.apiServiceProvider(appComponent).get(),
          (ThreadService) AppComponent.threadServiceProvider(appComponent).get(),
          sessionErrorServiceProvider.get());
    }

    /**
     * The SIM presenter is the only input-side presenter here that also takes the card reader
     * service.
     */
    public final MrtrPostpaidSimPresenter simPresenter() {
      return new MrtrPostpaidSimPresenter((MrtrRepository) AppComponent.repositoryProvider(appComponent).get(),
          (ConfigurationStore) AppComponent.configurationStoreProvider(appComponent).get(),
          (ThreadService) AppComponent.threadServiceProvider(appComponent).get(),
          errorServiceProvider.get(),
          (CardReaderService) AppComponent.cardReaderServiceProvider(appComponent).get());
    }

    /**
     * The injector is tied to one ActivityHelper. Its activity and JSON bindings come from it.
     */
    public PostpaidInjector(AppComponent appComponent, ActivityHelper activityHelper) {
      // Assigned before initialize runs, so code reached from initialize sees the final field set
      // rather than null.
      this.appComponent = appComponent;
      // Fills the provider fields. No inject method can run before this returns, because the
      // object is still being constructed.
      initialize(activityHelper);
    }
  }

  // Injects the screens of the prepaid multi-SIM flow.
  public static final class MultiSimInjector implements MultiSimPresentationModule_ContributeMultiSimlActivity {
    /**
     * These are filled only by initialize. Reassigning one later changes what later injections
     * get, but not presenters already built.
     */
    public Provider<Activity> getActivityProvider;

    public Provider<JSONObject> getJsonProvider;

    public Provider<ErrorService> errorServiceProvider;

    public Provider<PermissionHelper> permissionHelperProvider;

    public Provider<SessionErrorService> sessionErrorServiceProvider;

    public Provider<FeatureManager> provideFeatureManagerProvider;

    public final MultiSimInjector multiSimInjector = this;

    public final AppComponent appComponent;

    /**
     * Java evaluates arguments left to right, so faceImagePresenter() runs before
     * faceVerifyPresenter(). A new FacePresenter is built on every call.
     */
    public final FacePresenter facePresenter() {
      return new FacePresenter((BitmapUtil) AppComponent.bitmapUtilProvider(appComponent).get(), faceImagePresenter(),
          (PreferenceStore) AppComponent.preferenceStoreProvider(appComponent).get(), faceVerifyPresenter(),
          (ThreadService) AppComponent.threadServiceProvider(appComponent).get());
    }

    @Override
    public void showPaymentSummary(MultiSimPaymentSummaryFragment multiSimPaymentSummaryFragment) {
      injectMultiSimPaymentSummaryFragment(multiSimPaymentSummaryFragment);
    }

    /**
     * The constructor arguments are positional: API, thread, session error, compressor,
     * configuration store, then file util.
     */
    public final MultiSimRegistrationPresenter multiSimRegistrationPresenter() {
      return new MultiSimRegistrationPresenter((ApiService) AppComponent.apiServiceProvider(appComponent).get(),
          (ThreadService) AppComponent.threadServiceProvider(appComponent).get(),
          sessionErrorServiceProvider.get(),
          (ImageCompressor) AppComponent.imageCompressorProvider(appComponent).get(),
          (ConfigurationStore) AppComponent.configurationStoreProvider(appComponent).get(),
          (FileUtil) AppComponent.fileUtilProvider(appComponent).get());
    }

    /**
     * Each call gives a new launcher, but all wrap the Activity cached by getActivityProvider.
     * Every launcher from one injector targets the same activity.
     */
    public final ActivityLauncher activityLauncher() {
      return new ActivityLauncher(getActivityProvider.get());
    }

    @Override
    public void showPaymentError(MultiSimPaymentErrorFragment multiSimPaymentErrorFragment) {
      injectMultiSimPaymentErrorFragment(multiSimPaymentErrorFragment);
    }

    /**
     * The order matters. Providers built later take earlier ones as arguments, so each must be
     * assigned before it is passed on.
     */
    public final void initialize(ActivityHelper activityHelper) {
      // This must come first. The error service, permission helper and session error service
      // factories capture this field when they are created, and would capture null if it were set
      // after them.
      this.getActivityProvider = DoubleCheck.provider(ActivityModule_GetActivityFactory.create(activityHelper));
      // The JSON payload is read from the same ActivityHelper and cached for the life of this
      // injector.
      this.getJsonProvider = DoubleCheck.provider(JsonModule_GetJsonFactory.create(activityHelper));
      // DoubleCheck keeps the first instance it creates. Every presenter from this injector shares
      // one ErrorService, bound to the cached activity.
      this.errorServiceProvider = DoubleCheck.provider(ErrorService_Factory.create(getActivityProvider,
          AppComponent.errorHandlerProvider(appComponent), AppComponent.userAccountManagerProvider(appComponent),
          AppComponent.logoutServiceProvider(appComponent), AppComponent.temporaryCacheProvider(appComponent),
          AppComponent.preferenceStoreProvider(appComponent)));
      // The permission helper needs both the helper and the cached activity, so it is created
      // after getActivityProvider.
      this.permissionHelperProvider = DoubleCheck.provider(ConfigModule_ProvidePermissionHelperFactory.create(activityHelper, getActivityProvider));
      // Like the error service but with the session store added. It is also cached once per
      // injector and shared by the registration and submit presenters.
      this.sessionErrorServiceProvider = DoubleCheck.provider(SessionErrorService_Factory.create(getActivityProvider,
          AppComponent.errorHandlerProvider(appComponent), AppComponent.userAccountManagerProvider(appComponent),
          AppComponent.sessionStoreProvider(appComponent), AppComponent.logoutServiceProvider(appComponent),
          AppComponent.temporaryCacheProvider(appComponent), AppComponent.preferenceStoreProvider(appComponent)));
      // The feature manager has no dependencies. It is cached once per injector.
      this.provideFeatureManagerProvider = DoubleCheck.provider(FeatureManager_Factory.create());
    }

    /**
     * The interface callback for the activity. It injects in place and ignores the returned
     * reference.
     */
    @Override
    public void onMultiSimActivity(MrtrPrepaidMultiSimActivity mrtrPrepaidMultiSimActivity) {
      injectMrtrPrepaidMultiSimActivity(mrtrPrepaidMultiSimActivity);
    }

    @Override
    public void showPaymentResult(MultiSimPaymentResultFragment multiSimPaymentResultFragment) {
      injectMultiSimPaymentResultFragment(multiSimPaymentResultFragment);
    }

    @Override
    public void showInputAddressIdCard(MrtrMultiSimInputAddressIdCardFragment mrtrMultiSimInputAddressIdCardFragment) {
      injectMrtrMultiSimInputAddressIdCardFragment(mrtrMultiSimInputAddressIdCardFragment);
    }

    /**
     * The dialog gets only its two presenters and none of the BaseFragment members.
     */
    public final MrtrAddressDialogFragment injectMrtrAddressDialogFragment(
        MrtrAddressDialogFragment mrtrAddressDialogFragment) {
      MrtrAddressDialogFragment_MembersInjector.injectAddressDialogPresenter(mrtrAddressDialogFragment, addressDialogPresenter());
      MrtrAddressDialogFragment_MembersInjector.injectAddressPresenter(mrtrAddressDialogFragment, addressPresenter());
      return mrtrAddressDialogFragment;
    }

    /**
     * The receipt screen gets new address and receipt presenters, plus the card reader service
     * from AppComponent.
     */
    public final MrtrMultiSimAddressReceiptFragment injectMrtrMultiSimAddressReceiptFragment(MrtrMultiSimAddressReceiptFragment fragment) {
      BaseFragment_MembersInjector.injectInputMethodManager(fragment, (InputMethodManager) AppComponent.inputMethodManagerProvider(appComponent).get());
      BaseFragment_MembersInjector.injectNavigator(fragment, (Navigator) AppComponent.navigatorProvider(appComponent).get());
      BaseFragment_MembersInjector.injectPreferenceStore(fragment, (PreferenceStore) AppComponent.preferenceStoreProvider(appComponent).get());
      BaseFragment_MembersInjector.injectAnalyticsTracker(fragment, (AnalyticsTracker) AppComponent.analyticsTrackerProvider(appComponent).get());
      BaseFragment_MembersInjector.injectLoadingDialog(fragment, (LoadingDialog) AppComponent.loadingDialogProvider(appComponent).get());
      MrtrMultiSimAddressReceiptFragment_MembersInjector.injectAddressPresenter(fragment, addressPresenter());
      MrtrMultiSimAddressReceiptFragment_MembersInjector.injectReceiptPresenter(fragment, receiptPresenter());
      MrtrMultiSimAddressReceiptFragment_MembersInjector.injectCardReaderService(fragment, (CardReaderService) AppComponent.cardReaderServiceProvider(appComponent).get());
      return fragment;
    }

    @Override
    public void showAddressSuggestions(AddressSuggestionsFragment addressSuggestionsFragment) {
      injectAddressSuggestionsFragment(addressSuggestionsFragment);
    }

    /**
     * The consent screen gets only its consent presenter beyond the base members.
     */
    public final MrtrMultiSimConsentTelcoFragment injectMrtrMultiSimConsentTelcoFragment(MrtrMultiSimConsentTelcoFragment fragment) {
      BaseFragment_MembersInjector.injectInputMethodManager(fragment, (InputMethodManager) AppComponent.inputMethodManagerProvider(appComponent).get());
      BaseFragment_MembersInjector.injectNavigator(fragment, (Navigator) AppComponent.navigatorProvider(appComponent).get());
      BaseFragment_MembersInjector.injectPreferenceStore(fragment, (PreferenceStore) AppComponent.preferenceStoreProvider(appComponent).get());
      BaseFragment_MembersInjector.injectAnalyticsTracker(fragment, (AnalyticsTracker) AppComponent.analyticsTrackerProvider(appComponent).get());
      BaseFragment_MembersInjector.injectLoadingDialog(fragment, (LoadingDialog) AppComponent.loadingDialogProvider(appComponent).get());
      MrtrMultiSimConsentTelcoFragment_MembersInjector.injectConsentPresenter(fragment, consentPresenter());
      return fragment;
    }

    @Override
    public void showSmartCard(MrtrMultiSimPrepaidSmartCardFragment mrtrMultiSimPrepaidSmartCardFragment) {
      injectMrtrMultiSimPrepaidSmartCardFragment(mrtrMultiSimPrepaidSmartCardFragment);
    }
  }
}
