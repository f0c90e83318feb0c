/*
 * Tests the presenters and view models behind the Reports, News and online-store screens directly,
 * without their activities. Each one gets a real RetailerApi, built by TestSupport against a
 * BackendServer started with port 0, and reports to one Screen that records what it is shown. The
 * ThreadService2 here returns trampoline schedulers for io and main, so each load has called back
 * before its method returns and assertions can follow at once. setUp opens an active owner session
 * in the store, puts its token in the cache the api reads, and saves a session through
 * RtrRepository; tearDown stops the server.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import th.co.fensalia.android.dtacone.model.login.SessionEntity;
import th.co.fensalia.android.dtacone.model.login.TokenCollection;
import th.co.fensalia.android.dtacone.model.newsfeed.list.response.NewsItem;
import th.co.fensalia.android.dtacone.model.rtr_performance.CommissionSumaryCollection;
import th.co.fensalia.android.dtacone.model.rtr_performance.ProfitDetailReport;
import th.co.fensalia.android.dtacone.presenter.reports.DetailProfitReportPresenter;
import th.co.fensalia.android.dtacone.viewmodel.news.DynamicCampaignViewModel;
import th.co.fensalia.android.dtacone.viewmodel.online_store.AuthenticationOnlineStoreViewModel;
import th.co.fensalia.android.dtacone.presenter.reports.RtrCommissionHistoryPresenter;
import th.co.fensalia.android.dtacone.presenter.reports.RtrSummaryCommissionPresenter;

/**
 * The Reports tab's commission card (J09) and the News tab's feed (J07) through the app's own
 * presenters and RetailerApi against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTabsJobsTest {

    /**
     * One view for every presenter. Callbacks that carry data keep the latest value, replacing the
     * one before, even for showMoreNews; the others append a label to events in call order.
     */
    static class Screen implements RtrSummaryCommissionPresenter.View, RtrCommissionHistoryPresenter.View,
            NewsFeedPresenter.NewsFeedView, DetailProfitReportPresenter.View,
            AuthenticationOnlineStoreViewModel.AuthenticationView {
        final List<String> events = new ArrayList<>();
        CommissionSumaryCollection summary;
        List<CommissionSumaryCollection> history;
        List<NewsItem> news;
        ProfitDetailReport profit;

        /**
         * These record nothing here, so a test's events hold only results.
         */
        @Override public void stop() { }
        @Override public void start3() { }
        @Override public void showSummary(CommissionSumaryCollection s) { summary = s; }
        @Override public void showEmptySummary() { events.add("no commission"); }
        @Override public void showMessage(String message) { events.add(message); }
        @Override public void showHistoryMessage(String message) { events.add(message); }
        @Override public void showCommissionHistory(List<CommissionSumaryCollection> h) { history = h; }
        @Override public void showNewsFeed(List<NewsItem> feed) { news = feed; }
        @Override public void showMoreNews(List<NewsItem> feed) { news = feed; }
        @Override public void showFeedError() { events.add("feed error"); }
        @Override public void showPageError() { events.add("page error"); }
        @Override public void showReport(ProfitDetailReport report) { profit = report; }
        @Override public void showEmpty() { events.add("no profit"); }
        @Override public void showNetworkError() { events.add("profit error"); }
        @Override public void onDismiss() { events.add("store loading"); }
        @Override public void onAction() { events.add("store loaded"); }
        /**
         * Records the item's id and its liked value after the change, such as "like 3 1".
         */
        @Override public void onLikeChanged(NewsItem item, int likeState, Object liked) { events.add("like " + item.getNewsId() + " " + item.getLiked()); }
    }

    private BackendServer server;
    private RetailerApi api;
    private ErrorService2 errors;
    private final Screen screen = new Screen();
    /**
     * Trampoline runs each task on the calling thread, in order, before the call returns.
     */
    private final ThreadService2 now = new ThreadService2() {
        @Override public Scheduler getIoScheduler() { return Schedulers.trampoline(); }
        @Override public Scheduler getMainScheduler() { return Schedulers.trampoline(); }
    };

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start(0);
        Store.User owner = server.store().userByNumber("0812345678");
        TemporaryCache cache = new TemporaryCache();
        // The session token is read from the store's openSession in ACTIVE state, so requests pass
        // as the signed-in owner.
        cache.setToken(server.store().openSession(owner.msisdn, owner, Store.State.ACTIVE).token);
        api = TestSupport.api(server.baseUrl(), cache);
        // ErrorService2 is given a bare, fully set-up activity.
        errors = new ErrorService2(Robolectric.buildActivity(Activity.class).setup().get());
        TokenCollection token = new TokenCollection();
        token.userName = owner.msisdn;
        // toBlocking().single() waits until the session is saved before any test reads it.
        new RtrRepository().save(new SessionEntity(token, owner.msisdn, "", owner.permissions)).toBlocking().single();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void commissionCardShowsTheLatestOrAskedPeriodAndTheHistory() {
        RtrSummaryCommissionPresenter summary = new RtrSummaryCommissionPresenter(api, now, errors, new TemporaryCache());
        summary.attachView(screen);
        // An empty period asks for the latest one. A month the store has no commission for must
        // end in showEmptySummary, recorded as "no commission".
        summary.loadSummary("");
        assertEquals("1,240.00", screen.summary.getTotalAmount());
        assertEquals(3, screen.summary.getPayByCommissionList().size());
        summary.loadSummary("2026-10");
        assertEquals("PromptPay", screen.summary.getOnlineBankName());
        summary.loadSummary("2025-01");
        assertTrue(screen.events.contains("no commission"));

        RtrCommissionHistoryPresenter history = new RtrCommissionHistoryPresenter(api, now, errors, new TemporaryCache());
        history.attachView(screen);
        // The history comes back as two entries; the first carries the reference number asserted.
        history.loadCommissionHistory();
        assertEquals("CM202611R100001", screen.history.get(0).getReferenceNumber());
        assertEquals(2, screen.history.size());
    }

    @Test
    public void profitReportShowsAPeriodByProductAndNothingForAPeriodWithoutSales() {
        DetailProfitReportPresenter profit = new DetailProfitReportPresenter(api, now, errors);
        profit.attachView(screen);
        profit.loadProfitDetail("2026-11");
        assertEquals("1,240.00", screen.profit.getTotalProfit());
        assertEquals("cashcard", screen.profit.getData().get(0).getProdType());
        profit.loadProfitDetail("2025-01");
        // events must be exactly ["no profit"]: the load with data added no event, and the empty
        // month raised no network error.
        assertEquals(java.util.Arrays.asList("no profit"), screen.events);
    }

    @Test
    public void onlineStoreOpensWithATicketForTheSignedInShopUser() {
        TokenCollection token = new TokenCollection();
        token.userName = "0812345678";
        token.rtrCode = "R100001";
        // Saves a session that carries the shop code and no permissions, replacing setUp's.
        new RtrRepository().save(new SessionEntity(token, "0812345678", "", new ArrayList<>())).toBlocking().single();
        AuthenticationOnlineStoreViewModel store = new AuthenticationOnlineStoreViewModel(api, now, errors, new RtrRepository());
        store.attachView(screen);
        store.requestAuthentication();
        // Runs the main looper so anything posted to it has landed before the result is read.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertTrue(store.getAuthenticationResult().getValue().getUrlOpen().contains("ticket="));
        // The exact list checks order: onDismiss first, then onAction.
        assertEquals(java.util.Arrays.asList("store loading", "store loaded"), screen.events);
    }

    @Test
    public void missionPopupShowsTheShopsMissionsAtSignIn() {
        TokenCollection token = new TokenCollection();
        token.userName = "0812345678";
        token.rtrCode = "R100001";
        new RtrRepository().save(new SessionEntity(token, "0812345678", "", new ArrayList<>())).toBlocking().single();
        DynamicCampaignViewModel missions = new DynamicCampaignViewModel(api, new RtrRx2Repository(api),
                new ConfigurationRepository(api, new RtrRx2Repository(api)), now, errors);
        // The "login" mission must show the popup with a reward on its first mission; the "news"
        // one must not.
        missions.loadMission("login");
        assertTrue(missions.getMissionLiveData().getValue().getResponse().getData().isPopupDisplay());
        assertEquals("โบนัส 100 บาท", missions.getMissionLiveData().getValue().getResponse().getData().getResultMission().get(0).getMissionReward());
        missions.loadMission("news");
        assertFalse(missions.getMissionLiveData().getValue().getResponse().getData().isPopupDisplay());
    }

    @Test
    public void newsLikeCountsOncePerUser() {
        NewsFeedPresenter feed = new NewsFeedPresenter(api, now, errors, new RtrRepository(), new RtrRx2Repository(api));
        feed.attachView(screen);
        feed.loadFirstPage();
        assertEquals(3, screen.news.size());
        NewsItem post = screen.news.get(0);
        assertFalse(post.isLike());
        // Liked twice in a row, yet events hold one change, so the second call produced no
        // onLikeChanged.
        feed.likeNews(post, 0, null);
        feed.likeNews(post, 0, null);
        assertEquals(java.util.Arrays.asList("like 3 1"), screen.events);
        // A reload from the backend still shows liked as 1; unliking then records "like 3 0".
        feed.loadFirstPage();
        assertEquals(Integer.valueOf(1), screen.news.get(0).getLiked());
        feed.unlikeNews(screen.news.get(0), 0, null);
        assertTrue(screen.events.contains("like 3 0"));
    }
}
