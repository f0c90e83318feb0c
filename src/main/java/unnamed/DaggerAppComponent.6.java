package unnamed;

import android.app.Activity;
import android.view.inputmethod.InputMethodManager;
import com.squareup.sqlbrite.BriteDatabase;

import org.json.JSONObject;
import th.co.fensalia.android.dtacone.presenter.change_sim.ChangeSimReasonPresenter;
import th.co.fensalia.android.dtacone.presenter.prepaid.PrepaidConfigPresenter;
import th.co.fensalia.android.dtacone.presenter.updateprepaid.UpdatePrepaidConfigPresenter;
import th.co.fensalia.android.dtacone.view.activity.device_sale.DeviceSaleActivity;
import th.co.fensalia.android.dtacone.view.activity.eSIM.ESimPostpaidSearchPackageActivity;
import th.co.fensalia.android.dtacone.view.activity.mrtr_postpaid_registration.MrtrPostpaidSearchPackageActivity;
import th.co.fensalia.android.dtacone.view.fragment.customerenquiry.CustomerEnquiry700MhzFragment;
import th.co.fensalia.android.dtacone.view.fragment.customerenquiry.PreEnquiryContainerFragment;
import th.co.fensalia.android.dtacone.view.fragment.customerenquiry.qrCode.CustomerEnquiryESimShowQrCodeFragment;
import th.co.fensalia.android.dtacone.view.fragment.device_sale.DeviceSaleBlacklistSharingConsentFragment;
import th.co.fensalia.android.dtacone.view.fragment.device_sale.DeviceSaleCampaignDiscountFragment;
import th.co.fensalia.android.dtacone.view.fragment.device_sale.DeviceSaleChangePackageFragment;
import th.co.fensalia.android.dtacone.view.fragment.device_sale.DeviceSalePaymentTypeFragment;
import th.co.fensalia.android.dtacone.view.fragment.device_sale.DeviceSalePrepareProfileInfoFragment;
import th.co.fensalia.android.dtacone.view.fragment.device_sale.DeviceSaleSummaryFragment;
import th.co.fensalia.android.dtacone.view.fragment.device_sale.payment.DeviceSaleInputAddressIdCardFragment;
import th.co.fensalia.android.dtacone.view.fragment.device_sale.payment.DeviceSaleInputAddressPassportFragment;
import th.co.fensalia.android.dtacone.view.fragment.device_sale.payment.DeviceSaleInputAddressPersonFragment;
import th.co.fensalia.android.dtacone.view.fragment.device_sale.payment.DeviceSaleInputAddressReceiptFragment;
import th.co.fensalia.android.dtacone.view.fragment.device_sale.payment.DeviceSalePaymentInfoFragment;
import th.co.fensalia.android.dtacone.viewmodel.customerenquiry.CustomerEnquiryInputViewModel;
import th.co.fensalia.android.dtacone.widget.dialog.address.AddressDialogFragment;
import th.co.fensalia.android.dtacone.widget.dialog.address.MrtrAddressDialogFragment;

/**
 * Holds the screen-level subcomponents. Each one keeps a reference to the app-level
 * AppComponentImpl and reaches shared bindings through its static accessor methods, passing that
 * reference in. Objects scoped to the screen, such as presenters, view model factories and
 * adapters, are built locally.
 */
public final class DaggerAppComponent {

    /**
     * Subcomponent for the customer-enquiry screens. The two error services and the ID card
     * command are held in this component's own provider fields. Every other dependency is read
     * from the app component on each call.
     */
    public static final class CustomerEnquiryComponent implements CustomerEnquirySubcomponent {
        public ln6<ErrorService> errorServiceProvider;
        public ln6<ErrorService2> errorService2Provider;
        public ln6<IdCardCommand> idCardCommandProvider;
        public final AppComponentImpl component;

        /**
         * Each call builds a new presenter, and nothing here caches it, so two callers get two
         * separate instances. The prepaid, update-prepaid and change-SIM presenters take
         * ErrorService2, while the view model factories in this file take ErrorService.
         */
        public final PrepaidConfigPresenter newPrepaidConfigPresenter() {
            return new PrepaidConfigPresenter((RetailerApi) AppComponentImpl.retailerApiProvider(component).get(),
                    (ThreadService) AppComponentImpl.threadServiceProvider(component).get(), errorService2Provider.get(),
                    (AppConfig) AppComponentImpl.appConfigProvider(component).get(),
                    (ConfigurationRepository) AppComponentImpl.configurationRepositoryProvider(component).get());
        }

        /**
         * Uses ErrorService, not ErrorService2. The two are built from different factories with
         * different inputs, so swapping them changes which error handling the screen receives.
         */
        public final SubscriberInfoViewModelFactory newSubscriberInfoViewModelFactory() {
            return new SubscriberInfoViewModelFactory((CustomerEnquiryRepository) AppComponentImpl.customerEnquiryRepositoryProvider(component).get(),
                    (RtrRx2Repository) AppComponentImpl.rtrRx2RepositoryProvider(component).get(),
                    (ThreadService) AppComponentImpl.threadServiceProvider(component).get(), errorServiceProvider.get());
        }

        /**
         * Takes the same five arguments in the same order as newPrepaidConfigPresenter. The
         * constructor is positional, so if either presenter's parameter list changes, its call
         * here has to change with it.
         */
        public final UpdatePrepaidConfigPresenter newUpdatePrepaidConfigPresenter() {
            return new UpdatePrepaidConfigPresenter((RetailerApi) AppComponentImpl.retailerApiProvider(component).get(),
                    (ThreadService) AppComponentImpl.threadServiceProvider(component).get(), errorService2Provider.get(),
                    (AppConfig) AppComponentImpl.appConfigProvider(component).get(),
                    (ConfigurationRepository) AppComponentImpl.configurationRepositoryProvider(component).get());
        }

        /**
         * Delegates to the matching inject method. That method returns the same fragment it was
         * given, and the return value is dropped here.
         */
        @Override
        public void inject(CustomerEnquiry700MhzFragment fragment) {
            injectCustomerEnquiry700MhzFragment(fragment);
        }

        /**
         * The argument list is the one the prepaid presenters use, with MrtrChangeSimManager added
         * last.
         */
        public final ChangeSimReasonPresenter newChangeSimReasonPresenter() {
            return new ChangeSimReasonPresenter((RetailerApi) AppComponentImpl.retailerApiProvider(component).get(),
                    (ThreadService) AppComponentImpl.threadServiceProvider(component).get(), errorService2Provider.get(),
                    (AppConfig) AppComponentImpl.appConfigProvider(component).get(),
                    (ConfigurationRepository) AppComponentImpl.configurationRepositoryProvider(component).get(),
                    (MrtrChangeSimManager) AppComponentImpl.mrtrChangeSimManagerProvider(component).get());
        }

        @Override
        public void inject(PreEnquiryContainerFragment fragment) {
            injectPreEnquiryContainerFragment(fragment);
        }

        /**
         * This view model and the factory below are built from identical dependencies. A new
         * dependency on one is not picked up by the other's call site.
         */
        public final CustomerEnquiryInputViewModel newCustomerEnquiryInputViewModel() {
            return new CustomerEnquiryInputViewModel((CustomerEnquiryRepository) AppComponentImpl.customerEnquiryRepositoryProvider(component).get(),
                    (CardReaderService) AppComponentImpl.cardReaderServiceProvider(component).get());
        }

        /**
         * Every call returns a new factory, so fragments injected separately do not share a
         * factory instance.
         */
        public final CustomerEnquiryInputViewModelFactory newCustomerEnquiryInputViewModelFactory() {
            return new CustomerEnquiryInputViewModelFactory((CustomerEnquiryRepository) AppComponentImpl.customerEnquiryRepositoryProvider(component).get(),
                    (CardReaderService) AppComponentImpl.cardReaderServiceProvider(component).get());
        }

        @Override
        public void inject(CustomerEnquiryESimShowQrCodeFragment fragment) {
            injectCustomerEnquiryESimShowQrCodeFragment(fragment);
        }

        /**
         * The ID card command comes from this subcomponent's own provider, and everything else
         * comes from the app component. Unlike the presenters above, no error service is passed
         * in.
         */
        public final IdCardReadPresenter newIdCardReadPresenter() {
            return new IdCardReadPresenter(idCardCommandProvider.get(),
                    (ThreadService2) AppComponentImpl.threadService2Provider(component).get(),
                    (CardReaderService) AppComponentImpl.cardReaderServiceProvider(component).get(),
                    (AppEventBus) AppComponentImpl.eventBusProvider(component).get(),
                    (BluetoothService) AppComponentImpl.bluetoothServiceProvider(component).get());
        }

        public CustomerEnquiryComponent(AppComponentImpl appComponent, ActivityModule activityModule) {
            this.component = appComponent;
            // The component is stored before initialize runs. initialize receives only the module,
            // so any app-level binding it needs can come only through this field.
            initialize(activityModule);
        }
    }

    /**
     * Subcomponent for the eSIM postpaid package search screen. Its wiring matches
     * MrtrPostpaidComponent apart from the repository behind the package view model factory and
     * the injector class that fills the screen-specific fields.
     */
    public static final class ESimPostpaidComponent implements ESimPostpaidSearchPackageSubcomponent {
        public ln6<Activity> activityProvider;
        public ln6<JSONObject> jsonProvider;
        public ln6<ErrorService> errorServiceProvider;
        /**
         * Holds a reference to this instance.
         */
        public final ESimPostpaidComponent self = this;
        public final AppComponentImpl component;

        /**
         * Each call builds a new TaskPresenter. Each subcomponent has its own copy of this method,
         * built from the same three app-level bindings.
         */
        public final TaskPresenter newTaskPresenter() {
            return new TaskPresenter((TaskRepository) AppComponentImpl.taskRepositoryProvider(component).get(),
                    (TemporaryCache) AppComponentImpl.temporaryCacheProvider(component).get(),
                    (ThreadService2) AppComponentImpl.threadService2Provider(component).get());
        }

        /**
         * This factory is backed by MrtrRepository. The MRTR postpaid screen uses
         * MrtrPostpaidRepository for the equivalent factory.
         */
        public final PostpaidPackagesViewModelFactory newPostpaidPackagesViewModelFactory() {
            return new PostpaidPackagesViewModelFactory((MrtrRepository) AppComponentImpl.mrtrRepositoryProvider(component).get(),
                    (ConfigurationRepository) AppComponentImpl.configurationRepositoryProvider(component).get(),
                    (ThreadService) AppComponentImpl.threadServiceProvider(component).get(), errorServiceProvider.get());
        }

        /**
         * activityProvider and jsonProvider both come from the module passed to the constructor.
         * The error service is then assembled from activityProvider and five app-level providers.
         */
        public final void initialize(ActivityModule activityModule) {
            activityProvider = w86.a(ActivityModule_ActivityFactory.create(activityModule));
            jsonProvider = w86.a(ActivityModule_JsonFactory.create(activityModule));
            // ErrorService_Factory takes activityProvider as its first input, so activityProvider
            // has to be assigned on an earlier line. If the order is swapped, the factory is
            // created with a null provider.
            errorServiceProvider = w86.a(ErrorService_Factory.create(activityProvider,
                    AppComponentImpl.applicationProvider(component),
                    AppComponentImpl.temporaryCacheProvider(component),
                    AppComponentImpl.rtrRx2RepositoryProvider(component),
                    AppComponentImpl.dataSourceProvider(component),
                    AppComponentImpl.appConfigProvider(component)));
        }

        @Override
        public void inject(ESimPostpaidSearchPackageActivity activity) {
            injectESimPostpaidSearchPackageActivity(activity);
        }

        /**
         * The four BaseActivityInjector fields are filled first, then the search-screen fields.
         * Both adapters are created with new on every injection, so each activity instance gets
         * adapters of its own.
         */
        public final ESimPostpaidSearchPackageActivity injectESimPostpaidSearchPackageActivity(ESimPostpaidSearchPackageActivity activity) {
            BaseActivityInjector.injectPresenter(activity, newTaskPresenter());
            BaseActivityInjector.injectLanguageService(activity, (LanguageService) AppComponentImpl.languageServiceProvider(component).get());
            BaseActivityInjector.injectFeatureHandler(activity, (FeatureHandler) AppComponentImpl.featureHandlerProvider(component).get());
            // The JSON value comes from this subcomponent's jsonProvider, not from the app
            // component.
            BaseActivityInjector.injectJson(activity, jsonProvider.get());
            SearchPackageActivityInjector.injectPostpaidPackageAdapter(activity, new PostpaidPackageAdapter());
            SearchPackageActivityInjector.injectPackageGroupAdapter(activity, new PackageGroupAdapter());
            // The method is named injectPresenter, but the value passed is a
            // PostpaidPackagesViewModelFactory.
            SearchPackageActivityInjector.injectPresenter(activity, newPostpaidPackagesViewModelFactory());
            return activity;
        }

        public ESimPostpaidComponent(AppComponentImpl appComponent, ActivityModule activityModule) {
            // Keep this assignment ahead of initialize. initialize reads every app-level provider
            // through this field, so calling it first would pass a null component to each
            // accessor.
            this.component = appComponent;
            initialize(activityModule);
        }
    }

    /**
     * Subcomponent for the MRTR postpaid package search screen. It has the same provider fields
     * and the same initialize steps as the eSIM subcomponent.
     */
    public static final class MrtrPostpaidComponent implements MrtrPostpaidSearchPackageSubcomponent {
        public ln6<Activity> activityProvider;
        public ln6<JSONObject> jsonProvider;
        public ln6<ErrorService> errorServiceProvider;
        public final MrtrPostpaidComponent self = this;
        public final AppComponentImpl component;

        /**
         * Backed by MrtrPostpaidRepository. Besides that, the argument list matches the eSIM
         * factory: configuration repository, ThreadService and ErrorService.
         */
        public final MrtrPostpaidPackagesViewModelFactory newMrtrPostpaidPackagesViewModelFactory() {
            return new MrtrPostpaidPackagesViewModelFactory((MrtrPostpaidRepository) AppComponentImpl.mrtrPostpaidRepositoryProvider(component).get(),
                    (ConfigurationRepository) AppComponentImpl.configurationRepositoryProvider(component).get(),
                    (ThreadService) AppComponentImpl.threadServiceProvider(component).get(), errorServiceProvider.get());
        }

        /**
         * The order is the same as in the eSIM subcomponent. activityProvider must exist before
         * ErrorService_Factory.create reads it.
         */
        public final void initialize(ActivityModule activityModule) {
            activityProvider = w86.a(ActivityModule_ActivityFactory.create(activityModule));
            jsonProvider = w86.a(ActivityModule_JsonFactory.create(activityModule));
            errorServiceProvider = w86.a(ErrorService_Factory.create(activityProvider,
                    AppComponentImpl.applicationProvider(component),
                    AppComponentImpl.temporaryCacheProvider(component),
                    AppComponentImpl.rtrRx2RepositoryProvider(component),
                    AppComponentImpl.dataSourceProvider(component),
                    AppComponentImpl.appConfigProvider(component)));
        }

        @Override
        public void inject(MrtrPostpaidSearchPackageActivity activity) {
            injectMrtrPostpaidSearchPackageActivity(activity);
        }

        /**
         * Mirrors the eSIM injection but goes through the Mrtr injector classes. Adapters are
         * again created fresh for each activity.
         */
        public final MrtrPostpaidSearchPackageActivity injectMrtrPostpaidSearchPackageActivity(MrtrPostpaidSearchPackageActivity activity) {
            BaseActivityInjector.injectPresenter(activity, newTaskPresenter());
            BaseActivityInjector.injectLanguageService(activity, (LanguageService) AppComponentImpl.languageServiceProvider(component).get());
            BaseActivityInjector.injectFeatureHandler(activity, (FeatureHandler) AppComponentImpl.featureHandlerProvider(component).get());
            BaseActivityInjector.injectJson(activity, jsonProvider.get());
            MrtrSearchPackageActivityInjector.injectPostpaidPackageAdapter(activity, new PostpaidPackageAdapter());
            MrtrSearchPackageActivityInjector.injectPackageGroupAdapter(activity, new PackageGroupAdapter());
            // As with the eSIM screen, the injectPresenter slot receives a view model factory.
            MrtrSearchPackageActivityInjector.injectPresenter(activity, newMrtrPostpaidPackagesViewModelFactory());
            return activity;
        }

        /**
         * Builds a new TaskPresenter on each call, from the same app-level bindings the other
         * subcomponents use.
         */
        public final TaskPresenter newTaskPresenter() {
            return new TaskPresenter((TaskRepository) AppComponentImpl.taskRepositoryProvider(component).get(),
                    (TemporaryCache) AppComponentImpl.temporaryCacheProvider(component).get(),
                    (ThreadService2) AppComponentImpl.threadService2Provider(component).get());
        }

        public MrtrPostpaidComponent(AppComponentImpl appComponent, ActivityModule activityModule) {
            this.component = appComponent;
            initialize(activityModule);
        }
    }

    /**
     * Subcomponent for the device-sale activity and its fragments. Nearly every fragment first
     * receives the five BaseFragmentInjector fields and then its own fields. The two address
     * dialogs are the exception, receiving only an address repository and a query-address
     * presenter.
     */
    public static final class DeviceSaleComponent implements DeviceSaleSubcomponent {
        public ln6<Activity> activityProvider;
        public ln6<JSONObject> jsonProvider;
        public ln6<ErrorService> errorServiceProvider;
        public ln6<ActivityHelper> activityHelperProvider;
        public ln6<ErrorService2> errorService2Provider;
        public final DeviceSaleComponent self = this;
        public final AppComponentImpl component;

        /**
         * Each inject override delegates to the matching inject method below, and the returned
         * fragment is not used.
         */
        @Override
        public void inject(DeviceSaleNumberFragment fragment) {
            injectDeviceSaleNumberFragment(fragment);
        }

        /**
         * Takes the same inputs as DeviceSaleViewModelFactory except BitmapUtil. The only fragment
         * shown that receives it is the prepare-profile-info fragment.
         */
        public final ProfileInfoViewModelFactory newProfileInfoViewModelFactory() {
            return new ProfileInfoViewModelFactory((DeviceSaleRepository) AppComponentImpl.deviceSaleRepositoryProvider(component).get(),
                    (ConfigurationRepository) AppComponentImpl.configurationRepositoryProvider(component).get(),
                    (ThreadService) AppComponentImpl.threadServiceProvider(component).get(), errorServiceProvider.get());
        }

        /**
         * Called once per injection, so every fragment and the activity each get their own factory
         * object. Anything meant to be shared between screens has to come through the dependencies
         * passed in here, not through the factory instance.
         */
        public final DeviceSaleViewModelFactory newDeviceSaleViewModelFactory() {
            return new DeviceSaleViewModelFactory((DeviceSaleRepository) AppComponentImpl.deviceSaleRepositoryProvider(component).get(),
                    (ConfigurationRepository) AppComponentImpl.configurationRepositoryProvider(component).get(),
                    (ThreadService) AppComponentImpl.threadServiceProvider(component).get(),
                    (BitmapUtil) AppComponentImpl.bitmapUtilProvider(component).get(), errorServiceProvider.get());
        }

        /**
         * The order matters. activityProvider is set first because the error service, the activity
         * helper and ErrorService2 are all built from it.
         */
        public final void initialize(ActivityModule activityModule) {
            activityProvider = w86.a(ActivityModule_ActivityFactory.create(activityModule));
            jsonProvider = w86.a(ActivityModule_JsonFactory.create(activityModule));
            // This relies on activityProvider already being assigned above. Moving this line
            // earlier would hand ErrorService_Factory a null provider.
            errorServiceProvider = w86.a(ErrorService_Factory.create(activityProvider,
                    AppComponentImpl.applicationProvider(component),
                    AppComponentImpl.temporaryCacheProvider(component),
                    AppComponentImpl.rtrRx2RepositoryProvider(component),
                    AppComponentImpl.dataSourceProvider(component),
                    AppComponentImpl.appConfigProvider(component)));
            // The helper is built from the module and from activityProvider, so this line must
            // also stay after activityProvider is assigned.
            activityHelperProvider = w86.a(ActivityModule_ActivityHelperFactory.create(activityModule, activityProvider));
            // ErrorService2 takes the same inputs as ErrorService, plus the user session provider
            // placed fourth. The arguments are positional, so inserting or reordering one here
            // must match the factory's create signature.
            errorService2Provider = w86.a(ErrorService2_Factory.create(activityProvider,
                    AppComponentImpl.applicationProvider(component),
                    AppComponentImpl.temporaryCacheProvider(component),
                    AppComponentImpl.userSessionProvider(component),
                    AppComponentImpl.rtrRx2RepositoryProvider(component),
                    AppComponentImpl.dataSourceProvider(component),
                    AppComponentImpl.appConfigProvider(component)));
        }

        @Override
        public void inject(DeviceSaleActivity activity) {
            injectDeviceSaleActivity(activity);
        }

        /**
         * Unlike the other fragments, this dialog gets none of the BaseFragmentInjector fields,
         * only an address repository and a query-address presenter.
         */
        public final AddressDialogFragment injectAddressDialogFragment(AddressDialogFragment fragment) {
            // newAddressRepository builds a new repository each time, so the two address dialogs
            // never share one instance.
            AddressDialogInjector.injectAddressRepository(fragment, newAddressRepository());
            AddressDialogInjector.injectQueryAddressPresenter(fragment, createQueryAddressPresenter());
            return fragment;
        }

        /**
         * The completion, advance-payment, campaign-discount, campaign-list and input-field
         * fragments all receive a presenter from createDeviceSalePresenter.
         */
        public final DeviceSaleCompletionFragment injectDeviceSaleCompletionFragment(DeviceSaleCompletionFragment fragment) {
            BaseFragmentInjector.injectInputMethodManager(fragment, (InputMethodManager) AppComponentImpl.inputMethodManagerProvider(component).get());
            BaseFragmentInjector.injectAccountManager(fragment, (UserAccountManager) AppComponentImpl.accountManagerProvider(component).get());
            BaseFragmentInjector.injectAppConfig(fragment, (AppConfig) AppComponentImpl.appConfigProvider(component).get());
            BaseFragmentInjector.injectFeatureHandler(fragment, (FeatureHandler) AppComponentImpl.featureHandlerProvider(component).get());
            BaseFragmentInjector.injectCustomTabsOpener(fragment, (CustomTabsOpener) AppComponentImpl.customTabsOpenerProvider(component).get());
            CompletionFragmentInjector.injectPresenter(fragment, createDeviceSalePresenter());
            return fragment;
        }

        @Override
        public void inject(DeviceSaleChangePackageFragment fragment) {
            injectDeviceSaleChangePackageFragment(fragment);
        }

        /**
         * Besides the base activity fields, the activity gets the TemporaryCache, its own view
         * model factory and the InputMethodManager.
         */
        public final DeviceSaleActivity injectDeviceSaleActivity(DeviceSaleActivity activity) {
            BaseActivityInjector.injectPresenter(activity, newTaskPresenter());
            BaseActivityInjector.injectLanguageService(activity, (LanguageService) AppComponentImpl.languageServiceProvider(component).get());
            BaseActivityInjector.injectFeatureHandler(activity, (FeatureHandler) AppComponentImpl.featureHandlerProvider(component).get());
            BaseActivityInjector.injectJson(activity, jsonProvider.get());
            DeviceSaleActivityInjector.injectTemporaryCache(activity, (TemporaryCache) AppComponentImpl.temporaryCacheProvider(component).get());
            DeviceSaleActivityInjector.injectViewModelFactory(activity, newDeviceSaleViewModelFactory());
            DeviceSaleActivityInjector.injectInputMethodManager(activity, (InputMethodManager) AppComponentImpl.inputMethodManagerProvider(component).get());
            return activity;
        }

        public final DeviceSaleAdvancePaymentFragment injectDeviceSaleAdvancePaymentFragment(DeviceSaleAdvancePaymentFragment fragment) {
            BaseFragmentInjector.injectInputMethodManager(fragment, (InputMethodManager) AppComponentImpl.inputMethodManagerProvider(component).get());
            BaseFragmentInjector.injectAccountManager(fragment, (UserAccountManager) AppComponentImpl.accountManagerProvider(component).get());
            BaseFragmentInjector.injectAppConfig(fragment, (AppConfig) AppComponentImpl.appConfigProvider(component).get());
            BaseFragmentInjector.injectFeatureHandler(fragment, (FeatureHandler) AppComponentImpl.featureHandlerProvider(component).get());
            BaseFragmentInjector.injectCustomTabsOpener(fragment, (CustomTabsOpener) AppComponentImpl.customTabsOpenerProvider(component).get());
            AdvancePaymentInjector.injectPresenter(fragment, createDeviceSalePresenter());
            return fragment;
        }

        @Override
        public void inject(DeviceSaleProfileNextFragment fragment) {
            injectDeviceSaleProfileNextFragment(fragment);
        }

        /**
         * The blacklist consent fragment and the summary fragment take the same set: image preview
         * presenter, file util, sharing presenter and the device-sale view model factory.
         */
        public final DeviceSaleBlacklistSharingConsentFragment injectDeviceSaleBlacklistSharingConsentFragment(DeviceSaleBlacklistSharingConsentFragment fragment) {
            BaseFragmentInjector.injectInputMethodManager(fragment, (InputMethodManager) AppComponentImpl.inputMethodManagerProvider(component).get());
            BaseFragmentInjector.injectAccountManager(fragment, (UserAccountManager) AppComponentImpl.accountManagerProvider(component).get());
            BaseFragmentInjector.injectAppConfig(fragment, (AppConfig) AppComponentImpl.appConfigProvider(component).get());
            BaseFragmentInjector.injectFeatureHandler(fragment, (FeatureHandler) AppComponentImpl.featureHandlerProvider(component).get());
            BaseFragmentInjector.injectCustomTabsOpener(fragment, (CustomTabsOpener) AppComponentImpl.customTabsOpenerProvider(component).get());
            BlacklistConsentInjector.injectImagePreviewPresenter(fragment, newImagePreviewPresenter());
            BlacklistConsentInjector.injectFileUtil(fragment, (FileUtil) AppComponentImpl.fileUtilProvider(component).get());
            BlacklistConsentInjector.injectSharingPresenter(fragment, createSharingPresenter());
            BlacklistConsentInjector.injectViewModelFactory(fragment, newDeviceSaleViewModelFactory());
            return fragment;
        }

        @Override
        public void inject(DeviceSaleProfileFragment fragment) {
            injectDeviceSaleProfileFragment(fragment);
        }

        /**
         * The only fragment shown that gets both a device-sale view model factory and a
         * device-sale presenter.
         */
        public final DeviceSaleCampaignDiscountFragment injectDeviceSaleCampaignDiscountFragment(DeviceSaleCampaignDiscountFragment fragment) {
            BaseFragmentInjector.injectInputMethodManager(fragment, (InputMethodManager) AppComponentImpl.inputMethodManagerProvider(component).get());
            BaseFragmentInjector.injectAccountManager(fragment, (UserAccountManager) AppComponentImpl.accountManagerProvider(component).get());
            BaseFragmentInjector.injectAppConfig(fragment, (AppConfig) AppComponentImpl.appConfigProvider(component).get());
            BaseFragmentInjector.injectFeatureHandler(fragment, (FeatureHandler) AppComponentImpl.featureHandlerProvider(component).get());
            BaseFragmentInjector.injectCustomTabsOpener(fragment, (CustomTabsOpener) AppComponentImpl.customTabsOpenerProvider(component).get());
            CampaignDiscountInjector.injectViewModelFactory(fragment, newDeviceSaleViewModelFactory());
            CampaignDiscountInjector.injectPresenter(fragment, createDeviceSalePresenter());
            return fragment;
        }

        public final DeviceSaleChangePackageFragment injectDeviceSaleChangePackageFragment(DeviceSaleChangePackageFragment fragment) {
            BaseFragmentInjector.injectInputMethodManager(fragment, (InputMethodManager) AppComponentImpl.inputMethodManagerProvider(component).get());
            BaseFragmentInjector.injectAccountManager(fragment, (UserAccountManager) AppComponentImpl.accountManagerProvider(component).get());
            BaseFragmentInjector.injectAppConfig(fragment, (AppConfig) AppComponentImpl.appConfigProvider(component).get());
            BaseFragmentInjector.injectFeatureHandler(fragment, (FeatureHandler) AppComponentImpl.featureHandlerProvider(component).get());
            BaseFragmentInjector.injectCustomTabsOpener(fragment, (CustomTabsOpener) AppComponentImpl.customTabsOpenerProvider(component).get());
            ChangePackageInjector.injectViewModelFactory(fragment, newDeviceSaleViewModelFactory());
            return fragment;
        }

        public final DeviceSaleChooserFragment injectDeviceSaleChooserFragment(DeviceSaleChooserFragment fragment) {
            BaseFragmentInjector.injectInputMethodManager(fragment, (InputMethodManager) AppComponentImpl.inputMethodManagerProvider(component).get());
            BaseFragmentInjector.injectAccountManager(fragment, (UserAccountManager) AppComponentImpl.accountManagerProvider(component).get());
            BaseFragmentInjector.injectAppConfig(fragment, (AppConfig) AppComponentImpl.appConfigProvider(component).get());
            BaseFragmentInjector.injectFeatureHandler(fragment, (FeatureHandler) AppComponentImpl.featureHandlerProvider(component).get());
            BaseFragmentInjector.injectCustomTabsOpener(fragment, (CustomTabsOpener) AppComponentImpl.customTabsOpenerProvider(component).get());
            ChooserInjector.injectViewModelFactory(fragment, newDeviceSaleViewModelFactory());
            return fragment;
        }

        public final DeviceSaleProfileNextFragment injectDeviceSaleProfileNextFragment(DeviceSaleProfileNextFragment fragment) {
            BaseFragmentInjector.injectInputMethodManager(fragment, (InputMethodManager) AppComponentImpl.inputMethodManagerProvider(component).get());
            BaseFragmentInjector.injectAccountManager(fragment, (UserAccountManager) AppComponentImpl.accountManagerProvider(component).get());
            BaseFragmentInjector.injectAppConfig(fragment, (AppConfig) AppComponentImpl.appConfigProvider(component).get());
            BaseFragmentInjector.injectFeatureHandler(fragment, (FeatureHandler) AppComponentImpl.featureHandlerProvider(component).get());
            BaseFragmentInjector.injectCustomTabsOpener(fragment, (CustomTabsOpener) AppComponentImpl.customTabsOpenerProvider(component).get());
            ProfileNextInjector.injectViewModelFactory(fragment, newDeviceSaleViewModelFactory());
            return fragment;
        }

        public final DeviceSaleProfileFragment injectDeviceSaleProfileFragment(DeviceSaleProfileFragment fragment) {
            BaseFragmentInjector.injectInputMethodManager(fragment, (InputMethodManager) AppComponentImpl.inputMethodManagerProvider(component).get());
            BaseFragmentInjector.injectAccountManager(fragment, (UserAccountManager) AppComponentImpl.accountManagerProvider(component).get());
            BaseFragmentInjector.injectAppConfig(fragment, (AppConfig) AppComponentImpl.appConfigProvider(component).get());
            BaseFragmentInjector.injectFeatureHandler(fragment, (FeatureHandler) AppComponentImpl.featureHandlerProvider(component).get());
            BaseFragmentInjector.injectCustomTabsOpener(fragment, (CustomTabsOpener) AppComponentImpl.customTabsOpenerProvider(component).get());
            ProfileInjector.injectViewModelFactory(fragment, newDeviceSaleViewModelFactory());
            ProfileInjector.injectFileUtil(fragment, (FileUtil) AppComponentImpl.fileUtilProvider(component).get());
            return fragment;
        }

        public final DeviceSaleInputAddressIdCardFragment injectDeviceSaleInputAddressIdCardFragment(DeviceSaleInputAddressIdCardFragment fragment) {
            BaseFragmentInjector.injectInputMethodManager(fragment, (InputMethodManager) AppComponentImpl.inputMethodManagerProvider(component).get());
            BaseFragmentInjector.injectAccountManager(fragment, (UserAccountManager) AppComponentImpl.accountManagerProvider(component).get());
            BaseFragmentInjector.injectAppConfig(fragment, (AppConfig) AppComponentImpl.appConfigProvider(component).get());
            BaseFragmentInjector.injectFeatureHandler(fragment, (FeatureHandler) AppComponentImpl.featureHandlerProvider(component).get());
            BaseFragmentInjector.injectCustomTabsOpener(fragment, (CustomTabsOpener) AppComponentImpl.customTabsOpenerProvider(component).get());
            AddressIdCardInjector.injectQueryAddressPresenter(fragment, createQueryAddressPresenter());
            AddressIdCardInjector.injectViewModelFactory(fragment, newDeviceSaleViewModelFactory());
            return fragment;
        }

        public final DeviceSaleInputAddressPassportFragment injectDeviceSaleInputAddressPassportFragment(DeviceSaleInputAddressPassportFragment fragment) {
            BaseFragmentInjector.injectInputMethodManager(fragment, (InputMethodManager) AppComponentImpl.inputMethodManagerProvider(component).get());
            BaseFragmentInjector.injectAccountManager(fragment, (UserAccountManager) AppComponentImpl.accountManagerProvider(component).get());
            BaseFragmentInjector.injectAppConfig(fragment, (AppConfig) AppComponentImpl.appConfigProvider(component).get());
            BaseFragmentInjector.injectFeatureHandler(fragment, (FeatureHandler) AppComponentImpl.featureHandlerProvider(component).get());
            BaseFragmentInjector.injectCustomTabsOpener(fragment, (CustomTabsOpener) AppComponentImpl.customTabsOpenerProvider(component).get());
            AddressPassportInjector.injectQueryAddressPresenter(fragment, createQueryAddressPresenter());
            AddressPassportInjector.injectViewModelFactory(fragment, newDeviceSaleViewModelFactory());
            return fragment;
        }

        @Override
        public void inject(DeviceSaleInputAddressReceiptFragment fragment) {
            injectDeviceSaleInputAddressReceiptFragment(fragment);
        }

        public final DeviceSaleInputAddressPersonFragment injectDeviceSaleInputAddressPersonFragment(DeviceSaleInputAddressPersonFragment fragment) {
            BaseFragmentInjector.injectInputMethodManager(fragment, (InputMethodManager) AppComponentImpl.inputMethodManagerProvider(component).get());
            BaseFragmentInjector.injectAccountManager(fragment, (UserAccountManager) AppComponentImpl.accountManagerProvider(component).get());
            BaseFragmentInjector.injectAppConfig(fragment, (AppConfig) AppComponentImpl.appConfigProvider(component).get());
            BaseFragmentInjector.injectFeatureHandler(fragment, (FeatureHandler) AppComponentImpl.featureHandlerProvider(component).get());
            BaseFragmentInjector.injectCustomTabsOpener(fragment, (CustomTabsOpener) AppComponentImpl.customTabsOpenerProvider(component).get());
            AddressPersonInjector.injectQueryAddressPresenter(fragment, createQueryAddressPresenter());
            AddressPersonInjector.injectViewModelFactory(fragment, newDeviceSaleViewModelFactory());
            return fragment;
        }

        /**
         * Of the address-input fragments, only this one also receives a bus presenter and the card
         * reader service.
         */
        public final DeviceSaleInputAddressReceiptFragment injectDeviceSaleInputAddressReceiptFragment(DeviceSaleInputAddressReceiptFragment fragment) {
            BaseFragmentInjector.injectInputMethodManager(fragment, (InputMethodManager) AppComponentImpl.inputMethodManagerProvider(component).get());
            BaseFragmentInjector.injectAccountManager(fragment, (UserAccountManager) AppComponentImpl.accountManagerProvider(component).get());
            BaseFragmentInjector.injectAppConfig(fragment, (AppConfig) AppComponentImpl.appConfigProvider(component).get());
            BaseFragmentInjector.injectFeatureHandler(fragment, (FeatureHandler) AppComponentImpl.featureHandlerProvider(component).get());
            BaseFragmentInjector.injectCustomTabsOpener(fragment, (CustomTabsOpener) AppComponentImpl.customTabsOpenerProvider(component).get());
            AddressReceiptInjector.injectBusPresenter(fragment, createBusPresenter());
            AddressReceiptInjector.injectQueryAddressPresenter(fragment, createQueryAddressPresenter());
            AddressReceiptInjector.injectCardReaderService(fragment, (CardReaderService) AppComponentImpl.cardReaderServiceProvider(component).get());
            AddressReceiptInjector.injectViewModelFactory(fragment, newDeviceSaleViewModelFactory());
            return fragment;
        }

        public final DeviceSaleImeiFragment injectDeviceSaleImeiFragment(DeviceSaleImeiFragment fragment) {
            BaseFragmentInjector.injectInputMethodManager(fragment, (InputMethodManager) AppComponentImpl.inputMethodManagerProvider(component).get());
            BaseFragmentInjector.injectAccountManager(fragment, (UserAccountManager) AppComponentImpl.accountManagerProvider(component).get());
            BaseFragmentInjector.injectAppConfig(fragment, (AppConfig) AppComponentImpl.appConfigProvider(component).get());
            BaseFragmentInjector.injectFeatureHandler(fragment, (FeatureHandler) AppComponentImpl.featureHandlerProvider(component).get());
            BaseFragmentInjector.injectCustomTabsOpener(fragment, (CustomTabsOpener) AppComponentImpl.customTabsOpenerProvider(component).get());
            ImeiFragmentInjector.injectViewModelFactory(fragment, newDeviceSaleViewModelFactory());
            return fragment;
        }

        public final DeviceSaleNumberFragment injectDeviceSaleNumberFragment(DeviceSaleNumberFragment fragment) {
            BaseFragmentInjector.injectInputMethodManager(fragment, (InputMethodManager) AppComponentImpl.inputMethodManagerProvider(component).get());
            BaseFragmentInjector.injectAccountManager(fragment, (UserAccountManager) AppComponentImpl.accountManagerProvider(component).get());
            BaseFragmentInjector.injectAppConfig(fragment, (AppConfig) AppComponentImpl.appConfigProvider(component).get());
            BaseFragmentInjector.injectFeatureHandler(fragment, (FeatureHandler) AppComponentImpl.featureHandlerProvider(component).get());
            BaseFragmentInjector.injectCustomTabsOpener(fragment, (CustomTabsOpener) AppComponentImpl.customTabsOpenerProvider(component).get());
            NumberFragmentInjector.injectFileUtil(fragment, (FileUtil) AppComponentImpl.fileUtilProvider(component).get());
            NumberFragmentInjector.injectViewModelFactory(fragment, newDeviceSaleViewModelFactory());
            return fragment;
        }

        @Override
        public void inject(DeviceSaleBlacklistSharingConsentFragment fragment) {
            injectDeviceSaleBlacklistSharingConsentFragment(fragment);
        }

        /**
         * The InputMethodManager is set twice, once through the base injector and once through
         * PaymentInfoInjector. Both values come from the same app-level accessor.
         */
        public final DeviceSalePaymentInfoFragment injectDeviceSalePaymentInfoFragment(DeviceSalePaymentInfoFragment fragment) {
            BaseFragmentInjector.injectInputMethodManager(fragment, (InputMethodManager) AppComponentImpl.inputMethodManagerProvider(component).get());
            BaseFragmentInjector.injectAccountManager(fragment, (UserAccountManager) AppComponentImpl.accountManagerProvider(component).get());
            BaseFragmentInjector.injectAppConfig(fragment, (AppConfig) AppComponentImpl.appConfigProvider(component).get());
            BaseFragmentInjector.injectFeatureHandler(fragment, (FeatureHandler) AppComponentImpl.featureHandlerProvider(component).get());
            BaseFragmentInjector.injectCustomTabsOpener(fragment, (CustomTabsOpener) AppComponentImpl.customTabsOpenerProvider(component).get());
            PaymentInfoInjector.injectViewModelFactory(fragment, newDeviceSaleViewModelFactory());
            PaymentInfoInjector.injectInputMethodManager(fragment, (InputMethodManager) AppComponentImpl.inputMethodManagerProvider(component).get());
            return fragment;
        }

        public final DeviceSalePaymentTypeFragment injectDeviceSalePaymentTypeFragment(DeviceSalePaymentTypeFragment fragment) {
            BaseFragmentInjector.injectInputMethodManager(fragment, (InputMethodManager) AppComponentImpl.inputMethodManagerProvider(component).get());
            BaseFragmentInjector.injectAccountManager(fragment, (UserAccountManager) AppComponentImpl.accountManagerProvider(component).get());
            BaseFragmentInjector.injectAppConfig(fragment, (AppConfig) AppComponentImpl.appConfigProvider(component).get());
            BaseFragmentInjector.injectFeatureHandler(fragment, (FeatureHandler) AppComponentImpl.featureHandlerProvider(component).get());
            BaseFragmentInjector.injectCustomTabsOpener(fragment, (CustomTabsOpener) AppComponentImpl.customTabsOpenerProvider(component).get());
            PaymentTypeInjector.injectViewModelFactory(fragment, newDeviceSaleViewModelFactory());
            return fragment;
        }

        /**
         * Receives two separate factories, the device-sale one and the profile-info one, each
         * built fresh for this fragment.
         */
        public final DeviceSalePrepareProfileInfoFragment injectDeviceSalePrepareProfileInfoFragment(DeviceSalePrepareProfileInfoFragment fragment) {
            BaseFragmentInjector.injectInputMethodManager(fragment, (InputMethodManager) AppComponentImpl.inputMethodManagerProvider(component).get());
            BaseFragmentInjector.injectAccountManager(fragment, (UserAccountManager) AppComponentImpl.accountManagerProvider(component).get());
            BaseFragmentInjector.injectAppConfig(fragment, (AppConfig) AppComponentImpl.appConfigProvider(component).get());
            BaseFragmentInjector.injectFeatureHandler(fragment, (FeatureHandler) AppComponentImpl.featureHandlerProvider(component).get());
            BaseFragmentInjector.injectCustomTabsOpener(fragment, (CustomTabsOpener) AppComponentImpl.customTabsOpenerProvider(component).get());
            PrepareProfileInfoInjector.injectViewModelFactory(fragment, newDeviceSaleViewModelFactory());
            PrepareProfileInfoInjector.injectProfileInfoViewModelFactory(fragment, newProfileInfoViewModelFactory());
            return fragment;
        }

        @Override
        public void inject(DeviceSalePaymentTypeFragment fragment) {
            injectDeviceSalePaymentTypeFragment(fragment);
        }

        /**
         * The barcode fragment is the only one given a camera permission presenter.
         */
        public final DeviceSaleScanBarcodeFragment injectDeviceSaleScanBarcodeFragment(DeviceSaleScanBarcodeFragment fragment) {
            BaseFragmentInjector.injectInputMethodManager(fragment, (InputMethodManager) AppComponentImpl.inputMethodManagerProvider(component).get());
            BaseFragmentInjector.injectAccountManager(fragment, (UserAccountManager) AppComponentImpl.accountManagerProvider(component).get());
            BaseFragmentInjector.injectAppConfig(fragment, (AppConfig) AppComponentImpl.appConfigProvider(component).get());
            BaseFragmentInjector.injectFeatureHandler(fragment, (FeatureHandler) AppComponentImpl.featureHandlerProvider(component).get());
            BaseFragmentInjector.injectCustomTabsOpener(fragment, (CustomTabsOpener) AppComponentImpl.customTabsOpenerProvider(component).get());
            ScanBarcodeInjector.injectCameraPermissionPresenter(fragment, createCameraPermissionPresenter());
            ScanBarcodeInjector.injectViewModelFactory(fragment, newDeviceSaleViewModelFactory());
            return fragment;
        }

        /**
         * The success fragment takes a change-SIM reason presenter next to the device-sale factory
         * and file util.
         */
        public final DeviceSaleSuccessFragment injectDeviceSaleSuccessFragment(DeviceSaleSuccessFragment fragment) {
            BaseFragmentInjector.injectInputMethodManager(fragment, (InputMethodManager) AppComponentImpl.inputMethodManagerProvider(component).get());
            BaseFragmentInjector.injectAccountManager(fragment, (UserAccountManager) AppComponentImpl.accountManagerProvider(component).get());
            BaseFragmentInjector.injectAppConfig(fragment, (AppConfig) AppComponentImpl.appConfigProvider(component).get());
            BaseFragmentInjector.injectFeatureHandler(fragment, (FeatureHandler) AppComponentImpl.featureHandlerProvider(component).get());
            BaseFragmentInjector.injectCustomTabsOpener(fragment, (CustomTabsOpener) AppComponentImpl.customTabsOpenerProvider(component).get());
            SuccessInjector.injectChangeSimReasonPresenter(fragment, createChangeSimReasonPresenter());
            SuccessInjector.injectViewModelFactory(fragment, newDeviceSaleViewModelFactory());
            SuccessInjector.injectFileUtil(fragment, (FileUtil) AppComponentImpl.fileUtilProvider(component).get());
            return fragment;
        }

        public final DeviceSaleSummaryFragment injectDeviceSaleSummaryFragment(DeviceSaleSummaryFragment fragment) {
            BaseFragmentInjector.injectInputMethodManager(fragment, (InputMethodManager) AppComponentImpl.inputMethodManagerProvider(component).get());
            BaseFragmentInjector.injectAccountManager(fragment, (UserAccountManager) AppComponentImpl.accountManagerProvider(component).get());
            BaseFragmentInjector.injectAppConfig(fragment, (AppConfig) AppComponentImpl.appConfigProvider(component).get());
            BaseFragmentInjector.injectFeatureHandler(fragment, (FeatureHandler) AppComponentImpl.featureHandlerProvider(component).get());
            BaseFragmentInjector.injectCustomTabsOpener(fragment, (CustomTabsOpener) AppComponentImpl.customTabsOpenerProvider(component).get());
            SummaryInjector.injectViewModelFactory(fragment, newDeviceSaleViewModelFactory());
            SummaryInjector.injectImagePreviewPresenter(fragment, newImagePreviewPresenter());
            SummaryInjector.injectFileUtil(fragment, (FileUtil) AppComponentImpl.fileUtilProvider(component).get());
            SummaryInjector.injectSharingPresenter(fragment, createSharingPresenter());
            return fragment;
        }

        @Override
        public void inject(DeviceSaleSuccessFragment fragment) {
            injectDeviceSaleSuccessFragment(fragment);
        }

        @Override
        public void inject(DeviceSaleSummaryFragment fragment) {
            injectDeviceSaleSummaryFragment(fragment);
        }

        public final CampaignListFragment injectCampaignListFragment(CampaignListFragment fragment) {
            BaseFragmentInjector.injectInputMethodManager(fragment, (InputMethodManager) AppComponentImpl.inputMethodManagerProvider(component).get());
            BaseFragmentInjector.injectAccountManager(fragment, (UserAccountManager) AppComponentImpl.accountManagerProvider(component).get());
            BaseFragmentInjector.injectAppConfig(fragment, (AppConfig) AppComponentImpl.appConfigProvider(component).get());
            BaseFragmentInjector.injectFeatureHandler(fragment, (FeatureHandler) AppComponentImpl.featureHandlerProvider(component).get());
            BaseFragmentInjector.injectCustomTabsOpener(fragment, (CustomTabsOpener) AppComponentImpl.customTabsOpenerProvider(component).get());
            CampaignListInjector.injectPresenter(fragment, createDeviceSalePresenter());
            return fragment;
        }

        @Override
        public void inject(AddressDialogFragment fragment) {
            injectAddressDialogFragment(fragment);
        }

        public final InputFieldFragment injectInputFieldFragment(InputFieldFragment fragment) {
            BaseFragmentInjector.injectInputMethodManager(fragment, (InputMethodManager) AppComponentImpl.inputMethodManagerProvider(component).get());
            BaseFragmentInjector.injectAccountManager(fragment, (UserAccountManager) AppComponentImpl.accountManagerProvider(component).get());
            BaseFragmentInjector.injectAppConfig(fragment, (AppConfig) AppComponentImpl.appConfigProvider(component).get());
            BaseFragmentInjector.injectFeatureHandler(fragment, (FeatureHandler) AppComponentImpl.featureHandlerProvider(component).get());
            BaseFragmentInjector.injectCustomTabsOpener(fragment, (CustomTabsOpener) AppComponentImpl.customTabsOpenerProvider(component).get());
            InputFieldInjector.injectPresenter(fragment, createDeviceSalePresenter());
            return fragment;
        }

        @Override
        public void inject(MrtrAddressDialogFragment fragment) {
            injectMrtrAddressDialogFragment(fragment);
        }

        /**
         * Wired like AddressDialogFragment, but through the Mrtr dialog injector.
         */
        public final MrtrAddressDialogFragment injectMrtrAddressDialogFragment(MrtrAddressDialogFragment fragment) {
            MrtrAddressDialogInjector.injectAddressRepository(fragment, newAddressRepository());
            MrtrAddressDialogInjector.injectQueryAddressPresenter(fragment, createQueryAddressPresenter());
            return fragment;
        }

        @Override
        public void inject(DeviceSalePaymentInfoFragment fragment) {
            injectDeviceSalePaymentInfoFragment(fragment);
        }

        /**
         * Builds a new TaskPresenter on each call. The activity is the only consumer shown in this
         * subcomponent.
         */
        public final TaskPresenter newTaskPresenter() {
            return new TaskPresenter((TaskRepository) AppComponentImpl.taskRepositoryProvider(component).get(),
                    (TemporaryCache) AppComponentImpl.temporaryCacheProvider(component).get(),
                    (ThreadService2) AppComponentImpl.threadService2Provider(component).get());
        }

        /**
         * Every call builds a new preview presenter. The blacklist consent and summary fragments
         * therefore each hold their own presenter, with its own ID card watermarker reference
         * obtained from the app component.
         */
        public final ImagePreviewPresenter newImagePreviewPresenter() {
            return new ImagePreviewPresenter((ThreadService) AppComponentImpl.threadServiceProvider(component).get(),
                    (BitmapUtil) AppComponentImpl.bitmapUtilProvider(component).get(),
                    (IdCardWatermarker) AppComponentImpl.idCardWatermarkerProvider(component).get());
        }

        /**
         * The repository reads through the SQLBrite BriteDatabase supplied by the app component.
         * The language service and ThreadService2 are passed alongside it.
         */
        public final AddressRepository newAddressRepository() {
            return new AddressRepository((BriteDatabase) AppComponentImpl.briteDatabaseProvider(component).get(),
                    (LanguageService) AppComponentImpl.languageServiceProvider(component).get(),
                    (ThreadService2) AppComponentImpl.threadService2Provider(component).get());
        }

        @Override
        public void inject(DeviceSaleCompletionFragment fragment) {
            injectDeviceSaleCompletionFragment(fragment);
        }
    }
}
