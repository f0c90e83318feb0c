/*
 * Carries the ID card check inputs under the JSON keys Gson uses. It is also Parcelable, so it can
 * be passed between Android components. writeToParcel and the Parcel constructor form a pair that
 * must list the eight fields in the same order, with each Boolean stored as an Int.
 */
package th.co.fensalia.android.dtacone.model.postpaid

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PostpaidValidateIdCardV2Request(

                        @SerializedName("subscriberNumber")
                        val subscriberNumber: String?,

                        @SerializedName("idCardNumber")
                        val idCardNumber: String,

                        @SerializedName("birthDate")
                        val birthDate: String?,

                        @SerializedName("expireDate")
                        val expireDate: String?,

                        @SerializedName("idDocumentType")
                        val idDocType: String,

                        @SerializedName("withDevice")
                        val withDevice: Boolean,

                        @SerializedName("withContract")
                        val withContract: Boolean,

                        @SerializedName("withDtacAtHome")
                        val withDtacAtHome: Boolean


    ) : Parcelable {
    /** The card the customer is registered with, under the names the consent screen reads. */
    val cardNumber: String get() = idCardNumber

    /**
     * Returns idDocType unchanged, so both names always agree.
     */
    val cardType: String get() = idDocType

    /**
     * Reads back what writeToParcel wrote. A null at idCardNumber or idDocType throws
     * NullPointerException through !!, and any nonzero Int reads as true.
     */
    constructor(parcel: Parcel) : this(
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(subscriberNumber)
        parcel.writeString(idCardNumber)
        parcel.writeString(birthDate)
        parcel.writeString(expireDate)
        parcel.writeString(idDocType)
        // Booleans go out as 1 or 0, matched by the != 0 checks when reading.
        parcel.writeInt(if(withDevice) 1 else 0)
        parcel.writeInt(if(withContract) 1 else 0)
        parcel.writeInt(if(withDtacAtHome) 1 else 0)
    }

    /**
     * Zero flags means no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * A named companion object becomes the static CREATOR field Android looks up when unparceling.
     */
    companion object CREATOR : Parcelable.Creator<PostpaidValidateIdCardV2Request> {
        override fun createFromParcel(parcel: Parcel): PostpaidValidateIdCardV2Request {
            return PostpaidValidateIdCardV2Request(parcel)
        }

        override fun newArray(size: Int): Array<PostpaidValidateIdCardV2Request?> {
            return arrayOfNulls(size)
        }
    }
}
