/*
 * Drives the staff list, detail and credit-reset presenters against a local BackendServer, with
 * one Screen object as the view of all three, recording what they show. setUp opens an ACTIVE
 * session for the owner in the server's store and builds the API with its token. Both schedulers
 * are trampoline, so the presenters' work and callbacks run on the calling thread, and the test
 * asserts right after each call.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import stubs.backend.BackendServer;
import stubs.backend.Store;
import th.co.fensalia.android.dtacone.model.permission.Permission;
import th.co.fensalia.android.dtacone.model.staff.StaffDetailCollection;
import th.co.fensalia.android.dtacone.model.staff.StaffListCollection;

/** Staff management (J14) from the owner's side through the staff presenters against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class StaffJobsTest {

    /**
     * Keeps the last list and detail shown and appends a short string for each permissions list,
     * message, close and reset outcome, so the test can check their order; loading callbacks are
     * ignored.
     */
    static class Screen implements StaffListPresenter.StaffListView, StaffDetailPresenter.StaffDetailView,
            ResetCreditPresenter.View {
        final List<String> events = new ArrayList<>();
        StaffListCollection list;
        StaffDetailCollection detail;

        @Override public void stop() { }
        @Override public void start3() { }
        @Override public void showLoading() { }
        @Override public void hideLoading() { }
        @Override public void onStaffListLoaded(StaffListCollection data) { list = data; }
        @Override public void showStaffDetail(StaffDetailCollection d) { detail = d; }
        @Override public void showPermissions(List<Permission> permissions) { events.add("permissions " + permissions.size()); }
        @Override public void showMessage(String message) { events.add("message " + message); }
        @Override public void onCloseRequested() { events.add("closed"); }
        @Override public void onCreditResetConfirmed() { events.add("reset"); }
        /**
         * Only the refusal is recorded; its message text is dropped.
         */
        @Override public void onCreditResetFailed(String message) { events.add("reset refused"); }
    }

    private BackendServer server;
    private final Screen screen = new Screen();
    private StaffListPresenter list;
    private StaffDetailPresenter detail;
    private ResetCreditPresenter reset;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start(0);
        Store.User owner = server.store().userByNumber("0812345678");
        TemporaryCache cache = new TemporaryCache();
        cache.setToken(server.store().openSession(owner.msisdn, owner, Store.State.ACTIVE).token);
        RetailerApi api = TestSupport.api(server.baseUrl(), cache);
        // ErrorService2 is given a bare Activity built and set up by Robolectric.
        ErrorService2 errors = new ErrorService2(Robolectric.buildActivity(Activity.class).setup().get());
        ThreadService2 now = new ThreadService2() {
            @Override public Scheduler getIoScheduler() { return Schedulers.trampoline(); }
            @Override public Scheduler getMainScheduler() { return Schedulers.trampoline(); }
        };
        list = new StaffListPresenter(api, now, errors);
        list.attachView(screen);
        detail = new StaffDetailPresenter(api, now, errors);
        detail.attachView(screen);
        reset = new ResetCreditPresenter(api, now, errors);
        // The reset presenter is joined with attach, the other two with attachView.
        reset.attach(screen);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void ownerClearsWhatAStaffSoldOnlyFromTheAmountShownAndDisablesAStaff() {
        list.loadStaffList();
        assertEquals(3, screen.list.getStaffList().size());
        assertEquals(5, screen.list.getLimit());

        detail.loadStaffDetail(1002L);
        assertTrue(screen.events.stream().anyMatch(e -> e.startsWith("permissions ")));
        int sold = screen.detail.getSoldAmount();
        assertEquals(1600, sold);
        // Clearing here leaves only the two reset outcomes for the assertion below.
        screen.events.clear();
        // The first reset asks 1500 of the 1600 sold and is refused; the second asks exactly 1600
        // and is accepted, in that order.
        reset.resetCredit(1002L, sold - 100);
        reset.resetCredit(1002L, sold);
        assertEquals(java.util.Arrays.asList("reset refused", "reset"), screen.events);
        detail.loadStaffDetail(1002L);
        // getSoldAmount is compared as an Integer, since an int expected value would make
        // assertEquals ambiguous between its long and Object overloads.
        assertEquals(Integer.valueOf(0), screen.detail.getSoldAmount());

        // Disabling staff 1004 closes the detail, and the reloaded list drops from three staff to
        // two.
        detail.disableStaff(1004L);
        assertTrue(screen.events.contains("closed"));
        list.loadStaffList();
        assertEquals(2, screen.list.getStaffList().size());
    }
}
