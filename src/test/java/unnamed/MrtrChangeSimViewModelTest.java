/*
 * Runs the MRTR change-of-SIM screens through MrtrChangeSimViewModel and
 * MrtrChangeSimValidateViewModel against a local BackendServer, using the real RetailerApi. setUp
 * opens an active session in the server's store and puts its token in the cache, then loads,
 * decrypts and saves the user's profile. It then builds one MrtrChangeSimManager that both view
 * models share, so state one view model writes, such as the card number, can be read through the
 * manager. Trampoline threads make each view-model call finish before it returns. Each test
 * observes LiveData into lists and checks the values emitted.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import androidx.lifecycle.MutableLiveData;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import okhttp3.logging.HttpLoggingInterceptor;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stubs.backend.BackendServer;
import stubs.backend.Store;
import th.co.fensalia.android.dtacone.model.Resource;
import th.co.fensalia.android.dtacone.model.StatusResource;
import th.co.fensalia.android.dtacone.viewmodel.mrtr_change_sim.MrtrChangeSimValidateViewModel;
import th.co.fensalia.android.dtacone.viewmodel.mrtr_change_sim.MrtrChangeSimViewModel;

/** J36 (MRTR change of SIM) through its view models, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MrtrChangeSimViewModelTest {

    private BackendServer server;
    private RtrRx2Repository session;
    private MrtrChangeSimManager manager;
    private MrtrChangeSimViewModel model;
    private MrtrChangeSimValidateViewModel validate;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start(0);
        Store.User owner = server.store().userByNumber("0812345678");
        TemporaryCache cache = new TemporaryCache();
        // The session is opened in the server's store before any request, so the cache holds a
        // token the server knows when the HeaderInterceptor sends it.
        cache.setToken(server.store().openSession(owner.msisdn, owner, Store.State.ACTIVE).token);
        NetworkModule network = new NetworkModule(RuntimeEnvironment.getApplication(), server.baseUrl());
        // The client is assembled by hand with the logging level set to NONE, so no request bodies
        // are logged.
        RetailerApi api = network.provideApi(network.provideRetrofit(
                network.provideOkHttpClient(new HeaderInterceptor(cache), new LoggingInterceptor(
                        HttpLoggingInterceptor.Logger.DEFAULT, HttpLoggingInterceptor.Level.NONE)),
                network.provideGson()), RetailerApi.class);
        session = new RtrRx2Repository(api);
        th.co.fensalia.android.dtacone.model.profile.GetProfileResponse profile = api.getUserProfile().blockingGet();
        // The profile arrives encrypted. The decrypted value is set back on the response before
        // saving, so the saved session holds the readable profile.
        profile.setProfile(CipherUtils.decrypt(profile.getEncryptedValue(), "YOUR_DECRYPTION_KEY"));
        // blockingFirst waits until the save has emitted, so the session is stored before the
        // manager and view models are built from it.
        session.saveSessionEntity(owner.msisdn, profile, "").blockingFirst();
        ConfigurationRepository config = new ConfigurationRepository(api, session);
        manager = new MrtrChangeSimManager(api, session, config, new DatabaseFiles(RuntimeEnvironment.getApplication()));
        ThreadService now = TestSupport.trampolineThreads();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ErrorService errors = new ErrorService(activity);
        CompressImage compress = new CompressImage(activity);
        // One CompressImage instance fills two constructor parameters.
        model = new MrtrChangeSimViewModelFactory(manager, config, now, compress, compress,
                new BitmapUtil(activity), new DatabaseFiles(RuntimeEnvironment.getApplication()), errors).create(MrtrChangeSimViewModel.class);
        validate = new MrtrChangeSimValidateViewModelFactory(manager, config, now, errors).create(MrtrChangeSimValidateViewModel.class);
    }

    @After
    public void tearDown() {
        // The first test saves changeSIM.rtrOperation, and the second expects it absent, so
        // configs are emptied and the session cleared before the server stops.
        session.saveConfigs(Collections.emptyMap());
        session.clearSession().blockingAwait();
        server.stop();
    }

    /**
     * observeForever needs no LifecycleOwner and is never removed here. Each value is appended in
     * delivery order, and a value already set when observing starts is delivered first.
     */
    private static <T> List<T> observe(MutableLiveData<T> data) {
        List<T> seen = new ArrayList<>();
        data.observeForever(seen::add);
        return seen;
    }

    @Test
    public void anAuthorizedRetailerVerifiesTheNewSimOfTheNumber() {
        // Saved before getAuthorization, so the flag that call emits is true. Without this config
        // the second test gets false.
        session.saveConfigs(Collections.singletonMap("changeSIM.rtrOperation", "true"));
        List<Boolean> eSim = observe(model.getESimAllowed());
        model.getAuthorization();
        // singletonList also checks that exactly one value was emitted.
        assertEquals(Collections.singletonList(true), eSim);

        List<Resource<th.co.fensalia.android.dtacone.model.mrtr_change_sim.current_sim.response.MrtrChangeSimGetCurrentSimResponse>> sims =
                observe(validate.getCurrentSimLiveData());
        validate.verifyPhone("0861230001");
        // Only the last value is checked, since earlier entries may hold intermediate states
        // before the final result.
        assertEquals(StatusResource.SUCCESS, sims.get(sims.size() - 1).getStatus());

        List<StatusResource> status = observe(model.getStatus());
        model.verifySimCard("8966053000000000001");
        assertEquals(Collections.singletonList(StatusResource.SUCCESS), status);
        // A successful verifySimCard leaves the card number on the shared manager.
        assertEquals("8966053000000000001", manager.getCardNumber());
    }

    @Test
    public void withoutTheRtrOperationNoESimSwapAndAnUnknownSimIsShownAsTechnical() {
        List<Boolean> eSim = observe(model.getESimAllowed());
        model.getAuthorization();
        assertEquals(Collections.singletonList(false), eSim);

        // Set directly on the manager, skipping verifyPhone, so the SIM check runs for this
        // number.
        manager.setPhoneNumber("0861230001");
        List<Resource<th.co.fensalia.android.dtacone.model.error.ErrorCollection>> technical =
                observe(model.getShowErrorMessageTypeTechnical());
        model.verifySimCard("8966059999999999999");
        // Runs tasks queued on the main looper, so anything posted there reaches the observers
        // before the assertions read them.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("Validate", technical.get(0).getMessage());
        assertEquals("10056410", model.getErrorCollection().getCode());
        // A refused card leaves no card number on the manager.
        assertNull(manager.getCardNumber());
    }
}
