/*
 * Runs DOL wallet activation end to end under Robolectric. setUp starts a BackendServer and takes
 * the owner of 0867890123 and that owner's retailer. It opens an ACTIVE session whose token goes
 * into the cache the RetailerApi reads, then saves a SessionEntity around a TokenCollection
 * copying the shop's dolStatus. Both presenters are attached to one Screen before requestOtp asks
 * for an OTP on the shop's simR number. That request fills Screen.number and href, which each test
 * passes to verifyAndActivate with either the OTP the server last issued or a code that differs
 * from it.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import stubs.backend.BackendServer;
import stubs.backend.Store;
import th.co.fensalia.android.dtacone.model.error.ErrorCollection;
import th.co.fensalia.android.dtacone.model.login.SessionEntity;
import th.co.fensalia.android.dtacone.model.login.TokenCollection;
import th.co.fensalia.android.dtacone.model.otp.request.RequestOtpBody;
import th.co.fensalia.android.dtacone.model.otp.request.RequestOtpResponse;
import th.co.fensalia.android.dtacone.presenter.activate_dol.DolRequestOtpPresenter;

/**
 * Activating the DOL wallet (J17) of a shop whose wallet is inactive, through the app's OTP
 * request presenter and the activation presenter against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivateDolJobTest {

    /**
     * Serves as the view of both presenters, so one list records their callbacks in the order they
     * arrive.
     */
    static class Screen implements DolRequestOtpPresenter.DolRequestOtpView, DolVerifyActivatePresenter.View {
        final List<String> events = new ArrayList<>();
        /**
         * Null until showOtp runs, so the tests depend on setUp's OTP request having succeeded.
         */
        String number, href;

        @Override public void stop() { events.add("loading"); }
        @Override public void start3() { events.add("loaded"); }
        @Override public void showOtp(String n, RequestOtpResponse r) { number = n; href = r.getHref(); }
        @Override public void showActivated() { events.add("activated"); }
        @Override public void showVerifyError(ErrorCollection e) { events.add("refused: " + e.getDesc()); }
    }

    private BackendServer server;
    private Store.Retailer shop;
    private TokenCollection token;
    private final Screen screen = new Screen();
    private DolVerifyActivatePresenter activate;

    @Before
    public void setUp() throws Exception {
        // Port 0 is paired with baseUrl() below, so the API targets whatever address the server
        // reports.
        server = BackendServer.start(0);
        Store.User owner = server.store().userByNumber("0867890123");
        shop = server.store().retailerOf(owner);
        TemporaryCache cache = new TemporaryCache();
        cache.setToken(server.store().openSession(owner.msisdn, owner, Store.State.ACTIVE).token);
        RetailerApi api = TestSupport.api(server.baseUrl(), cache);
        // Each test asserts immediately after a presenter call, so the call's work must finish on
        // these threads before it returns.
        ThreadService now = TestSupport.trampolineThreads();
        // ErrorService2 needs an Activity, so Robolectric builds and sets up a bare one.
        ErrorService2 errors = new ErrorService2(Robolectric.buildActivity(Activity.class).setup().get());
        RtrRepository sessions = new RtrRepository();
        token = new TokenCollection();
        // The first test later expects this same object to read ACTIVE, so the token must be the
        // one held by the saved session.
        token.dolStatus = shop.dolStatus;
        // Blocking until the save emits means the session exists before either presenter runs.
        sessions.save(new SessionEntity(token, owner.msisdn, "", owner.permissions)).toBlocking().single();
        DolRequestOtpPresenter otp = new DolRequestOtpPresenter(api, now, errors);
        otp.attachView(screen);
        activate = new DolVerifyActivatePresenter(api, now, sessions, errors);
        activate.attachView(screen);
        // The activation presenter's EVENT constant tags the OTP request.
        otp.requestOtp(new RequestOtpBody(shop.simR, DolVerifyActivatePresenter.EVENT));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void theOtpOnTheSimRNumberActivatesTheWallet() {
        // The test fixes the precondition first: the chosen shop's wallet starts INACTIVE.
        assertEquals("INACTIVE", shop.dolStatus);
        activate.verifyAndActivate(screen.number, server.lastOtp(screen.number), screen.href);
        assertTrue(screen.events.toString(), screen.events.contains("activated"));
        assertEquals("ACTIVE", shop.dolStatus);
        // Besides the backend record, the session's token copy must also be updated.
        assertEquals("ACTIVE", token.dolStatus);
    }

    @Test
    public void aWrongOtpLeavesTheWalletInactive() {
        String code = server.lastOtp(screen.number);
        // Picks a code that can never match: 111111 if the server issued 000000, otherwise 000000.
        activate.verifyAndActivate(screen.number, code.equals("000000") ? "111111" : "000000", screen.href);
        // The latest event, not just any event, must be the refusal that showVerifyError records.
        assertTrue(screen.events.toString(), screen.events.get(screen.events.size() - 1).startsWith("refused"));
        assertEquals("INACTIVE", shop.dolStatus);
    }
}
