package th.co.fensalia.android.dtacone.model.postpaid

import android.os.Parcel
import android.os.Parcelable

/** Retailer API model (payload), with the fields its callers set or read. */
data class PostpaidConfigResponse(
    var latestRefName: String? = null,
    var faceDetectionConfig: FaceDetectionConfig? = null,
    var uploadImageCount: Int = 0,
    var remarkList: List<String>? = null,
    var prodTypeList: List<String>? = null,
    var fileNameList: List<String>? = null,
    var isOffline: Boolean? = null,
    var isInit: Boolean? = null,
    var imageNames: List<Any?>? = null,
    var dtacAtHomeEnabled: String? = null,
    var dtacAtHomeConfig: th.co.fensalia.android.dtacone.model.dtacAtHome.DtacAtHomeConfig? = null,
    var nontelcoEnabled: String? = null,
    var faceRecognitionConfig: String? = null,
    var isWithDevice: Boolean? = null,
    var fileNames: List<Any?>? = null,
    var homeAutoFill: String? = null,
    var otherIsWithDevice: String? = null,
    var idNumber: String? = null,
    var withContract: String? = null,
    var faceRetryCount: String? = null,
    var isShowJC: Boolean? = null,
    var faceCompareConfig: String? = null,
    var channelCode: String? = null,
    var serviceCode: String? = null,
    var isWithContract: Boolean? = null,
    var isWithDtacAtHome: Boolean? = null,
    var isWithCampaign: Boolean? = null,
    var campaign: String? = null,
    var withDevice: String? = null,
    var withDtacAtHome: String? = null,
    var channel: String? = null,
    var dealerCode: String? = null,
    var retailerCode: String? = null,
    var isSmartCardSupported: Boolean? = null,
    var isAtHomeEnabled: Boolean? = null,
    var notificationOption: String? = null,
    var cameraConfig: String? = null,
    var photoCount: String? = null,
    var faceCompare: String? = null,
    var optionalImageFiles: List<Any?>? = null,
    var dtacAtHome: Boolean? = null,
    var imei: String? = null,
    var isExtraAdvanceRequired: Boolean? = null,
    var isImeiCheckRequired: Boolean? = null,
    var smartCard: String? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(parcel.readValue(null) as String?, parcel.readValue(FaceDetectionConfig::class.java.classLoader) as FaceDetectionConfig?, parcel.readValue(null) as Int, parcel.readValue(null) as List<String>?, parcel.readValue(null) as List<String>?, parcel.readValue(null) as List<String>?, parcel.readValue(null) as Boolean?, parcel.readValue(null) as Boolean?, parcel.readValue(null) as List<Any?>?, parcel.readValue(null) as String?, parcel.readValue(th.co.fensalia.android.dtacone.model.dtacAtHome.DtacAtHomeConfig::class.java.classLoader) as th.co.fensalia.android.dtacone.model.dtacAtHome.DtacAtHomeConfig?, parcel.readValue(null) as String?, parcel.readValue(null) as String?, parcel.readValue(null) as Boolean?, parcel.readValue(null) as List<Any?>?, parcel.readValue(null) as String?, parcel.readValue(null) as String?, parcel.readValue(null) as String?, parcel.readValue(null) as String?, parcel.readValue(null) as String?, parcel.readValue(null) as Boolean?, parcel.readValue(null) as String?, parcel.readValue(null) as String?, parcel.readValue(null) as String?, parcel.readValue(null) as Boolean?, parcel.readValue(null) as Boolean?, parcel.readValue(null) as Boolean?, parcel.readValue(null) as String?, parcel.readValue(null) as String?, parcel.readValue(null) as String?, parcel.readValue(null) as String?, parcel.readValue(null) as String?, parcel.readValue(null) as String?, parcel.readValue(null) as Boolean?, parcel.readValue(null) as Boolean?, parcel.readValue(null) as String?, parcel.readValue(null) as String?, parcel.readValue(null) as String?, parcel.readValue(null) as String?, parcel.readValue(null) as List<Any?>?, parcel.readValue(null) as Boolean?, parcel.readValue(null) as String?, parcel.readValue(null) as Boolean?, parcel.readValue(null) as Boolean?, parcel.readValue(null) as String?)
    override fun writeToParcel(parcel: Parcel, flags: Int) { parcel.writeValue(latestRefName); parcel.writeValue(faceDetectionConfig); parcel.writeValue(uploadImageCount); parcel.writeValue(remarkList); parcel.writeValue(prodTypeList); parcel.writeValue(fileNameList); parcel.writeValue(isOffline); parcel.writeValue(isInit); parcel.writeValue(imageNames); parcel.writeValue(dtacAtHomeEnabled); parcel.writeValue(dtacAtHomeConfig); parcel.writeValue(nontelcoEnabled); parcel.writeValue(faceRecognitionConfig); parcel.writeValue(isWithDevice); parcel.writeValue(fileNames); parcel.writeValue(homeAutoFill); parcel.writeValue(otherIsWithDevice); parcel.writeValue(idNumber); parcel.writeValue(withContract); parcel.writeValue(faceRetryCount); parcel.writeValue(isShowJC); parcel.writeValue(faceCompareConfig); parcel.writeValue(channelCode); parcel.writeValue(serviceCode); parcel.writeValue(isWithContract); parcel.writeValue(isWithDtacAtHome); parcel.writeValue(isWithCampaign); parcel.writeValue(campaign); parcel.writeValue(withDevice); parcel.writeValue(withDtacAtHome); parcel.writeValue(channel); parcel.writeValue(dealerCode); parcel.writeValue(retailerCode); parcel.writeValue(isSmartCardSupported); parcel.writeValue(isAtHomeEnabled); parcel.writeValue(notificationOption); parcel.writeValue(cameraConfig); parcel.writeValue(photoCount); parcel.writeValue(faceCompare); parcel.writeValue(optionalImageFiles); parcel.writeValue(dtacAtHome); parcel.writeValue(imei); parcel.writeValue(isExtraAdvanceRequired); parcel.writeValue(isImeiCheckRequired); parcel.writeValue(smartCard); }
    override fun describeContents() = 0
    companion object CREATOR : Parcelable.Creator<PostpaidConfigResponse> {
        override fun createFromParcel(parcel: Parcel) = PostpaidConfigResponse(parcel)
        override fun newArray(size: Int) = arrayOfNulls<PostpaidConfigResponse>(size)
    }
}
