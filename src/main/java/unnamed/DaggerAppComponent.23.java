package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import org.json.JSONObject;
import th.co.fensalia.android.dtacone.presenter.content.ContentPresenter;
import th.co.fensalia.android.dtacone.presenter.force_change_password.ForceChangePasswordOtpPresenter;
import th.co.fensalia.android.dtacone.presenter.login.IntroductionPresenter;
import th.co.fensalia.android.dtacone.presenter.login.NewRequestOtpPresenter;
import th.co.fensalia.android.dtacone.presenter.login.NewVerifyOtpPresenter;
import th.co.fensalia.android.dtacone.view.activity.RegisterActivity;
import th.co.fensalia.android.dtacone.view.activity.forgot_password.ForgotPasswordActivity;
import th.co.fensalia.android.dtacone.view.activity.introduction.splashScreen.SplashScreenActivity;
import th.co.fensalia.android.dtacone.view.activity.login.SigninActivity;
import th.co.fensalia.android.dtacone.view.activity.newsfeed.PostMoreDetailActivity;
import th.co.fensalia.android.dtacone.view.activity.newsfeed.PostMoreImageDetailActivity;
import th.co.fensalia.android.dtacone.view.activity.staff.AddNewStaffActivity;
import th.co.fensalia.android.dtacone.view.activity.staff.StaffRenameActivity;
import th.co.fensalia.android.dtacone.view.fragment.login.IntroductionFragment;
import th.co.fensalia.android.dtacone.view.fragment.login.LogInFragment;
import th.co.fensalia.android.dtacone.view.fragment.register.RegisterNonSimRFragment;
import th.co.fensalia.android.dtacone.view.fragment.register.RegisterOtpRequestFragment;
import th.co.fensalia.android.dtacone.view.fragment.register.RegisterOtpVerifyFragment;
import th.co.fensalia.android.dtacone.view.fragment.register.RegisterSimRFragment;
import th.co.fensalia.android.dtacone.viewmodel.login_mrtr.GetProfileViewModel;
import th.co.fensalia.android.dtacone.viewmodel.login_mrtr.LoginMrtrViewModel;

/**
 * Holds one nested class per screen or flow. Each keeps a reference to the parent AppComponentImpl
 * and reads app-wide bindings through its static getters. Bindings that depend on an activity come
 * from the ActivityModule passed to that nested class.
 */
public final class DaggerAppComponent {

    /**
     * This is the injector for AddNewStaffActivity. It holds activity-scoped providers built from
     * its ActivityModule and reads everything else from the parent component.
     */
    public static final class AddNewStaffSubcomponent implements AddNewStaffActivityInjector {
        public Provider<Activity> activityProvider;

        public Provider<JSONObject> jsonObjectProvider;

        public final AddNewStaffSubcomponent self = this;

        public final AppComponentImpl component;

        /**
         * This injects BaseActivityInjector members first, then the toolbar members, in the same
         * order as the other activity subcomponents. It returns the same instance it was given.
         */
        public final AddNewStaffActivity injectAddNewStaffActivity2(AddNewStaffActivity instance) {
            BaseActivityInjector.injectPresenter(instance, buildLocationTracker());
            BaseActivityInjector.injectLanguageService(instance,
                    (LanguageService) AppComponentImpl.getLanguageServiceProvider(component).get());
            BaseActivityInjector.injectFeatureHandler(instance,
                    (FeatureHandler) AppComponentImpl.getFeatureHandlerProvider(component).get());
            BaseActivityInjector.injectJson(instance, jsonObjectProvider.get());
            ToolbarInjector.injectPresenter(instance, createAddNewStaffPresenter());
            ToolbarInjector.injectInputMethodManager(instance,
                    (InputMethodManager) AppComponentImpl.getInputMethodManagerProvider(component).get());
            ToolbarInjector.injectTemporaryCache(instance,
                    (TemporaryCache) AppComponentImpl.getTemporaryCacheProvider(component).get());
            return instance;
        }

        /**
         * component is assigned before initialize, which reads it.
         */
        public AddNewStaffSubcomponent(AppComponentImpl component, ActivityModule activityModule) {
            this.component = component;
            initialize(activityModule);
        }
    }

    /**
     * This is the injector for StaffRenameActivity. Its ErrorHandler provider depends on the
     * activity, so it is built per subcomponent rather than taken from the parent.
     */
    public static final class StaffRenameSubcomponent implements StaffRenameView {
        public Provider<Activity> activityProvider;

        public Provider<JSONObject> jsonObjectProvider;

        public Provider<ErrorHandler> interactorProvider;

        public final StaffRenameSubcomponent self = this;

        public final AppComponentImpl component;

        /**
         * This overload ignores the marker and delegates to the two-argument constructor. Both
         * paths run the same field setup and initialize.
         */
        public StaffRenameSubcomponent(AppComponentImpl component, ActivityModule activityModule,
                ConstructorMarker marker) {
            this(component, activityModule);
        }

        /**
         * Each call builds a new presenter. The ErrorHandler comes from interactorProvider, so
         * presenters from one subcomponent share whatever that provider returns.
         */
        public final StaffRenamePresenter createStaffRenamePresenter() {
            return new StaffRenamePresenter((LoginService) AppComponentImpl.getLoginServiceProvider(component).get(),
                    (ThreadService2) AppComponentImpl.getThreadService2Provider(component).get(),
                    interactorProvider.get());
        }

        /**
         * This builds the activity-scoped providers once per subcomponent. Each is wrapped by
         * ProviderWrapper.memoize before any inject method calls get() on it.
         */
        public final void initialize(ActivityModule activityModule) {
            activityProvider = ProviderWrapper.memoize(ActivityModuleActivityFactory.create(activityModule));
            jsonObjectProvider = ProviderWrapper.memoize(ActivityModuleJsonFactory.create(activityModule));
            // This takes activityProvider, assigned on the first line of this method. Reordering
            // these statements would pass a null provider to ErrorHandlerFactory.
            interactorProvider = ProviderWrapper.memoize(ErrorHandlerFactory.create(activityProvider,
                    AppComponentImpl.getRetrofitProvider(component),
                    AppComponentImpl.getTemporaryCacheProvider(component),
                    AppComponentImpl.getRtrRepositoryProvider(component),
                    AppComponentImpl.getRtrRx2RepositoryProvider(component),
                    AppComponentImpl.getTopicSubscriberProvider(component),
                    AppComponentImpl.getPreferenceStoreProvider(component)));
        }

        @Override
        public void injectStaffRenameActivity(StaffRenameActivity staffRenameActivity) {
            injectStaffRenameActivity2(staffRenameActivity);
        }

        /**
         * Base members are injected before InputInjector members. The presenter is built fresh for
         * this activity.
         */
        public final StaffRenameActivity injectStaffRenameActivity2(StaffRenameActivity instance) {
            BaseActivityInjector.injectPresenter(instance, buildLocationTracker());
            BaseActivityInjector.injectLanguageService(instance,
                    (LanguageService) AppComponentImpl.getLanguageServiceProvider(component).get());
            BaseActivityInjector.injectFeatureHandler(instance,
                    (FeatureHandler) AppComponentImpl.getFeatureHandlerProvider(component).get());
            BaseActivityInjector.injectJson(instance, jsonObjectProvider.get());
            InputInjector.injectInputMethodManager(instance,
                    (InputMethodManager) AppComponentImpl.getInputMethodManagerProvider(component).get());
            InputInjector.injectPresenter(instance, createStaffRenamePresenter());
            InputInjector.injectTemporaryCache(instance,
                    (TemporaryCache) AppComponentImpl.getTemporaryCacheProvider(component).get());
            return instance;
        }

        /**
         * Each call returns a new LocationTracker. Two activities injected by the same
         * subcomponent do not share a tracker.
         */
        public final LocationTracker buildLocationTracker() {
            return new LocationTracker((AppDatabase) AppComponentImpl.getBriteDatabaseProvider(component).get(),
                    (TemporaryCache) AppComponentImpl.getTemporaryCacheProvider(component).get(),
                    (ThreadService2) AppComponentImpl.getThreadService2Provider(component).get());
        }

        public StaffRenameSubcomponent(AppComponentImpl component, ActivityModule activityModule) {
            // initialize reads component for the parent bindings, so this must be assigned before
            // it is called.
            this.component = component;
            initialize(activityModule);
        }
    }

    /**
     * This is the injector for PostMoreDetailActivity. It needs only activity and JSON bindings
     * locally; everything else comes from the parent.
     */
    public static final class PostMoreDetailSubcomponent implements PostMoreDetailInjector {
        public Provider<Activity> activityProvider;

        public Provider<JSONObject> jsonObjectProvider;

        public final PostMoreDetailSubcomponent self = this;

        public final AppComponentImpl component;

        /**
         * This delegates to the two-argument constructor and ignores the marker.
         */
        public PostMoreDetailSubcomponent(AppComponentImpl component, ActivityModule activityModule,
                ConstructorMarker marker) {
            this(component, activityModule);
        }

        public final void initialize(ActivityModule activityModule) {
            activityProvider = ProviderWrapper.memoize(ActivityModuleActivityFactory.create(activityModule));
            jsonObjectProvider = ProviderWrapper.memoize(ActivityModuleJsonFactory.create(activityModule));
        }

        @Override
        public void injectPostMoreDetailActivity(PostMoreDetailActivity postMoreDetailActivity) {
            injectPostMoreDetailActivity2(postMoreDetailActivity);
        }

        /**
         * Base members first, then CustomTabsInjector members. The JSON object is the one from
         * this subcomponent's ActivityModule.
         */
        public final PostMoreDetailActivity injectPostMoreDetailActivity2(PostMoreDetailActivity instance) {
            BaseActivityInjector.injectPresenter(instance, buildLocationTracker());
            BaseActivityInjector.injectLanguageService(instance,
                    (LanguageService) AppComponentImpl.getLanguageServiceProvider(component).get());
            BaseActivityInjector.injectFeatureHandler(instance,
                    (FeatureHandler) AppComponentImpl.getFeatureHandlerProvider(component).get());
            BaseActivityInjector.injectJson(instance, jsonObjectProvider.get());
            CustomTabsInjector.injectCustomTabsOpener(instance,
                    (CustomTabsOpener) AppComponentImpl.getCustomTabsOpenerProvider(component).get());
            CustomTabsInjector.injectTemporaryCache(instance,
                    (TemporaryCache) AppComponentImpl.getTemporaryCacheProvider(component).get());
            return instance;
        }

        /**
         * This builds a new tracker per call, so each injected activity gets its own instance.
         */
        public final LocationTracker buildLocationTracker() {
            return new LocationTracker((AppDatabase) AppComponentImpl.getBriteDatabaseProvider(component).get(),
                    (TemporaryCache) AppComponentImpl.getTemporaryCacheProvider(component).get(),
                    (ThreadService2) AppComponentImpl.getThreadService2Provider(component).get());
        }

        public PostMoreDetailSubcomponent(AppComponentImpl component, ActivityModule activityModule) {
            // initialize only uses the module here, but the inject methods read component, so it
            // is set before anything else runs.
            this.component = component;
            initialize(activityModule);
        }
    }

    /**
     * This is the injector for PostMoreImageDetailActivity. It has the same local providers as the
     * detail-page subcomponent.
     */
    public static final class PostMoreImageDetailSubcomponent implements PostMoreImageDetailInjector {
        public Provider<Activity> activityProvider;

        public Provider<JSONObject> jsonObjectProvider;

        public final PostMoreImageDetailSubcomponent self = this;

        public final AppComponentImpl component;

        /**
         * This delegates to the two-argument constructor; the marker is unused.
         */
        public PostMoreImageDetailSubcomponent(AppComponentImpl component, ActivityModule activityModule,
                ConstructorMarker marker) {
            this(component, activityModule);
        }

        public final void initialize(ActivityModule activityModule) {
            activityProvider = ProviderWrapper.memoize(ActivityModuleActivityFactory.create(activityModule));
            jsonObjectProvider = ProviderWrapper.memoize(ActivityModuleJsonFactory.create(activityModule));
        }

        @Override
        public void injectPostMoreImageDetailActivity(
            PostMoreImageDetailActivity postMoreImageDetailActivity) {
            injectPostMoreImageDetailActivity2(postMoreImageDetailActivity);
        }

        /**
         * Base members first, then ImageDetailInjector. Only the temporary cache is
         * screen-specific here.
         */
        public final PostMoreImageDetailActivity injectPostMoreImageDetailActivity2(
            PostMoreImageDetailActivity instance) {
            BaseActivityInjector.injectPresenter(instance, buildLocationTracker());
            BaseActivityInjector.injectLanguageService(instance,
                    (LanguageService) AppComponentImpl.getLanguageServiceProvider(component).get());
            BaseActivityInjector.injectFeatureHandler(instance,
                    (FeatureHandler) AppComponentImpl.getFeatureHandlerProvider(component).get());
            BaseActivityInjector.injectJson(instance, jsonObjectProvider.get());
            ImageDetailInjector.injectTemporaryCache(instance,
                    (TemporaryCache) AppComponentImpl.getTemporaryCacheProvider(component).get());
            return instance;
        }

        /**
         * This returns a new LocationTracker on each call.
         */
        public final LocationTracker buildLocationTracker() {
            return new LocationTracker((AppDatabase) AppComponentImpl.getBriteDatabaseProvider(component).get(),
                    (TemporaryCache) AppComponentImpl.getTemporaryCacheProvider(component).get(),
                    (ThreadService2) AppComponentImpl.getThreadService2Provider(component).get());
        }

        public PostMoreImageDetailSubcomponent(AppComponentImpl component, ActivityModule activityModule) {
            this.component = component;
            initialize(activityModule);
        }
    }

    /**
     * This is the injector for SplashScreenActivity. It has only activity and JSON bindings of its
     * own.
     */
    public static final class SplashScreenSubcomponent implements SplashScreenInjector {
        public Provider<Activity> activityProvider;

        public Provider<JSONObject> jsonObjectProvider;

        public final SplashScreenSubcomponent self = this;

        public final AppComponentImpl component;

        /**
         * This delegates to the two-argument constructor; the marker is ignored.
         */
        public SplashScreenSubcomponent(AppComponentImpl component, ActivityModule activityModule,
                ConstructorMarker marker) {
            this(component, activityModule);
        }

        public final void initialize(ActivityModule activityModule) {
            activityProvider = ProviderWrapper.memoize(ActivityModuleActivityFactory.create(activityModule));
            jsonObjectProvider = ProviderWrapper.memoize(ActivityModuleJsonFactory.create(activityModule));
        }

        @Override
        public void injectSplashScreenActivity(SplashScreenActivity splashScreenActivity) {
            injectSplashScreenActivity2(splashScreenActivity);
        }

        /**
         * Base members are set first, then SplashInjector's temporary cache.
         */
        public final SplashScreenActivity injectSplashScreenActivity2(SplashScreenActivity instance) {
            BaseActivityInjector.injectPresenter(instance, buildLocationTracker());
            BaseActivityInjector.injectLanguageService(instance,
                    (LanguageService) AppComponentImpl.getLanguageServiceProvider(component).get());
            BaseActivityInjector.injectFeatureHandler(instance,
                    (FeatureHandler) AppComponentImpl.getFeatureHandlerProvider(component).get());
            BaseActivityInjector.injectJson(instance, jsonObjectProvider.get());
            SplashInjector.injectTemporaryCache(instance,
                    (TemporaryCache) AppComponentImpl.getTemporaryCacheProvider(component).get());
            return instance;
        }

        public final LocationTracker buildLocationTracker() {
            // A fresh tracker is built for every injected splash activity.
            return new LocationTracker((AppDatabase) AppComponentImpl.getBriteDatabaseProvider(component).get(),
                    (TemporaryCache) AppComponentImpl.getTemporaryCacheProvider(component).get(),
                    (ThreadService2) AppComponentImpl.getThreadService2Provider(component).get());
        }

        public SplashScreenSubcomponent(AppComponentImpl component, ActivityModule activityModule) {
            this.component = component;
            initialize(activityModule);
        }
    }

    /**
     * This is the injector for ForgotPasswordActivity. It owns its own ServiceProvider module and
     * three activity-scoped providers, which feed the presenters and view models it builds.
     */
    public static final class ForgotPasswordSubcomponent implements ForgotPasswordInjector {
        public Provider<Activity> activityProvider;

        public Provider<JSONObject> jsonObjectProvider;

        public Provider<ErrorHandler> interactorProvider;

        public Provider<SessionManager2> serviceProvider;

        public Provider<ErrorService> repositoryProvider;

        public final ForgotPasswordSubcomponent self = this;

        public final AppComponentImpl component;

        public final ServiceProvider module;

        /**
         * This delegates to the two-argument constructor, which creates the module before
         * initialize.
         */
        public ForgotPasswordSubcomponent(AppComponentImpl component, ActivityModule activityModule,
                ConstructorMarker marker) {
            this(component, activityModule);
        }

        /**
         * Presenters and view models are built anew on each call. They share the ErrorHandler,
         * SessionManager2 and ErrorService supplied by this subcomponent's providers.
         */
        public final ForgotPasswordActivity injectForgotPasswordActivity(ForgotPasswordActivity instance) {
            BaseActivityInjector.injectPresenter(instance, buildLocationTracker());
            BaseActivityInjector.injectLanguageService(instance,
                    (LanguageService) AppComponentImpl.getLanguageServiceProvider(component).get());
            BaseActivityInjector.injectFeatureHandler(instance,
                    (FeatureHandler) AppComponentImpl.getFeatureHandlerProvider(component).get());
            BaseActivityInjector.injectJson(instance, jsonObjectProvider.get());
            ForgotPasswordMembersInjector.injectPresenter(instance, buildLoginChangePresenter());
            ForgotPasswordMembersInjector.injectNewRequestOtpPresenter(instance, buildNewRequestOtpPresenter());
            ForgotPasswordMembersInjector.injectNewVerifyOtpPresenter(instance, buildNewVerifyOtpPresenter());
            ForgotPasswordMembersInjector.injectLoginPresenter(instance, buildLoginPresenter());
            ForgotPasswordMembersInjector.injectTemporaryCache(instance,
                    (TemporaryCache) AppComponentImpl.getTemporaryCacheProvider(component).get());
            ForgotPasswordMembersInjector.injectLoginMrtrViewModel(instance, buildLoginMrtrViewModel());
            ForgotPasswordMembersInjector.injectGetProfileViewModel(instance, buildGetProfileViewModel());
            ForgotPasswordMembersInjector.injectInputMethodManager(instance,
                    (InputMethodManager) AppComponentImpl.getInputMethodManagerProvider(component).get());
            return instance;
        }

        public final LocationTracker buildLocationTracker() {
            return new LocationTracker((AppDatabase) AppComponentImpl.getBriteDatabaseProvider(component).get(),
                    (TemporaryCache) AppComponentImpl.getTemporaryCacheProvider(component).get(),
                    (ThreadService2) AppComponentImpl.getThreadService2Provider(component).get());
        }

        /**
         * This takes serviceProvider and repositoryProvider from initialize. It must not be called
         * before initialize has run, or get() is called on null.
         */
        public final LoginMrtrViewModel buildLoginMrtrViewModel() {
            return new LoginMrtrViewModel(serviceProvider.get(),
                    (CameraFactory) AppComponentImpl.getCameraFactoryProvider(component).get(),
                    (PreferenceStore) AppComponentImpl.getPreferenceStoreProvider(component).get(),
                    (ThreadService) AppComponentImpl.getThreadServiceProvider(component).get(),
                    (RtrRx2Repository) AppComponentImpl.getRtrRx2RepositoryProvider(component).get(),
                    repositoryProvider.get());
        }

        /**
         * A new LoginPresenter is created per call. Its ErrorHandler comes from
         * interactorProvider.
         */
        public final LoginPresenter buildLoginPresenter() {
            return new LoginPresenter((LoginService) AppComponentImpl.getLoginServiceProvider(component).get(),
                    (ThreadService2) AppComponentImpl.getThreadService2Provider(component).get(),
                    interactorProvider.get(),
                    (TemporaryCache) AppComponentImpl.getTemporaryCacheProvider(component).get(),
                    (RtrRepository) AppComponentImpl.getRtrRepositoryProvider(component).get(),
                    (PreferenceStore) AppComponentImpl.getPreferenceStoreProvider(component).get(),
                    (TopicSubscriber) AppComponentImpl.getTopicSubscriberProvider(component).get(),
                    (Context) AppComponentImpl.getContextProvider(component).get());
        }

        /**
         * This builds a new presenter for each call. ApiService and TemporaryCache come from the
         * parent component.
         */
        public final NewRequestOtpPresenter buildNewRequestOtpPresenter() {
            return new NewRequestOtpPresenter(
                    (ApiService) AppComponentImpl.getApiServiceProvider(component).get(),
                    (ThreadService) AppComponentImpl.getThreadServiceProvider(component).get(),
                    interactorProvider.get(),
                    (TemporaryCache) AppComponentImpl.getTemporaryCacheProvider(component).get());
        }

        /**
         * This mirrors the request presenter's dependencies, and is also built fresh per call.
         */
        public final NewVerifyOtpPresenter buildNewVerifyOtpPresenter() {
            return new NewVerifyOtpPresenter(
                    (ApiService) AppComponentImpl.getApiServiceProvider(component).get(),
                    (ThreadService) AppComponentImpl.getThreadServiceProvider(component).get(),
                    interactorProvider.get(),
                    (TemporaryCache) AppComponentImpl.getTemporaryCacheProvider(component).get());
        }

        /**
         * This is the presenter injected as the activity's main presenter.
         */
        public final LoginChangePresenter buildLoginChangePresenter() {
            return new LoginChangePresenter((LoginService) AppComponentImpl.getLoginServiceProvider(component).get(),
                    (ThreadService2) AppComponentImpl.getThreadService2Provider(component).get(),
                    interactorProvider.get());
        }

        /**
         * This uses the same SessionManager2 and ErrorService providers as
         * buildLoginMrtrViewModel.
         */
        public final GetProfileViewModel buildGetProfileViewModel() {
            return new GetProfileViewModel(serviceProvider.get(),
                    (PreferenceStore) AppComponentImpl.getPreferenceStoreProvider(component).get(),
                    (TopicSubscriber) AppComponentImpl.getTopicSubscriberProvider(component).get(),
                    (ThreadService) AppComponentImpl.getThreadServiceProvider(component).get(),
                    (RtrRx2Repository) AppComponentImpl.getRtrRx2RepositoryProvider(component).get(),
                    repositoryProvider.get());
        }

        /**
         * Declaration order here is required: activityProvider feeds both interactorProvider and
         * repositoryProvider.
         */
        public final void initialize(ActivityModule activityModule) {
            activityProvider = ProviderWrapper.memoize(ActivityModuleActivityFactory.create(activityModule));
            jsonObjectProvider = ProviderWrapper.memoize(ActivityModuleJsonFactory.create(activityModule));
            // activityProvider is passed here as a value, so it must be assigned above this line.
            // If this statement moved before it, ErrorHandlerFactory would receive null. The same
            // applies to repositoryProvider below.
            interactorProvider = ProviderWrapper.memoize(ErrorHandlerFactory.create(activityProvider,
                    AppComponentImpl.getRetrofitProvider(component),
                    AppComponentImpl.getTemporaryCacheProvider(component),
                    AppComponentImpl.getRtrRepositoryProvider(component),
                    AppComponentImpl.getRtrRx2RepositoryProvider(component),
                    AppComponentImpl.getTopicSubscriberProvider(component),
                    AppComponentImpl.getPreferenceStoreProvider(component)));
            // This reads the module field. The two-argument constructor sets that field before it
            // calls initialize. If those two steps swapped, SessionManagerFactory would be handed
            // null.
            serviceProvider = ProviderWrapper.memoize(SessionManagerFactory.create(module,
                    AppComponentImpl.getApiServiceProvider(component),
                    AppComponentImpl.getTemporaryCacheProvider(component),
                    AppComponentImpl.getRtrRepositoryProvider(component)));
            repositoryProvider = ProviderWrapper.memoize(ErrorServiceFactory.create(activityProvider,
                    AppComponentImpl.getRetrofitProvider(component),
                    AppComponentImpl.getTemporaryCacheProvider(component),
                    AppComponentImpl.getRtrRx2RepositoryProvider(component),
                    AppComponentImpl.getTopicSubscriberProvider(component),
                    AppComponentImpl.getPreferenceStoreProvider(component)));
        }

        @Override
        public void injectForgotPassword(ForgotPasswordActivity forgotPasswordActivity) {
            injectForgotPasswordActivity(forgotPasswordActivity);
        }

        public ForgotPasswordSubcomponent(AppComponentImpl component, ActivityModule activityModule) {
            // Every getter call inside initialize reads component, so it is assigned first.
            this.component = component;
            // module must be created before initialize runs, because serviceProvider is built from
            // it.
            this.module = new ServiceProvider();
            initialize(activityModule);
        }
    }

    /**
     * This is the injector for SigninActivity and its login fragments. Fragments injected here
     * receive the activity bound by this subcomponent's ActivityModule.
     */
    public static final class SigninSubcomponent implements SigninInjector {
        public Provider<Activity> activityProvider;

        public Provider<JSONObject> jsonObjectProvider;

        public Provider<SessionManager2> serviceProvider;

        public Provider<ErrorService> repositoryProvider;

        public Provider<ErrorHandler> interactorProvider;

        public final SigninSubcomponent self = this;

        public final AppComponentImpl component;

        public final ServiceProvider module;

        /**
         * This delegates to the two-argument constructor, which creates module before initialize
         * reads it.
         */
        public SigninSubcomponent(AppComponentImpl component, ActivityModule activityModule,
                ConstructorMarker marker) {
            this(component, activityModule);
        }

        /**
         * A new factory is built per call. The IntroductionFragment, LogInFragment and
         * SigninActivity each get their own factory over the same providers.
         */
        public final GetProfileViewModelFactory buildGetProfileViewModelFactory() {
            return new GetProfileViewModelFactory(serviceProvider.get(),
                    (PreferenceStore) AppComponentImpl.getPreferenceStoreProvider(component).get(),
                    (TopicSubscriber) AppComponentImpl.getTopicSubscriberProvider(component).get(),
                    (ThreadService) AppComponentImpl.getThreadServiceProvider(component).get(),
                    (RtrRx2Repository) AppComponentImpl.getRtrRx2RepositoryProvider(component).get(),
                    repositoryProvider.get());
        }

        /**
         * activityProvider must be assigned first, since the ErrorService and ErrorHandler
         * factories both take it as an argument.
         */
        public final void initialize(ActivityModule activityModule) {
            activityProvider = ProviderWrapper.memoize(ActivityModuleActivityFactory.create(activityModule));
            jsonObjectProvider = ProviderWrapper.memoize(ActivityModuleJsonFactory.create(activityModule));
            // This reads the module field, which the two-argument constructor sets before calling
            // initialize. Keep that order in the constructor.
            serviceProvider = ProviderWrapper.memoize(SessionManagerFactory.create(module,
                    AppComponentImpl.getApiServiceProvider(component),
                    AppComponentImpl.getTemporaryCacheProvider(component),
                    AppComponentImpl.getRtrRepositoryProvider(component)));
            // This needs activityProvider, which is assigned two lines above. It has to stay after
            // that assignment or it receives null.
            repositoryProvider = ProviderWrapper.memoize(ErrorServiceFactory.create(activityProvider,
                    AppComponentImpl.getRetrofitProvider(component),
                    AppComponentImpl.getTemporaryCacheProvider(component),
                    AppComponentImpl.getRtrRx2RepositoryProvider(component),
                    AppComponentImpl.getTopicSubscriberProvider(component),
                    AppComponentImpl.getPreferenceStoreProvider(component)));
            // This also captures activityProvider by value, so it must stay after the first line
            // of this method.
            interactorProvider = ProviderWrapper.memoize(ErrorHandlerFactory.create(activityProvider,
                    AppComponentImpl.getRetrofitProvider(component),
                    AppComponentImpl.getTemporaryCacheProvider(component),
                    AppComponentImpl.getRtrRepositoryProvider(component),
                    AppComponentImpl.getRtrRx2RepositoryProvider(component),
                    AppComponentImpl.getTopicSubscriberProvider(component),
                    AppComponentImpl.getPreferenceStoreProvider(component)));
        }

        @Override
        public void injectSignin(SigninActivity signinActivity) {
            injectSigninActivity(signinActivity);
        }

        /**
         * Base fragment members are injected first, then the introduction members.
         * buildSplashScreenPresenter is also used for LogInFragment, but each fragment gets a
         * separate instance.
         */
        public final IntroductionFragment injectIntroductionFragment(IntroductionFragment instance) {
            BaseFragmentInjector.injectInputMethodManager(instance,
                    (InputMethodManager) AppComponentImpl.getInputMethodManagerProvider(component).get());
            BaseFragmentInjector.injectAccountManager(instance,
                    (UserAccountManager) AppComponentImpl.getAccountManagerProvider(component).get());
            BaseFragmentInjector.injectPreferenceStore(instance,
                    (PreferenceStore) AppComponentImpl.getPreferenceStoreProvider(component).get());
            BaseFragmentInjector.injectFeatureHandler(instance,
                    (FeatureHandler) AppComponentImpl.getFeatureHandlerProvider(component).get());
            BaseFragmentInjector.injectCustomTabsOpener(instance,
                    (CustomTabsOpener) AppComponentImpl.getCustomTabsOpenerProvider(component).get());
            IntroductionFragmentInjector.injectSplashPresenter(instance, buildSplashScreenPresenter());
            IntroductionFragmentInjector.injectContentPresenter(instance, buildContentPresenter());
            IntroductionFragmentInjector.injectConsentPresenter(instance, buildConsentPresenter());
            IntroductionFragmentInjector.injectRemoteConfig(instance,
                    (RemoteConfig) AppComponentImpl.getRemoteConfigProvider(component).get());
            IntroductionFragmentInjector.injectTemporaryCache(instance,
                    (TemporaryCache) AppComponentImpl.getTemporaryCacheProvider(component).get());
            IntroductionFragmentInjector.injectIntroductionPresenter(instance, buildIntroductionPresenter());
            IntroductionFragmentInjector.injectPreferenceStore(instance,
                    (PreferenceStore) AppComponentImpl.getPreferenceStoreProvider(component).get());
            IntroductionFragmentInjector.injectGetProfileFactory(instance, buildGetProfileViewModelFactory());
            IntroductionFragmentInjector.injectPackageRepository(instance,
                    (PackageRepository) AppComponentImpl.getPackageRepositoryProvider(component).get());
            // The registration factory member receives the RetrofitPresenter from
            // buildRetrofitPresenter.
            IntroductionFragmentInjector.injectRegistrationViewModelFactory(instance, buildRetrofitPresenter());
            return instance;
        }

        /**
         * InputMethodManager is injected twice, once by BaseFragmentInjector and once by
         * LogInFragmentInjector, both from the same parent getter.
         */
        public final LogInFragment injectLogInFragment(LogInFragment instance) {
            BaseFragmentInjector.injectInputMethodManager(instance,
                    (InputMethodManager) AppComponentImpl.getInputMethodManagerProvider(component).get());
            BaseFragmentInjector.injectAccountManager(instance,
                    (UserAccountManager) AppComponentImpl.getAccountManagerProvider(component).get());
            BaseFragmentInjector.injectPreferenceStore(instance,
                    (PreferenceStore) AppComponentImpl.getPreferenceStoreProvider(component).get());
            BaseFragmentInjector.injectFeatureHandler(instance,
                    (FeatureHandler) AppComponentImpl.getFeatureHandlerProvider(component).get());
            BaseFragmentInjector.injectCustomTabsOpener(instance,
                    (CustomTabsOpener) AppComponentImpl.getCustomTabsOpenerProvider(component).get());
            LogInFragmentInjector.injectInputMethodManager(instance,
                    (InputMethodManager) AppComponentImpl.getInputMethodManagerProvider(component).get());
            LogInFragmentInjector.injectNewRequestOtpPresenter(instance, buildNewRequestOtpPresenter());
            LogInFragmentInjector.injectForceChangePresenter(instance, buildForceChangePasswordOtpPresenter());
            LogInFragmentInjector.injectSplashPresenter(instance, buildSplashScreenPresenter());
            LogInFragmentInjector.injectPreferenceStore(instance,
                    (PreferenceStore) AppComponentImpl.getPreferenceStoreProvider(component).get());
            LogInFragmentInjector.injectLoginMrtrFactory(instance, buildLoginMrtrViewModelFactory());
            LogInFragmentInjector.injectGetProfileFactory(instance, buildGetProfileViewModelFactory());
            return instance;
        }

        /**
         * ReLoginFragment gets its own LoginPresenter and OTP presenters, none shared with other
         * fragments.
         */
        public final ReLoginFragment injectReLoginFragment(ReLoginFragment instance) {
            BaseFragmentInjector.injectInputMethodManager(instance,
                    (InputMethodManager) AppComponentImpl.getInputMethodManagerProvider(component).get());
            BaseFragmentInjector.injectAccountManager(instance,
                    (UserAccountManager) AppComponentImpl.getAccountManagerProvider(component).get());
            BaseFragmentInjector.injectPreferenceStore(instance,
                    (PreferenceStore) AppComponentImpl.getPreferenceStoreProvider(component).get());
            BaseFragmentInjector.injectFeatureHandler(instance,
                    (FeatureHandler) AppComponentImpl.getFeatureHandlerProvider(component).get());
            BaseFragmentInjector.injectCustomTabsOpener(instance,
                    (CustomTabsOpener) AppComponentImpl.getCustomTabsOpenerProvider(component).get());
            ReLoginFragmentInjector.injectInputMethodManager(instance,
                    (InputMethodManager) AppComponentImpl.getInputMethodManagerProvider(component).get());
            ReLoginFragmentInjector.injectLoginPresenter(instance, buildLoginPresenter());
            ReLoginFragmentInjector.injectNewRequestOtpPresenter(instance, buildNewRequestOtpPresenter());
            ReLoginFragmentInjector.injectForceChangePresenter(instance, buildForceChangePasswordOtpPresenter());
            return instance;
        }

        /**
         * Base activity members are injected first, then the sign-in members. The JSON object
         * comes from this subcomponent's module.
         */
        public final SigninActivity injectSigninActivity(SigninActivity instance) {
            BaseActivityInjector.injectPresenter(instance, buildLocationTracker());
            BaseActivityInjector.injectLanguageService(instance,
                    (LanguageService) AppComponentImpl.getLanguageServiceProvider(component).get());
            BaseActivityInjector.injectFeatureHandler(instance,
                    (FeatureHandler) AppComponentImpl.getFeatureHandlerProvider(component).get());
            BaseActivityInjector.injectJson(instance, jsonObjectProvider.get());
            SigninMembersInjector.injectTemporaryCache(instance,
                    (TemporaryCache) AppComponentImpl.getTemporaryCacheProvider(component).get());
            SigninMembersInjector.injectInputMethodManager(instance,
                    (InputMethodManager) AppComponentImpl.getInputMethodManagerProvider(component).get());
            SigninMembersInjector.injectRetailerViewModel(instance, buildRetailerViewModelFactory());
            SigninMembersInjector.injectGetProfileFactory(instance, buildGetProfileViewModelFactory());
            return instance;
        }

        /**
         * This builds a new presenter per call, with the ErrorHandler taken from
         * interactorProvider.
         */
        public final IntroductionPresenter buildIntroductionPresenter() {
            return new IntroductionPresenter(
                    (ApiService) AppComponentImpl.getApiServiceProvider(component).get(),
                    (ThreadService) AppComponentImpl.getThreadServiceProvider(component).get(),
                    (PreferenceStore) AppComponentImpl.getPreferenceStoreProvider(component).get(),
                    (RtrRepository) AppComponentImpl.getRtrRepositoryProvider(component).get(),
                    interactorProvider.get());
        }

        public final LocationTracker buildLocationTracker() {
            return new LocationTracker((AppDatabase) AppComponentImpl.getBriteDatabaseProvider(component).get(),
                    (TemporaryCache) AppComponentImpl.getTemporaryCacheProvider(component).get(),
                    (ThreadService2) AppComponentImpl.getThreadService2Provider(component).get());
        }

        /**
         * This differs from the factory-less view model path by also taking TemporaryCache.
         */
        public final LoginMrtrViewModelFactory buildLoginMrtrViewModelFactory() {
            return new LoginMrtrViewModelFactory(serviceProvider.get(),
                    (CameraFactory) AppComponentImpl.getCameraFactoryProvider(component).get(),
                    (PreferenceStore) AppComponentImpl.getPreferenceStoreProvider(component).get(),
                    (TemporaryCache) AppComponentImpl.getTemporaryCacheProvider(component).get(),
                    (ThreadService) AppComponentImpl.getThreadServiceProvider(component).get(),
                    (RtrRx2Repository) AppComponentImpl.getRtrRx2RepositoryProvider(component).get(),
                    repositoryProvider.get());
        }

        public final LoginPresenter buildLoginPresenter() {
            return new LoginPresenter((LoginService) AppComponentImpl.getLoginServiceProvider(component).get(),
                    (ThreadService2) AppComponentImpl.getThreadService2Provider(component).get(),
                    interactorProvider.get(),
                    (TemporaryCache) AppComponentImpl.getTemporaryCacheProvider(component).get(),
                    (RtrRepository) AppComponentImpl.getRtrRepositoryProvider(component).get(),
                    (PreferenceStore) AppComponentImpl.getPreferenceStoreProvider(component).get(),
                    (TopicSubscriber) AppComponentImpl.getTopicSubscriberProvider(component).get(),
                    (Context) AppComponentImpl.getContextProvider(component).get());
        }

        /**
         * This uses repositoryProvider, so it depends on initialize having run.
         */
        public final RetrofitPresenter buildRetrofitPresenter() {
            return new RetrofitPresenter(
                    (RegistrationRepository) AppComponentImpl.getRegistrationRepositoryProvider(component).get(),
                    (CameraFactory) AppComponentImpl.getCameraFactoryProvider(component).get(),
                    (ImageCompressor) AppComponentImpl.getCompressImageProvider(component).get(),
                    (ThreadService) AppComponentImpl.getThreadServiceProvider(component).get(),
                    repositoryProvider.get(),
                    (PackageRepository) AppComponentImpl.getPackageRepositoryProvider(component).get(),
                    (FileUtil) AppComponentImpl.getFileUtilProvider(component).get());
        }

        public final NewRequestOtpPresenter buildNewRequestOtpPresenter() {
            return new NewRequestOtpPresenter(
                    (ApiService) AppComponentImpl.getApiServiceProvider(component).get(),
                    (ThreadService) AppComponentImpl.getThreadServiceProvider(component).get(),
                    interactorProvider.get(),
                    (TemporaryCache) AppComponentImpl.getTemporaryCacheProvider(component).get());
        }

        /**
         * This builds a new factory per call over the shared SessionManager2 and ErrorService
         * providers.
         */
        public final RetailerViewModelFactory buildRetailerViewModelFactory() {
            return new RetailerViewModelFactory(serviceProvider.get(),
                    (ThreadService) AppComponentImpl.getThreadServiceProvider(component).get(),
                    repositoryProvider.get());
        }

        @Override
        public void injectIntroduction(IntroductionFragment introductionFragment) {
            injectIntroductionFragment(introductionFragment);
        }

        @Override
        public void injectReLogin(ReLoginFragment reLoginFragment) {
            injectReLoginFragment(reLoginFragment);
        }

        @Override
        public void injectLogIn(LogInFragment logInFragment) {
            injectLogInFragment(logInFragment);
        }

        /**
         * This does not use interactorProvider; all of its dependencies come from the parent
         * component.
         */
        public final SplashScreenPresenter buildSplashScreenPresenter() {
            return new SplashScreenPresenter(
                    (LoginService) AppComponentImpl.getLoginServiceProvider(component).get(),
                    (TemporaryCache) AppComponentImpl.getTemporaryCacheProvider(component).get(),
                    (ThreadService2) AppComponentImpl.getThreadService2Provider(component).get(),
                    (LocaleManager) AppComponentImpl.getLocaleProvider(component).get());
        }

        /**
         * A new ConsentPresenter is built per IntroductionFragment injection.
         */
        public final ConsentPresenter buildConsentPresenter() {
            return new ConsentPresenter((LoginService) AppComponentImpl.getLoginServiceProvider(component).get(),
                    (ThreadService2) AppComponentImpl.getThreadService2Provider(component).get(),
                    interactorProvider.get(),
                    (PreferenceStore) AppComponentImpl.getPreferenceStoreProvider(component).get());
        }

        public final ContentPresenter buildContentPresenter() {
            // The Activity comes from this subcomponent's ActivityModule. A ContentPresenter built
            // here therefore holds the activity this subcomponent was created for, for as long as
            // the presenter lives.
            return new ContentPresenter((LoginService) AppComponentImpl.getLoginServiceProvider(component).get(),
                    interactorProvider.get(),
                    (ThreadService2) AppComponentImpl.getThreadService2Provider(component).get(),
                    activityProvider.get(),
                    (CustomTabsOpener) AppComponentImpl.getCustomTabsOpenerProvider(component).get());
        }

        /**
         * This is built per call for both LogInFragment and ReLoginFragment.
         */
        public final ForceChangePasswordOtpPresenter buildForceChangePasswordOtpPresenter() {
            return new ForceChangePasswordOtpPresenter(
                    (ApiService) AppComponentImpl.getApiServiceProvider(component).get(),
                    interactorProvider.get(),
                    (ThreadService) AppComponentImpl.getThreadServiceProvider(component).get());
        }

        public SigninSubcomponent(AppComponentImpl component, ActivityModule activityModule) {
            // initialize reads component through every AppComponentImpl getter, so this assignment
            // comes first.
            this.component = component;
            // module is read by initialize when serviceProvider is built, so it is set before
            // initialize runs.
            this.module = new ServiceProvider();
            initialize(activityModule);
        }
    }

    /**
     * This is the injector for RegisterActivity and its registration fragments. It has a single
     * activity-scoped ErrorHandler provider shared by all presenters built here.
     */
    public static final class RegisterSubcomponent implements RegisterInjector {
        public Provider<Activity> activityProvider;

        public Provider<JSONObject> jsonObjectProvider;

        public Provider<ErrorHandler> interactorProvider;

        public final RegisterSubcomponent self = this;

        public final AppComponentImpl component;

        /**
         * This delegates to the two-argument constructor and ignores the marker.
         */
        public RegisterSubcomponent(AppComponentImpl component, ActivityModule activityModule,
                ConstructorMarker marker) {
            this(component, activityModule);
        }

        /**
         * Base fragment members come first, then the OTP request members. Each presenter is a new
         * instance.
         */
        public final RegisterOtpRequestFragment injectRegisterOtpRequestFragment(
            RegisterOtpRequestFragment instance) {
            BaseFragmentInjector.injectInputMethodManager(instance,
                    (InputMethodManager) AppComponentImpl.getInputMethodManagerProvider(component).get());
            BaseFragmentInjector.injectAccountManager(instance,
                    (UserAccountManager) AppComponentImpl.getAccountManagerProvider(component).get());
            BaseFragmentInjector.injectPreferenceStore(instance,
                    (PreferenceStore) AppComponentImpl.getPreferenceStoreProvider(component).get());
            BaseFragmentInjector.injectFeatureHandler(instance,
                    (FeatureHandler) AppComponentImpl.getFeatureHandlerProvider(component).get());
            BaseFragmentInjector.injectCustomTabsOpener(instance,
                    (CustomTabsOpener) AppComponentImpl.getCustomTabsOpenerProvider(component).get());
            RegisterOtpRequestInjector.injectRequestOtpPresenter(instance, buildRequestOtpPresenter());
            RegisterOtpRequestInjector.injectOtpPresenter(instance, buildOtpPresenter());
            RegisterOtpRequestInjector.injectInputMethodManager(instance,
                    (InputMethodManager) AppComponentImpl.getInputMethodManagerProvider(component).get());
            return instance;
        }

        /**
         * This fragment gets its own OTP, verify and request presenters, separate from those built
         * for other fragments.
         */
        public final RegisterOtpVerifyFragment injectRegisterOtpVerifyFragment2(
            RegisterOtpVerifyFragment instance) {
            BaseFragmentInjector.injectInputMethodManager(instance,
                    (InputMethodManager) AppComponentImpl.getInputMethodManagerProvider(component).get());
            BaseFragmentInjector.injectAccountManager(instance,
                    (UserAccountManager) AppComponentImpl.getAccountManagerProvider(component).get());
            BaseFragmentInjector.injectPreferenceStore(instance,
                    (PreferenceStore) AppComponentImpl.getPreferenceStoreProvider(component).get());
            BaseFragmentInjector.injectFeatureHandler(instance,
                    (FeatureHandler) AppComponentImpl.getFeatureHandlerProvider(component).get());
            BaseFragmentInjector.injectCustomTabsOpener(instance,
                    (CustomTabsOpener) AppComponentImpl.getCustomTabsOpenerProvider(component).get());
            RegisterOtpVerifyInjector.injectOtpPresenter(instance, buildOtpPresenter());
            RegisterOtpVerifyInjector.injectVerifyPresenter(instance, buildVerifyOtpPresenter());
            RegisterOtpVerifyInjector.injectRequestOtpPresenter(instance, buildRequestOtpPresenter());
            RegisterOtpVerifyInjector.injectInputMethodManager(instance,
                    (InputMethodManager) AppComponentImpl.getInputMethodManagerProvider(component).get());
            return instance;
        }

        /**
         * This injects a fresh SimRPresenter.
         */
        public final RegisterSimRFragment injectRegisterSimRFragment2(RegisterSimRFragment instance) {
            BaseFragmentInjector.injectInputMethodManager(instance,
                    (InputMethodManager) AppComponentImpl.getInputMethodManagerProvider(component).get());
            BaseFragmentInjector.injectAccountManager(instance,
                    (UserAccountManager) AppComponentImpl.getAccountManagerProvider(component).get());
            BaseFragmentInjector.injectPreferenceStore(instance,
                    (PreferenceStore) AppComponentImpl.getPreferenceStoreProvider(component).get());
            BaseFragmentInjector.injectFeatureHandler(instance,
                    (FeatureHandler) AppComponentImpl.getFeatureHandlerProvider(component).get());
            BaseFragmentInjector.injectCustomTabsOpener(instance,
                    (CustomTabsOpener) AppComponentImpl.getCustomTabsOpenerProvider(component).get());
            RegisterSimRInjector.injectSimRPresenter(instance, buildSimRPresenter());
            RegisterSimRInjector.injectInputMethodManager(instance,
                    (InputMethodManager) AppComponentImpl.getInputMethodManagerProvider(component).get());
            return instance;
        }

        /**
         * This returns a new tracker per call and is used only for the register activity.
         */
        public final LocationTracker buildLocationTracker() {
            return new LocationTracker((AppDatabase) AppComponentImpl.getBriteDatabaseProvider(component).get(),
                    (TemporaryCache) AppComponentImpl.getTemporaryCacheProvider(component).get(),
                    (ThreadService2) AppComponentImpl.getThreadService2Provider(component).get());
        }

        public final LoginPresenter buildLoginPresenter() {
            return new LoginPresenter((LoginService) AppComponentImpl.getLoginServiceProvider(component).get(),
                    (ThreadService2) AppComponentImpl.getThreadService2Provider(component).get(),
                    interactorProvider.get(),
                    (TemporaryCache) AppComponentImpl.getTemporaryCacheProvider(component).get(),
                    (RtrRepository) AppComponentImpl.getRtrRepositoryProvider(component).get(),
                    (PreferenceStore) AppComponentImpl.getPreferenceStoreProvider(component).get(),
                    (TopicSubscriber) AppComponentImpl.getTopicSubscriberProvider(component).get(),
                    (Context) AppComponentImpl.getContextProvider(component).get());
        }

        /**
         * This is also used for RegisterNonSimRFragment; each fragment gets its own instance.
         */
        public final SimRPresenter buildSimRPresenter() {
            return new SimRPresenter((LoginService) AppComponentImpl.getLoginServiceProvider(component).get(),
                    (ThreadService2) AppComponentImpl.getThreadService2Provider(component).get(),
                    interactorProvider.get());
        }

        public final RequestOtpPresenter buildRequestOtpPresenter() {
            return new RequestOtpPresenter((LoginService) AppComponentImpl.getLoginServiceProvider(component).get(),
                    (ThreadService2) AppComponentImpl.getThreadService2Provider(component).get(),
                    interactorProvider.get());
        }

        public final OtpPresenter buildOtpPresenter() {
            return new OtpPresenter((LoginService) AppComponentImpl.getLoginServiceProvider(component).get(),
                    (ThreadService2) AppComponentImpl.getThreadService2Provider(component).get(),
                    (TemporaryCache) AppComponentImpl.getTemporaryCacheProvider(component).get(),
                    interactorProvider.get());
        }

        public final VerifyOtpPresenter buildVerifyOtpPresenter() {
            return new VerifyOtpPresenter((LoginService) AppComponentImpl.getLoginServiceProvider(component).get(),
                    (TemporaryCache) AppComponentImpl.getTemporaryCacheProvider(component).get(),
                    (ThreadService2) AppComponentImpl.getThreadService2Provider(component).get(),
                    interactorProvider.get());
        }

        @Override
        public void injectRegisterNonSimR(RegisterNonSimRFragment registerNonSimRFragment) {
            injectRegisterNonSimRFragment2(registerNonSimRFragment);
        }

        @Override
        public void injectRegisterSimR(RegisterSimRFragment registerSimRFragment) {
            injectRegisterSimRFragment2(registerSimRFragment);
        }

        @Override
        public void injectRegisterOtpVerify(RegisterOtpVerifyFragment registerOtpVerifyFragment) {
            injectRegisterOtpVerifyFragment2(registerOtpVerifyFragment);
        }

        /**
         * activityProvider is assigned before interactorProvider, which takes it as an argument.
         */
        public final void initialize(ActivityModule activityModule) {
            activityProvider = ProviderWrapper.memoize(ActivityModuleActivityFactory.create(activityModule));
            jsonObjectProvider = ProviderWrapper.memoize(ActivityModuleJsonFactory.create(activityModule));
            // This depends on activityProvider being assigned first, in the line above it.
            interactorProvider = ProviderWrapper.memoize(ErrorHandlerFactory.create(activityProvider,
                    AppComponentImpl.getRetrofitProvider(component),
                    AppComponentImpl.getTemporaryCacheProvider(component),
                    AppComponentImpl.getRtrRepositoryProvider(component),
                    AppComponentImpl.getRtrRx2RepositoryProvider(component),
                    AppComponentImpl.getTopicSubscriberProvider(component),
                    AppComponentImpl.getPreferenceStoreProvider(component)));
        }

        @Override
        public void injectRegisterOtpRequest(RegisterOtpRequestFragment registerOtpRequestFragment) {
            injectRegisterOtpRequestFragment(registerOtpRequestFragment);
        }

        @Override
        public void injectRegisterActivity(RegisterActivity registerActivity) {
            injectRegisterActivity2(registerActivity);
        }

        /**
         * Base activity members are injected first, then the register-specific LoginPresenter and
         * cache.
         */
        public final RegisterActivity injectRegisterActivity2(RegisterActivity instance) {
            BaseActivityInjector.injectPresenter(instance, buildLocationTracker());
            BaseActivityInjector.injectLanguageService(instance,
                    (LanguageService) AppComponentImpl.getLanguageServiceProvider(component).get());
            BaseActivityInjector.injectFeatureHandler(instance,
                    (FeatureHandler) AppComponentImpl.getFeatureHandlerProvider(component).get());
            BaseActivityInjector.injectJson(instance, jsonObjectProvider.get());
            RegisterActivityInjector.injectLoginPresenter(instance, buildLoginPresenter());
            RegisterActivityInjector.injectTemporaryCache(instance,
                    (TemporaryCache) AppComponentImpl.getTemporaryCacheProvider(component).get());
            return instance;
        }

        /**
         * Base fragment members come first. The SimR, verify and OTP presenters are built new for
         * this fragment.
         */
        public final RegisterNonSimRFragment injectRegisterNonSimRFragment2(
            RegisterNonSimRFragment instance) {
            BaseFragmentInjector.injectInputMethodManager(instance,
                    (InputMethodManager) AppComponentImpl.getInputMethodManagerProvider(component).get());
            BaseFragmentInjector.injectAccountManager(instance,
                    (UserAccountManager) AppComponentImpl.getAccountManagerProvider(component).get());
            BaseFragmentInjector.injectPreferenceStore(instance,
                    (PreferenceStore) AppComponentImpl.getPreferenceStoreProvider(component).get());
            BaseFragmentInjector.injectFeatureHandler(instance,
                    (FeatureHandler) AppComponentImpl.getFeatureHandlerProvider(component).get());
            BaseFragmentInjector.injectCustomTabsOpener(instance,
                    (CustomTabsOpener) AppComponentImpl.getCustomTabsOpenerProvider(component).get());
            RegisterNonSimRInjector.injectSimRPresenter(instance, buildSimRPresenter());
            RegisterNonSimRInjector.injectVerifyPresenter(instance, buildVerifyOtpPresenter());
            RegisterNonSimRInjector.injectOtpPresenter(instance, buildOtpPresenter());
            RegisterNonSimRInjector.injectInputMethodManager(instance,
                    (InputMethodManager) AppComponentImpl.getInputMethodManagerProvider(component).get());
            return instance;
        }

        public RegisterSubcomponent(AppComponentImpl component, ActivityModule activityModule) {
            // initialize reads this field for every parent binding, so it is set before the call.
            this.component = component;
            initialize(activityModule);
        }
    }

    /**
     * This holds activity-scoped providers and builds BusPresenter from parent bindings.
     */
    public static final class FeatureSubcomponent implements ReportComponent {
        public Provider<Activity> activityProvider;

        public Provider<JSONObject> jsonObjectProvider;

        public Provider<ErrorHandler> interactorProvider;

        public Provider<ErrorService> errorServiceProvider;

        public final FeatureSubcomponent self = this;

        public final AppComponentImpl component;

        public FeatureSubcomponent(AppComponentImpl component, ActivityModule activityModule,
                ConstructorMarker marker) {
            this(component, activityModule);
        }

        /**
         * This returns a new BusPresenter per call, over the parent's AppEventBus and
         * ThreadService2.
         */
        public final BusPresenter buildBusPresenter() {
            return new BusPresenter((AppEventBus) AppComponentImpl.getBusProvider(component).get(),
                    (ThreadService2) AppComponentImpl.getThreadService2Provider(component).get());
        }
    }
}
