package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import java.math.BigDecimal;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import stubs.backend.Store;
import th.co.fensalia.android.dtacone.R;
import th.co.fensalia.android.dtacone.view.activity.home.HomeActivity;
import th.co.fensalia.android.dtacone.view.activity.rectify.RectifyActivity;
import th.co.fensalia.android.dtacone.view.activity.stv.StvActivity;
import th.co.fensalia.android.dtacone.view.activity.topup.TopUpActivity;
import th.co.fensalia.android.dtacone.widget.dialog.CustomDialogRectifyConfirm;

/**
 * The quick sales from the home services tab (top-up J20, STV J21, e-PIN J22, rectify J23), each from the
 * launcher through sign-in (a seller of the seeded shops, each with its 4-digit sales PIN) to its result.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h780dp")
public class QuickSalesFromLaunchTest {

    @Rule
    public final Journey.Backend server = new Journey.Backend();

    /** Opens the services tab and taps the service with menu code CODE. */
    private static void openService(HomeActivity home, String code) {
        Journey.tapService(home, code);
    }

    private Store.Retailer shop() {
        return server.store().retailers.get("R100001");
    }

    private Store.User staff() {
        return server.store().users.stream().filter(u -> "U1002".equals(u.userCode)).findFirst().orElseThrow();
    }

    /** The staff of shop R100001 (top-up and STV on the menu; sales PIN 1234, balance 2,500 baht) on the home screen. */
    private static HomeActivity seller() {
        return Journey.signIn("U1002", "Staff#2024");
    }

    /**
     * Waits for FOUND while the screen's frames run (the looper's clock moves on, so lists laid out
     * after their data came show their rows).
     */
    private static <T> T onScreen(java.util.function.Supplier<T> found) {
        return Journey.waitFor(() -> {
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            return found.get();
        });
    }

    /** A second passes while the seller reads the confirmation (its screen's delayed steps run). */
    private static void readsTheConfirmation() {
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
    }

    /** The first view under ROOT of class TYPE showing TEXT exactly. */
    private static View withText(View root, Class<? extends TextView> type, String text) {
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View v : found) {
            if (type.isInstance(v) && text.contentEquals(((TextView) v).getText())) return v;
        }
        return null;
    }

    /** Top-up AMOUNT_BUTTON (id_btn_price_N) to NUMBER through the price list and the shop's sales PIN. */
    private static TopUpActivity topUp(HomeActivity home, String number, int amountButton, String pin, String picture) {
        openService(home, "M_TOPUP");
        TopUpActivity topUp = Journey.next(home, TopUpActivity.class);
        assertEquals(topUp.getString(R.string.top_up), ((TextView) topUp.findViewById(R.id.tv_toolbar_title)).getText().toString());
        ((EditText) topUp.findViewById(R.id.id_telephone)).setText(number);
        Journey.settle();
        topUp.findViewById(amountButton).performClick();
        Journey.settle();
        if (picture != null) Journey.snap(topUp, picture + "-1-amount");
        topUp.findViewById(R.id.id_btn_confirm_topup).performClick();
        Journey.settle();
        if (picture != null) Journey.snap(topUp, picture + "-2-confirm");
        readsTheConfirmation();
        ((EditText) topUp.findViewById(R.id.vPinCode)).setText(pin);
        return topUp;
    }

    @Test
    public void staffTopsUpAPrepaidNumber() {
        int sold = staff().topupAmount;
        HomeActivity home = seller();
        // The fourth amount of the seeded price list: 100 baht.
        TopUpActivity topUp = topUp(home, "0861234567", R.id.id_btn_price_4, "1234", "topup");
        Journey.waitFor(() -> staff().topupAmount > sold ? true : null);
        Journey.settle();
        Journey.snap(topUp, "topup-3-done");

        assertEquals(sold + 100, staff().topupAmount);
        assertEquals(0, new BigDecimal("2400").compareTo(shop().balance));
        assertEquals("2,400.00", ((TextView) topUp.findViewById(R.id.vTvBalance)).getText().toString());
    }

    @Test
    public void staffSellsAnStvPackage() {
        int sold = staff().stvAmount;
        HomeActivity home = seller();
        openService(home, "M_STV");
        StvActivity stv = Journey.next(home, StvActivity.class);
        ((EditText) stv.findViewById(R.id.etPhoneNumber)).setText("0861234567");
        Journey.settle();
        Journey.snap(stv, "stv-1-packages");
        // The first group (Internet): the 19-baht price in the package table, then submit.
        View pack = onScreen(() -> withText(stv.getWindow().getDecorView(), android.widget.Button.class, "19"));
        pack.performClick();
        Journey.settle();
        stv.findViewById(R.id.btnSubmit).performClick();
        Journey.settle();
        Journey.snap(stv, "stv-2-confirm");
        readsTheConfirmation();
        ((EditText) stv.findViewById(R.id.etPinCode)).setText("1234");
        Journey.waitFor(() -> staff().stvAmount > sold ? true : null);
        Journey.settle();
        Journey.snap(stv, "stv-3-done");

        assertEquals(sold + 19, staff().stvAmount);
        assertEquals(0, new BigDecimal("2481").compareTo(shop().balance));
    }

    @Test
    public void staffLeavesTheStvConfirmRightAwayAndIsBackAtThePackages() {
        HomeActivity home = seller();
        openService(home, "M_STV");
        StvActivity stv = Journey.next(home, StvActivity.class);
        ((EditText) stv.findViewById(R.id.etPhoneNumber)).setText("0861234567");
        Journey.settle();
        View pack = onScreen(() -> withText(stv.getWindow().getDecorView(), android.widget.Button.class, "19"));
        pack.performClick();
        Journey.settle();
        stv.findViewById(R.id.btnSubmit).performClick();
        Journey.settle();
        // Back before the confirm screen's delayed steps (scroll reset, PIN focus) have run.
        stv.onBackPressed();
        readsTheConfirmation();

        assertEquals(null, stv.findViewById(R.id.etPinCode));
        assertEquals(View.VISIBLE, stv.findViewById(R.id.btnSubmit).getVisibility());
    }

    @Test
    public void ownerRectifiesAFailedTopUp() {
        // The owner of shop R200002 (balance 150.50 baht, sales PIN 4321) has rectify on the menu.
        Store.Retailer shop = server.store().retailers.get("R200002");
        Store.User owner = server.store().users.stream().filter(u -> "U3001".equals(u.userCode)).findFirst().orElseThrow();
        HomeActivity home = Journey.signIn("U3001", "North#2024");
        // A top-up to a number the network can't reach takes the credit but fails (seed sales.unreachable).
        TopUpActivity topUp = topUp(home, "0899999999", R.id.id_btn_price_3, "4321", null);
        Journey.waitFor(() -> shop.balance.compareTo(new BigDecimal("150.50")) < 0 ? true : null);
        topUp.finish();
        Journey.settle();

        int rectified = owner.rectifyAmount;
        openService(home, "M_RECTIFY");
        RectifyActivity rectify = Journey.next(home, RectifyActivity.class);
        assertEquals(rectify.getString(R.string.rctfy_tittle), ((TextView) rectify.findViewById(R.id.tv_toolbar_title)).getText().toString());
        // The shop's one failed sale: the row showing its number.
        View failed = onScreen(() -> rectify.findViewById(R.id.tvRectifyItemNumber));
        Journey.snap(rectify, "rectify-1-list");
        ((View) failed.getParent().getParent()).performClick();
        Journey.settle();
        Journey.snap(rectify, "rectify-2-confirm");
        ((EditText) rectify.findViewById(R.id.edt_rectify_confirm_pin)).setText("4321");
        Journey.settle();
        CustomDialogRectifyConfirm confirm = null;
        for (androidx.fragment.app.Fragment f : rectify.getSupportFragmentManager().getFragments()) {
            if (f instanceof CustomDialogRectifyConfirm) confirm = (CustomDialogRectifyConfirm) f;
        }
        assertNotNull("no rectify confirm dialog", confirm);
        confirm.requireDialog().findViewById(R.id.btn_rectify_confirm).performClick();
        Journey.waitFor(() -> owner.rectifyAmount > rectified ? true : null);
        Journey.settle();
        Journey.snap(rectify, "rectify-3-done");

        assertEquals(rectified + 50, owner.rectifyAmount);
        assertEquals(0, new BigDecimal("150.50").compareTo(shop.balance));
    }
}
