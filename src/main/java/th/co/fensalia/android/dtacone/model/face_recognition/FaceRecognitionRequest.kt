package th.co.fensalia.android.dtacone.model.face_recognition

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName as nb5

/**
 * Field order differs from FaceCompareResponse, with knowYourCustomer after customerPhotoName, so
 * their parcels are not interchangeable.
 */
class FaceRecognitionRequest(
    @nb5("confidence")
    val confidence: Float,
    @nb5("threshold")
    val threshold: Float,
    @nb5("nbtcStatusCode")
    val nbtcStatusCode: String?,
    @nb5("nbtcResponseMessage")
    val nbtcResponseMessage: String?,
    @nb5("attempted")
    val attempted: Int,
    @nb5("customerPhotoName")
    val customerPhotoName: String?,
    @nb5("knowYourCustomer")
    val knowYourCustomer: Boolean,
    @nb5("laserId")
    val laseId: String?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Must mirror the Parcel constructor order; any change needs the same change on both sides.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeFloat(confidence)
        parcel.writeFloat(threshold)
        parcel.writeString(nbtcStatusCode)
        parcel.writeString(nbtcResponseMessage)
        parcel.writeInt(attempted)
        parcel.writeString(customerPhotoName)
        // Stored as a byte, 1 or 0; reading treats any nonzero byte as true.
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
