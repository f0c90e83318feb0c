/*
 * Holds the postpaid registration settings that the legacy screens read: switches, counts,
 * file-name lists, channel, dealer and retailer codes, and nested face-detection,
 * face-recognition, face-compare, camera and campaign configs. It carries them between screens as
 * a Parcelable. The secondary constructor reads every property with readValue in exactly the order
 * writeToParcel writes it. It uses the class loader kept in the companion, so the nested
 * Parcelable configs can be resolved again. FaceCompareConfig, CameraConfig and CampaignConfig
 * store each Boolean as an int, 1 or 0, and FaceCompareConfig also stores its attempt count as a
 * nullable tagged value.
 */
package th.co.fensalia.android.dtacone.model.postpaid

import android.os.Parcel
import android.os.Parcelable

/**
 * Retailer API model (payload), with the fields its callers set or read. The legacy postpaid
 * screens read the switches as Booleans and the lists as names; the nested configs are below.
 */
data class PostpaidConfigResponse(
    var latestRefName: String? = null,
    var faceDetectionConfig: FaceDetectionConfig? = null,
    var uploadImageCount: Int = 0,
    var remarkList: List<String>? = null,
    var prodTypeList: List<String>? = null,
    var fileNameList: List<String>? = null,
    var isOffline: Boolean? = null,
    var isInit: Boolean? = null,
    var imageNames: List<String> = emptyList(),
    var dtacAtHomeEnabled: Boolean = false,
    var dtacAtHomeConfig: th.co.fensalia.android.dtacone.model.dtacAtHome.DtacAtHomeConfig? = null,
    var nontelcoEnabled: Boolean = false,
    var faceRecognitionConfig: FaceRecognitionConfig = FaceRecognitionConfig(),
    @set:JvmName("setIsWithDevice") var isWithDevice: Boolean = false,
    var fileNames: List<String> = emptyList(),
    var homeAutoFill: Boolean = false,
    var otherIsWithDevice: Boolean = false,
    var idNumber: String = "",
    var withContract: Boolean = false,
    var faceRetryCount: Int = 0,
    var isShowJC: Boolean = false,
    var faceCompareConfig: FaceCompareConfig = FaceCompareConfig(),
    var channelCode: String? = null,
    var serviceCode: String? = null,
    var isWithContract: Boolean? = null,
    var isWithDtacAtHome: Boolean? = null,
    var isWithCampaign: Boolean? = null,
    var campaign: CampaignConfig = CampaignConfig(),
    var withDevice: Boolean = false,
    var withDtacAtHome: Boolean = false,
    var channel: String? = null,
    var dealerCode: String? = null,
    var retailerCode: String? = null,
    var isSmartCardSupported: Boolean? = null,
    var isAtHomeEnabled: Boolean = false,
    var notificationOption: String? = null,
    var cameraConfig: CameraConfig = CameraConfig(),
    var photoCount: Int = 0,
    var faceCompare: FaceCompareConfig = FaceCompareConfig(),
    var optionalImageFiles: List<String> = emptyList(),
    var dtacAtHome: Boolean? = null,
    var imei: String? = null,
    var isExtraAdvanceRequired: Boolean = false,
    var isImeiCheckRequired: Boolean = false,
    var smartCard: Boolean? = null
) : Parcelable {
    // Each cast follows its property's declared type. A non-null slot such as uploadImageCount
    // expects a boxed Integer, while a nullable one such as isOffline may hold null. Positions
    // must line up with writeToParcel: idNumber, for example, is the 18th value written and the
    // 18th read. Adding, moving or removing a property means changing both lists at the same spot.
    constructor(parcel: Parcel) : this(parcel.readValue(loader) as String?, parcel.readValue(loader) as FaceDetectionConfig?, parcel.readValue(loader) as Int, parcel.readValue(loader) as List<String>?, parcel.readValue(loader) as List<String>?, parcel.readValue(loader) as List<String>?, parcel.readValue(loader) as Boolean?, parcel.readValue(loader) as Boolean?, parcel.readValue(loader) as List<String>, parcel.readValue(loader) as Boolean, parcel.readValue(loader) as th.co.fensalia.android.dtacone.model.dtacAtHome.DtacAtHomeConfig?, parcel.readValue(loader) as Boolean, parcel.readValue(loader) as FaceRecognitionConfig, parcel.readValue(loader) as Boolean, parcel.readValue(loader) as List<String>, parcel.readValue(loader) as Boolean, parcel.readValue(loader) as Boolean, parcel.readValue(loader) as String, parcel.readValue(loader) as Boolean, parcel.readValue(loader) as Int, parcel.readValue(loader) as Boolean, parcel.readValue(loader) as FaceCompareConfig, parcel.readValue(loader) as String?, parcel.readValue(loader) as String?, parcel.readValue(loader) as Boolean?, parcel.readValue(loader) as Boolean?, parcel.readValue(loader) as Boolean?, parcel.readValue(loader) as CampaignConfig, parcel.readValue(loader) as Boolean, parcel.readValue(loader) as Boolean, parcel.readValue(loader) as String?, parcel.readValue(loader) as String?, parcel.readValue(loader) as String?, parcel.readValue(loader) as Boolean?, parcel.readValue(loader) as Boolean, parcel.readValue(loader) as String?, parcel.readValue(loader) as CameraConfig, parcel.readValue(loader) as Int, parcel.readValue(loader) as FaceCompareConfig, parcel.readValue(loader) as List<String>, parcel.readValue(loader) as Boolean?, parcel.readValue(loader) as String?, parcel.readValue(loader) as Boolean, parcel.readValue(loader) as Boolean, parcel.readValue(loader) as Boolean?)
    // writeValue tags every value. The nested Parcelable configs are written with their class name
    // and rebuilt through loader, and Booleans and Ints go in boxed. faceCompareConfig and
    // faceCompare are written separately, so they come back as two independent objects.
    override fun writeToParcel(parcel: Parcel, flags: Int) { parcel.writeValue(latestRefName); parcel.writeValue(faceDetectionConfig); parcel.writeValue(uploadImageCount); parcel.writeValue(remarkList); parcel.writeValue(prodTypeList); parcel.writeValue(fileNameList); parcel.writeValue(isOffline); parcel.writeValue(isInit); parcel.writeValue(imageNames); parcel.writeValue(dtacAtHomeEnabled); parcel.writeValue(dtacAtHomeConfig); parcel.writeValue(nontelcoEnabled); parcel.writeValue(faceRecognitionConfig); parcel.writeValue(isWithDevice); parcel.writeValue(fileNames); parcel.writeValue(homeAutoFill); parcel.writeValue(otherIsWithDevice); parcel.writeValue(idNumber); parcel.writeValue(withContract); parcel.writeValue(faceRetryCount); parcel.writeValue(isShowJC); parcel.writeValue(faceCompareConfig); parcel.writeValue(channelCode); parcel.writeValue(serviceCode); parcel.writeValue(isWithContract); parcel.writeValue(isWithDtacAtHome); parcel.writeValue(isWithCampaign); parcel.writeValue(campaign); parcel.writeValue(withDevice); parcel.writeValue(withDtacAtHome); parcel.writeValue(channel); parcel.writeValue(dealerCode); parcel.writeValue(retailerCode); parcel.writeValue(isSmartCardSupported); parcel.writeValue(isAtHomeEnabled); parcel.writeValue(notificationOption); parcel.writeValue(cameraConfig); parcel.writeValue(photoCount); parcel.writeValue(faceCompare); parcel.writeValue(optionalImageFiles); parcel.writeValue(dtacAtHome); parcel.writeValue(imei); parcel.writeValue(isExtraAdvanceRequired); parcel.writeValue(isImeiCheckRequired); parcel.writeValue(smartCard); }
    // No file descriptors are written, so no special contents are reported.
    override fun describeContents() = 0
    // The companion is also the CREATOR, so loader sits beside createFromParcel and is set before
    // any read runs.
    companion object CREATOR : Parcelable.Creator<PostpaidConfigResponse> {
        /**
         * This app class's loader lets readValue resolve the Parcelable class names written for
         * the nested configs. A null loader would not find app classes.
         */
        private val loader = PostpaidConfigResponse::class.java.classLoader
        /**
         * Delegates to the Parcel constructor, which reads the fields in written order.
         */
        override fun createFromParcel(parcel: Parcel) = PostpaidConfigResponse(parcel)
        override fun newArray(size: Int) = arrayOfNulls<PostpaidConfigResponse>(size)
    }
}

/** The customer-photo to ID-card face compare: on or off, and how many tries it allows. */
data class FaceCompareConfig(var isEnabled: Boolean = false, var maxAttempt: Int? = null) : Parcelable {
    /**
     * Derived from isEnabled, so a default FaceCompareConfig() reports isDisabled true.
     */
    val isDisabled: Boolean get() = !isEnabled
    /**
     * Reads the int flag first, where any non-zero value means true, and then the tagged
     * maxAttempt, which may be null. This mirrors writeToParcel.
     */
    constructor(parcel: Parcel) : this(parcel.readInt() != 0, parcel.readValue(Int::class.java.classLoader) as Int?)
    /**
     * For isEnabled true and maxAttempt 3, this writes 1 and then a tagged Integer 3. For a null
     * maxAttempt, only a null tag follows the flag.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) { parcel.writeInt(if (isEnabled) 1 else 0); parcel.writeValue(maxAttempt) }
    override fun describeContents() = 0
    /**
     * readValue in PostpaidConfigResponse reaches this CREATOR for both faceCompareConfig and
     * faceCompare.
     */
    companion object CREATOR : Parcelable.Creator<FaceCompareConfig> {
        override fun createFromParcel(parcel: Parcel) = FaceCompareConfig(parcel)
        override fun newArray(size: Int) = arrayOfNulls<FaceCompareConfig>(size)
    }
}

/** The customer camera step: on or off. */
data class CameraConfig(var enabled: Boolean = false) : Parcelable {
    /**
     * Any non-zero int reads as enabled, and writeToParcel only ever writes 1 or 0.
     */
    constructor(parcel: Parcel) : this(parcel.readInt() != 0)
    override fun writeToParcel(parcel: Parcel, flags: Int) { parcel.writeInt(if (enabled) 1 else 0) }
    override fun describeContents() = 0
    /**
     * Used when PostpaidConfigResponse reads cameraConfig through readValue.
     */
    companion object CREATOR : Parcelable.Creator<CameraConfig> {
        override fun createFromParcel(parcel: Parcel) = CameraConfig(parcel)
        override fun newArray(size: Int) = arrayOfNulls<CameraConfig>(size)
    }
}

/** The handset campaign offered after registration: on or off. */
data class CampaignConfig(var isEnabled: Boolean = false) : Parcelable {
    /**
     * Any non-zero int reads as enabled, and writeToParcel writes 1 for true and 0 for false.
     */
    constructor(parcel: Parcel) : this(parcel.readInt() != 0)
    override fun writeToParcel(parcel: Parcel, flags: Int) { parcel.writeInt(if (isEnabled) 1 else 0) }
    override fun describeContents() = 0
    /**
     * Used when PostpaidConfigResponse reads campaign through readValue.
     */
    companion object CREATOR : Parcelable.Creator<CampaignConfig> {
        override fun createFromParcel(parcel: Parcel) = CampaignConfig(parcel)
        override fun newArray(size: Int) = arrayOfNulls<CampaignConfig>(size)
    }
}
