/*
 * Runs the prepaid registration view model against an in-process backend server: the SIM is
 * registered, its stock cut and the SIM activated. In one test a family SIM is also paired. setUp
 * opens a server session, saves a local session record and stores the AES key read from the
 * server's own data. It then builds one MrtrPrepaidRepository that both the test and the view
 * model use. The scannedSimForCard helper makes the scan and stock calls directly on that
 * repository and stores each result there before uploadImage starts the rest of the chain. A
 * placeholder watermarked card photo is written into the app's files directory for the upload.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.app.Application;

import java.io.File;
import java.nio.file.Files;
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
import th.co.fensalia.android.dtacone.model.StatusResource;
import th.co.fensalia.android.dtacone.model.login.SessionEntity;
import th.co.fensalia.android.dtacone.model.login.TokenCollection;
import th.co.fensalia.android.dtacone.model.mrtr_prepaid.family_sim.ValidateFamilySimRequest;
import th.co.fensalia.android.dtacone.model.mrtr_prepaid.validate_barcode.request.MrtrPrepaidValidateBarcodeRequest;
import th.co.fensalia.android.dtacone.model.mrtr_prepaid.validate_barcode.response.MrtrPrepaidValidateBarcodeResponse;
import th.co.fensalia.android.dtacone.model.prepaid.CardCollection;
import th.co.fensalia.android.dtacone.model.mrtr_prepaid.check_sim_stock.request.CheckSimStockRequest;
import th.co.fensalia.android.dtacone.viewmodel.mrtr_prepaid_registration.MrtrPrepaidRegistrationViewModel;

/** J25: the MRTR prepaid registration view model registers, pays for and activates the scanned SIM. */
@RunWith(RobolectricTestRunner.class)
public class MrtrPrepaidRegistrationViewModelTest {
    private BackendServer server;
    /**
     * Kept as a field because the tests call it directly and pass it to the view model, so both
     * see the same stored state.
     */
    private MrtrPrepaidRepository repository;
    private MrtrPrepaidRegistrationViewModel viewModel;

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
        user.locationCode = "1001";
        new RtrRepository().save(new SessionEntity(user, "s", "r", Collections.emptyList())).toBlocking().first();
        RtrRx2Repository session = new RtrRx2Repository(api);
        // The AES key is read from the server's own data, so whatever the app encrypts with it the
        // server can read back.
        session.saveConfigs(Collections.singletonMap("dataPrivacy.encryption.aes256cbc.key",
                server.store().data.getAsJsonObject("changePackage").get("aesKey").getAsString()));

        Application app = RuntimeEnvironment.getApplication();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ThreadService now = TestSupport.trampolineThreads();
        repository = new MrtrPrepaidRepository(api, session, new DatabaseFiles(app));
        // Built directly rather than through a factory; two separate CompressImage instances are
        // passed.
        viewModel = new MrtrPrepaidRegistrationViewModel(repository, new ConfigurationRepository(api, session), now,
                new CompressImage(app), new CompressImage(app), new BitmapUtil(app), new ErrorService(activity));
        // The ID card photo with its watermark, as the camera step leaves it.
        Files.write(new File(app.getFilesDir(), "idcard_with_watermark.jpg").toPath(), new byte[] {1, 2, 3});
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The steps before the upload: the SIM scanned, its stock checked, the card typed in, no face compare. */
    private MrtrPrepaidValidateBarcodeResponse scannedSimForCard(String barcode, String idNumber) {
        // Each response is stored on the repository with its setter, which is how the helper hands
        // the scan, stock check and card to the view model's upload.
        MrtrPrepaidValidateBarcodeResponse sim = repository.requestValidateBarcode(
                new MrtrPrepaidValidateBarcodeRequest(barcode, "")).blockingGet();
        repository.setValidateBarcodeResponse(sim);
        // The stock check uses the SIM number from the scan and the same location and user codes
        // as the saved session.
        repository.setCheckSimStockResponse(repository.requestCheckSimStock(
                new CheckSimStockRequest(sim.getSimcardNumber(), "EN", "1001", "POS_GUEST", "U1001", false)).blockingGet());
        // The card ties the typed ID number to the subscriber and SIM numbers from the scan.
        repository.setCardCollection(new CardCollection("01", idNumber, sim.getSubscriberNumber(), sim.getSimcardNumber()));
        repository.setPermissionActivated(false);
        return sim;
    }

    @Test
    public void theScannedSimIsRegisteredPaidForAndActivatedForTheCardHolder() {
        String barcode = "8966000000000000001";
        scannedSimForCard(barcode, "1101700123456");

        // A single upload call runs the chain; the register, cut-stock and activate responses are
        // each checked afterwards.
        viewModel.uploadImage("REGISTER_ACTIVATION", "NONTELCO");

        assertEquals(StatusResource.SUCCESS, viewModel.getStatusResource().getValue());
        assertNotNull(viewModel.getRegisterResponse().getRtrTransactionId());
        assertNotNull(viewModel.getCutSimStockResponse().getOrderNumber());
        assertNotNull(viewModel.getActivateResponse().getOrderId());
        // Scanning the activated barcode again must be refused.
        try {
            repository.requestValidateBarcode(new MrtrPrepaidValidateBarcodeRequest(barcode, "")).blockingGet();
            fail("an activated SIM was offered for sale again");
        } catch (RuntimeException expected) {
            // SIM_USED
        }
    }

    @Test
    public void aFamilySimIsPairedWithThePostpaidNumberAfterActivation() {
        MrtrPrepaidValidateBarcodeResponse sim = scannedSimForCard("8966000000000000002", "1101700123457");
        // The feature code marks this sale as a family SIM, so the view model also pairs it with
        // the postpaid number given next.
        repository.getMrtrPrepaid().setFeatureCode("M_FAMI_SIM");
        // The number is given with dashes; the pairing still succeeds.
        viewModel.setFamilySimPostpaidNumber("089-111-2222");

        viewModel.uploadImage("REGISTER_ACTIVATION", "NONTELCO");

        assertEquals(StatusResource.SUCCESS, viewModel.getStatusResource().getValue());
        assertEquals("SUCCESS", viewModel.getSaveFamilySimResponse().getStatus());
        try {
            // After pairing, validating the same subscriber as a family SIM is refused.
            repository.validateFamilySim(new ValidateFamilySimRequest(null, sim.getSubscriberNumber(), "U1001", "0893334444")).blockingGet();
            fail("a number already paired was offered as a family SIM again");
        } catch (RuntimeException expected) {
            // FAMILY_REFUSED
        }
    }

    @Test
    public void aFamilySimIsNotPairedWithANumberThatIsNotPostpaid() {
        scannedSimForCard("8966000000000000002", "1101700123457");
        repository.getMrtrPrepaid().setFeatureCode("M_FAMI_SIM");
        // This is the retailer's own seeded number, which the test treats as not postpaid.
        viewModel.setFamilySimPostpaidNumber("0812345678");

        viewModel.uploadImage("REGISTER_ACTIVATION", "NONTELCO");

        // Activation still happens, but the failed pairing ends with DISMISS and no saved family
        // SIM response.
        assertEquals(StatusResource.DISMISS, viewModel.getStatusResource().getValue());
        assertNotNull(viewModel.getActivateResponse());
        assertNull(viewModel.getSaveFamilySimResponse());
    }
}
