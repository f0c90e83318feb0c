package th.co.fensalia.android.dtacone.model.prepaid.config

import android.os.Parcel
import android.os.Parcelable

/** Retailer API model (payload), with the fields its callers set or read. */
data class PrepaidConfigResponse(
    var campaignInfo: String? = null,
    var retailerPromotionInfo: String? = null,
    var faceNotFoundCountBeforeManualAccept: String? = null,
    var permissionActivation: String? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(parcel.readValue(null) as String?, parcel.readValue(null) as String?, parcel.readValue(null) as String?, parcel.readValue(null) as String?)
    override fun writeToParcel(parcel: Parcel, flags: Int) { parcel.writeValue(campaignInfo); parcel.writeValue(retailerPromotionInfo); parcel.writeValue(faceNotFoundCountBeforeManualAccept); parcel.writeValue(permissionActivation); }
    override fun describeContents() = 0
    companion object CREATOR : Parcelable.Creator<PrepaidConfigResponse> {
        override fun createFromParcel(parcel: Parcel) = PrepaidConfigResponse(parcel)
        override fun newArray(size: Int) = arrayOfNulls<PrepaidConfigResponse>(size)
    }
}
