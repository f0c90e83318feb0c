/*
 * Holds face recognition settings mapped by Gson: a bypass flag and an optional attempt count. The
 * class is Parcelable, and the Parcel constructor reads the fields in the same order that
 * writeToParcel writes them.
 */
package th.co.fensalia.android.dtacone.model.updateprepaid.config

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class FaceRecognition(
    @SerializedName("byPass")
    val byPass: Boolean,
    @SerializedName("attemptedCountBeforeKnowYourCustomer")
    val attemptedCountBeforeKnowYourCustomer: Int?,
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readByte() != 0.toByte(),
        parcel.readValue(Int::class.java.classLoader) as? Int
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeByte(if (byPass) 1 else 0)
        parcel.writeValue(attemptedCountBeforeKnowYourCustomer)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FaceRecognition> {
        override fun createFromParcel(parcel: Parcel): FaceRecognition {
            return FaceRecognition(parcel)
        }

        override fun newArray(size: Int): Array<FaceRecognition?> {
            return arrayOfNulls(size)
        }
    }
}
