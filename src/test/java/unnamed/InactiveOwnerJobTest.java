/*
 * Takes the inactive-owner flow through three presenters that share one Screen, with all the work
 * done in setUp in a fixed order. It loads the shop's owners, makes one e-PIN sale through the
 * api, loads the first owner's sales, then deletes that owner. Detail and delete read the owner id
 * from the list that loadOwnerList left on the Screen, and the sale is made before detail loads so
 * there is a day to group. The single test checks the recorded results, then reloads the list to
 * show that it no longer arrives.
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
import th.co.fensalia.android.dtacone.model.epin.EpinConfirmCollection;
import th.co.fensalia.android.dtacone.model.inactive_user.InactiveOwnerTransectionCollection;
import th.co.fensalia.android.dtacone.model.inactive_user.OwnerListCollection;

/**
 * Inactive owners (J15) through the app's own presenters and RetailerApi against the backend
 * stand-in: the shop's owners, one owner's sales grouped by day, and deleting the owner.
 */
@RunWith(RobolectricTestRunner.class)
public class InactiveOwnerJobTest {

    /**
     * Progress callbacks append labels to events; both start3 and hideLoading add "loaded". The
     * data callbacks keep the latest list.
     */
    static class Screen implements OwnerListPresenter.View, InactiveOwnerDetailPresenter.View, DeleteOwnerPresenter.View2 {
        final List<String> events = new ArrayList<>();
        OwnerListCollection owners;
        List<InactiveOwnerTransectionCollection> sales;

        @Override public void stop() { events.add("loading"); }
        @Override public void start3() { events.add("loaded"); }
        @Override public void showOwnerList(OwnerListCollection list) { owners = list; }
        @Override public void showRefreshing() { events.add("refreshing"); }
        @Override public void hideRefreshing() { events.add("refreshed"); }
        @Override public void hideLoading() { events.add("loaded"); }
        @Override public void showTransactionGroups(List<InactiveOwnerTransectionCollection> groups) { sales = groups; }
        @Override public void showDeleteButton() { events.add("delete offered"); }
        @Override public void showProgress() { events.add("deleting"); }
        @Override public void hideProgress() { events.add("delete ended"); }
        @Override public void showDeleted() { events.add("deleted"); }
    }

    private BackendServer server;
    private RetailerApi api;
    private final Screen screen = new Screen();
    private OwnerListPresenter list;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start(0);
        Store.User owner = server.store().userByNumber("0812345678");
        TemporaryCache cache = new TemporaryCache();
        cache.setToken(server.store().openSession(owner.msisdn, owner, Store.State.ACTIVE).token);
        api = TestSupport.api(server.baseUrl(), cache);
        ThreadService2 now = new ThreadService2() {
            @Override public Scheduler getIoScheduler() { return Schedulers.trampoline(); }
            @Override public Scheduler getMainScheduler() { return Schedulers.trampoline(); }
        };
        ErrorService2 errors = new ErrorService2(Robolectric.buildActivity(Activity.class).setup().get());
        list = new OwnerListPresenter(api, errors, now);
        list.attachView(screen);
        InactiveOwnerDetailPresenter detail = new InactiveOwnerDetailPresenter(api, errors, now);
        detail.attachView(screen);
        DeleteOwnerPresenter delete = new DeleteOwnerPresenter(api, errors, now);
        delete.attachView(screen);

        list.loadOwnerList();
        // One 100 sale, waited on with toBlocking; its amount is what the detail's second entry
        // shows as "100".
        api.confirmEpin(new EpinConfirmCollection("0899999999", "1234", 100)).toBlocking().subscribe();
        // getOwners().get(0) needs the list above to have loaded; an empty list throws here,
        // before any test runs.
        detail.loadOwnerDetail(screen.owners.getOwners().get(0).getOwnerId());
        delete.deleteOwner(screen.owners.getOwners().get(0).getOwnerId());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void ownerSeesTheShopsOwnersTheirSalesByDayAndDeletesOne() {
        assertEquals(1, screen.owners.getOwnerCount());
        assertEquals("0812345678", screen.owners.getOwners().get(0).getPhoneNumber());
        assertEquals("2024-03-15", screen.owners.getOwners().get(0).getRegisteredDate());
        // Two entries for one sale: a day header at index 0, then the sale itself.
        assertEquals(2, screen.sales.size());
        assertTrue(screen.sales.get(0).isHeader());
        assertEquals("100", screen.sales.get(1).getAmount());
        // The events list is the failure message, so a missing step shows what did happen.
        assertTrue(screen.events.toString(), screen.events.contains("delete offered") && screen.events.contains("deleted"));
        // The deleted owner is signed out: the list no longer loads for it.
        screen.owners = null;
        list.loadOwnerList();
        assertEquals(null, screen.owners);
    }
}
