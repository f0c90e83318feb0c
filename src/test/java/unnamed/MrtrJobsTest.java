/*
 * Drives MRTR postpaid registration and MRTR change of SIM through MrtrPostpaidRepository and
 * MrtrChangeSimManager, using the real RetailerApi against a local BackendServer. setUp opens an
 * active session in the server's store and puts its token in the cache. Both repositories share
 * one RtrRx2Repository, one ConfigurationRepository and one DatabaseFiles, and every call is made
 * synchronous with blockingGet. Because one server holds the data, a change made by one job is
 * visible to the other. For example, the SIM a postpaid registration uses then shows as the
 * current SIM of the new number. Refusals are checked through the server's error code.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.google.gson.Gson;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stubs.backend.BackendServer;
import stubs.backend.Store;
import th.co.fensalia.android.dtacone.model.error.ServerErrorException;
import th.co.fensalia.android.dtacone.model.mrtr_change_sim.current_sim.request.MrtrChangeSimGetCurrentSimRequest;
import th.co.fensalia.android.dtacone.model.mrtr_change_sim.current_sim.response.MrtrChangeSimGetCurrentSimResponse;
import th.co.fensalia.android.dtacone.model.mrtr_change_sim.reason.request.MrtrChangeSimReasonRequest;
import th.co.fensalia.android.dtacone.model.mrtr_change_sim.reason.response.MrtrChangeSimReasonResponse;
import th.co.fensalia.android.dtacone.model.mrtr_change_sim.submit.request.MrtrChangeSimSubmitRequest;
import th.co.fensalia.android.dtacone.model.mrtr_postpaid.MrtrPostpaidValidateBarcodeRequest;
import th.co.fensalia.android.dtacone.model.mrtr_postpaid.MrtrPostpaidValidateIdCardRequest;
import th.co.fensalia.android.dtacone.model.mrtr_postpaid.MrtrPostpaidValidateSimBarcodeResponse;
import th.co.fensalia.android.dtacone.model.mrtr_postpaid.registration.MrtrPostpaidRegistrationRequest;
import th.co.fensalia.android.dtacone.model.mrtr_postpaid.registration.MrtrPostpaidRegistrationResponse;
import th.co.fensalia.android.dtacone.model.mrtr_prepaid_reregist.GetAuthorizationByRtrRequest;

/**
 * J30 (MRTR postpaid registration) and J36 (MRTR change of SIM) through their repositories,
 * MrtrPostpaidRepository and MrtrChangeSimManager, with the app's RetailerApi against the backend
 * stand-in. (Their view models are not written yet.)
 */
@RunWith(RobolectricTestRunner.class)
public class MrtrJobsTest {

    private BackendServer server;
    private RetailerApi api;
    private MrtrPostpaidRepository postpaid;
    private MrtrChangeSimManager changeSim;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start(0);
        Store.User owner = server.store().userByNumber("0812345678");
        TemporaryCache cache = new TemporaryCache();
        cache.setToken(server.store().openSession(owner.msisdn, owner, Store.State.ACTIVE).token);
        // TestSupport.api builds the RetailerApi for this server URL, with the cache that now
        // holds the session token.
        api = TestSupport.api(server.baseUrl(), cache);
        RtrRx2Repository session = new RtrRx2Repository(api);
        ConfigurationRepository config = new ConfigurationRepository(api, session);
        DatabaseFiles files = new DatabaseFiles(RuntimeEnvironment.getApplication());
        postpaid = new MrtrPostpaidRepository(api, session, new AppConfig2(RuntimeEnvironment.getApplication()), config, files);
        changeSim = new MrtrChangeSimManager(api, session, config, files);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * The cast fails with ClassCastException if the call threw anything other than
     * ServerErrorException, so an unexpected kind of error fails the test instead of passing.
     */
    private static String code(Throwable error) {
        return ((ServerErrorException) error).error().getCode();
    }

    /**
     * Asks the server for the number's current SIM as user U1001 and blocks until the answer
     * arrives.
     */
    private MrtrChangeSimGetCurrentSimResponse currentSim(String number) {
        return changeSim.getCurrentSim(new MrtrChangeSimGetCurrentSimRequest(number, "U1001")).blockingGet();
    }

    /**
     * Gson fills only the fields named in this JSON. The serial, number and ID card are spliced in
     * as text, and the attachment list is empty.
     */
    private static MrtrPostpaidRegistrationRequest registration(String serial, String number, String idCard) {
        return new Gson().fromJson("{\"userCode\":\"U1001\",\"channel\":\"MRTR\",\"withDevice\":false,"
                + "\"simCard\":{\"simCardNumber\":\"" + serial + "\",\"subscriberNumber\":\"" + number + "\",\"companyCode\":\"DTN\"},"
                + "\"registeredInformation\":{\"idCardNumber\":\"" + idCard + "\",\"firstNameThai\":\"Malee\"},"
                + "\"package\":{\"code\":\"PG499\",\"name\":\"Postpaid 499\"},\"attachmentNames\":[]}",
                MrtrPostpaidRegistrationRequest.class);
    }

    @Test
    public void postpaidRegistrationUsesTheScannedSimOnceAndTheNumberCanThenChangeSim() {
        MrtrPostpaidValidateSimBarcodeResponse sim = postpaid.validateSimBarcode(
                new MrtrPostpaidValidateBarcodeRequest("8966051234567890123", "U1001", "lan", "USER_LAN")).blockingGet();
        // Stored on the repository because the registration below reads the serial back through
        // getSimBarcodeResponseData.
        postpaid.setSimBarcodeResponse(sim);
        assertEquals("0941234567", sim.getMobileNumber());
        assertFalse(postpaid.validateIdCard(new MrtrPostpaidValidateIdCardRequest("1101700123456", "I", "U1001", "lan", "USER_LAN"))
                .blockingGet().isXSimConsent());

        MrtrPostpaidRegistrationResponse done = postpaid.requestPostpaidRegistration(
                registration(postpaid.getSimBarcodeResponseData().getSimSerialNumber(), sim.getMobileNumber(), "1101700123456")).blockingGet();
        // Registration counts as done only when it returns a non-empty transaction id.
        assertTrue(!done.getTransactionId().isEmpty());

        // The new number is postpaid on that SIM, and the SIM can't be sold twice.
        changeSim.setCurrentSimResponse(currentSim("0941234567"));
        assertEquals("Postpaid", changeSim.getSimType());
        assertEquals("8966051234567890123", changeSim.getCurrentSimResponse().getCurrentSIMCardNumber());
        // fail throws AssertionError, which is an Error and not a RuntimeException, so the catch
        // below cannot swallow it. Only a thrown refusal reaches the code check.
        try {
            postpaid.validateSimBarcode(new MrtrPostpaidValidateBarcodeRequest("8966051234567890123", "U1001", "lan", "USER_LAN")).blockingGet();
            fail("a used SIM was accepted");
        } catch (RuntimeException e) {
            assertEquals("10056411", code(e));
        }
    }

    @Test
    public void changeSimMovesTheNumberToTheNewSimForItsOwnerOnly() {
        // Only the first field of the request is set; the other three are null.
        assertTrue(changeSim.getAuthorization(new GetAuthorizationByRtrRequest("M_CHNG_SIM", null, null, null)).blockingGet().isValid());
        MrtrChangeSimReasonResponse reasons = changeSim.getChangeSimReasons(new MrtrChangeSimReasonRequest("U1001", "USER_LAN")).blockingGet();
        changeSim.setReasonResponse(reasons);
        // Index 1 picks the second reason the server returned. The POS type checked next follows
        // from this selected item.
        changeSim.setReasonItem(reasons.getReasons().get(1));
        assertEquals("POS_FREE", changeSim.getPosType());

        // The ID number here differs from the one the owner's request uses below, so the server
        // must refuse this change.
        MrtrChangeSimSubmitRequest byStranger = new Gson().fromJson("{\"subscriberNumber\":\"0861230001\",\"newSIMCardNumber\":\"8966053000000000001\","
                + "\"changeReasonCode\":\"DAMAGED\",\"owner\":{\"idNumber\":\"3101500987658\"}}", MrtrChangeSimSubmitRequest.class);
        try {
            changeSim.submitChange(byStranger).blockingGet();
            fail("someone else's ID card changed the SIM");
        } catch (RuntimeException e) {
            assertEquals("10056414", code(e));
        }
        // The reason code comes from the reason selected above, so the request carries the
        // manager's current choice.
        MrtrChangeSimSubmitRequest byOwner = new Gson().fromJson("{\"subscriberNumber\":\"0861230001\",\"newSIMCardNumber\":\"8966053000000000001\","
                + "\"changeReasonCode\":\"" + changeSim.getSelectedReason().getChangeReasonCode() + "\",\"owner\":{\"idNumber\":\"1103700456783\"}}",
                MrtrChangeSimSubmitRequest.class);
        assertEquals("SUCCESS", changeSim.submitChange(byOwner).blockingGet().getStatus());
        // The SIM is read back from the server to confirm that the number now sits on the new
        // card.
        assertEquals("8966053000000000001", currentSim("0861230001").getCurrentSIMCardNumber());
    }

    @Test
    public void aBusinessErrorKeepsOnlyTheSavedSettingsAcrossAReset() {
        MrtrChangeSimReasonResponse reasons = changeSim.getChangeSimReasons(new MrtrChangeSimReasonRequest("U1001", "USER_LAN")).blockingGet();
        changeSim.setAttorney(true);
        changeSim.setReasonResponse(reasons);
        changeSim.setAutoTransferEdms(true);
        changeSim.setPhoneNumber("0861230001");
        // The order matters: save, then reset, then restore. Only what saveState kept comes back.
        changeSim.saveState();
        changeSim.resetState();
        changeSim.restoreSaveState();
        assertTrue(changeSim.isAttorney());
        // assertSame checks that the restored response is the same object that was saved, not an
        // equal copy.
        assertSame(reasons, changeSim.getReasonResponse());
        assertTrue(changeSim.isAutoTransferEdms());
        // The phone number was set before saveState, yet it is null after restore, so it is not
        // among the saved settings.
        assertNull(changeSim.getPhoneNumber());
    }
}
