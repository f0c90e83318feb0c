/*
 * Holds the card details of a charge, filled by Gson from the JSON keys type, brand, name and
 * bank. It is passed between Android components as a Parcelable by writing and reading the four
 * strings in one fixed order.
 */
package th.co.fensalia.android.dtacone.model.buy_dol.charge

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class CardCharge(@SerializedName("type") val cardType: String?,
                 @SerializedName("brand") val brand: String?,
                 @SerializedName("name") val name: String?,
                 @SerializedName("bank") val bank: String?) : Parcelable {

    /**
     * The write order must match the read order in the Parcel constructor; swapping two lines here
     * would silently swap the fields on the other side.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(cardType)
        parcel.writeString(brand)
        parcel.writeString(name)
        parcel.writeString(bank)
    }

    companion object CREATOR : Parcelable.Creator<CardCharge> {
        override fun createFromParcel(parcel: Parcel) = CardCharge(parcel)
        override fun newArray(size: Int) = arrayOfNulls<CardCharge>(size)
    }

    constructor() : this("", "", "", "")

    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
    )

    override fun describeContents(): Int {
        return 0
    }
}
