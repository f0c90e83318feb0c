/*
 * Holds a location check response: a result flag plus an optional location name, coordinates and
 * token. It implements Parcelable by hand, so writeToParcel and the Parcel constructor must keep
 * the same field order: result, name, latitude, token, longitude.
 */
package th.co.fensalia.android.dtacone.model.dtacAtHome.check

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CheckDtacAtHomeResponse(
    @SerializedName("result") val result: Boolean,
    @SerializedName("locationName") val locationName: String?,
    @SerializedName("latitude") val latitude: Double?,
    @SerializedName("locationToken") val locationToken: String?,
    @SerializedName("longitude") val longitude: Double?
) : Parcelable {
    /**
     * The coordinates go through readValue and writeValue, so a missing one comes back as null
     * rather than 0.0.
     */
    constructor(parcel: Parcel) : this(
        parcel.readByte() != 0.toByte(),
        parcel.readString(),
        parcel.readValue(Double::class.java.classLoader) as? Double,
        parcel.readString(),
        parcel.readValue(Double::class.java.classLoader) as? Double
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // result is stored as one byte, 1 or 0, and the constructor reads any nonzero byte back as
        // true.
        parcel.writeByte(if (result) 1 else 0)
        parcel.writeString(locationName)
        parcel.writeValue(latitude)
        parcel.writeString(locationToken)
        parcel.writeValue(longitude)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CheckDtacAtHomeResponse> {
        override fun createFromParcel(parcel: Parcel): CheckDtacAtHomeResponse {
            return CheckDtacAtHomeResponse(parcel)
        }

        override fun newArray(size: Int): Array<CheckDtacAtHomeResponse?> {
            return arrayOfNulls(size)
        }
    }
}
