package unnamed;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Completable;
import rx.Observable;
import th.co.fensalia.android.dtacone.model.login.SessionEntity;
import th.co.fensalia.android.dtacone.model.login.TokenCollection;

/**
 * The signed-in session (RxJava 1 side): the login saves it, every screen reads it, logout clears
 * it. The session lives once per process, so every instance (and RtrRx2Repository, which keeps
 * its state here too) sees the same one. Reading it before a login throws IllegalStateException.
 * Screens read it under many names; they all give the one stored session or its token.
 */
@Singleton
public class RtrRepository {

    private static volatile SessionEntity stored;
    /** "MRTR" or "DTACX": the app the login and the news channels are for. */
    private static volatile String appMode = "MRTR";
    /** The mobile configuration (key to value) the server last sent; empty until then. */
    private static volatile Map<String, String> configs = Collections.emptyMap();

    @Inject
    public RtrRepository() {
    }

    public boolean isLoggedIn() {
        return stored != null;
    }

    /** Keeps the session and emits it once. */
    public Observable<SessionEntity> save(SessionEntity session) {
        return Observable.fromCallable(() -> {
            stored = session;
            return session;
        });
    }

    public Observable<SessionEntity> saveSession(SessionEntity session) {
        return save(session);
    }

    /** Forgets the session when subscribed; the mode and the configuration stay. */
    public Completable clearSession() {
        return Completable.fromAction(() -> stored = null);
    }

    public SessionEntity currentSession() {
        SessionEntity session = stored;
        if (session == null) throw new IllegalStateException("No session: nobody is signed in");
        return session;
    }

    // The same session under the names the screens read it by.
    public SessionEntity getSession() { return currentSession(); }
    public SessionEntity getSessionNow() { return currentSession(); }
    public SessionEntity getUserSession() { return currentSession(); }
    public SessionEntity getLoginData() { return currentSession(); }
    public SessionEntity getSessionInfo() { return currentSession(); }
    public SessionEntity getAccount() { return currentSession(); }
    public SessionEntity getProfile() { return currentSession(); }

    /** The token part of the session: the user and the shop. */
    public TokenCollection getTokenCollection() { return currentSession().getToken(); }
    public TokenCollection getUser() { return getTokenCollection(); }
    public TokenCollection getRetailer() { return getTokenCollection(); }
    public TokenCollection getRetailerInfo() { return getTokenCollection(); }
    public TokenCollection getRtrInfo() { return getTokenCollection(); }
    public TokenCollection userProfile() { return getTokenCollection(); }

    public void setMode(String mode) {
        appMode = mode;
    }

    public String getMode() {
        return appMode;
    }

    // The news screens report the mode under these names.
    public void trackEvent(String mode) { setMode(mode); }
    public void u(String mode) { setMode(mode); }

    public Map<String, String> getConfigs() {
        return configs;
    }

    public void saveConfigs(Map<String, String> values) {
        configs = Collections.unmodifiableMap(new LinkedHashMap<>(values));
    }
}
