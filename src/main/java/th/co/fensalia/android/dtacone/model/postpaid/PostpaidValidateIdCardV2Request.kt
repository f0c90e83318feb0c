package th.co.fensalia.android.dtacone.model.postpaid

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName as nb5

data class PostpaidValidateIdCardV2Request(

                        @nb5("subscriberNumber")
                        val subscriberNumber: String?,

                        @nb5("idCardNumber")
                        val idCardNumber: String,

                        @nb5("birthDate")
                        val birthDate: String?,

                        @nb5("expireDate")
                        val expireDate: String?,

                        @nb5("idDocumentType")
                        val idDocType: String,

                        @nb5("withDevice")
                        val withDevice: Boolean,

                        @nb5("withContract")
                        val withContract: Boolean,

                        @nb5("withDtacAtHome")
                        val withDtacAtHome: Boolean


    ) : Parcelable {
    /** The card the customer is registered with, under the names the consent screen reads. */
    val cardNumber: String get() = idCardNumber

    val cardType: String get() = idDocType

    /**
     * Reads fields in exactly the order writeToParcel writes them, so reordering either side
     * shifts every later value. The two non-null strings use !! and throw if the parcel holds null
     * in those slots.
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
        // Booleans travel as ints, 1 for true and 0 for false. The reader treats any non-zero
        // value as true.
        parcel.writeInt(if(withDevice) 1 else 0)
        parcel.writeInt(if(withContract) 1 else 0)
        parcel.writeInt(if(withDtacAtHome) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PostpaidValidateIdCardV2Request> {
        override fun createFromParcel(parcel: Parcel): PostpaidValidateIdCardV2Request {
            return PostpaidValidateIdCardV2Request(parcel)
        }

        override fun newArray(size: Int): Array<PostpaidValidateIdCardV2Request?> {
            return arrayOfNulls(size)
        }
    }
}
