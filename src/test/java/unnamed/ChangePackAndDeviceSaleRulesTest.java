/*
 * Runs ChangePackViewModel and DeviceSaleProfileInfoViewModel against BackendServer and checks the
 * order of their validation steps and how they filter package lists, reading each result from its
 * LiveData value. setUp opens a session, fetches the profile through the API, decrypts its
 * encrypted value into the profile and saves it in RtrRx2Repository; tearDown clears that session
 * before stopping the server. Each test builds its own manager or repository and view model, with
 * an ErrorService on a Robolectric activity. Error results are compared by their integer codes.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import com.google.gson.Gson;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import stubs.backend.BackendServer;
import stubs.backend.Store;
import th.co.fensalia.android.dtacone.model.StatusResource;
import th.co.fensalia.android.dtacone.model.device_sale.DeviceSaleVerifySubrResponse;
import th.co.fensalia.android.dtacone.model.profile.GetProfileResponse;
import th.co.fensalia.android.dtacone.view.fragment.change_pack.ChangePackIdentityFragment;
import th.co.fensalia.android.dtacone.viewmodel.change_pack.ChangePackViewModel;
import th.co.fensalia.android.dtacone.viewmodel.device_sale.DeviceSaleProfileInfoViewModel;

/** Rules of the change-package entry steps (J38) and the device-sale profile lists (J41), through their view models. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class ChangePackAndDeviceSaleRulesTest {

    private BackendServer server;
    private RtrRx2Repository session;
    private RetailerApi api;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start(0);
        Store.User owner = server.store().userByNumber("0812345678");
        TemporaryCache cache = new TemporaryCache();
        cache.setToken(server.store().openSession(owner.msisdn, owner, Store.State.ACTIVE).token);
        api = TestSupport.api(new NetworkModule(RuntimeEnvironment.getApplication(), server.baseUrl()), cache);
        session = new RtrRx2Repository(api);
        // The profile is fetched and saved with blocking calls, so the session is complete before
        // any test starts.
        GetProfileResponse profile = api.getUserProfile().blockingGet();
        profile.setProfile(CipherUtils.decrypt(profile.getEncryptedValue(), "YOUR_DECRYPTION_KEY"));
        session.saveSessionEntity("0812345678", profile, "").blockingFirst();
    }

    @After
    public void tearDown() {
        // Cleared so the saved session does not carry over into the next test.
        session.clearSession().blockingAwait();
        server.stop();
    }

    @Test
    public void changePackageChecksTheNumberThenTheOwnerDigitsBeforeTheConsent() {
        ChangePackManager manager = new ChangePackManager(api, session, new ConfigurationRepository(api, session),
                new th.co.fensalia.android.dtacone.model.change_pack.ChangePackModel(),
                new th.co.fensalia.android.dtacone.model.change_pack.OfferPackageModel());
        ChangePackViewModel viewModel = new ChangePackViewModel(manager, session, TestSupport.trampolineThreads(),
                new ErrorService(Robolectric.buildActivity(Activity.class).setup().get()));

        // A number not starting with 0 is refused before any request is made.
        viewModel.checkSubscriberNumber("1861234567");
        // The refusal's code is read from the status value, and the navigation value stays null
        // because nothing moved on.
        assertEquals(2131886208, viewModel.getVerifySubscriberNumberStatus().getValue().getCode());
        assertNull(viewModel.getNavigateTo4DigitIDCard().getValue());

        viewModel.checkSubscriberNumber("0861234567");
        assertEquals(StatusResource.SUCCESS, viewModel.getVerifySubscriberNumberStatus().getValue().getStatus());
        // A number starting with 0 passes and points navigation at ChangePackIdentityFragment.
        assertEquals(ChangePackIdentityFragment.class, viewModel.getNavigateTo4DigitIDCard().getValue().getData().getClazz());

        // Too few ID digits are reported before a missing consent; with both given the owner is checked.
        viewModel.checkOwner("345", false);
        // Three digits give the first code even though consent is also missing; with four digits
        // and no consent the code changes; with both, the value becomes TRUE.
        assertEquals(2131886715, viewModel.getMobileCheckOwner().getValue().getCode());
        viewModel.checkOwner("3456", false);
        assertEquals(2131886781, viewModel.getMobileCheckOwner().getValue().getCode());
        viewModel.checkOwner("3456", true);
        assertEquals(Boolean.TRUE, viewModel.getMobileCheckOwner().getValue().getData());
    }

    @Test
    public void aPackageChangeIsConfirmedOnlyOnceAPackageIsChosenWithItsStartDateInTheThaiYear() {
        ChangePackManager manager = new ChangePackManager(api, session, new ConfigurationRepository(api, session),
                new th.co.fensalia.android.dtacone.model.change_pack.ChangePackModel(),
                new th.co.fensalia.android.dtacone.model.change_pack.OfferPackageModel());
        ChangePackViewModel viewModel = new ChangePackViewModel(manager, session, TestSupport.trampolineThreads(),
                new ErrorService(Robolectric.buildActivity(Activity.class).setup().get()));
        viewModel.checkSubscriberNumber("0861234567");

        // Confirming before a package is chosen gives an error code. The main looper is idled
        // before reading, since the result may be delivered through it.
        viewModel.confirmPackage();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertEquals(2131886377, viewModel.getOnConfirmSelectPackage().getValue().getCode());

        th.co.fensalia.android.dtacone.model.customerenquiry.PackageGroupModel group =
                new th.co.fensalia.android.dtacone.model.customerenquiry.PackageGroupModel();
        group.setPackageCode("PK699");
        group.setPackageName("Smart 699");
        viewModel.selectPackageGroup(group);
        // The start date is set on the manager directly, not through the view model.
        manager.setStartDate(StartDateCodes.INSTANCE.secondOption());
        viewModel.confirmPackage();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        th.co.fensalia.android.dtacone.model.change_pack.ConfirmPackageDialog dialog =
                (th.co.fensalia.android.dtacone.model.change_pack.ConfirmPackageDialog) viewModel.getOnConfirmSelectPackage().getValue().getData();
        // The next bill cycle of the line (2026-12-16) in the Buddhist era.
        assertEquals(true, dialog.getStartDate().startsWith("16 ") && dialog.getStartDate().endsWith(" 2569"));
    }

    @Test
    public void deviceSaleProfileListsTheMainPackagesWithTheComingChangeAndOnlyType30Additions() {
        DeviceSaleRepository repository = new DeviceSaleRepository(api, session,
                new FileUtil(RuntimeEnvironment.getApplication()), new ConfigurationRepository(api, session));
        // The verify answer is parsed from JSON and set on the repository, so this test makes no
        // verify request. It has two main packages, one with an effective date, and two additional
        // packages of types "30" and "10".
        repository.setVerifyResponse(new Gson().fromJson("{\"currentPromotion\":{"
                + "\"mainPackages\":[{\"packageCode\":\"PK499\",\"packageDescription\":\"Net 499\"},"
                + "{\"packageCode\":\"PK699\",\"packageDescription\":\"Net 699\",\"effectiveDate\":\"16/12/2026 00:00:00\"}],"
                + "\"additionalPackages\":[{\"packageCode\":\"ADV\",\"packageType\":\"30\",\"packageDescription\":\"Video\"},"
                + "{\"packageCode\":\"ROAM\",\"packageType\":\"10\",\"packageDescription\":\"Roaming\"}]}}",
                DeviceSaleVerifySubrResponse.class));
        DeviceSaleProfileInfoViewModel viewModel = new DeviceSaleProfileInfoViewModel(repository,
                TestSupport.trampolineThreads(), new ErrorService(Robolectric.buildActivity(Activity.class).setup().get()));

        // Both main packages are kept, and the second one's effective date loses the time after
        // the space.
        List<HistoryItem> main = viewModel.loadMainPackages().getValue();
        assertEquals(2, main.size());
        assertEquals(new HistoryItem("PK699", "Net 699", "16/12/2026"), main.get(1));
        // Only type "30" additions are listed: ADV stays and ROAM, of type "10", is dropped.
        List<HistoryItem> additional = viewModel.loadAdditionalPackages().getValue();
        assertEquals(1, additional.size());
        assertEquals("ADV", additional.get(0).getCode());
    }
}
