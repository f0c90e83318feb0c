/*
 * Holds a prepaid activation request. Gson serialises only the four non-transient fields. Because
 * simType and subscribeNumber are marked @Transient, Gson skips them, yet they are still written
 * to and read from the Parcel. Read and write order must match: three strings, the consent byte,
 * then the two transient strings.
 */
package th.co.fensalia.android.dtacone.model.prepaid

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PrepaidActivationRequest(
    @SerializedName("rtrTransactionId") val rtrTransactionId: String?,
    @SerializedName("nontelcoConsentType") val nontelcoConsentType: String?,
    @SerializedName("consentVersionLabel") val consentVersionLabel: String?,
    @SerializedName("updateConsent") val updateConsent: Boolean,
    @Transient val simType: String?,
    @Transient val subscribeNumber: String?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readByte() != 0.toByte(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(rtrTransactionId)
        parcel.writeString(nontelcoConsentType)
        parcel.writeString(consentVersionLabel)
        // The flag is stored as a single byte, 1 or 0, and the Parcel constructor reads any
        // nonzero byte back as true.
        parcel.writeByte(if (updateConsent) 1 else 0)
        parcel.writeString(simType)
        parcel.writeString(subscribeNumber)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PrepaidActivationRequest> {
        override fun createFromParcel(parcel: Parcel): PrepaidActivationRequest {
            return PrepaidActivationRequest(parcel)
        }

        override fun newArray(size: Int): Array<PrepaidActivationRequest?> {
            return arrayOfNulls(size)
        }
    }

}
