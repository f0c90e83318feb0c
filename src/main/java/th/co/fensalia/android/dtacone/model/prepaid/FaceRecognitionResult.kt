/*
 * Holds the outcome of a face check: confidence and threshold scores, attempt count, bypass flag
 * and image name. Gson parses these values and a Parcel carries them, with the JSON key name
 * filling imageName. The Parcel constructor reads the five values in the order writeToParcel
 * writes them.
 */
package th.co.fensalia.android.dtacone.model.prepaid

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class FaceRecognitionResult(
    @SerializedName("confidence") val confidence: Float,
    @SerializedName("threshold") val threshold: Float,
    @SerializedName("attempted") val attempted: Int,
    @SerializedName("byPass") val byPass: Boolean,
    @SerializedName("name") val imageName: String?
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readFloat(),
        parcel.readFloat(),
        parcel.readInt(),
        parcel.readByte() != 0.toByte(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeFloat(confidence)
        parcel.writeFloat(threshold)
        parcel.writeInt(attempted)
        // The flag is stored as one byte, 1 for true and 0 for false, and the reader treats any
        // nonzero byte as true.
        parcel.writeByte(if (byPass) 1 else 0)
        parcel.writeString(imageName)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FaceRecognitionResult> {
        override fun createFromParcel(parcel: Parcel): FaceRecognitionResult {
            return FaceRecognitionResult(parcel)
        }

        override fun newArray(size: Int): Array<FaceRecognitionResult?> {
            return arrayOfNulls(size)
        }
    }

}
