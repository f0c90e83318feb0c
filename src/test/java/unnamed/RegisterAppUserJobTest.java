/*
 * Walks app-user registration through three presenters that share one RetailerApi, TemporaryCache,
 * trampoline ThreadService and ErrorService. RtrCodeFormPresenter requests an OTP for the new
 * number. VerifyMsisdnPresenter checks that OTP against the code the server last issued, then
 * submits the number with the retailer code. OneSimRPresenter verifies the SIM-R's own OTP and
 * registers. The steps pass state through the test's fields, and the final assertions require
 * exactly three callbacks in order and a working login with the new password.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import stubs.backend.BackendServer;
import th.co.fensalia.android.dtacone.model.login_mrtr.LoginMrtrRequest;
import th.co.fensalia.android.dtacone.model.otp.request.RequestOtpResponse;

/**
 * Registering an app user for a shop with one SIM-R (J03) through the registration steps'
 * presenters and RetailerApi against the backend stand-in: the number's OTP, the shop's SIM-R
 * found by retailer code, the SIM-R's OTP, then the registration, after which the new user signs in.
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterAppUserJobTest {

    private BackendServer server;
    /**
     * Outcome callbacks in order. The final assertion compares the whole list, so any extra
     * callback fails the test.
     */
    private final List<String> seen = new ArrayList<>();
    /**
     * Each OTP step needs the href of the latest OTP response, so this is overwritten by whichever
     * view callback received one last.
     */
    private RequestOtpResponse otp;
    private String token;

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void ownerRegistersWithTheShopsSimR() throws Exception {
        server = BackendServer.start(0);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TemporaryCache cache = new TemporaryCache();
        // This overload builds the api from a NetworkModule made with the Activity and the
        // server's base URL.
        RetailerApi api = TestSupport.api(new NetworkModule(activity, server.baseUrl()), cache);
        ThreadService threads = TestSupport.trampolineThreads();
        ErrorService errors = new ErrorService(activity);
        String number = "0899000111";

        RtrCodeFormPresenter form = new RtrCodeFormPresenter(api, threads, errors);
        form.attachView(new RtrCodeFormPresenter.View() {
            @Override public void stop() { }
            @Override public void start3() { }
            @Override public void onOtpRequested(RequestOtpResponse response) { otp = response; }
            @Override public void retryOtp() { }
        });
        form.requestOtp(number, "R100001");

        VerifyMsisdnPresenter verify = new VerifyMsisdnPresenter(api, threads, errors);
        verify.attachView(new VerifyMsisdnPresenter.View() {
            @Override public void stop() { }
            @Override public void start3() { }
            @Override public void onVerifyPin(String simR) { seen.add("one SIM-R " + simR); }
            @Override public void onOtpVerified(String simR) { seen.add("number is the SIM-R"); }
            @Override public void onVerifyFailed() { seen.add("no SIM-R"); }
            @Override public void showValidationErrors(List<String> simR) { seen.add("several SIM-R"); }
            @Override public void onOtpResponse(RequestOtpResponse response) { }
            @Override public void onOtpTokenReceived(String otpToken) { token = otpToken; }
        });
        // server.lastOtp reads the code the server issued for this number. The assertion after it
        // shows that onOtpTokenReceived ran.
        verify.verifyPin(number, server.lastOtp(number), otp.getHref());
        assertNotNull(token);
        // Expected to report through onVerifyPin, which puts "one SIM-R 0812345678" first in seen.
        verify.submitVerified(number, "R100001");

        OneSimRPresenter simR = new OneSimRPresenter(api, threads, errors, cache);
        String password = "New#2024";
        simR.attachView(new OneSimRPresenter.View() {
            @Override public void stop() { }
            @Override public void start3() { }
            @Override public void setRequestOtpResponse(RequestOtpResponse response) { otp = response; }
            @Override public void submitRegistration() { seen.add("SIM-R confirmed"); }
            @Override public void showRegisterError(String user, String secret) { seen.add("registered " + user); }
        });
        simR.prefillSimr("0812345678");
        // A registration whose SIM-R no OTP has confirmed is refused.
        simR.register("not-a-token", number, password, "R100001", "0812345678");
        simR.verifyOtp("0812345678", server.lastOtp("0812345678"), otp.getHref());
        // The token passed here is read back from the shared cache after verifyOtp, in contrast to
        // the literal "not-a-token" above.
        simR.register(cache.getCachedToken(), number, password, "R100001", "0812345678");

        // Exact equality also proves that the refused register call produced no callback.
        assertEquals(java.util.Arrays.asList("one SIM-R 0812345678", "SIM-R confirmed", "registered " + number), seen);
        // Signing in with the new password is the proof that the user was created.
        assertNotNull(api.login(new LoginMrtrRequest(password, "TELEPHONE_NUMBER", number)).blockingGet().getToken());
    }
}
