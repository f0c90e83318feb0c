/*
 * Loads the campaign list, joins campaigns and loads one campaign's detail through three
 * presenters against BackendServer, all reporting to one Screen. The list callbacks sort campaigns
 * into three id lists: featured into redeem, secondary into joined, plain into offered, and each
 * hide callback empties its list. Join results, refusals with their error code, and missing
 * details are logged in events in call order. setUp keeps the session's rtrCode, which the list
 * and detail calls take; a join request carries only the campaign id.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stubs.backend.BackendServer;
import stubs.backend.Store;
import th.co.fensalia.android.dtacone.model.campaign.join.request.JoinCampaignRequest;
import th.co.fensalia.android.dtacone.model.campaign.list.CampaignItem;
import th.co.fensalia.android.dtacone.model.campaign.web.CampaignDetailUrlResponse;
import th.co.fensalia.android.dtacone.model.error.ErrorCollection;
import th.co.fensalia.android.dtacone.model.campaign.detail.happyPoint.CampaignDetailResponse;
import th.co.fensalia.android.dtacone.presenter.campaign.detail.CampaignDetailPresenter;
import th.co.fensalia.android.dtacone.presenter.campaign.join.JoinCampaignPresenter;
import th.co.fensalia.android.dtacone.presenter.campaign.list.CampaignListPresenter;

/** J10: the campaign list (to redeem, joined, new) and opting in, through the first commit's presenters. */
@RunWith(RobolectricTestRunner.class)
public class CampaignJobTest {

    /**
     * Callbacks the tests do not check are left empty.
     */
    static class Screen implements CampaignListPresenter.CampaignListView, JoinCampaignPresenter.JoinCampaignView, CampaignDetailPresenter.View {
        CampaignDetailResponse detail;
        List<String> redeem = new ArrayList<>();
        List<String> joined = new ArrayList<>();
        List<String> offered = new ArrayList<>();
        final List<String> events = new ArrayList<>();

        /**
         * Keeps the order of the server's list, so the assertions compare order as well as
         * content.
         */
        private static List<String> ids(List<CampaignItem> list) {
            List<String> ids = new ArrayList<>();
            for (CampaignItem c : list) ids.add(c.getCampaignId());
            return ids;
        }

        @Override public void showFeaturedCampaigns(List<CampaignItem> list) { redeem = ids(list); }
        @Override public void showSecondaryCampaigns(List<CampaignItem> list) { joined = ids(list); }
        @Override public void showCampaigns(List<CampaignItem> list) { offered = ids(list); }
        @Override public void hideFeaturedCampaigns() { redeem = new ArrayList<>(); }
        @Override public void hideSecondaryCampaigns() { joined = new ArrayList<>(); }
        @Override public void hideCampaigns() { offered = new ArrayList<>(); }
        @Override public void showDetailUrl(CampaignDetailUrlResponse response) { }
        @Override public void showListError(ErrorCollection collection) { events.add("list error"); }
        @Override public void showDetailError(ErrorCollection collection) { }
        @Override public void showEmpty() { events.add("empty"); }
        @Override public void onStepComplete() { }
        @Override public void onStepCancelled() { }
        @Override public void onDismiss() { }
        @Override public void onAction() { }
        @Override public void showJoinSuccess() { events.add("joined"); }
        /**
         * The code is logged, so each kind of refusal can be told apart in events.
         */
        @Override public void showJoinError(ErrorCollection error) { events.add("refused " + error.getCode()); }
        @Override public void start3() { }
        @Override public void stop() { }
        @Override public void showCampaignDetail(CampaignDetailResponse response) { detail = response; }
        @Override public void showErrors(ErrorCollection errors) { events.add("no detail"); }
    }

    private BackendServer server;
    private final Screen screen = new Screen();
    private CampaignListPresenter list;
    private JoinCampaignPresenter join;
    private CampaignDetailPresenter detail;
    private String rtrCode;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start(0);
        Store.User owner = server.store().userByNumber("0812345678");
        TemporaryCache cache = new TemporaryCache();
        Store.Session session = server.store().openSession(owner.msisdn, owner, Store.State.ACTIVE);
        cache.setToken(session.token);
        rtrCode = session.retailer.rtrCode;
        // This API is built through NetworkModule with the application context, then given the
        // cache holding the session token.
        RetailerApi api = TestSupport.api(new NetworkModule(RuntimeEnvironment.getApplication(), server.baseUrl()), cache);
        ErrorService2 errors = new ErrorService2(Robolectric.buildActivity(Activity.class).setup().get());
        list = new CampaignListPresenter(api, TestSupport.trampolineThreads(), errors);
        list.attachView(screen);
        join = new JoinCampaignPresenter(api, TestSupport.trampolineThreads(), errors);
        join.attachView(screen);
        detail = new CampaignDetailPresenter(api, TestSupport.trampolineThreads(), errors);
        detail.attachView(screen);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void aJoinedCampaignMovesFromTheOffersToTheShopsCampaignsOnce() {
        // Before any join, one campaign is waiting to be redeemed, two are offered and none is
        // joined.
        list.loadCampaigns(rtrCode);
        assertEquals(java.util.Arrays.asList("C2610R"), screen.redeem);
        assertEquals(java.util.Arrays.asList("C2611A", "C2611B"), screen.offered);
        assertTrue(screen.joined.isEmpty());

        // A join does not update the lists on the Screen; the list is loaded again to see the
        // campaign move.
        join.joinCampaign(new JoinCampaignRequest("C2611A"));
        list.loadCampaigns(rtrCode);
        assertEquals(java.util.Arrays.asList("C2611A"), screen.joined);
        assertEquals(java.util.Arrays.asList("C2611B"), screen.offered);

        // Joining the same campaign again gives CMP409, and joining the one in the redeem list
        // gives CMP400. Events hold exactly these three entries, so neither list load reported an
        // error or an empty list.
        join.joinCampaign(new JoinCampaignRequest("C2611A"));
        join.joinCampaign(new JoinCampaignRequest("C2610R"));
        assertEquals(java.util.Arrays.asList("joined", "refused CMP409", "refused CMP400"), screen.events);
    }

    @Test
    public void onlyAJoinedCampaignShowsItsPointHistory() {
        // Before the shop joins, the detail call fails and showErrors logs "no detail".
        detail.loadDetail(rtrCode, "C2611B");
        assertTrue(screen.events.contains("no detail"));

        join.joinCampaign(new JoinCampaignRequest("C2611B"));
        detail.loadDetail(rtrCode, "C2611B");
        assertEquals("Happy point: STV packages", screen.detail.getCampaignName());
        // The history has two entries, and the first one's point total is shown as the string
        // "120".
        assertEquals(2, screen.detail.getHistoryList().size());
        assertEquals("120", screen.detail.getHistoryList().get(0).getDisplayTotalPoint());
    }
}
