/*
 * Checks the presenters that fetch prepaid registration settings from a local BackendServer. Each
 * test builds a RetailerApi with api(), with or without a bearer token taken from a real login
 * call. It wraps that API in a presenter whose view stores the shown config and counts onAction
 * calls. It then calls loadConfig and inspects the stored config and the face counts written to
 * AppConfig2. The assertions follow loadConfig directly, so the work has to finish within that
 * call.
 */
package th.co.fensalia.android.dtacone.presenter.prepaid;

import unnamed.TestSupport;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import stubs.backend.BackendServer;
import th.co.fensalia.android.dtacone.model.prepaid.config.PrepaidConfigResponse;
import th.co.fensalia.android.dtacone.model.updateprepaid.config.UpdatePrepaidConfigResponse;
import th.co.fensalia.android.dtacone.presenter.updateprepaid.UpdatePrepaidConfigPresenter;
import unnamed.AppConfig2;
import unnamed.ConfigurationRepository;
import unnamed.ErrorService;
import unnamed.RetailerApi;
import unnamed.RtrRx2Repository;
import unnamed.ThreadService;

/** J24 and J28 start: the registration settings are fetched, their face counts kept, the screen opened. */
@RunWith(RobolectricTestRunner.class)
public class PrepaidConfigPresenterTest {
    private BackendServer server;
    private Activity activity;
    private AppConfig2 pref;
    /**
     * Used by every presenter here; the assertions right after loadConfig depend on these threads
     * completing the request before the call returns.
     */
    private final ThreadService threads = TestSupport.trampolineThreads();
    /**
     * Stays null unless showConfig is called, which the refused-request test relies on.
     */
    private PrepaidConfigResponse shown;
    private UpdatePrepaidConfigResponse shownUpdate;
    /**
     * Shared by all view stubs in the class and never reset; JUnit makes a new instance for each
     * test method, so the count starts at zero in each test.
     */
    private int actions;

    @Before
    public void setUp() throws IOException {
        server = BackendServer.start(0);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        pref = new AppConfig2(activity);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * With signedIn false no Authorization header is ever added, which is how the refused-request
     * test gets a rejection from the server.
     */
    private RetailerApi api(boolean signedIn) throws IOException {
        OkHttpClient.Builder http = new OkHttpClient.Builder();
        if (signedIn) {
            String login = "{\"username\":\"0812345678\",\"password\":\"Owner#2024\"}";
            // The login is made with a plain OkHttp call outside Retrofit, and the try block
            // closes the response once the token has been read.
            try (okhttp3.Response r = new OkHttpClient().newCall(new Request.Builder().url(server.baseUrl() + "login/v3")
                    .post(RequestBody.create(MediaType.get("application/json"), login)).build()).execute()) {
                String token = new Gson().fromJson(r.body().string(), JsonObject.class).get("token").getAsString();
                // Every later request through this client carries the token as a bearer header.
                http.addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                        .header("Authorization", "Bearer " + token).build()));
            }
        }
        // Both the RxJava 2 and RxJava 1 call adapters are registered so API methods returning
        // either library's types can be built; Retrofit uses the first factory that accepts a
        // method's return type.
        return new Retrofit.Builder().baseUrl(server.baseUrl()).client(http.build())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build().create(RetailerApi.class);
    }

    private PrepaidConfigPresenter prepaid(RetailerApi api) {
        // The ConfigurationRepository gets the same api instance, so every call goes to the same
        // server with the same header.
        PrepaidConfigPresenter presenter = new PrepaidConfigPresenter(api, threads, new ErrorService(activity), pref,
                new ConfigurationRepository(api, new RtrRx2Repository(api)));
        presenter.attachView(new PrepaidConfigPresenter.View() {
            @Override public void showConfig(PrepaidConfigResponse config) { shown = config; }
            @Override public void onDismiss() { }
            @Override public void onAction() { actions++; }
        });
        return presenter;
    }

    @Test
    public void theSettingsOpenTheRegistrationAndKeepTheFaceCounts() throws IOException {
        prepaid(api(true)).loadConfig();

        assertTrue(shown.isLaserIdEnabled());
        assertEquals(Integer.valueOf(3), shown.getFaceRecognition().getMaxAttempts());
        assertTrue(shown.getPermissionActivation().getPermissions().get(0).isAllowed());
        // Both face counts are written to preferences under these keys as a side effect of
        // loading, with the value 3 in each.
        assertEquals(3, pref.getInt("face.detected.customer"));
        assertEquals(3, pref.getInt("face.detected.id.card"));
        // onAction runs exactly once when loading ends.
        assertEquals(1, actions);
    }

    @Test
    public void aRefusedRequestOpensNothingButEndsTheLoading() throws IOException {
        prepaid(api(false)).loadConfig();

        // With no token the config never reaches the view, yet onAction still runs once, so
        // loading ends on failure as well.
        assertNull(shown);
        assertEquals(1, actions);
    }

    @Test
    public void theOwnerUpdateSettingsKeepTheCustomerPhotoCount() throws IOException {
        RetailerApi api = api(true);
        // Built like prepaid(), but its view records into shownUpdate; it also increments actions,
        // which this test does not check.
        UpdatePrepaidConfigPresenter presenter = new UpdatePrepaidConfigPresenter(api, threads, new ErrorService(activity), pref,
                new ConfigurationRepository(api, new RtrRx2Repository(api)));
        presenter.attachView(new UpdatePrepaidConfigPresenter.View() {
            @Override public void showConfig(UpdatePrepaidConfigResponse config) { shownUpdate = config; }
            @Override public void onDismiss() { }
            @Override public void onAction() { actions++; }
        });
        presenter.loadConfig();

        assertFalse(shownUpdate.getFaceRecognition().getByPass());
        // Only the customer count is checked for the update flow.
        assertEquals(3, pref.getInt("face.detected.customer"));
    }
}
