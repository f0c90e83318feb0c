package th.co.fensalia.android.dtacone.presenter.change_password;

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
import th.co.fensalia.android.dtacone.model.change_password.ChangePasswordCollection;
import th.co.fensalia.android.dtacone.model.error.ServerErrorException;
import th.co.fensalia.android.dtacone.model.login_mrtr.LoginMrtr;
import th.co.fensalia.android.dtacone.model.login_mrtr.LoginMrtrRequest;
import unnamed.ErrorService;
import unnamed.LoginInteractor;
import unnamed.NetworkModule;
import unnamed.RetailerApi;
import unnamed.RtrRepository;
import unnamed.TemporaryCache;
import unnamed.ThreadService2;

/** J12: a signed-in user changes the password; the old one no longer signs in, the new one does. */
@RunWith(RobolectricTestRunner.class)
public class ChangePasswordPresenterTest {

    private BackendServer server;

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void changedPasswordReplacesTheOldOne() throws Exception {
        server = BackendServer.start(0);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TemporaryCache cache = new TemporaryCache();
        NetworkModule network = new NetworkModule(activity, server.baseUrl());
        RetailerApi api = TestSupport.api(network, cache);
        LoginInteractor login = new LoginInteractor(api, cache, new LoginMrtr(), new RtrRepository());
        login.applyLoginResponse(login.login(new LoginMrtrRequest("Staff#2024", "TELEPHONE_NUMBER", "0823456789")).blockingGet());

        ChangePasswordPresenter presenter = new ChangePasswordPresenter(api, new ThreadService2() {
            @Override public Scheduler getIoScheduler() { return Schedulers.trampoline(); }
            @Override public Scheduler getMainScheduler() { return Schedulers.trampoline(); }
        }, new ErrorService(activity));
        List<String> seen = new ArrayList<>();
        presenter.attachView(new ChangePasswordPresenter.View() {
            @Override public void showPasswordChanged() { seen.add("changed"); }
            @Override public void showErrorState() { seen.add("error"); }
            @Override public void start3() { }
            @Override public void stop() { }
        });
        ChangePasswordCollection change = new ChangePasswordCollection();
        change.setUserId("66823456789");
        change.setOldPassword("Staff#2024");
        change.setPassword("Staff#2025");
        presenter.changePassword(change);

        assertEquals("[changed]", seen.toString());
        assertEquals("0823456789", login.login(new LoginMrtrRequest("Staff#2025", "TELEPHONE_NUMBER", "0823456789"))
                .blockingGet().getTelephoneNumber());
        login.login(new LoginMrtrRequest("Staff#2024", "TELEPHONE_NUMBER", "0823456789"))
                .test().assertError(e -> e instanceof ServerErrorException
                        && "10055101".equals(((ServerErrorException) e).error().getCode()));
    }
}
