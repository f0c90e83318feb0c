/*
 * Requests and checks a transaction OTP through OtpTransactionViewModel against a local
 * BackendServer. setUp opens an active session for the shop owner's number directly in the
 * server's Store and puts its token in the TemporaryCache that TestSupport.api uses for requests.
 * It also saves the backend's AES key as the dataPrivacy AES-256-CBC config value, so the number
 * can be sent encrypted. Each test requests a code, reads the issued code back from the server,
 * and checks the verify outcome after idling the main looper.
 */
package th.co.fensalia.android.dtacone.viewmodel.otp_transaction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import java.util.Collections;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import stubs.backend.BackendServer;
import stubs.backend.Store;
import th.co.fensalia.android.dtacone.model.StatusResource;
import unnamed.ConfigurationRepository;
import unnamed.ErrorService2;
import unnamed.NetworkModule;
import unnamed.OtpTransactionRepository;
import unnamed.OtpTransactionViewModelFactory;
import unnamed.PhoneNumberFormatter;
import unnamed.RetailerApi;
import unnamed.RtrRx2Repository;
import unnamed.TemporaryCache;
import unnamed.TestSupport;

/**
 * The transaction OTP (OtpTransactionViewModel with the app's RetailerApi against the
 * backend stand-in): a code is texted to the customer's number (sent encrypted), and the code the
 * customer reads out is checked against the href of that request.
 */
@RunWith(RobolectricTestRunner.class)
public class OtpTransactionViewModelTest {

    /**
     * The customer's number the code is sent to; server.lastOtp looks the code up under this same
     * string.
     */
    private static final String NUMBER = "0933333333";

    private BackendServer server;
    private OtpTransactionViewModel viewModel;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start(0);
        Store.User owner = server.store().userByNumber("0812345678");
        TemporaryCache cache = new TemporaryCache();
        // The session is opened in the Store instead of through a login, and its token in the
        // cache authenticates the OTP calls.
        cache.setToken(server.store().openSession(owner.msisdn, owner, Store.State.ACTIVE).token);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RetailerApi api = TestSupport.api(new NetworkModule(activity, server.baseUrl()), cache);
        RtrRx2Repository session = new RtrRx2Repository(api);
        // The key is read from the backend's own data, so app and backend use one key for the
        // encrypted number.
        session.saveConfigs(Collections.singletonMap("dataPrivacy.encryption.aes256cbc.key",
                server.store().data.getAsJsonObject("changePackage").get("aesKey").getAsString()));
        viewModel = new OtpTransactionViewModelFactory(new OtpTransactionRepository(api), new ConfigurationRepository(api, session),
                TestSupport.trampolineThreads(), new ErrorService2(activity)).create(OtpTransactionViewModel.class);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void theCodeTextedToTheNumberIsAccepted() {
        viewModel.requestOtpTransaction(NUMBER);
        // Idling the main looper runs whatever the view model posted there before the LiveData is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        // The request result holds the number in PhoneNumberFormatter's display form, not as it
        // was passed in.
        assertEquals(PhoneNumberFormatter.format(NUMBER), viewModel.getRequestOtpLiveData().getValue().getData());

        String otp = server.lastOtp(NUMBER);
        viewModel.verifyOtpTransaction(otp);
        shadowOf(Looper.getMainLooper()).idle();
        // An accepted code comes back as the verify data, and the status ends as DISMISS.
        assertEquals(otp, viewModel.getVerifyOtpLiveData().getValue().getData());
        assertEquals(StatusResource.DISMISS, viewModel.getStatusResource().getValue());
    }

    @Test
    public void aWrongCodeIsNotAccepted() {
        viewModel.requestOtpTransaction(NUMBER);
        // Always differs from the issued code: "000000" unless that is the code issued, then
        // "111111".
        viewModel.verifyOtpTransaction("000000".equals(server.lastOtp(NUMBER)) ? "111111" : "000000");
        shadowOf(Looper.getMainLooper()).idle();
        // A wrong code posts no verify data, yet the status still ends as DISMISS.
        assertNull(viewModel.getVerifyOtpLiveData().getValue());
        assertEquals(StatusResource.DISMISS, viewModel.getStatusResource().getValue());
    }
}
