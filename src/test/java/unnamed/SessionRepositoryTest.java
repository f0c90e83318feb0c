/*
 * Runs the profile step of login against a local BackendServer through the app's own NetworkModule
 * stack, then checks what the repositories save and clear. setUp opens an ACTIVE session for the
 * staff user in the server's store and puts its token in a TemporaryCache, which HeaderInterceptor
 * is given for the requests. tearDown clears any saved session before stopping the server, so no
 * session carries into the next test.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;

import org.robolectric.RuntimeEnvironment;
import java.util.Arrays;
import java.util.HashSet;
import okhttp3.logging.HttpLoggingInterceptor;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import stubs.backend.BackendServer;
import stubs.backend.Store;
import th.co.fensalia.android.dtacone.model.login.SessionEntity;
import th.co.fensalia.android.dtacone.model.profile.GetProfileResponse;

/**
 * The MRTR login's profile step against the backend stand-in: the profile's encrypted number
 * decrypts with the app's key, the saved session keeps the login name and only the allowed
 * permissions, and logout leaves no session behind.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class SessionRepositoryTest {

    private BackendServer server;
    private RetailerApi api;
    private RtrRx2Repository repository;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start(0);
        Store.User staff = server.store().userByNumber("0823456789");
        TemporaryCache cache = new TemporaryCache();
        cache.setToken(server.store().openSession(staff.msisdn, staff, Store.State.ACTIVE).token);
        NetworkModule network = new NetworkModule(RuntimeEnvironment.getApplication(), server.baseUrl());
        // Level.NONE keeps the logging interceptor in the chain without printing anything.
        api = network.provideApi(network.provideRetrofit(
                network.provideOkHttpClient(new HeaderInterceptor(cache), new LoggingInterceptor(
                        HttpLoggingInterceptor.Logger.DEFAULT, HttpLoggingInterceptor.Level.NONE)),
                network.provideGson()), RetailerApi.class);
        repository = new RtrRx2Repository(api);
    }

    @After
    public void tearDown() {
        repository.clearSession().blockingAwait();
        server.stop();
    }

    @Test
    public void profileStepStoresTheSessionAndLogoutClearsIt() {
        GetProfileResponse profile = api.getUserProfile().blockingGet();
        // The response carries the number only in encrypted form; the decrypted text is set back
        // on the profile before it is saved.
        profile.setProfile(CipherUtils.decrypt(profile.getEncryptedValue(), "YOUR_DECRYPTION_KEY"));
        assertEquals("0823456789", profile.getProfile());

        // blockingFirst waits for the first emission, so the save is done before a fresh
        // RtrRepository reads it back.
        repository.saveSessionEntity("0823456789", profile, "").blockingFirst();

        // A new RtrRepository instance reads the stored session, so this checks what was
        // persisted, not state held by the repository that saved it.
        SessionEntity session = new RtrRepository().getSessionNow();
        assertEquals("0823456789", session.getRetailerNumber());
        // Sets compare without order or duplicates; a missing permission or any extra one fails.
        assertEquals(new HashSet<>(Arrays.asList("M_TOPUP", "M_STV", "M_REGS_PRE", "M_CHNG_PWD")),
                new HashSet<>(session.getPermissions()));
        assertEquals("TELEPHONE_NUMBER", repository.getUserSession().getUserTypeFormat());

        new RtrRepository().clearSession().await();
        assertFalse(new RtrRepository().isLoggedIn());
        // Once cleared, getSessionNow on the Rx repository throws IllegalStateException instead of
        // returning an empty session.
        assertThrows(IllegalStateException.class, repository::getSessionNow);
    }
}
