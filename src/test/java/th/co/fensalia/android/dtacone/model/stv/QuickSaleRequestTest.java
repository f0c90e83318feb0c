package th.co.fensalia.android.dtacone.model.stv;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import stubs.backend.BackendServer;
import stubs.backend.Store;
import th.co.fensalia.android.dtacone.model.epin.EpinConfirmCollection;
import th.co.fensalia.android.dtacone.model.rectify.RectifyConfirmCollection;

/**
 * The sale requests the app builds (STV, e-PIN, rectify: J21, J22, J23), sent as the app's Gson
 * sends them, move the shop's credit on the backend stand-in; a wrong PIN moves nothing.
 */
public class QuickSaleRequestTest {

    private BackendServer server;
    private String token;
    private final HttpClient http = HttpClient.newHttpClient();

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start(0);
        Store.User owner = server.store().userByNumber("0812345678");
        token = server.store().openSession(owner.msisdn, owner, Store.State.ACTIVE).token;
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private HttpResponse<String> call(String method, String path, Object body) throws Exception {
        HttpRequest.Builder b = HttpRequest.newBuilder(URI.create(server.baseUrl() + path))
                .header("Authorization", "Bearer " + token).header("Content-Type", "application/json");
        b.method(method, body == null ? HttpRequest.BodyPublishers.noBody()
                : HttpRequest.BodyPublishers.ofString(new Gson().toJson(body)));
        return http.send(b.build(), HttpResponse.BodyHandlers.ofString());
    }

    private String balance() throws Exception {
        return JsonParser.parseString(call("GET", "balance", null).body()).getAsJsonObject().get("balance").getAsString();
    }

    @Test
    public void stvSaleTakesThePriceAndAWrongPinTakesNothing() throws Exception {
        String before = balance();
        StvSubmitCollection wrong = new StvSubmitCollection("STV99", "*104*99#", "66812223333", "9999", null, 0f, "N");
        assertEquals(400, call("POST", "stv/submit/v2", wrong).statusCode());
        assertEquals(before, balance());

        StvSubmitCollection sale = new StvSubmitCollection("STV99", "*104*99#", "66812223333", "1234", null, 0f, "N");
        assertEquals(200, call("POST", "stv/submit/v2", sale).statusCode());
        assertEquals(new java.math.BigDecimal(before).subtract(new java.math.BigDecimal(99)).setScale(2).toPlainString(), balance());
    }

    @Test
    public void failedEpinSaleIsListedAndRectifyRefundsIt() throws Exception {
        String before = balance();
        assertEquals(200, call("POST", "epin/epin", new EpinConfirmCollection("0899999999", "1234", 100)).statusCode());

        JsonArray failed = JsonParser.parseString(call("GET", "mrtrrectify/list?customerNumber=0899999999", null).body()).getAsJsonArray();
        assertEquals(1, failed.size());
        String id = failed.get(0).getAsJsonObject().get("transactionID").getAsString();

        RectifyConfirmCollection confirm = new RectifyConfirmCollection("EPIN", 100, "0812345678", id, "0899999999", "EPIN", "1234");
        assertEquals(200, call("POST", "mrtrrectify/confirm", confirm).statusCode());
        assertEquals(before, balance());
        assertEquals(0, JsonParser.parseString(call("GET", "mrtrrectify/list", null).body()).getAsJsonArray().size());
    }
}
