/*
 * Drives LoginPresenter.login against a local BackendServer and records each view callback as a
 * string in the shared list seen, so one assertion can check both the order and the outcome of a
 * login. The setup points the network module at server.baseUrl() and swaps both schedulers for
 * trampoline, so the request and every view callback finish before login returns. Each test
 * expects loading, then hidden, then one outcome callback chosen by how the server answers the
 * given credentials.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import stubs.backend.BackendServer;
import th.co.fensalia.android.dtacone.model.WhatNewCollection;
import th.co.fensalia.android.dtacone.model.error.ServerErrorException;
import th.co.fensalia.android.dtacone.model.login.SessionEntity;

/** J01/J02: the login/v3 sign-in routes the server's refusals by code (RxJava 1 endpoints). */
@RunWith(RobolectricTestRunner.class)
public class LoginPresenterTest {

    private BackendServer server;
    private LoginPresenter presenter;
    /**
     * Filled only by the View below, in call order, and read by the assertions after login
     * returns.
     */
    private final List<String> seen = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start(0);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TemporaryCache cache = new TemporaryCache();
        NetworkModule network = new NetworkModule(activity, server.baseUrl());
        RetailerApi api = TestSupport.api(network, cache);
        // Trampoline runs each task on the calling thread, so login completes synchronously; with
        // a real background scheduler the assertion could run before any callback had been added.
        ThreadService2 threads = new ThreadService2() {
            @Override public Scheduler getIoScheduler() { return Schedulers.trampoline(); }
            @Override public Scheduler getMainScheduler() { return Schedulers.trampoline(); }
        };
        // The TemporaryCache given to the presenter is the same instance that TestSupport.api
        // received, so both read and write one cache.
        presenter = new LoginPresenter(api, threads, new ErrorService2(activity), cache, new RtrRepository(),
                new AppConfig2(activity), null, activity);
        // Must run before login, because callbacks are recorded only through this attached View.
        presenter.attachView(new View());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void expiredPasswordOpensTheForcedChange() {
        presenter.login("0834567890", "Expired#2023");
        // The expected text is List.toString of seen: the entries in call order, separated by
        // comma and space, inside brackets.
        assertEquals("[loading, hidden, forceChange]", seen.toString());
    }

    @Test
    public void lockedAccountShowsTheServerException() {
        presenter.login("0845678901", "Locked#2024");
        // Checks that this refusal goes to showServerException, not showServerError, and that the
        // server's code is carried through unchanged.
        assertEquals("[loading, hidden, exception 10055137]", seen.toString());
    }

    @Test
    public void userCodeSignInGetsTheServersAnswer() {
        presenter.login("U1002", "Wrong#2024");
        assertEquals("[loading, hidden, error 10055101]", seen.toString());
    }

    /**
     * start3, stop and onJsonResult record nothing, so the assertions cannot tell whether they
     * were called.
     */
    private class View implements LoginPresenter.LoginView {
        @Override public void showLoading() { seen.add("loading"); }
        @Override public void hideLoading() { seen.add("hidden"); }
        @Override public void showWhatNew(WhatNewCollection collection) { seen.add("whatNew"); }
        @Override public void showServerError(String username, ServerErrorException e) { seen.add("error " + e.error().getCode()); }
        @Override public void showServerException(ServerErrorException e) { seen.add("exception " + e.error().getCode()); }
        @Override public void showError(String message) { seen.add("message " + message); }
        @Override public void showForceChangePassword() { seen.add("forceChange"); }
        @Override public void showLoginSuccess(String username, SessionEntity entity) { seen.add("success"); }
        @Override public void start3() { }
        @Override public void stop() { }
        @Override public void onJsonResult(JSONObject json) { }
    }
}
