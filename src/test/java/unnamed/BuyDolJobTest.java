/*
 * Drives a credit purchase through the price-list, OTP, charge and transaction presenters against
 * an in-process BackendServer, and checks the shop's balance straight from the server's Store.
 * setUp opens an active session and puts its token into one TemporaryCache, which both the
 * RetailerApi and the OTP presenter receive. setUp also loads the price list, so each test starts
 * with screen.prices already filled. Every presenter reports to the same Screen, which keeps the
 * last price list, OTP token and charge and logs other callbacks as strings. The tests read the
 * Screen right after each call, so they rely on the threads from TestSupport.trampolineThreads()
 * finishing the work before the call returns.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import stubs.backend.BackendServer;
import stubs.backend.BuyDolArea;
import stubs.backend.Store;
import th.co.fensalia.android.dtacone.model.buy_dol.BuyDolPriceList;
import th.co.fensalia.android.dtacone.model.buy_dol.BuyDolPriceListSimR;
import th.co.fensalia.android.dtacone.model.buy_dol.BuyDolRequestChargeV2;
import th.co.fensalia.android.dtacone.model.buy_dol.BuyDolResponseCharge;
import th.co.fensalia.android.dtacone.model.error.ErrorCollection;
import th.co.fensalia.android.dtacone.model.otp.verify.VerifyOtpRequest;
import th.co.fensalia.android.dtacone.presenter.buy_dol.BuyDolChargeDirectAccountPresenter;
import th.co.fensalia.android.dtacone.presenter.buy_dol.BuyDolVerifyOtpPresenter;

/**
 * Buying DOL credit (J16) from the shop's linked bank account through the app's own presenters and
 * RetailerApi against the backend stand-in: price list with the SIM-R number, OTP, charge (left
 * unpaid by the bank's stand-in until the test confirms it), then the purchase's status.
 */
@RunWith(RobolectricTestRunner.class)
public class BuyDolJobTest {

    /**
     * One view shared by all four presenters; each field holds only the latest result, so a later
     * callback overwrites the earlier one.
     */
    static class Screen implements BuyDolPriceListPresenter.View, BuyDolVerifyOtpPresenter.View,
            BuyDolChargeDirectAccountPresenter.View, BuyDolTransactionPresenter.View {
        /**
         * Two pairs of callbacks both write "loading" and "loaded", so an entry does not show
         * which presenter produced it.
         */
        final List<String> events = new ArrayList<>();
        BuyDolPriceListSimR prices;
        String token;
        BuyDolResponseCharge charge;

        @Override public void onDismiss() { events.add("loading"); }
        @Override public void onAction() { events.add("loaded"); }
        @Override public void stop() { events.add("loading"); }
        @Override public void start3() { events.add("loaded"); }
        @Override public void showPriceList(BuyDolPriceListSimR p) { prices = p; }
        /**
         * A page appended later is only logged as "history"; it does not replace the list kept in
         * prices.
         */
        @Override public void appendPriceList(BuyDolPriceListSimR p) { events.add("history"); }
        @Override public void showVerifyError(ErrorCollection e) { events.add("otp: " + e.getDesc()); }
        @Override public void showVerifySuccess(String t) { token = t; }
        @Override public void showCharge(BuyDolResponseCharge c) { charge = c; }
        @Override public void showError(ErrorCollection e) { events.add("charge: " + e.getDesc()); }
    }

    private BackendServer server;
    private RetailerApi api;
    private Store.Retailer shop;
    private ErrorService2 errors;
    private ThreadService now;
    private final Screen screen = new Screen();
    private BuyDolVerifyOtpPresenter otp;
    private BuyDolChargeDirectAccountPresenter charge;

    @Before
    public void setUp() throws Exception {
        // The URL comes from server.baseUrl(), not from the argument, so the API reaches whatever
        // address the server actually bound.
        server = BackendServer.start(0);
        Store.User owner = server.store().userByNumber("0812345678");
        shop = server.store().retailerOf(owner);
        TemporaryCache cache = new TemporaryCache();
        // The same cache object is handed to the OTP presenter below, so both read this session's
        // token.
        cache.setToken(server.store().openSession(owner.msisdn, owner, Store.State.ACTIVE).token);
        api = TestSupport.api(server.baseUrl(), cache);
        now = TestSupport.trampolineThreads();
        // Errors need a real Robolectric activity, because they are shown as dialogs that
        // shownError() reads back.
        errors = new ErrorService2(Robolectric.buildActivity(Activity.class).setup().get());
        BuyDolPriceListPresenter prices = new BuyDolPriceListPresenter(api, now, errors);
        prices.attachView(screen);
        // Loaded here rather than in each test; both tests take the SIM-R number and packs from
        // screen.prices.
        prices.loadPriceList(BuyDolFeature.BUY_DOL);
        otp = new BuyDolVerifyOtpPresenter(api, now, errors, cache);
        otp.attachView(screen);
        charge = new BuyDolChargeDirectAccountPresenter(api, now, errors);
        charge.attachView(screen);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The message of the error dialog the app shows last. */
    private static String shownError() {
        // The main looper is idled first so a dialog posted to it is showing before the latest one
        // is read; with no dialog this returns null.
        ShadowLooper.idleMainLooper();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return dialog == null ? null : Shadows.shadowOf(dialog).getMessage().toString();
    }

    /**
     * Issues a "BUY_DOL" OTP on the server for the normalized number, reads the code the server
     * last sent to that number, and verifies it through the presenter. It returns whatever
     * screen.token holds afterwards, which on a failed verify is still the earlier value.
     */
    private String confirmByOtp(String number) throws Exception {
        Store.Otp issued = server.store().issueOtp(Store.normalize(number), "BUY_DOL");
        otp.verifyOtp(new VerifyOtpRequest(number, server.lastOtp(Store.normalize(number)), issued.href, "BUY_DOL", false));
        return screen.token;
    }

    @Test
    public void shopBuysDolFromItsBankAccountAndGetsItOnceTheBankPays() throws Exception {
        String simR = screen.prices.getSimRCollection().getSimRList().get(0);
        assertEquals("081-234-5678", simR);
        // Pack 1 has price 1000 and total 1010; the charge sends both, and only the price is later
        // credited.
        BuyDolPriceList.PriceListData pack = screen.prices.getPriceList().getPriceListData().get(1);
        assertEquals(1000, pack.getPrice());
        assertEquals(1010f, pack.getTotalPrice(), 0.001f);
        // Balances are compared with compareTo, so 1000 and 1000.00 count as equal, which
        // BigDecimal.equals would not.
        BigDecimal before = shop.balance;

        charge.submitCharge(BuyDolRequestChargeV2.CREATOR.create(simR, confirmByOtp(simR), "1234567890", "014", "SCB",
                pack.getTotalPrice(), pack.getPrice()));
        // The charge is pending and the balance unchanged until the bank's side reports payment.
        assertEquals("PENDING", screen.charge.getStatus());
        assertEquals(0, before.compareTo(shop.balance));

        BuyDolArea.paid(server.store(), screen.charge.getTransactionId());
        BuyDolTransactionPresenter status = new BuyDolTransactionPresenter(api, now, errors);
        status.attachView(screen);
        String id = screen.charge.getTransactionId();
        // Cleared so the next assertion can only pass on a charge that loadCharge has just
        // delivered.
        screen.charge = null;
        status.loadCharge(id);
        assertEquals("SUCCESS", screen.charge.getStatus());
        // The balance rises by the price (1000), not by the total paid (1010).
        assertEquals(0, before.add(new BigDecimal(1000)).compareTo(shop.balance));
    }

    @Test
    public void aPurchaseNeedsTheListedTotalAndItsOwnOtp() throws Exception {
        String simR = screen.prices.getSimRCollection().getSimRList().get(0);
        String token = confirmByOtp(simR);
        // Sending 1000 as the total instead of the listed 1010 is refused: no charge reaches the
        // Screen, and the dialog names 1010.
        charge.submitCharge(BuyDolRequestChargeV2.CREATOR.create(simR, token, "1234567890", "014", "SCB", 1000f, 1000));
        assertEquals(null, screen.charge);
        assertTrue(shownError(), shownError().contains("1010"));
        // The same token still works after the refusal, so a refused charge does not use up the
        // OTP.
        charge.submitCharge(BuyDolRequestChargeV2.CREATOR.create(simR, token, "1234567890", "014", "SCB", 1010f, 1000));
        assertEquals("PENDING", screen.charge.getStatus());
        // Once one charge has gone through, the token is refused again, with an OTP message.
        charge.submitCharge(BuyDolRequestChargeV2.CREATOR.create(simR, token, "1234567890", "014", "SCB", 1010f, 1000));
        assertTrue(shownError(), shownError().contains("OTP"));
    }
}
