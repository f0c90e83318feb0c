/*
 * Carries a face-compare result that Gson parses from JSON and that Android components pass around
 * as a Parcelable. Gson skips attempted and customerPhoto because they are transient, so those two
 * travel only through the parcel, and the caller must set them. The computed properties give other
 * names to the wire fields. timestamp is always null.
 */
package th.co.fensalia.android.dtacone.model.face_recognition

import android.os.Parcel
import android.os.Parcelable
import th.co.fensalia.android.dtacone.model.error.ErrorCollection
import com.google.gson.annotations.SerializedName

class FaceCompareResponse(
    @SerializedName("confidence")
    val confidence: Float,
    @SerializedName("threshold")
    val threshold: Float,
    @SerializedName("knowYourCustomer")
    val knowYourCustomer: Boolean,
    @SerializedName("knowYourCustomerError")
    val knowYourCustomerError: ErrorCollection?,
    @SerializedName("nbtcStatusCode")
    val nbtcStatusCode: String?,
    @SerializedName("nbtcResponseMessage")
    val nbtcResponseMessage: String?,
    @Transient
    var attempted: Int,
    @SerializedName("laserId")
    var laserId: String?,
    @Transient
    var customerPhoto: String?
) : Parcelable {
    // the eSIM postpaid registration's face result reads them under these names
    val isMatch: Boolean get() = knowYourCustomer
    /**
     * Widens the Float, so 0.87f reads back as 0.8700000047683716, not 0.87.
     */
    val score: Double get() = confidence.toDouble()
    val resultCode: String? get() = nbtcStatusCode
    val resultMessage: String? get() = nbtcResponseMessage
    /** The compare carries no time of its own. */
    val timestamp: Long? get() = null
    val transactionId: String? get() = laserId

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Fields are written in a fixed order, and the parcel constructor reads them back in the same
     * order. Adding, removing or reordering a field here means changing both, or every later read
     * lands on the wrong field. The boolean is written as one byte, 1 or 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeFloat(confidence)
        parcel.writeFloat(threshold)
        parcel.writeByte(if (knowYourCustomer) 1 else 0)
        parcel.writeParcelable(knowYourCustomerError, flags)
        parcel.writeString(nbtcStatusCode)
        parcel.writeString(nbtcResponseMessage)
        parcel.writeInt(attempted)
        parcel.writeString(laserId)
        parcel.writeString(customerPhoto)
    }

    companion object CREATOR : Parcelable.Creator<FaceCompareResponse> {
        override fun createFromParcel(parcel: Parcel): FaceCompareResponse {
            return FaceCompareResponse(parcel)
        }

        override fun newArray(size: Int): Array<FaceCompareResponse?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Any nonzero byte reads back as true, and ErrorCollection's class loader lets the nested
     * parcelable be rebuilt.
     */
    constructor(parcel: Parcel) : this(
        parcel.readFloat(),
        parcel.readFloat(),
        parcel.readByte() != 0.toByte(),
        parcel.readParcelable<ErrorCollection>(ErrorCollection::class.java.classLoader),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
    )
}
