/*
 * Walks the big-lot SIM activation flow against a local BackendServer.
 * SimActivationScanBarcodePresenter checks a barcode, then
 * SimActivationConfirmTransactionPresenter confirms the sale and picks the next screen. setUp logs
 * in with a raw OkHttp call, builds a Retrofit API that sends the token on every request, and
 * saves a session with a user code in RtrRepository before any presenter exists. Both view stubs
 * append to events or store responses in fields, so the tests check the order of callbacks as well
 * as the returned data.
 */
package th.co.fensalia.android.dtacone.presenter.simActivation;

import unnamed.TestSupport;
import static org.junit.Assert.assertEquals;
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
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import stubs.backend.BackendServer;
import th.co.fensalia.android.dtacone.model.error.ErrorCollection;
import th.co.fensalia.android.dtacone.model.login.SessionEntity;
import th.co.fensalia.android.dtacone.model.login.TokenCollection;
import th.co.fensalia.android.dtacone.model.mrtr_prepaid.permission_activation.MrtrPermissionActivationResponse;
import th.co.fensalia.android.dtacone.model.sim_activation.check.CheckSimActivationRequest;
import th.co.fensalia.android.dtacone.model.sim_activation.check.CheckSimActivationResponse;
import unnamed.ConfigurationRepository;
import unnamed.ErrorService;
import unnamed.RetailerApi;
import unnamed.RtrRepository;
import unnamed.RtrRx2Repository;
import unnamed.ThreadService;

/** J44: a big-lot SIM scanned by barcode is checked, activated once, and the follow-up services offered. */
@RunWith(RobolectricTestRunner.class)
public class SimActivationPresenterTest {
    private BackendServer server;
    private Activity activity;
    private RetailerApi api;
    private final ThreadService threads = TestSupport.trampolineThreads();
    /**
     * Shared by both presenters' views and cleared between steps, so each assertion sees only the
     * callbacks of one call.
     */
    private final List<String> events = new ArrayList<>();
    private CheckSimActivationResponse checked;
    private MrtrPermissionActivationResponse followUps;

    @Before
    public void setUp() throws IOException {
        server = BackendServer.start(0);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        String login = "{\"username\":\"0812345678\",\"password\":\"Owner#2024\"}";
        String token;
        // The login goes around Retrofit, and the try block closes the response after the token is
        // read.
        try (okhttp3.Response r = new OkHttpClient().newCall(new Request.Builder().url(server.baseUrl() + "login/v3")
                .post(RequestBody.create(MediaType.get("application/json"), login)).build()).execute()) {
            token = new Gson().fromJson(r.body().string(), JsonObject.class).get("token").getAsString();
        }
        // Every request through this client carries the token as a bearer header.
        OkHttpClient http = new OkHttpClient.Builder().addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                .header("Authorization", "Bearer " + token).build())).build();
        // Both the RxJava 2 and RxJava 1 call adapters are registered so API methods returning
        // either library's types can be created.
        api = new Retrofit.Builder().baseUrl(server.baseUrl()).client(http)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build().create(RetailerApi.class);
        TokenCollection user = new TokenCollection();
        user.userCode = "U1001";
        // A session holding only a user code is saved, and the test waits for it before any test
        // runs.
        new RtrRepository().save(new SessionEntity(user, "s", "r", Collections.emptyList())).toBlocking().first();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private SimActivationScanBarcodePresenter scan() {
        // Each call builds a new presenter and view; RxPermissions is tied to the activity from
        // setUp.
        SimActivationScanBarcodePresenter presenter = new SimActivationScanBarcodePresenter(api, threads,
                new ErrorService(activity), new RtrRx2Repository(api), new com.tbruyelle.rxpermissions2.RxPermissions(activity));
        presenter.attachView(new SimActivationScanBarcodePresenter.View() {
            @Override public void showSimActivation(CheckSimActivationResponse response) { checked = response; }
            @Override public void showPermissionActivation(MrtrPermissionActivationResponse response) { followUps = response; }
            @Override public void showPermissionDenied() { events.add("denied"); }
            @Override public void openBarcodeScanner() { events.add("scanner"); }
            @Override public void showErrorMessage(String message) { events.add("error: " + message); }
            @Override public void showErrorCollection(ErrorCollection errorCollection) { events.add("collection: " + errorCollection.getDesc()); }
            @Override public void onDismiss() { events.add("dismiss"); }
            @Override public void onAction() { events.add("action"); }
        });
        return presenter;
    }

    private SimActivationConfirmTransactionPresenter confirm() {
        SimActivationConfirmTransactionPresenter presenter = new SimActivationConfirmTransactionPresenter(api, threads,
                new ConfigurationRepository(api, new RtrRx2Repository(api)), new ErrorService(activity));
        presenter.attachView(new SimActivationConfirmTransactionPresenter.View() {
            @Override public void showTopUpScreen() { events.add("topup"); }
            @Override public void showStvScreen() { events.add("stv"); }
            @Override public void showPrepackScreen() { events.add("prepack"); }
            @Override public void showErrorCollection(ErrorCollection errorCollection) { events.add("collection"); }
            @Override public void onDismiss() { events.add("dismiss"); }
            @Override public void onAction() { events.add("action"); }
        });
        return presenter;
    }

    @Test
    public void aScannedBigLotSimIsActivatedOnceAndOpensTheChosenService() {
        // A code with the BL prefix is accepted here, while the code without it in the next test
        // is refused as not big-lot.
        scan().checkSimActivation(new CheckSimActivationRequest("BL8966100000000000001"));
        assertEquals("0962000001", checked.getSubscriberNumber());
        assertEquals("PRE199", checked.getPackageCode());

        events.clear();
        // The choice M_TOPUP leads to the top-up screen, which is reported between the dismiss and
        // action callbacks.
        confirm().confirmTransaction(checked, "M_TOPUP");
        assertEquals(List.of("dismiss", "topup", "action"), events);

        events.clear();
        // Scanning the same barcode again after activation gives an error instead of a new
        // response, so a SIM is activated only once.
        scan().checkSimActivation(new CheckSimActivationRequest("BL8966100000000000001"));
        // The dismiss and action callbacks come before the error message, as they do in the
        // refused-SIM test.
        assertEquals("dismiss", events.get(0));
        assertEquals("action", events.get(1));
        assertTrue(events.get(2), events.get(2).startsWith("error: ") && events.get(2).contains("already active"));
    }

    @Test
    public void anOrdinarySimIsRefusedAndOpensNothing() {
        scan().checkSimActivation(new CheckSimActivationRequest("8966000000000000006"));
        // checked stays null because no response is shown for this SIM; the third event carries
        // the reason.
        assertNull(checked);
        assertTrue(events.toString(), events.get(2).contains("not a big-lot SIM"));
    }

    @Test
    public void theFollowUpServicesAreThoseTheUserMayStart() {
        scan().requestPermissionActivation();
        // Only the action callback fires, because the permissions arrive through
        // showPermissionActivation instead of events.
        assertEquals(List.of("action"), events);
        // For the signed-in user exactly these two codes come back, in this order.
        assertEquals(List.of("M_TOPUP", "M_STV"), followUps.getPermissions().stream().map(p -> p.getCode()).collect(java.util.stream.Collectors.toList()));
    }
}
