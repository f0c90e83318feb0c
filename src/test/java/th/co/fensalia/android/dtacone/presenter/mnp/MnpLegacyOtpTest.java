/*
 * Drives MnpVerifyOTPPresenter against the local backend: it requests a port-in OTP for one
 * number, answers with a wrong code and then the right one, and then requests an OTP for a second
 * number. Retrofit is built by hand with a session token for an ACTIVE store user, so
 * HeaderInterceptor can authenticate each call. ServerErrorCallAdapterFactory is added before the
 * RxJava2 and RxJava1 factories, and Retrofit uses the first factory that returns an adapter. The
 * real code comes back through server.lastOtp, so requestOtp has to run before the code is read.
 */
package th.co.fensalia.android.dtacone.presenter.mnp;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;
import java.util.ArrayList;
import java.util.List;
import okhttp3.OkHttpClient;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import stubs.backend.BackendServer;
import stubs.backend.Store;
import th.co.fensalia.android.dtacone.model.mnp.OtpMnpVerifyCollection;
import unnamed.ErrorService;
import unnamed.HeaderInterceptor;
import unnamed.RetailerApi;
import unnamed.ServerErrorCallAdapterFactory;
import unnamed.TemporaryCache;
import unnamed.ThreadService2;

/** J33 (port-in, legacy flow): the port-in OTP goes to the number being ported and its answer is checked. */
@RunWith(RobolectricTestRunner.class)
public class MnpLegacyOtpTest {
    private BackendServer server;

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void portInOtpIsSentToTheNumberAndOnlyItsCodePasses() throws Exception {
        server = BackendServer.start(0);
        // The signed-in retailer is the store user for this number; the session opened for them
        // supplies the token that HeaderInterceptor reads from the cache.
        Store.User owner = server.store().userByNumber("0812345678");
        TemporaryCache cache = new TemporaryCache();
        cache.setToken(server.store().openSession(owner.msisdn, owner, Store.State.ACTIVE).token);
        RetailerApi api = new Retrofit.Builder().baseUrl(server.baseUrl())
                .client(new OkHttpClient.Builder().addInterceptor(new HeaderInterceptor(cache)).build())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(ServerErrorCallAdapterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build().create(RetailerApi.class);
        List<String> seen = new ArrayList<>();
        // Trampolines make each presenter call complete before the next line runs, so the recorded
        // sequence is deterministic.
        ThreadService2 now = new ThreadService2() {
            @Override public Scheduler getIoScheduler() { return Schedulers.trampoline(); }
            @Override public Scheduler getMainScheduler() { return Schedulers.trampoline(); }
        };
        // ErrorService is given a real Robolectric activity because it needs a context to show
        // errors.
        ErrorService errors = new ErrorService(Robolectric.buildActivity(Activity.class).setup().get());
        MnpVerifyOTPPresenter presenter = new MnpVerifyOTPPresenter(api, now, errors);
        presenter.attachView(new MnpVerifyOTPPresenter.View2() {
            @Override public void showRequestSuccess() { seen.add("sent"); }
            @Override public void showVerifySuccess() { seen.add("verified"); }
            @Override public void start3() { seen.add("end"); }
            @Override public void stop() { }
        });
        presenter.requestOtp("0891230001");
        // Reads the code the backend issued for this number, so the test never has to know it in
        // advance.
        String code = server.lastOtp("0891230001");
        // Chooses a code that cannot match the real one: if the real code is 000000 it sends
        // 111111, otherwise 000000. For example, a real code of 482913 sends 000000.
        presenter.verifyOtp(new OtpMnpVerifyCollection("0891230001", code.equals("000000") ? "111111" : "000000", "PREPAID"));
        presenter.verifyOtp(new OtpMnpVerifyCollection("0891230001", code, "PREPAID"));
        // Expected trace: sent+end for the first request, end alone for the wrong code,
        // verified+end for the right code, and a final end alone for this request, which the
        // backend refuses.
        presenter.requestOtp("0851112222");
        // a refusal ends the loading and shows nothing but the error
        assertEquals(List.of("sent", "end", "end", "verified", "end", "end"), seen);
    }
}
