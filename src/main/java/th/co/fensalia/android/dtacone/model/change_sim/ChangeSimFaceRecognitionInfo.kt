/*
 * Holds the outcome of a face match for a SIM change: the confidence score and threshold, whether
 * the KYC check passed and any error, the NBTC status code and message, the attempt count, the
 * laser id and the customer photo. It is read from JSON by Gson and moves between Android
 * components as a Parcelable. The fields attempted, laserId and customerPhoto are var, so holders
 * can change them after parsing.
 */
package th.co.fensalia.android.dtacone.model.change_sim

import android.os.Parcel
import android.os.Parcelable
import th.co.fensalia.android.dtacone.model.error.ErrorCollection
import com.google.gson.annotations.SerializedName

class ChangeSimFaceRecognitionInfo(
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
        @SerializedName("attempted")
        var attempted: Int,
        @SerializedName("laserId")
        var laserId: String?,
        @SerializedName("customerPhoto")
        var customerPhoto: String?
) : Parcelable{
    /**
     * Reads the nine values in the same order writeToParcel writes them. The KYC flag comes back
     * from a byte, where any non-zero value means true. ErrorCollection's class loader lets the
     * nested error be found and rebuilt, or returned as null if null was written.
     */
    constructor(parcel: Parcel) : this(
            parcel.readFloat(),
            parcel.readFloat(),
            parcel.readByte() != 0.toByte(),
            parcel.readParcelable(ErrorCollection::class.java.classLoader),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt(),
            parcel.readString(),
            parcel.readString()
    )

    /**
     * knowYourCustomer is written as byte 1 or 0. The nested error receives the caller's flags,
     * and a null error writes a null marker that readParcelable turns back into null.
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

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so Android finds the static field when unparceling.
     */
    companion object CREATOR : Parcelable.Creator<ChangeSimFaceRecognitionInfo> {
        override fun createFromParcel(parcel: Parcel): ChangeSimFaceRecognitionInfo {
            return ChangeSimFaceRecognitionInfo(parcel)
        }

        override fun newArray(size: Int): Array<ChangeSimFaceRecognitionInfo?> {
            return arrayOfNulls(size)
        }
    }
}
