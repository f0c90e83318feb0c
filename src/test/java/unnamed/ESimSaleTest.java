/*
 * Sells an eSIM through ESimRepository and RetailerApi against a BackendServer that each test
 * starts and stops. signedIn opens an ACTIVE session for a shop user in the server's store and
 * puts its token in the TemporaryCache the api is built with, so two shops can act on the same
 * number. A sale goes in order: list numbers, reserve one for its ICCID, set that ICCID on the
 * repository, request the activation code, then send the QR code. Failures are read from test()
 * observers as ServerErrorException codes.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;
import java.io.File;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import stubs.backend.BackendServer;
import stubs.backend.Store;
import th.co.fensalia.android.dtacone.model.error.ServerErrorException;
import th.co.fensalia.android.dtacone.model.esim.ActivationCodeRequest;
import th.co.fensalia.android.dtacone.model.esim.ESIMNumberRequest;
import th.co.fensalia.android.dtacone.model.esim.GetAuthorizationByRtrESimRequest;
import th.co.fensalia.android.dtacone.model.esim.GetAuthorizationByRtrESimResponse;
import th.co.fensalia.android.dtacone.model.esim.SendQRCodeRequest;
import th.co.fensalia.android.dtacone.model.esim.SimCardNumberRequest;
import th.co.fensalia.android.dtacone.model.esim.TelephoneNumberListItem;

/**
 * J37 (sell an eSIM) through the app's RetailerApi and the eSIM sale's repository against the
 * backend stand-in: pick a number, reserve its profile, get the activation code for the QR and
 * send it. ESimViewModel joins this path once its screens (BaseFragment) are in the build.
 */
@RunWith(RobolectricTestRunner.class)
public class ESimSaleTest {

    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        // A new server for each test, so reservations and sent codes from one test are not seen by
        // the next; tearDown stops it.
        server = BackendServer.start(0);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private ESimRepository signedIn(String msisdn) {
        Store.User user = server.store().userByNumber(msisdn);
        TemporaryCache cache = new TemporaryCache();
        // The session token is what identifies the shop to the backend; signing in a different
        // number gives a different shop with its own rights over reserved profiles.
        cache.setToken(server.store().openSession(user.msisdn, user, Store.State.ACTIVE).token);
        RetailerApi api = TestSupport.api(server.baseUrl(), cache);
        // The repository's M_ESIM calls all go through this api, so every request carries the
        // token set above.
        return new ESimRepository(api, new RtrRx2Repository(api), null, null, new File("target"));
    }

    private static List<TelephoneNumberListItem> numbers(ESimRepository shop) {
        return shop.getESIMNumber(new ESIMNumberRequest("M_ESIM", "Prepaid", "TH", "U", false, null, "U1"))
                .blockingGet().getTelephoneNumberList();
    }

    private static SimCardNumberRequest reserve(String number) {
        return new SimCardNumberRequest("M_ESIM", number, "Prepaid", "TH", "U", false, null, "U1", "", false);
    }

    @Test
    public void anESimIsSoldOnceAndItsQrCodeGoesOnlyToTheSellingShop() {
        ESimRepository shop = signedIn("0812345678");
        List<TelephoneNumberListItem> offered = numbers(shop);
        // The display form travels encrypted with the shop's AES key (ESimViewModel.mapTelephoneNumbers decrypts it).
        assertEquals("089-111-0001", CipherUtils.decrypt(offered.get(0).getDisplayTelephoneNumber(),
                server.store().data.getAsJsonObject("changePackage").get("aesKey").getAsString()));
        String number = offered.get(0).getTelephoneNumber();

        // Reserving the number returns the ICCID of the eSIM profile now held for this shop.
        String iccid = shop.getSimCardNumber(reserve(number)).blockingGet().getSimCardNumber();
        // Must precede getActivationCode, whose request here is built from getPaymentBarcode()
        // read back after this call.
        shop.setSimSerialNumber(iccid);
        String code = shop.getActivationCode(new ActivationCodeRequest(shop.getPaymentBarcode(), "TH", "U", "U1", ""))
                .blockingGet().getActivationCode();
        // "LPA:1$" is the prefix of the LPA activation-code form that a QR code carries for an
        // eSIM download.
        assertTrue(code.startsWith("LPA:1$"));
        assertEquals("SENT", shop.sendQRCode(new SendQRCodeRequest("R100001", iccid, "cXI=", "Shop", number,
                "buyer@example.com", "email", "")).blockingGet().getStatus());

        // The number is gone from the list, and another shop can neither take it nor read its code.
        assertFalse(numbers(shop).stream().anyMatch(n -> number.equals(n.getTelephoneNumber())));
        ESimRepository other = signedIn("0867890123");
        // test() collects the failure instead of throwing it as blockingGet would, so
        // errors().get(0) is the first error the call emitted.
        Throwable taken = other.getSimCardNumber(reserve(number)).test().errors().get(0);
        assertEquals("10057201", ((ServerErrorException) taken).error().getCode());
        Throwable foreign = other.getActivationCode(new ActivationCodeRequest(iccid, "TH", "U", "U1", "")).test().errors().get(0);
        assertEquals("10057203", ((ServerErrorException) foreign).error().getCode());
    }

    @Test
    public void theShopsESimRightsReachESimActivityThroughItsParcel() {
        GetAuthorizationByRtrESimResponse rights = signedIn("0867890123").getApi()
                .getEsimAuthorization(new GetAuthorizationByRtrESimRequest("R200002", "M_ESIM", "TH", "U", "U2")).blockingGet();
        // The home hands the answer to ESimActivity as its EXTRA_AUTHORIZE parcel.
        Parcel parcel = Parcel.obtain();
        rights.writeToParcel(parcel, 0);
        // The read must start where writing began; without rewinding, createFromParcel would read
        // from the end of the written data.
        parcel.setDataPosition(0);
        GetAuthorizationByRtrESimResponse extra = GetAuthorizationByRtrESimResponse.CREATOR.createFromParcel(parcel);
        assertEquals(true, extra.getAirportShop());
        assertFalse(extra.isShowPrepaidPhysical());
        assertEquals(true, extra.getCanCutSimStock());
        assertEquals(false, extra.getPrepaidFaceRecognition());
        // A null Boolean has to come back as null, not false, after the round trip.
        assertEquals(null, extra.getPostpaidIdCardRequired());
    }

    @Test
    public void theQrCodeIsNotSentBeforeTheActivationCodeWasIssued() {
        ESimRepository shop = signedIn("0812345678");
        // The number is reserved without listing numbers first and no activation code is
        // requested, so the profile has not reached the state sendQRCode needs.
        String iccid = shop.getSimCardNumber(reserve("0891110002")).blockingGet().getSimCardNumber();
        // Sent by mms to a phone number with an empty e-mail, so the rejection comes from the
        // missing activation code rather than from the send channel.
        Throwable early = shop.sendQRCode(new SendQRCodeRequest("R100001", iccid, "cXI=", "Shop", "0891110002",
                "", "mms", "0819998888")).test().errors().get(0);
        assertEquals("10057204", ((ServerErrorException) early).error().getCode());
    }
}
