/*
 * Top-level configuration response mapped by Gson that nests the face recognition and
 * face-not-found settings next to a KYC flag, all made Parcelable. The Parcel constructor must
 * read the two nested objects and then the flag in exactly the order writeToParcel writes them, or
 * the data would be read back misaligned.
 */
package th.co.fensalia.android.dtacone.model.updateprepaid.config

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class UpdatePrepaidConfigResponse(
    @SerializedName("faceRecognition")
    val faceRecognition: FaceRecognition?,
    @SerializedName("faceNotFoundCountBeforeManualAccept")
    val faceNotFoundCountBeforeManualAccept: FaceNotFoundCountBeforeManualAccept?,
    @SerializedName("KYCRequireVerifyJC")
    val kYCRequireVerifyJC: Boolean,
): Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(FaceRecognition::class.java.classLoader),
        parcel.readParcelable(FaceNotFoundCountBeforeManualAccept::class.java.classLoader),
        parcel.readInt() == 1
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeParcelable accepts null, so a missing nested object comes back from readParcelable
        // as null.
        parcel.writeParcelable(faceRecognition, flags)
        parcel.writeParcelable(faceNotFoundCountBeforeManualAccept, flags)
        // The flag is stored as an Int; when read back, only 1 becomes true and any other value
        // becomes false.
        parcel.writeInt(if (kYCRequireVerifyJC) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UpdatePrepaidConfigResponse> {
        override fun createFromParcel(parcel: Parcel): UpdatePrepaidConfigResponse {
            return UpdatePrepaidConfigResponse(parcel)
        }

        override fun newArray(size: Int): Array<UpdatePrepaidConfigResponse?> {
            return arrayOfNulls(size)
        }
    }
}
