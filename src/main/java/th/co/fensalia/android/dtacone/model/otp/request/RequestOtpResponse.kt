/*
 * Gson response holding the href value, made Parcelable so Android can pass it between components.
 */
package th.co.fensalia.android.dtacone.model.otp.request

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class RequestOtpResponse(
    @SerializedName("href")
    val href: String? = null
) : Parcelable {
    /**
     * Reads href back in the same order writeToParcel wrote it; a null href comes back as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()
    )

    /**
     * Writes only href, so this order must match the parcel constructor's reads exactly.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(href)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so Android's Parcelable lookup finds it; newArray returns an all-null array.
     */
    companion object CREATOR : Parcelable.Creator<RequestOtpResponse> {
        override fun createFromParcel(parcel: Parcel): RequestOtpResponse {
            return RequestOtpResponse(parcel)
        }

        override fun newArray(size: Int): Array<RequestOtpResponse?> {
            return arrayOfNulls(size)
        }
    }
}
