/*
 * Wraps a token id and an optional tokenized card as parsed by Gson, and parcels them as a string
 * followed by the nested CardToken.
 */
package th.co.fensalia.android.dtacone.model.buy_dol.token

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class TokenResponse(@SerializedName("id") var token: String?,
                    @SerializedName("card") val cardToken: CardToken? = null) : Parcelable {

    /** The tokenized card (the "card" object). */
    val card: CardToken? get() = cardToken

    /**
     * Gives an empty token string and no card.
     */
    constructor() : this("")

    constructor(source: Parcel) : this(
            source.readString(),
            source.readParcelable<CardToken>(CardToken::class.java.getClassLoader())
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(token)
        writeParcelable(cardToken, 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TokenResponse> = object : Parcelable.Creator<TokenResponse> {
            override fun createFromParcel(source: Parcel): TokenResponse = TokenResponse(source)
            override fun newArray(size: Int): Array<TokenResponse?> = arrayOfNulls(size)
        }
    }
}
