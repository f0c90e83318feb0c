/*
 * Signs in through LoginMrtrViewModel against a local BackendServer, with RetailerApi built from
 * NetworkModule's own providers so requests pass the same interceptors and Gson as in the app.
 * setUp hands one TemporaryCache to both HeaderInterceptor and LoginInteractor, which links what
 * the login keeps to the headers sent on later calls such as fetchProfile. The tests read the view
 * model's LiveData right after login returns, with no waiting, using the ThreadService from
 * TestSupport.trampolineThreads.
 */
package th.co.fensalia.android.dtacone.viewmodel.login_mrtr;

import unnamed.TestSupport;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import okhttp3.logging.HttpLoggingInterceptor;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import retrofit2.Retrofit;
import stubs.backend.BackendServer;
import th.co.fensalia.android.dtacone.model.login_mrtr.LoginMrtr;
import th.co.fensalia.android.dtacone.model.profile.GetProfileResponse;
import unnamed.AppConfig2;
import unnamed.ConfigurationRepository;
import unnamed.ErrorService;
import unnamed.HeaderInterceptor;
import unnamed.LoggingInterceptor;
import unnamed.LoginInteractor;
import unnamed.NetworkModule;
import unnamed.RetailerApi;
import unnamed.RtrRepository;
import unnamed.RtrRx2Repository;
import unnamed.TemporaryCache;
import unnamed.ThreadService;

/** J01 sign-in through the login view model, with RetailerApi built as NetworkModule builds it. */
@RunWith(RobolectricTestRunner.class)
public class LoginMrtrViewModelTest {

    private BackendServer server;
    private LoginInteractor login;
    private LoginMrtrViewModel viewModel;

    @Before
    public void setUp() throws Exception {
        // No port is fixed here; the test reads the server's address back through baseUrl() and
        // points NetworkModule at it.
        server = BackendServer.start(0);
        TemporaryCache cache = new TemporaryCache();
        NetworkModule network = new NetworkModule(RuntimeEnvironment.getApplication(), server.baseUrl());
        // Level NONE keeps HttpLoggingInterceptor from writing requests and bodies to the log
        // while the tests run.
        Retrofit retrofit = network.provideRetrofit(network.provideOkHttpClient(new HeaderInterceptor(cache),
                new LoggingInterceptor(HttpLoggingInterceptor.Logger.DEFAULT, HttpLoggingInterceptor.Level.NONE)),
                network.provideGson());
        RetailerApi api = network.provideApi(retrofit, RetailerApi.class);
        ThreadService threads = TestSupport.trampolineThreads();
        RtrRx2Repository session = new RtrRx2Repository(api);
        login = new LoginInteractor(api, cache, new LoginMrtr(), new RtrRepository());
        // A real Activity set up by Robolectric, which AppConfig2 and ErrorService are built with.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // session is the same RtrRx2Repository instance given to ConfigurationRepository and to
        // the view model itself.
        viewModel = new LoginMrtrViewModel(login, new ConfigurationRepository(api, session),
                new AppConfig2(activity), threads, session, new ErrorService(activity));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void rightPasswordReachesTheProfileWithTheSessionToken() {
        viewModel.login("0823456789", "Staff#2024");

        // On success the profile status carries the signed-in number as its data, and no server
        // error is posted beside it.
        assertEquals("0823456789", viewModel.getProfileStatus().getValue().getData());
        assertNull(viewModel.getServerErrorStatus().getValue());
        // A later fetchProfile through the same LoginInteractor is still accepted by the backend,
        // which shows the session from the login is in use, and the backend reports the profile as
        // ACTIVE.
        GetProfileResponse profile = login.fetchProfile().blockingGet();
        assertEquals("ACTIVE", profile.getStatus());
    }

    @Test
    public void wrongPasswordPutsTheServerCodeInTheErrorStatus() {
        viewModel.login("0823456789", "wrong");

        // The error status data is a pair whose second part holds the parsed server error; its
        // code is the backend's own code for the rejected password, and no profile status is
        // posted.
        assertEquals("10055101", viewModel.getServerErrorStatus().getValue().getData().getSecond().error().getCode());
        assertNull(viewModel.getProfileStatus().getValue());
    }
}
