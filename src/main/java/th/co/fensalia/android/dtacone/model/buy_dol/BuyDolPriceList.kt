package th.co.fensalia.android.dtacone.model.buy_dol

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/** The DOL packages a shop can buy (GET /buy-dol/pricelist). */
data class BuyDolPriceList(
    @SerializedName("priceListData")
    var priceListData: List<PriceListData>? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(parcel.createTypedArrayList(PriceListData.CREATOR))
    override fun writeToParcel(parcel: Parcel, flags: Int) { parcel.writeTypedList(priceListData) }
    override fun describeContents() = 0
    companion object CREATOR : Parcelable.Creator<BuyDolPriceList> {
        override fun createFromParcel(parcel: Parcel) = BuyDolPriceList(parcel)
        override fun newArray(size: Int) = arrayOfNulls<BuyDolPriceList>(size)
    }

    /** One package: the DOL credit bought (price, baht), the payment fee and what is paid in all. */
    data class PriceListData(
        @SerializedName("price") var price: Int = 0,
        @SerializedName("fee") var fee: Float = 0f,
        @SerializedName("totalPrice") var totalPrice: Float = 0f
    ) : Parcelable {
        /** The package's DOL credit under the name the price validator reads. */
        val amount: Int get() = price
        /** The DOL credit as the payment screens name it. */
        val dolAmount: Int get() = price
        /** The payment fee and the whole amount paid, as the summaries name them. */
        val totalFee: Float get() = fee
        val total: Float get() = totalPrice

        constructor(parcel: Parcel) : this(parcel.readInt(), parcel.readFloat(), parcel.readFloat())
        override fun writeToParcel(parcel: Parcel, flags: Int) { parcel.writeInt(price); parcel.writeFloat(fee); parcel.writeFloat(totalPrice) }
        override fun describeContents() = 0
        companion object CREATOR : Parcelable.Creator<PriceListData> {
            override fun createFromParcel(parcel: Parcel) = PriceListData(parcel)
            override fun newArray(size: Int) = arrayOfNulls<PriceListData>(size)
        }
    }
}
