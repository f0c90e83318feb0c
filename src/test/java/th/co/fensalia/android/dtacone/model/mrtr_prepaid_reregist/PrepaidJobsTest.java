/*
 * Drives three prepaid flows through the app's RetailerApi against a local backend server, and
 * checks that what one call records shows up in the next lookup. setUp logs in once and builds a
 * Retrofit client with an interceptor that adds the bearer token, a Gson converter, and call
 * adapters for both RxJava 2 and RxJava 1, because RetailerApi mixes the two return types.
 * Presenters get trampoline schedulers, so their work finishes before the next line reads the fake
 * screen. The flows are: registering and activating a scanned SIM, changing a SIM's owner after an
 * OTP, and re-registration after an OTP transaction.
 */
package th.co.fensalia.android.dtacone.model.mrtr_prepaid_reregist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.Collections;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import retrofit2.HttpException;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import stubs.backend.BackendServer;
import th.co.fensalia.android.dtacone.model.mrtr_prepaid_reregist.validate.ValidateCardRequest;
import th.co.fensalia.android.dtacone.model.otp.verify.VerifyWithDeviceBody;
import th.co.fensalia.android.dtacone.model.otp_v3.request.RequestOtpV3Body;
import th.co.fensalia.android.dtacone.model.otp_v3.verify.VerifyOtpV3Request;
import th.co.fensalia.android.dtacone.model.prepaid.CardCollection;
import th.co.fensalia.android.dtacone.model.prepaid.CardInformationCollection;
import th.co.fensalia.android.dtacone.model.prepaid.NationWideCollection;
import th.co.fensalia.android.dtacone.model.prepaid.PrepaidActivationRequest;
import th.co.fensalia.android.dtacone.model.prepaid.RegisterPrepaidCollection;
import th.co.fensalia.android.dtacone.model.updateprepaid.UpdatePrepaidUpdateProfile;
import th.co.fensalia.android.dtacone.model.updateprepaid.UpdatePrepaidVerifyOtpResponseCollection;
import unnamed.ErrorService2;
import unnamed.PrepaidActivationPresenter;
import unnamed.PrepaidImageUploadPresenter;
import unnamed.RetailerApi;
import unnamed.ThreadService2;
import android.app.Activity;
import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;
import org.robolectric.Robolectric;
import th.co.fensalia.android.dtacone.model.mixpanel.prepaid.PrepaidMixpanelData;
import th.co.fensalia.android.dtacone.model.prepaid.PermissionActivation;
import th.co.fensalia.android.dtacone.model.prepaid.PrepaidActivationResponse;

/**
 * J24 (legacy prepaid registration), J28 (legacy owner update) and J27 (MRTR change of owner)
 * through the app's RetailerApi and request models against the backend stand-in: what one call
 * records is what the next lookup shows.
 */
@RunWith(RobolectricTestRunner.class)
public class PrepaidJobsTest {
    /** PrepaidActivity as the activation presenter sees it. */
    static class Activation implements PrepaidActivationPresenter.PrepaidActivationView {
        /**
         * Holds the last success response; refused holds the request object of the last refusal.
         * Every other callback is ignored.
         */
        PrepaidActivationResponse activated;
        PrepaidActivationRequest refused;
        @Override public void showError(String message, String code) { }
        @Override public void showActivationSuccess(PrepaidActivationResponse result, CardCollection collection,
                PermissionActivation permission, PrepaidActivationRequest request, PrepaidMixpanelData data) { activated = result; }
        @Override public void showActivationError(String message, String errorMessage, PrepaidActivationRequest request,
                PermissionActivation activation, String errorCode, PrepaidMixpanelData data) { refused = request; }
        @Override public void showLoading() { }
        @Override public void hideLoading() { }
    }

    /**
     * One subscriber number shared by the owner-update and re-registration tests. Each test starts
     * a fresh server, so one test's changes to this number never reach another.
     */
    private static final String NUMBER = "0933333333";
    private BackendServer server;
    private RetailerApi api;

    @Before
    public void setUp() throws IOException {
        // Port 0 lets the server take a free port, and the Retrofit base URL is read from it.
        server = BackendServer.start(0);
        String login = "{\"username\":\"0812345678\",\"password\":\"Owner#2024\"}";
        String token;
        try (okhttp3.Response r = new OkHttpClient().newCall(new Request.Builder().url(server.baseUrl() + "login/v3")
                .post(RequestBody.create(MediaType.get("application/json"), login)).build()).execute()) {
            // The token is read once and captured by the interceptor below for the whole test.
            token = new Gson().fromJson(r.body().string(), JsonObject.class).get("token").getAsString();
        }
        // Every request goes through this interceptor and gets the Authorization header, so no
        // RetailerApi call needs a token argument.
        OkHttpClient http = new OkHttpClient.Builder().addInterceptor(chain -> chain.proceed(
                chain.request().newBuilder().header("Authorization", "Bearer " + token).build())).build();
        // Retrofit uses the first call adapter factory that accepts a method's return type. With
        // both factories registered, RxJava 2 methods (blockingFirst, blockingGet) and RxJava 1
        // methods (toBlocking) both work.
        api = new Retrofit.Builder().baseUrl(server.baseUrl()).client(http)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build().create(RetailerApi.class);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Asks for an owner-update OTP, then verifies it with the code the server last issued for
     * NUMBER. The returned transaction shows the SIM's current owner. Each call issues a fresh
     * OTP, so the helper can be called again later in a test.
     */
    private UpdatePrepaidVerifyOtpResponseCollection verifyOwnerUpdate() {
        // toBlocking().subscribe() waits for the RxJava 1 request to finish, so the code exists
        // before lastOtp reads it.
        api.requestOtp(NUMBER, "UPDATE_PREPAID").toBlocking().subscribe();
        return api.verifyPrepaidWithDevice(new VerifyWithDeviceBody(NUMBER, server.lastOtp(NUMBER))).toBlocking().first();
    }

    @Test
    public void aRegisteredSimIsActivatedWithTheChosenNumberAndCannotBeScannedAgain() {
        String barcode = "8966051000000000029";
        // The first scan of the barcode succeeds and offers candidate numbers.
        NationWideCollection scanned = api.getNationWidePhoneNumber(barcode).blockingFirst();
        // The first candidate is taken. The chosen collection below carries it with an empty
        // candidate list, as the selection screen builds it.
        String number = scanned.getNumberSelection().get(0).getNumber();
        // As the number selection screen builds it: the chosen number, no more candidates.
        NationWideCollection chosen = new NationWideCollection(number, scanned.getSimCardNumber(),
                scanned.getCompanyCode(), scanned.getSimType(), Collections.emptyList(), null);
        // The ID card data for the registration. Its number and barcode fields tie the card to the
        // chosen number and the scanned SIM.
        CardCollection card = new CardCollection("1509900111226", "Ms.", "Ann", "Dee", "Dusit", "Bangkok", "",
                number, barcode, "01/01/1990", "F");
        // Validating the card returns a postcode list. The first entry must be 10300, and it goes
        // into the registration.
        CardInformationCollection postcode = api.validatePrepaidCard(card).toBlocking().first().getPostcodeList().get(0);
        assertEquals("10300", postcode.getPostcode());

        // Sends number and barcode as text parts and a three-byte JPEG as the file part. The
        // filename the server gives back is the photo reference used in the registration.
        String photo = api.uploadPrepaidImage(RequestBody.create(MediaType.get("text/plain"), number),
                RequestBody.create(MediaType.get("text/plain"), barcode),
                MultipartBody.Part.createFormData("file", "idcard.jpg", RequestBody.create(MediaType.get("image/jpeg"), new byte[] {1, 2, 3})))
                .toBlocking().first().getFilename();
        // Registering returns a transaction id. The wait-time lookup on that id must report the
        // chosen number.
        String transaction = api.registerPrepaid(new RegisterPrepaidCollection(card, postcode, chosen,
                Collections.singletonList(photo), null)).toBlocking().first().getTransactionId();
        assertEquals(number, api.getSubscriberNumberWaitTime(transaction).toBlocking().first().getSubscriberNumber());
        // Activation through the activity's presenter: the first succeeds, a second is refused.
        Activation screen = new Activation();
        // Trampoline schedulers run the presenter's subscribe and observe steps on the calling
        // thread, so screen is filled before requestActivation returns.
        ThreadService2 threads = new ThreadService2() {
            @Override public Scheduler getIoScheduler() { return Schedulers.trampoline(); }
            @Override public Scheduler getMainScheduler() { return Schedulers.trampoline(); }
        };
        // ErrorService2 needs an activity, so it is given a Robolectric activity that has been set
        // up.
        PrepaidActivationPresenter activation = new PrepaidActivationPresenter(api, threads,
                new ErrorService2(Robolectric.buildActivity(Activity.class).setup().get()));
        activation.attachView(screen);
        PrepaidActivationRequest request = new PrepaidActivationRequest(transaction, "NONTELCO", "1.0", true, "PREPAID", number);
        // The first activation with this request succeeds and reports the response carrying the
        // chosen number.
        activation.requestActivation(request, card, new PermissionActivation(Collections.emptyList()), null);
        assertEquals(number, screen.activated.getSubscriberNumber());
        // Sending the same request again is refused. The presenter hands back the very same
        // request object, which is why assertSame is used.
        activation.requestActivation(request, card, new PermissionActivation(Collections.emptyList()), null);
        assertSame(request, screen.refused);

        // After registration the barcode lookup answers HTTP 400. RxJava 2's blockingFirst
        // rethrows it as Retrofit's HttpException, so reaching fail means the SIM was offered
        // again.
        try {
            api.getNationWidePhoneNumber(barcode).blockingFirst();
            fail("a registered SIM was offered again");
        } catch (HttpException e) {
            assertEquals(400, e.code());
        }
    }

    @Test
    public void legacyOwnerUpdateRecordsTheNewOwner() {
        // Before the update, the OTP transaction shows the SIM's existing owner ID.
        UpdatePrepaidVerifyOtpResponseCollection transaction = verifyOwnerUpdate();
        assertEquals("1101700123456", transaction.getSimCard().getIdentityNumber());

        // The new owner's profile carries a different ID number, the one the later lookup must
        // show.
        RegisterPrepaidCollection.ProfileCollection profile = new RegisterPrepaidCollection.ProfileCollection(
                "DTN", "01", "1509900111226", "Ms.", "Ann", "Dee", "01/01/1990", new CardInformationCollection("10200", "1", "TH", "", "Phra Nakhon", "Bangkok"));
        // The subscriber is built from the SIM serial in the OTP transaction plus NUMBER.
        RegisterPrepaidCollection.SubscriberCollection subscriber = new RegisterPrepaidCollection.SubscriberCollection(
                transaction.getSimCard().getSimSerial(), NUMBER, "PREPAID");
        UpdatePrepaidUpdateProfile update = new UpdatePrepaidUpdateProfile("dtaconeomr", "N", subscriber, "12", profile,
                Collections.emptyList(), transaction.getTransactionId(), transaction.getReferenceId(), null);
        // Sent as the update screen sends it, through its upload presenter.
        int[] shown = new int[2];
        // shown[0] counts upload successes and shown[1] counts hideProgress calls. Arrays let the
        // anonymous view change them.
        PrepaidImageUploadPresenter upload = new PrepaidImageUploadPresenter(api,
                new ErrorService2(Robolectric.buildActivity(Activity.class).setup().get()), new ThreadService2() {
                    @Override public Scheduler getIoScheduler() { return Schedulers.trampoline(); }
                    @Override public Scheduler getMainScheduler() { return Schedulers.trampoline(); }
                });
        upload.attachView(new PrepaidImageUploadPresenter.UploadView() {
            @Override public void showUploadSuccess() { shown[0]++; }
            @Override public void hideProgress() { shown[1]++; }
            @Override public void stop() { }
            @Override public void start3() { }
        });
        // Submitted through the presenter with the OTP transaction; exactly one success must be
        // recorded.
        upload.submitProfile(profile, subscriber, null, Collections.emptyList(), "N", transaction, null);
        assertEquals(1, shown[0]);

        // A new OTP verification now reports the new owner's ID, so the update was stored.
        assertEquals("1509900111226", verifyOwnerUpdate().getSimCard().getIdentityNumber());
        // The update's transaction is spent: a second send fails.
        upload.submitProfile(profile, subscriber, null, Collections.emptyList(), "N", transaction, null);
        // After both submits there is still only one success and one hideProgress call, so the
        // repeated send did not succeed.
        assertEquals(1, shown[0]);
        assertEquals(1, shown[1]);
    }

    @Test
    public void reRegistrationNeedsTheOtpAndHandsTheNumberToTheNewOwner() {
        // Before any OTP, the number's re-registration is not verified.
        assertFalse(api.verifyReRegist(new VerificationRequest(NUMBER)).blockingGet().isVerified());
        // The OTP transaction's href ties the code sent to the verify call that follows.
        String href = api.requestOtpTransaction(new RequestOtpV3Body(NUMBER)).blockingGet().getHref();
        api.verifyOtpTransaction(new VerifyOtpV3Request(server.lastOtp(NUMBER), href)).blockingGet();

        // Once the OTP is verified, this card counts as a new owner for NUMBER.
        assertTrue(api.validateReRegistCard(new ValidateCardRequest("01", "1509900111226", NUMBER)).blockingGet().isNewOwner());
        // Verification now passes; its retry count and submit reference go into the submit
        // request.
        VerificationResponse verification = api.verifyReRegist(new VerificationRequest(NUMBER)).blockingGet();
        assertTrue(verification.isVerified());

        // The retry count comes from the verification, and the submit reference is passed as a
        // string. The other fields are fixed sample values.
        SubmitPrepaidReRegistRequest submit = new SubmitPrepaidReRegistRequest("TELEPHONE_NUMBER", "U1001", "", "RETAILER",
                "MOBILE_SHOP", "Somchai Mobile", "R100001", NUMBER, "", "8966051000000000037", "DTN", "", "ACTIVE",
                "1509900111226", "01", false, true, "Ms.", "Ann", "Ann", "Dee", "Dee", "1990-01-01", "", "", "F",
                new Address("1", "", "", "", "", ""), "", "", "", verification.getRetryCount(),
                String.valueOf(verification.getSubmitReference()), Collections.emptyList(), null);
        api.submitPrepaidReRegist(submit).blockingGet();

        // After the submit, the same card is no longer a new owner, so the number passed to it.
        assertFalse(api.validateReRegistCard(new ValidateCardRequest("01", "1509900111226", NUMBER)).blockingGet().isNewOwner());
    }
}
