/*
 * Holds one face-match result: a confidence score with its threshold, an attempt count, a status
 * code and message, a photo string, a know-your-customer flag and an id. Gson fills it from the
 * named JSON keys, and Android passes it between components as a Parcel. The Parcel constructor
 * reads the fields in exactly the order writeToParcel writes them, so the two must always change
 * together.
 */
package th.co.fensalia.android.dtacone.model.postpaid

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class PostpaidFaceRecognition(
    @SerializedName("confidence")
    val confidence: Float,

    @SerializedName("threshold")
    val threshold: Float,

    @SerializedName("nbtcStatusCode")
    val nbtcStatusCode: String?,

    @SerializedName("nbtcResponseMessage")
    val nbtcResponseMessage: String?,

    @SerializedName("attempted")
    val attempted: Int,

    @SerializedName("customerPhoto")
    val customerPhoto: String?,

    @SerializedName("knowYourCustomer")
    val knowYourCustomer: Boolean,

    @SerializedName("laserId")
    val laserId: String?
) : Parcelable {
    /**
     * The flag travels as one byte, written as 1 or 0, and any nonzero byte reads back as true.
     */
    constructor(parcel: Parcel) : this(
        parcel.readFloat(),
        parcel.readFloat(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readByte() != 0.toByte(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeFloat(confidence)
        parcel.writeFloat(threshold)
        parcel.writeString(nbtcStatusCode)
        parcel.writeString(nbtcResponseMessage)
        parcel.writeInt(attempted)
        parcel.writeString(customerPhoto)
        parcel.writeByte(if (knowYourCustomer) 1 else 0)
        parcel.writeString(laserId)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Because the companion is named CREATOR, the class gets a static CREATOR field, and Android's
     * parcel reading looks that field up by name.
     */
    companion object CREATOR : Parcelable.Creator<PostpaidFaceRecognition> {
        override fun createFromParcel(parcel: Parcel): PostpaidFaceRecognition {
            return PostpaidFaceRecognition(parcel)
        }

        override fun newArray(size: Int): Array<PostpaidFaceRecognition?> {
            return arrayOfNulls(size)
        }
    }
}
