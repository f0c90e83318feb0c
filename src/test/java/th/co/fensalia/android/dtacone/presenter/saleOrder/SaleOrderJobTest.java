/*
 * Drives the two sale-order presenters, requesting and then verifying an OTP, against a local
 * BackendServer whose Store already holds a session for the owner. The test class is itself the
 * view for both presenters, so every callback lands in its fields. Failures that reach the error
 * handler without a callback are collected in handled. sell() runs both steps in order for one
 * number; the test runs it first for a clear account and then for one the store treats as overdue.
 */
package th.co.fensalia.android.dtacone.presenter.saleOrder;

import unnamed.TestSupport;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import okhttp3.logging.HttpLoggingInterceptor;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import stubs.backend.BackendServer;
import stubs.backend.Store;
import th.co.fensalia.android.dtacone.model.error.ErrorCollection;
import th.co.fensalia.android.dtacone.model.otp.request.RequestOtpBody;
import th.co.fensalia.android.dtacone.model.otp.request.RequestOtpResponse;
import th.co.fensalia.android.dtacone.model.otp.verify.VerifyOtpRequest;
import th.co.fensalia.android.dtacone.model.saleOrder.verifyStep.VerifyStepRequest;
import unnamed.ErrorHandler;
import unnamed.ErrorServiceCallback;
import unnamed.HeaderInterceptor;
import unnamed.LoggingInterceptor;
import unnamed.NetworkModule;
import unnamed.RetailerApi;
import unnamed.TemporaryCache;
import unnamed.ThreadService;

/**
 * J41 sale order: the customer's number passes step 1, gets an OTP, and after the OTP step 2
 * clears the account for a device sale; an account with an overdue balance is shown the server's
 * error list instead.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class SaleOrderJobTest implements SaleOrderVerifyOtpPresenter.SaleOrderVerifyOtpView,
        SaleOrderRequestOtpPresenter.SaleOrderRequestOtpView {

    private BackendServer server;
    private RetailerApi api;
    /**
     * An empty list at the end shows that no error went to the generic handler; errors the
     * presenters show as a server error list go through showErrors instead.
     */
    private final List<Throwable> handled = new ArrayList<>();
    private RequestOtpResponse otp;
    private ErrorCollection shownErrors;
    private String token;
    private boolean verified;

    private final ThreadService now = TestSupport.trampolineThreads();

    /**
     * Routes every handler entry point either to the supplied callback or into the handled list,
     * so no dialog or other UI is needed.
     */
    private final ErrorHandler errors = new ErrorHandler() {
        @Override public void onError(Throwable e) { handled.add(e); }
        @Override public void handle(Throwable e, ErrorServiceCallback callback) {
            // With a callback, the presenter decides what to show; without one, the error is only
            // recorded.
            if (callback != null) callback.onError(e); else handled.add(e);
        }
        @Override public void handleError(Throwable e, ErrorServiceCallback callback) { handle(e, callback); }
        @Override public void showError(Throwable e, ErrorServiceCallback callback) { handle(e, callback); }
        @Override public String getErrorMessage(Throwable e) { return e.getMessage(); }
        @Override public kotlin.Unit invoke(Throwable e) { handled.add(e); return kotlin.Unit.INSTANCE; }
    };

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start(0);
        Store.User owner = server.store().userByNumber("0812345678");
        TemporaryCache cache = new TemporaryCache();
        // The session is opened directly in the store instead of through a login, and its token is
        // placed in the cache given to the HeaderInterceptor built below.
        cache.setToken(server.store().openSession(owner.msisdn, owner, Store.State.ACTIVE).token);
        NetworkModule network = new NetworkModule(RuntimeEnvironment.getApplication(), server.baseUrl());
        // Logging is set to NONE, so requests are not printed during the test.
        api = network.provideApi(network.provideRetrofit(
                network.provideOkHttpClient(new HeaderInterceptor(cache), new LoggingInterceptor(
                        HttpLoggingInterceptor.Logger.DEFAULT, HttpLoggingInterceptor.Level.NONE)),
                network.provideGson()), RetailerApi.class);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void sell(String number) {
        SaleOrderRequestOtpPresenter request = new SaleOrderRequestOtpPresenter(api, now, errors);
        request.attachView(this);
        // This must run first, because the OTP the verify step uses exists in the store only after
        // this request, and the href comes from the response kept in otp.
        request.requestOtp(new RequestOtpBody(number, "SALE_ORDER"), new VerifyStepRequest(number));
        assertNotNull(otp);
        SaleOrderVerifyOtpPresenter verify = new SaleOrderVerifyOtpPresenter(api, now, errors);
        verify.attachView(this);
        // The code is taken from the store's last OTP for this number, standing for what the
        // customer would type.
        verify.verifyOtp(new VerifyOtpRequest(number, server.store().lastOtp(number), otp.getHref(), "SALE_ORDER"),
                new VerifyStepRequest(number));
    }

    @Test
    public void saleOrderIsClearedAfterTheCustomersOtpUnlessTheAccountIsOverdue() {
        sell("0861234567");
        assertTrue(verified);
        assertNotNull(token);
        assertTrue(handled.isEmpty());

        // Reset so that the second sale can show whether verification succeeds again.
        verified = false;
        sell("0865550000");
        // For the overdue account the server's error list reaches the view, and its code is
        // compared as given.
        assertEquals("12011020", shownErrors.getCode());
        // Neither a success nor a generic error is recorded for the overdue account.
        assertTrue(!verified && handled.isEmpty());
    }

    @Override public void showOtpResponse(RequestOtpResponse otpResponse) { otp = otpResponse; }
    @Override public void showVerifySuccess() { verified = true; }
    @Override public void showErrors(ErrorCollection errorCollection) { shownErrors = errorCollection; }
    @Override public void saveToken(String token) { this.token = token; }
    @Override public void stop() { }
    @Override public void start3() { }
}
