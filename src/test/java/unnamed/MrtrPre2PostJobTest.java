/*
 * Runs the prepaid-to-postpaid flow against an in-process backend server, using the real
 * RetailerApi built on NetworkModule. setUp logs the retailer in and stores the decrypted profile
 * as the session. It also saves the data-privacy key config, then builds
 * Pre2PostRegistrationViewModel, which the test uses as the flow's repository. Each call returns
 * an Rx type the test blocks on, and the refusal helper turns server refusals into their error
 * codes. The steps must run in order: OTP request, OTP verify, subscriber lookup, ID check, then
 * submit.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.app.Application;
import io.reactivex.Single;
import java.util.Collections;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import stubs.backend.BackendServer;
import stubs.backend.Store;
import th.co.fensalia.android.dtacone.model.error.ServerErrorException;
import th.co.fensalia.android.dtacone.model.profile.GetProfileResponse;
import th.co.fensalia.android.dtacone.util.enum_.DeviceSaleCampaignType;

/**
 * J32 prepaid to postpaid (MRTR flow) through the flow's repository (Pre2PostRegistrationViewModel)
 * and the real RetailerApi against the backend stand-in: the transaction OTP to the prepaid number,
 * the subscriber lookup, the owner's ID check and the submit, after which the number is postpaid.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class MrtrPre2PostJobTest {
    /**
     * A seeded prepaid number; OWNER_ID is the ID the server holds as its owner.
     */
    private static final String NUMBER = "0933333333";
    private static final String OWNER_ID = "1101700123456";

    private BackendServer server;
    private RtrRx2Repository session;
    private Pre2PostRegistrationViewModel repository;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start(0);
        Store.User retailer = server.store().userByNumber("0812345678");
        TemporaryCache cache = new TemporaryCache();
        cache.setToken(server.store().openSession(retailer.msisdn, retailer, Store.State.ACTIVE).token);
        Application app = RuntimeEnvironment.getApplication();
        // The API is built on NetworkModule with the server's base URL, with the cache supplying
        // the session token.
        RetailerApi api = TestSupport.api(new NetworkModule(app, server.baseUrl()), cache);
        session = new RtrRx2Repository(api);
        GetProfileResponse profile = api.getUserProfile().blockingGet();
        // The profile arrives encrypted; it is decrypted with CipherUtils and set back before
        // being saved as the session entity.
        profile.setProfile(CipherUtils.decrypt(profile.getEncryptedValue(), "YOUR_DECRYPTION_KEY"));
        session.saveSessionEntity(retailer.msisdn, profile, "").blockingFirst();
        // The data-privacy AES key is saved as a config entry under the key the code looks up.
        session.saveConfigs(Collections.singletonMap("dataPrivacy.encryption.aes256cbc.key", "REPLACE_WITH_AES256_KEY_32_CHARS"));
        repository = new Pre2PostRegistrationViewModel(api, session, new ConfigurationRepository(api, session),
                new DatabaseFiles(app), new CompressImage(app));
    }

    @After
    public void tearDown() {
        // The local session is cleared before the server stops, so no session carries over to the
        // next test.
        session.clearSession().blockingAwait();
        server.stop();
    }

    /**
     * Blocks on the call and returns the code of the ServerErrorException it throws; a success
     * fails the test, and any other exception propagates and fails it too.
     */
    private static String refusal(Single<?> call) {
        try {
            call.blockingGet();
        } catch (ServerErrorException e) {
            return e.error().getCode();
        }
        fail("expected a refusal");
        // fail always throws, so this return is never reached and is only there for the compiler.
        return null;
    }

    @Test
    public void prepaidNumberMovesToPostpaidForItsOwnerOnce() {
        repository.requestOTPPre2Post(NUMBER).blockingGet();
        // The code verified is the last OTP the server's store recorded for the number, so the OTP
        // request must come first.
        repository.verifyOtpTransaction(server.store().lastOtp(NUMBER)).blockingGet();

        // The lookup reports PREPAID and also records the number on the repository, which the next
        // assertion checks.
        assertEquals("PREPAID", repository.getPre2PostMobile(NUMBER).blockingGet().getCustomerType());
        assertEquals(NUMBER, repository.getMobileNumber());

        // An ID that does not own the number is refused with one code; the owner's ID then passes
        // and is recorded.
        assertEquals("10055462", refusal(repository.verifyPre2PostIdNumber("3100500678905", "01", false)));
        repository.verifyPre2PostIdNumber(OWNER_ID, "01", false).blockingGet();
        assertEquals(OWNER_ID, repository.getIdNumber());

        // The reference document is added before submit so the order carries an attachment.
        repository.addUploadFile("refdoc01.jpg");
        repository.submitPre2Post().blockingGet();

        // After the submit the same lookup is refused with a different code, which shows the
        // number is no longer treated as prepaid.
        assertEquals("10055461", refusal(repository.getPre2PostMobile(NUMBER)));
    }

    /** The device contract sent with the order: Y with a contract, N without, none on a forced reload or without a campaign. */
    @Test
    public void contractFlagFollowsTheCampaignUnlessTheFormIsReloaded() {
        // The reload flag wins over the campaign: WITH_CONTRACT with a reload gives an empty flag,
        // and a null campaign also gives an empty flag.
        assertEquals("Y", repository.getContractFlag(DeviceSaleCampaignType.WITH_CONTRACT, false));
        assertEquals("N", repository.getContractFlag(DeviceSaleCampaignType.NO_CONTRACT, false));
        assertEquals("", repository.getContractFlag(DeviceSaleCampaignType.WITH_CONTRACT, true));
        assertEquals("", repository.getContractFlag(null, false));
    }
}
