/*
 * Checks the number selection list with real data from a local backend server. A SIM barcode is
 * looked up over HTTP after a login, and its offered numbers are fed to NumberSelectionAdapter,
 * which reports choices to a NumberSelectionViewModel. One test binds a row, checks its digit sum
 * and three star ratings, and checks that tapping it puts the number into the view model. The
 * other rebinds the same holder to a number without rating data, to show nothing is left from the
 * last bind. Each test starts its own server and stops it afterwards, so no state carries over.
 */
package th.co.fensalia.android.dtacone.adapter.number_selection;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.FrameLayout;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.Collections;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import stubs.backend.BackendServer;
import th.co.fensalia.android.dtacone.model.prepaid.NationWideCollection;
import th.co.fensalia.android.dtacone.model.prepaid.NumberSelectionResponse;
import unnamed.NumberSelectionAdapter;
import unnamed.NumberSelectionViewModel;

/** J24: the numbers a scanned prepaid SIM offers, shown and chosen on the number selection list. */
@RunWith(RobolectricTestRunner.class)
public class PrepaidNumberSelectionTest {
    private BackendServer server;
    private final OkHttpClient http = new OkHttpClient();
    private NumberSelectionViewModel viewModel;
    private NumberSelectionAdapter adapter;
    private NumberSelectionViewHolder holder;

    @Before
    public void setUp() throws IOException {
        // Port 0 lets the server take any free port; later URLs come from baseUrl.
        server = BackendServer.start(0);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The AppCompat theme is set before the holder is created, so the row is inflated under
        // that theme.
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light);
        viewModel = new NumberSelectionViewModel();
        adapter = new NumberSelectionAdapter(viewModel);
        // A single holder, made once under a FrameLayout parent, is bound again and again, the way
        // a RecyclerView reuses a row.
        holder = adapter.onCreateViewHolder(new FrameLayout(activity), 0);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The SIM behind a barcode as the stand-in answers it, read into the app's own model. */
    private NationWideCollection scan(String barcode) throws IOException {
        String login = "{\"username\":\"0812345678\",\"password\":\"Owner#2024\"}";
        String token;
        // The login answer's token is read first, because the lookup below must send it as a
        // bearer header.
        try (okhttp3.Response r = http.newCall(new Request.Builder().url(server.baseUrl() + "login/v3")
                .post(RequestBody.create(MediaType.get("application/json"), login)).build()).execute()) {
            token = new Gson().fromJson(r.body().string(), JsonObject.class).get("token").getAsString();
        }
        try (okhttp3.Response r = http.newCall(new Request.Builder()
                .url(server.baseUrl() + "prepaid-registration/phonenumber/v2?barcode=" + barcode)
                .header("Authorization", "Bearer " + token).build()).execute()) {
            // Both responses are closed by try-with-resources before scan returns the parsed
            // collection.
            return new Gson().fromJson(r.body().string(), NationWideCollection.class);
        }
    }

    @Test
    public void aChoiceShowsItsSumAndStarsAndTappingItChoosesIt() throws IOException {
        NationWideCollection sim = scan("8966051000000000029");
        adapter.setNumbers(sim.getNumberSelection());
        // This barcode offers three numbers on the server, so valid positions are 0 to 2.
        assertEquals(3, adapter.getItemCount());

        // Position 1 is the second offered number, the one the comment below describes.
        adapter.onBindViewHolder(holder, 1);
        // 0922222222: digit sum 25; work, luck and love stars 1, 3 and 5.
        assertEquals("25", holder.tvSummation.getText().toString());
        assertEquals(1f, holder.ratingBarWork.getRating(), 0f);
        assertEquals(3f, holder.ratingBarLucky.getRating(), 0f);
        assertEquals(5f, holder.ratingBarLove.getRating(), 0f);

        // performClick runs the row's click handler on this thread, so the view model's value is
        // already set when the next line reads it.
        holder.cardViewNumberSelection.performClick();
        assertEquals("0922222222", viewModel.getNumberSelection().getValue().getNumber());
    }

    @Test
    public void aRecycledRowLosesThePreviousNumbersStars() throws IOException {
        adapter.setNumbers(scan("8966051000000000029").getNumberSelection());
        // Binding position 2 first leaves that number's values on the holder.
        adapter.onBindViewHolder(holder, 2);

        // The replacement number has null in its last two fields, so after rebinding the love bar
        // must read 0 and its text be empty rather than keep the old values.
        adapter.setNumbers(Collections.singletonList(new NumberSelectionResponse("0922222229", 32, null, null)));
        adapter.onBindViewHolder(holder, 0);
        assertEquals(0f, holder.ratingBarLove.getRating(), 0f);
        assertEquals("", holder.tvLove.getText().toString());
    }
}
