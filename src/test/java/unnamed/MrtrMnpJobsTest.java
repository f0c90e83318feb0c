/*
 * Walks the MRTR port-in job through MrtrMnpRepository with the real RetailerApi against a local
 * BackendServer: authorize, request and verify the OTP, check the blacklist, query package sets,
 * then submit. setUp opens an active session for the shop owner in the server's store, saves one
 * config value and builds the repository over a shared session, preferences and configuration. The
 * first test follows the full path and then checks that a second OTP request for the same number
 * is refused. The second test checks single refusals, each compared by the server's error code.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;
import com.google.gson.Gson;
import io.reactivex.Single;
import java.util.Collections;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stubs.backend.BackendServer;
import stubs.backend.Store;
import th.co.fensalia.android.dtacone.model.error.ServerErrorException;
import th.co.fensalia.android.dtacone.model.mrtr_mnp.authorization.MnpAuthorizationRequest;
import th.co.fensalia.android.dtacone.model.mrtr_mnp.check_blacklist.request.CheckBlackListRequest;
import th.co.fensalia.android.dtacone.model.mrtr_mnp.otp.MnpRequestOtpRequest;
import th.co.fensalia.android.dtacone.model.mrtr_mnp.otp.MnpVerifyOtpRequest;
import th.co.fensalia.android.dtacone.model.mrtr_mnp.package_set.request.MnpQueryPackageSetRequest;
import th.co.fensalia.android.dtacone.model.mrtr_mnp.submit.request.MrtrMnpSubmitRequest;

/** J34 (port-in, MRTR flow) through MrtrMnpRepository and the real RetailerApi against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MrtrMnpJobsTest {
    /**
     * The number being ported in, used by the OTP requests and by every submit built below.
     */
    private static final String NUMBER = "0891230001";

    private BackendServer server;
    private MrtrMnpRepository repository;
    private AppConfig2 pref;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start(0);
        Store.User owner = server.store().userByNumber("0812345678");
        TemporaryCache cache = new TemporaryCache();
        cache.setToken(server.store().openSession(owner.msisdn, owner, Store.State.ACTIVE).token);
        RetailerApi api = TestSupport.api(server.baseUrl(), cache);
        Application app = RuntimeEnvironment.getApplication();
        RtrRx2Repository session = new RtrRx2Repository(api);
        // Saved before the repository is built; the first test expects authorizeMnp to copy this
        // limit of 4 into the preferences.
        session.saveConfigs(Collections.singletonMap("faceDetection.attempt.max", "4"));
        pref = new AppConfig2(app);
        repository = new MrtrMnpRepository(api, session, pref, new ConfigurationRepository(api, session), new DatabaseFiles(app));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Returns the server's error code when the call is refused. A successful call fails the test,
     * and any other exception propagates. The trailing return null is only there so the method
     * compiles, because fail always throws.
     */
    private static String refusal(Single<?> call) {
        try {
            call.blockingGet();
        } catch (ServerErrorException e) {
            return e.error().getCode();
        }
        fail("expected a refusal");
        return null;
    }

    /**
     * Builds the submit request from JSON with only the number, the ID card and the given package
     * set filled.
     */
    private static MrtrMnpSubmitRequest submit(String packageSet) {
        return new Gson().fromJson("{\"subscriberNumber\": \"" + NUMBER + "\", \"idNumber\": \"1101700123456\", "
                + "\"packageSetCode\": \"" + packageSet + "\"}", MrtrMnpSubmitRequest.class);
    }

    @Test
    public void portInAuthorizesSendsTheOtpToTheNumberAndRecordsOneRequest() {
        assertTrue(repository.authorizeMnp(new MnpAuthorizationRequest("M_XNTL_MNP", "R0001")).blockingGet().isCheckSIMStock());
        assertEquals(4, pref.getInt("face.detected.customer"));

        MnpRequestOtpRequest otp = new MnpRequestOtpRequest(null, null, NUMBER);
        assertEquals("AIS", repository.requestOtp(otp).blockingGet().getOriginOperatorCode());
        // server.lastOtp reads back the OTP the server issued for this number, so verification
        // uses the real code.
        repository.verifyOtp(new MnpVerifyOtpRequest(null, null, NUMBER, server.lastOtp(NUMBER))).blockingGet();
        repository.checkBlackList(new CheckBlackListRequest("01", null, null, "1101700123456", null, null)).blockingGet();
        assertEquals(2, repository.queryPackageSet(new MnpQueryPackageSetRequest()).blockingGet().getPackageSetList().size());
        assertEquals("MNP000001", repository.submitMnp(submit("MNP299")).blockingGet().getCrmOrderID());

        // The same OTP request that succeeded above is now refused, after the port-in for this
        // number has been submitted.
        assertEquals("10057003", refusal(repository.requestOtp(otp)));
    }

    @Test
    public void portInRefusesUnverifiedBlacklistedAndOwnNumbers() {
        // Each call runs on a fresh setup with nothing verified: an authorization for another
        // module, a submit without a verified OTP, a blacklist check for a different ID card, and
        // an OTP request for another number.
        assertEquals("10057006", refusal(repository.authorizeMnp(new MnpAuthorizationRequest("M_OTHER", "R0001"))));
        assertEquals("10057005", refusal(repository.submitMnp(submit("MNP299"))));
        assertEquals("10057004", refusal(repository.checkBlackList(
                new CheckBlackListRequest("01", null, null, "3101500987658", null, null))));
        assertEquals("10057002", refusal(repository.requestOtp(new MnpRequestOtpRequest(null, null, "0851112222"))));
    }
}
