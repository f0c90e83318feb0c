package th.co.fensalia.android.dtacone.presenter.force_change_password;

import unnamed.TestSupport;
import static org.junit.Assert.assertEquals;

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
import stubs.backend.BackendServer;
import th.co.fensalia.android.dtacone.model.error.ErrorCollection;
import th.co.fensalia.android.dtacone.model.error.ServerErrorException;
import th.co.fensalia.android.dtacone.model.force_change_password.ForceChangeOtpPassword;
import th.co.fensalia.android.dtacone.model.force_change_password.ForceChangePassword;
import th.co.fensalia.android.dtacone.model.login_mrtr.LoginMrtrRequest;
import th.co.fensalia.android.dtacone.model.otp.request.RequestOtpBody;
import th.co.fensalia.android.dtacone.model.otp.request.RequestOtpResponse;
import th.co.fensalia.android.dtacone.model.otp.verify.VerifyOtpRequest;
import unnamed.ErrorService2;
import unnamed.ForceChangePasswordPresenter;
import unnamed.NetworkModule;
import unnamed.RetailerApi;
import unnamed.TemporaryCache;
import unnamed.ThreadService2;

/** J02: an expired password is replaced after an OTP (request, verify, forced change), then signs in. */
@RunWith(RobolectricTestRunner.class)
public class ForceChangePasswordFlowTest {

    private BackendServer server;
    private final List<String> seen = new ArrayList<>();

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void otpThenNewPasswordSignsIn() throws Exception {
        server = BackendServer.start(0);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TemporaryCache cache = new TemporaryCache();
        NetworkModule network = new NetworkModule(activity, server.baseUrl());
        RetailerApi api = TestSupport.api(network, cache);
        ThreadService2 threads = new ThreadService2() {
            @Override public Scheduler getIoScheduler() { return Schedulers.trampoline(); }
            @Override public Scheduler getMainScheduler() { return Schedulers.trampoline(); }
        };
        ErrorService2 errors = new ErrorService2(activity);
        String[] href = new String[1];

        ForceChangePasswordOtpPresenter request = new ForceChangePasswordOtpPresenter(api, errors, threads);
        request.attachView(new RequestView() {
            @Override public void showOtpResponse(ForceChangeOtpPassword p, RequestOtpResponse response, ServerErrorException e) {
                href[0] = response.getHref();
            }
        });
        request.requestOtp(new ForceChangeOtpPassword("0834567890", "R100001"),
                new RequestOtpBody("0834567890", "FORCE_CHANGE_PASSWORD"), null);

        ForceChangePasswordVerifyOtpPresenter verify = new ForceChangePasswordVerifyOtpPresenter(api, errors, threads, cache);
        verify.attachView(new VerifyView());
        verify.verifyOtp(new VerifyOtpRequest("0834567890", server.lastOtp("0834567890"), href[0], "FORCE_CHANGE_PASSWORD", null));

        ForceChangePasswordPresenter change = new ForceChangePasswordPresenter(api, errors, threads);
        change.attachView(new ChangeView());
        change.changePassword(new ForceChangePassword("0834567890", "Renewed#2025", "FORCE_CHANGE_PASSWORD"));

        assertEquals("[verified, changed]", seen.toString());
        assertEquals("0834567890", api.login(new LoginMrtrRequest("Renewed#2025", "TELEPHONE_NUMBER", "0834567890"))
                .blockingGet().getTelephoneNumber());
    }

    private abstract static class RequestView implements ForceChangePasswordOtpPresenter.OtpView {
        @Override public void start3() { }
        @Override public void stop() { }
    }

    private class VerifyView implements ForceChangePasswordVerifyOtpPresenter.VerifyOtpView {
        @Override public void showErrors(ErrorCollection errorCollection) { seen.add("error " + errorCollection.getCode()); }
        @Override public void showVerifySuccess() { seen.add("verified"); }
        @Override public void start3() { }
        @Override public void stop() { }
    }

    private class ChangeView implements ForceChangePasswordPresenter.View2 {
        @Override public void onChangePasswordSuccess() { seen.add("changed"); }
        @Override public void start3() { }
        @Override public void stop() { }
    }
}
