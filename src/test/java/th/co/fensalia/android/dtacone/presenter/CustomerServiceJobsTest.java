/*
 * Drives customer service flows through their presenters, view models, repositories and a
 * validator, each against a backend server started for that test. Before each test, setUp opens a
 * session for one stored user and builds the API client from the cache holding that session's
 * token, so every later call runs as that user. View implementations and the `refusals` handler
 * append short tags to the shared `seen` list, and most tests assert on the order of those tags.
 * Work goes through the `now` thread service so results can be asserted right after each call, and
 * tests that post LiveData updates also idle the main looper first.
 */
package th.co.fensalia.android.dtacone.presenter;

import unnamed.TestSupport;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import kotlin.Unit;
import android.content.Context;
import android.os.Looper;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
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
import th.co.fensalia.android.dtacone.model.change_sim.ChangeSimAdmKeyCollection;
import th.co.fensalia.android.dtacone.model.change_sim.ChangeSimConfig;
import th.co.fensalia.android.dtacone.model.change_sim.ChangeSimReason;
import th.co.fensalia.android.dtacone.model.change_sim.ChangeSimInfo;
import th.co.fensalia.android.dtacone.model.change_sim.ChangeSimRequestVerifySim;
import th.co.fensalia.android.dtacone.model.change_sim.ChangeSimRequestVerifySimV2;
import th.co.fensalia.android.dtacone.model.change_sim.SimCardInfo;
import th.co.fensalia.android.dtacone.model.changeMainPack.packageList.response.MainPackage;
import th.co.fensalia.android.dtacone.model.changeMainPack.submit.request.SubmitChangeMainPackRequest;
import th.co.fensalia.android.dtacone.R;
import th.co.fensalia.android.dtacone.model.Resource;
import th.co.fensalia.android.dtacone.model.StatusResource;
import th.co.fensalia.android.dtacone.model.customerenquiry.GetListSubscriberByIDResponse;
import th.co.fensalia.android.dtacone.model.customerenquiry.ServiceList;
import th.co.fensalia.android.dtacone.model.customerenquiry.SubscriberProfile;
import th.co.fensalia.android.dtacone.model.customerenquiry.SuspendInfo;
import th.co.fensalia.android.dtacone.model.error.ServerErrorException;
import th.co.fensalia.android.dtacone.model.login.SessionEntity;
import th.co.fensalia.android.dtacone.model.login.TokenCollection;
import th.co.fensalia.android.dtacone.model.error.ErrorCollection;
import th.co.fensalia.android.dtacone.model.error.ValidatedRuleException;
import th.co.fensalia.android.dtacone.model.mrtr_change_sim.reason.response.MrtrChangeSimReasonResponse;
import th.co.fensalia.android.dtacone.model.mrtr_prepaid_reregist.GetAuthorizationByRtrResponse;
import th.co.fensalia.android.dtacone.presenter.changeMainPack.ChangeMainPackPresenter;
import th.co.fensalia.android.dtacone.presenter.change_sim.ChangeSimConfirmSimPresenter;
import th.co.fensalia.android.dtacone.presenter.change_sim.ChangeSimReasonPresenter;
import th.co.fensalia.android.dtacone.presenter.change_sim.ChangeSimVerifyWriteSimPresenter;
import th.co.fensalia.android.dtacone.util.enum_.CustomerEnquiryMode;
import th.co.fensalia.android.dtacone.util.enum_.EnquiryType;
import th.co.fensalia.android.dtacone.viewmodel.customerenquiry.IdentityInfoViewModel;
import th.co.fensalia.android.dtacone.viewmodel.customerenquiry.InfoAnalyticViewModel;
import th.co.fensalia.android.dtacone.model.change_pack.OfferPackageData;
import th.co.fensalia.android.dtacone.model.customerenquiry.CheckEsimStatusResponse;
import th.co.fensalia.android.dtacone.model.customerenquiry.ContractItem;
import th.co.fensalia.android.dtacone.model.customerenquiry.DeviceContractResponse;
import th.co.fensalia.android.dtacone.viewmodel.customerenquiry.DeviceSummaryViewModel;
import th.co.fensalia.android.dtacone.model.esim.SimCardNumberRequest;
import th.co.fensalia.android.dtacone.model.customerenquiry.Offer;
import th.co.fensalia.android.dtacone.util.enum_.SellingType;
import android.os.Parcel;
import com.google.gson.JsonObject;
import th.co.fensalia.android.dtacone.viewmodel.customerenquiry.SubscriberInfoViewModel;
import unnamed.AppConfig2;
import unnamed.ConfigurationRepository;
import unnamed.CustomerEnquiryRepository;
import unnamed.DatabaseFiles;
import unnamed.ErrorHandler;
import unnamed.ErrorServiceCallback;
import unnamed.MultiPartService;
import unnamed.ErrorService;
import unnamed.MrtrChangeSimRepository;
import unnamed.RetailerApi;
import unnamed.RtrRepository;
import unnamed.RtrRx2Repository;
import unnamed.SubmitChangeMainPackValidator;
import unnamed.TemporaryCache;
import unnamed.ThreadService;

/** Customer service jobs (customer enquiry, change of main pack, legacy change SIM) through their presenters against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CustomerServiceJobsTest {

    /**
     * A new server is started in setUp and stopped in tearDown, so each test talks to its own
     * instance.
     */
    private BackendServer server;
    private RetailerApi api;
    private ErrorService errors;
    /**
     * Shared log of what views and the error handler received; JUnit makes a new test instance per
     * method, so each test starts with it empty.
     */
    private final List<String> seen = new ArrayList<>();

    /**
     * Handed to every presenter and view model so their work is done before the call returns and
     * the next line can assert on it.
     */
    private final ThreadService now = TestSupport.trampolineThreads();

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start(0);
        // The session belongs to the user stored under this number, opened as active; its token
        // goes into the cache that the API client is built from.
        Store.User owner = server.store().userByNumber("0812345678");
        TemporaryCache cache = new TemporaryCache();
        cache.setToken(server.store().openSession(owner.msisdn, owner, Store.State.ACTIVE).token);
        api = TestSupport.api(server.baseUrl(), cache);
        // ErrorService needs a real Activity, so Robolectric builds one and runs it through setup
        // first.
        errors = new ErrorService(Robolectric.buildActivity(Activity.class).setup().get());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Records each outcome as a short tag such as "current PP199" or "list 3"; start3 and stop add
     * nothing, so `seen` holds outcomes only.
     */
    private class MainPackView implements ChangeMainPackPresenter.View {
        @Override public void showErrorDialog(ErrorCollection e) { seen.add("error " + e.getCode()); }
        @Override public void onChangeSuccess() { seen.add("success"); }
        @Override public void onChangeRejected() { seen.add("rejected"); }
        @Override public void onChangeCancelled() { seen.add("cancelled"); }
        @Override public void showCurrentPackage(MainPackage p) { seen.add("current " + p.getPackageCode()); }
        @Override public void showEmptyState() { seen.add("empty"); }
        @Override public void showPackageList(List<MainPackage> list) { seen.add("list " + list.size()); }
        @Override public void showErrorMessages(ErrorCollection e) { seen.add("messages " + e.getCode()); }
        @Override public void start3() { }
        @Override public void stop() { }
    }

    /**
     * Only the pack code and ID card vary; the same ID card value fills both of its slots, so a
     * request with a given ID is consistent with itself.
     */
    private static SubmitChangeMainPackRequest request(String pack, String idCard) {
        return new SubmitChangeMainPackRequest(pack, "0812345678", null, "I", idCard, "0851112222", "01", idCard, null);
    }

    /**
     * Loading shows the current pack and a three-item list; then an ID not owning the number is
     * refused with 10056802, the owner's ID succeeds, and repeating the same change is refused
     * with 10056804.
     */
    @Test
    public void changeMainPackListsPackagesAndChangesTheSubscribersPackOnce() {
        ChangeMainPackPresenter presenter = new ChangeMainPackPresenter(api, now, errors);
        presenter.attachView(new MainPackView());
        presenter.loadMainPackages();
        assertEquals(List.of("current PP199", "list 3"), seen);

        // Cleared so the next assertion sees only the three submit outcomes.
        seen.clear();
        presenter.submitChangeMainPack(request("PP299", "3101500987658"), 0);
        presenter.submitChangeMainPack(request("PP299", "1101700123456"), 0);
        presenter.submitChangeMainPack(request("PP299", "1101700123456"), 0);
        assertEquals(List.of("error 10056802", "success", "error 10056804"), seen);
    }

    /**
     * Enquiry repository for a user with no permissions.
     */
    private CustomerEnquiryRepository enquiry() {
        return enquiry(Collections.emptyList());
    }

    /**
     * Saves a session for user U1001 with the given permission list, then builds the repository
     * over that session and a configuration repository; the upsell test varies the permissions.
     */
    private CustomerEnquiryRepository enquiry(List<String> permissions) {
        TokenCollection user = new TokenCollection();
        user.userCode = "U1001";
        user.userLan = "TH";
        // Blocks until the session is saved, so the repositories built next read it.
        new RtrRepository().save(new SessionEntity(user, "s", "r", permissions)).toBlocking().first();
        RtrRx2Repository session = new RtrRx2Repository(api);
        return new CustomerEnquiryRepository(api, session, new ConfigurationRepository(api, session));
    }

    /**
     * The enquiry accepts a dashed number, shows the owner, ID and pack, and reflects a pack
     * change made through the presenter on the next fetch; lookup by ID also accepts a dashed ID,
     * and an unknown ID fails with 10056801.
     */
    @Test
    public void customerEnquiryShowsTheOwnerAndTheMainPackAChangeLeftAndTheNumbersUnderAnId() {
        CustomerEnquiryRepository enquiry = enquiry();
        enquiry.saveVerifyResponse(enquiry.fetchSubscriberWithValidate("085-111-2222").blockingGet());
        assertEquals("Somchai Jaidee", enquiry.getEnquiryModel().getCustomerName());
        assertEquals("1101700123456", enquiry.getEnquiryModel().getCustomerId());
        assertEquals("Prepaid Easy 99", enquiry.getEnquiryModel().getPackageName());
        assertFalse(enquiry.getEnquiryModel().getHasNotification());

        ChangeMainPackPresenter presenter = new ChangeMainPackPresenter(api, now, errors);
        presenter.attachView(new MainPackView());
        // Changes the same subscriber's pack to PP299, so the refetch below shows the new pack
        // name.
        presenter.submitChangeMainPack(request("PP299", "1101700123456"), 0);
        enquiry.saveVerifyResponse(enquiry.fetchSubscriberWithValidate("0851112222").blockingGet());
        assertEquals("Prepaid Max 299", enquiry.getEnquiryModel().getPackageName());

        // Dashed form of the owner's ID; it resolves to the same owner's single number.
        GetListSubscriberByIDResponse byId = enquiry.getListSubscriberByIDRequest("1-1017-00123-45-6").blockingGet();
        SubscriberProfile only = byId.getSubscribers().get(0).getSubscriber();
        assertEquals(List.of("0851112222", "Somchai", "Standard", "0"),
                List.of(only.getMsisdn(), only.getFirstName(), only.getCustomerLevel(), only.getDeposit()));
        // test() gathers the error instead of throwing it, so its code can be read.
        Throwable none = enquiry.getListSubscriberByIDRequest("3101500987650").test().errors().get(0);
        assertEquals("10056801", ((ServerErrorException) none).error().getCode());
    }

    @Test
    public void subscriberLookupRefusesMalformedNumbersAndShowsTheOwnerOfAValidOne() {
        CustomerEnquiryRepository enquiry = enquiry();
        SubscriberInfoViewModel vm = new SubscriberInfoViewModel(enquiry, new RtrRx2Repository(api), now, errors);
        List<Integer> refusals = new ArrayList<>();
        // An empty entry gets the validation message; a nine-digit number and a ten-digit one
        // starting with 1 both get the number-list message.
        for (String typed : List.of("", "085111222", "1851112222")) {
            vm.submitSubscriberNumber(typed);
            refusals.add(vm.getVerifySubscriberNumberLiveData().getValue().getCode());
        }
        assertEquals(List.of(R.string.message_error_subscriber_number_validate,
                R.string.message_error_number_list_subscriber, R.string.message_error_number_list_subscriber), refusals);

        // The dashed entry is accepted and stored as plain digits, as getSubscriberNumberValue
        // shows.
        vm.submitSubscriberNumber("085-111-2222");
        assertEquals(StatusResource.SUCCESS, vm.getVerifySubscriberNumberLiveData().getValue().getStatus());
        assertEquals(List.of("0851112222", "Somchai Jaidee", "true"),
                List.of(vm.getSubscriberNumberValue(), vm.getCustomerName(), String.valueOf(vm.isActive())));
    }

    /**
     * For each number the balance and SOS credit are shown, but suspension reasons are loaded only
     * for the suspended one; the other leaves the LiveData null.
     */
    @Test
    public void onlyASuspendedNumberLoadsItsSuspensionReasonsAndItsBalanceComesWithTheSosCredit() {
        SubscriberInfoViewModel vm = new SubscriberInfoViewModel(enquiry(), new RtrRx2Repository(api), now, errors);
        List<String> shown = new ArrayList<>();
        for (String number : List.of("0851112222", "0853334444")) {
            vm.submitSubscriberNumber(number);
            // The suspension and balance calls read the number from the enquiry model, so it is
            // copied there after the lookup.
            vm.getEnquiryModel().setSubscriberNumber(vm.getSubscriberNumberValue());
            vm.checkSuspendStatus();
            vm.callApiGetSubscriberNumberMainBalance();
            Resource<List<SuspendInfo>> suspension = vm.getSuspendInfoLiveData().getValue();
            // A null resource means checkSuspendStatus loaded no reasons for this number.
            shown.add(number + " " + vm.getMainBalance() + " " + vm.getFormattedAmountText() + " "
                    + (suspension == null ? "-" : suspension.getData().get(0).getSuspendReason()));
            // Clears state so the second number starts without the first one's results.
            vm.clearRepository();
        }
        assertEquals(List.of("0851112222 35.50 บาท 10.00 บาท -", "0853334444 0.00 บาท 0.00 บาท Validity expired"), shown);
    }

    /**
     * A three-digit ID is refused with error_enquiry_invalid; for a valid ID the condition count
     * and service list depend on the owner: the first ID gets one warning and only prepaid
     * registration, the second gets none plus postpaid and prepaid.
     */
    @Test
    public void identitySearchRefusesShortIdsAndABlacklistedOwnerLosesPostpaidRegistration() {
        CustomerEnquiryRepository enquiry = enquiry();
        RtrRx2Repository session = new RtrRx2Repository(api);
        IdentityInfoViewModel vm = new IdentityInfoViewModel(enquiry, api, session, now, new ConfigurationRepository(api, session), errors);
        vm.searchByIdentityNumber("110");
        // Runs the LiveData updates posted to the main thread before the value is read.
        shadowOf(Looper.getMainLooper()).idle();
        Resource<Object> refused = vm.getSubscriberByIdResource().getValue();
        assertEquals(StatusResource.ERROR, refused.getStatus());
        assertEquals(R.string.error_enquiry_invalid, refused.getCode());

        // Mode and type are set before the permit check so it runs as an identity search by ID.
        vm.setCustomerEnquiryMode(CustomerEnquiryMode.IDENTITY);
        vm.setEnquiryType(EnquiryType.ID);
        List<Integer> warnings = new ArrayList<>();
        List<String> services = new ArrayList<>();
        for (String id : List.of("1999900000005", "1101700123456")) {
            enquiry.setIdentityNumber(id);
            vm.callPermitCheckIDNumberProfile();
            warnings.add(vm.getConditionCountLiveData().getValue());
            vm.buildServiceList(false, enquiry.getIdentityInfoModel(), false);
            shadowOf(Looper.getMainLooper()).idle();
            // Collects screen codes per ID, giving the flat list asserted below.
            for (ServiceList item : vm.getServiceListLiveData().getValue()) services.add(id + " " + item.getScreenCode());
        }
        assertEquals(List.of(1, 0), warnings);
        assertEquals(List.of("1999900000005 M_REGS_PRE", "1101700123456 M_REGS_POST", "1101700123456 M_REGS_PRE"), services);
    }

    /**
     * The validator takes a valid ID and refuses one differing in its last digit unless customer
     * type is 15; with no mobile number it needs a contact number, and a subscriber number
     * starting 02 is refused.
     */
    @Test
    public void mainPackRequestNeedsAValidIdUnlessCustomerType15AndSomeNumberToCall() {
        SubmitChangeMainPackValidator validator = new SubmitChangeMainPackValidator();
        validator.validate(request("PP299", "1101700123456"));
        SubmitChangeMainPackRequest noId = request("PP299", "1101700123457");
        assertRefused(validator, noId);
        noId.setCustomerType("15");
        validator.validate(noId);
        // With the mobile number gone, the request is refused until a contact number is set.
        noId.setMobileNumber(null);
        assertRefused(validator, noId);
        noId.setContactNumber("021234567");
        validator.validate(noId);
        noId.setSubscriberNumber("0251112222");
        assertRefused(validator, noId);
    }

    /**
     * fail throws AssertionError, which this catch does not take, so an accepted request fails the
     * test while a ValidatedRuleException passes quietly.
     */
    private static void assertRefused(SubmitChangeMainPackValidator validator, SubmitChangeMainPackRequest r) {
        try {
            validator.validate(r);
            fail("accepted " + r);
        } catch (ValidatedRuleException expected) {
        }
    }

    /**
     * With the merge toggle off, checkAuthorization shows the reasons and face-recognition config
     * through showReasons, never the MRTR result, and stores face detection limits of 2 and 4 in
     * preferences.
     */
    @Test
    public void legacyChangeSimShowsReasonsWithConfigAndKeepsFaceDetectionLimits() {
        Context context = RuntimeEnvironment.getApplication();
        AppConfig2 pref = new AppConfig2(context);
        RtrRx2Repository session = new RtrRx2Repository(api);
        // Saved before the presenter is built; with it set to false the assertion expects only the
        // showReasons tag and no "mrtr".
        session.saveConfigs(Collections.singletonMap("toggle.changeSIM.enable.merge", "false"));
        ChangeSimReasonPresenter presenter = new ChangeSimReasonPresenter(api, now, errors, pref,
                new ConfigurationRepository(api, session), new MrtrChangeSimRepository(api, session));
        presenter.attachView(new ChangeSimReasonPresenter.View() {
            @Override public void showReasons(ChangeSimReason reasons, ChangeSimConfig config) {
                // Logs the first reason's code, how many reasons there are and the maximum face
                // attempts, e.g. "LOST of 3, face attempts 3".
                seen.add(reasons.getReasonChangeSim().get(0).getCode() + " of " + reasons.getReasonChangeSim().size()
                        + ", face attempts " + config.getFaceRecognition().getMaxAttempt());
            }
            @Override public void showMrtrReasonResult(MrtrChangeSimReasonResponse r, GetAuthorizationByRtrResponse a) {
                seen.add("mrtr");
            }
            @Override public void start3() { }
            @Override public void stop() { }
        });
        presenter.checkAuthorization();
        assertEquals(List.of("LOST of 3, face attempts 3"), seen);
        assertEquals(2, pref.getInt("face.detected.id.card"));
        assertEquals(4, pref.getInt("face.detected.customer"));
    }

    /**
     * The same ICCID verified under two transaction IDs: the first returns success with the IMSI,
     * the second is flagged duplicate with no IMSI; hideProgress is never called here, so no
     * "hidden" appears.
     */
    @Test
    public void newSimCardIsVerifiedOnceThenItsKeysAreFetchedForWriting() {
        ChangeSimVerifyWriteSimPresenter presenter = new ChangeSimVerifyWriteSimPresenter(api, now, errors);
        presenter.attachView(new ChangeSimVerifyWriteSimPresenter.View() {
            @Override public void showAdmKeyCollection(ChangeSimAdmKeyCollection keys) {
                seen.add(keys.getSuccess() + " " + keys.getDuplicate() + " " + keys.getImsiNumber());
            }
            @Override public void hideProgress() { seen.add("hidden"); }
            @Override public void start() { }
            @Override public void stop() { }
        });
        presenter.verify(new ChangeSimRequestVerifySim("T1", "8966059900000000011"));
        presenter.verify(new ChangeSimRequestVerifySim("T2", "8966059900000000011"));
        assertEquals(List.of("true false 520030000000011", "false true null"), seen);
    }

    /**
     * One verify stops the screen twice, once for verify and once for the write poll, shows the
     * keys, then starts it twice.
     */
    @Test
    public void theScreenStoppedForVerifyAndForTheWritePollIsStartedAgainAfterEach() {
        ChangeSimVerifyWriteSimPresenter presenter = new ChangeSimVerifyWriteSimPresenter(api, now, errors);
        presenter.attachView(new ChangeSimVerifyWriteSimPresenter.View() {
            @Override public void showAdmKeyCollection(ChangeSimAdmKeyCollection keys) { seen.add(keys.getImsiNumber()); }
            @Override public void hideProgress() { seen.add("hidden"); }
            @Override public void start() { seen.add("start"); }
            @Override public void stop() { seen.add("stop"); }
        });
        presenter.verify(new ChangeSimRequestVerifySim("T1", "8966059900000000011"));
        assertEquals(List.of("stop", "stop", "520030000000011", "start", "start"), seen);
    }

    /** Records the code of each refusal the presenter hands to its error handler. */
    private final ErrorHandler refusals = new ErrorHandler() {
        @Override public void onError(Throwable e) { handle(e, null); }
        // Each entry point routes here; the cast means any error that is not a
        // ServerErrorException fails the test with ClassCastException.
        @Override public void handle(Throwable e, ErrorServiceCallback callback) {
            seen.add("error " + ((ServerErrorException) e).error().getCode());
        }
        @Override public void handleError(Throwable e, ErrorServiceCallback callback) { handle(e, callback); }
        @Override public void showError(Throwable e, ErrorServiceCallback callback) { handle(e, callback); }
        @Override public String getErrorMessage(Throwable e) { return e.getMessage(); }
        @Override public Unit invoke(Throwable e) { handle(e, null); return Unit.INSTANCE; }
    };

    /**
     * The number moves to the verified card for the owner's ID once: a wrong ID gets 10056802, the
     * owner's ID succeeds, and repeating the change gets 10056808.
     */
    @Test
    public void legacyChangeSimMovesTheNumberToTheCardVerifiedForTheTransactionOnce() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The presenter receives a MultiPartService over the app's files, and a small file under
        // this name is written there before any submission.
        Files.write(new File(app.getFilesDir(), "signature_pure.png").toPath(), new byte[] {1, 2, 3});
        // Verifies the new card under transaction T9 first, the same transaction the change
        // requests use.
        api.getChangeSimNewCardV2(new ChangeSimRequestVerifySim("T9", "8966059900000000011")).blockingFirst();
        ChangeSimConfirmSimPresenter presenter = new ChangeSimConfirmSimPresenter(api, now, refusals, new MultiPartService(new DatabaseFiles(app)));
        presenter.attachView(new ChangeSimConfirmSimPresenter.View() {
            @Override public void showSubmitSuccess() { seen.add("changed"); }
            @Override public void start3() { }
            @Override public void stop() { }
        });
        // The first argument is null; only the request built by change is varied.
        presenter.confirmSim(null, change("3101500987658"));
        presenter.confirmSim(null, change("1101700123456"));
        presenter.confirmSim(null, change("1101700123456"));
        assertEquals(List.of("error 10056802", "changed", "error 10056808"), seen);
    }

    /**
     * Request for transaction T9 carrying the given ID card and a SimCardInfo whose second ICCID
     * is the card verified in the test, for number 0851112222.
     */
    private static ChangeSimRequestVerifySimV2 change(String idCard) {
        ChangeSimInfo who = new ChangeSimInfo("N", "R01", "I", idCard, null, null, null, null, null, null, null, null, null, null, null, null);
        return new ChangeSimRequestVerifySimV2("T9", "C1", "idcard.jpg", null, who,
                new SimCardInfo("8966050000000001111", "8966059900000000011", "0851112222"));
    }

    /**
     * Without M_CHNG_PACK, selecting the upsell yields a message resource id and the change-pack
     * flow gets only the number; with it there is no message and the offer goes along; the server
     * logs one failure, for the refused attempt only.
     */
    @Test
    public void anUpsellOfferNeedsTheChangePackageRightAndReachesTheChangePackageFlowWithTheEnquiredNumber() {
        Offer offer = new Offer();
        offer.setPackageCode("UPS49");
        offer.setSellingType(SellingType.Upsell);
        List<String> shown = new ArrayList<>();
        // Two passes, first with no rights and then with M_CHNG_PACK, each building a fresh
        // session and repository.
        for (List<String> rights : List.of(List.<String>of(), List.of("M_CHNG_PACK"))) {
            CustomerEnquiryRepository enquiry = enquiry(rights);
            RtrRx2Repository session = new RtrRx2Repository(api);
            SubscriberInfoViewModel lookup = new SubscriberInfoViewModel(enquiry, session, now, errors);
            lookup.submitSubscriberNumber("085-111-2222");
            // The number from the lookup is put into the enquiry model, where the analytic view
            // model reads it.
            lookup.getEnquiryModel().setSubscriberNumber(lookup.getSubscriberNumberValue());
            InfoAnalyticViewModel vm = new InfoAnalyticViewModel(enquiry, session, now, errors, new ConfigurationRepository(api, session));
            vm.onSelectPrepaidUpsellPackage(offer);
            shadowOf(Looper.getMainLooper()).idle();
            // String.valueOf gives "null" when no message resource is set, as on the second pass.
            shown.add(String.valueOf(vm.getSelectUpSellPackageLiveData().getValue().getMessageRes()));
            vm.navigateToChangePack();
            // The navigation data is round-tripped through a Parcel to check what reaches the next
            // screen.
            Parcel parcel = Parcel.obtain();
            vm.getNavigateChangePackLiveData().getValue().peekContent().writeToParcel(parcel, 0);
            // Rewinds to the start; without it createFromParcel would read from the end of the
            // written data.
            parcel.setDataPosition(0);
            OfferPackageData handedOn = OfferPackageData.CREATOR.createFromParcel(parcel);
            shown.add(handedOn.getSubscriberNumber() + " " + handedOn.getPackageCode() + " "
                    + (handedOn.getSelectedOffer() == null ? "-" : handedOn.getSelectedOffer().getPackageCode()));
        }
        assertEquals(List.of("2131886175", "0851112222 null -", "null", "0851112222 UPS49 UPS49"), shown);
        // The backend store keeps each reported offer failure under customer.offerFailures; only
        // the refused pass adds one.
        JsonObject reported = server.store().data.getAsJsonObject("customer").getAsJsonArray("offerFailures").get(0).getAsJsonObject();
        assertEquals(List.of("0851112222", "UPS49", "E0001", "upsell"), List.of(reported.get("accountNo").getAsString(),
                reported.get("offer").getAsString(), reported.get("errorCode").getAsString(), reported.get("kind").getAsString()));
        assertEquals(1, server.store().data.getAsJsonObject("customer").getAsJsonArray("offerFailures").size());
    }


    /**
     * An eSIM request made first for 0891110002 leaves it in progress, 0891110003 is resendable,
     * and 0891110001 returns an error with no data.
     */
    @Test
    public void theEnquiryShowsWhereTheNumbersESimStands() {
        // Seeds the in-progress eSIM order that the first lookup reports.
        api.getSimCardNumber(new SimCardNumberRequest("M_ESIM", "0891110002", "Prepaid", "TH", "U", false, null, "U1", "", false)).blockingGet();
        SubscriberInfoViewModel vm = new SubscriberInfoViewModel(enquiry(), new RtrRx2Repository(api), now, errors);
        List<String> shown = new ArrayList<>();
        for (String number : List.of("0891110002", "0891110003", "0891110001")) {
            // The status call reads the number and telephone type from the enquiry model, so both
            // are set before each call.
            vm.getEnquiryModel().setSubscriberNumber(number);
            vm.getEnquiryModel().setTelephoneType("PRE"); // as the number's lookup gives it
            vm.callGetDeviceSIMInfoApi(false);
            Resource<CheckEsimStatusResponse> status = vm.getCheckEsimStatusLiveData().getValue();
            shown.add(status.getStatus() + " " + (status.getData() == null ? "-" : status.getData().getDisplayQRType()));
        }
        assertEquals(List.of("SUCCESS Inprogress", "SUCCESS Resendable", "ERROR -"), shown);
    }


    /**
     * Contracts on the enquired number are listed apart from the owner's other numbers; the second
     * number has none of either.
     */
    @Test
    public void theDeviceSummaryShowsTheNumbersContractsApartFromItsOwnersOtherNumbers() {
        CustomerEnquiryRepository enquiry = enquiry();
        DeviceSummaryViewModel vm = new DeviceSummaryViewModel(enquiry, now, errors);
        List<String> shown = new ArrayList<>();
        for (String number : List.of("0851112222", "0853334444")) {
            // The device summary reads the number from the enquiry model, so it is set before each
            // call.
            enquiry.getCustomerEnquiryModel().setSubscriberNumber(number);
            vm.callDeviceSummary();
            shadowOf(Looper.getMainLooper()).idle();
            DeviceContractResponse contracts = vm.getDeviceContractResponseLiveData().getValue().getData();
            List<String> numbers = new ArrayList<>();
            // Same-subscriber contracts are tagged "own" with the first device model, the owner's
            // other numbers "owner's", giving the lists asserted below.
            for (ContractItem c : contracts.getSameSubContracts()) numbers.add("own " + c.getSubscriberNo() + " " + c.getInfo().get(0).getModel());
            for (ContractItem c : contracts.getContracts()) numbers.add("owner's " + c.getSubscriberNo());
            shown.add(number + ": " + numbers);
        }
        assertEquals(List.of("0851112222: [own 0851112222 Phone X 128GB, owner's 0861230009]", "0853334444: []"), shown);
    }

}
