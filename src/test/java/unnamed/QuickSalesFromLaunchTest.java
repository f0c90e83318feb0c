package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.EditText;
import java.math.BigDecimal;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import stubs.backend.BackendServer;
import stubs.backend.Store;
import th.co.fensalia.android.dtacone.R;
import th.co.fensalia.android.dtacone.view.activity.home.HomeActivity;
import th.co.fensalia.android.dtacone.view.activity.topup.TopUpActivity;

/**
 * The quick sales from the home services tab (top-up J20, STV J21, e-PIN J22, rectify J23), each from the
 * launcher through sign-in as the owner of shop R100001 (sales PIN 1234, balance 2,500 baht) to its result.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QuickSalesFromLaunchTest {

    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start(8089);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Opens the services tab and taps the service with menu code CODE. */
    private static void openService(HomeActivity home, String code) {
        home.findViewById(R.id.bb_home).performClick();
        Journey.settle();
        View service = home.findViewById(R.id.fragContainer).findViewWithTag(code);
        assertNotNull("no " + code + " on the services tab", service);
        service.performClick();
    }

    private Store.Retailer shop() {
        return server.store().retailers.get("R100001");
    }

    private Store.User owner() {
        return server.store().users.stream().filter(u -> "U1001".equals(u.userCode)).findFirst().orElseThrow();
    }

    @Test
    public void ownerTopsUpAPrepaidNumber() {
        HomeActivity home = Journey.owner();
        openService(home, "M_TOPUP");
        TopUpActivity topUp = Journey.next(home, TopUpActivity.class);
        ((EditText) topUp.findViewById(R.id.id_telephone)).setText("0861234567");
        Journey.settle();
        // The fourth amount of the seeded price list: 100 baht.
        topUp.findViewById(R.id.id_btn_price_4).performClick();
        Journey.snap(topUp, "topup-1-amount");
        topUp.findViewById(R.id.id_btn_confirm_topup).performClick();
        Journey.settle();
        Journey.snap(topUp, "topup-2-confirm");
        ((EditText) topUp.findViewById(R.id.vPinCode)).setText("1234");
        Journey.waitFor(() -> owner().topupAmount > 0 ? true : null);
        Journey.settle();
        Journey.snap(topUp, "topup-3-done");

        assertEquals(100, owner().topupAmount);
        assertEquals(0, new BigDecimal("2400").compareTo(shop().balance));
    }
}
