package th.co.fensalia.android.dtacone.model.change_sim

import android.os.Parcel
import android.os.Parcelable
import th.co.fensalia.android.dtacone.model.error.ErrorCollection
import com.google.gson.annotations.SerializedName as nb5

/**
 * attempted, laserId and customerPhoto are var, so they can change after construction while the
 * rest stay fixed.
 */
class ChangeSimFaceRecognitionInfo(
        @nb5("confidence")
        val confidence: Float,
        @nb5("threshold")
        val threshold: Float,
        @nb5("knowYourCustomer")
        val knowYourCustomer: Boolean,
        @nb5("knowYourCustomerError")
        val knowYourCustomerError: ErrorCollection?,
        @nb5("nbtcStatusCode")
        val nbtcStatusCode: String?,
        @nb5("nbtcResponseMessage")
        val nbtcResponseMessage: String?,
        @nb5("attempted")
        var attempted: Int,
        @nb5("laserId")
        var laserId: String?,
        @nb5("customerPhoto")
        var customerPhoto: String?
) : Parcelable{
    /**
     * Order must match writeToParcel exactly: two floats, the flag byte, the error, two strings,
     * attempted, then two strings.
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

    companion object CREATOR : Parcelable.Creator<ChangeSimFaceRecognitionInfo> {
        override fun createFromParcel(parcel: Parcel): ChangeSimFaceRecognitionInfo {
            return ChangeSimFaceRecognitionInfo(parcel)
        }

        override fun newArray(size: Int): Array<ChangeSimFaceRecognitionInfo?> {
            return arrayOfNulls(size)
        }
    }
}
