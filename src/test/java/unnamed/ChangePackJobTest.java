/*
 * Runs the change-package steps through ChangePackManager over a RetailerApi built by hand from
 * NetworkModule against BackendServer. setUp decrypts and saves the profile session before the
 * manager is created, and tearDown clears it. The steps share the manager's state: the verify
 * response set with setVerifySubscriberResponse supplies the current offer code, second date and
 * telephone type, and the start date is set before packages are listed. Server refusals are read
 * as ServerErrorException codes through code().
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import okhttp3.logging.HttpLoggingInterceptor;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import stubs.backend.BackendServer;
import stubs.backend.Store;
import th.co.fensalia.android.dtacone.model.change_pack.SaveChangePackageModel;
import th.co.fensalia.android.dtacone.model.change_pack.VerifySubscriberResponse;
import th.co.fensalia.android.dtacone.model.device_sale.CheckBlockingRequest;
import th.co.fensalia.android.dtacone.model.error.ServerErrorException;
import th.co.fensalia.android.dtacone.model.profile.GetProfileResponse;
import th.co.fensalia.android.dtacone.util.enum_.PackageType;
import th.co.fensalia.android.dtacone.viewmodel.device_sale.model.CheckBlockingPackageType;

/**
 * J38 change package through ChangePackManager and the real RetailerApi against the backend
 * stand-in: verify the number, confirm the owner's ID digits, list the main packages, check
 * blocking, and save a next-cycle change, which a later verify shows as pending.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class ChangePackJobTest {

    private BackendServer server;
    private RtrRx2Repository session;
    private ChangePackManager manager;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start(0);
        Store.User owner = server.store().userByNumber("0812345678");
        TemporaryCache cache = new TemporaryCache();
        cache.setToken(server.store().openSession(owner.msisdn, owner, Store.State.ACTIVE).token);
        NetworkModule network = new NetworkModule(RuntimeEnvironment.getApplication(), server.baseUrl());
        // The chain is built by hand: HeaderInterceptor reads the token from the cache, and body
        // logging is set to NONE.
        RetailerApi api = network.provideApi(network.provideRetrofit(
                network.provideOkHttpClient(new HeaderInterceptor(cache), new LoggingInterceptor(
                        HttpLoggingInterceptor.Logger.DEFAULT, HttpLoggingInterceptor.Level.NONE)),
                network.provideGson()), RetailerApi.class);
        session = new RtrRx2Repository(api);
        GetProfileResponse profile = api.getUserProfile().blockingGet();
        profile.setProfile(CipherUtils.decrypt(profile.getEncryptedValue(), "YOUR_DECRYPTION_KEY"));
        session.saveSessionEntity("0812345678", profile, "").blockingFirst();
        manager = new ChangePackManager(api, session, new ConfigurationRepository(api, session),
                new th.co.fensalia.android.dtacone.model.change_pack.ChangePackModel(),
                new th.co.fensalia.android.dtacone.model.change_pack.OfferPackageModel());
    }

    @After
    public void tearDown() {
        session.clearSession().blockingAwait();
        server.stop();
    }

    /**
     * Any error other than ServerErrorException fails the cast here and so fails the test.
     */
    private static String code(Throwable error) {
        return ((ServerErrorException) error).error().getCode();
    }

    /**
     * Sends a blocking check with order type "4" and turns the answer into a
     * CheckBlockingPackageType through BlockingMapper.
     */
    private CheckBlockingPackageType blocking(String mainPackageCode, String additionalPackageCode) {
        CheckBlockingRequest request = new CheckBlockingRequest();
        request.setMainPackageCode(mainPackageCode);
        request.setAdditionalPackageCode(additionalPackageCode);
        request.setOrderType("4");
        return BlockingMapper.INSTANCE.toBlockingState(manager.checkBlocking(request).blockingGet()).getType();
    }

    @Test
    public void postpaidMainChangeIsCheckedSavedAndShownPending() {
        VerifySubscriberResponse verified = manager.verifySubscriberNumber("0861234567").blockingGet();
        // The getters below read this stored response, so they need this call first.
        manager.setVerifySubscriberResponse(verified);
        assertEquals("PK499", manager.getCurrentOfferCode());
        assertEquals("2026-12-16", manager.getSecondDate());
        assertEquals("TEL", manager.getChangePackModel().getTelephoneType());

        // The owner's ID digits are checked before any package is offered.
        assertEquals("12020001", code(manager.checkOwner("9999").test().errors().get(0)));
        manager.checkOwner("3456").blockingGet();
        manager.setStartDate(StartDateCodes.INSTANCE.secondOption());
        // With the second start-date option the server offers two package groups.
        assertEquals(2, manager.getMainPackageGroup(StartDateCodes.INSTANCE.secondOption()).blockingGet().getPackageGroupList().size());

        // Moving from PK499 to PK899 is blocked, while PK699 is allowed.
        assertEquals(CheckBlockingPackageType.Blocking, blocking("PK899", "PK499"));
        assertEquals(CheckBlockingPackageType.UnBlocking, blocking("PK699", "PK499"));
        // A non-blocking rule (user type other than "B") only warns.
        assertEquals(CheckBlockingPackageType.Warning, blocking("", "ADVIDEO"));

        SaveChangePackageModel save = new SaveChangePackageModel();
        save.setMainPackageCode("PK699");
        save.setStartDateCode(StartDateCodes.INSTANCE.secondOption());
        // The first save succeeds, and the same save sent again is refused with its own code.
        manager.saveChangeMainPackagePostpaid(save).blockingGet();
        assertEquals("12020003", code(manager.saveChangeMainPackagePostpaid(save).test().errors().get(0)));
        // The change waits for the next bill cycle: the package in force is still the old one.
        assertEquals("PK499", manager.verifySubscriberNumber("0861234567").blockingGet().getCurrentPromotion().getPackageCode());
        assertTrue(manager.getPackageType() == PackageType.MainPackage);
    }
}
