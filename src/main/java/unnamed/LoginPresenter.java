/*
 * Runs the login flow as one Rx chain: the username is normalized as a Thai phone number, checked,
 * sent with the password to the login API and turned into a saved SessionEntity. For active
 * non-guest accounts it then fetches campaign counts and news topics, and in every case it
 * registers the Firebase token and clears Glide's disk cache. Results reach the attached LoginView
 * after compose(schedulers.main()), while failures clear the stored username and token and are
 * routed by server error code. attachView must run before login or loadWhatNew, since both call
 * view directly, and dispose cancels everything held in disposables.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.google.firebase.iid.FirebaseInstanceId;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import rx.Observable;
import rx.subscriptions.CompositeSubscription;

import th.co.fensalia.android.dtacone.model.WhatNewCollection;
import th.co.fensalia.android.dtacone.model.activate_dol.DolStatusCollection;
import th.co.fensalia.android.dtacone.model.campaign.count.Campaign;
import th.co.fensalia.android.dtacone.model.campaign.count.CampaignCountResponse;
import th.co.fensalia.android.dtacone.model.campaign.count.Mission;
import th.co.fensalia.android.dtacone.model.error.ServerErrorException;
import th.co.fensalia.android.dtacone.model.login.LoginCollection;
import th.co.fensalia.android.dtacone.model.login.PostFirebaseToken;
import th.co.fensalia.android.dtacone.model.login.SessionEntity;
import th.co.fensalia.android.dtacone.model.login.TokenCollection;
import th.co.fensalia.android.dtacone.model.permission.Permission;
import th.co.fensalia.android.dtacone.util.format.PhoneNumberFormat;

public class LoginPresenter extends BasePresenter {

    /**
     * Screen callbacks the presenter drives; loadWhatNew also uses the inherited stop and start3.
     */
    public interface LoginView extends MvpView, Lifecycle2, JsonResponseListener {
        void showLoading();

        void showWhatNew(WhatNewCollection collection);

        void showServerError(String username, ServerErrorException serverError);

        void showServerException(ServerErrorException serverError);

        void showError(String errorMessage);

        void showForceChangePassword();

        void hideLoading();

        void showLoginSuccess(String username, SessionEntity entity);
    }

    public RetailerApi loginService;
    public ThreadService2 schedulers;
    public ErrorService2 errorHandler;
    public RtrRepository sessionRepository;
    public TemporaryCache sessionStore;
    public AppConfig2 preferences;
    public Context context;
    public TopicSubscriber topicSubscriber;

    public LoginView view;
    /**
     * Holds the login and what's-new subscriptions so that dispose can cancel them together.
     */
    public CompositeSubscription disposables = new CompositeSubscription();

    public LoginPresenter(RetailerApi loginService, ThreadService2 schedulers, ErrorService2 errorHandler,
                          TemporaryCache sessionStore, RtrRepository sessionRepository,
                          AppConfig2 preferences, TopicSubscriber topicSubscriber,
                          Context context) {
        this.loginService = loginService;
        this.schedulers = schedulers;
        this.errorHandler = errorHandler;
        this.sessionStore = sessionStore;
        this.sessionRepository = sessionRepository;
        this.preferences = preferences;
        this.topicSubscriber = topicSubscriber;
        this.context = context;
    }

    public void attachView(MvpView view) {
        // A view that is not a LoginView fails here with ClassCastException.
        this.view = (LoginView) view;
    }

    @Override
    public void dispose() {
        // clear rather than unsubscribe leaves the composite usable, so later calls can still add
        // new subscriptions.
        disposables.clear();
    }

    public void login(String username, String password) {
        // Always passes rememberMe as false, so a successful login through here removes any
        // remembered username.
        performLogin(username, password, false);
    }

    public void performLogin(String username, String password, boolean rememberMe) {
        // If this comes out empty, or LoginValidator rejects the pair, the chain completes with no
        // item: loading is hidden, but neither success nor error reaches the view.
        String normalizedUsername = PhoneNumberFormat.format(PhoneNumberFormat.normalize(username),
                PhoneNumberFormat.COUNTRY_CALLING_CODE.THAILAND);
        // This is set before the request, whatever its outcome.
        preferences.putBoolean("PREF_IS_FIRST_LOGIN", true);

        view.showLoading();
        // Order matters here. resetSession stores the username and clears any old token before the
        // API call, rememberUsername runs only after a login response arrives, and each later
        // flatMap starts only once the step before it has emitted.
        disposables.add(Observable.just(normalizedUsername)
            .filter(value -> !TextUtils.isEmpty(value))
            .map(value -> new LoginCollection(value, password))
            .filter(collection -> new LoginValidator().isValid(collection))
            .doOnNext(collection -> resetSession(normalizedUsername, collection))
            .flatMap(collection -> requestLogin(collection))
            .doOnNext(collection -> rememberUsername(rememberMe, normalizedUsername, collection))
            .flatMap(collection -> buildSession(normalizedUsername, collection))
            .flatMap(session -> checkActiveSession(session))
            .flatMap(session -> registerFirebaseToken(session))
            .flatMap(session -> clearCacheThen(session))
            .compose(schedulers.main())
            .doOnTerminate(() -> onLoginFinished())
            .subscribe(session -> onLoginSuccess(normalizedUsername, session),
                error -> onLoginError(normalizedUsername, error)));
    }

    private void resetSession(String username, LoginCollection collection) {
        sessionStore.setUsername(username);
        sessionStore.setToken(null);
    }

    private Observable<TokenCollection> requestLogin(LoginCollection collection) {
        return loginService.login(collection)
            .compose(schedulers.io());
    }

    /**
     * This is not reached when the login request fails, so an earlier remembered name survives a
     * failed attempt.
     */
    private void rememberUsername(boolean value, String username, TokenCollection collection) {
        if (value) {
            preferences.putString("usernameRemembered", username);
        } else {
            preferences.remove("usernameRemembered");
        }
    }

    private Observable<? extends SessionEntity> buildSession(String username, TokenCollection collection) {
        return createSessionEntity(username, collection);
    }

    public final Observable<? extends SessionEntity> createSessionEntity(String username, TokenCollection collection) {
        // Active non-guest case: the token is stored before the DOL-status and permission requests
        // below are subscribed, and zip runs both and waits for one result from each.
        if ("ACTIVE".equals(collection.getStatus()) && !UserTypes.GUEST.equals(collection.getUserType())) {
            sessionStore.setToken(collection.getToken());

            Observable<String> activationDol = loginService.getDolStatus()
                .compose(schedulers.io())
                .map(DolStatusCollection::getStatus);

            // Keeps only the names of allowed permissions; for example, [A allowed, B denied]
            // gives [A].
            Observable<List<String>> permissions = loginService.getPermissions()
                .compose(schedulers.io())
                .flatMap(response -> Observable.from(response.getPermissions())
                        .filter(Permission::isAllowed)
                        .map(Permission::getName)
                        .toList());

            // Neither request has an error fallback, so a failure in either one fails the whole
            // login; the combined entity is then saved through sessionRepository.
            return Observable.zip(permissions, activationDol,
                    (permissionNames, status) -> new SessionEntity(collection, username, status, permissionNames))
                    .flatMap(entity -> refreshSession(entity));
        } else if ("ACTIVE".equals(collection.getStatus()) && UserTypes.GUEST.equals(collection.getUserType())) {
            // Active guest case: the token is stored but no further requests are made, and the
            // entity, with an empty status and permission list, is saved.
            sessionStore.setToken(collection.getToken());
            return Observable.just(new SessionEntity(collection, username, "", new ArrayList<>()))
                .flatMap(session -> refreshGuestSession(session));
        } else {
            // Any other status stores no token, so it stays null from resetSession; the unsaved
            // entity still flows through the remaining steps.
            return Observable.just(new SessionEntity(collection, username, "", new ArrayList<>()));
        }
    }

    public final Observable<? extends SessionEntity> checkActiveSession(SessionEntity session) {
        // Uses the same active non-guest test as createSessionEntity; any other session passes
        // straight through.
        if ("ACTIVE".equals(session.getToken().getStatus()) && !UserTypes.GUEST.equals(session.getToken().getUserType())) {
            // On error an all-zero response is substituted and still saved, so the stored counts
            // become 0 instead of the login failing.
            Observable<CampaignCountResponse> request = loginService.getCampaignCount()
                    .compose(schedulers.io())
                    .onErrorReturn(throwable -> new CampaignCountResponse(new Mission(0), new Campaign(0, 0, 0), 0))
                    .flatMap(this::wrapCampaignCounts);

            Observable<List<String>> newsChannels = loginService.getNewsChannels()
                    .compose(schedulers.io())
                    .onErrorReturn(throwable -> Collections.emptyList())
                    .map(channels -> {
                        // Topics are saved first because subscribeTopics reads them back from the
                        // TOPIC_FIREBASE preference.
                        saveTopics(channels);
                        subscribeTopics();

                        return channels;
                    });

            // Both requests run for their side effects; the session itself passes through unchanged.
            return Observable.zip(request, newsChannels, (response, topics) -> session);
        }
        return Observable.just(session);
    }

    public final Observable<? extends SessionEntity> registerFirebaseToken(SessionEntity session) {
        final String token = "token " + FirebaseInstanceId.getInstance().getToken();

        PostFirebaseToken body = new PostFirebaseToken(session.getSessionId(),
                FirebaseInstanceId.getInstance().getToken(),
                session.getToken().getSimR(), "1");
        // A failed registration is replaced by a null item, which map discards in favour of the
        // session, so the login continues.
        return loginService.registerFirebaseToken(body)
                .onErrorResumeNext(Observable.just(null))
                .map(collection -> session);
    }

    public final Observable<? extends SessionEntity> clearCacheThen(SessionEntity session) {
        // Any exception from clearing the cache becomes false and is ignored; the session passes
        // through unchanged.
        return Observable.fromCallable(this::clearCache)
                .onErrorReturn(throwable -> false)
                .map(res -> session);
    }

    private Boolean clearCache() throws Exception {
        Glide.get(context)
                .clearDiskCache();
        return true;
    }

    private void onLoginFinished() {
        // doOnTerminate sits before subscribe, so on success onLoginSuccess runs before this,
        // while on failure loading is hidden before onLoginError runs.
        view.hideLoading();
    }

    private void onLoginSuccess(String username, SessionEntity session) {
        view.showLoginSuccess(username, session);
    }

    private void onLoginError(String username, Throwable error) {
        // Undoes what resetSession and createSessionEntity stored.
        sessionStore.setToken(null);
        sessionStore.setUsername(null);

        // Server errors are routed by code: 10055137 goes to showServerException, 10055155 to
        // showForceChangePassword and any other code to showServerError, while non-server errors
        // show errorHandler's message; shouldHandle returns false for 401.
        errorHandler.handle(error, new ErrorService2.Handler() {
            @Override
            public void onError(Throwable e) {
                if (e instanceof ServerErrorException) {
                    ServerErrorException se = (ServerErrorException) e;
                    String code = se.error().getCode();
                    boolean isExpired = code.equals("10055155");

                    if (code.equals("10055137")) {
                        view.showServerException(se);
                    } else if (isExpired) {
                        view.showForceChangePassword();
                    } else {
                        view.showServerError(username, se);
                    }
                } else {
                    view.showError(errorHandler.getMessage(e));
                }
            }

            @Override
            public boolean shouldHandle(int errorCode) {
                return errorCode != 401;
            }
        });
    }

    public String getRememberedUsername() {
        return preferences.getString("usernameRemembered");
    }

    public void loadWhatNew() {
        // The view is stopped first, and start3 runs when the request terminates either way;
        // errors are swallowed by the empty handler.
        view.stop();

        disposables.add(loginService.getWhatNew()
            .compose(schedulers.main())
            .doOnTerminate(() -> onWhatNewFinished())
            .subscribe(response -> onWhatNewLoaded(response), error -> {}));
    }

    private void onWhatNewFinished() {
        view.start3();
    }

    private void onWhatNewLoaded(WhatNewCollection collection) {
        view.showWhatNew(collection);
    }

    private Observable<? extends SessionEntity> refreshSession(SessionEntity session) {
        return sessionRepository.save(session);
    }

    private Observable<? extends SessionEntity> refreshGuestSession(SessionEntity session) {
        return sessionRepository.save(session);
    }

    /**
     * Writes three counters. wrapCampaignCounts defers this with fromCallable, and because the
     * request's onErrorReturn sits upstream, an exception thrown here fails the login.
     */
    private CampaignCountResponse saveCampaignCounts(CampaignCountResponse response) throws Exception {
        preferences.putInt("PREF_TOTAL_NEW", response.getTotalNew());
        preferences.putInt("PREF_NEW_CAMPAIGN_COUNT", response.getCampaign().getNewCampaignCount());
        preferences.putInt("PREF_NEW_MISSION_COUNT", response.getMission().getNewMissionCount());
        return response;
    }

    private Observable<CampaignCountResponse> wrapCampaignCounts(CampaignCountResponse response) {
        return Observable.fromCallable(() -> saveCampaignCounts(response));
    }

    public final void subscribeTopics() {
        String topicFirebase = preferences.getString("TOPIC_FIREBASE");
        // Subscribes to each comma-separated stored topic; for example, "a,b" subscribes a and
        // then b.
        for (String topic : topicFirebase.split(",")) {
            topicSubscriber.subscribe(topic);
        }
    }

    public final void saveTopics(List<String> channels) {
        // A null list leaves the stored topics untouched, while an empty list stores an empty
        // string.
        if (channels != null) {
            String topics = TextUtils.join(",", channels);
            preferences.putString("TOPIC_FIREBASE", topics);
        }
    }
}
