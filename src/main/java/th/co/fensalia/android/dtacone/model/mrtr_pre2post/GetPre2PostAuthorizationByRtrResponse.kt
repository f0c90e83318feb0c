package th.co.fensalia.android.dtacone.model.mrtr_pre2post

import android.os.Parcel
import android.os.Parcelable

/** Retailer API model (payload), with the fields its callers set or read. */
data class GetPre2PostAuthorizationByRtrResponse(
    var authorized: Boolean? = null,
    var authorizationType: String? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(parcel.readValue(null) as Boolean?, parcel.readValue(null) as String?)
    override fun writeToParcel(parcel: Parcel, flags: Int) { parcel.writeValue(authorized); parcel.writeValue(authorizationType); }
    override fun describeContents() = 0
    companion object CREATOR : Parcelable.Creator<GetPre2PostAuthorizationByRtrResponse> {
        override fun createFromParcel(parcel: Parcel) = GetPre2PostAuthorizationByRtrResponse(parcel)
        override fun newArray(size: Int) = arrayOfNulls<GetPre2PostAuthorizationByRtrResponse>(size)
    }
}
