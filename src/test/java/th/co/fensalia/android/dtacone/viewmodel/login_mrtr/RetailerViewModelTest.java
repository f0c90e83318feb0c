/*
 * Binds a signed-in session that has no shop to a retailer code through RetailerViewModel. setUp
 * signs a promoter in directly through LoginInteractor, applies the login result, fetches the
 * profile, checks it is BLANK and stores it with updateProfile before the factory builds the view
 * model. The tests then call verify and read the LiveData at once.
 */
package th.co.fensalia.android.dtacone.viewmodel.login_mrtr;

import unnamed.TestSupport;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import kotlin.Triple;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import stubs.backend.BackendServer;
import th.co.fensalia.android.dtacone.model.Resource;
import th.co.fensalia.android.dtacone.model.StatusResource;
import th.co.fensalia.android.dtacone.model.login_mrtr.LoginMrtr;
import th.co.fensalia.android.dtacone.model.login_mrtr.LoginMrtrRequest;
import th.co.fensalia.android.dtacone.model.profile.GetProfileResponse;
import unnamed.ErrorService;
import unnamed.LoginInteractor;
import unnamed.NetworkModule;
import unnamed.RetailerApi;
import unnamed.RtrRepository;
import unnamed.RetailerViewModelFactory;
import unnamed.TemporaryCache;
import unnamed.ThreadService;

/** J01: a user signed in without a shop (BLANK profile) binds the session to a retailer code. */
@RunWith(RobolectricTestRunner.class)
public class RetailerViewModelTest {

    private BackendServer server;
    private LoginInteractor login;
    private RetailerViewModel viewModel;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start(0);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TemporaryCache cache = new TemporaryCache();
        NetworkModule network = new NetworkModule(activity, server.baseUrl());
        RetailerApi api = TestSupport.api(network, cache);
        ThreadService threads = TestSupport.trampolineThreads();
        login = new LoginInteractor(api, cache, new LoginMrtr(), new RtrRepository());
        // The login response is applied before fetchProfile runs, since the profile is fetched
        // within the session that login opened.
        login.applyLoginResponse(login.login(new LoginMrtrRequest("Promo#2024", "USER_LAN", "lan.promoter")).blockingGet());
        GetProfileResponse profile = login.fetchProfile().blockingGet();
        // String.valueOf accepts any type and gives "null" for null, so a missing type fails this
        // check with a readable value instead of throwing.
        assertEquals("BLANK", String.valueOf(profile.getType()));
        // The stored profile is the object read back through getProfile in the first test, where
        // verify has written the shop name into it.
        login.updateProfile(profile);
        viewModel = new RetailerViewModelFactory(login, threads, new ErrorService(activity)).create(RetailerViewModel.class);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void knownCodeBindsTheShopAndNamesItForTheConfirmDialog() {
        // Spaces around the code: the first part of the result is the trimmed code, so verify
        // trims its input before the lookup.
        viewModel.verify(" R200002 ");

        // The result is a triple whose first part is the retailer code and whose second part is
        // the shop name the confirm dialog shows.
        Resource<Triple<String, String, String>> result = viewModel.getRetailerLiveData().getValue();
        assertEquals(StatusResource.SUCCESS, result.getStatus());
        assertEquals("R200002", result.getData().getFirst());
        assertEquals("Chiang Mai Phone", result.getData().getSecond());
        // A successful verify also writes the shop name into the profile that LoginInteractor
        // holds.
        assertEquals("Chiang Mai Phone", login.getProfile().getDisplayShopName());
    }

    @Test
    public void unknownCodeIsAnErrorWithTheServerMessage() {
        viewModel.verify("R999999");

        // Here the result is read through verifyResult rather than getRetailerLiveData; an unknown
        // code gives status ERROR with the server's message attached.
        Resource<Triple<String, String, String>> result = viewModel.verifyResult().getValue();
        assertEquals(StatusResource.ERROR, result.getStatus());
        assertNotNull(result.getMessage());
    }
}
