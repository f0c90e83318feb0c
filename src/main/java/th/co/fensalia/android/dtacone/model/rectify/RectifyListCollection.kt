package th.co.fensalia.android.dtacone.model.rectify

import android.os.Parcel
import android.os.Parcelable

/** Retailer API model (payload), with the fields its callers set or read. */
data class RectifyListCollection(
    var featureCode: String? = null,
    var customerNumber: String? = null,
    var amount: String? = null,
    var simR: String? = null,
    var marketDescription: String? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(parcel.readValue(null) as String?, parcel.readValue(null) as String?, parcel.readValue(null) as String?, parcel.readValue(null) as String?, parcel.readValue(null) as String?)
    override fun writeToParcel(parcel: Parcel, flags: Int) { parcel.writeValue(featureCode); parcel.writeValue(customerNumber); parcel.writeValue(amount); parcel.writeValue(simR); parcel.writeValue(marketDescription); }
    override fun describeContents() = 0
    companion object CREATOR : Parcelable.Creator<RectifyListCollection> {
        override fun createFromParcel(parcel: Parcel) = RectifyListCollection(parcel)
        override fun newArray(size: Int) = arrayOfNulls<RectifyListCollection>(size)
    }
}
