/*
 * Runs the legacy prepaid-to-postpaid flow against the local backend: it loads the config,
 * requests and verifies the subscriber's OTP, submits the OMR registration, and then submits the
 * same registration again. One Screen object is attached to all four presenters and keeps what
 * each callback delivers, so every step is checked by reading its fields. setUp gives each test a
 * fresh backend, an ACTIVE session token, a RetailerApi built by TestSupport and trampoline
 * schedulers. The href returned with the OTP and the code read from the backend are both needed to
 * verify it, and the same code goes into the registration.
 */
package th.co.fensalia.android.dtacone.presenter.p2post;

import unnamed.TestSupport;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import java.util.Arrays;
import java.util.Collections;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stubs.backend.BackendServer;
import stubs.backend.Store;
import th.co.fensalia.android.dtacone.model.error.ServerErrorException;
import th.co.fensalia.android.dtacone.model.otp.request.RequestOtpBody;
import th.co.fensalia.android.dtacone.model.otp.request.RequestOtpResponse;
import th.co.fensalia.android.dtacone.model.otp.verify.VerifyOtpRequest;
import th.co.fensalia.android.dtacone.model.p2post.config.Pre2PostConfigResponse;
import th.co.fensalia.android.dtacone.model.p2post.submit.omr.request.PackageItem;
import th.co.fensalia.android.dtacone.model.p2post.submit.omr.request.Pre2postRegistrationRequest;
import th.co.fensalia.android.dtacone.model.p2post.submit.omr.request.RegisteredInformation;
import th.co.fensalia.android.dtacone.model.withDevice.comfirm.LegalAddress;
import unnamed.AppConfig2;
import unnamed.DatabaseFiles;
import unnamed.ErrorService2;
import unnamed.MultiPartService;
import unnamed.NetworkModule;
import unnamed.RetailerApi;
import unnamed.TemporaryCache;
import unnamed.ThreadService;

/** J31 (legacy prepaid to postpaid): config, the subscriber's OTP, then the OMR registration, through the app's presenters. */
@RunWith(RobolectricTestRunner.class)
public class Pre2PostJobTest {
    private static final String NUMBER = "0851112222";
    private static final String OWNER_ID = "1101700123456";

    /** The pre2post screens as the presenters see them. */
    static class Screen implements Pre2PostConfigPresenter.View, Pre2PostOtpPresenter.Pre2PostOtpView,
            Pre2PostVerifyOtpPresenter.Pre2PostVerifyOtpView, Pre2postSubmitPresenter.View {
        Pre2PostConfigResponse config;
        RequestOtpResponse otp;
        boolean verified;
        String registeredNumber;
        String transactionId;
        /**
         * Set by showForbidden, showServerError and showError alike, so a non-null value does not
         * say which path reported the error.
         */
        ServerErrorException error;
        boolean failed;
        @Override public void showConfig(Pre2PostConfigResponse response) { config = response; }
        @Override public void showOtp(RequestOtpResponse response) { otp = response; }
        @Override public void showDeviceVerified() { }
        @Override public void showForbidden(ServerErrorException e) { error = e; }
        @Override public void showVerified() { verified = true; }
        @Override public void showServerError(ServerErrorException e) { error = e; }
        @Override public void showRegistrationSuccess(String phoneNumber, String transactionID, LegalAddress legalAddress) {
            registeredNumber = phoneNumber;
            transactionId = transactionID;
        }
        @Override public void showError(ServerErrorException e) { error = e; }
        @Override public void showFailure() { failed = true; }
        @Override public void onDismiss() { }
        @Override public void onAction() { }
        @Override public void stop() { }
        @Override public void start3() { }
    }

    private BackendServer server;
    private RetailerApi api;
    private ThreadService threads;
    private ErrorService2 errors;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        // A new server is started for each test and stopped in tearDown, so state from one run,
        // such as a number already converted, does not carry over.
        server = BackendServer.start(0);
        Store.User owner = server.store().userByNumber("0812345678");
        TemporaryCache cache = new TemporaryCache();
        cache.setToken(server.store().openSession(owner.msisdn, owner, Store.State.ACTIVE).token);
        NetworkModule network = new NetworkModule(RuntimeEnvironment.getApplication(), server.baseUrl());
        // TestSupport builds the RetailerApi from this NetworkModule and the cache holding the
        // session token.
        api = TestSupport.api(network, cache);
        threads = TestSupport.trampolineThreads();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        errors = new ErrorService2(activity);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Builds a registration for NUMBER with the fixed owner ID, a Bangkok address, package PP599
     * and a single image name, idcard.jpg, which matches the image field of RegisteredInformation;
     * the OTP argument goes into the request as given.
     */
    private Pre2postRegistrationRequest registration(String otp) {
        LegalAddress address = new LegalAddress("66", "", "Bangkok", "Khlong Toei", "Khlong Toei", "10110", "", "99", "", "", "");
        RegisteredInformation info = new RegisteredInformation("M", "นาย", "idcard.jpg", "", "Somchai", "SMS", "Y",
                "01/01/1990", "Jaidee", address, "สมชาย", "Mr.", "I", "ใจดี", OWNER_ID, "01/01/2030", "01/01/2020");
        PackageItem item = new PackageItem(false, "PP599", "Postpaid 599", "", "", "");
        return new Pre2postRegistrationRequest(item, null, null, info, NUMBER, false, otp, null,
                Arrays.asList("idcard.jpg"), null, null, null);
    }

    @Test
    public void aPrepaidNumberMovesToPostpaidOnceAfterItsOtp() {
        Screen screen = new Screen();
        AppConfig2 prefs = new AppConfig2(RuntimeEnvironment.getApplication());
        Pre2PostConfigPresenter config = new Pre2PostConfigPresenter(api, threads, errors, prefs);
        config.attachView(screen);
        config.loadConfig();
        assertEquals(Arrays.asList("image1.jpg", "image2.jpg"), screen.config.getImageOptionalsName());
        // loadConfig writes into AppConfig2 as well as showing the config; the test expects 3
        // under this key.
        assertEquals(3, prefs.getInt("face.detected.customer"));

        Pre2PostOtpPresenter request = new Pre2PostOtpPresenter(api, errors, threads);
        request.attachView(screen);
        request.requestOtp(new RequestOtpBody(NUMBER, "PRE2POST"));
        // The href from the OTP response is passed to the verify request below.
        assertNotNull(screen.otp.getHref());
        Pre2PostVerifyOtpPresenter verify = new Pre2PostVerifyOtpPresenter(api, threads, errors);
        verify.attachView(screen);
        // Read after requestOtp, because the backend issues the code only when the request is
        // made.
        String code = server.lastOtp(NUMBER);
        verify.verifyOtp(new VerifyOtpRequest(NUMBER, code, screen.otp.getHref(), "PRE2POST"));
        assertTrue(screen.verified);

        Pre2postSubmitPresenter submit = new Pre2postSubmitPresenter(api, threads, errors,
                new MultiPartService(new DatabaseFiles(RuntimeEnvironment.getApplication())));
        submit.attachView(screen);
        // Built with the code just verified, so the registration carries the same OTP.
        Pre2postRegistrationRequest registration = registration(code);
        // A null image is passed to createImagePart; the registered number and a transaction id
        // arrive through showRegistrationSuccess.
        submit.submit(submit.createRequestBody(registration), submit.createImagePart(null), registration);
        assertEquals(NUMBER, screen.registeredNumber);
        assertNotNull(screen.transactionId);

        // The number is postpaid now: a second conversion is refused and reaches the screen.
        submit.submit(submit.createRequestBody(registration), null, registration);
        assertNotNull(screen.error);
    }
}
