/*
 * Models a tokenized card as Gson reads it from a token response, with every field optional and
 * null by default. Parcelling writes the ten fields in declaration order, and the Parcel
 * constructor reads them back in that same order, so both sides must change together.
 */
package th.co.fensalia.android.dtacone.model.buy_dol.token

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Every parameter defaults to null, so CardToken() builds a valid empty token.
 */
class CardToken(@SerializedName("id") val cardToken: String? = null,
                @SerializedName("financing") val cardType: String? = null,
                @SerializedName("last_digits") val lastDigits: String? = null,
                @SerializedName("brand") val brand: String? = null,
                @SerializedName("expiration_month") val expirationMonth: Int? = null,
                @SerializedName("expiration_year") val expirationYear: Int? = null,
                @SerializedName("fingerprint") val fingerprint: String? = null,
                @SerializedName("name") val name: String? = null,
                @SerializedName("security_code_check") val securityCodeCheck: Boolean? = null,
                @SerializedName("bank") val bank: String? = null) : Parcelable {

    /** The card's financing type ("credit", "debit"), the JSON "financing" value. */
    val financing: String? get() = cardType

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(cardToken)
        parcel.writeString(cardType)
        parcel.writeString(lastDigits)
        parcel.writeString(brand)
        // writeValue stores a type tag with the value, so a null month, year or security check
        // survives the round trip, which writeInt could not express.
        parcel.writeValue(expirationMonth)
        parcel.writeValue(expirationYear)
        parcel.writeString(fingerprint)
        parcel.writeString(name)
        parcel.writeValue(securityCodeCheck)
        parcel.writeString(bank)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CardToken> {
        override fun createFromParcel(parcel: Parcel) = CardToken(parcel)
        override fun newArray(size: Int) = arrayOfNulls<CardToken>(size)
    }

    /**
     * The as? casts turn a stored null back into null instead of throwing, and the two Int reads
     * and the Boolean read line up with the writeValue calls.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readValue(Int::class.java.classLoader) as? Int,
            parcel.readValue(Int::class.java.classLoader) as? Int,
            parcel.readString(),
            parcel.readString(),
            parcel.readValue(Boolean::class.java.classLoader) as? Boolean,
            parcel.readString()
    )

}
