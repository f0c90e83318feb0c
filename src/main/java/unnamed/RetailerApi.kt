/*
 * Declares, as a Retrofit service interface, the HTTP endpoints a retailer app calls: campaigns
 * and commission reports, registration flows for prepaid, postpaid, pre-to-post, port-in and SIM
 * change, package changes, sales orders, eSIM, OTP, staff and profile management, top-up and news.
 * Retrofit turns each abstract method into one request built from its verb, path, body, part,
 * header and query annotations, so the interface holds no state and imposes no order between
 * calls. Calls are cold: nothing is sent until the returned Observable, Single or Completable is
 * subscribed, and each subscription sends its own request. Return types mix RxJava 2 types from
 * io.reactivex with RxJava 1 types written as rx.Observable and rx.Completable, so the Retrofit
 * instance that creates this interface needs a call adapter for each family. Paths without a
 * leading slash resolve beneath the base URL's path, while those starting with a slash replace
 * that path from the host root.
 */
package unnamed

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

import th.co.fensalia.android.dtacone.model.GetReceiptBase64Request
import th.co.fensalia.android.dtacone.model.GetReceiptBase64Response
import th.co.fensalia.android.dtacone.model.PasswordRequest
import th.co.fensalia.android.dtacone.model.WhatNewCollection
import th.co.fensalia.android.dtacone.model.blacklist.CheckBlacklistSharingRequest
import th.co.fensalia.android.dtacone.model.blacklist.CheckBlacklistSharingResponse
import th.co.fensalia.android.dtacone.model.blacklist.GetBlacklistSharingConsentTemplateRequest
import th.co.fensalia.android.dtacone.model.blacklist.GetBlacklistSharingConsentTemplateResponse
import th.co.fensalia.android.dtacone.model.blacklist.GetExtraAdvanceMasterRequest
import th.co.fensalia.android.dtacone.model.blacklist.GetExtraAdvanceMasterResponse
import th.co.fensalia.android.dtacone.model.blacklist.PackagePriceTierRequest
import th.co.fensalia.android.dtacone.model.blacklist.PackagePriceTierResponse
import th.co.fensalia.android.dtacone.model.blacklist.SaveBlacklistSharingConsentRequest
import th.co.fensalia.android.dtacone.model.blacklist.ScanImeiBlacklistWithDeviceRequest
import th.co.fensalia.android.dtacone.model.buy_dol.BuyDolDirectAccounts
import th.co.fensalia.android.dtacone.model.buy_dol.BuyDolListCard
import th.co.fensalia.android.dtacone.model.buy_dol.BuyDolRequestChargeV2
import th.co.fensalia.android.dtacone.model.buy_dol.BuyDolResponseCharge
import th.co.fensalia.android.dtacone.model.buy_dol.RequestSaveBuyDolDirectAccount
import th.co.fensalia.android.dtacone.model.buy_dol.ResponseSaveBuyDolDirectAccount
import th.co.fensalia.android.dtacone.model.campaign.count.CampaignCountRequest
import th.co.fensalia.android.dtacone.model.campaign.count.CampaignCountResponse
import th.co.fensalia.android.dtacone.model.campaign.detail.happyPoint.CampaignDetailResponse
import th.co.fensalia.android.dtacone.model.campaign.detail.happyPoint.history.CampaignDetailHistoryItem
import th.co.fensalia.android.dtacone.model.campaign.join.request.JoinCampaignRequest
import th.co.fensalia.android.dtacone.model.campaign.list.CampaignItem
import th.co.fensalia.android.dtacone.model.campaign.list.CampaignRequest
import th.co.fensalia.android.dtacone.model.campaign.web.CampaignDetailUrlRequest
import th.co.fensalia.android.dtacone.model.campaign.web.CampaignDetailUrlResponse
import th.co.fensalia.android.dtacone.model.campaign_redemption.CampaignRedeemNotRequest
import th.co.fensalia.android.dtacone.model.campaign_redemption.CampaignRedeemNotResponse
import th.co.fensalia.android.dtacone.model.changeMainPack.packageList.response.GetMainPackageResponse
import th.co.fensalia.android.dtacone.model.changeMainPack.submit.request.SubmitChangeMainPackRequest
import th.co.fensalia.android.dtacone.model.change_pack.CheckOwnerLastDigitRequest
import th.co.fensalia.android.dtacone.model.change_pack.GetMainPackageGroupPrepaidRequest
import th.co.fensalia.android.dtacone.model.change_pack.SaveChangePackageModel
import th.co.fensalia.android.dtacone.model.change_pack.VerifySubscriberRequest
import th.co.fensalia.android.dtacone.model.change_pack.VerifySubscriberResponse
import th.co.fensalia.android.dtacone.model.change_sim.ChangeSimAdmKeyCollection
import th.co.fensalia.android.dtacone.model.change_sim.ChangeSimConfig
import th.co.fensalia.android.dtacone.model.change_sim.ChangeSimConsent
import th.co.fensalia.android.dtacone.model.change_sim.ChangeSimNewCardInfo
import th.co.fensalia.android.dtacone.model.change_sim.ChangeSimReasonCollection
import th.co.fensalia.android.dtacone.model.change_sim.ChangeSimRegisterCardType
import th.co.fensalia.android.dtacone.model.change_sim.ChangeSimRequestVerifyReason
import th.co.fensalia.android.dtacone.model.change_sim.ChangeSimRequestVerifySim
import th.co.fensalia.android.dtacone.model.change_sim.ChangeSimResponseVerifyReason
import th.co.fensalia.android.dtacone.model.change_sim.ChangeSimUploadImageResponse
import th.co.fensalia.android.dtacone.model.changepack.SaveChangePackage
import th.co.fensalia.android.dtacone.model.consent.BlacklistConsentRequest
import th.co.fensalia.android.dtacone.model.consent.BlacklistConsentResponse
import th.co.fensalia.android.dtacone.model.consent.ConsentNonTelcoResponse
import th.co.fensalia.android.dtacone.model.consent.ConsentResponse
import th.co.fensalia.android.dtacone.model.consent.GetConsentVersionTypeRequest
import th.co.fensalia.android.dtacone.model.consent.GetConsentVersionTypeResponse
import th.co.fensalia.android.dtacone.model.consent.SaveConsentRequest
import th.co.fensalia.android.dtacone.model.customerenquiry.AdditionalAuthorizationRequest
import th.co.fensalia.android.dtacone.model.customerenquiry.AuthorizePrepaidResponse
import th.co.fensalia.android.dtacone.model.customerenquiry.AuthorizeScreenRequest
import th.co.fensalia.android.dtacone.model.customerenquiry.AuthorizeScreenResponse
import th.co.fensalia.android.dtacone.model.customerenquiry.BuyOfferFailRequest
import th.co.fensalia.android.dtacone.model.customerenquiry.CheckEsimStatusRequest
import th.co.fensalia.android.dtacone.model.customerenquiry.CheckEsimStatusResponse
import th.co.fensalia.android.dtacone.model.customerenquiry.CustomerInfoRequest
import th.co.fensalia.android.dtacone.model.customerenquiry.CustomerInfoResponse
import th.co.fensalia.android.dtacone.model.customerenquiry.DataUsageInfoRequest
import th.co.fensalia.android.dtacone.model.customerenquiry.DataUsageInfoResponse
import th.co.fensalia.android.dtacone.model.customerenquiry.DeviceContractRequest
import th.co.fensalia.android.dtacone.model.customerenquiry.DeviceContractResponse
import th.co.fensalia.android.dtacone.model.customerenquiry.DeviceSIMInfoRequest
import th.co.fensalia.android.dtacone.model.customerenquiry.DeviceSIMInfoResponse
import th.co.fensalia.android.dtacone.model.customerenquiry.ExpressInterestOfferDownsell
import th.co.fensalia.android.dtacone.model.customerenquiry.GetListSubscriberByIDRequest
import th.co.fensalia.android.dtacone.model.customerenquiry.GetListSubscriberByIDResponse
import th.co.fensalia.android.dtacone.model.customerenquiry.GetOfferDownsellResponse
import th.co.fensalia.android.dtacone.model.customerenquiry.GetOfferRequest
import th.co.fensalia.android.dtacone.model.customerenquiry.GetOfferUpsellResponse
import th.co.fensalia.android.dtacone.model.customerenquiry.GetOutStandingByAccountNumberRequest
import th.co.fensalia.android.dtacone.model.customerenquiry.GetOutStandingByAccountNumberResponse
import th.co.fensalia.android.dtacone.model.customerenquiry.GetSubsNumbByAccountNumberRequest
import th.co.fensalia.android.dtacone.model.customerenquiry.GetSubsNumbByAccountNumberResponseItem
import th.co.fensalia.android.dtacone.model.customerenquiry.GetSubscriberMainBalanceRequest
import th.co.fensalia.android.dtacone.model.customerenquiry.GetSubscriberMainBalanceResponse
import th.co.fensalia.android.dtacone.model.customerenquiry.GetSubscriberOutstandingInvoiceRequest
import th.co.fensalia.android.dtacone.model.customerenquiry.GetSubscriberOutstandingInvoiceResponse
import th.co.fensalia.android.dtacone.model.customerenquiry.GetSubscriberSegmentRequest
import th.co.fensalia.android.dtacone.model.customerenquiry.GetSubscriberSegmentResponse
import th.co.fensalia.android.dtacone.model.customerenquiry.GetSuspendInfoRequest
import th.co.fensalia.android.dtacone.model.customerenquiry.GetSuspendInfoResponse
import th.co.fensalia.android.dtacone.model.customerenquiry.MainAuthorizationRequest
import th.co.fensalia.android.dtacone.model.customerenquiry.MrtrPackageInfoRequest
import th.co.fensalia.android.dtacone.model.customerenquiry.MrtrPackageInfoResponse
import th.co.fensalia.android.dtacone.model.customerenquiry.MrtrRemovePackageRequest
import th.co.fensalia.android.dtacone.model.customerenquiry.MrtrRemovePackageResponse
import th.co.fensalia.android.dtacone.model.customerenquiry.NBTCVerifyRequest
import th.co.fensalia.android.dtacone.model.customerenquiry.PermitCheckProfileRequest
import th.co.fensalia.android.dtacone.model.customerenquiry.PermitCheckProfileResponse
import th.co.fensalia.android.dtacone.model.customerenquiry.Pre2PostRecommendPackageRequest
import th.co.fensalia.android.dtacone.model.customerenquiry.RecommendPackageResponse
import th.co.fensalia.android.dtacone.model.customerenquiry.VerifySubscriberNumberRequest
import th.co.fensalia.android.dtacone.model.customerenquiry.VerifySubscriberNumberResponse
import th.co.fensalia.android.dtacone.model.customerenquiry.ViewOfferRequest
import th.co.fensalia.android.dtacone.model.customerenquiry.ViewOfferResponse
import th.co.fensalia.android.dtacone.model.device_sale.AddIMEIOpenMarketRequest
import th.co.fensalia.android.dtacone.model.device_sale.AddIMEIRequest
import th.co.fensalia.android.dtacone.model.device_sale.AdditionalPackageGroupList
import th.co.fensalia.android.dtacone.model.device_sale.Check1IDXDeviceRequest
import th.co.fensalia.android.dtacone.model.device_sale.Check1IDXDeviceResponse
import th.co.fensalia.android.dtacone.model.device_sale.CheckBlockingRequest
import th.co.fensalia.android.dtacone.model.device_sale.CheckBlockingResponse
import th.co.fensalia.android.dtacone.model.device_sale.CheckExternalBlacklistFlagRequest
import th.co.fensalia.android.dtacone.model.device_sale.CheckExternalBlacklistFlagResponse
import th.co.fensalia.android.dtacone.model.device_sale.DeviceSaleCampaignRequest
import th.co.fensalia.android.dtacone.model.device_sale.DeviceSaleCampaignResponse
import th.co.fensalia.android.dtacone.model.device_sale.DeviceSaleVerifySubrRequest
import th.co.fensalia.android.dtacone.model.device_sale.DeviceSaleVerifySubrResponse
import th.co.fensalia.android.dtacone.model.device_sale.GenDeviceContractRequest
import th.co.fensalia.android.dtacone.model.device_sale.GetAdditionalPackageGroupRequest
import th.co.fensalia.android.dtacone.model.device_sale.GetAdditionalPackageGroupResponse
import th.co.fensalia.android.dtacone.model.device_sale.GetAuthDeviceSaleResponse
import th.co.fensalia.android.dtacone.model.device_sale.GetBundledItemsStockRequest
import th.co.fensalia.android.dtacone.model.device_sale.GetDiscountRequest
import th.co.fensalia.android.dtacone.model.device_sale.GetDiscountResponse
import th.co.fensalia.android.dtacone.model.device_sale.GetExtraAdvanceDetailRequest
import th.co.fensalia.android.dtacone.model.device_sale.GetExtraAdvanceDetailResponse
import th.co.fensalia.android.dtacone.model.device_sale.GetInputFieldRequest
import th.co.fensalia.android.dtacone.model.device_sale.GetInputFieldResponse
import th.co.fensalia.android.dtacone.model.device_sale.GetMainPackageGroupRequest
import th.co.fensalia.android.dtacone.model.device_sale.GetMainPackageGroupResponse
import th.co.fensalia.android.dtacone.model.device_sale.GetNewIMEIRequest
import th.co.fensalia.android.dtacone.model.device_sale.GetNewIMEIResponse
import th.co.fensalia.android.dtacone.model.device_sale.GetProductSaleOrderRequest
import th.co.fensalia.android.dtacone.model.device_sale.GetProductSaleOrderResponse
import th.co.fensalia.android.dtacone.model.device_sale.MainPackageGroupList
import th.co.fensalia.android.dtacone.model.device_sale.PaymentTypeListResponse
import th.co.fensalia.android.dtacone.model.device_sale.SaveExtraPackage
import th.co.fensalia.android.dtacone.model.device_sale.SaveSalesOrderRequest
import th.co.fensalia.android.dtacone.model.device_sale.SaveSalesOrderResponse
import th.co.fensalia.android.dtacone.model.device_sale.SearchPackageGroupByRefRequest
import th.co.fensalia.android.dtacone.model.device_sale.VerifyIDPinRequest
import th.co.fensalia.android.dtacone.model.dtacAtHome.GetNumberImeiRequest
import th.co.fensalia.android.dtacone.model.dtacAtHome.RegisterDtacAtHomeRequest
import th.co.fensalia.android.dtacone.model.dtacAtHome.ValidateLocationRequest
import th.co.fensalia.android.dtacone.model.dtacAtHome.check.CheckDtacAtHomeResponse
import th.co.fensalia.android.dtacone.model.dtacAtHome.placeSuggest.PlaceSuggestionItem
import th.co.fensalia.android.dtacone.model.esim.ActivationCodeRequest
import th.co.fensalia.android.dtacone.model.esim.ActivationCodeResponse
import th.co.fensalia.android.dtacone.model.esim.AutoTransferEsimRequest
import th.co.fensalia.android.dtacone.model.esim.AutoTransferEsimResponse
import th.co.fensalia.android.dtacone.model.esim.ESIMNumberRequest
import th.co.fensalia.android.dtacone.model.esim.ESIMNumberResponse
import th.co.fensalia.android.dtacone.model.esim.GetAuthorizationByRtrESimRequest
import th.co.fensalia.android.dtacone.model.esim.GetAuthorizationByRtrESimResponse
import th.co.fensalia.android.dtacone.model.esim.SIMSKURequest
import th.co.fensalia.android.dtacone.model.esim.SIMSKUResponse
import th.co.fensalia.android.dtacone.model.esim.SendQRCodeRequest
import th.co.fensalia.android.dtacone.model.esim.SendQRCodeResponse
import th.co.fensalia.android.dtacone.model.esim.SendSaleTransToRichPOSRequest
import th.co.fensalia.android.dtacone.model.esim.SendSaleTransToRichPOSResponse
import th.co.fensalia.android.dtacone.model.esim.SimCardNumberRequest
import th.co.fensalia.android.dtacone.model.esim.SimCardNumberResponse
import th.co.fensalia.android.dtacone.model.esim.SubmitESimFromPhysicalRequest
import th.co.fensalia.android.dtacone.model.face_recognition.FaceCompareResponse
import th.co.fensalia.android.dtacone.model.face_recognition.FaceRecRequest
import th.co.fensalia.android.dtacone.model.face_recognition.FaceRecResponse
import th.co.fensalia.android.dtacone.model.home.groupService.response.GroupPermissionList
import th.co.fensalia.android.dtacone.model.inactive_user.OwnerTransactionCollection
import th.co.fensalia.android.dtacone.model.login.PostFirebaseToken
import th.co.fensalia.android.dtacone.model.login.TokenCollection
import th.co.fensalia.android.dtacone.model.login.introduction.IntroductionItem
import th.co.fensalia.android.dtacone.model.login_mrtr.LoginMrtrRequest
import th.co.fensalia.android.dtacone.model.login_mrtr.LoginMrtrResponse
import th.co.fensalia.android.dtacone.model.mnp.SimCardADMCollection
import th.co.fensalia.android.dtacone.model.mnp.SimCardVerifyCollection
import th.co.fensalia.android.dtacone.model.mnp.config.MnpConfigResponse
import th.co.fensalia.android.dtacone.model.mrtr_change_sim.check_owner.request.MrtrChangeSimCheckOwnerRequest
import th.co.fensalia.android.dtacone.model.mrtr_change_sim.current_sim.request.MrtrChangeSimGetCurrentSimRequest
import th.co.fensalia.android.dtacone.model.mrtr_change_sim.current_sim.response.MrtrChangeSimGetCurrentSimResponse
import th.co.fensalia.android.dtacone.model.mrtr_change_sim.esim.transferFOFO.request.MrtrChangeSimAutoTransferEDMSRequest
import th.co.fensalia.android.dtacone.model.mrtr_change_sim.existing_change_to_esi.ExistingChangeToESIMRequest
import th.co.fensalia.android.dtacone.model.mrtr_change_sim.existing_change_to_esi.ExistingChangeToESIMResponse
import th.co.fensalia.android.dtacone.model.mrtr_change_sim.existing_profile.request.MrtrChangeSimExistingProfileRequest
import th.co.fensalia.android.dtacone.model.mrtr_change_sim.existing_profile.response.MrtrChangeSimExistingProfileResponse
import th.co.fensalia.android.dtacone.model.mrtr_change_sim.reason.request.MrtrChangeSimReasonRequest
import th.co.fensalia.android.dtacone.model.mrtr_change_sim.reason.response.MrtrChangeSimReasonResponse
import th.co.fensalia.android.dtacone.model.mrtr_change_sim.submit.request.MrtrChangeSimSubmitRequest
import th.co.fensalia.android.dtacone.model.mrtr_change_sim.verify.request.MrtrChangeSimVerifyRequest
import th.co.fensalia.android.dtacone.model.mrtr_change_sim.verify.response.MrtrChangeSimVerifyResponse
import th.co.fensalia.android.dtacone.model.mrtr_mnp.authorization.MnpAuthorizationRequest
import th.co.fensalia.android.dtacone.model.mrtr_mnp.authorization.MnpAuthorizationResponse
import th.co.fensalia.android.dtacone.model.mrtr_mnp.check_blacklist.request.CheckBlackListRequest
import th.co.fensalia.android.dtacone.model.mrtr_mnp.check_sim_info.request.MnpCheckSimInfoRequest
import th.co.fensalia.android.dtacone.model.mrtr_mnp.check_sim_info.response.MnpCheckSimInfoResponse
import th.co.fensalia.android.dtacone.model.mrtr_mnp.otp.MnpRequestOtpRequest
import th.co.fensalia.android.dtacone.model.mrtr_mnp.otp.MnpRequestOtpResponse
import th.co.fensalia.android.dtacone.model.mrtr_mnp.otp.MnpVerifyOtpRequest
import th.co.fensalia.android.dtacone.model.mrtr_mnp.package_set.request.MnpQueryPackageSetRequest
import th.co.fensalia.android.dtacone.model.mrtr_mnp.package_set.response.MnpQueryPackageSetResponse
import th.co.fensalia.android.dtacone.model.mrtr_mnp.submit.request.MrtrMnpSubmitRequest
import th.co.fensalia.android.dtacone.model.mrtr_mnp.submit.response.MrtrMnpSubmitResponse
import th.co.fensalia.android.dtacone.model.mrtr_online_registration.AcceptRequest
import th.co.fensalia.android.dtacone.model.mrtr_online_registration.AcceptResponse
import th.co.fensalia.android.dtacone.model.mrtr_online_registration.CheckRSERequest
import th.co.fensalia.android.dtacone.model.mrtr_online_registration.CheckRSEResponse
import th.co.fensalia.android.dtacone.model.mrtr_online_registration.OnlineConfigResponse
import th.co.fensalia.android.dtacone.model.mrtr_online_registration.ValidateMobileRegisterRequest
import th.co.fensalia.android.dtacone.model.mrtr_online_registration.ValidateMobileRegisterResponse
import th.co.fensalia.android.dtacone.model.mrtr_online_registration.address_from_postcode.request.GetAddressFromPostcodeRequest
import th.co.fensalia.android.dtacone.model.mrtr_online_registration.address_from_postcode.response.GetAddressFromPostcodeResponse
import th.co.fensalia.android.dtacone.model.mrtr_online_registration.business_type.response.BusinessTypeResponse
import th.co.fensalia.android.dtacone.model.mrtr_online_registration.submit.MrtrOnlineRegisterCreateD1ProfileResponse
import th.co.fensalia.android.dtacone.model.mrtr_online_registration.submit.MrtrOnlineRegisterCreateRetailerProfile
import th.co.fensalia.android.dtacone.model.mrtr_online_registration.submit.MrtrOnlineRegisterCreateRetailerProfileResponse
import th.co.fensalia.android.dtacone.model.mrtr_online_registration.submit.UploadRetailerDocumentRequest
import th.co.fensalia.android.dtacone.model.mrtr_online_registration.submit.UploadRetailerDocumentResponse
import th.co.fensalia.android.dtacone.model.mrtr_online_registration.validateNumber.request.ValidateNumberRequest
import th.co.fensalia.android.dtacone.model.mrtr_online_registration.validateNumber.response.ValidateNumberResponse
import th.co.fensalia.android.dtacone.model.mrtr_postpaid.GetAuthorizationByRtrPostpaidResponse
import th.co.fensalia.android.dtacone.model.mrtr_postpaid.MrtrPostpaidValidateBarcodeRequest
import th.co.fensalia.android.dtacone.model.mrtr_postpaid.MrtrPostpaidValidateIdCardRequest
import th.co.fensalia.android.dtacone.model.mrtr_postpaid.MrtrPostpaidValidateIdCardResponse
import th.co.fensalia.android.dtacone.model.mrtr_postpaid.MrtrPostpaidValidateSimBarcodeResponse
import th.co.fensalia.android.dtacone.model.mrtr_postpaid.mrtr_pack.MrtrBrandedAllPackageGroupRequest
import th.co.fensalia.android.dtacone.model.mrtr_postpaid.mrtr_pack.MrtrBrandedAllPackageGroupResponse
import th.co.fensalia.android.dtacone.model.mrtr_postpaid.mrtr_pack.MrtrBrandedSearchPackageGroupRequest
import th.co.fensalia.android.dtacone.model.mrtr_postpaid.mrtr_pack.MrtrBrandedSearchPackageGroupResponse
import th.co.fensalia.android.dtacone.model.mrtr_postpaid.mrtr_pack.MrtrBrandedViewAllPackageGroupRequest
import th.co.fensalia.android.dtacone.model.mrtr_postpaid.mrtr_pack.MrtrBrandedViewAllPackageGroupResponse
import th.co.fensalia.android.dtacone.model.mrtr_postpaid.mrtr_pack.MrtrRetailerAllPackageGroupRequest
import th.co.fensalia.android.dtacone.model.mrtr_postpaid.mrtr_pack.MrtrRetailerPackageDetail
import th.co.fensalia.android.dtacone.model.mrtr_postpaid.mrtr_pack.MrtrRetailerRequestSearchPackage
import th.co.fensalia.android.dtacone.model.mrtr_postpaid.mrtr_pack.PackageGroupCodeRequest
import th.co.fensalia.android.dtacone.model.mrtr_postpaid.mrtr_pack.PackageGroupCodeResponse
import th.co.fensalia.android.dtacone.model.mrtr_postpaid.postpaid_validation.Check3LevelResponse
import th.co.fensalia.android.dtacone.model.mrtr_postpaid.postpaid_validation.SpecialPackageForNewIDRequest
import th.co.fensalia.android.dtacone.model.mrtr_postpaid.postpaid_validation.SpecialPackageForNewIDResponse
import th.co.fensalia.android.dtacone.model.mrtr_postpaid.registration.MrtrPostpaidRegistrationRequest
import th.co.fensalia.android.dtacone.model.mrtr_postpaid.registration.MrtrPostpaidRegistrationResponse
import th.co.fensalia.android.dtacone.model.mrtr_postpaid.validate_existing_customer.MrtrPostpaidValidateCustomerRequest
import th.co.fensalia.android.dtacone.model.mrtr_postpaid.validate_existing_customer.MrtrPostpaidValidateCustomerResponse
import th.co.fensalia.android.dtacone.model.mrtr_pre2post.GetAllPackageGroupBrandedPre2PostByRefResponse
import th.co.fensalia.android.dtacone.model.mrtr_pre2post.GetAllPackageGroupPre2PostByRefRequest
import th.co.fensalia.android.dtacone.model.mrtr_pre2post.GetAllPackageGroupPre2PostRequest
import th.co.fensalia.android.dtacone.model.mrtr_pre2post.GetAllPackageGroupPre2PostResponse
import th.co.fensalia.android.dtacone.model.mrtr_pre2post.GetAllPackageGroupPre2PostRetailerRequest
import th.co.fensalia.android.dtacone.model.mrtr_pre2post.GetPackageDetailRequest
import th.co.fensalia.android.dtacone.model.mrtr_pre2post.GetPre2PostAuthorizationByRtrResponse
import th.co.fensalia.android.dtacone.model.mrtr_pre2post.GetPre2PostMobileRequest
import th.co.fensalia.android.dtacone.model.mrtr_pre2post.GetPre2PostMobileResponse
import th.co.fensalia.android.dtacone.model.mrtr_pre2post.Pre2PostViewOfferRequest
import th.co.fensalia.android.dtacone.model.mrtr_pre2post.SearchPackageGroupBrandedPre2PostByRefRequest
import th.co.fensalia.android.dtacone.model.mrtr_pre2post.SearchPackageGroupRetailerPre2PostByRefRequest
import th.co.fensalia.android.dtacone.model.mrtr_pre2post.SubmitPre2PostRequest
import th.co.fensalia.android.dtacone.model.mrtr_pre2post.ValidatePackageGroupCodeRequest
import th.co.fensalia.android.dtacone.model.mrtr_pre2post.ValidatePackageGroupCodeResponse
import th.co.fensalia.android.dtacone.model.mrtr_pre2post.VerifyIDNumberPre2PostRequest
import th.co.fensalia.android.dtacone.model.mrtr_prepaid.activate.ActivateResponse
import th.co.fensalia.android.dtacone.model.mrtr_prepaid.assign_pooling.request.MrtrPrepaidAssignPoolingRequest
import th.co.fensalia.android.dtacone.model.mrtr_prepaid.assign_pooling.response.MrtrPrepaidAssignPoolingResponse
import th.co.fensalia.android.dtacone.model.mrtr_prepaid.check_sim_stock.request.CheckSimStockRequest
import th.co.fensalia.android.dtacone.model.mrtr_prepaid.check_sim_stock.response.CheckSimStockResponse
import th.co.fensalia.android.dtacone.model.mrtr_prepaid.cut_sim.request.CutSimStockRequest
import th.co.fensalia.android.dtacone.model.mrtr_prepaid.cut_sim.response.CutSimStockResponse
import th.co.fensalia.android.dtacone.model.mrtr_prepaid.family_sim.FamilySimPostpaidNumberRequest
import th.co.fensalia.android.dtacone.model.mrtr_prepaid.family_sim.FamilySimPostpaidNumberResponse
import th.co.fensalia.android.dtacone.model.mrtr_prepaid.family_sim.SaveFamilySimResponse
import th.co.fensalia.android.dtacone.model.mrtr_prepaid.family_sim.ValidateFamilySimRequest
import th.co.fensalia.android.dtacone.model.mrtr_prepaid.family_sim.ValidateFamilySimResponse
import th.co.fensalia.android.dtacone.model.mrtr_prepaid.permission_activation.MrtrPermissionActivationRequest
import th.co.fensalia.android.dtacone.model.mrtr_prepaid.permission_activation.MrtrPermissionActivationResponse
import th.co.fensalia.android.dtacone.model.mrtr_prepaid.register.request.MrtrPrepaidRegisterRequest
import th.co.fensalia.android.dtacone.model.mrtr_prepaid.register.response.MrtrPrepaidRegisterResponse
import th.co.fensalia.android.dtacone.model.mrtr_prepaid.save_result.request.SaveSimStockResultRequest
import th.co.fensalia.android.dtacone.model.mrtr_prepaid.validate_barcode.request.MrtrPrepaidValidateBarcodeRequest
import th.co.fensalia.android.dtacone.model.mrtr_prepaid.validate_barcode.response.MrtrPrepaidValidateBarcodeResponse
import th.co.fensalia.android.dtacone.model.mrtr_prepaid.validate_id_card.request.MrtrPrepaidValidateIdCardRequest
import th.co.fensalia.android.dtacone.model.mrtr_prepaid.validate_id_card.response.MrtrPrepaidValidateIdCardResponse
import th.co.fensalia.android.dtacone.model.mrtr_prepaid_multi_sim.register.MrtrPrepaidRegisterMultiSimRequest
import th.co.fensalia.android.dtacone.model.mrtr_prepaid_multi_sim.validate_barcode.MrtrPrepaidMultiSimValidateBarcodeRequest
import th.co.fensalia.android.dtacone.model.mrtr_prepaid_reregist.GetAuthorizationByRtrRequest
import th.co.fensalia.android.dtacone.model.mrtr_prepaid_reregist.GetAuthorizationByRtrResponse
import th.co.fensalia.android.dtacone.model.mrtr_prepaid_reregist.SubmitPrepaidReRegistRequest
import th.co.fensalia.android.dtacone.model.mrtr_prepaid_reregist.VerificationRequest
import th.co.fensalia.android.dtacone.model.mrtr_prepaid_reregist.VerificationResponse
import th.co.fensalia.android.dtacone.model.mrtr_prepaid_reregist.updateConsent.UpdateConsentNonTelcoReregistRequest
import th.co.fensalia.android.dtacone.model.mrtr_prepaid_reregist.validate.ValidateCardRequest
import th.co.fensalia.android.dtacone.model.mrtr_prepaid_reregist.validate.ValidateCardResponse
import th.co.fensalia.android.dtacone.model.newsfeed.MissionRequest
import th.co.fensalia.android.dtacone.model.newsfeed.MissionResponse
import th.co.fensalia.android.dtacone.model.online_store.AuthenOnlineStoreRequest
import th.co.fensalia.android.dtacone.model.online_store.AuthenOnlineStoreResponse
import th.co.fensalia.android.dtacone.model.otp.request.RequestOtpBody
import th.co.fensalia.android.dtacone.model.otp.request.RequestOtpResponse
import th.co.fensalia.android.dtacone.model.otp.verify.VerifyOtpRequest
import th.co.fensalia.android.dtacone.model.otp.verify.VerifyWithDeviceBody
import th.co.fensalia.android.dtacone.model.otp_v3.request.RequestOtpV3Body
import th.co.fensalia.android.dtacone.model.otp_v3.request.RequestOtpV3Response
import th.co.fensalia.android.dtacone.model.otp_v3.verify.VerifyOtpTransactionResponse
import th.co.fensalia.android.dtacone.model.otp_v3.verify.VerifyOtpV3Request
import th.co.fensalia.android.dtacone.model.p2post.Pre2PostConsentCollection
import th.co.fensalia.android.dtacone.model.p2post.config.Pre2PostConfigResponse
import th.co.fensalia.android.dtacone.model.postcode.GetPostCodeInfoRequest
import th.co.fensalia.android.dtacone.model.postcode.GetPostCodeInfoResponse
import th.co.fensalia.android.dtacone.model.postpaid.PackageSet
import th.co.fensalia.android.dtacone.model.postpaid.PostPaidAcceptBlacklistConsentRequest
import th.co.fensalia.android.dtacone.model.postpaid.PostPaidGetPackageDetailRequest
import th.co.fensalia.android.dtacone.model.postpaid.PostPaidGetPackagesRequest
import th.co.fensalia.android.dtacone.model.postpaid.PostPaidRequestSearchPackage
import th.co.fensalia.android.dtacone.model.postpaid.PostpaidConfigResponse
import th.co.fensalia.android.dtacone.model.postpaid.PostpaidPackageSetResponse
import th.co.fensalia.android.dtacone.model.postpaid.PostpaidValidateIdCardRequest
import th.co.fensalia.android.dtacone.model.postpaid.PostpaidValidateIdCardV2Request
import th.co.fensalia.android.dtacone.model.postpaid.PostpaidValidateIdCardV2Response
import th.co.fensalia.android.dtacone.model.postpaid.PostpaidVerifySimCardResponse
import th.co.fensalia.android.dtacone.model.postpaid.withDevice.PostpaidSubmitResponse
import th.co.fensalia.android.dtacone.model.postpaid_registration.PostpaidSearchPackage
import th.co.fensalia.android.dtacone.model.prepaid.NationWideCollection
import th.co.fensalia.android.dtacone.model.prepaid.PermissionActivation
import th.co.fensalia.android.dtacone.model.prepaid.config.PrepaidConfigResponse
import th.co.fensalia.android.dtacone.model.profile.GetProfileResponse
import th.co.fensalia.android.dtacone.model.profile_image.ProfileImageResponse
import th.co.fensalia.android.dtacone.model.retailer.RetailerBody
import th.co.fensalia.android.dtacone.model.retailer.RetailerResponse
import th.co.fensalia.android.dtacone.model.rtr_performance.CommissionHistoryApiCollection
import th.co.fensalia.android.dtacone.model.rtr_performance.CommissionSummaryApiCollection
import th.co.fensalia.android.dtacone.model.rtr_performance.DateSeriesTransection
import th.co.fensalia.android.dtacone.model.rtr_performance.ProfitDetailReport
import th.co.fensalia.android.dtacone.model.rtr_performance.ProfitSummaryReport
import th.co.fensalia.android.dtacone.model.rtr_performance.WithholdTaxDocCollection
import th.co.fensalia.android.dtacone.model.saleOrder.verifyStep.VerifyStepRequest
import th.co.fensalia.android.dtacone.model.self_update.RtrAddressRequest
import th.co.fensalia.android.dtacone.model.self_update.RtrAddressResponse
import th.co.fensalia.android.dtacone.model.self_update.RtrProfileDistrict
import th.co.fensalia.android.dtacone.model.self_update.RtrProfileProvince
import th.co.fensalia.android.dtacone.model.self_update.RtrProfileResponse
import th.co.fensalia.android.dtacone.model.self_update.RtrProfileSubdistrictResponse
import th.co.fensalia.android.dtacone.model.sellerID.changeRetailer.request.ChangeRetailerRequest
import th.co.fensalia.android.dtacone.model.sellerID.changeRetailer.response.ChangeRetailerResponse
import th.co.fensalia.android.dtacone.model.sellerID.promoterInfo.PromoterInfoResponse
import th.co.fensalia.android.dtacone.model.sellerID.shopList.ShopResponse
import th.co.fensalia.android.dtacone.model.simTermSuk.checkSimStock.SimTermSukCheckSimStockResponse
import th.co.fensalia.android.dtacone.model.simTermSuk.cutSimStock.SimTermSukCutSimStockRequest
import th.co.fensalia.android.dtacone.model.sim_activation.check.CheckSimActivationRequest
import th.co.fensalia.android.dtacone.model.sim_activation.check.CheckSimActivationResponse
import th.co.fensalia.android.dtacone.model.staff.StaffDetailCollection
import th.co.fensalia.android.dtacone.model.status.StatusResponse
import th.co.fensalia.android.dtacone.model.take_photo.GetPhotosMobileRequest
import th.co.fensalia.android.dtacone.model.take_photo.TakePhotoModel
import th.co.fensalia.android.dtacone.model.topup.BalanceCollection
import th.co.fensalia.android.dtacone.model.updateprepaid.UpdateImageResponse
import th.co.fensalia.android.dtacone.model.updateprepaid.UpdatePrepaidOptionalImage
import th.co.fensalia.android.dtacone.model.updateprepaid.config.UpdatePrepaidConfigResponse
import th.co.fensalia.android.dtacone.model.upload_image.request.UploadImageRequest
import th.co.fensalia.android.dtacone.model.upload_image.response.UploadImageResponse
import th.co.fensalia.android.dtacone.model.withDevice.CheckInputUssd.request.CheckInputUssdRequest
import th.co.fensalia.android.dtacone.model.withDevice.CheckInputUssd.response.CheckInputUssdResponse
import th.co.fensalia.android.dtacone.model.withDevice.comfirm.WithDeviceConfirmRequest
import th.co.fensalia.android.dtacone.model.withDevice.discount.request.DiscountUssdRequest
import th.co.fensalia.android.dtacone.model.withDevice.validateImei.request.GetCampaignRequest
import th.co.fensalia.android.dtacone.model.withDevice.validateImei.response.GetCampaignResponse
import th.co.fensalia.android.dtacone.model.xsim_consent.XSIMConsentRequest
import th.co.fensalia.android.dtacone.model.xsim_consent.XSIMConsentResponse
import retrofit2.Response
import retrofit2.http.PUT
import retrofit2.http.Streaming
import retrofit2.http.Url
import th.co.fensalia.android.dtacone.model.ForgotPasswordCollection
import th.co.fensalia.android.dtacone.model.OTPVerifyCollection
import th.co.fensalia.android.dtacone.model.RegisterOwnerCollection
import th.co.fensalia.android.dtacone.model.ServerVersionCollection
import th.co.fensalia.android.dtacone.model.SimRCollection
import th.co.fensalia.android.dtacone.model.SimRInfoCollection
import th.co.fensalia.android.dtacone.model.activate_dol.ActivateDolCollection
import th.co.fensalia.android.dtacone.model.activate_dol.DolStatusCollection
import th.co.fensalia.android.dtacone.model.buy_dol.BuyDolAcceptConsent
import th.co.fensalia.android.dtacone.model.buy_dol.BuyDolHistoryTransaction
import th.co.fensalia.android.dtacone.model.buy_dol.BuyDolPriceList
import th.co.fensalia.android.dtacone.model.buy_dol.BuyDolRequestCharge
import th.co.fensalia.android.dtacone.model.buy_dol.OmisePublicKey
import th.co.fensalia.android.dtacone.model.change_password.ChangePasswordCollection
import th.co.fensalia.android.dtacone.model.consent.ConsentCollection
import th.co.fensalia.android.dtacone.model.epin.EpinConfirmCollection
import th.co.fensalia.android.dtacone.model.force_change_password.ForceChangePassword
import th.co.fensalia.android.dtacone.model.inactive_user.OwnerDetailCollection
import th.co.fensalia.android.dtacone.model.inactive_user.OwnerListCollection
import th.co.fensalia.android.dtacone.model.login.Cli
import th.co.fensalia.android.dtacone.model.login.LoginCollection
import th.co.fensalia.android.dtacone.model.mnp.CheckPostcodeCollection
import th.co.fensalia.android.dtacone.model.mnp.MnpAllowCollection
import th.co.fensalia.android.dtacone.model.mnp.MnpFormCollection
import th.co.fensalia.android.dtacone.model.mnp.OtpMnpResponseCollection
import th.co.fensalia.android.dtacone.model.mnp.OtpMnpVerifyCollection
import th.co.fensalia.android.dtacone.model.mnp.PackageSetCollection
import th.co.fensalia.android.dtacone.model.mnp.PostcodeListCollection
import th.co.fensalia.android.dtacone.model.mnp.SimCardCollection
import th.co.fensalia.android.dtacone.model.newsfeed.LikeNewsRequest
import th.co.fensalia.android.dtacone.model.newsfeed.list.response.NewsItem
import th.co.fensalia.android.dtacone.model.p2post.Pre2PostValidateFormCollection
import th.co.fensalia.android.dtacone.model.p2post.recommend.interest.request.Pre2PostInterestPackageRequest
import th.co.fensalia.android.dtacone.model.p2post.recommend.interest.request.Pre2PostUsageRequest
import th.co.fensalia.android.dtacone.model.p2post.recommend.interest.response.Pre2PostInterestPackageResponse
import th.co.fensalia.android.dtacone.model.p2post.recommend.interest.response.Pre2PostUsageResponse
import th.co.fensalia.android.dtacone.model.permission.PermissionResponseCollection
import th.co.fensalia.android.dtacone.model.permission.SavePermissionCollection
import th.co.fensalia.android.dtacone.model.postpaid.PostcodeRequestCollection
import th.co.fensalia.android.dtacone.model.postpaid.PostcodeResponseCollection
import th.co.fensalia.android.dtacone.model.postpaid.PostpaidPackageSetCollection
import th.co.fensalia.android.dtacone.model.postpaid.PostpaidRequestPackageCollection
import th.co.fensalia.android.dtacone.model.postpaid.PostpaidScanSimResponse
import th.co.fensalia.android.dtacone.model.postpaid.PostpaidSubmitCollection
import th.co.fensalia.android.dtacone.model.postpaid_registration.PostpaidRegisValidateCollection
import th.co.fensalia.android.dtacone.model.prepaid.CardCollection
import th.co.fensalia.android.dtacone.model.prepaid.PrepaidActivationRequest
import th.co.fensalia.android.dtacone.model.prepaid.PrepaidActivationResponse
import th.co.fensalia.android.dtacone.model.prepaid.PrepaidImage
import th.co.fensalia.android.dtacone.model.prepaid.PrepaidPostcodeListCollection
import th.co.fensalia.android.dtacone.model.prepaid.PrepaidStatusResponse
import th.co.fensalia.android.dtacone.model.prepaid.RegisterPrepaidCollection
import th.co.fensalia.android.dtacone.model.prepaid.WaitTimeResponse
import th.co.fensalia.android.dtacone.model.prepaid.config.FaceRecognitionByPass
import th.co.fensalia.android.dtacone.model.rectify.RectifyConfirmCollection
import th.co.fensalia.android.dtacone.model.rectify.RectifyListCollection
import th.co.fensalia.android.dtacone.model.rectify.RectifyResponseCollection
import th.co.fensalia.android.dtacone.model.register.RegisterCollection
import th.co.fensalia.android.dtacone.model.register.SimRListCollection
import th.co.fensalia.android.dtacone.model.rtr_performance.RetailerProfileCollection
import th.co.fensalia.android.dtacone.model.staff.AddNewStaffCollection
import th.co.fensalia.android.dtacone.model.staff.RenameStaffCollection
import th.co.fensalia.android.dtacone.model.staff.StaffCreditResetCollection
import th.co.fensalia.android.dtacone.model.staff.StaffCreditUpdateCollection
import th.co.fensalia.android.dtacone.model.staff.StaffLimitCollection
import th.co.fensalia.android.dtacone.model.staff.StaffListCollection
import th.co.fensalia.android.dtacone.model.stv.StvGroupListCollection
import th.co.fensalia.android.dtacone.model.stv.StvRecommendPackageReq
import th.co.fensalia.android.dtacone.model.stv.StvRecommendPackageResp
import th.co.fensalia.android.dtacone.model.stv.StvSubmitCollection
import th.co.fensalia.android.dtacone.model.stv.SubmitProsermRecommendReq
import th.co.fensalia.android.dtacone.model.topup.TopUpCollection
import th.co.fensalia.android.dtacone.model.topup.TopUpPriceListCollection
import th.co.fensalia.android.dtacone.model.topup.offer.TopupOfferRequest
import th.co.fensalia.android.dtacone.model.topup.offer.TopupOfferResponse
import th.co.fensalia.android.dtacone.model.updateprepaid.UpdatePrepaidAllowCamera
import th.co.fensalia.android.dtacone.model.updateprepaid.UpdatePrepaidUpdateProfile
import th.co.fensalia.android.dtacone.model.updateprepaid.UpdatePrepaidVerifyOtpResponseCollection

/**
 * Retrofit builds the implementation at runtime from these declarations. A method's annotations
 * are parsed and checked when that method is first invoked, unless the builder validates eagerly,
 * so a bad path template or a return type with no registered adapter surfaces as an exception at
 * the call site rather than at startup. Several methods share a name but take different parameter
 * types; Kotlin picks among them by the argument's static type, and those overloads often reach
 * different paths.
 */
interface RetailerApi {
    /**
     * Both values fill path segments and are URL-encoded, so a slash inside either is escaped
     * rather than starting a new segment. With rtrCode R1 and campaignId 7 the request is GET
     * cms/campaign/detail/v2/R1/7 under the base URL.
     */
    @GET("cms/campaign/detail/v2/{rtrCode}/{campaignId}")
    fun getCampaignDetail(@Path("rtrCode") rtrCode: String,
                          @Path("campaignId") campaignId: String)
            : Observable<CampaignDetailResponse>

    /**
     * Takes the same two path values as getCampaignDetail. The Observable emits the whole decoded
     * JSON array as one List and then completes, so an empty history arrives as an empty list, not
     * as an empty stream.
     */
    @GET("cms/campaign/history/v2/{rtrCode}/{campaignId}")
    fun getCampaignHistory(@Path("rtrCode") rtrCode: String,
                           @Path("campaignId") campaignId: String)
            : Observable<List<CampaignDetailHistoryItem>>

    /**
     * The Single succeeds with the decoded array or fails with an HttpException on a non-2xx
     * status. It cannot complete without a value, so an empty result has to come back as an empty
     * array.
     */
    @POST("cms/campaign/list")
    fun getCampaignList(@Body body: CampaignRequest): Single<List<CampaignItem>>

    /**
     * Whatever StatusResponse holds on a 2xx reply reaches onNext, even if its fields describe a
     * refusal; only transport failures and non-2xx statuses reach onError.
     */
    @POST("cms/retailer/campaign/opt-in/register")
    fun joinCampaign(@Body body: JoinCampaignRequest): Observable<StatusResponse>

    /**
     * The leading slash makes this path absolute from the host root, so any path segment in the
     * base URL is dropped for this call, unlike the relative cms paths just above.
     */
    @POST("/cms/retailer/campaign/redeem/noti")
    fun notifyCampaignRedeem(@Body body: CampaignRedeemNotRequest): Single<CampaignRedeemNotResponse>

    /**
     * The method contributes only the path to the request; any identification of the retailer has
     * to come from headers or interceptors on the shared client.
     */
    @GET("balance")
    fun getBalance(): Observable<BalanceCollection>

    /**
     * Same endpoint as getCommissionSummaryByPeriod but without the period query parameter.
     */
    @GET("cms/retailer/commission")
    fun getCommissionSummary()
            : Observable<CommissionSummaryApiCollection>

    /**
     * The parameter named date is sent as the period query. Retrofit URL-encodes it, so a value
     * containing spaces or ampersands is escaped rather than split into extra parameters.
     */
    @GET("cms/retailer/commission/withholdTaxPhoto")
    fun getWithholdTaxDocument(@Query("period") date: String)
            : Observable<WithholdTaxDocCollection>

    @GET("cms/retailer/commission/history")
    fun getCommissionHistory()
            : Observable<CommissionHistoryApiCollection>

    /**
     * Adds ?period= to the plain summary path. A period value X yields GET
     * cms/retailer/commission?period=X, and the response decodes into the same
     * CommissionSummaryApiCollection as the parameterless call.
     */
    @GET("cms/retailer/commission")
    fun getCommissionSummaryByPeriod(@Query("period") date: String)
            : Observable<CommissionSummaryApiCollection>

    /**
     * Pairs with getProfitDetailReport below: the summary takes no period, while the detail takes
     * one in its path.
     */
    @GET("profitreport/report/profit/summary")
    fun getProfitSummaryReport(): Observable<ProfitSummaryReport>

    @GET("profitreport/report/profit/detail/{period}")
    @Headers("system-name: MRTR")
    fun getProfitDetailReport(@Path("period") date: String): Observable<ProfitDetailReport>

    @GET("report/transaction/date/list")
    fun getTransactionDateList(): Observable<List<DateSeriesTransection>>

    /**
     * Both Ints become query parameters in declaration order: date 3 and page 1 give
     * report/transaction/list?date=3&page=1. Being non-null Int, neither can be left out, and
     * paging state lives entirely with the caller.
     */
    @GET("report/transaction/list")
    fun getOwnerTransactionList(@Query("date") date: Int,
                                @Query("page") page: Int): Observable<OwnerTransactionCollection>

    /**
     * Completable discards the response body: a 2xx status completes and any other status fails
     * with an HttpException. The unversioned call below sends the same request type to another
     * path, while the v2 call differs in both request type and returned body.
     */
    @POST("postpaid-registration/card/validate/v3")
    fun validatePostpaidIdCardV3(@Body body: PostpaidValidateIdCardRequest): Completable

    /**
     * Unlike the v1 and v3 validations, this one returns a decoded body, so a caller switching
     * versions must also change how it reads the outcome.
     */
    @POST("postpaid-registration/card/validate/v2")
    fun validatePostpaidIdCardV2(@Body body: PostpaidValidateIdCardV2Request)
            : Observable<PostpaidValidateIdCardV2Response>

    @POST("postpaid-registration/card/validate")
    fun validatePostpaidIdCard(@Body body: PostpaidValidateIdCardRequest): Completable

    /**
     * The barcode travels URL-encoded in the query string, and the Single yields the decoded SIM
     * card response once.
     */
    @GET("postpaid-registration/phonenumber")
    fun getPostpaidPhoneNumber(@Query("barcode") barcode: String)
            : Single<PostpaidVerifySimCardResponse>

    /**
     * The prepaid counterpart of getPostpaidPhoneNumber, but it returns an Observable and a
     * different response type, so the two cannot share result handling.
     */
    @GET("prepaid-registration/phonenumber/v2")
    fun getNationWidePhoneNumber(@Query("barcode") barcode: String)
            : Observable<NationWideCollection>

    /**
     * These three config fetches take no arguments and each returns a per-flow config type. Every
     * subscription issues a fresh GET, so any caching has to happen in the caller or in the HTTP
     * client.
     */
    @GET("portin/config")
    fun getPortInConfig(): Observable<MnpConfigResponse>

    @GET("postpaid-registration/config")
    fun getPostpaidConfig()
            : Observable<PostpaidConfigResponse>

    @GET("prepaid-registration/config")
    fun getPrepaidConfig()
            : Observable<PrepaidConfigResponse>

    /**
     * Absolute path, resolved from the host root like the other consent endpoints that begin with
     * a slash.
     */
    @GET("/mrtrconsent/retailer/consent")
    fun getRetailerConsent(): Observable<ConsentResponse>

    /**
     * SaveConsentRequest is also the body of acceptPrepaidConsent further down, which posts it to
     * a prepaid path and returns an RxJava 1 stream.
     */
    @POST("/mrtrconsent/retailer/consent/accept")
    fun acceptRetailerConsent(@Body body: SaveConsentRequest): Observable<StatusResponse>

    /**
     * Both queries are non-null Strings and so are always present in the URL.
     * getNonTelcoConsentByDomain reaches the same endpoint without consentType, and
     * getOneTimeConsent decodes the same response type from another path.
     */
    @GET("/mrtrconsent/consent")
    fun getNonTelcoConsent(@Query("consentDomain") consentDomain: String,
                           @Query("consentType") consentType : String)
    : Observable<ConsentNonTelcoResponse>

    /**
     * Identical to getNonTelcoConsent except that consentType is absent from the query string.
     */
    @GET("/mrtrconsent/consent")
    fun getNonTelcoConsentByDomain(@Query("consentDomain") consentDomain: String)
            : Observable<ConsentNonTelcoResponse>

    @GET("pre2post/config")
    fun getPre2PostConfig(): Observable<Pre2PostConfigResponse>

    /**
     * Although this POST is a lookup, it returns Completable, so only the status code reaches the
     * caller and any response body is thrown away.
     */
    @POST("dtac-at-home/numberimei")
    fun getDtacAtHomeNumberImei(@Body body: GetNumberImeiRequest): Completable

    /**
     * This call and the two search calls below all decode into the same response type, so one
     * handler can process any of the three lookups.
     */
    @POST("dtac-at-home/validate-location")
    fun validateDtacAtHomeLocation(@Body body: ValidateLocationRequest)
            : Observable<CheckDtacAtHomeResponse>

    /**
     * The word is URL-encoded into the query string, so non-ASCII text is percent-encoded as UTF-8
     * on the wire.
     */
    @GET("dtac-at-home/search/word")
    fun searchDtacAtHomeWord(@Query("word") word: String)
            : Observable<CheckDtacAtHomeResponse>

    /**
     * Decodes a JSON array as a List; an empty array from the server arrives as an empty list, not
     * as a missing emission.
     */
    @GET("dtac-at-home/autocomplete")
    fun autocompleteDtacAtHomePlace(@Query("word") word: String)
            : Observable<List<PlaceSuggestionItem>>

    /**
     * Takes an id rather than free text, yet decodes into the same response type as the other two
     * location lookups.
     */
    @GET("dtac-at-home/search/location")
    fun searchDtacAtHomeLocation(@Query("id") id: String)
            : Observable<CheckDtacAtHomeResponse>

    /**
     * Success here is a 2xx status alone, because the Completable ignores the body.
     */
    @POST("dtac-at-home/numberRegister")
    fun registerDtacAtHomeNumber(@Body body: RegisterDtacAtHomeRequest): Completable

    /**
     * This path has a leading slash but the sibling change-SIM config path below does not, so with
     * a base URL that carries a path the two resolve under different roots.
     */
    @GET("/pre2post/changesim/consent")
    fun getChangeSimConsent(): Observable<ChangeSimConsent>

    @POST("pre2post/changesim/config")
    fun getChangeSimConfig(): Observable<ChangeSimConfig>

    /**
     * Decodes a JSON array of reasons as a List.
     */
    @GET("pre2post/changesim/reason")
    fun getChangeSimReasonList(): Observable<List<ChangeSimReasonCollection>>

    /**
     * transactionId is non-null and URL-encoded into the query string. The v2 new-card lookup
     * further down is a POST that takes a request body instead.
     */
    @GET("pre2post/changesim/getNewCardInfo")
    fun getChangeSimNewCardInfo(@Query("transactionId")
                                transactionId: String): Observable<ChangeSimNewCardInfo>

    @GET("pre2post/changesim/registerCardType")
    fun getChangeSimRegisterCardType(@Query("subscriberNumber")
                                     subscriberNumber: String)
            : Observable<ChangeSimRegisterCardType>

    @GET("change-package/packages")
    fun getChangePackagePackages()
            : Observable<GetMainPackageResponse>

    /**
     * Same path as registerFirebaseToken near the end. This copy returns the raw ResponseBody
     * through RxJava 2, and that one returns an RxJava 1 Observable<Void>, so callers choose by
     * the reactive library they use.
     */
    @POST("notification/notification/connect")
    fun connectNotification(@Body body: PostFirebaseToken): Single<ResponseBody>

    @GET("intro/banner")
    fun getIntroBanners(): Observable<List<IntroductionItem>>

    @Multipart
    @POST("profileImage/upload")
    fun uploadProfileImage(@Part image: MultipartBody.Part)
            : Observable<StatusResponse>

    /**
     * contactPerson becomes a form field named contactPerson, and its content type is taken from
     * the RequestBody; the image part must name itself. The trailing slash belongs to the path and
     * is sent as written.
     */
    @Multipart
    @POST("mrtrprofile/retailer/profile/owner/")
    fun updateRetailerOwnerProfile(@Part("contactPerson") contactPerson: RequestBody,
                                   @Part image: MultipartBody.Part)
            : Observable<StatusResponse>

    /**
     * A DELETE with no body and no parameters: the request identifies nothing but the path.
     */
    @DELETE("mrtrprofile/profileImage/remove")
    fun removeProfileImage(): Observable<StatusResponse>

    @GET("mrtrprofile/profileImage/getImage")
    fun getProfileImage(): Observable<ProfileImageResponse>

    /**
     * The blacklist calls here start with a slash and so bypass any path in the base URL, while
     * submitBlacklistConsent below is relative. Both forms reach the same place only when the base
     * URL has no path of its own.
     */
    @POST("/postpaid-registration/blacklist/packagetier")
    fun getPackagePriceTier(@Body body: PackagePriceTierRequest)
            : Observable<PackagePriceTierResponse>

    /**
     * The request type is shared with scanImeiDtacAtHome. The two differ only in the path segment
     * before scanimei, and both return Completable.
     */
    @POST("/postpaid-registration/blacklist/scanimei")
    fun scanImeiBlacklistWithDevice(@Body body: ScanImeiBlacklistWithDeviceRequest): Completable

    /**
     * Overloaded: acceptConsent(ConsentCollection?) near the end posts to the same URL but returns
     * rx.Observable<Void>. Kotlin picks by the argument's type, so passing an AcceptRequest
     * selects this RxJava 2 version.
     */
    @POST("/mrtrconsent/consent/accept/")
    fun acceptConsent(@Body body: AcceptRequest): Single<AcceptResponse>

    /**
     * Although it fetches data, this is a POST: the request object travels as the JSON body, not
     * in the query string.
     */
    @POST("/mrtrconsent/xSIMConsentPNG")
    fun getXSimConsent(@Body body: XSIMConsentRequest):
            Single<XSIMConsentResponse>

    @POST("/postpaid-registration/dtacathome/scanimei")
    fun scanImeiDtacAtHome(@Body body: ScanImeiBlacklistWithDeviceRequest): Completable

    /**
     * Returns a decoded body, whereas submitPostpaidBlacklistConsent below returns Completable,
     * and the two take different request types.
     */
    @POST("postpaid-registration/blacklist/consent")
    fun submitBlacklistConsent(@Body body: BlacklistConsentRequest)
            : Observable<BlacklistConsentResponse>

    @POST("postpaid-registration/blacklist/submitConsent")
    fun submitPostpaidBlacklistConsent(@Body body: PostPaidAcceptBlacklistConsentRequest): Completable

    // region of buy dol
    @POST("/buy-dol/charge/directAccount")
    fun chargeBuyDolDirectAccount(@Body body: BuyDolRequestChargeV2)
            : Observable<BuyDolResponseCharge>

    /**
     * With its leading slash, this path resolves from the host root, as do the other buy-dol
     * endpoints.
     */
    @GET("/buy-dol/account/direct/list")
    fun getBuyDolDirectAccounts(): Observable<BuyDolDirectAccounts>

    @GET("/buy-dol/cards")
    fun getBuyDolCards(): Observable<BuyDolListCard>

    /**
     * Sends the account to save as JSON and returns a response type of its own rather than the
     * shared StatusResponse.
     */
    @POST("/buy-dol/account/direct")
    fun saveBuyDolDirectAccount(@Body body: RequestSaveBuyDolDirectAccount)
            : Observable<ResponseSaveBuyDolDirectAccount>
    // endregion of buy dol

    @POST("retailer/onlinestore/authen")
    fun authenOnlineStore(@Body body: AuthenOnlineStoreRequest)
            : Observable<AuthenOnlineStoreResponse>

    /**
     * encoded = true makes Retrofit insert pathFlow verbatim, so slashes survive and the value may
     * span several segments: with a/b the URL becomes a/b/withdevice/getcampaign. The caller must
     * percent-encode any reserved characters itself, and the non-null String type rules out the
     * exception a null path value would cause.
     */
    @POST("{pathFlow}/withdevice/getcampaign")
    fun getWithDeviceCampaign(@Path(value = "pathFlow", encoded = true) path: String,
                              @Body body: GetCampaignRequest)
            : Observable<GetCampaignResponse>

    /**
     * Takes the same verbatim pathFlow prefix as getWithDeviceCampaign, so giving both calls the
     * same prefix string sends both requests under one service path.
     */
    @POST("{pathFlow}/withdevice/submit-saleorder")
    fun submitWithDeviceSaleOrder(@Path(value = "pathFlow", encoded = true) path: String,
                                  @Body body: WithDeviceConfirmRequest)
            : Observable<StatusResponse>

    /**
     * Same URL as savePostpaidMainPackageChange further down, which posts a SaveChangePackage
     * instead of a SaveChangePackageModel. The body type decides which JSON shape the server
     * receives.
     */
    @POST("mrtrchangepackage/postpaid/main/save")
    fun savePostpaidMainPackage(@Body body: SaveChangePackageModel)
            : Single<ResponseBody>

    /**
     * Unlike the other change-package paths, this one has a leading slash, so it ignores any path
     * in the base URL.
     */
    @POST("/mrtrchangepackage/expirePackage")
    fun expirePackage(@Body body: MrtrRemovePackageRequest)
            : Single<MrtrRemovePackageResponse>

    /**
     * SearchPackageGroupByRefRequest is also the body of searchAdditionalPackageGroup. The two
     * differ in path and in the list type decoded.
     */
    @POST("mrtrchangepackage/postpaid/main/searchMainPackageGroup")
    fun searchPostpaidMainPackageGroup(@Body body: SearchPackageGroupByRefRequest)
            : Single<MainPackageGroupList>

    /**
     * The prepaid counterpart below takes a different request type but decodes into the same
     * GetMainPackageGroupResponse.
     */
    @POST("mrtrchangepackage/postpaid/main")
    fun getPostpaidMainPackageGroup(@Body body: GetMainPackageGroupRequest)
            : Single<GetMainPackageGroupResponse>

    /**
     * Same SaveChangePackageModel body and raw ResponseBody result as the postpaid save; only the
     * prepaid path segment differs.
     */
    @POST("mrtrchangepackage/prepaid/main/save")
    fun savePrepaidMainPackage(@Body body: SaveChangePackageModel)
            : Single<ResponseBody>

    @POST("mrtrchangepackage/prepaid/main")
    fun getPrepaidMainPackageGroup(@Body body: GetMainPackageGroupPrepaidRequest)
            : Single<GetMainPackageGroupResponse>

    /**
     * Shares its URL with saveAdditionalPackageChange below. Neither is an overload of the other,
     * so the pair is told apart only by method name and body type.
     */
    @POST("mrtrchangepackage/additional/save")
    fun saveAdditionalPackageModel(@Body body: SaveChangePackageModel)
            : Single<ResponseBody>

    @POST("mrtrchangepackage/additional/searchAdditionalPackage")
    fun searchAdditionalPackageGroup(@Body body: SearchPackageGroupByRefRequest)
            : Single<AdditionalPackageGroupList>

    /**
     * ViewOfferRequest serves both the upsell and the downsell views; the path segment alone picks
     * the offer family.
     */
    @POST("mrtrpackrecommended/upsell/viewOffer")
    fun viewUpsellOffer(@Body body: ViewOfferRequest)
            : Single<ViewOfferResponse>

    /**
     * Reports a failed purchase and returns the raw body, so nothing is decoded and the caller
     * reads it or ignores it.
     */
    @POST("mrtrpackrecommended/upsell/buyOffer/fail")
    fun reportUpsellBuyOfferFail(@Body body: BuyOfferFailRequest): Single<ResponseBody>

    /**
     * Upsell and downsell share GetOfferRequest but decode into different response types, so a
     * response class cannot be swapped between the two getOffer calls.
     */
    @POST("mrtrpackrecommended/upsell/getOffer")
    fun getUpsellOffer(@Body body: GetOfferRequest): Single<GetOfferUpsellResponse>

    /**
     * This is the only upsell path with a leading slash, so it resolves from the host root while
     * its three siblings resolve under the base path. ExpressInterestOfferDownsell is the body for
     * upsell, downsell and pre-to-post interest alike.
     */
    @POST("/mrtrpackrecommended/upsell/expressInterestOffer")
    fun submitUpsellExpressInterest(@Body body: ExpressInterestOfferDownsell)
            : Single<ResponseBody>

    @POST("mrtrpackrecommended/downsell/viewOffer")
    fun viewDownsellOffer(@Body body: ViewOfferRequest)
            : Single<ViewOfferResponse>

    @POST("mrtrpackrecommended/downsell/buyOffer/fail")
    fun reportDownsellBuyOfferFail(@Body body: BuyOfferFailRequest)
            : Single<ResponseBody>

    @POST("mrtrpackrecommended/downsell/getOffer")
    fun getDownsellOffer(@Body body: GetOfferRequest): Single<GetOfferDownsellResponse>

    @POST("mrtrpackrecommended/downsell/expressInterestOffer")
    fun submitDownsellExpressInterest(@Body body: ExpressInterestOfferDownsell)
            : Single<ResponseBody>

    /**
     * The pre-to-post recommendation uses its own request type and RecommendPackageResponse,
     * unlike the upsell and downsell getOffer calls.
     */
    @POST("mrtrpackrecommended/pre2post/getOffer")
    fun getPre2PostRecommendedPackage(@Body body: Pre2PostRecommendPackageRequest)
            : Single<RecommendPackageResponse>

    @POST("mrtrpackrecommended/pre2post/viewOffer")
    fun viewPre2PostOffer(@Body body: Pre2PostViewOfferRequest)
            : Single<ResponseBody>

    @POST("mrtrpackrecommended/pre2post/expressInterestOffer")
    fun submitPre2PostExpressInterest(@Body body: ExpressInterestOfferDownsell)
            : Single<ResponseBody>

    /**
     * TakePhotoModel is both the body submitTakePhoto sends and the result getPhotosByQrCode
     * decodes, so a model fetched by QR code has the same shape as one submitted.
     */
    @POST("mrtrtakephoto/submit")
    fun submitTakePhoto(@Body body: TakePhotoModel): Single<ResponseBody>

    @POST("mrtrtakephoto/scan/qrCode")
    fun getPhotosByQrCode(@Body body: GetPhotosMobileRequest): Single<TakePhotoModel>

    @POST("mrtrchangepackage/check/blocking")
    fun checkPackageBlocking(@Body body: CheckBlockingRequest): Single<CheckBlockingResponse>

    /**
     * The additional-package save path is reached by two methods with different body types:
     * saveAdditionalPackageModel and saveAdditionalPackageChange.
     */
    @POST("mrtrchangepackage/additional")
    fun getAdditionalPackageGroup(@Body body: GetAdditionalPackageGroupRequest)
            : Single<GetAdditionalPackageGroupResponse>

    @POST("mrtrchangepackage/additional/save")
    fun saveAdditionalPackageChange(@Body body: SaveChangePackage)
            : Single<ResponseBody>

    /**
     * The prepaid and additional authorizations decode into AuthorizePrepaidResponse, while the
     * postpaid one returns the raw body. Their results need different handling even though two of
     * them share MainAuthorizationRequest.
     */
    @POST("mrtrchangepackage/check/authorize/main/prepaid")
    fun authorizePrepaidMainPackage(@Body body: MainAuthorizationRequest)
            : Single<AuthorizePrepaidResponse>

    @POST("mrtrchangepackage/check/authorize/main/postpaid")
    fun authorizePostpaidMainPackage(@Body body: MainAuthorizationRequest)
            : Single<ResponseBody>

    @POST("mrtrchangepackage/check/authorize/additional")
    fun authorizeAdditionalChangePackage(@Body body: AdditionalAuthorizationRequest)
            : Single<AuthorizePrepaidResponse>

    @POST("mrtrchangepackage/postpaid/main/save")
    fun savePostpaidMainPackageChange(@Body body: SaveChangePackage)
            : Single<ResponseBody>

    @POST("mrtrchangepackage/verify/subscriber")
    fun verifyChangePackageSubscriber(@Body body: VerifySubscriberRequest)
            : Single<VerifySubscriberResponse>

    /**
     * The body type is CheckOwnerLastDigitRequest while the path validates an id number; only the
     * status code and the raw body come back.
     */
    @POST("mrtrchangepackage/validate/idNumber")
    fun validateChangePackageIdNumber(@Body body: CheckOwnerLastDigitRequest): Single<ResponseBody>

    /**
     * Returns a package set list. getPostpaidPackageDetail fetches a single PackageSet, the same
     * type the retailer and pre-to-post detail calls return.
     */
    @POST("postpaid-registration/getpackages")
    fun getPostpaidPackages(@Body body: PostPaidGetPackagesRequest)
            : Single<PostpaidPackageSetResponse>

    @POST("postpaid-registration/getpackagedetail")
    fun getPostpaidPackageDetail(@Body body: PostPaidGetPackageDetailRequest)
            : Single<PackageSet>

    /**
     * Unlike the other two postpaid package calls, this one returns an Observable. The same
     * PostpaidSearchPackage type comes back as a Single from the retailer and pre-to-post package
     * searches.
     */
    @POST("postpaid-registration/searchpackages")
    fun searchPostpaidPackages(@Body body: PostPaidRequestSearchPackage)
            : Observable<PostpaidSearchPackage>

    /**
     * Overloaded with requestOtp(mobileNumber, event) near the end, which uses GET
     * otp/request/{mobileNumber}/ through RxJava 1; passing a RequestOtpV3Body selects this POST.
     */
    @POST("mrtrotp/request")
    fun requestOtp(@Body body: RequestOtpV3Body)
            : Single<RequestOtpV3Response>

    /**
     * Verification comes in two forms that share VerifyOtpV3Request: this transaction form decodes
     * a response, while verifyOtp below returns the raw body.
     */
    @POST("mrtrotp/transaction/verify")
    fun verifyOtpTransaction(@Body body: VerifyOtpV3Request)
            : Single<VerifyOtpTransactionResponse>

    /**
     * Overloaded with verifyOtp(OTPVerifyCollection?) near the end, which posts to otp/verify
     * rather than mrtrotp/verify and decodes a TokenCollection.
     */
    @POST("mrtrotp/verify")
    fun verifyOtp(@Body body: VerifyOtpV3Request): Single<ResponseBody>

    /**
     * Same body and response types as requestOtp; the two differ only in the transaction segment
     * of the path.
     */
    @POST("mrtrotp/transaction/request")
    fun requestOtpTransaction(@Body body: RequestOtpV3Body): Single<RequestOtpV3Response>

    /**
     * GetAuthorizationByRtrRequest is the body of several authorization calls in this interface,
     * and the path alone selects the service. This one is absolute from the host root.
     */
    @POST("/mrtrchangesim/v1/authorization")
    fun getChangeSimAuthorization(@Body body: GetAuthorizationByRtrRequest)
            : Single<GetAuthorizationByRtrResponse>

    /**
     * A JSON POST, unlike the multipart photo comparisons that follow, and it decodes into
     * FaceRecResponse rather than FaceCompareResponse.
     */
    @POST("mrtrfacerecog/compareCustomerPhoto")
    fun compareCustomerPhoto(@Body body: FaceRecRequest): Single<FaceRecResponse>

    /**
     * Builds a multipart/form-data request: the two nameless parts must name themselves,
     * subscriberNumber becomes a named field, and the customer mobile goes in the Customer-Mobile
     * header, not the body. The header value is a non-null String, so the header is always sent.
     */
    @Multipart
    @POST("pre2post/compareCustomerPhoto")
    fun comparePre2PostCustomerPhoto(@Header("Customer-Mobile") customerMobile: String,
                                     @Part customerPhoto: MultipartBody.Part,
                                     @Part idCardPhoto: MultipartBody.Part,
                                     @Part("subscriberNumber") subscriberNumber: RequestBody)
            : Observable<FaceCompareResponse>

    /**
     * Same shape as the pre-to-post comparison plus a simcardNumber field. Parts appear in
     * parameter order: customer photo, ID card photo, subscriber number, SIM card number.
     */
    @Multipart
    @POST("prepaid-registration/compareCustomerPhoto/version2")
    fun comparePrepaidCustomerPhotoV2(@Header("Customer-Mobile") customerMobile: String,
                                      @Part customerPhoto: MultipartBody.Part,
                                      @Part idCardPhoto: MultipartBody.Part,
                                      @Part("subscriberNumber") subscriberNumber: RequestBody,
                                      @Part("simcardNumber") simcardNumber: RequestBody)
            : Observable<FaceCompareResponse>

    /**
     * Has the same parameter list as the prepaid v2 comparison; only the path prefix differs, so a
     * caller can build the parts once for either.
     */
    @Multipart
    @POST("postpaid-registration/compareCustomerPhoto/version2")
    fun comparePostpaidCustomerPhotoV2(@Header("Customer-Mobile") customerMobile: String,
                                       @Part customerPhoto: MultipartBody.Part,
                                       @Part idCardPhoto: MultipartBody.Part,
                                       @Part("subscriberNumber") subscriberNumber: RequestBody,
                                       @Part("simcardNumber") simcardNumber: RequestBody)
            : Observable<FaceCompareResponse>

    @Multipart
    @POST("prepaid-registration/re-regist/compareCustomerPhoto/version2")
    fun comparePrepaidReRegistCustomerPhoto(@Header("Customer-Mobile") customerMobile: String,
                                            @Part customerPhoto: MultipartBody.Part,
                                            @Part idCardPhoto: MultipartBody.Part,
                                            @Part("subscriberNumber") subscriberNumber: RequestBody,
                                            @Part("simcardNumber") simcardNumber: RequestBody)
            : Observable<FaceCompareResponse>

    /**
     * Here the header parameter is nullable: when customerMobile is null, Retrofit omits the
     * Customer-Mobile header instead of sending an empty one. No subscriber or SIM number parts
     * are sent with this comparison.
     */
    @Multipart
    @POST("pre2post/changesim/compareCustomerPhoto")
    fun compareChangeSimCustomerPhoto(@Header("Customer-Mobile") customerMobile: String?,
                                            @Part customerPhoto: MultipartBody.Part,
                                            @Part idCardPhoto: MultipartBody.Part)
            : Observable<FaceCompareResponse>

    /**
     * The MNP OTP request and verify paths are absolute, while packageSet and checkSIMInfo just
     * below are relative. verifyMnpOtp is overloaded near the end by an RxJava 1 version on a
     * different path.
     */
    @POST("/mrtrmnp/otp/transaction/request")
    fun requestMnpOtpTransaction(@Body body: MnpRequestOtpRequest): Single<MnpRequestOtpResponse>

    @POST("/mrtrmnp/otp/verify")
    fun verifyMnpOtp(@Body body: MnpVerifyOtpRequest): Single<ResponseBody>

    @POST("mrtrmnp/packageSet")
    fun queryMnpPackageSet(@Body body: MnpQueryPackageSetRequest)
            : Single<MnpQueryPackageSetResponse>

    @POST("mrtrmnp/checkSIMInfo")
    fun checkMnpSimInfo(@Body body: MnpCheckSimInfoRequest)
            : Single<MnpCheckSimInfoResponse>

    @POST("/mrtrmnp/submit")
    fun submitMnp(@Body body: MrtrMnpSubmitRequest): Single<MrtrMnpSubmitResponse>

    /**
     * A 2xx reply arrives as success whatever its StatusResponse fields say; only a non-2xx status
     * or a transport error fails the Single.
     */
    @POST("mrtrmnp/checkBlacklist")
    fun checkMnpBlacklist(@Body body: CheckBlackListRequest): Single<StatusResponse>

    @POST("/mrtrmnp/authorization")
    fun getMnpAuthorization(@Body body: MnpAuthorizationRequest)
            : Single<MnpAuthorizationResponse>

    /**
     * Uses the same GetAuthorizationByRtrRequest and GetAuthorizationByRtrResponse as the
     * change-SIM, re-registration, multiple-SIM, customer-enquiry and change-owner authorizations;
     * the service prefix is the only difference.
     */
    @POST("mrtrprepaidregister/authorization")
    fun getPrepaidAuthorization(@Body body: GetAuthorizationByRtrRequest)
            : Single<GetAuthorizationByRtrResponse>

    /**
     * MrtrPrepaidRegisterRequest is also the body of saveFamilySim and registerPrepaidV2, so one
     * built request object can be sent to activate, to save a family SIM or to register, each with
     * its own response type.
     */
    @POST("mrtrprepaidregister/activate")
    fun activatePrepaid(@Body body: MrtrPrepaidRegisterRequest)
            : Single<ActivateResponse>

    @POST("mrtrprepaidregister/permission")
    fun checkPrepaidPermissionActivation(@Body body: MrtrPermissionActivationRequest)
            : Single<MrtrPermissionActivationResponse>

    /**
     * activateBigLot below takes a CheckSimActivationResponse as its body, the very type this call
     * returns, so its input can be the result emitted here.
     */
    @POST("mrtrprepaidregister/bigLot/validate/simBarcode")
    fun validateBigLotSimBarcode(@Body body: CheckSimActivationRequest)
            : Observable<CheckSimActivationResponse>

    @POST("mrtrprepaidregister/bigLot/Activate")
    fun activateBigLot(@Body body: CheckSimActivationResponse)
            : Observable<StatusResponse>

    /**
     * Shares the prepaid-registration prefix with the older RxJava 1 prepaid calls near the end,
     * but returns an RxJava 2 Observable.
     */
    @GET("prepaid-registration/permission")
    fun getPrepaidPermission(): Observable<PermissionActivation>

    @POST("mrtrprepaid-re-registration/authorization")
    fun getPrepaidReRegistAuthorization(@Body body: GetAuthorizationByRtrRequest)
            : Single<GetAuthorizationByRtrResponse>

    @POST("mrtrprepaid-re-registration/registration/card/validate")
    fun validateReRegistCard(@Body body: ValidateCardRequest)
            : Single<ValidateCardResponse>

    @POST("mrtrprepaid-re-registration/verification")
    fun verifyReRegist(@Body body: VerificationRequest)
            : Single<VerificationResponse>

    @POST("mrtrprepaid-re-registration/update/profile")
    fun submitPrepaidReRegist(@Body body: SubmitPrepaidReRegistRequest)
            : Single<ResponseBody>

    /**
     * Returns StatusResponse rather than the raw body returned by submitPrepaidReRegist just
     * above.
     */
    @POST("mrtrprepaid-re-registration/update/ConsentNonTelco")
    fun updateReRegistConsentNonTelco(@Body body: UpdateConsentNonTelcoReregistRequest)
            : Single<StatusResponse>

    @POST("mrtrprepaidregister/multiple/authorization")
    fun getPrepaidMultipleAuthorization(@Body body: GetAuthorizationByRtrRequest)
            : Single<GetAuthorizationByRtrResponse>

    /**
     * Has a leading slash like the other family-SIM and multiple-register paths, while the plain
     * authorization and activate paths above are relative.
     */
    @POST("/mrtrprepaidregister/saveFamilySim")
    fun saveFamilySim(@Body body: MrtrPrepaidRegisterRequest)
            : Single<SaveFamilySimResponse>

    /**
     * The multi-SIM register takes its own request type but decodes into the same
     * MrtrPrepaidRegisterResponse as registerPrepaidV2.
     */
    @POST("/mrtrprepaidregister/multiple/register")
    fun registerPrepaidMultipleSim(@Body body: MrtrPrepaidRegisterMultiSimRequest)
            : Single<MrtrPrepaidRegisterResponse>

    @POST("/mrtrprepaidregister/register/v2")
    fun registerPrepaidV2(@Body body: MrtrPrepaidRegisterRequest)
            : Single<MrtrPrepaidRegisterResponse>

    @POST("mrtrprepaidregister/assignPoolingNumber")
    fun assignPoolingNumber(@Body body: MrtrPrepaidAssignPoolingRequest)
            : Single<MrtrPrepaidAssignPoolingResponse>

    /**
     * Same URL as getOptionalImage near the end: this one returns RxJava 2 and that one
     * rx.Observable, both decoding UpdatePrepaidOptionalImage. getPrepaidOptionalConfigImage also
     * decodes that type, from the config path.
     */
    @GET("prepaid-registration/image/optional")
    fun getPrepaidOptionalImage(): Observable<UpdatePrepaidOptionalImage>

    @GET("prepaid-registration/config/image/optional")
    fun getPrepaidOptionalConfigImage(): Observable<UpdatePrepaidOptionalImage>

    @GET("prepaid-registration/re-regist/config")
    fun getPrepaidReRegistConfig(): Observable<UpdatePrepaidConfigResponse>

    @POST("/mrtrprepaidregister/validate/familySIM")
    fun validateFamilySim(@Body body: ValidateFamilySimRequest)
            : Single<ValidateFamilySimResponse>

    @POST("/mrtrprepaidregister/validate/familySimPostpaidNumber")
    fun validateFamilySimPostpaidNumber(@Body body: FamilySimPostpaidNumberRequest)
            : Single<FamilySimPostpaidNumberResponse>

    /**
     * With its leading slash this path resolves from the host root, whereas the single-SIM barcode
     * validation below resolves under the base path. The multi-SIM barcode validation after that
     * is absolute again.
     */
    @POST("/mrtrprepaidregister/validate/idNumber/v2")
    fun validatePrepaidIdNumberV2(@Body body: MrtrPrepaidValidateIdCardRequest)
            : Single<MrtrPrepaidValidateIdCardResponse>

    @POST("mrtrprepaidregister/validate/simBarcode")
    fun validatePrepaidSimBarcode(@Body body: MrtrPrepaidValidateBarcodeRequest)
            : Single<MrtrPrepaidValidateBarcodeResponse>

    /**
     * Multi-SIM and single-SIM barcode validation decode into the same
     * MrtrPrepaidValidateBarcodeResponse, so one result handler can serve both.
     */
    @POST("/mrtrprepaidregister/validate/multiple/simBarcode")
    fun validateMultiSimBarcode(@Body body: MrtrPrepaidMultiSimValidateBarcodeRequest)
            : Single<MrtrPrepaidValidateBarcodeResponse>

    /**
     * Overloaded with submitPostpaidRegistration(PostpaidSubmitCollection?) near the end, which
     * posts to postpaid-registration/registration and returns rx.Observable<Void>; the argument's
     * type decides which endpoint is hit.
     */
    @POST("mrtrpostpaidregister/registration")
    fun submitPostpaidRegistration(@Body body: MrtrPostpaidRegistrationRequest)
            : Single<MrtrPostpaidRegistrationResponse>

    /**
     * Same request type as the other authorizations, but it decodes into a postpaid-specific
     * response type.
     */
    @POST("mrtrpostpaidregister/authorization")
    fun getPostpaidAuthorization(@Body body: GetAuthorizationByRtrRequest)
            : Single<GetAuthorizationByRtrPostpaidResponse>

    @POST("/mrtrpostpaidregister/getSpecialPackageForNewID")
    fun getSpecialPackageForNewId(@Body body: SpecialPackageForNewIDRequest)
            : Single<SpecialPackageForNewIDResponse>

    /**
     * The branded package calls come in three forms, all groups, a search and view-all, and each
     * has its own request and response pair.
     */
    @POST("mrtrpostpaidregister/branded/allPackageGroup")
    fun getAllBrandedPackageGroup(@Body body: MrtrBrandedAllPackageGroupRequest)
            : Single<MrtrBrandedAllPackageGroupResponse>

    @POST("mrtrpostpaidregister/branded/searchPackageGroup")
    fun searchBrandedPackageGroup(@Body body: MrtrBrandedSearchPackageGroupRequest)
            : Single<MrtrBrandedSearchPackageGroupResponse>

    @POST("mrtrpostpaidregister/branded/viewAllPackageGroup")
    fun viewAllBrandedPackageGroup(@Body body: MrtrBrandedViewAllPackageGroupRequest)
            : Single<MrtrBrandedViewAllPackageGroupResponse>

    /**
     * The retailer package calls reuse the postpaid model types PostpaidPackageSetResponse here,
     * PackageSet for the detail and PostpaidSearchPackage for the search, matching the
     * postpaid-registration package calls above.
     */
    @POST("mrtrpostpaidregister/retailer/allPackageGroup")
    fun getRetailerAllPackageGroup(@Body body: MrtrRetailerAllPackageGroupRequest)
            : Single<PostpaidPackageSetResponse>

    @POST("mrtrpostpaidregister/retailer/packageDetail")
    fun getRetailerPackageDetail(@Body body: MrtrRetailerPackageDetail): Single<PackageSet>

    @POST("mrtrpostpaidregister/retailer/searchPackageGroup")
    fun searchRetailerPostpaidPackageGroup(@Body body: MrtrRetailerRequestSearchPackage)
            : Single<PostpaidSearchPackage>

    /**
     * MrtrPostpaidValidateCustomerRequest also drives checkPostpaid3Level, so one request object
     * built once can be sent to both, each decoding its own response.
     */
    @POST("mrtrpostpaidregister/validate/existingCustomer")
    fun validateExistingPostpaidCustomer(@Body body: MrtrPostpaidValidateCustomerRequest)
            : Single<MrtrPostpaidValidateCustomerResponse>

    @POST("mrtrpostpaidregister/validate/check3Level")
    fun checkPostpaid3Level(@Body body: MrtrPostpaidValidateCustomerRequest)
            : Single<Check3LevelResponse>

    @POST("mrtrpostpaidregister/validate/idNumber")
    fun validatePostpaidIdNumber(@Body body: MrtrPostpaidValidateIdCardRequest)
            : Single<MrtrPostpaidValidateIdCardResponse>

    @POST("mrtrpostpaidregister/validate/packageGroupCode")
    fun validatePostpaidPackageGroupCode(@Body body: PackageGroupCodeRequest)
            : Single<PackageGroupCodeResponse>

    @POST("mrtrpostpaidregister/validate/simBarcode")
    fun validatePostpaidSimBarcode(@Body body: MrtrPostpaidValidateBarcodeRequest)
            : Single<MrtrPostpaidValidateSimBarcodeResponse>

    /**
     * Both image parts are nullable, and Retrofit leaves a null part out of the multipart body, so
     * a request carrying only the information field is valid on the client side. information is a
     * named form field whose content type comes from its RequestBody. This multipart POST shares
     * its URL with the JSON submitPostpaidRegistration overload near the end.
     */
    @Multipart
    @POST("postpaid-registration/registration")
    fun submitPostpaidRegistrationWithImage(@Part photo: MultipartBody.Part?,
                                            @Part customerPhoto: MultipartBody.Part?,
                                            @Part("information") information: RequestBody)
            : Observable<PostpaidSubmitResponse>

    /**
     * Decodes into a pre-to-post-specific response, though the request type matches the other
     * authorizations.
     */
    @POST("mrtrpre2post/authorization")
    fun getPre2PostAuthorization(@Body body: GetAuthorizationByRtrRequest)
            : Single<GetPre2PostAuthorizationByRtrResponse>

    /** The customer enquiry's authorization for a service of the enquired number (featureCode names it). */
    @POST("mrtrcustomerenquiry/authorization")
    fun getAuthorizationByRtr(@Body body: GetAuthorizationByRtrRequest)
            : Single<GetAuthorizationByRtrResponse>

    /**
     * Same types as getAuthorizationByRtr just above; only the change-owner path differs.
     */
    @POST("mrtrchangeowner/authorization")
    fun getChangeOwnerAuthorizationByRtr(@Body body: GetAuthorizationByRtrRequest)
            : Single<GetAuthorizationByRtrResponse>

    @POST("mrtrpre2post/subscriber")
    fun getPre2PostMobile(@Body body: GetPre2PostMobileRequest)
            : Single<GetPre2PostMobileResponse>

    /**
     * The outcome of the id check is carried only by the status code and the raw body.
     */
    @POST("mrtrpre2post/validate/idNumber")
    fun validatePre2PostIdNumber(@Body body: VerifyIDNumberPre2PostRequest)
            : Single<ResponseBody>

    @POST("mrtrpre2post/validate/packageGroupCode")
    fun validatePre2PostPackageGroupCode(@Body body: ValidatePackageGroupCodeRequest)
            : Single<ValidatePackageGroupCodeResponse>

    /**
     * The branded view-all and search calls below decode into the same by-reference response type,
     * though they take different request types.
     */
    @POST("mrtrpre2post/branded/allPackageGroup")
    fun getPre2PostBrandedAllPackageGroup(@Body body: GetAllPackageGroupPre2PostRequest)
            : Single<GetAllPackageGroupPre2PostResponse>

    @POST("mrtrpre2post/branded/viewAllPackageGroup")
    fun viewAllPre2PostBrandedPackageGroup(@Body body: GetAllPackageGroupPre2PostByRefRequest)
            : Single<GetAllPackageGroupBrandedPre2PostByRefResponse>

    @POST("mrtrpre2post/branded/searchPackageGroup")
    fun searchPre2PostBrandedPackageGroup(@Body body: SearchPackageGroupBrandedPre2PostByRefRequest)
            : Single<GetAllPackageGroupBrandedPre2PostByRefResponse>

    /**
     * The retailer pre-to-post calls mirror the postpaid retailer ones and reuse
     * PostpaidPackageSetResponse, PostpaidSearchPackage and PackageSet.
     */
    @POST("mrtrpre2post/retailer/allPackageGroup")
    fun getPre2PostRetailerAllPackageGroup(@Body body: GetAllPackageGroupPre2PostRetailerRequest)
            : Single<PostpaidPackageSetResponse>

    @POST("mrtrpre2post/retailer/searchPackageGroup")
    fun searchPre2PostRetailerPackageGroup(@Body body: SearchPackageGroupRetailerPre2PostByRefRequest)
            : Single<PostpaidSearchPackage>

    @POST("mrtrpre2post/retailer/packageDetail")
    fun getPre2PostRetailerPackageDetail(@Body body: GetPackageDetailRequest)
            : Single<PackageSet>

    @POST("mrtrpre2post/submit")
    fun submitPre2Post(@Body body: SubmitPre2PostRequest): Single<ResponseBody>

    /**
     * Decodes a flat JSON object into a Map, so values are looked up by key at the call site, and
     * a key missing from the reply gives null from the map.
     */
    @GET("mrtrcommon/config/mobile")
    fun getMobileConfig(): Single<Map<String, String>>

    @POST("mrtrcommon/postcode/info")
    fun getPostCodeInfo(@Body body: GetPostCodeInfoRequest): Single<GetPostCodeInfoResponse>

    @POST("mrtrcustomerenquiry/authorization/screen")
    fun authorizeCustomerScreen(@Body body: AuthorizeScreenRequest)
            : Single<AuthorizeScreenResponse>

    /**
     * Returns an Observable while its customer-enquiry neighbours return Single, so code combining
     * them has to convert one type to the other.
     */
    @POST("mrtrcustomerenquiry/customer/getOutstanding")
    fun getOutstandingByAccountNumber(@Body body: GetOutStandingByAccountNumberRequest)
            : Observable<GetOutStandingByAccountNumberResponse>

    @POST("/mrtrcustomerenquiry/customer/info")
    fun getCustomerInfo(@Body body: CustomerInfoRequest): Single<CustomerInfoResponse>

    @POST("mrtrcustomerenquiry/customer/outstanding/invoices")
    fun getSubscriberOutstandingInvoices(@Body body: GetSubscriberOutstandingInvoiceRequest)
            : Single<GetSubscriberOutstandingInvoiceResponse>

    /**
     * Decodes a JSON array as a List of items; an account with no subscribers arrives as an empty
     * list if the server returns an empty array.
     */
    @POST("mrtrcustomerenquiry/customer/status")
    fun getCustomerSubscriberNumbers(@Body body: GetSubsNumbByAccountNumberRequest)
            : Single<List<GetSubsNumbByAccountNumberResponseItem>>

    @POST("mrtrcustomerenquiry/subscriber/segment")
    fun getSubscriberSegment(@Body body: GetSubscriberSegmentRequest)
            : Single<GetSubscriberSegmentResponse>

    @POST("mrtrcustomerenquiry/subscriber/profile")
    fun verifySubscriberProfile(@Body body: VerifySubscriberNumberRequest)
            : Single<VerifySubscriberNumberResponse>

    @POST("mrtrcustomerenquiry/subscriber/dataUsageInfo")
    fun getDataUsageInfo(@Body body: DataUsageInfoRequest)
            : Single<DataUsageInfoResponse>

    @POST("mrtrcustomerenquiry/subscriber/suspendInfo")
    fun getSuspendInfo(@Body body: GetSuspendInfoRequest)
            : Single<GetSuspendInfoResponse>

    @POST("mrtrcustomerenquiry/subscriber/mainBalance")
    fun getSubscriberMainBalance(@Body body: GetSubscriberMainBalanceRequest)
            : Single<GetSubscriberMainBalanceResponse>

    @POST("mrtrcustomerenquiry/device/sim/info")
    fun getDeviceSimInfo(@Body body: DeviceSIMInfoRequest)
            : Single<DeviceSIMInfoResponse>

    @POST("/mrtrcustomerenquiry/subscriber/packageInfo")
    fun getMrtrPackageInfo(@Body body: MrtrPackageInfoRequest)
            : Single<MrtrPackageInfoResponse>

    @POST("/mrtrcustomerenquiry/deviceSummary")
    fun getDeviceSummary(@Body body: DeviceContractRequest)
            : Single<DeviceContractResponse>

    /**
     * Returns the raw body, so the verification outcome is carried only by the status code and
     * whatever that body contains.
     */
    @POST("mrtrcustomerenquiry/nbtc/verify")
    fun verifyNbtc(@Body body: NBTCVerifyRequest): Single<ResponseBody>

    /**
     * The capital V2 in the path is sent as written. URL paths are case-sensitive, so changing its
     * case would address a different resource.
     */
    @POST("mrtrcustomerenquiry/V2/subscriber/list/idNumber")
    fun getSubscribersByIdNumber(@Body body: GetListSubscriberByIDRequest)
            : Single<GetListSubscriberByIDResponse>

    @POST("mrtrcustomerenquiry/V2/check/idnumber/profile")
    fun checkPermitProfileByIdNumber(@Body body: PermitCheckProfileRequest)
            : Single<PermitCheckProfileResponse>

    @POST("mrtrchangesim/receiptInfo/existingProfile")
    fun getExistingProfileForChangeSim(@Body body: MrtrChangeSimExistingProfileRequest)
            : Single<MrtrChangeSimExistingProfileResponse>

    /**
     * The owner check answers with StatusResponse, so on a 2xx reply the match result has to be
     * read from its fields.
     */
    @POST("mrtrchangesim/customer/checkowner")
    fun checkChangeSimOwner(@Body body: MrtrChangeSimCheckOwnerRequest): Single<StatusResponse>

    @POST("mrtrchangesim/verifySIMCard")
    fun verifyChangeSimCard(@Body body: MrtrChangeSimVerifyRequest)
            : Single<MrtrChangeSimVerifyResponse>

    @POST("mrtrchangesim/getreason")
    fun getChangeSimReasons(@Body body: MrtrChangeSimReasonRequest)
            : Single<MrtrChangeSimReasonResponse>

    @POST("mrtrchangesim/getcurrentSIM")
    fun getCurrentSim(@Body body: MrtrChangeSimGetCurrentSimRequest)
            : Single<MrtrChangeSimGetCurrentSimResponse>

    @POST("mrtrchangesim/submit")
    fun submitChangeSim(@Body body: MrtrChangeSimSubmitRequest): Single<StatusResponse>

    /**
     * The trailing slash is kept as written, and consentDomain is always present because it is
     * non-null.
     */
    @GET("mrtrconsent/consent/onlineregistration/")
    fun getOnlineRegistrationConsent(@Query("consentDomain") consentDomain: String)
            : Single<ConsentNonTelcoResponse>

    @POST("mrtrconsent/getConsentVersionType")
    fun getConsentVersionType(@Body body: GetConsentVersionTypeRequest)
            : Single<GetConsentVersionTypeResponse>

    @POST("mrtrcommon/image")
    fun uploadCommonImage(@Body body: UploadImageRequest)
            : Single<UploadImageResponse>

    @POST("/mrtrcommon/sendQRCode")
    fun sendQrCode(@Body body: SendQRCodeRequest): Single<SendQRCodeResponse>

    @POST("mrtrsalesorder/authorization")
    fun getDeviceSaleAuthorization(@Body body: GetAuthorizationByRtrRequest)
            : Single<GetAuthDeviceSaleResponse>

    @POST("register/onlineregister/validatemobileregister")
    fun validateMobileRegister(@Body body: ValidateMobileRegisterRequest):
            Single<ValidateMobileRegisterResponse>

    @GET("register/onlineRegister/config")
    fun getOnlineRegisterConfig(): Single<OnlineConfigResponse>

    /**
     * ValidateNumberRequest and ValidateNumberResponse also serve checkSimR, so one request object
     * can be sent to both checks.
     */
    @POST("register/onlineRegister/validateNumber")
    fun validateNumber(@Body body: ValidateNumberRequest):
            Single<ValidateNumberResponse>

    @POST("register/onlineRegister/postCodeInfo")
    fun getAddressFromPostcode(@Body body: GetAddressFromPostcodeRequest):
            Single<GetAddressFromPostcodeResponse>

    @POST("/register/onlineRegister/uploadRetailerDocument")
    fun uploadRetailerDocument(@Body body: UploadRetailerDocumentRequest):
            Single<UploadRetailerDocumentResponse>

    @GET("register/onlineRegister/businessTypeList")
    fun getBusinessTypeList(): Single<BusinessTypeResponse>

    /**
     * createD1Profile and createRetailerProfile post the same
     * MrtrOnlineRegisterCreateRetailerProfile body, both with leading slashes, but decode
     * different response types.
     */
    @POST("/register/onlineRegister/CreateD1Profile")
    fun createD1Profile(@Body body: MrtrOnlineRegisterCreateRetailerProfile)
            : Single<MrtrOnlineRegisterCreateD1ProfileResponse>

    @POST("register/onlineRegister/checkRSE")
    fun checkRse(
            @Body body: CheckRSERequest ) : Single<CheckRSEResponse>

    @POST("register/onlineRegister/checkSIMR")
    fun checkSimR(@Body body: ValidateNumberRequest)
            : Single<ValidateNumberResponse>

    @POST("/register/onlineRegister/createRetailerProfile")
    fun createRetailerProfile(@Body body: MrtrOnlineRegisterCreateRetailerProfile)
            : Single<MrtrOnlineRegisterCreateRetailerProfileResponse>

    @POST("change-package/submit")
    fun submitChangeMainPackage(@Body body: SubmitChangeMainPackRequest): Observable<StatusResponse>

    /**
     * A wrong password reported in a 2xx StatusResponse reaches onNext; onError sees only
     * transport failures and non-2xx statuses.
     */
    @POST("verify/password")
    fun verifyPassword(@Body body: PasswordRequest): Observable<StatusResponse>

    @POST("mrtruserprofile/groupMenu")
    fun getGroupMenu()
            : Observable<GroupPermissionList>

    @POST("mrtruserprofile/userProfile")
    fun getUserProfile(): Single<GetProfileResponse>

    @POST("/cms/mission/buzzeebee/list")
    fun getMissionList(@Body body: MissionRequest): Single<MissionResponse>

    @POST("cms/campaign/buzzeebee/detail")
    fun getCampaignBuzzeebeeDetail(@Body body: CampaignDetailUrlRequest)
            : Single<CampaignDetailUrlResponse>

    /**
     * Overloaded with login(LoginCollection?) near the end, which posts to login/v3 and decodes
     * TokenCollection through RxJava 1; the argument's type picks the endpoint.
     */
    @POST("mrtrlogin/login")
    fun login(@Body body: LoginMrtrRequest): Single<LoginMrtrResponse>

    @POST("mrtrsalesorder/fields")
    fun getInputFields(@Body body: GetInputFieldRequest): Single<GetInputFieldResponse>

    /**
     * The additional and main payment types come from parallel GET paths and share
     * PaymentTypeListResponse.
     */
    @GET("mrtrsalesorder/campaignPaymentType/additional")
    fun getAdditionalPaymentTypes() :
            Single<PaymentTypeListResponse>

    /**
     * Duplicated by addImeiOpenMarketAlt below, with the same verb, path, body and result, so
     * either method sends an identical request.
     */
    @POST("mrtrsalesorder/openMarket/addIMEI")
    fun addImeiOpenMarket(@Body body: AddIMEIOpenMarketRequest): Single<ResponseBody>

    /**
     * Named as a stock read but returns the raw ResponseBody, so the caller parses the reply
     * itself.
     */
    @POST("mrtrsalesorder/getBundledItemsStock")
    fun getBundledItemsStock(@Body body: GetBundledItemsStockRequest): Single<ResponseBody>

    @POST("mrtrsalesorder/dtacDevice/save")
    fun saveDtacDeviceImei(@Body body : AddIMEIRequest ): Single<ResponseBody>

    @POST("mrtrsalesorder/submit")
    fun submitSalesOrder(@Body body: SaveSalesOrderRequest): Single<SaveSalesOrderResponse>

    @GET("mrtrsalesorder/campaignPaymentType/main")
    fun getMainPaymentTypes() :
            Single<PaymentTypeListResponse>

    @POST("mrtrsalesorder/package/save/extraPackage")
    fun saveExtraPackage(@Body body: SaveExtraPackage): Single<ResponseBody>

    @POST("mrtrsalesorder/campaign")
    fun getDeviceSaleCampaign(@Body body: DeviceSaleCampaignRequest)
            : Single<DeviceSaleCampaignResponse>

    @POST("mrtrsalesorder/product")
    fun getProductSaleOrder(@Body body: GetProductSaleOrderRequest)
            : Single<GetProductSaleOrderResponse>

    @POST("mrtrsalesorder/verify/subscriber")
    fun verifyDeviceSaleSubscriber(@Body body: DeviceSaleVerifySubrRequest)
            : Single<DeviceSaleVerifySubrResponse>

    /**
     * validateHardwareNumberSecond is declared identically; the two send the same request and
     * differ only in name.
     */
    @POST("mrtrsalesorder/validate/hardwareNumber")
    fun validateHardwareNumber(@Body body: GetNewIMEIRequest) : Single<GetNewIMEIResponse>

    @POST("mrtrsalesorder/validate/hardwareNumber")
    fun validateHardwareNumberSecond(@Body body: GetNewIMEIRequest) : Single<GetNewIMEIResponse>

    /**
     * Reuses GetReceiptBase64Response, the type printSimStockReceipt also returns, for the device
     * contract document.
     */
    @POST("mrtrsalesorder/deviceContract")
    fun getDeviceContract(@Body body:GenDeviceContractRequest): Single<GetReceiptBase64Response>

    @POST("mrtrsalesorder/openMarket/addIMEI")
    fun addImeiOpenMarketAlt(@Body body: AddIMEIOpenMarketRequest): Single<ResponseBody>

    /**
     * Same GET as getNewsChannels near the end: this one is RxJava 2 and that one RxJava 1, and
     * both decode a JSON array of strings.
     */
    @GET("news/v3/channel")
    fun getNewsChannelV3(): Observable<List<String>>

    @POST("mrtrsalesorder/blacklistSharing/template")
    fun getBlacklistSharingConsentTemplate(@Body body: GetBlacklistSharingConsentTemplateRequest)
            : Single<GetBlacklistSharingConsentTemplateResponse>

    /**
     * The v2 opt-in count posts a body, while the RxJava 1 getCampaignCount near the end GETs the
     * unversioned path; both decode CampaignCountResponse.
     */
    @POST("/cms/retailer/campaign/opt-in/count/v2")
    fun countCampaignOptIn(@Body body: CampaignCountRequest)
            : Observable<CampaignCountResponse>

    @POST("mrtrsalesorder/blacklistSharing/check/otherOperator")
    fun checkBlacklistSharingOtherOperator(@Body body: CheckBlacklistSharingRequest)
            : Single<CheckBlacklistSharingResponse>

    @POST("mrtrsalesorder/blacklistSharing/save")
    fun saveBlacklistSharingConsent(@Body body: SaveBlacklistSharingConsentRequest)
            : Single<ResponseBody>

    /**
     * The extra-advance detail and master are separate lookups under the blacklist-sharing prefix,
     * each with its own request and response types.
     */
    @POST("mrtrsalesorder/blacklistSharing/getExtraAdvanceDetail")
    fun getExtraAdvanceDetail(@Body body: GetExtraAdvanceDetailRequest)
            : Single<GetExtraAdvanceDetailResponse>

    @POST("mrtrsalesorder/blacklistSharing/getExtraAdvanceMaster")
    fun getExtraAdvanceMaster(@Body body: GetExtraAdvanceMasterRequest)
            : Single<GetExtraAdvanceMasterResponse>

    @POST("mrtrsalesorder/discount")
    fun getDiscount(@Body body: GetDiscountRequest): Single<GetDiscountResponse>

    @POST("mrtrsalesorder/externalBlacklistFlag")
    fun checkExternalBlacklistFlag(@Body body: CheckExternalBlacklistFlagRequest)
            : Single<CheckExternalBlacklistFlagResponse>

    /**
     * An Observable of the raw body, unlike the Single-returning sales-order calls around it.
     */
    @POST("mrtrsalesorder/pin/verifyIDPin")
    fun verifyIdPin(@Body body: VerifyIDPinRequest): Observable<ResponseBody>

    /**
     * The leading slash and the capital V2 segment are both sent exactly as written.
     */
    @POST("/mrtrsalesorder/V2/check1IDXDevice")
    fun check1IdxDevice(@Body body: Check1IDXDeviceRequest): Single<Check1IDXDeviceResponse>

    /**
     * Decodes the same Pre2PostConsentCollection as getPostpaidConsent near the end, but from the
     * port-in path.
     */
    @GET("portin/consent")
    fun getPortInConsent(): Observable<Pre2PostConsentCollection>

    /**
     * The ?version=2 query is part of the literal URL template and goes with every call. The Long
     * id fills the path as a decimal number, so id 42 gives mrtrprofile/staff/42?version=2.
     */
    @GET("mrtrprofile/staff/{id}?version=2")
    fun getStaffDetail(@Path("id") id: Long): Single<StaffDetailCollection>

    /**
     * Sends exactly the same request as getStaffDetail and differs only in returning an Observable
     * rather than a Single.
     */
    @GET("mrtrprofile/staff/{id}?version=2")
    fun observeStaffDetail(@Path("id") id: Long): Observable<StaffDetailCollection>

    @GET("mrtrprofile/retailer/promoter/info")
    fun getPromoterInfo(): Observable<PromoterInfoResponse>

    /**
     * The parameter named shopNo is sent as the key query.
     */
    @GET("mrtrprofile/retailer/promoter/searchByPromoter")
    fun searchShopByPromoter(@Query("key") shopNo: String): Observable<ShopResponse>

    /**
     * The v2 profile read uses RxJava 2; getRetailerProfile near the end reads the older
     * retailer/profile path into a different type through RxJava 1.
     */
    @GET("mrtrprofile/retailer/profile/v2")
    fun getRetailerProfileV2(): Observable<RtrProfileResponse>

    /**
     * Returns an ArrayList rather than a List. The parameter of getRtrProfileDistricts is named
     * provinceId and that of getRtrProfileSubdistricts districtId, and both are sent as the query
     * id.
     */
    @GET("mrtrprofile/retailer/profile/provinces")
    fun getRtrProfileProvinces(): Observable<ArrayList<RtrProfileProvince>>

    /**
     * The Long is formatted as a decimal number, so province 10 gives
     * mrtrprofile/retailer/profile/district?id=10.
     */
    @GET("mrtrprofile/retailer/profile/district")
    fun getRtrProfileDistricts(@Query("id") provinceId: Long)
            : Observable<ArrayList<RtrProfileDistrict>>

    /**
     * Unlike the two lists above, this decodes into a wrapper response type rather than an
     * ArrayList.
     */
    @GET("mrtrprofile/retailer/profile/subdistrict")
    fun getRtrProfileSubdistricts(@Query("id") districtId: Long)
            : Observable<RtrProfileSubdistrictResponse>

    @POST("mrtrprofile/retailer/promoter/change/retailer")
    fun changeRetailerForPromoter(@Body body: ChangeRetailerRequest): Single<ChangeRetailerResponse>

    @POST("mrtrprofile/retailer/profile/shop-address/")
    fun saveShopAddress(@Body body: RtrAddressRequest): Observable<RtrAddressResponse>

    @POST("mrtruserprofile/retailerprofile")
    fun updateRetailerProfile(@Body body: RetailerBody): Single<RetailerResponse>

    /**
     * Same GET as getWhatNew near the end; this one emits once through an RxJava 2 Single, and
     * that one through rx.Observable.
     */
    @GET("mrtrlogin/mobile/version")
    fun getWhatNewVersion(): Single<WhatNewCollection>

    @POST("mrtrsimstock/cutSIMStock")
    fun cutSimStock(@Body body: CutSimStockRequest): Single<CutSimStockResponse>

    @POST("mrtrsimstock/checkSIMStock")
    fun checkSimStock(@Body body:CheckSimStockRequest): Single<CheckSimStockResponse>

    /**
     * Takes the same CheckSimStockRequest as checkSimStock but decodes its own response type; the
     * matching cut below returns the common CutSimStockResponse.
     */
    @POST("mrtrsimstock/simTermSuk/checkSIMStock")
    fun checkSimTermSukStock(@Body body: CheckSimStockRequest)
            : Single<SimTermSukCheckSimStockResponse>

    @POST("mrtrsimstock/simTermSuk/cutSIMStock")
    fun cutSimTermSukStock(@Body body: SimTermSukCutSimStockRequest)
            : Single<CutSimStockResponse>

    /**
     * Posts the receipt request and decodes GetReceiptBase64Response, the same type
     * getDeviceContract returns.
     */
    @POST("mrtrsimstock/printReceipt")
    fun printSimStockReceipt(@Body body: GetReceiptBase64Request)
            : Single<GetReceiptBase64Response>

    @POST("mrtrsimstock/saveResult")
    fun saveSimStockResult(@Body body: SaveSimStockResultRequest): Single<Void>

    @POST("/mrtrsimstock/sendSaleTransToRichPOS")
    fun sendSaleTransToRichPos(@Body body: SendSaleTransToRichPOSRequest)
            : Single<SendSaleTransToRichPOSResponse>

    /**
     * Follows the same verbatim pathFlow rule as the with-device calls: slashes in path are kept,
     * so the prefix can hold several segments.
     */
    @POST("{pathFlow}/discovery/getinputfields")
    fun getUssdInputFields(@Path(value = "pathFlow", encoded = true) path: String,
                           @Body body : CheckInputUssdRequest)
            : Observable<CheckInputUssdResponse>

    /**
     * Returns CheckInputUssdResponse, the same type as getUssdInputFields, although it posts a
     * discount request.
     */
    @POST("{pathFlow}/discovery/getdiscount")
    fun getUssdDiscount(@Path(value = "pathFlow", encoded = true) path: String,
                        @Body body : DiscountUssdRequest)
            : Observable<CheckInputUssdResponse>

    // eSIM
    @POST("/mrtresim/v1/authorization")
    fun getEsimAuthorization(@Body body: GetAuthorizationByRtrESimRequest)
            : Single<GetAuthorizationByRtrESimResponse>

    /**
     * The eSIM paths mix versioned /mrtresim/v1/ segments with unversioned ones; all start with a
     * slash and so resolve from the host root.
     */
    @POST("/mrtresim/v1/getSimCardNumber")
    fun getSimCardNumber(@Body body : SimCardNumberRequest): Single<SimCardNumberResponse>

    @POST("/mrtresim/listESIMNumber")
    fun listEsimNumbers(@Body body : ESIMNumberRequest): Single<ESIMNumberResponse>

    @POST("/mrtresim/getSIMSKU")
    fun getSimSku(@Body body : SIMSKURequest): Single<SIMSKUResponse>

    @POST("/mrtresim/checkEsimStatus")
    fun checkEsimStatus(@Body body : CheckEsimStatusRequest): Single<CheckEsimStatusResponse>

    @POST("/mrtresim/getActivationCode")
    fun getActivationCode(@Body body : ActivationCodeRequest): Single<ActivationCodeResponse>

    @POST("/mrtresim/check/existingChangeToESIM")
    fun checkExistingChangeToEsim(@Body body : ExistingChangeToESIMRequest)
            : Single<ExistingChangeToESIMResponse>

    /**
     * autoTransferEsim decodes its own response, while autoTransferEsimEdms below and
     * submitEsimFromPhysical return the shared StatusResponse.
     */
    @POST("/mrtresim/autoTransferEsim")
    fun autoTransferEsim(@Body body : AutoTransferEsimRequest)
            : Single<AutoTransferEsimResponse>

    @POST("/mrtresim/autoTransferEsimEDMS")
    fun autoTransferEsimEdms(@Body body : MrtrChangeSimAutoTransferEDMSRequest)
            : Single<StatusResponse>

    @POST("/mrtrchangesim/submiteSIMFromPhysical")
    fun submitEsimFromPhysical(@Body body : SubmitESimFromPhysicalRequest)
            : Single<StatusResponse>

    /**
     * The header comes first, then two named fields and one self-named image part, in parameter
     * order. None is nullable, so every part is always sent.
     */
    @Multipart
    @POST("postpaid-registration/image")
    fun uploadPostpaidImage(@Header("Customer-Mobile") customerMobile: String,
                            @Part("subscriberNumber") subscriberNumber: RequestBody,
                            @Part("simcardNumber") simcardNumber: RequestBody,
                            @Part image: MultipartBody.Part): Observable<UpdateImageResponse>

    @Multipart
    @POST("pre2post/image")
    fun uploadPre2PostImage(@Header("Customer-Mobile") customerMobile: String,
                            @Part("subscriberNumber") subscriberNumber: RequestBody,
                            @Part image: MultipartBody.Part): Observable<UpdateImageResponse>

    /**
     * Sends a single self-named part; no subscriber or SIM fields accompany the image.
     */
    @Multipart
    @POST("portin/image")
    fun uploadPortInImage(@Part image: MultipartBody.Part): Observable<UpdateImageResponse>

    /**
     * A null image is left out of the multipart body, leaving only the information field.
     */
    @Multipart
    @POST("portin/portinOmr")
    fun uploadPortInOmr(@Part image: MultipartBody.Part?,
                        @Part("information") information: RequestBody): Observable<StatusResponse>

    @Multipart
    @POST("pre2post/registrationWithRecommendOmr")
    fun uploadPre2PostRegistrationOmr(@Part image: MultipartBody.Part?,
                                      @Part("information") information: RequestBody)
            : Observable<PostpaidSubmitResponse>

    /**
     * idCardPhoto may be null and is then omitted, while customerPhoto is required. The
     * Completable reports only whether the status was 2xx.
     */
    @Multipart
    @POST("pre2post/changedsimWithFaceRecognition")
    fun submitPre2PostChangeSimWithFaceRecognition(@Part idCardPhoto: MultipartBody.Part?,
                                                   @Part customerPhoto: MultipartBody.Part,
                                                   @Part("information") information: RequestBody)
            : Completable

    /**
     * Verify and scan post the same SimCardVerifyCollection and decode the same
     * SimCardADMCollection; only the last path segment differs.
     */
    @POST("portin/verify/sim/v2")
    fun verifyPortInSim(@Body body : SimCardVerifyCollection)
            : Observable<SimCardADMCollection>

    @POST("portin/scan/v2")
    fun scanPortInSim(@Body body : SimCardVerifyCollection)
            : Observable<SimCardADMCollection>

    /**
     * Step 1 and step 2 take the same VerifyStepRequest type and return StatusResponse. The
     * interface does not order them, so any sequencing is up to the caller.
     */
    @POST("postpaid-registration/saleorder/withdevice/verifyStep1")
    fun verifyPostpaidWithDeviceStep1(@Body body: VerifyStepRequest)
            : Observable<StatusResponse>

    @POST("postpaid-registration/saleorder/withdevice/verifyStep2")
    fun verifyPostpaidWithDeviceStep2(@Body body: VerifyStepRequest)
            : Observable<StatusResponse>

    @POST("pre2post/changesim/verifyWithFaceRecognition")
    fun verifyChangeSimWithFaceRecognition(@Body body: ChangeSimRequestVerifyReason)
            : Observable<ChangeSimResponseVerifyReason>

    @Multipart
    @POST("pre2post/changesim/image")
    fun uploadChangeSimImage(@Part image: MultipartBody.Part)
            : Observable<ChangeSimUploadImageResponse>

    @POST("pre2post/changesim/newcard/v2")
    fun getChangeSimNewCardV2(@Body body: ChangeSimRequestVerifySim)
            : Observable<ChangeSimAdmKeyCollection>

    /**
     * Has a leading slash, and VerifyWithDeviceBody is also the body of verifyPrepaidWithDevice
     * near the end, which decodes a response instead of only completing.
     */
    @POST("/pre2post/verifyWithDevice")
    fun verifyPre2PostWithDevice(@Body body: VerifyWithDeviceBody): Completable

    /**
     * The v2 OTP request and verify use the older model types and RxJava 2 Observables;
     * verifyOtpV2 yields TokenCollection, the type the RxJava 1 login also returns.
     */
    @POST("otp/v2/request")
    fun requestOtpV2(@Body body: RequestOtpBody)
            : Observable<RequestOtpResponse>

    @POST("otp/v2/verify")
    fun verifyOtpV2(@Body body: VerifyOtpRequest)
            : Observable<TokenCollection>

    // The methods below come from the interface's second copy (RetailerApi.java). They return the
    // RxJava 1 Observable (rt8) or sc6. Where both copies had a method with the same name and
    // parameters, the one above is kept: its callers use RxJava 2.

    @GET("/mrtruserprofile/simrlist")
    fun getSimRList(): Single<SimRCollection>

    /**
     * @param requestPostcodeCollection PostcodeRequestCollection item
     */
    @POST("portin/card/postcode")
    fun postMnpPostcode(@Body requestPostcodeCollection: PostcodeRequestCollection?): rx.Observable<PostcodeResponseCollection>

    /**
     * The ?version=2 query is fixed in the template, as for the staff detail calls, and the list
     * decodes through RxJava 1.
     */
    @GET("mrtrprofile/staff/list?version=2")
    fun getStaffList(): rx.Observable<StaffListCollection>

    /**
     * @param savePermissionCollection SavePermission Collection
     */
    @POST("/mrtrpermission/permissions/update")
    fun updatePermissions(@Body savePermissionCollection: SavePermissionCollection?): rx.Observable<Void>

    /**
     * @param postpaidSubmitCollection PostpaidSubmit Collection
     */
    @POST("postpaid-registration/registration")
    fun submitPostpaidRegistration(@Body postpaidSubmitCollection: PostpaidSubmitCollection?): rx.Observable<Void>

    @GET("retailer/dol/status")
    fun getDolStatus(): rx.Observable<DolStatusCollection>

    /**
     * @param requestPostcodeCollection PostcodeRequestCollection item
     */
    @POST("pre2post/card/postcode")
    fun postPre2PostPostcode(@Body requestPostcodeCollection: PostcodeRequestCollection?): rx.Observable<PostcodeResponseCollection>

    /**
     * @param forgotPasswordCollection ForgotPassword Collection
     */
    @POST("mrtrlogin/request/forgotpassword")
    fun requestForgotPassword(@Body forgotPasswordCollection: ForgotPasswordCollection?): rx.Observable<Void>

    /**
     * @param consentCollection the request object
     */
    @POST("/mrtrconsent/consent/accept/")
    fun acceptConsent(@Body consentCollection: ConsentCollection?): rx.Observable<Void>

    /**
     * @param OTPVerifyCollection OTPVerify Collection
     */
    @POST("otp/verify")
    fun verifyOtp(@Body OTPVerifyCollection: OTPVerifyCollection?): rx.Observable<TokenCollection>

    /**
     * getStvPackagesByGroup shares this URL. When its subscriberGroup argument is null, Retrofit
     * drops the query and that method sends the same request as this one.
     */
    @GET("stv/packages/v5")
    fun getStvPackages(): rx.Observable<StvGroupListCollection>

    /**
     * @param pre2PostValidateFormCollection Pre2PostValidateForm Collection
     */
    @POST("pre2post/card/validate")
    fun validatePre2PostCard(@Body pre2PostValidateFormCollection: Pre2PostValidateFormCollection?): rx.Observable<Void>

    @GET("cms/retailer/campaign/opt-in/count")
    fun getCampaignCount(): rx.Observable<CampaignCountResponse>

    /**
     * The unqualified Observable here is the RxJava 2 type from the imports, unlike the
     * rx.Observable returns around it.
     */
    @GET("/buy-dol/public-key")
    fun getOmisePublicKey(): Observable<OmisePublicKey>

    /**
     * @param requestFormCollection MnpForm Collection
     */
    @POST("portin/card/validate/v2")
    fun validateMnpPortIn(@Body requestFormCollection: MnpFormCollection?): rx.Observable<MnpAllowCollection>

    @POST("pre2post/package/interest")
    fun getPre2PostInterestPackages(@Body pre2PostPackageInterestRequest: Pre2PostInterestPackageRequest?): rx.Observable<Pre2PostInterestPackageResponse>

    /**
     * @param requestPostcodeCollection PostcodeRequestCollection item
     */
    @POST("postpaid-registration/card/postcode")
    fun postPostpaidPostcode(@Body requestPostcodeCollection: PostcodeRequestCollection?): rx.Observable<PostcodeResponseCollection>

    /**
     * Posts to the same retailer consent accept path as acceptRetailerConsent, without the leading
     * slash that one has, and decodes PrepaidStatusResponse instead of StatusResponse.
     */
    @POST("mrtrconsent/retailer/consent/accept")
    fun acceptBuyDolConsent(@Body buyDolAcceptConsent: BuyDolAcceptConsent?): Observable<PrepaidStatusResponse>

    /** The buy-DOL terms and whether the signed-in shop has accepted them (BuyDolConsentPresenter). */
    @GET("mrtrconsent/retailer/consent/buydol")
    fun getBuyDolConsent(): Single<th.co.fensalia.android.dtacone.model.buy_dol.BuyDolConsent>

    /**
     * Decodes a JSON array of integers into List<Int>.
     */
    @GET("epin/pricelist")
    fun getEpinPriceList(): rx.Observable<List<Int>>

    /**
     * A null msisdn cannot fill the path and makes Retrofit throw, while a null retailerCode only
     * leaves out the Customer-Mobile header, which is the header this parameter fills.
     * requestTopupOffer posts to the same path without the msisdn segment.
     */
    @GET("topup/offer/v2/{msisdn}")
    fun getTopupOffer(@Header("Customer-Mobile") retailerCode: String?, @Path("msisdn") msisdn: String?): rx.Observable<TopupOfferResponse>

    /**
     * @param buyDolRequestCharge Buy Dol Request Charge
     */
    @POST("/buy-dol/charge")
    fun chargeBuyDol(@Body buyDolRequestCharge: BuyDolRequestCharge?): Observable<BuyDolResponseCharge>

    /**
     * Reads the transaction history list; a single transaction is fetched by id through
     * getBuyDolTransaction near the end.
     */
    @GET("/buy-dol/transactions")
    fun getBuyDolTransactions(): Observable<BuyDolHistoryTransaction>

    /**
     * @param mobileNumber mobile number
     */
    @GET("/check/simr/{mobileNumber}")
    fun getSimRInfo(@Path("mobileNumber") mobileNumber: String?): rx.Observable<SimRInfoCollection>

    /**
     * @param retailerCode value of the Customer-Mobile header
     * @param confirmCollection RectifyConfirm Collection request object
     */
    @POST("/mrtrrectify/confirm")
    fun confirmRectify(@Header("Customer-Mobile") retailerCode: String?, @Body confirmCollection: RectifyConfirmCollection?): rx.Observable<RectifyResponseCollection>

    /**
     * @param mobileNumber mobile number
     * @param event request event
     */
    @GET("otp/request/{mobileNumber}/")
    fun requestOtp(@Path("mobileNumber") mobileNumber: String?, @Query("event") event: String?): rx.Observable<Void>

    /**
     * @param id Staff Id
     * @param renameStaffCollection RenameStaff Collection request object
     */
    @PUT("mrtrprofile/staff/{id}")
    fun renameStaff(@Path("id") id: Long?, @Body renameStaffCollection: RenameStaffCollection?): rx.Observable<Void>

    /**
     * @param pid value of the Customer-Mobile header
     * @param offerData TopupOffer request object
     */
    @POST("topup/offer/v2")
    fun requestTopupOffer(@Header("Customer-Mobile") pid: String?, @Body offerData: TopupOfferRequest?): rx.Observable<TopupOfferResponse>

    @GET("mrtrpermission/permissions")
    fun getPermissions(): rx.Observable<PermissionResponseCollection>

    /**
     * @param mobileNumber The mobileNumber that customer provide
     */
    @GET("check/register/{mobileNumber}")
    fun checkRegister(@Path("mobileNumber") mobileNumber: String?): rx.Observable<Void>

    /**
     * @param customerNumber The Customer Mobile Number
     */
    @GET("/mrtrrectify/list")
    fun getRectifyList(@Query("customerNumber") customerNumber: String?): rx.Observable<List<RectifyListCollection>>

    /**
     * @param subscriberNumberRequestBody subscriber number part
     * @param simCardNumberRequestBody sim card number part
     * @param file photo file to be uploaded
     */
    @POST("prepaid-registration/image")
    @Multipart
    fun uploadPrepaidImage(@Part("subscriberNumber") subscriberNumberRequestBody: RequestBody?, @Part("simcardNumber") simCardNumberRequestBody: RequestBody?, @Part file: MultipartBody.Part?): rx.Observable<UpdateImageResponse>

    // stv
    @POST("stv/prosermRecommend/v2")
    fun submitProsermRecommend(@Header("Customer-Mobile") pid: String?, @Body submitProsermRecommendReq: SubmitProsermRecommendReq?): rx.Observable<Void>

    // update prepaid
    /**
     * @param updatePrepaidRequest collection request object
     */
    @POST("prepaid-registration/update/profile/v2")
    fun updatePrepaidProfile(@Body updatePrepaidRequest: UpdatePrepaidUpdateProfile?): Observable<Unit>

    /**
     * Loaded together with the SIM-R list (BuyDolPriceListPresenter zips the two Singles).
     */
    @GET("/buy-dol/pricelist")
    fun getBuyDolPriceList(): Single<BuyDolPriceList>

    /**
     * @param pageNo Page Number to load
     */
    @GET("news/v3/list")
    fun getNewsList(@Query("page") pageNo: Int?): Observable<List<NewsItem>>

    @GET("mrtrprofile/staff/limit")
    fun getStaffLimit(): rx.Observable<StaffLimitCollection>

    /**
     * @param id Staff Id
     */
    @DELETE("mrtrprofile/staff/{id}")
    fun deleteStaff(@Path("id") id: Long?): rx.Observable<Void>

    /**
     * @param pre2PostUsageRequest request object
     */
    @POST("pre2post/usage")
    fun getPre2PostUsage(@Body pre2PostUsageRequest: Pre2PostUsageRequest?): rx.Observable<Pre2PostUsageResponse>

    /**
     * @param mrtrUserId Mrtr User Id
     */
    @DELETE("mrtrprofile/owner/{mrtrUserId}")
    fun deleteOwner(@Path("mrtrUserId") mrtrUserId: Int?): rx.Observable<Void>

    // Inactive Owner

    /**
     * @param mrtrUserId Mrtr User Id of the Owner
     */
    @GET("mrtrprofile/owner/transaction")
    fun getOwnerTransaction(@Query("mrtrUserId") mrtrUserId: Int?): rx.Observable<OwnerDetailCollection>

    
    /**
     * Customer-Mobile carries pid and is dropped when pid is null; the STV submission travels as
     * the body.
     */
    @POST("stv/submit/v2")
    fun submitStv(@Header("Customer-Mobile") pid: String?, @Body stvSubmitCollection: StvSubmitCollection?): rx.Observable<Void>

    // retailer profile
    @GET("retailer/profile")
    fun getRetailerProfile(): rx.Observable<RetailerProfileCollection>

    @POST("prepaid-registration/registration")
    fun registerPrepaid(@Body registerPrepaidCollection: RegisterPrepaidCollection?): rx.Observable<PrepaidStatusResponse>

    
    // password
    @POST("mrtrlogin/request/changepassword")
    fun changePassword(@Body changePasswordCollection: ChangePasswordCollection?): rx.Observable<Void>

    
    /**
     * With packageGroupName X the URL is stv/packages/v5?subscriberGroup=X, and with null it
     * matches getStvPackages exactly.
     */
    @GET("stv/packages/v5")
    fun getStvPackagesByGroup(@Query("subscriberGroup") packageGroupName: String?): rx.Observable<StvGroupListCollection>

    @POST("epin/epin")
    fun confirmEpin(@Body epinConfirmCollection: EpinConfirmCollection?): rx.Observable<Void>

    
    /**
     * The news id travels as a query parameter; a null id leaves it out, giving a bare
     * news/v3/detail request.
     */
    @GET("news/v3/detail")
    fun getNewsDetail(@Query("newsId") newsId: Int?): rx.Observable<NewsItem>

    @GET("mrtrlogin/mobile/version")
    fun getWhatNew(): rx.Observable<WhatNewCollection>

    @POST("register/staff")
    fun addStaff(@Body addNewStaffCollection: AddNewStaffCollection?): rx.Observable<Void>

    
    @GET("news/v3/channel")
    fun getNewsChannels(): rx.Observable<List<String>>

    @GET("postpaid-registration/consent")
    fun getPostpaidConsent(): rx.Observable<Pre2PostConsentCollection>

    @POST("notification/notification/connect")
    fun registerFirebaseToken(@Body postFirebaseToken: PostFirebaseToken?): rx.Observable<Void>

    /**
     * @param registerCollection register request object
     */
    @POST("register/owner")
    fun registerOwner(@Body registerCollection: RegisterCollection?): rx.Observable<Void>

    /**
     * @param msisdn The mobileNumber that customer provide
     * @param retailerCode The retailer code
     */
    @GET("check/register/{msisdn}/{rtrCode}")
    fun checkRegisterByRetailer(@Path("msisdn") msisdn: String?, @Path("rtrCode") retailerCode: String?): rx.Observable<Void>

    
    //update prepaid
    @GET("prepaid-registration/image/optional")
    fun getOptionalImage(): rx.Observable<UpdatePrepaidOptionalImage>

    
    //Logout
    @POST("mrtrlogin/logout")
    fun logout(): rx.Completable

    /**
     * @param transactionId transaction id
     */
    @GET("prepaid-registration/subscriber-number")
    fun getSubscriberNumberWaitTime(@Query("transactionId") transactionId: String?): rx.Observable<WaitTimeResponse>

    
    //Postpaid
    @POST("pre2post/packagesWithRecommend")
    fun getPostpaidPackagesWithRecommend(@Body requestPackageCollection: PostpaidRequestPackageCollection?): rx.Observable<PostpaidPackageSetCollection>

    //Prepaid
    @POST("prepaid-registration/activate")
    fun activatePrepaid(@Body prepaidActivationRequest: PrepaidActivationRequest?): rx.Observable<PrepaidActivationResponse>

    /**
     * Returns a PrepaidImage, the same type it sends.
     */
    @POST("prepaid-registration/registration/send/image")
    fun sendPrepaidImage(@Body image: PrepaidImage?): rx.Observable<PrepaidImage>

    /**
     * @param msisdn The mobileNumber that customer provide
     * @param retailerCode The retailer code
     */
    @GET("/check/simr/{msisdn}/{rtrCode}")
    fun getSimRListByMsisdn(@Path("msisdn") msisdn: String?, @Path("rtrCode") retailerCode: String?): rx.Observable<SimRListCollection>

    @POST("login/v3")
    fun login(@Body loginCollection: LoginCollection?): rx.Observable<TokenCollection>

    /**
     * Validating the card decodes into PrepaidPostcodeListCollection rather than a status type.
     */
    @POST("prepaid-registration/registration/card/validate")
    fun validatePrepaidCard(@Body cardCollection: CardCollection?): rx.Observable<PrepaidPostcodeListCollection>

    /**
     * Both queries are nullable and each is omitted when null, so a null mrtrUserId sends only
     * consentDomain. Decodes the same ConsentNonTelcoResponse as the other consent reads.
     */
    @GET("mrtrconsent/consent/onetime")
    fun getOneTimeConsent(@Query("consentDomain") domain: String?, @Query("mrtrUserId") mrtrUserId: Long?): Observable<ConsentNonTelcoResponse>

    
    //Prepaid
    @POST("/prepaid-registration/verification")
    fun verifyPrepaidWithDevice(@Body verifyWithDeviceBody: VerifyWithDeviceBody?): rx.Observable<UpdatePrepaidVerifyOtpResponseCollection>

    //Inactive Owner
    @GET("mrtrprofile/owner/list")
    fun getOwnerList(): rx.Observable<OwnerListCollection>

    /**
     * unlikeNews and likeNews post the same LikeNewsRequest and return raw bodies through RxJava
     * 2; only the final path segment differs.
     */
    @POST("news/v3/unlike")
    fun unlikeNews(@Body likeNewsRequest: LikeNewsRequest?): Observable<ResponseBody>

    @POST("prepaid-registration/registration/consent/accept")
    fun acceptPrepaidConsent(@Body saveConsentRequest: SaveConsentRequest?): rx.Observable<Void>

    /**
     * This location path extends the one read by getServerVersionConfig, and both decode
     * ServerVersionCollection.
     */
    @GET("mrtrlogin/mobile/version/configuration/location")
    fun getServerVersionLocation(): rx.Observable<ServerVersionCollection>

    /**
     * A DELETE with its identifiers in the query string: accountCode A and cardToken T give
     * /buy-dol/card?accountCode=A&cardToken=T, and a null value drops its parameter.
     */
    @DELETE("/buy-dol/card")
    fun deleteBuyDolCard(@Query("accountCode") accountCode: String?, @Query("cardToken") cardToken: String?): Observable<StatusResponse>

    /**
     * Overload of verifyMnpOtp(MnpVerifyOtpRequest): this one posts to portin/verify/otp through
     * RxJava 1, and the other posts to /mrtrmnp/otp/verify through RxJava 2.
     */
    @POST("portin/verify/otp")
    fun verifyMnpOtp(@Body requestOtpMnpVerifyCollection: OtpMnpVerifyCollection?): rx.Observable<Void>

    /**
     * Same URL as postMnpPostcode above, but with a CheckPostcodeCollection body and a
     * PostcodeListCollection result; the argument's type decides which of the two methods is
     * called.
     */
    @POST("portin/card/postcode")
    fun checkMnpPostcode(@Body requestPostcodeCollection: CheckPostcodeCollection?): rx.Observable<PostcodeListCollection>

    /**
     * Overload of getPostpaidPackages(PostPaidGetPackagesRequest); this one reaches
     * postpaid-registration/packages rather than getpackages.
     */
    @POST("postpaid-registration/packages")
    fun getPostpaidPackages(@Body requestPackageCollection: PostpaidRequestPackageCollection?): rx.Observable<PostpaidPackageSetCollection>

    /**
     * Streams the response body of `url`.
     *
     */
    @GET
    @Streaming
    fun downloadStream(@Url url: String?): rx.Observable<ResponseBody>

    //Prepaid
    @GET("prepaid-registration/update/camera")
    fun getUpdateCamera(@Query("customerNumber") customerNumber: String?): rx.Observable<UpdatePrepaidAllowCamera>

    /**
     * Post 'top up' request to API.
     *
     */
    @POST("topup/v2")
    fun topUp(@Header("Customer-Mobile") pid: String?, @Body topUpCollection: TopUpCollection?): rx.Observable<BalanceCollection>

    //Prepaid
    @POST("prepaid-registration/profileImage")
    @Multipart
    fun uploadProfileImage(@Part("subscriberNumber") subscriberNumberRequestBody: RequestBody?, @Part("simcardNumber") simCardNumberRequestBody: RequestBody?, @Part file: MultipartBody.Part?): rx.Observable<UpdateImageResponse>

    /**
     * Wrapping the body in Response means a non-2xx status does not error the stream, so the
     * caller must check isSuccessful and read errorBody itself. The content value is URL-encoded
     * into the path, and a null language omits the Accept-Language header for this call.
     */
    @GET("/mrtrcommon/content/{content}")
    fun getMrtrContent(@Header("Accept-Language") language: String?, @Path("content") content: String?): rx.Observable<Response<String>>

    // stv
    @POST("stv/getPackageProserm")
    fun getStvRecommendPackage(@Body stvRecommendPackageReq: StvRecommendPackageReq?): rx.Observable<StvRecommendPackageResp>

    //MNP
    @GET("portin/request/otp/{msisdn}")
    fun getMnpOtpRequest(@Path(value = "msisdn") msisdn: String?): rx.Observable<OtpMnpResponseCollection>

    /**
     * @param validateRequestCollection PostpaidRegisValidate Collection
     */
    @POST("postpaid-registration/card/validate")
    fun validatePostpaidRegistration(@Body validateRequestCollection: PostpaidRegisValidateCollection?): rx.Observable<Void>

    //Activate Dol (DolVerifyActivatePresenter chains it after the OTP check, as a Completable)
    @POST("mrtrprofile/retailer/dol/activate")
    fun activateDol(@Body activateDolCollection: ActivateDolCollection?): Completable

    @GET("pricelist")
    fun getTopUpPriceList(): rx.Observable<List<TopUpPriceListCollection>>

    //Update Staff Credit
    @POST("mrtrprofile/staff/credit/reset")
    fun resetStaffCredit(@Body staffCreditResetCollection: StaffCreditResetCollection?): rx.Observable<Void>

    // Force Change Password
    @POST("request/password/force")
    fun forceChangePassword(@Body forceChangePassword: ForceChangePassword?): rx.Observable<StatusResponse>

    @GET("mrtrlogin/mobile/version/configuration")
    fun getServerVersionConfig(): rx.Observable<ServerVersionCollection>

    @GET
    fun getCli(@Url url: String?): rx.Observable<Cli>

    // Face recognition bypass setting
    @GET("postpaid-registration/faceRecognition")
    fun getFaceRecognitionBypass(): rx.Observable<FaceRecognitionByPass>

    //MNP
    @POST("portin/packages/version=2")
    fun getPackageSetVersion2(@Body simCardCollection: SimCardCollection?): rx.Observable<PackageSetCollection>

    //Update Staff Credit
    @POST("mrtrprofile/staff/credit")
    fun updateStaffCredit(@Body staffCreditUpdateCollection: StaffCreditUpdateCollection?): rx.Observable<Void>

    /**
     * The transaction id fills the path through the parameter named value, and the reply decodes
     * into BuyDolResponseCharge, the same type the charge calls return.
     */
    @GET("/buy-dol/transaction/{transactionId}")
    fun getBuyDolTransaction(@Path(value = "transactionId") value: String?): Observable<BuyDolResponseCharge>

    /**
     * Same POST register/owner URL as registerOwner above, with a RegisterOwnerCollection body
     * instead of RegisterCollection.
     */
    @POST("register/owner")
    fun registerOwnerV2(@Body registerOwnerCollection: RegisterOwnerCollection?): rx.Observable<Void>

    @POST("news/v3/like")
    fun likeNews(@Body likeNewsRequest: LikeNewsRequest?): Observable<ResponseBody>

    /**
     * Posts the same BuyDolRequestChargeV2 type as chargeBuyDolDirectAccount, but to
     * /buy-dol/charge/v2, and decodes the same BuyDolResponseCharge.
     */
    @POST("/buy-dol/charge/v2")
    fun chargeBuyDolV2(@Body buyDolRequestChargeV2: BuyDolRequestChargeV2?): Observable<BuyDolResponseCharge>
}
