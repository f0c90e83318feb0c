/*
 * Runs the postpaid registration view model against an in-process backend server, with no UI.
 * setUp opens an active server session for a seeded retailer number and saves a matching local
 * session record. It then builds the repositories on the same RetailerApi and creates the view
 * model through its factory. The tests call the view model in screen order (authorisation, SIM
 * scan, package and card, submit) and read each result from its LiveData right after the call
 * returns. That reading relies on the ThreadService from TestSupport.trampolineThreads().
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import io.reactivex.plugins.RxJavaPlugins;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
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
import th.co.fensalia.android.dtacone.model.mnp.IdCardInformationCollection;
import th.co.fensalia.android.dtacone.model.mrtr_postpaid.MrtrPostpaidValidateSimBarcodeResponse;
import th.co.fensalia.android.dtacone.model.mrtr_postpaid.registration.Package;
import th.co.fensalia.android.dtacone.viewmodel.mrtr_postpaid_registration.MrtrPostpaidRegistrationViewModel;

/** J30: the MRTR postpaid registration view model registers the scanned SIM to the customer's card. */
@RunWith(RobolectricTestRunner.class)
public class MrtrPostpaidRegistrationViewModelTest {
    private BackendServer server;
    private MrtrPostpaidRegistrationViewModel viewModel;
    /** Errors thrown past the observers (the success screen is not in the build yet). */
    private final List<Throwable> undelivered = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // Port 0 is passed to start, and the tests reach the server only through baseUrl(), so no
        // fixed port is assumed.
        server = BackendServer.start(0);
        Store.User owner = server.store().userByNumber("0812345678");
        TemporaryCache cache = new TemporaryCache();
        // The token comes from a session the server's store opened in the ACTIVE state for the
        // owner, so API calls through this cache are accepted as that retailer.
        cache.setToken(server.store().openSession(owner.msisdn, owner, Store.State.ACTIVE).token);
        RetailerApi api = TestSupport.api(server.baseUrl(), cache);
        TokenCollection user = new TokenCollection();
        user.userCode = "U1001";
        user.userLan = "EN";
        user.locationCode = "1001";
        user.rtrCode = "R100001";
        // toBlocking().first() waits for the save to emit, so the local session record with these
        // user, location and retailer codes exists before any view model call runs.
        new RtrRepository().save(new SessionEntity(user, "0812345678", "r", Collections.emptyList())).toBlocking().first();
        RtrRx2Repository session = new RtrRx2Repository(api);
        ConfigurationRepository config = new ConfigurationRepository(api, session);
        Application app = RuntimeEnvironment.getApplication();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ThreadService now = TestSupport.trampolineThreads();
        // Errors that RxJava cannot hand to an observer go into the undelivered list instead of
        // the global handler; tearDown resets the plugins so this handler does not leak into later
        // tests.
        RxJavaPlugins.setErrorHandler(undelivered::add);
        MrtrPostpaidRepository repository = new MrtrPostpaidRepository(api, session, new AppConfig2(app), config, new DatabaseFiles(app));
        // create returns the type the factory chooses, so the result is cast to the concrete view
        // model.
        viewModel = (MrtrPostpaidRegistrationViewModel) new MrtrPostpaidRegistrationViewModelFactory(repository, config,
                new CompressImage(app), now, new FileUtil(app), new ErrorService(activity)).create(MrtrPostpaidRegistrationViewModel.class);
        // initialize runs once per test on a fresh view model; the first test calls it again later
        // to start a second pass.
        viewModel.initialize();
    }

    @After
    public void tearDown() {
        // The plugins are reset before the server stops.
        RxJavaPlugins.reset();
        server.stop();
    }

    /**
     * Only the ID number varies between tests; the other card fields are fixed values in the form
     * the constructor takes.
     */
    private static IdCardInformationCollection card(String idNumber) {
        return new IdCardInformationCollection(idNumber, "Ms#Malee#Jaidee#01/01/2020", "99#1#-#Suthep",
                "Chiang Mai", "01/01/1990", "1#Malee#Jaidee#Mueang#Chiang Mai#50200#Suthep#-", "01/01/2030", "JT0-1234567-89", null);
    }

    @Test
    public void theScannedSimIsRegisteredToTheCardAndCannotBeSoldAgain() {
        // Authorisation must report SUCCESS and switch the view model into the merge flow before
        // the SIM is scanned.
        viewModel.getAuthorizationByRtr();
        assertEquals(StatusResource.SUCCESS, viewModel.getAuthorizationByRtrLiveData().getValue().getStatus());
        assertTrue(viewModel.isMergeFlow());

        viewModel.validateSimBarcode("8966051234567890123");
        // A valid barcode posts the SIM response on the navigate-to-packages LiveData; its mobile
        // number is the one the server holds for that SIM.
        MrtrPostpaidValidateSimBarcodeResponse sim = viewModel.getNavigateToPackagesLiveData().getValue().getData();
        assertEquals("0941234567", sim.getMobileNumber());

        // PG499 is a package the server accepts for this shop, unlike PG999 in the last test.
        viewModel.setSelectedPackage(new Package("PG499", "Postpaid 499", "", "NEW", "", "", ""));
        viewModel.setIdCardInformation(card("1101700123456"));
        viewModel.submitRegistration();

        // After a successful submit the status is SUCCESS, a non-empty transaction ID is kept, and
        // leaving no longer needs a cancel confirmation.
        assertEquals(StatusResource.SUCCESS, viewModel.getStatusLiveData().getValue());
        assertFalse(viewModel.getRegistrationResponse().getTransactionId().isEmpty());
        assertFalse(viewModel.isCancelConfirmRequired());

        // The SIM is sold now: scanning it again does not open the packages.
        viewModel.initialize();
        // Clearing the LiveData matters: without it the next assertion would still see the value
        // from the first scan and could not show that the second scan posted nothing.
        viewModel.getNavigateToPackagesLiveData().setValue(null);
        viewModel.validateSimBarcode("8966051234567890123");
        assertNull(viewModel.getNavigateToPackagesLiveData().getValue());
        // The refused second scan shows up only as a DISMISS status.
        assertEquals(StatusResource.DISMISS, viewModel.getStatusLiveData().getValue());
    }

    @Test
    public void theXSimConsentIsDrawnForTheCardAndTakenOnceSigned() {
        // The card is set first because the consent document is expected to carry its ID number.
        viewModel.setIdCardInformation(card("1101700123456"));
        viewModel.getConsentXSimTemplate();
        // The template arrives Base64-encoded and is decoded with Android's Base64 in DEFAULT mode
        // before searching its text.
        String document = new String(android.util.Base64.decode(viewModel.consentDocument().getValue().getData(), android.util.Base64.DEFAULT));
        assertTrue(document.contains("1101700123456"));
        // The consent result stays null until a signature is merged.
        assertNull(viewModel.consentResult().getValue());

        // The argument is a Base64 string that stands for the signature.
        viewModel.mergeConsentXSim("c2lnbmF0dXJl");
        assertEquals(StatusResource.SUCCESS, viewModel.consentResult().getValue().getStatus());
    }

    @Test
    public void aPackageTheShopDoesNotSellIsRefusedAndTheRegistrationStaysOpen() {
        // The SIM scan succeeds here, so the later failure comes from the package alone.
        viewModel.validateSimBarcode("8966051234567890123");
        viewModel.setSelectedPackage(new Package("PG999", "Unknown", "", "NEW", "", "", ""));
        viewModel.setIdCardInformation(card("1101700123456"));
        viewModel.submitRegistration();

        // The refusal arrives as an ERROR resource on the registration LiveData. No registration
        // response is kept, the cancel confirmation is still required, and the scanned SIM
        // response stays so the form can be retried.
        assertEquals(StatusResource.ERROR, viewModel.getRegistrationResponseLiveData().getValue().getStatus());
        assertNull(viewModel.getRegistrationResponse());
        assertTrue(viewModel.isCancelConfirmRequired());
        assertNotNull(viewModel.getValidateSimBarcodeResponse());
    }
}
