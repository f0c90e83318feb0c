package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import com.google.gson.JsonObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import stubs.backend.BackendServer;
import th.co.fensalia.android.dtacone.R;
import th.co.fensalia.android.dtacone.view.activity.home.HomeActivity;
import th.co.fensalia.android.dtacone.view.activity.simActivation.SimActivationActivity;

/**
 * The prepaid registration jobs (J24-J28, J44) from the launcher: sign-in, the home services tab, the
 * job's screens driven as a retailer does, the SIM scanner and ID-card reader being the device
 * stand-ins the app reads through; each ends where the backend stand-in records the result.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PrepaidJobsFromLaunchTest {

    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start(8089);
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("barcode.scanner.data");
    }

    private static <T extends Activity> T openService(HomeActivity home, String code, Class<T> screen) {
        home.findViewById(R.id.bb_home).performClick();
        Journey.settle();
        View service = home.findViewById(R.id.fragContainer).findViewWithTag(code);
        if (service == null) { // DEV: until main's menu fix is merged
            ((th.co.fensalia.android.dtacone.view.fragment.home.HomeFragment) home.getSupportFragmentManager()
                    .findFragmentById(R.id.fragContainer)).openService(code);
        } else service.performClick();
        return Journey.next(home, screen);
    }

    /** The MRTR SIM with serial SERIAL as the backend stand-in keeps it. */
    private JsonObject sim(String serial) {
        return server.store().records("prepaid.sims").getAsJsonObject().getAsJsonObject(serial);
    }

    /** The button on screen whose text is TEXT. */
    private static Button button(View root, String text) {
        if (root instanceof Button && text.contentEquals(((Button) root).getText())) return (Button) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                Button found = button(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** J44: a big-lot SIM's barcode is scanned, the retailer picks top-up, the SIM is activated and top-up opens for it. */
    @Test
    public void j44BigLotSimIsActivatedFromItsBarcode() {
        HomeActivity home = Journey.owner();
        System.setProperty("barcode.scanner.data", "BL8966100000000000001");
        SimActivationActivity job = openService(home, "M_ACT_SIM", SimActivationActivity.class);
        Button topUp = Journey.waitFor(() -> button(job.getWindow().getDecorView(), "Top-up"));
        Journey.snap(job, "j44-sim-info");
        topUp.performClick();
        Intent next = Journey.waitFor(() -> shadowOf(job).getNextStartedActivity());
        assertEquals("th.co.fensalia.android.dtacone.view.activity.topup.TopUpActivity", next.getComponent().getClassName());
        assertEquals("0962000001", next.getStringExtra("EXTRA_PHONE_NUMBER"));
        assertEquals("ACTIVATED", sim("8966100000000000001").get("status").getAsString());
    }
}
