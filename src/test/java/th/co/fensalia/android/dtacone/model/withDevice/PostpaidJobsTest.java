package th.co.fensalia.android.dtacone.model.withDevice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;
import com.google.gson.Gson;
import io.reactivex.Completable;
import io.reactivex.Observable;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import stubs.backend.BackendServer;
import stubs.backend.Store;
import th.co.fensalia.android.dtacone.model.dtacAtHome.GetNumberImeiRequest;
import th.co.fensalia.android.dtacone.model.dtacAtHome.RegisterDtacAtHomeRequest;
import th.co.fensalia.android.dtacone.model.dtacAtHome.ValidateLocationRequest;
import th.co.fensalia.android.dtacone.model.dtacAtHome.check.CheckDtacAtHomeResponse;
import th.co.fensalia.android.dtacone.model.error.ServerErrorException;
import th.co.fensalia.android.dtacone.model.postpaid.PostpaidSubmitCollection;
import th.co.fensalia.android.dtacone.model.postpaid.PostpaidValidateIdCardRequest;
import th.co.fensalia.android.dtacone.model.postpaid.PostpaidVerifySimCardResponse;
import th.co.fensalia.android.dtacone.model.postpaid.withDevice.PostpaidSubmitResponse;
import th.co.fensalia.android.dtacone.model.status.StatusResponse;
import th.co.fensalia.android.dtacone.model.withDevice.CheckInputUssd.request.CheckInputUssdRequest;
import th.co.fensalia.android.dtacone.model.withDevice.CheckInputUssd.response.CheckInputUssdResponse;
import th.co.fensalia.android.dtacone.model.withDevice.comfirm.WithDeviceConfirmRequest;
import th.co.fensalia.android.dtacone.model.withDevice.discount.request.DiscountUssdRequest;
import th.co.fensalia.android.dtacone.model.withDevice.validateImei.request.GetCampaignRequest;
import th.co.fensalia.android.dtacone.model.withDevice.validateImei.response.CampaignItem;
import th.co.fensalia.android.dtacone.model.withDevice.validateImei.response.GetCampaignResponse;
import unnamed.FlowTokenProvider;
import unnamed.HeaderInterceptor;
import unnamed.ServerErrorCallAdapterFactory;
import unnamed.TemporaryCache;

/**
 * The P5 jobs' calls with the app's own models, paths and error adapter against the backend
 * stand-in. The calls are declared here as unnamed.RetailerApi declares them, because RetailerApi
 * is not in the build yet (it names classes of every part); the presenters join once it is.
 */
@RunWith(RobolectricTestRunner.class)
public class PostpaidJobsTest {

    interface Api {
        @POST("{pathFlow}/withdevice/getcampaign")
        Observable<GetCampaignResponse> getWithDeviceCampaign(@Path(value = "pathFlow", encoded = true) String path, @Body GetCampaignRequest body);
        @POST("{pathFlow}/discovery/getinputfields")
        Observable<CheckInputUssdResponse> getUssdInputFields(@Path(value = "pathFlow", encoded = true) String path, @Body CheckInputUssdRequest body);
        @POST("{pathFlow}/discovery/getdiscount")
        Observable<CheckInputUssdResponse> getUssdDiscount(@Path(value = "pathFlow", encoded = true) String path, @Body DiscountUssdRequest body);
        @POST("{pathFlow}/withdevice/submit-saleorder")
        Observable<StatusResponse> submitWithDeviceSaleOrder(@Path(value = "pathFlow", encoded = true) String path, @Body WithDeviceConfirmRequest body);
        @POST("dtac-at-home/validate-location")
        Observable<CheckDtacAtHomeResponse> validateDtacAtHomeLocation(@Body ValidateLocationRequest body);
        @POST("dtac-at-home/numberimei")
        Completable getDtacAtHomeNumberImei(@Body GetNumberImeiRequest body);
        @POST("dtac-at-home/numberRegister")
        Completable registerDtacAtHomeNumber(@Body RegisterDtacAtHomeRequest body);
        @GET("postpaid-registration/phonenumber")
        Observable<PostpaidVerifySimCardResponse> getPostpaidPhoneNumber(@Query("barcode") String barcode);
        @POST("postpaid-registration/card/validate")
        Completable validatePostpaidIdCard(@Body PostpaidValidateIdCardRequest body);
        @Multipart
        @POST("postpaid-registration/registration")
        Observable<PostpaidSubmitResponse> submitPostpaidRegistrationWithImage(@Part MultipartBody.Part photo, @Part MultipartBody.Part customerPhoto, @Part("information") RequestBody information);
    }

    private BackendServer server;
    private Api api;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start(0);
        Store.User owner = server.store().userByNumber("0812345678");
        TemporaryCache cache = new TemporaryCache();
        cache.setToken(server.store().openSession(owner.msisdn, owner, Store.State.ACTIVE).token);
        api = new Retrofit.Builder().baseUrl(server.baseUrl())
                .client(new OkHttpClient.Builder().addInterceptor(new HeaderInterceptor(cache)).build())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(ServerErrorCallAdapterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build().create(Api.class);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static String code(Throwable error) {
        return ((ServerErrorException) error).error().getCode();
    }

    @Test
    public void postpaidWithDeviceSellsTheHandsetOnceThroughTheUssdCampaign() {
        String path = FlowTokenProvider.accessToken("postpaid-with-device");
        GetCampaignResponse campaigns = api.getWithDeviceCampaign(FlowTokenProvider.campaignToken("postpaid-with-device"),
                new GetCampaignRequest("356938035643809", "0851112222", null)).blockingFirst();
        // WithDeviceActivity gets the campaigns as its EXTRA_CAMPAIGN parcel.
        Parcel parcel = Parcel.obtain();
        campaigns.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        GetCampaignResponse extra = GetCampaignResponse.CREATOR.createFromParcel(parcel);
        assertEquals(campaigns, extra);
        CampaignItem ussdCampaign = extra.getCampaign().get(0);

        CheckInputUssdResponse fields = api.getUssdInputFields(path, new CheckInputUssdRequest(ussdCampaign.getCampaignType(),
                null, extra.getSaleOrderTranId(), ussdCampaign.getCampaignNameCode(), ussdCampaign.getCampaignCode())).blockingFirst();
        assertTrue(fields.isSuccess());
        assertTrue(api.getUssdDiscount(path, new DiscountUssdRequest("*000#", fields.getTxId(),
                extra.getSaleOrderTranId(), fields.getInputFieldId())).test().errors().get(0) instanceof ServerErrorException);
        CheckInputUssdResponse discount = api.getUssdDiscount(path, new DiscountUssdRequest("*123*5000#", fields.getTxId(),
                extra.getSaleOrderTranId(), fields.getInputFieldId())).blockingFirst();
        assertEquals("7,900", discount.getAmount());
        assertEquals("Somchai Jaidee", discount.getCustomerInfo().getFullName());

        StatusResponse sold = api.submitWithDeviceSaleOrder(path, new WithDeviceConfirmRequest(null, discount.getTxId(),
                extra.getSaleOrderTranId(), "c2lnbmF0dXJl")).blockingFirst();
        assertEquals("SUCCESS", sold.getStatus());
        Throwable again = api.getWithDeviceCampaign(path, new GetCampaignRequest("356938035643809", "0853334444", null))
                .test().errors().get(0);
        assertTrue(again instanceof ServerErrorException);
    }

    @Test
    public void atHomeRegistersOnlyAPlaceInsideCoverage() {
        CheckDtacAtHomeResponse far = api.validateDtacAtHomeLocation(new ValidateLocationRequest(19.3013, 97.975)).blockingFirst();
        assertFalse(far.getResult());
        CheckDtacAtHomeResponse near = api.validateDtacAtHomeLocation(new ValidateLocationRequest(13.7466, 100.5393)).blockingFirst();
        assertTrue(near.getResult());

        api.getDtacAtHomeNumberImei(new GetNumberImeiRequest("0941234569", "356938035643809")).blockingAwait();
        assertNotNull(api.registerDtacAtHomeNumber(new RegisterDtacAtHomeRequest("0941234569", "0851112222", "no-such-token"))
                .test().errors().get(0));
        api.registerDtacAtHomeNumber(new RegisterDtacAtHomeRequest("0941234569", "0851112222", near.getLocationToken())).blockingAwait();
    }

    @Test
    public void postpaidRegistrationUsesTheScannedSimOnce() {
        PostpaidVerifySimCardResponse sim = api.getPostpaidPhoneNumber("8966051234567890123").blockingFirst();
        assertEquals("0941234567", sim.getSubscriberNumber());
        Throwable badId = api.validatePostpaidIdCard(new PostpaidValidateIdCardRequest("1101700123457", "I", false, true,
                sim.getSubscriberNumber(), "01/01/1990", "01/01/2030")).test().errors().get(0);
        assertEquals("10055412", code(badId));
        api.validatePostpaidIdCard(new PostpaidValidateIdCardRequest("1101700123456", "I", false, true,
                sim.getSubscriberNumber(), "01/01/1990", "01/01/2030")).blockingAwait();

        PostpaidSubmitCollection info = new PostpaidSubmitCollection(null, "PS299", sim.getSubscriberNumber(), "N", null, null,
                "I", 1, null, sim.getSimCardNumber());
        MediaType jpeg = MediaType.get("image/jpeg");
        PostpaidSubmitResponse done = api.submitPostpaidRegistrationWithImage(
                MultipartBody.Part.createFormData("photo", "id.jpg", RequestBody.create(jpeg, new byte[] {1})),
                MultipartBody.Part.createFormData("customerPhoto", "face.jpg", RequestBody.create(jpeg, new byte[] {2})),
                RequestBody.create(MediaType.get("application/json"), new Gson().toJson(info))).blockingFirst();
        assertNotNull(done.getTransactionId());
        assertEquals("10055411", code(api.getPostpaidPhoneNumber("8966051234567890123").test().errors().get(0)));
    }
}
