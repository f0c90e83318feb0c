/*
 * Checks that asking ContentPresenter for the prepaid FAQ starts an activity whose intent data is
 * the FAQ_PREPAID content URL on the locally started backend, and that the view sees one
 * loading/done pair. The RetailerApi is built through the app's own NetworkModule chain: OkHttp
 * client, then Retrofit, then the API. Both schedulers are trampolines, so loadFaq finishes its
 * request and the launch before it returns, and the started intent can be read on the next line.
 */
package th.co.fensalia.android.dtacone.presenter.content;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import androidx.browser.customtabs.CustomTabsIntent;
import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;
import java.util.ArrayList;
import java.util.List;
import okhttp3.logging.HttpLoggingInterceptor;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import stubs.backend.BackendServer;
import unnamed.CustomTabsOpener;
import unnamed.ErrorService;
import unnamed.HeaderInterceptor;
import unnamed.LoggingInterceptor;
import unnamed.NetworkModule;
import unnamed.RegistrationConstants;
import unnamed.RetailerApi;
import unnamed.TemporaryCache;
import unnamed.ThreadService2;

/** J19: an FAQ item of the Other menu opens its content page in a browser tab. */
@RunWith(RobolectricTestRunner.class)
public class FaqContentJobTest {

    private BackendServer server;

    /**
     * Runs after every test so the backend started inside the test is shut down even when an
     * assertion fails.
     */
    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void faqOpensItsPageInABrowserTab() throws Exception {
        // The expected URL below is built from server.baseUrl(), not a fixed host, so it matches
        // whatever address this server reports.
        server = BackendServer.start(0);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        NetworkModule network = new NetworkModule(activity, server.baseUrl());
        // No token is set on this TemporaryCache, so HeaderInterceptor has no session to add; the
        // logging interceptor is set to Level.NONE, so nothing is logged.
        RetailerApi api = network.provideApi(network.provideRetrofit(network.provideOkHttpClient(new HeaderInterceptor(new TemporaryCache()),
                new LoggingInterceptor(HttpLoggingInterceptor.Logger.DEFAULT, HttpLoggingInterceptor.Level.NONE)),
                network.provideGson()), RetailerApi.class);
        // Trampoline schedulers run each task on the calling thread, so the presenter's io and
        // main steps run inside loadFaq instead of being posted elsewhere.
        ThreadService2 threads = new ThreadService2() {
            @Override public Scheduler getIoScheduler() { return Schedulers.trampoline(); }
            @Override public Scheduler getMainScheduler() { return Schedulers.trampoline(); }
        };
        // Records the view callbacks in the order they arrive; the last assertion compares its
        // string form.
        List<String> seen = new ArrayList<>();
        ContentPresenter presenter = new ContentPresenter(api, new ErrorService(activity), threads, activity,
                new CustomTabsOpener(new CustomTabsIntent.Builder()));
        // stop() and start3() route to showLoading() and hideLoading(), so the list records
        // loading and done whichever pair of methods the presenter calls.
        presenter.attachView(new ContentPresenter.View2() {
            @Override public void showLoading() { seen.add("loading"); }
            @Override public void hideLoading() { seen.add("done"); }
            @Override public void stop() { showLoading(); }
            @Override public void start3() { hideLoading(); }
        });

        presenter.loadFaq(RegistrationConstants.faqPrepaid);
        // The Robolectric shadow keeps the intents passed to startActivity; if nothing was started
        // this returns null and the assertion below fails on getData().
        Intent opened = Shadows.shadowOf(activity).getNextStartedActivity();

        // Retrofit requires a base URL that ends in a slash, so appending the relative path gives
        // the full content URL.
        assertEquals(server.baseUrl() + "mrtrcommon/content/FAQ_PREPAID", opened.getData().toString());
        // Exactly one loading and then one done: a second load or a missing hide would change this
        // string.
        assertEquals("[loading, done]", seen.toString());
    }
}
