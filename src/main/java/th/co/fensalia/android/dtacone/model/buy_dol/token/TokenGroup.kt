/*
 * Bundles the charge, fee and save-card tokens so they can move between Android components as one
 * Parcelable, with each slot nullable.
 */
package th.co.fensalia.android.dtacone.model.buy_dol.token

import android.os.Parcel
import android.os.Parcelable

class TokenGroup(val chargeToken: TokenResponse?,
                 val feeToken: TokenResponse?,
                 val saveCardToken: TokenResponse?) : Parcelable {

    /**
     * writeParcelable records a null marker for a missing token, so any of the three may be null;
     * charge, fee, save-card is also the order the constructor reads.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(chargeToken, flags)
        parcel.writeParcelable(feeToken, flags)
        parcel.writeParcelable(saveCardToken, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TokenGroup> {
        override fun createFromParcel(parcel: Parcel): TokenGroup {
            return TokenGroup(parcel)
        }

        override fun newArray(size: Int): Array<TokenGroup?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * TokenResponse's class loader is used to find its CREATOR for each slot.
     */
    constructor(parcel: Parcel) : this(
            parcel.readParcelable<TokenResponse>(TokenResponse::class.java.classLoader),
            parcel.readParcelable<TokenResponse>(TokenResponse::class.java.classLoader),
            parcel.readParcelable<TokenResponse>(TokenResponse::class.java.classLoader)
    )
}
