/*
 * Holds the pre-to-post configuration parsed by Gson. It nests FaceRecognition and
 * FaceNotFoundCountBeforeManualAccept, both written into and read from the same Parcel. Two
 * transient fields are never read from JSON and move only through the Parcel. The constructor that
 * reads a Parcel and writeToParcel must handle the seven fields in the same order.
 */
package th.co.fensalia.android.dtacone.model.p2post.config

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Pre2PostConfigResponse (
    @SerializedName("imageOptionals")
    val imageOptionals: Int,
    @SerializedName("faceRecognition")
    val faceRecognition: FaceRecognition?,
    @SerializedName("faceNotFoundCountBeforeManualAccept")
    val faceNotFoundCountBeforeManualAccept: FaceNotFoundCountBeforeManualAccept?,
    @SerializedName("invoiceAlertMethod")
    val invoiceAlertMethod: String?,
    @SerializedName("KYCRequireVerifyJC")
    val _KYCRequireVerifyJC: Boolean?,
    // Transient: not part of the JSON payload, only carried through the Parcel
    @Transient
    val imageOptionalsName: List<String>?,
    @Transient
    var isWithDevice: Boolean
) : Parcelable {

    /**
     * A missing or null KYCRequireVerifyJC value counts as false, so callers always get a plain
     * Boolean.
     */
    fun isKYCRequireVerifyJC(): Boolean {
        return _KYCRequireVerifyJC ?: false
    }

    /** The same flag under the name the face-check screen reads. */
    val KYCRequireVerifyJC: Boolean get() = isKYCRequireVerifyJC()

    /**
     * Reads the fields in the order writeToParcel writes them. For example, isWithDevice written
     * as byte 1 becomes true, and byte 0 becomes false.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readParcelable(FaceRecognition::class.java.classLoader),
        parcel.readParcelable(FaceNotFoundCountBeforeManualAccept::class.java.classLoader),
        parcel.readString(),
        parcel.readValue(Boolean::class.java.classLoader) as? Boolean,
        parcel.createStringArrayList(),
        parcel.readByte() != 0.toByte()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(imageOptionals)
        // Nested objects are written with their class name, so readParcelable needs their class
        // loader and returns null when null was written.
        parcel.writeParcelable(faceRecognition, flags)
        parcel.writeParcelable(faceNotFoundCountBeforeManualAccept, flags)
        parcel.writeString(invoiceAlertMethod)
        // writeValue keeps null separate from false on the round trip, and isKYCRequireVerifyJC
        // then reads null as false.
        parcel.writeValue(_KYCRequireVerifyJC)
        // writeStringList writes a null list as a marker, and createStringArrayList turns that
        // marker back into null.
        parcel.writeStringList(imageOptionalsName)
        parcel.writeByte(if (isWithDevice) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Pre2PostConfigResponse> {
        override fun createFromParcel(parcel: Parcel): Pre2PostConfigResponse {
            return Pre2PostConfigResponse(parcel)
        }

        override fun newArray(size: Int): Array<Pre2PostConfigResponse?> {
            return arrayOfNulls(size)
        }
    }
}
