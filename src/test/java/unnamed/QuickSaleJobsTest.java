/*
 * Drives the app's presenters against a BackendServer started with port 0 for each test and
 * stopped in tearDown. Every presenter reports to one Screen, which logs callbacks as strings or
 * keeps the data they pass. setUp opens an ACTIVE owner session on the server's Store and caches
 * its token in the same TemporaryCache that RetailerApi is built with; one test later caches a
 * staff member's token so that calls after it act as that staff member. Schedulers are
 * trampolines, so each presenter call completes before the next line and assertions can read
 * Screen directly. Balances are read back through the balance() helper.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import retrofit2.Retrofit;
import stubs.backend.BackendServer;
import stubs.backend.Store;
import org.json.JSONObject;
import th.co.fensalia.android.dtacone.model.epin.EpinConfirmCollection;
import th.co.fensalia.android.dtacone.model.error.ErrorCollection;
import th.co.fensalia.android.dtacone.model.login.SessionEntity;
import th.co.fensalia.android.dtacone.model.login.TokenCollection;
import th.co.fensalia.android.dtacone.model.stv.StvPackageCollection;
import th.co.fensalia.android.dtacone.model.stv.StvSubmitCollection;
import th.co.fensalia.android.dtacone.model.error.ServerErrorException;
import th.co.fensalia.android.dtacone.model.rectify.RectifyListCollection;
import th.co.fensalia.android.dtacone.model.home.groupService.response.GroupServiceItem;
import th.co.fensalia.android.dtacone.model.error.ValidatedRuleException;
import th.co.fensalia.android.dtacone.model.staff.AddNewStaffCollection;
import th.co.fensalia.android.dtacone.model.staff.StaffDetailCollection;
import th.co.fensalia.android.dtacone.model.topup.BalanceCollection;
import th.co.fensalia.android.dtacone.model.topup.TopUpCollection;
import th.co.fensalia.android.dtacone.presenter.home.HomePresenter;

/**
 * Home dashboard (J06), staff management (J14), STV sale (J21), e-PIN sale (J22) and rectify (J23) through the app's own presenters and
 * RetailerApi (Retrofit as NetworkModule builds it) against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class QuickSaleJobsTest {

    /** Records what the presenters show. */
    static class Screen implements EpinConfirmPresenter.View, RectifyPresenter.View, BalancePresenter.View,
            HomePresenter.View, StvSubmitView, CreditUpdatePresenter.CreditUpdateView, StaffRenamePresenter.View2, TopUpView,
            RectifyConfirmPresenter.View, AddNewStaffPresenter.View {
        /**
         * Callbacks are logged in order, and tests check membership or counts. Several callbacks
         * map to the same string (stop and onStepComplete both log "loading", clearPinCode and
         * clearPin both log "pin cleared"), so they cannot be told apart here.
         */
        final List<String> events = new ArrayList<>();
        /**
         * Replaced on each showItems call. The rectify test expects a date String header followed
         * by RectifyListCollection rows.
         */
        List<Object> items;
        List<GroupServiceItem> groups;
        /**
         * balance keeps the last shown balance as text and stays null until one arrives. balance()
         * parses it with new BigDecimal, so it must be plain numeric text. showTopUpFailed does
         * not touch it.
         */
        String balance, staff;

        @Override public void stop() { events.add("loading"); }
        @Override public void start3() { events.add("loaded"); }
        @Override public void onStepComplete() { events.add("loading"); }
        @Override public void onStepCancelled() { events.add("loaded"); }
        @Override public void showSuccess() { events.add("sold"); }
        @Override public void showError() { events.add("sale failed"); }
        @Override public void showItems(String number, ArrayList<Object> wrappers) { items = wrappers; }
        @Override public void showError(String number, String message, ServerErrorException e) { events.add("rectify: " + message); }
        @Override public void showBalance(BalanceCollection b) { balance = b.balance; }
        @Override public void showTopUpFailed(BalanceCollection b) { events.add("top-up unknown"); }
        @Override public void clearPinCode() { events.add("pin cleared"); }
        @Override public void clearPin() { events.add("pin cleared"); }
        @Override public void onStaffCreated(AddNewStaffCollection c) { events.add("staff created " + c.name); }
        @Override public void showErrorDialog(String message) { events.add("rectified: " + message); }
        @Override public void showBalanceUnavailable() { events.add("no balance"); }
        @Override public void showGroupServices(List<GroupServiceItem> items) { groups = items; }
        @Override public void showGroupsUnavailable() { events.add("no groups"); }
        @Override public void showStaffDetail(StaffDetailCollection s) { staff = s.getName(); }
        @Override public void showStaffUnavailable() { events.add("no staff"); }
        @Override public void showCreditUpdated(long credit) { events.add("credit " + credit); }
        @Override public void showStaffName(String name) { events.add("staff " + name); }
        @Override public void showError(String message) { events.add("staff: " + message); }
        @Override public void onSubmitSuccess() { events.add("stv sold"); }
        /**
         * Both success overloads log the same "stv sold", so a test does not depend on which one
         * the presenter calls.
         */
        @Override public void onSubmitSuccess(int data) { onSubmitSuccess(); }
        /**
         * Logs only the Feature property; the STV sale test expects "tracked STV".
         */
        @Override public void trackEvent(JSONObject properties) { events.add("tracked " + properties.optString("Feature")); }
        @Override public void showError(ErrorCollection e) { events.add("stv: " + e.getDesc()); }
        /**
         * All STV error callbacks funnel into showError(ErrorCollection), so tests only check for
         * the "stv: " prefix whichever path the presenter took.
         */
        @Override public void showErrorDialog(ErrorCollection e) { showError(e); }
        @Override public void showDueDateError(ErrorCollection e) { showError(e); }
        @Override public void showNoCreditError(ErrorCollection e) { showError(e); }
        @Override public void onSubmitNeedConfirm(ErrorCollection e) { showError(e); }
        @Override public void onError(ErrorCollection e) { showError(e); }
    }

    private BackendServer server;
    private RetailerApi api;
    private Store.User owner;
    private TemporaryCache cache;
    private ErrorService2 errors;
    private HomePresenter home;
    private StvSubmitPresenter stv;
    /**
     * One Screen is shared by every presenter attached in setUp and in the tests, so events from
     * all of them land in one list.
     */
    private final Screen screen = new Screen();
    private EpinConfirmPresenter epin;
    private RectifyPresenter rectify;
    private BalancePresenter balance;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start(0);
        owner = server.store().userByNumber("0812345678");
        cache = new TemporaryCache();
        // The session is opened and its token cached before the api is built from this cache.
        // TestSupport.api receives the cache itself, not the token value.
        cache.setToken(server.store().openSession(owner.msisdn, owner, Store.State.ACTIVE).token);
        api = TestSupport.api(server.baseUrl(), cache);
        ThreadService now = TestSupport.trampolineThreads();
        // ErrorService2 needs an Activity, so Robolectric builds and sets up an empty one.
        errors = new ErrorService2(Robolectric.buildActivity(Activity.class).setup().get());
        epin = new EpinConfirmPresenter(api, errors, now);
        epin.attachView(screen);
        rectify = new RectifyPresenter(api, now, errors);
        rectify.attachView(screen);
        balance = new BalancePresenter(api, errors, now);
        balance.attachView(screen);
        // The HomePresenter and its ConfigurationRepository share this one RtrRx2Repository.
        RtrRx2Repository session = new RtrRx2Repository(api);
        home = new HomePresenter(api, now, session, errors, new ConfigurationRepository(api, session));
        home.attachView(screen);
        RtrRepository sessions = new RtrRepository();
        TokenCollection token = new TokenCollection();
        token.userName = owner.msisdn;
        // StvSubmitPresenter is given this repository, so it is filled first with a SessionEntity
        // carrying the owner's msisdn and permissions. toBlocking().single() blocks until the
        // RxJava 1 save emits its one item.
        sessions.save(new SessionEntity(token, owner.msisdn, "", owner.permissions)).toBlocking().single();
        // StvSubmitPresenter takes a ThreadService2 rather than a ThreadService, so an inline one
        // returns trampoline schedulers for both io and main.
        stv = new StvSubmitPresenter(api, new ThreadService2() {
            @Override public Scheduler getIoScheduler() { return Schedulers.trampoline(); }
            @Override public Scheduler getMainScheduler() { return Schedulers.trampoline(); }
        }, errors, sessions, cache, new ConfigurationRepository(api, session));
        stv.attachView(screen);
    }

    @Test
    public void ownerRenamesStaffAndSetsTheCreditThatLimitsTheirSales() {
        ThreadService2 now = new ThreadService2() {
            @Override public Scheduler getIoScheduler() { return Schedulers.trampoline(); }
            @Override public Scheduler getMainScheduler() { return Schedulers.trampoline(); }
        };
        CreditUpdatePresenter credit = new CreditUpdatePresenter(api, now, errors);
        credit.attachView(screen);
        StaffRenamePresenter rename = new StaffRenamePresenter(api, now, errors);
        rename.attachView(screen);
        // Credit 1600 is set on staff 1002 and the rename follows. The check after them needs both
        // "credit 1600" and "staff Malee S." in the log.
        credit.updateCredit(1002L, 1600L);
        rename.renameStaff(1002L, "Malee S.", "rename failed");
        assertTrue(screen.events.containsAll(java.util.Arrays.asList("credit 1600", "staff Malee S.")));
        // Reads the detail back from the server, which shows the rename was stored and not only
        // echoed to the view.
        assertEquals("Malee S.", api.observeStaffDetail(1002L).blockingFirst().getName());

        // Malee has sold 1,550 baht net: a 99-baht package would pass the new 1,600 limit.
        Store.User malee = server.store().userById(1002L);
        // From here on the api acts as Malee. balance() and the STV sale below use her session.
        cache.setToken(server.store().openSession(malee.msisdn, malee, Store.State.ACTIVE).token);
        BigDecimal before = balance();
        stv.submit(new StvSubmitCollection("STV99", "*104*99#", "66812223333", "1234", null, 0f, "N"),
                new StvPackageCollection("STV99", "Net 10 GB 7 days", "99", "7", "D", null, 1, null, null, null,
                        "Internet", null, null, null, null), "Internet", "4G", null);
        // 1,550 + 99 = 1,649, which is over the 1,600 credit, so the sale must end in an "stv: "
        // error. The balance check after it shows that nothing was taken.
        assertTrue(screen.events.stream().anyMatch(e -> e.startsWith("stv: ")));
        assertEquals(before, balance());
    }

    @Test
    public void ownerAddsStaffOnceWithMatchingPasswords() {
        AddNewStaffCollection form = new AddNewStaffCollection();
        form.name = "Somsak";
        form.userId = "0891112222";
        form.password = "secret1";
        // token holds the password confirmation, which here differs from password.
        form.token = "secret2";
        try {
            // validate must throw ValidatedRuleException. If it returns, the AssertionError on the
            // next line is thrown, and the catch does not swallow it because it only catches
            // ValidatedRuleException.
            new AddNewStaffValidator().validate(form);
            throw new AssertionError("passwords that differ must be refused");
        } catch (ValidatedRuleException expected) {
        }
        form.token = "secret1";
        new AddNewStaffValidator().validate(form);
        AddNewStaffPresenter add = new AddNewStaffPresenter(api, new ThreadService2() {
            @Override public Scheduler getIoScheduler() { return Schedulers.trampoline(); }
            @Override public Scheduler getMainScheduler() { return Schedulers.trampoline(); }
        }, errors);
        add.attachView(screen);
        add.createStaff(form);
        // The same form is submitted twice, but only one "staff created Somsak" event may appear,
        // so a duplicate userId must not create a second staff member.
        add.createStaff(form);
        assertEquals(1, screen.events.stream().filter(e -> e.equals("staff created Somsak")).count());
        Store.User staff = server.store().userByNumber("0891112222");
        // The new user is looked up on the server and must carry the owner's rtrCode and the STAFF
        // type.
        assertEquals(owner.rtrCode, staff.rtrCode);
        assertEquals("STAFF", staff.userType);
    }

    @Test
    public void stvSaleTakesThePackagePriceAndIsTracked() {
        BigDecimal before = balance();
        StvPackageCollection pack = new StvPackageCollection("STV99", "Net 10 GB 7 days", "99", "7", "D", null, 1,
                null, null, null, "Internet", null, null, null, null);
        // The package price "99" is what the balance must drop by.
        stv.submit(new StvSubmitCollection("STV99", "*104*99#", "66812223333", "1234", null, 0f, "N"), pack,
                "Internet", "4G", null);
        assertTrue(screen.events.contains("stv sold"));
        assertTrue(screen.events.contains("tracked STV"));
        assertEquals(before.subtract(new BigDecimal(99)), balance());
    }

    @Test
    public void topUpTakesTheAmountAndShowsTheNewBalance() {
        BigDecimal before = balance();
        TopUpPresenter topUp = new TopUpPresenter(api, TestSupport.trampolineThreads(), errors, cache);
        topUp.attachView(screen);
        // Cleared so that the next assertion proves the top-up flow itself showed the new balance,
        // not the value left over from the balance() call above.
        screen.balance = null;
        topUp.topUp(new TopUpCollection("66812223333", 100, "1234", null, "OMR_BRANDAPP", "", "", "", null, null), null);
        // Compared as strings, so the scale must match. before keeps the scale of the shown text,
        // e.g. "2500.00" minus 100 gives "2400.00".
        assertEquals(before.subtract(new BigDecimal(100)).toPlainString(), screen.balance);
        assertEquals(before.subtract(new BigDecimal(100)), balance());
    }

    @Test
    public void homeShowsBalanceServiceGroupsUnderHeadersAndStaffCard() {
        // Loads the balance, service groups and staff card for the owner in one call. The
        // trampoline schedulers fill screen before it returns.
        home.loadFullHomeDetail(owner.id);
        String shown = screen.balance;
        // screen.balance is copied before balance() runs, because balance() overwrites it.
        assertEquals(balance().toPlainString(), shown);
        // The list begins with a header entry that has the group's name and no items, followed by
        // the group itself, whose first item has code M_TOPUP.
        GroupServiceItem header = screen.groups.get(0), group = screen.groups.get(1);
        assertEquals(group.getName(), header.getName());
        assertTrue(header.getItems().isEmpty());
        assertEquals("M_TOPUP", group.getItems().get(0).getCode());
        assertEquals(owner.name, screen.staff);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Reloads the balance through BalancePresenter and parses whatever it showed. This overwrites
     * screen.balance, so tests must read that field before calling it. If no balance was shown,
     * the field is still null and parsing throws.
     */
    private BigDecimal balance() {
        balance.loadBalance();
        return new BigDecimal(screen.balance);
    }

    @Test
    public void failedEpinSaleIsListedByDateAndRectifyRefundsIt() {
        BigDecimal before = balance();
        // Sells 100 to the number 0899999999 with PIN 1234. The test expects "sold" and a 100
        // drop, even though this sale later appears in the rectify list.
        epin.confirm(new EpinConfirmCollection("0899999999", "1234", 100));
        assertTrue(screen.events.contains("sold"));
        assertEquals(before.subtract(new BigDecimal(100)), balance());

        // The number is given with dashes. The result must be the date header plus this one sale:
        // 2 entries in all.
        rectify.loadItems("089-999-9999");
        assertEquals(2, screen.items.size());
        String date = (String) screen.items.get(0);
        RectifyListCollection sale = (RectifyListCollection) screen.items.get(1);
        // The row's createdDateTime must begin with the header date followed by a space, which
        // ties each row to the header above it.
        assertTrue(sale.createdDateTime.startsWith(date + " "));
        assertEquals(100, sale.amount);

        RectifyConfirmPresenter confirm = new RectifyConfirmPresenter(api, new ThreadService2() {
            @Override public Scheduler getIoScheduler() { return Schedulers.trampoline(); }
            @Override public Scheduler getMainScheduler() { return Schedulers.trampoline(); }
        }, errors);
        confirm.attachView(screen);
        // With the wrong PIN 9999 the PIN is cleared and the balance stays 100 below before.
        confirm.submitRectify(sale, "9999");
        assertTrue(screen.events.contains("pin cleared"));
        assertEquals(before.subtract(new BigDecimal(100)), balance());
        confirm.submitRectify(sale, "1234");
        // With PIN 1234 the message starts "100 baht", and the balance returns to before, so the
        // 100 is refunded.
        assertTrue(screen.events.stream().anyMatch(e -> e.startsWith("rectified: 100 baht")));
        assertEquals(before, balance());
        // With no number the presenter reports the not-found message through showError(number,
        // message, e).
        rectify.loadItems(null);
        assertTrue(screen.events.contains("rectify: ไม่พบรายการ"));
    }

    @Test
    public void wrongPinSellsNothing() {
        BigDecimal before = balance();
        // PIN 9999 is wrong for this seller, so the presenter reports "sale failed" and the
        // balance must not move.
        epin.confirm(new EpinConfirmCollection("0899999999", "9999", 100));
        assertTrue(screen.events.contains("sale failed"));
        assertEquals(before, balance());
    }
}
