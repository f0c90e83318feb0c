package th.co.fensalia.android.dtacone.presenter.sellerID;

import unnamed.TestSupport;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import stubs.backend.BackendServer;
import th.co.fensalia.android.dtacone.model.error.ServerErrorException;
import th.co.fensalia.android.dtacone.model.login.SessionEntity;
import th.co.fensalia.android.dtacone.model.login.TokenCollection;
import th.co.fensalia.android.dtacone.model.login_mrtr.LoginMrtrRequest;
import th.co.fensalia.android.dtacone.model.sellerID.changeRetailer.request.ChangeRetailerRequest;
import th.co.fensalia.android.dtacone.model.sellerID.changeRetailer.response.ChangeRetailerResponse;
import th.co.fensalia.android.dtacone.model.sellerID.promoterInfo.Current;
import th.co.fensalia.android.dtacone.model.sellerID.shopList.RetailerItem;
import unnamed.ErrorService;
import unnamed.ErrorService2;
import unnamed.NetworkModule;
import unnamed.RetailerApi;
import unnamed.RtrRepository;
import unnamed.TemporaryCache;
import unnamed.ThreadService;
import unnamed.ThreadService2;

/** J05: a promoter finds a shop, switches to it, and the session is kept for that shop. */
@RunWith(RobolectricTestRunner.class)
public class SellerIdJobTest {

    private BackendServer server;
    private final List<String> seen = new ArrayList<>();

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void promoterSwitchesToAFoundShop() throws Exception {
        server = BackendServer.start(0);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TemporaryCache cache = new TemporaryCache();
        NetworkModule network = new NetworkModule(activity, server.baseUrl());
        RetailerApi api = TestSupport.api(network, cache);
        ThreadService2 threads = new ThreadService2() {
            @Override public Scheduler getIoScheduler() { return Schedulers.trampoline(); }
            @Override public Scheduler getMainScheduler() { return Schedulers.trampoline(); }
        };
        cache.setToken(api.login(new LoginMrtrRequest("Promo#2024", "USER_LAN", "lan.promoter")).blockingGet().getToken());
        RtrRepository sessions = new RtrRepository();
        ShopListPresenter shops = new ShopListPresenter(api, threads, new ErrorService(activity));
        ChangeTokenForPromoterPresenter change = new ChangeTokenForPromoterPresenter(api, cache, sessions, threads,
                new ErrorService2(activity));
        Screen screen = new Screen(change);
        shops.attachView(screen);
        change.attachView(screen);

        shops.searchShops("chiang");
        shops.changeRetailer(new ChangeRetailerRequest("R200002"));
        ShadowLooper.idleMainLooper();
        shops.loadPromoterInfo();
        ShadowLooper.idleMainLooper();

        assertEquals("[found R200002, switched R200002, kept R200002, current R200002, history 1]", seen.toString());
        assertTrue(sessions.currentSession().getRoles().size() > 0);
    }

    /** The seller-ID screen as the two presenters see it: records what it is told. */
    private class Screen implements ShopListPresenter.View, ChangeTokenForPromoterPresenter.View {
        private final ChangeTokenForPromoterPresenter change;

        Screen(ChangeTokenForPromoterPresenter change) { this.change = change; }

        @Override public void showShopList(List<RetailerItem> list) { seen.add("found " + list.get(0).getRtrCode()); }
        @Override public void onChangeRetailerSuccess(ChangeRetailerResponse r) {
            seen.add("switched " + r.getRtrCode());
            change.changeToken(new TokenCollection(r.getId(), r.getToken(), r.getRtrName(), r.getSimR(), r.getRtrCode(),
                    r.getDtrCode(), r.getStatus(), r.getUserType(), r.getChannel(), r.getSubChannel(), r.getRetailerType(),
                    r.getRetailerSubType(), "", "", "", "", "USER_LAN", ""));
        }
        @Override public void onShopSelected(String number, SessionEntity session) { seen.add("kept " + session.getToken().getRtrCode()); }
        @Override public void showCurrentRetailer(Current current) { seen.add("current " + current.getRtrCode()); }
        @Override public void showRetailerHistory(List<RetailerItem> history) { seen.add("history " + history.size()); }
        @Override public void showShopNotFound() { seen.add("not found"); }
        @Override public void showSearchShopError(ServerErrorException e) { seen.add("search error"); }
        @Override public void showChangeRetailerError(ServerErrorException e) { seen.add("change error"); }
        @Override public void showPromoterInfoError(ServerErrorException e) { seen.add("info error"); }
        @Override public void showMessage(String message) { seen.add(message); }
        @Override public void hideClearButton() { }
        @Override public void showInitialState() { }
        @Override public void showClearButton() { }
        @Override public void showKeywordTooShort() { }
        @Override public void showNoCurrentRetailer() { }
        @Override public void onPromoterInfoFinished() { }
        @Override public void showEmptyRetailerHistory() { }
        @Override public void onPromoterInfoReceived() { }
        @Override public void showOverDisplayLimit() { }
        @Override public void start3() { }
        @Override public void stop() { }
    }
}
