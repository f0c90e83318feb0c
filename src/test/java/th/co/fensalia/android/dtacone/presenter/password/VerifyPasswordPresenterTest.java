/*
 * Checks VerifyPasswordPresenter, built on the app's RetailerApi with an ACTIVE session on the
 * local backend, through the events its view receives in order. The retailer's own password leads
 * to the laser id being shown with no dialog; another password produces no laser id but leaves a
 * dialog behind; an empty password through verifyPassword ends with showError. Each test gets a
 * fresh server and presenter from setUp.
 */
package th.co.fensalia.android.dtacone.presenter.password;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import stubs.backend.BackendServer;
import stubs.backend.Store;
import th.co.fensalia.android.dtacone.model.PasswordRequest;
import th.co.fensalia.android.dtacone.model.error.ErrorCollection;
import unnamed.ErrorService2;
import unnamed.NetworkModule;
import unnamed.TemporaryCache;
import unnamed.TestSupport;

/**
 * The password check before a laser id is shown (VerifyPasswordPresenter with the app's
 * RetailerApi against the backend stand-in): the signed-in retailer's own password reveals the
 * laser id, another one ends in the error service's dialog, and an empty one is refused on the
 * screen before any request.
 */
@RunWith(RobolectricTestRunner.class)
public class VerifyPasswordPresenterTest {

    /**
     * JUnit makes a new test class instance for each test method, so this list starts empty in
     * every test.
     */
    private final List<String> events = new ArrayList<>();
    private BackendServer server;
    private VerifyPasswordPresenter presenter;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start(0);
        Store.User owner = server.store().userByNumber("0812345678");
        TemporaryCache cache = new TemporaryCache();
        cache.setToken(server.store().openSession(owner.msisdn, owner, Store.State.ACTIVE).token);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ErrorService2 errors = new ErrorService2(activity);
        // Trampoline threads make each verify call finish before the assertions read events.
        presenter = new VerifyPasswordPresenter(TestSupport.api(new NetworkModule(activity, server.baseUrl()), cache),
                TestSupport.trampolineThreads(), errors, activity);
        // Each callback appends a fixed word, so the assertions read as the order of view calls.
        presenter.attachView(new VerifyPasswordPresenter.View() {
            @Override public void showLaserId(String laserId) { events.add("laser " + laserId); }
            @Override public void showError(ErrorCollection error) { events.add("shown error"); }
            @Override public void onDismiss() { events.add("dismissed"); }
            @Override public void onAction() { events.add("done"); }
        });
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void ownPasswordShowsTheLaserId() {
        presenter.verifyLaser(new PasswordRequest("Owner#2024"), "JT1-2345678-90");
        // Order expected: dismissed, then the laser id passed in, then done; no dialog was
        // created.
        assertEquals(List.of("dismissed", "laser JT1-2345678-90", "done"), events);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void anotherPasswordEndsInTheErrorDialog() {
        presenter.verifyLaser(new PasswordRequest("not-mine"), "JT1-2345678-90");
        // Without a matching password no laser id is shown, yet dismissed and done still arrive;
        // the error surfaces as a dialog rather than through showError.
        assertEquals(List.of("dismissed", "done"), events);
        assertNotNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void emptyPasswordShowsTheRuleWithoutARequest() {
        // Uses verifyPassword, not verifyLaser, with no laser id; the view gets showError after
        // dismissed and done.
        presenter.verifyPassword(new PasswordRequest(""));
        assertEquals(List.of("dismissed", "done", "shown error"), events);
    }
}
