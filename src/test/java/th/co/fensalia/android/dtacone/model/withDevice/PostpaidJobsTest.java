/*
 * Runs postpaid with-device sales, at-home registration with its OTP, and postpaid registration
 * through the app's presenters and RetailerApi against a local backend server. setUp opens an
 * active session for a stored owner directly in the server's store and puts its token in a
 * TemporaryCache. It then builds the API through NetworkModule and TestSupport, so requests carry
 * that token without a login call. Screen and OtpScreen record what the presenters last reported,
 * and each assertion reads them right after the call that fills them. The package-set view model
 * instead reports later, so those tests run the main looper until it signals the end.
 */
package th.co.fensalia.android.dtacone.model.withDevice;

import unnamed.TestSupport;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import com.google.android.gms.maps.model.LatLng;
import java.util.List;
import com.google.gson.Gson;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stubs.backend.BackendServer;
import stubs.backend.Store;
import th.co.fensalia.android.dtacone.model.dtacAtHome.GetNumberImeiRequest;
import th.co.fensalia.android.dtacone.model.dtacAtHome.RegisterDtacAtHomeRequest;
import th.co.fensalia.android.dtacone.model.dtacAtHome.check.CheckDtacAtHomeResponse;
import th.co.fensalia.android.dtacone.model.dtacAtHome.placeSuggest.PlaceSuggestionItem;
import th.co.fensalia.android.dtacone.model.error.ErrorCollection;
import th.co.fensalia.android.dtacone.model.error.ServerErrorException;
import th.co.fensalia.android.dtacone.model.postpaid.PostpaidSubmitCollection;
import th.co.fensalia.android.dtacone.model.postpaid.PostpaidValidateIdCardRequest;
import th.co.fensalia.android.dtacone.model.postpaid.PostpaidVerifySimCardResponse;
import th.co.fensalia.android.dtacone.model.postpaid.withDevice.PostpaidSubmitResponse;
import th.co.fensalia.android.dtacone.model.withDevice.CheckInputUssd.request.CheckInputUssdRequest;
import th.co.fensalia.android.dtacone.model.withDevice.CheckInputUssd.response.CheckInputUssdResponse;
import th.co.fensalia.android.dtacone.model.withDevice.comfirm.WithDeviceConfirmRequest;
import th.co.fensalia.android.dtacone.model.withDevice.discount.request.DiscountUssdRequest;
import th.co.fensalia.android.dtacone.model.withDevice.validateImei.request.GetCampaignRequest;
import th.co.fensalia.android.dtacone.model.withDevice.validateImei.response.CampaignItem;
import th.co.fensalia.android.dtacone.model.withDevice.validateImei.response.GetCampaignResponse;
import th.co.fensalia.android.dtacone.presenter.dtacAtHome.CheckMapPresenter;
import th.co.fensalia.android.dtacone.model.otp.request.RequestOtpBody;
import th.co.fensalia.android.dtacone.model.otp.request.RequestOtpResponse;
import th.co.fensalia.android.dtacone.model.otp.verify.VerifyOtpRequest;
import th.co.fensalia.android.dtacone.presenter.dtacAtHome.DtacAtHomeRequestOtpPresenter;
import th.co.fensalia.android.dtacone.presenter.dtacAtHome.DtacAtHomeVerifyOtpPresenter;
import th.co.fensalia.android.dtacone.presenter.withDevice.ValidateImeiPresenter;
import th.co.fensalia.android.dtacone.presenter.withDevice.WithDeviceConfirmPresenter;
import th.co.fensalia.android.dtacone.presenter.withDevice.WithDeviceInputUssdPresenter;
import th.co.fensalia.android.dtacone.presenter.withDevice.WithDeviceSelectCampaignPresenter;
import th.co.fensalia.android.dtacone.model.postpaid.PostpaidConfigResponse;
import th.co.fensalia.android.dtacone.presenter.postpaid_registration.PostpaidConfigPresenter;
import th.co.fensalia.android.dtacone.model.postpaid.PostpaidComposeScanSimPackageData;
import th.co.fensalia.android.dtacone.presenter.postpaid_registration.PostpaidVerifySimPresenter;
import android.os.Looper;
import static org.robolectric.Shadows.shadowOf;
import th.co.fensalia.android.dtacone.model.postpaid.packages.TabPackage;
import th.co.fensalia.android.dtacone.viewmodel.postpaid_registration.PostpaidPackageSetViewModel;
import unnamed.AppConfig2;
import unnamed.Rx1ThreadService;
import unnamed.BitmapUtil;
import unnamed.DatabaseFiles;
import unnamed.ErrorService2;
import unnamed.NetworkModule;
import unnamed.RetailerApi;
import unnamed.TemporaryCache;
import unnamed.ThreadService;

/** J42, J43 and J29 through the app's RetailerApi (built as NetworkModule builds it) and the with-device presenters. */
@RunWith(RobolectricTestRunner.class)
public class PostpaidJobsTest {

    /** The with-device screens as the presenters see them: what reached each callback last. */
    static class Screen implements ValidateImeiPresenter.View, WithDeviceSelectCampaignPresenter.View,
            WithDeviceInputUssdPresenter.View, WithDeviceConfirmPresenter.View, CheckMapPresenter.View {
        /**
         * Holds the last campaign or USSD response shown. showFailure sets it to null, and the
         * location check puts its response here too.
         */
        Object shown;
        /**
         * The last error from any presenter. Tests reset it to null before a call whose error they
         * check.
         */
        ErrorCollection error;
        /**
         * Drops on each start or start3 and rises on each stop. 0 after a flow means every start
         * was matched by a stop.
         */
        int loading;
        /**
         * Set only by showConfirmSuccess, so it proves the confirm step succeeded.
         */
        boolean confirmed;
        @Override public void showCampaign(GetCampaignResponse data) { shown = data; }
        @Override public void showErrors(ErrorCollection e) { error = e; }
        @Override public void hideProgress() { }
        @Override public void showSuccess(CheckInputUssdResponse data) { shown = data; }
        @Override public void showFailure(CheckInputUssdResponse data) { shown = null; }
        @Override public void showUssdSuccess(CheckInputUssdResponse data) { shown = data; }
        @Override public void showPreviewBytes(byte[] bytes) { }
        @Override public void showConfirmSuccess() { confirmed = true; }
        @Override public void showImage(String image) { }
        @Override public void showLoadError() { }
        @Override public void start3() { loading--; }
        @Override public void start() { loading--; }
        @Override public void showCheckResult(CheckDtacAtHomeResponse r) { }
        @Override public void showCheckError(ErrorCollection e) { error = e; }
        @Override public void showLocationResult(CheckDtacAtHomeResponse r) { shown = r; }
        @Override public void showLocationError(ErrorCollection e) { error = e; }
        @Override public void showSuggestions(List<PlaceSuggestionItem> suggestions) { }
        @Override public void showNoResults() { }
        @Override public void showSuggestionError(ErrorCollection e) { error = e; }
        @Override public void stop() { loading++; }
    }

    private BackendServer server;
    private RetailerApi api;
    private ThreadService threads;
    private ErrorService2 errors;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start(0);
        // The owner is looked up in the server's store and given an ACTIVE session there, and its
        // token goes straight into the cache.
        Store.User owner = server.store().userByNumber("0812345678");
        TemporaryCache cache = new TemporaryCache();
        cache.setToken(server.store().openSession(owner.msisdn, owner, Store.State.ACTIVE).token);
        // NetworkModule is pointed at the server's base URL, so the API uses the app's own network
        // setup against the local server.
        NetworkModule network = new NetworkModule(RuntimeEnvironment.getApplication(), server.baseUrl());
        api = TestSupport.api(network, cache);
        threads = TestSupport.trampolineThreads();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // ErrorService2 needs an activity, so it gets the Robolectric activity that was set up.
        errors = new ErrorService2(activity);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Reads the server's error code from a ServerErrorException. Any other error type makes the
     * cast throw and fails the test.
     */
    private static String code(Throwable error) {
        return ((ServerErrorException) error).error().getCode();
    }

    @Test
    public void postpaidWithDeviceSellsTheHandsetOnceThroughTheUssdCampaign() {
        // The flow name is passed to every with-device presenter call in this sale.
        String flow = "postpaid-with-device";
        Screen screen = new Screen();
        ValidateImeiPresenter imei = new ValidateImeiPresenter(api, threads, errors);
        imei.attachView(screen);
        // Validating the IMEI with a customer number returns the campaigns and a sale order
        // transaction id. The first campaign is used as the USSD one.
        imei.loadCampaign(flow, new GetCampaignRequest("356938035643809", "0851112222", null));
        GetCampaignResponse campaigns = (GetCampaignResponse) screen.shown;
        CampaignItem ussdCampaign = campaigns.getCampaign().get(0);

        WithDeviceSelectCampaignPresenter select = new WithDeviceSelectCampaignPresenter(api, threads, errors);
        select.attachView(screen);
        // Checking the campaign's input needs its type, the sale order's transaction id, its name
        // code and its code. The response gives the transaction id and input field id for the USSD
        // step.
        select.submitCheckInputUssd(flow, new CheckInputUssdRequest(ussdCampaign.getCampaignType(), null,
                campaigns.getSaleOrderTranId(), ussdCampaign.getCampaignNameCode(), ussdCampaign.getCampaignCode()));
        CheckInputUssdResponse fields = (CheckInputUssdResponse) screen.shown;

        WithDeviceInputUssdPresenter ussd = new WithDeviceInputUssdPresenter(api, threads, errors);
        ussd.attachView(screen);
        // A USSD code the server rejects leaves an error that has a code.
        ussd.submitDiscountUssd(flow, new DiscountUssdRequest("*000#", fields.getTxId(),
                campaigns.getSaleOrderTranId(), fields.getInputFieldId()));
        assertNotNull(screen.error.getCode());
        // A code it accepts returns the discount response, with the amount as formatted text,
        // 7,900.
        ussd.submitDiscountUssd(flow, new DiscountUssdRequest("*123*5000#", fields.getTxId(),
                campaigns.getSaleOrderTranId(), fields.getInputFieldId()));
        CheckInputUssdResponse discount = (CheckInputUssdResponse) screen.shown;
        assertEquals("7,900", discount.getAmount());

        // The confirm presenter also takes a BitmapUtil on the activity and a DatabaseFiles.
        WithDeviceConfirmPresenter confirm = new WithDeviceConfirmPresenter(api, threads, new BitmapUtil(activity),
                new DatabaseFiles(), errors);
        confirm.attachView(screen);
        // Confirms with the discount step's transaction id, the sale order id and a fixed string
        // as the last argument.
        confirm.confirmDevice(flow, new WithDeviceConfirmRequest(null, discount.getTxId(),
                campaigns.getSaleOrderTranId(), "c2lnbmF0dXJl"));
        assertTrue(screen.confirmed);
        // loading ends at 0, so every loading start in the sale was balanced by a stop.
        assertEquals(0, screen.loading);

        // error is cleared so the assertion below sees only the next call's result.
        screen.error = null;
        // The same IMEI with another customer number now gets an error, because the handset is
        // already sold.
        imei.loadCampaign(flow, new GetCampaignRequest("356938035643809", "0853334444", null));
        assertNotNull("a sold handset has no campaign", screen.error);
    }

    @Test
    public void atHomeRegistersOnlyAPlaceInsideCoverage() {
        Screen screen = new Screen();
        CheckMapPresenter map = new CheckMapPresenter(api, threads, errors);
        map.attachView(screen);
        // A point outside coverage gives result false. The next point, inside coverage, gives true
        // and a location token.
        map.validateLocation(new LatLng(19.3013, 97.975));
        assertFalse(((CheckDtacAtHomeResponse) screen.shown).getResult());
        map.validateLocation(new LatLng(13.7466, 100.5393));
        CheckDtacAtHomeResponse near = (CheckDtacAtHomeResponse) screen.shown;
        assertTrue(near.getResult());

        // The number and IMEI are tied together first. A registration with an unknown location
        // token errors. One with the token from the covered check completes empty, so blockingGet
        // returns null.
        api.getDtacAtHomeNumberImei(new GetNumberImeiRequest("0941234569", "356938035643809")).blockingAwait();
        assertNotNull(api.registerDtacAtHomeNumber(new RegisterDtacAtHomeRequest("0941234569", "0851112222", "no-such-token"))
                .test().errors().get(0));
        assertNull(api.registerDtacAtHomeNumber(new RegisterDtacAtHomeRequest("0941234569", "0851112222",
                near.getLocationToken())).blockingGet());
    }

    /** The at-home customer's number, as the OTP screens see it. */
    static class OtpScreen implements DtacAtHomeRequestOtpPresenter.RequestOtpView, DtacAtHomeVerifyOtpPresenter.VerifyOtpView {
        /**
         * The last OTP response, from either presenter.
         */
        RequestOtpResponse sent;
        /**
         * The number the request presenter reported back with its response.
         */
        String number;
        /**
         * Set only when a code verifies. The test clears it between attempts.
         */
        String token;
        @Override public void showOtpResponse(RequestOtpResponse response, String mobileNumber) { sent = response; number = mobileNumber; }
        @Override public void showRequestOtpResult(RequestOtpResponse response) { sent = response; }
        @Override public void showErrorCollection(ErrorCollection error) { }
        @Override public void showToken(String t) { token = t; }
        @Override public void start3() { }
        @Override public void stop() { }
    }

    @Test
    public void atHomeOtpGivesItsTokenOnlyForTheCodeSentAndOnlyOnce() {
        OtpScreen screen = new OtpScreen();
        DtacAtHomeRequestOtpPresenter request = new DtacAtHomeRequestOtpPresenter(api, threads, errors);
        DtacAtHomeVerifyOtpPresenter verify = new DtacAtHomeVerifyOtpPresenter(api, threads, errors);
        request.attachView(screen);
        verify.attachView(screen);
        // The request presenter reports the number back along with the href the verify calls need.
        request.requestOtp(new RequestOtpBody("0941234569", "EVENT_REGISTER_DTAC_AT_HOME"));
        assertEquals("0941234569", screen.number);
        // The real code is read straight from the server's store.
        String code = server.store().lastOtp("0941234569");
        // Picks a wrong code that always differs from the real one: 1111 if the real code is 0000,
        // otherwise 0000.
        String wrong = code.equals("0000") ? "1111" : "0000";
        // The wrong code leaves no token.
        verify.verifyOtp(new VerifyOtpRequest("0941234569", wrong, screen.sent.getHref(), "EVENT_REGISTER_DTAC_AT_HOME"));
        assertNull(screen.token);
        // The right code, with the same href, gives a token.
        verify.verifyOtp(new VerifyOtpRequest("0941234569", code, screen.sent.getHref(), "EVENT_REGISTER_DTAC_AT_HOME"));
        String token = screen.token;
        assertNotNull(token);
        // The token is cleared so a second token can be told apart from the first.
        screen.token = null;
        // Verifying the same code again gives no token, so each code works only once.
        verify.verifyOtp(new VerifyOtpRequest("0941234569", code, screen.sent.getHref(), "EVENT_REGISTER_DTAC_AT_HOME"));
        assertNull("a spent code gives no second token", screen.token);
    }

    @Test
    public void postpaidRegistrationUsesTheScannedSimOnce() {
        // The config as the service list's presenter hands it to the registration screen.
        PostpaidConfigResponse[] config = new PostpaidConfigResponse[1];
        // AppConfig2 on the application context receives the values loadConfig saves.
        // face.detected.customer must come out as 2.
        AppConfig2 prefs = new AppConfig2(RuntimeEnvironment.getApplication());
        PostpaidConfigPresenter configPresenter = new PostpaidConfigPresenter(api, threads, errors, prefs);
        configPresenter.attachView(new PostpaidConfigPresenter.View() {
            @Override public void showConfig(PostpaidConfigResponse response) { config[0] = response; }
            @Override public void onDismiss() { }
            @Override public void onAction() { }
        });
        // The config's file name list must be image1.jpg to image3.jpg, in order.
        configPresenter.loadConfig();
        assertEquals(java.util.Arrays.asList("image1.jpg", "image2.jpg", "image3.jpg"), config[0].getFileNameList());
        assertEquals(2, prefs.getInt("face.detected.customer"));

        // The SIM scan step: the SIM's number and the packages it may take (none below its minimum price).
        PostpaidComposeScanSimPackageData[] scanned = new PostpaidComposeScanSimPackageData[1];
        // The view keeps the last composed scan data from either the selection or the details
        // callback.
        PostpaidVerifySimPresenter verify = new PostpaidVerifySimPresenter(api, threads, errors);
        verify.attachView(new PostpaidVerifySimPresenter.PostpaidVerifySimView() {
            @Override public void showPackageSelection(PostpaidComposeScanSimPackageData d) { scanned[0] = d; }
            @Override public void showPackageDetails(PostpaidComposeScanSimPackageData d) { scanned[0] = d; }
            @Override public void showError(String message) { }
            @Override public void dismissLoading() { }
            @Override public void stop() { }
            @Override public void start3() { }
        });
        // The SIM ending 124 gets default package PS599 and the one ending 123 gets PS299. The
        // second scan is kept, and its SIM card response is used for the rest of the test.
        verify.verifySim("8966051234567890124", "", false, false);
        assertEquals("PS599", scanned[0].getPackageData().getDefaultPackage().getPackageCode());
        verify.verifySim("8966051234567890123", "", false, false);
        assertEquals("PS299", scanned[0].getPackageData().getDefaultPackage().getPackageCode());
        PostpaidVerifySimCardResponse sim = scanned[0].getSimCardResponse();

        // The package screen's tabs: each group's title, then its packages.
        boolean[] loaded = new boolean[1];
        // The view model reports later, so the loop below idles the main looper and sleeps 10 ms,
        // at most 200 times (about two seconds), until hideProgress sets loaded.
        PostpaidPackageSetViewModel packages = new PostpaidPackageSetViewModel(new Rx1ThreadService());
        packages.attachView(new PostpaidPackageSetViewModel.View() {
            @Override public void hideProgress() { loaded[0] = true; }
            @Override public void showError() { }
        });
        packages.loadPackageSets(scanned[0].getPackageData());
        for (int i = 0; i < 200 && !loaded[0]; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try { Thread.sleep(10); } catch (InterruptedException e) { throw new AssertionError(e); }
        }
        // The first tab's list starts with its group title, Postpaid, and has 4 entries in all.
        TabPackage tab = packages.getViewModelTabPackage().getValue().get(0);
        assertEquals("Postpaid", tab.getPackages().get(0));
        assertEquals(4, tab.getPackages().size());
        // An ID number that does not match the SIM's subscriber is refused with 10055412. The
        // matching ID then passes.
        assertEquals("10055412", code(api.validatePostpaidIdCard(new PostpaidValidateIdCardRequest("1101700123457", "I",
                false, true, sim.getSubscriberNumber(), "01/01/1990", "01/01/2030")).test().errors().get(0)));
        api.validatePostpaidIdCard(new PostpaidValidateIdCardRequest("1101700123456", "I", false, true,
                sim.getSubscriberNumber(), "01/01/1990", "01/01/2030")).blockingAwait();

        // The submit info carries package PS299 and the SIM's number and card number. It is sent
        // as a Gson JSON part next to the ID photo and face photo parts.
        PostpaidSubmitCollection info = new PostpaidSubmitCollection(null, "PS299", sim.getSubscriberNumber(), "N", null, null,
                "I", 1, null, sim.getSimCardNumber());
        MediaType jpeg = MediaType.get("image/jpeg");
        PostpaidSubmitResponse done = api.submitPostpaidRegistrationWithImage(
                MultipartBody.Part.createFormData("photo", "id.jpg", RequestBody.create(jpeg, new byte[] {1})),
                MultipartBody.Part.createFormData("customerPhoto", "face.jpg", RequestBody.create(jpeg, new byte[] {2})),
                RequestBody.create(MediaType.get("application/json"), new Gson().toJson(info))).blockingFirst();
        // A successful submit returns a transaction id.
        assertNotNull(done.getTransactionId());
        // Looking up the same SIM afterwards fails with 10055411, so a scanned SIM registers only
        // once.
        assertEquals("10055411", code(api.getPostpaidPhoneNumber("8966051234567890123").test().errors().get(0)));
    }

    @Test
    public void thePackageScreenListsTwoGroupsOfOneTitleUnderThatTitle() {
        // One tab holds two groups that share the title Postpaid, one package each.
        th.co.fensalia.android.dtacone.model.postpaid.PostpaidPackageSetResponse sets = new Gson().fromJson(
                "{\"tabs\":[{\"tabName\":\"All\",\"groups\":[{\"title\":\"Postpaid\",\"packages\":[{\"packageCode\":\"PS299\"}]},"
                        + "{\"title\":\"Postpaid\",\"packages\":[{\"packageCode\":\"PS599\"}]}]}]}",
                th.co.fensalia.android.dtacone.model.postpaid.PostpaidPackageSetResponse.class);
        // Either hideProgress or showError sets ended, so the loop also stops when loading fails.
        boolean[] ended = new boolean[1];
        PostpaidPackageSetViewModel packages = new PostpaidPackageSetViewModel(new Rx1ThreadService());
        packages.attachView(new PostpaidPackageSetViewModel.View() {
            @Override public void hideProgress() { ended[0] = true; }
            @Override public void showError() { ended[0] = true; }
        });
        packages.loadPackageSets(sets);
        for (int i = 0; i < 200 && !ended[0]; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try { Thread.sleep(10); } catch (InterruptedException e) { throw new AssertionError(e); }
        }
        // The two groups come out as one title followed by both packages: 3 entries.
        List<Object> tab = packages.getViewModelTabPackage().getValue().get(0).getPackages();
        assertEquals(3, tab.size());
        assertEquals("Postpaid", tab.get(0));
    }
}
