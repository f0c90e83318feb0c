/*
 * Checks that the prepaid receipt belongs to the order the stock cut returned. The test logs in
 * over raw HTTP, adds the token to every request with an OkHttp interceptor and builds its own
 * Retrofit RetailerApi on that client. It calls checkSIMStock and cutSIMStock directly with JSON
 * bodies, taking the order ID from the first to send in the second. The parsed cut response is
 * then given to MrtrPrepaidRepository, whose receipt request must return a PDF naming that order
 * number.
 */
package unnamed;

import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.Base64;
import java.util.Collections;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import stubs.backend.BackendServer;
import th.co.fensalia.android.dtacone.model.login.SessionEntity;
import th.co.fensalia.android.dtacone.model.login.TokenCollection;
import th.co.fensalia.android.dtacone.model.mrtr_prepaid.cut_sim.response.CutSimStockResponse;

/** J25: after the SIM is paid for (stock cut), the receipt is fetched for the order the cut answered. */
@RunWith(RobolectricTestRunner.class)
public class MrtrPrepaidRepositoryTest {
    private BackendServer server;
    private OkHttpClient http;

    @Before
    public void setUp() throws IOException {
        server = BackendServer.start(0);
        // Login uses a plain client with no auth header, and the token is read from the JSON
        // reply.
        String token = post(new OkHttpClient(), "login/v3", "{\"username\":\"0812345678\",\"password\":\"Owner#2024\"}")
                .get("token").getAsString();
        // The interceptor adds the Bearer header to every request made through this client,
        // including those from the Retrofit API below.
        http = new OkHttpClient.Builder().addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                .header("Authorization", "Bearer " + token).build())).build();
        TokenCollection user = new TokenCollection();
        user.userCode = "U1001";
        user.userLan = "EN";
        user.locationCode = "1001";
        // A local session record is saved with user, language and location codes before the
        // repository is built.
        new RtrRepository().save(new SessionEntity(user, "s", "r", Collections.emptyList())).toBlocking().first();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Posts a JSON body to a path under the base URL and parses the body as a JsonObject whatever
     * the HTTP status; try-with-resources closes the response.
     */
    private JsonObject post(OkHttpClient client, String path, String json) throws IOException {
        try (okhttp3.Response r = client.newCall(new Request.Builder().url(server.baseUrl() + path)
                .post(RequestBody.create(MediaType.get("application/json"), json)).build()).execute()) {
            return new Gson().fromJson(r.body().string(), JsonObject.class);
        }
    }

    @Test
    public void theReceiptIsForTheOrderTheStockCutAnswered() throws IOException {
        // Both RxJava 2 and RxJava 1 call adapters are registered, so interface methods returning
        // either kind of type can be created.
        RetailerApi api = new Retrofit.Builder().baseUrl(server.baseUrl()).client(http)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build().create(RetailerApi.class);
        String serial = "8966000000000000001";
        // The order ID from the stock check is sent with the same SIM number to the cut, which
        // answers with the order number.
        String order = post(http, "mrtrsimstock/checkSIMStock", "{\"simCardNumber\":\"" + serial + "\"}").get("orderID").getAsString();
        JsonObject cut = post(http, "mrtrsimstock/cutSIMStock", "{\"orderID\":\"" + order + "\",\"simCardNumber\":\"" + serial + "\"}");

        MrtrPrepaidRepository repository = new MrtrPrepaidRepository(api, new RtrRx2Repository(api), new DatabaseFiles());
        // The cut response is stored on the repository, so the receipt request is made for that
        // order.
        repository.setCutSimStockResponse(new Gson().fromJson(cut, CutSimStockResponse.class));
        // The receipt arrives Base64-encoded and is decoded with java.util.Base64.
        String pdf = new String(Base64.getDecoder().decode(repository.requestReceiptBase64().blockingGet().getBase64()));

        // The decoded text is used as the assertion message, so a failure shows what the receipt
        // contained.
        assertTrue(pdf, pdf.contains("Receipt " + cut.get("orderNumber").getAsString()));
    }
}
