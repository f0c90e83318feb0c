package th.co.fensalia.android.dtacone.model.buy_dol

import android.os.Parcel
import android.os.Parcelable

/** Retailer API model (payload), with the fields its callers set or read. */
data class BuyDolRequestChargeV2(
    var isNewCharge: Boolean? = null,
    var isCardCharge: Boolean? = null,
    var cardCharge: String? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(parcel.readValue(null) as Boolean?, parcel.readValue(null) as Boolean?, parcel.readValue(null) as String?)
    override fun writeToParcel(parcel: Parcel, flags: Int) { parcel.writeValue(isNewCharge); parcel.writeValue(isCardCharge); parcel.writeValue(cardCharge); }
    override fun describeContents() = 0
    companion object CREATOR : Parcelable.Creator<BuyDolRequestChargeV2> {
        override fun createFromParcel(parcel: Parcel) = BuyDolRequestChargeV2(parcel)
        override fun newArray(size: Int) = arrayOfNulls<BuyDolRequestChargeV2>(size)
    }
}
