/*
 * Holds a consent record (its id, text and version label) read from JSON and passed between
 * Android components as a Parcelable. All three strings are nullable, and a null written into the
 * Parcel reads back as null.
 */
package th.co.fensalia.android.dtacone.model.change_sim

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class ChangeSimConsent(
        @SerializedName("mrtrConsentId")
        val mrtrConsentId: String?,
        @SerializedName("consent")
        val consent: String?,
        @SerializedName("consentVersionLabel")
        val consentVersionLabel: String?
) : Parcelable{
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
    )

    /**
     * Writes the three strings in the order the Parcel constructor reads them back, so both must
     * change together.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(mrtrConsentId)
        parcel.writeString(consent)
        parcel.writeString(consentVersionLabel)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Android needs to
     * unparcel it.
     */
    companion object CREATOR : Parcelable.Creator<ChangeSimConsent> {
        override fun createFromParcel(parcel: Parcel): ChangeSimConsent {
            return ChangeSimConsent(parcel)
        }

        override fun newArray(size: Int): Array<ChangeSimConsent?> {
            return arrayOfNulls(size)
        }
    }
}
