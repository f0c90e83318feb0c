/*
 * Exercises three self-update flows for a shop owner against a local BackendServer, each test
 * logging in through TestSupport.api and a TemporaryCache before building its presenter. The
 * contact test reads the profile through RtrProfileViewModel, updates the contact with
 * UpdateRtrProfilePresenter, then refreshes and compares. The address test also checks the locally
 * saved session in RtrRepository. The consent test checks that the loading overlay surrounds the
 * save. Each view stub appends to seen, so the order of callbacks is checked in one string
 * comparison.
 */
package th.co.fensalia.android.dtacone.presenter.self_update;

import unnamed.TestSupport;
import java.util.Collections;
import th.co.fensalia.android.dtacone.model.login.SessionEntity;
import th.co.fensalia.android.dtacone.model.login.TokenCollection;
import th.co.fensalia.android.dtacone.model.self_update.RtrAddressRequest;
import th.co.fensalia.android.dtacone.model.consent.ConsentResponse;
import th.co.fensalia.android.dtacone.model.consent.SaveConsentRequest;
import unnamed.RtrRepository;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stubs.backend.BackendServer;
import th.co.fensalia.android.dtacone.model.login_mrtr.LoginMrtrRequest;
import th.co.fensalia.android.dtacone.model.self_update.RtrProfileResponse;
import th.co.fensalia.android.dtacone.model.self_update.RtrProfileStatus;
import th.co.fensalia.android.dtacone.viewmodel.self_update.RtrProfileViewModel;
import unnamed.DatabaseFiles;
import unnamed.ErrorService;
import unnamed.ErrorService2;
import unnamed.MultiPartService;
import unnamed.NetworkModule;
import unnamed.RetailerApi;
import unnamed.RtrProfileViewModelFactory;
import unnamed.TemporaryCache;
import unnamed.ThreadService;

/** J11: the owner changes the shop's contact person, and the profile read next shows the change. */
@RunWith(RobolectricTestRunner.class)
public class RtrProfileJobTest {

    private BackendServer server;
    /**
     * Shared by each test's view stub; a new test instance starts it empty.
     */
    private final List<String> seen = new ArrayList<>();

    @After
    public void tearDown() {
        // Each test starts its own server, and this stops it.
        server.stop();
    }

    @Test
    public void ownerChangesTheContactPerson() throws Exception {
        server = BackendServer.start(0);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TemporaryCache cache = new TemporaryCache();
        NetworkModule network = new NetworkModule(activity, server.baseUrl());
        RetailerApi api = TestSupport.api(network, cache);
        ThreadService threads = TestSupport.trampolineThreads();
        cache.setToken(api.login(new LoginMrtrRequest("North#2024", "TELEPHONE_NUMBER", "0867890123")).blockingGet().getToken());
        DatabaseFiles files = new DatabaseFiles(RuntimeEnvironment.getApplication());
        File photo = files.getFile("idcard.png");
        // A short file stored under the name later passed to updateProfile, so the multipart
        // upload can find it in the same DatabaseFiles.
        Files.write(photo.toPath(), new byte[] {(byte) 0x89, 'P', 'N', 'G'});

        // The view model is made through its factory with the same api and threads, so loadProfile
        // and refresh run as the signed-in owner.
        RtrProfileViewModel viewModel = new RtrProfileViewModelFactory(api, threads, new ErrorService(activity))
                .create(RtrProfileViewModel.class);
        UpdateRtrProfilePresenter update = new UpdateRtrProfilePresenter(api, new ErrorService2(activity),
                new MultiPartService(files), threads);
        update.attachView(new UpdateRtrProfilePresenter.View() {
            @Override public void showProfileUpdated() { seen.add("updated"); }
            @Override public void start3() { }
            @Override public void stop() { }
        });

        // Read first so the status before the change can be compared with the status after it.
        viewModel.loadProfile(0);
        RtrProfileResponse before = viewModel.getProfile().getValue();
        // The first name, last name and ID-card number passed here are the values the refreshed
        // profile is checked against; the last argument names the file written above.
        update.updateProfile("Niran", "Saelim", "0867890123", "1101700203451", "idcard.png");
        // refresh reads the profile again, so getValue below returns the updated profile instead
        // of the one loaded before.
        viewModel.refresh();
        RtrProfileResponse after = viewModel.getProfile().getValue();

        assertEquals(RtrProfileStatus.UPDATE_RTR_CONTACT, before.getStatus());
        assertEquals("[updated]", seen.toString());
        // The status moves from UPDATE_RTR_CONTACT to VIEWER once the contact is set.
        assertEquals(RtrProfileStatus.VIEWER, after.getStatus());
        assertEquals("Niran Saelim 1101700203451", after.getContactPerson().getFirstName() + " "
                + after.getContactPerson().getLastName() + " " + after.getContactPerson().getIdCardNumber());
        // The shop code is unchanged by the contact update.
        assertEquals("R200002", after.getRtrInformation().getRtrCode());
    }

    @Test
    public void ownerMovesTheShop() throws Exception {
        server = BackendServer.start(0);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TemporaryCache cache = new TemporaryCache();
        RetailerApi api = TestSupport.api(new NetworkModule(activity, server.baseUrl()), cache);
        ThreadService threads = TestSupport.trampolineThreads();
        cache.setToken(api.login(new LoginMrtrRequest("North#2024", "TELEPHONE_NUMBER", "0867890123")).blockingGet().getToken());
        // The saved session starts with a different shop name and user type, so the later
        // assertion shows that both were rewritten.
        TokenCollection token = new TokenCollection();
        token.rtrName = "Chiang Mai shop";
        token.userTypeFormat = "USER_LAN";
        RtrRepository sessions = new RtrRepository();
        // toBlocking().first() waits until the session is saved before the presenter is built.
        sessions.save(new SessionEntity(token, "s", "r", Collections.emptyList())).toBlocking().first();

        UpdateRtrAddressPresenter move = new UpdateRtrAddressPresenter(api, threads, new ErrorService2(activity), sessions);
        move.attachView(new UpdateRtrAddressPresenter.View() {
            @Override public void showAddressUpdated() { seen.add("moved"); }
            @Override public void onDismiss() { }
            @Override public void onAction() { }
            @Override public void start3() { seen.add("hidden"); }
            @Override public void stop() { seen.add("shown"); }
        });
        // The shop name and first address line given here are what the server's profile is
        // compared against below.
        move.updateAddress(new RtrAddressRequest("North Shop 2", "9 Nimman Road", "", 501001, 5010, 50, 50200));

        // The view's stop() shows the loading overlay, its start3() hides it.
        assertEquals("[shown, moved, hidden]", seen.toString());
        // The signed-in session carries the new shop name, as a telephone-number user.
        assertEquals("North Shop 2 TELEPHONE_NUMBER", sessions.currentSession().token.rtrName + " "
                + sessions.currentSession().token.userTypeFormat);
        // The profile is fetched from the server twice, once for the name and once for the address
        // line.
        assertEquals("North Shop 2 9 Nimman Road", api.getRetailerProfileV2().blockingFirst().getRtrInformation().getRtrName()
                + " " + api.getRetailerProfileV2().blockingFirst().getRtrInformation().getAddress1());
    }

    @Test
    public void theLoadingShownForTheShopsConsentIsHiddenOnceSaved() throws Exception {
        server = BackendServer.start(0);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TemporaryCache cache = new TemporaryCache();
        RetailerApi api = TestSupport.api(new NetworkModule(activity, server.baseUrl()), cache);
        cache.setToken(api.login(new LoginMrtrRequest("North#2024", "TELEPHONE_NUMBER", "0867890123")).blockingGet().getToken());
        // The presenter receives the cache that holds the login token set just above.
        SelfUpdateConsentPresenter consent = new SelfUpdateConsentPresenter(api, new ErrorService2(activity), TestSupport.trampolineThreads(), cache);
        consent.attachView(new SelfUpdateConsentPresenter.View() {
            @Override public void showConsent(ConsentResponse response, int position) { }
            @Override public void showConsentSaved(int position) { seen.add("accepted"); }
            @Override public void onDismiss() { }
            @Override public void onAction() { }
            @Override public void start3() { seen.add("hidden"); }
            @Override public void stop() { seen.add("shown"); }
        });
        // Position 0 is handed back through showConsentSaved; the view stub ignores it and only
        // records the step.
        consent.saveConsent(new SaveConsentRequest(200002L, 1L, "android-1"), 0);

        // The overlay order matches the address test: shown before the save and hidden after the
        // success callback.
        assertEquals("[shown, accepted, hidden]", seen.toString());
    }
}
