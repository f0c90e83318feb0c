/*
 * Registers several prepaid SIMs to one ID card through MrtrPrepaidMultiSimRepository against an
 * in-process backend server, then checks the per-card limit and that a used SIM is refused. setUp
 * opens a server session, saves a local session record with a user code and language, and builds
 * the repository on the same RetailerApi. Each registration first validates a barcode, then builds
 * the register request from that response. Refusals are caught as any RuntimeException, so the
 * tests do not check which code the server sent.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.google.gson.Gson;
import java.util.Collections;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stubs.backend.BackendServer;
import stubs.backend.Store;
import th.co.fensalia.android.dtacone.model.login.SessionEntity;
import th.co.fensalia.android.dtacone.model.login.TokenCollection;
import th.co.fensalia.android.dtacone.model.mrtr_prepaid.validate_barcode.response.MrtrPrepaidValidateBarcodeResponse;
import th.co.fensalia.android.dtacone.model.mrtr_prepaid.validate_id_card.request.MrtrPrepaidValidateIdCardRequest;
import th.co.fensalia.android.dtacone.model.mrtr_prepaid_multi_sim.register.MrtrPrepaidRegisterMultiSimRequest;
import th.co.fensalia.android.dtacone.model.mrtr_prepaid_multi_sim.validate_barcode.MrtrPrepaidMultiSimValidateBarcodeRequest;

/** J26: several prepaid SIMs registered to one ID card through MrtrPrepaidMultiSimRepository. */
@RunWith(RobolectricTestRunner.class)
public class MrtrPrepaidMultiSimRepositoryTest {
    /**
     * The single card that every SIM in the test is registered to.
     */
    private static final String CARD = "1101700123458";
    private BackendServer server;
    private MrtrPrepaidMultiSimRepository repository;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start(0);
        Store.User owner = server.store().userByNumber("0812345678");
        TemporaryCache cache = new TemporaryCache();
        cache.setToken(server.store().openSession(owner.msisdn, owner, Store.State.ACTIVE).token);
        RetailerApi api = TestSupport.api(server.baseUrl(), cache);
        TokenCollection user = new TokenCollection();
        user.userCode = "U1001";
        user.userLan = "EN";
        // The saved user code and language match the values later sent in the ID-card requests.
        new RtrRepository().save(new SessionEntity(user, "s", "r", Collections.emptyList())).toBlocking().first();
        repository = new MrtrPrepaidMultiSimRepository(api, new RtrRx2Repository(api), new DatabaseFiles(RuntimeEnvironment.getApplication()));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * The SIM and subscriber numbers in the register request come from the barcode validation, so
     * a barcode the server rejects fails here before any registration.
     */
    private void register(String barcode) {
        MrtrPrepaidValidateBarcodeResponse sim = repository.validateBarcode(new MrtrPrepaidMultiSimValidateBarcodeRequest(barcode)).blockingGet();
        // The request is parsed from JSON with Gson, so only the subscriber SIM and number and the
        // profile's identity number are filled in.
        repository.registerMultiSim(new Gson().fromJson("{\"subscriber\":{\"simcardNumber\":\"" + sim.getSimcardNumber()
                + "\",\"subscriberNumber\":\"" + sim.getSubscriberNumber() + "\"},\"profile\":{\"identityNumber\":\"" + CARD + "\"}}",
                MrtrPrepaidRegisterMultiSimRequest.class)).blockingGet();
    }

    @Test
    public void theCardCannotTakeMoreSimsThanAllowedAfterAMultiSimRegistration() {
        // Two distinct barcodes leave the card holding two SIMs.
        register("8966000000000000001");
        register("8966000000000000002");

        // 2 held + 3 asked = 5 is still allowed; one more is not.
        assertEquals("PASS", repository.validateIdCard(new MrtrPrepaidValidateIdCardRequest("01", CARD, "U1001", "EN", null, true, 3, false))
                .blockingGet().getResult());
        try {
            // Asking for 4 more with 2 held makes 6, one past the total of 5 that the previous
            // check allowed.
            repository.validateIdCard(new MrtrPrepaidValidateIdCardRequest("01", CARD, "U1001", "EN", null, true, 4, false)).blockingGet();
            fail("the card was let past the per-card limit");
        } catch (RuntimeException expected) {
            // ID_LIMIT
        }
        try {
            // The first barcode is already registered, so validating it again must fail.
            repository.validateBarcode(new MrtrPrepaidMultiSimValidateBarcodeRequest("8966000000000000001")).blockingGet();
            fail("a registered SIM was offered again");
        } catch (RuntimeException expected) {
            // SIM_USED
        }
    }
}
