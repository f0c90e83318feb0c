/*
 * Runs the prepaid re-registration view model against an in-process backend server, which hands a
 * number to a new owner. setUp opens a server session, saves a local session record with channel
 * and retailer fields, and stores the server's AES key. It builds the re-registration view model
 * and a separate OTP view model on the same API and config. The OTP is requested and verified
 * through the OTP view model, and its code is then passed to the re-registration verification.
 * Ownership is checked before and after by calling validateReRegistCard on the API directly.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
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
import org.robolectric.Shadows;
import stubs.backend.BackendServer;
import stubs.backend.Store;
import th.co.fensalia.android.dtacone.model.StatusResource;
import th.co.fensalia.android.dtacone.model.consent.ConsentNonTelco;
import th.co.fensalia.android.dtacone.model.login.SessionEntity;
import th.co.fensalia.android.dtacone.model.login.TokenCollection;
import th.co.fensalia.android.dtacone.model.mrtr_prepaid_reregist.validate.ValidateCardRequest;
import th.co.fensalia.android.dtacone.model.prepaid.UpdateProfileFormCollection;
import th.co.fensalia.android.dtacone.viewmodel.mrtr_prepaid_reregist.MrtrPrepaidReregistViewModel;
import th.co.fensalia.android.dtacone.viewmodel.otp_transaction.OtpTransactionViewModel;

/** J27: the re-registration view model verifies the number, uploads the card photo and hands the number to the new owner. */
@RunWith(RobolectricTestRunner.class)
public class MrtrPrepaidReregistViewModelTest {
    /**
     * A seeded number; NEW_OWNER is an ID the server does not hold as its owner.
     */
    private static final String NUMBER = "0933333333";
    private static final String NEW_OWNER = "1509900111226";
    private BackendServer server;
    private RetailerApi api;
    private MrtrPrepaidReregistViewModel viewModel;
    private OtpTransactionViewModel otp;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start(0);
        Store.User owner = server.store().userByNumber("0812345678");
        TemporaryCache cache = new TemporaryCache();
        cache.setToken(server.store().openSession(owner.msisdn, owner, Store.State.ACTIVE).token);
        // The API is built on NetworkModule with the server's base URL, with the cache supplying
        // the session token.
        api = TestSupport.api(new NetworkModule(RuntimeEnvironment.getApplication(), server.baseUrl()), cache);
        TokenCollection user = new TokenCollection();
        user.userCode = "U1001";
        user.userLan = "EN";
        // Channel, sub-channel and retailer name and code are stored on the session along with
        // user code and language.
        user.channel = "RETAILER";
        user.subChannel = "MOBILE_SHOP";
        user.rtrName = "Somchai Mobile";
        user.rtrCode = "R100001";
        new RtrRepository().save(new SessionEntity(user, "s", "r", Collections.emptyList())).toBlocking().first();
        RtrRx2Repository session = new RtrRx2Repository(api);
        // The AES key is read from the server's own data, so the app and server share it.
        session.saveConfigs(Collections.singletonMap("dataPrivacy.encryption.aes256cbc.key",
                server.store().data.getAsJsonObject("changePackage").get("aesKey").getAsString()));

        Application app = RuntimeEnvironment.getApplication();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ConfigurationRepository config = new ConfigurationRepository(api, session);
        // The re-registration repository is built inside the factory call; tests reach it
        // afterwards only through getRepository().
        viewModel = new MrtrPrepaidReregistViewModelFactory(new PrepaidReregistRepository(api, session, new DatabaseFiles(app), config),
                new CompressImage(app), config, TestSupport.trampolineThreads(), new ErrorService(activity))
                .create(MrtrPrepaidReregistViewModel.class);
        // The OTP view model has its own factory and uses ErrorService2 rather than ErrorService.
        otp = new OtpTransactionViewModelFactory(new OtpTransactionRepository(api), config, TestSupport.trampolineThreads(),
                new ErrorService2(activity)).create(OtpTransactionViewModel.class);
        // The new owner's ID card photo with its watermark, as the camera step leaves it.
        Files.write(new File(app.getFilesDir(), "idcard_with_watermark.jpg").toPath(), new byte[] {1, 2, 3});
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The verification step and the new owner's card typed into the form. */
    private void verifyAndFillIn(String otp) {
        viewModel.verification(NUMBER, otp);
        viewModel.getRepository().setProfile(new UpdateProfileFormCollection("01", NEW_OWNER, "", "Ann", "Dee", ""));
    }

    @Test
    public void theVerifiedNumberIsHandedToTheNewOwner() {
        // The phone and OTP screens: the code texted to the number.
        otp.requestOtpTransaction(NUMBER);
        // The code is the last OTP the server recorded for the number, so the request must come
        // first.
        String code = server.lastOtp(NUMBER);
        otp.verifyOtpTransaction(code);
        // Idling the main looper runs pending main-thread work, so the verify result is posted
        // before it is read.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(code, otp.getVerifyOtpLiveData().getValue().getData());
        // Before the upload the server still sees this ID as a new owner of the number.
        assertTrue(api.validateReRegistCard(new ValidateCardRequest("01", NEW_OWNER, NUMBER)).blockingGet().isNewOwner());

        verifyAndFillIn(code);
        // A successful verification posts an event whose content is true.
        assertTrue(viewModel.getEvent().getValue().peekContent());
        viewModel.uploadImage();

        assertEquals(StatusResource.SUCCESS, viewModel.getStatusResource().getValue());
        // The upload leaves exactly one attachment, the card photo, on the repository.
        assertEquals(1, viewModel.getRepository().getAttachments().size());
        // After the upload the same ID is no longer a new owner, so the number was handed over.
        assertFalse(api.validateReRegistCard(new ValidateCardRequest("01", NEW_OWNER, NUMBER)).blockingGet().isNewOwner());
    }

    @Test
    public void theOwnerIsAskedForTheCurrentNonTelcoConsentUntilItIsGiven() {
        // The ID type field is set to the number itself before asking for the consent version.
        viewModel.getRepository().getReregistData().setIdType(NUMBER);
        // The consent-required flag comes back from the fetch and is also stored on the
        // re-registration data.
        assertTrue(viewModel.getRepository().fetchConsentVersion().blockingGet().isConsentRequired());
        assertTrue(viewModel.getRepository().getReregistData().isConsentRequired());

        ConsentNonTelco consent = new ConsentNonTelco();
        // The version sent is the one the fetch stored, so the answer matches the consent the
        // server asked for.
        consent.setConsentVersion(viewModel.getRepository().getReregistData().getConsentVersion());
        viewModel.setConsentNonTelco(consent);
        // After answering Y, a new fetch reports that no consent is required.
        viewModel.updateConsentNonTelco("Y");

        assertFalse(viewModel.getRepository().fetchConsentVersion().blockingGet().isConsentRequired());
        assertFalse(viewModel.getRepository().getReregistData().isConsentRequired());
    }

    @Test
    public void withoutTheOtpTheOwnerIsNotChanged() {
        // No OTP is requested in this test, so the fixed code cannot match.
        verifyAndFillIn("000000");
        viewModel.uploadImage();

        assertEquals(StatusResource.DISMISS, viewModel.getStatusResource().getValue());
        // The failed upload ends with DISMISS, and the server still treats the ID as a new owner.
        assertTrue(api.validateReRegistCard(new ValidateCardRequest("01", NEW_OWNER, NUMBER)).blockingGet().isNewOwner());
    }
}
