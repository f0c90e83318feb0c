/*
 * Face-recognition outcome that is sent as JSON and also passed between components as a
 * Parcelable. Unlike the compare response, it puts attempted and customerPhotoName into the JSON.
 */
package th.co.fensalia.android.dtacone.model.face_recognition

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * The laseId property is read and written under the JSON key laserId.
 */
class FaceRecognitionRequest(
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
    @SerializedName("customerPhotoName")
    val customerPhotoName: String?,
    @SerializedName("knowYourCustomer")
    val knowYourCustomer: Boolean,
    @SerializedName("laserId")
    val laseId: String?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order follows the primary constructor. The parcel constructor must read in exactly
     * this order, or values shift onto the wrong fields. The boolean is written as one byte after
     * customerPhotoName.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeFloat(confidence)
        parcel.writeFloat(threshold)
        parcel.writeString(nbtcStatusCode)
        parcel.writeString(nbtcResponseMessage)
        parcel.writeInt(attempted)
        parcel.writeString(customerPhotoName)
        parcel.writeByte(if (knowYourCustomer) 1 else 0)
        parcel.writeString(laseId)
    }

    companion object CREATOR : Parcelable.Creator<FaceRecognitionRequest> {
        override fun createFromParcel(parcel: Parcel): FaceRecognitionRequest {
            return FaceRecognitionRequest(parcel)
        }

        override fun newArray(size: Int): Array<FaceRecognitionRequest?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Reads in the same order that writeToParcel wrote, and a nonzero byte becomes true.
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
}
