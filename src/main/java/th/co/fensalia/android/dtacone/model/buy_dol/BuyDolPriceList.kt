package th.co.fensalia.android.dtacone.model.buy_dol

import android.os.Parcel
import android.os.Parcelable

/** Retailer API model (payload), with the fields its callers set or read. */
data class BuyDolPriceList(
    var priceListData: String? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(parcel.readValue(null) as String?)
    override fun writeToParcel(parcel: Parcel, flags: Int) { parcel.writeValue(priceListData); }
    override fun describeContents() = 0
    companion object CREATOR : Parcelable.Creator<BuyDolPriceList> {
        override fun createFromParcel(parcel: Parcel) = BuyDolPriceList(parcel)
        override fun newArray(size: Int) = arrayOfNulls<BuyDolPriceList>(size)
    }
    class PriceListData(var amount: Double = 0.0)
}
