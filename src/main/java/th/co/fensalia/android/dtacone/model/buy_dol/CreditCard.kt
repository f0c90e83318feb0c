/*
 * Makes a saved card Parcelable so it can cross Android components. The five strings are written
 * with writeString and read with readString in the order cardToken, brand, name, bank, lastDigits,
 * and both sides must keep that order.
 */
package th.co.fensalia.android.dtacone.model.buy_dol

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/** A card the retailer saved for Buy-DOL, as the saved-card list returns it. */
data class CreditCard(
    @SerializedName("cardToken") var cardToken: String? = null,
    @SerializedName("brand") var brand: String? = null,
    @SerializedName("name") var name: String? = null,
    @SerializedName("bank") var bank: String? = null,
    @SerializedName("lastDigits") var lastDigits: String? = null
) : Parcelable {
    /**
     * readString returns null where writeString stored a null, so fields the saved-card list left
     * out stay null after the round trip.
     */
    constructor(parcel: Parcel) : this(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString())
    override fun writeToParcel(parcel: Parcel, flags: Int) { parcel.writeString(cardToken); parcel.writeString(brand); parcel.writeString(name); parcel.writeString(bank); parcel.writeString(lastDigits) }
    override fun describeContents() = 0
    companion object CREATOR : Parcelable.Creator<CreditCard> {
        override fun createFromParcel(parcel: Parcel) = CreditCard(parcel)
        override fun newArray(size: Int) = arrayOfNulls<CreditCard>(size)
    }
}
