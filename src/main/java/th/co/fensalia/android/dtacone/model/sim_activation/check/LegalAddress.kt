/*
 * Holds five optional address strings mapped by Gson and makes them Parcelable, so an instance can
 * be passed inside an Intent or Bundle.
 */
package th.co.fensalia.android.dtacone.model.sim_activation.check

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class LegalAddress(
    @SerializedName("address2")
    val address2: String? = null,
    @SerializedName("postcodeSequence")
    val postcodeSequence: String? = null,
    @SerializedName("address1")
    val address1: String? = null,
    @SerializedName("countryCode")
    val countryCode: String? = null,
    @SerializedName("postcode")
    val postcode: String? = null
): Parcelable {

    /**
     * Reads the strings in exactly the order writeToParcel writes them; since all five are String,
     * a mismatch would silently swap fields rather than fail.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(address2)
        parcel.writeString(postcodeSequence)
        parcel.writeString(address1)
        parcel.writeString(countryCode)
        parcel.writeString(postcode)
    }

    override fun describeContents(): Int = 0

    /**
     * Naming the companion CREATOR exposes it as the static CREATOR field that Android looks up to
     * rebuild instances.
     */
    companion object CREATOR : Parcelable.Creator<LegalAddress> {
        override fun createFromParcel(parcel: Parcel): LegalAddress = LegalAddress(parcel)

        override fun newArray(size: Int): Array<LegalAddress?> = arrayOfNulls(size)
    }
}
