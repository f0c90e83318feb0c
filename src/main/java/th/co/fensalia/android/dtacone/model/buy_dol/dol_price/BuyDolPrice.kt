/*
 * Carries the amount, fee and total of a price as whole numbers, parsed by Gson from matching JSON
 * keys and parcelled as three ints.
 */
package th.co.fensalia.android.dtacone.model.buy_dol.dol_price

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class BuyDolPrice(@SerializedName("amount") val amount: Int,
                  @SerializedName("fee") val fee: Int,
                  @SerializedName("total") val total: Int) : Parcelable {
    companion object CREATOR : Parcelable.Creator<BuyDolPrice> {
        override fun createFromParcel(parcel: Parcel) = BuyDolPrice(parcel)
        override fun newArray(size: Int): Array<BuyDolPrice?> = arrayOfNulls(size)
    }

    /**
     * Reads amount, fee and total in the order writeToParcel writes them, because a Parcel keeps
     * no field names.
     */
    constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(amount)
        parcel.writeInt(fee)
        parcel.writeInt(total)
    }

    override fun describeContents(): Int {
        return 0
    }

}
