/*
 * Holds the transaction id and status returned by the registration, parsed by Gson from the JSON
 * keys and passed between screens as a Parcelable.
 */
package th.co.fensalia.android.dtacone.model.prepaid

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/** The answer to a registration: the transaction the activation is then requested for. */
data class PrepaidStatusResponse(
    @SerializedName("transactionId") val transactionId: String?,
    @SerializedName("status") val status: String?
) : Parcelable {
    /**
     * Reads the two strings in the order writeToParcel writes them, transactionId first and then
     * status; either may be null.
     */
    constructor(parcel: Parcel) : this(parcel.readString(), parcel.readString())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(transactionId)
        parcel.writeString(status)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<PrepaidStatusResponse> {
        override fun createFromParcel(parcel: Parcel) = PrepaidStatusResponse(parcel)
        override fun newArray(size: Int): Array<PrepaidStatusResponse?> = arrayOfNulls(size)
    }
}
