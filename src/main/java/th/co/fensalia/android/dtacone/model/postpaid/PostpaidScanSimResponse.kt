/*
 * Holds the subscriber number and SIM card number returned by a SIM scan, and exposes them again
 * through other property names. Only the two strings travel in the Parcel, and they are read back
 * in the order they were written.
 */
package th.co.fensalia.android.dtacone.model.postpaid

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class PostpaidScanSimResponse(

        @SerializedName("subscriberNumber")
        val subscriberNumber: String?,

        @SerializedName("simCardNumber")
        val simCardNumber: String?

) : Parcelable {
    /** The SIM's number as the legacy postpaid screens read it. */
    val phoneNumber: String? get() = subscriberNumber

    /** The legacy summary's names: the number it shows and sends, and the SIM's serial it sends. */
    val simSerialNumber: String? get() = subscriberNumber
    /**
     * This getter returns simCardNumber unchanged, while phoneNumber and simSerialNumber both
     * return subscriberNumber.
     */
    val simCardId: String? get() = simCardNumber

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(subscriberNumber)
        dest.writeString(simCardNumber)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The first string read becomes subscriberNumber and the second becomes simCardNumber,
     * matching writeToParcel.
     */
    constructor(source: Parcel) : this(
            source.readString(),
            source.readString()
    )

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PostpaidScanSimResponse> = object : Parcelable.Creator<PostpaidScanSimResponse> {
            override fun createFromParcel(source: Parcel): PostpaidScanSimResponse {
                return PostpaidScanSimResponse(source)
            }

            override fun newArray(size: Int): Array<PostpaidScanSimResponse?> {
                return arrayOfNulls(size)
            }
        }
    }
}
