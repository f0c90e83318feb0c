package th.co.fensalia.android.dtacone.model.mrtr_pre2post

import android.os.Parcel
import android.os.Parcelable

/** Retailer API model (payload), with the fields its callers set or read. */
data class GetPre2PostAuthorizationByRtrResponse(
    var authorized: Boolean? = null,
    var authorizationType: String? = null,
    var isAllowMergeFlow: Boolean = false
) : Parcelable {
    /** True only when the server said so (a missing flag is not authorized). */
    val isAuthorized: Boolean get() = authorized == true

    constructor(parcel: Parcel) : this(parcel.readValue(null) as Boolean?, parcel.readValue(null) as String?, parcel.readValue(null) as Boolean)
    override fun writeToParcel(parcel: Parcel, flags: Int) { parcel.writeValue(authorized); parcel.writeValue(authorizationType); parcel.writeValue(isAllowMergeFlow); }
    override fun describeContents() = 0
    companion object CREATOR : Parcelable.Creator<GetPre2PostAuthorizationByRtrResponse> {
        override fun createFromParcel(parcel: Parcel) = GetPre2PostAuthorizationByRtrResponse(parcel)
        override fun newArray(size: Int) = arrayOfNulls<GetPre2PostAuthorizationByRtrResponse>(size)
    }
}
