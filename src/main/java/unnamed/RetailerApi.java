package unnamed;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import th.co.fensalia.android.dtacone.model.ForgotPasswordCollection;
import th.co.fensalia.android.dtacone.model.OTPVerifyCollection;
import th.co.fensalia.android.dtacone.model.RegisterOwnerCollection;
import th.co.fensalia.android.dtacone.model.ServerVersionCollection;
import th.co.fensalia.android.dtacone.model.SimRCollection;
import th.co.fensalia.android.dtacone.model.SimRInfoCollection;
import th.co.fensalia.android.dtacone.model.WhatNewCollection;
import th.co.fensalia.android.dtacone.model.activate_dol.ActivateDolCollection;
import th.co.fensalia.android.dtacone.model.activate_dol.DolStatusCollection;
import th.co.fensalia.android.dtacone.model.buy_dol.BuyDolAcceptConsent;
import th.co.fensalia.android.dtacone.model.buy_dol.BuyDolHistoryTransaction;
import th.co.fensalia.android.dtacone.model.buy_dol.BuyDolPriceList;
import th.co.fensalia.android.dtacone.model.buy_dol.BuyDolRequestCharge;
import th.co.fensalia.android.dtacone.model.buy_dol.BuyDolRequestChargeV2;
import th.co.fensalia.android.dtacone.model.buy_dol.BuyDolResponseCharge;
import th.co.fensalia.android.dtacone.model.buy_dol.OmisePublicKey;
import th.co.fensalia.android.dtacone.model.campaign.count.CampaignCountResponse;
import th.co.fensalia.android.dtacone.model.change_password.ChangePasswordCollection;
import th.co.fensalia.android.dtacone.model.consent.ConsentCollection;
import th.co.fensalia.android.dtacone.model.consent.ConsentNonTelcoResponse;
import th.co.fensalia.android.dtacone.model.consent.SaveConsentRequest;
import th.co.fensalia.android.dtacone.model.epin.EpinConfirmCollection;
import th.co.fensalia.android.dtacone.model.force_change_password.ForceChangePassword;
import th.co.fensalia.android.dtacone.model.inactive_user.OwnerDetailCollection;
import th.co.fensalia.android.dtacone.model.inactive_user.OwnerListCollection;
import th.co.fensalia.android.dtacone.model.login.Cli;
import th.co.fensalia.android.dtacone.model.login.LoginCollection;
import th.co.fensalia.android.dtacone.model.login.PostFirebaseToken;
import th.co.fensalia.android.dtacone.model.login.TokenCollection;
import th.co.fensalia.android.dtacone.model.mnp.CheckPostcodeCollection;
import th.co.fensalia.android.dtacone.model.mnp.MnpAllowCollection;
import th.co.fensalia.android.dtacone.model.mnp.MnpFormCollection;
import th.co.fensalia.android.dtacone.model.mnp.OtpMnpResponseCollection;
import th.co.fensalia.android.dtacone.model.mnp.OtpMnpVerifyCollection;
import th.co.fensalia.android.dtacone.model.mnp.PackageSetCollection;
import th.co.fensalia.android.dtacone.model.mnp.PostcodeListCollection;
import th.co.fensalia.android.dtacone.model.mnp.SimCardCollection;
import th.co.fensalia.android.dtacone.model.newsfeed.LikeNewsRequest;
import th.co.fensalia.android.dtacone.model.newsfeed.list.response.NewsItem;
import th.co.fensalia.android.dtacone.model.otp.request.RequestOtpBody;
import th.co.fensalia.android.dtacone.model.otp.request.RequestOtpResponse;
import th.co.fensalia.android.dtacone.model.otp.verify.VerifyOtpRequest;
import th.co.fensalia.android.dtacone.model.otp.verify.VerifyWithDeviceBody;
import th.co.fensalia.android.dtacone.model.p2post.Pre2PostConsentCollection;
import th.co.fensalia.android.dtacone.model.p2post.Pre2PostValidateFormCollection;
import th.co.fensalia.android.dtacone.model.p2post.recommend.interest.request.Pre2PostInterestPackageRequest;
import th.co.fensalia.android.dtacone.model.p2post.recommend.interest.request.Pre2PostUsageRequest;
import th.co.fensalia.android.dtacone.model.p2post.recommend.interest.response.Pre2PostInterestPackageResponse;
import th.co.fensalia.android.dtacone.model.p2post.recommend.interest.response.Pre2PostUsageResponse;
import th.co.fensalia.android.dtacone.model.permission.PermissionResponseCollection;
import th.co.fensalia.android.dtacone.model.permission.SavePermissionCollection;
import th.co.fensalia.android.dtacone.model.postcode.GetPostCodeInfoRequest;
import th.co.fensalia.android.dtacone.model.postcode.GetPostCodeInfoResponse;
import th.co.fensalia.android.dtacone.model.postpaid.PostcodeRequestCollection;
import th.co.fensalia.android.dtacone.model.postpaid.PostcodeResponseCollection;
import th.co.fensalia.android.dtacone.model.postpaid.PostpaidPackageSetCollection;
import th.co.fensalia.android.dtacone.model.postpaid.PostpaidRequestPackageCollection;
import th.co.fensalia.android.dtacone.model.postpaid.PostpaidScanSimResponse;
import th.co.fensalia.android.dtacone.model.postpaid.PostpaidSubmitCollection;
import th.co.fensalia.android.dtacone.model.postpaid_registration.PostpaidRegisValidateCollection;
import th.co.fensalia.android.dtacone.model.prepaid.CardCollection;
import th.co.fensalia.android.dtacone.model.prepaid.PrepaidActivationRequest;
import th.co.fensalia.android.dtacone.model.prepaid.PrepaidActivationResponse;
import th.co.fensalia.android.dtacone.model.prepaid.PrepaidImage;
import th.co.fensalia.android.dtacone.model.prepaid.PrepaidPostcodeListCollection;
import th.co.fensalia.android.dtacone.model.prepaid.PrepaidStatusResponse;
import th.co.fensalia.android.dtacone.model.prepaid.RegisterPrepaidCollection;
import th.co.fensalia.android.dtacone.model.prepaid.WaitTimeResponse;
import th.co.fensalia.android.dtacone.model.prepaid.config.FaceRecognitionByPass;
import th.co.fensalia.android.dtacone.model.rectify.RectifyConfirmCollection;
import th.co.fensalia.android.dtacone.model.rectify.RectifyListCollection;
import th.co.fensalia.android.dtacone.model.rectify.RectifyResponseCollection;
import th.co.fensalia.android.dtacone.model.register.RegisterCollection;
import th.co.fensalia.android.dtacone.model.register.SimRListCollection;
import th.co.fensalia.android.dtacone.model.rtr_performance.RetailerProfileCollection;
import th.co.fensalia.android.dtacone.model.staff.AddNewStaffCollection;
import th.co.fensalia.android.dtacone.model.staff.RenameStaffCollection;
import th.co.fensalia.android.dtacone.model.staff.StaffCreditResetCollection;
import th.co.fensalia.android.dtacone.model.staff.StaffCreditUpdateCollection;
import th.co.fensalia.android.dtacone.model.staff.StaffDetailCollection;
import th.co.fensalia.android.dtacone.model.staff.StaffLimitCollection;
import th.co.fensalia.android.dtacone.model.staff.StaffListCollection;
import th.co.fensalia.android.dtacone.model.status.StatusResponse;
import th.co.fensalia.android.dtacone.model.stv.StvGroupListCollection;
import th.co.fensalia.android.dtacone.model.stv.StvRecommendPackageReq;
import th.co.fensalia.android.dtacone.model.stv.StvRecommendPackageResp;
import th.co.fensalia.android.dtacone.model.stv.StvSubmitCollection;
import th.co.fensalia.android.dtacone.model.stv.SubmitProsermRecommendReq;
import th.co.fensalia.android.dtacone.model.topup.BalanceCollection;
import th.co.fensalia.android.dtacone.model.topup.TopUpCollection;
import th.co.fensalia.android.dtacone.model.topup.TopUpPriceListCollection;
import th.co.fensalia.android.dtacone.model.topup.offer.TopupOfferRequest;
import th.co.fensalia.android.dtacone.model.topup.offer.TopupOfferResponse;
import th.co.fensalia.android.dtacone.model.updateprepaid.UpdateImageResponse;
import th.co.fensalia.android.dtacone.model.updateprepaid.UpdatePrepaidAllowCamera;
import th.co.fensalia.android.dtacone.model.updateprepaid.UpdatePrepaidOptionalImage;
import th.co.fensalia.android.dtacone.model.updateprepaid.UpdatePrepaidUpdateProfile;
import th.co.fensalia.android.dtacone.model.updateprepaid.UpdatePrepaidVerifyOtpResponseCollection;

/**
 * Retrofit service interface for the backend API.
 *
 */
public interface RetailerApi {

    /**
     * A leading slash resolves against the host root and drops any path in the base URL. Paths
     * without one, such as the staff list, are added under the base URL path.
     */
    @GET("/mrtruserprofile/simrlist")
    rt8<SimRCollection> getSimRList();

    /**
     * @param requestPostcodeCollection PostcodeRequestCollection item
     */
    @POST("portin/card/postcode")
    rt8<PostcodeResponseCollection> postMnpPostcode(@Body PostcodeRequestCollection requestPostcodeCollection);

    /**
     * version=2 is a fixed query parameter written into the path string, so it is sent on every
     * call.
     */
    @GET("mrtrprofile/staff/list?version=2")
    rt8<StaffListCollection> getStaffList();

    /**
     * @param savePermissionCollection SavePermission Collection
     */
    @POST("/mrtrpermission/permissions/update")
    rt8<Void> updatePermissions(@Body SavePermissionCollection savePermissionCollection);

    /**
     * @param postpaidSubmitCollection PostpaidSubmit Collection
     */
    @POST("postpaid-registration/registration")
    rt8<Void> submitPostpaidRegistration(@Body PostpaidSubmitCollection postpaidSubmitCollection);

    @GET("retailer/dol/status")
    rt8<DolStatusCollection> getDolStatus();

    /**
     * @param requestPostcodeCollection PostcodeRequestCollection item
     */
    @POST("pre2post/card/postcode")
    rt8<PostcodeResponseCollection> postPre2PostPostcode(@Body PostcodeRequestCollection requestPostcodeCollection);

    /**
     * @param forgotPasswordCollection ForgotPassword Collection
     */
    @POST("mrtrlogin/request/forgotpassword")
    rt8<Void> requestForgotPassword(@Body ForgotPasswordCollection forgotPasswordCollection);

    /**
     * @param consentCollection the request object
     */
    @POST("/mrtrconsent/consent/accept/")
    rt8<Void> acceptConsent(@Body ConsentCollection consentCollection);

    /**
     * @param OTPVerifyCollection OTPVerify Collection
     */
    @POST("otp/verify")
    rt8<TokenCollection> verifyOtp(@Body OTPVerifyCollection OTPVerifyCollection);

    /**
     * Same path as getStvPackagesByGroup, which only adds the subscriberGroup query.
     */
    @GET("stv/packages/v5")
    rt8<StvGroupListCollection> getStvPackages();

    /**
     * @param pre2PostValidateFormCollection Pre2PostValidateForm Collection
     */
    @POST("pre2post/card/validate")
    rt8<Void> validatePre2PostCard(@Body Pre2PostValidateFormCollection pre2PostValidateFormCollection);

    @GET("cms/retailer/campaign/opt-in/count")
    rt8<CampaignCountResponse> getCampaignCount();

    /**
     * This call, the other /buy-dol calls except the price list, acceptBuyDolConsent and
     * getOneTimeConsent return sc6 rather than rt8.
     */
    @GET("/buy-dol/public-key")
    sc6<OmisePublicKey> getOmisePublicKey();

    /**
     * @param barcode SIM barcode
     */
    @GET("postpaid-registration/phonenumber")
    rt8<PostpaidScanSimResponse> getPostpaidPhoneNumber(@Query("barcode") String barcode);

    /**
     * @param requestFormCollection MnpForm Collection
     */
    @POST("portin/card/validate/v2")
    rt8<MnpAllowCollection> validateMnpPortIn(@Body MnpFormCollection requestFormCollection);

    @POST("pre2post/package/interest")
    rt8<Pre2PostInterestPackageResponse> getPre2PostInterestPackages(@Body Pre2PostInterestPackageRequest pre2PostPackageInterestRequest);

    /**
     * @param requestPostcodeCollection PostcodeRequestCollection item
     */
    @POST("postpaid-registration/card/postcode")
    rt8<PostcodeResponseCollection> postPostpaidPostcode(@Body PostcodeRequestCollection requestPostcodeCollection);

    /**
     * Unlike acceptConsent, this path has no leading slash, so it resolves under the base URL
     * path.
     */
    @POST("mrtrconsent/retailer/consent/accept")
    sc6<PrepaidStatusResponse> acceptBuyDolConsent(@Body BuyDolAcceptConsent buyDolAcceptConsent);

    @GET("epin/pricelist")
    rt8<List<Integer>> getEpinPriceList();

    /**
     * Customer-Mobile carries the retailerCode argument, and a null header value is left out of
     * the request. msisdn is percent-encoded into the path and must not be null.
     */
    @GET("topup/offer/v2/{msisdn}")
    rt8<TopupOfferResponse> getTopupOffer(@Header("Customer-Mobile") String retailerCode, @Path("msisdn") String msisdn);

    /**
     * @param buyDolRequestCharge Buy Dol Request Charge
     */
    @POST("/buy-dol/charge")
    sc6<BuyDolResponseCharge> chargeBuyDol(@Body BuyDolRequestCharge buyDolRequestCharge);

    @GET("/buy-dol/transactions")
    sc6<BuyDolHistoryTransaction> getBuyDolTransactions();

    /**
     * @param mobileNumber mobile number
     */
    @GET("/check/simr/{mobileNumber}")
    rt8<SimRInfoCollection> getSimRInfo(@Path("mobileNumber") String mobileNumber);

    /**
     * @param retailerCode value of the Customer-Mobile header
     * @param confirmCollection RectifyConfirm Collection request object
     */
    @POST("/mrtrrectify/confirm")
    rt8<RectifyResponseCollection> confirmRectify(@Header("Customer-Mobile") String retailerCode, @Body RectifyConfirmCollection confirmCollection);

    /**
     * @param mobileNumber mobile number
     * @param event request event
     */
    @GET("otp/request/{mobileNumber}/")
    rt8<Void> requestOtp(@Path("mobileNumber") String mobileNumber, @Query("event") String event);

    /**
     * @param id Staff Id
     * @param renameStaffCollection RenameStaff Collection request object
     */
    @PUT("mrtrprofile/staff/{id}")
    rt8<Void> renameStaff(@Path("id") Long id, @Body RenameStaffCollection renameStaffCollection);

    /**
     * @param pid value of the Customer-Mobile header
     * @param offerData TopupOffer request object
     */
    @POST("topup/offer/v2")
    rt8<TopupOfferResponse> requestTopupOffer(@Header("Customer-Mobile") String pid, @Body TopupOfferRequest offerData);

    @GET("mrtrpermission/permissions")
    rt8<PermissionResponseCollection> getPermissions();

    /**
     * @param mobileNumber The mobileNumber that customer provide
     */
    @GET("check/register/{mobileNumber}")
    rt8<Void> checkRegister(@Path("mobileNumber") String mobileNumber);

    /**
     * @param customerNumber The Customer Mobile Number
     */
    @GET("/mrtrrectify/list")
    rt8<List<RectifyListCollection>> getRectifyList(@Query("customerNumber") String customerNumber);

    /**
     * @param subscriberNumberRequestBody subscriber number part
     * @param simCardNumberRequestBody sim card number part
     * @param file photo file to be uploaded
     */
    @POST("prepaid-registration/image")
    @Multipart
    rt8<UpdateImageResponse> uploadPrepaidImage(
            @Part("subscriberNumber") RequestBody subscriberNumberRequestBody,
            @Part("simcardNumber") RequestBody simCardNumberRequestBody,
            @Part MultipartBody.Part file
    );

    // stv
    @POST("stv/prosermRecommend/v2")
    rt8<Void> submitProsermRecommend(@Header("Customer-Mobile") String pid, @Body SubmitProsermRecommendReq submitProsermRecommendReq);

    // update prepaid
    /**
     * @param updatePrepaidRequest collection request object
     */
    @POST("prepaid-registration/update/profile/v2")
    rt8<Void> updatePrepaidProfile(@Body UpdatePrepaidUpdateProfile updatePrepaidRequest);

    /**
     * Unlike the other /buy-dol calls, this one returns rt8, not sc6.
     */
    @GET("/buy-dol/pricelist")
    rt8<BuyDolPriceList> getBuyDolPriceList();

    /**
     * @param pageNo Page Number to load
     */
    @GET("news/v3/list")
    rt8<List<NewsItem>> getNewsList(@Query("page") int pageNo);

    /**
     * The static ?version=2 query stays after the {id} segment. A null id fails before any request
     * is built.
     */
    @GET("mrtrprofile/staff/{id}?version=2")
    rt8<StaffDetailCollection> getStaffDetail(@Path("id") Long id);

    @GET("mrtrprofile/staff/limit")
    rt8<StaffLimitCollection> getStaffLimit();

    /**
     * @param id Staff Id
     */
    @DELETE("mrtrprofile/staff/{id}")
    rt8<Void> deleteStaff(@Path("id") Long id);

    /**
     * @param pre2PostUsageRequest request object
     */
    @POST("pre2post/usage")
    rt8<Pre2PostUsageResponse> getPre2PostUsage(@Body Pre2PostUsageRequest pre2PostUsageRequest);

    /**
     * @param mrtrUserId Mrtr User Id
     */
    @DELETE("mrtrprofile/owner/{mrtrUserId}")
    rt8<Void> deleteOwner(@Path("mrtrUserId") int mrtrUserId);

    // Inactive Owner

    /**
     * @param mrtrUserId Mrtr User Id of the Owner
     */
    @GET("mrtrprofile/owner/transaction")
    rt8<OwnerDetailCollection> getOwnerTransaction(@Query("mrtrUserId") int mrtrUserId);
    
    @POST("stv/submit/v2")
    rt8<Void> submitStv(@Header("Customer-Mobile") String pid, @Body StvSubmitCollection stvSubmitCollection);

    // retailer profile
    @GET("retailer/profile")
    rt8<RetailerProfileCollection> getRetailerProfile();

    /**
     * Uses the same PrepaidStatusResponse as acceptBuyDolConsent, but wrapped in rt8 instead of
     * sc6.
     */
    @POST("prepaid-registration/registration")
    rt8<PrepaidStatusResponse> registerPrepaid(@Body RegisterPrepaidCollection registerPrepaidCollection);
    
    // password
    @POST("mrtrlogin/request/changepassword")
    rt8<Void> changePassword(@Body ChangePasswordCollection changePasswordCollection);
    
    /**
     * A null packageGroupName leaves out the query, which makes this the same request as
     * getStvPackages.
     */
    @GET("stv/packages/v5")
    rt8<StvGroupListCollection> getStvPackagesByGroup(@Query("subscriberGroup") String packageGroupName);

    @POST("epin/epin")
    rt8<Void> confirmEpin(@Body EpinConfirmCollection epinConfirmCollection);
    
    @GET("balance")
    rt8<BalanceCollection> getBalance();
    
    /**
     * newsId is a primitive int, so a value is always sent.
     */
    @GET("news/v3/detail")
    rt8<NewsItem> getNewsDetail(@Query("newsId") int newsId);

    @GET("mrtrlogin/mobile/version")
    rt8<WhatNewCollection> getWhatNew();

    @POST("register/staff")
    rt8<Void> addStaff(@Body AddNewStaffCollection addNewStaffCollection);
    
    @GET("news/v3/channel")
    rt8<List<String>> getNewsChannels();

    @GET("postpaid-registration/consent")
    rt8<Pre2PostConsentCollection> getPostpaidConsent();

    @POST("notification/notification/connect")
    rt8<Void> registerFirebaseToken(@Body PostFirebaseToken postFirebaseToken);

    /**
     * @param registerCollection register request object
     */
    @POST("register/owner")
    rt8<Void> registerOwner(@Body RegisterCollection registerCollection);

    /**
     * Takes a VerifyOtpRequest body instead of the OTPVerifyCollection used by verifyOtp, and
     * returns the same TokenCollection.
     */
    @POST("otp/v2/verify")  
    rt8<TokenCollection> verifyOtpV2(@Body VerifyOtpRequest verifyOtpRequest);

    /**
     * @param msisdn The mobileNumber that customer provide
     * @param retailerCode The retailer code
     */
    @GET("check/register/{msisdn}/{rtrCode}")
    rt8<Void> checkRegisterByRetailer(@Path("msisdn") String msisdn, @Path("rtrCode") String retailerCode);
    
    //update prepaid
    @GET("prepaid-registration/image/optional")
    rt8<UpdatePrepaidOptionalImage> getOptionalImage();
    
    //Logout
    @POST("mrtrlogin/logout")
    rt8<Void> logout();
    
    @POST("otp/v2/request")
    rt8<RequestOtpResponse> requestOtpV2(@Body RequestOtpBody requestOtpBody);

    /**
     * @param transactionId transaction id
     */
    @GET("prepaid-registration/subscriber-number")
    rt8<WaitTimeResponse> getSubscriberNumberWaitTime(@Query("transactionId") String transactionId);

    @POST("mrtrcommon/postcode/info")
    rt8<GetPostCodeInfoResponse> getPostCodeInfo(@Body GetPostCodeInfoRequest getPostCodeInfoRequest);
    
    //Postpaid
    @POST("pre2post/packagesWithRecommend")
    rt8<PostpaidPackageSetCollection> getPostpaidPackagesWithRecommend(@Body PostpaidRequestPackageCollection requestPackageCollection);

    //Prepaid
    @POST("prepaid-registration/activate")
    rt8<PrepaidActivationResponse> activatePrepaid(@Body PrepaidActivationRequest prepaidActivationRequest);

    /**
     * The same PrepaidImage type is used for both the request body and the response.
     */
    @POST("prepaid-registration/registration/send/image")
    rt8<PrepaidImage> sendPrepaidImage(@Body PrepaidImage image);

    /**
     * @param msisdn The mobileNumber that customer provide
     * @param retailerCode The retailer code
     */
    @GET("/check/simr/{msisdn}/{rtrCode}")
    rt8<SimRListCollection> getSimRListByMsisdn(@Path("msisdn") String msisdn, @Path("rtrCode") String retailerCode);

    @POST("login/v3")
    rt8<TokenCollection> login(@Body LoginCollection loginCollection);

    @POST("prepaid-registration/registration/card/validate")
    rt8<PrepaidPostcodeListCollection> validatePrepaidCard(@Body CardCollection cardCollection);

    /**
     * A null domain or mrtrUserId drops that query parameter rather than sending an empty value.
     */
    @GET("mrtrconsent/consent/onetime")
    sc6<ConsentNonTelcoResponse> getOneTimeConsent(@Query("consentDomain") String domain,@Query("mrtrUserId") Long mrtrUserId);
    
    //Prepaid
    @POST("/prepaid-registration/verification")
    rt8<UpdatePrepaidVerifyOtpResponseCollection> verifyPrepaidWithDevice(@Body VerifyWithDeviceBody verifyWithDeviceBody);

    //Inactive Owner
    @GET("mrtrprofile/owner/list")
    rt8<OwnerListCollection> getOwnerList();

    @POST("news/v3/unlike")
    rt8<Void> unlikeNews(@Body LikeNewsRequest likeNewsRequest);

    @POST("prepaid-registration/registration/consent/accept")
    rt8<Void> acceptPrepaidConsent(@Body SaveConsentRequest saveConsentRequest);

    @GET("mrtrlogin/mobile/version/configuration/location")
    rt8<ServerVersionCollection> getServerVersionLocation();

    /**
     * This DELETE carries only query parameters, so no request body is sent.
     */
    @DELETE("/buy-dol/card")
    sc6<StatusResponse> deleteBuyDolCard(@Query("accountCode") String accountCode, @Query("cardToken") String cardToken);

    @POST("portin/verify/otp")
    rt8<Void> verifyMnpOtp(@Body OtpMnpVerifyCollection requestOtpMnpVerifyCollection);

    /**
     * Same POST path as postMnpPostcode, with a different body type and response type.
     */
    @POST("portin/card/postcode")
    rt8<PostcodeListCollection> checkMnpPostcode(@Body CheckPostcodeCollection requestPostcodeCollection);

    @POST("postpaid-registration/packages")
    rt8<PostpaidPackageSetCollection> getPostpaidPackages(@Body PostpaidRequestPackageCollection requestPackageCollection);

    /**
     * Streams the response body of `url`.
     *
     */
    @GET
    @Streaming
    rt8<ResponseBody> downloadStream(@Url String url);

    //Prepaid
    @GET("prepaid-registration/update/camera")
    rt8<UpdatePrepaidAllowCamera> getUpdateCamera(@Query("customerNumber") String customerNumber);

    /**
     * Post 'top up' request to API.
     *
     */
    @POST("topup/v2")
    rt8<BalanceCollection> topUp(@Header("Customer-Mobile") String pid,@Body TopUpCollection topUpCollection);

    //Prepaid
    @POST("prepaid-registration/profileImage")
    @Multipart
    rt8<UpdateImageResponse> uploadProfileImage(
            @Part("subscriberNumber") RequestBody subscriberNumberRequestBody,
            @Part("simcardNumber") RequestBody simCardNumberRequestBody,
            @Part MultipartBody.Part file
    );

    /**
     * Response<String> exposes the status code and headers as well as the body. The language is
     * sent per call as Accept-Language.
     */
    @GET("/mrtrcommon/content/{content}")
    rt8<Response<String>> getMrtrContent(@Header("Accept-Language") String language, @Path("content") String content);

    // stv
    @POST("stv/getPackageProserm")
    rt8<StvRecommendPackageResp> getStvRecommendPackage(@Body StvRecommendPackageReq stvRecommendPackageReq);

    //MNP
    @GET("portin/request/otp/{msisdn}")
    rt8<OtpMnpResponseCollection> getMnpOtpRequest(@Path(value = "msisdn") String msisdn);

    /**
     * @param validateRequestCollection PostpaidRegisValidate Collection
     */
    @POST("postpaid-registration/card/validate")
    rt8<Void> validatePostpaidRegistration(@Body PostpaidRegisValidateCollection validateRequestCollection);

    //Activate Dol
    @POST("mrtrprofile/retailer/dol/activate")
    rt8<Void> activateDol(@Body ActivateDolCollection activateDolCollection);

    /**
     * With no leading slash this resolves to pricelist under the base URL path, separate from
     * epin/pricelist and /buy-dol/pricelist.
     */
    @GET("pricelist")
    rt8<List<TopUpPriceListCollection>> getTopUpPriceList();

    //Update Staff Credit
    @POST("mrtrprofile/staff/credit/reset")
    rt8<Void> resetStaffCredit(@Body StaffCreditResetCollection staffCreditResetCollection);

    // Force Change Password
    @POST("request/password/force")
    rt8<StatusResponse> forceChangePassword(@Body ForceChangePassword forceChangePassword);

    @GET("mrtrlogin/mobile/version/configuration")
    rt8<ServerVersionCollection> getServerVersionConfig();

    /**
     * The caller supplies the URL, which may be absolute or relative to the base URL. No fixed
     * path is used.
     */
    @GET
    rt8<Cli> getCli(@Url String url);

    // Face recognition bypass setting
    @GET("postpaid-registration/faceRecognition")
    rt8<FaceRecognitionByPass> getFaceRecognitionBypass();

    //MNP
    @POST("portin/packages/version=2")
    rt8<PackageSetCollection> getPackageSetVersion2(@Body SimCardCollection simCardCollection);

    //Update Staff Credit
    @POST("mrtrprofile/staff/credit")
    rt8<Void> updateStaffCredit(@Body StaffCreditUpdateCollection staffCreditUpdateCollection);

    @GET("/buy-dol/transaction/{transactionId}")
    sc6<BuyDolResponseCharge> getBuyDolTransaction(@Path(value = "transactionId") String value);

    /**
     * Same POST path as registerOwner; only the body type differs.
     */
    @POST("register/owner")
    rt8<Void> registerOwnerV2(@Body RegisterOwnerCollection registerOwnerCollection);

    /**
     * Uses the same LikeNewsRequest body as unlikeNews.
     */
    @POST("news/v3/like")
    rt8<Void> likeNews(@Body LikeNewsRequest likeNewsRequest);

    @POST("/buy-dol/charge/v2")
    sc6<BuyDolResponseCharge> chargeBuyDolV2(@Body BuyDolRequestChargeV2 buyDolRequestChargeV2);

}
