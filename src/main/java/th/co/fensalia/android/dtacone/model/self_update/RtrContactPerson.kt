/*
 * Holds a contact person's first name, last name, phone number and ID card number. Each has a
 * Boolean flag telling whether that value may be edited, and all come from JSON through Gson. For
 * a Parcel, the flags are stored as ints and the strings as strings, interleaved in declaration
 * order. The Parcel constructor must mirror that sequence exactly.
 */
package th.co.fensalia.android.dtacone.model.self_update

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class RtrContactPerson(@field:SerializedName("isFirstNameEditable") val isFirstNameEditable: Boolean,
                       @field:SerializedName("firstName") val firstName: String?,
                       @field:SerializedName("lastName") val lastName: String?,
                       @field:SerializedName("isLastNameEditable") val isLastNameEditable: Boolean,
                       @field:SerializedName("phoneNumber") val phoneNumber: String?,
                       @field:SerializedName("isPhoneNumberEditable") val isPhoneNumberEditable: Boolean,
                       @field:SerializedName("idCardNumber") val idCardNumber: String?,
                       @field:SerializedName("isIdCardNumberEditable") val isIdCardNumberEditable: Boolean) : Parcelable {
    /**
     * Rebuilds each flag by comparing the stored int with 1, so the 0 written for false gives
     * false and only 1 gives true. Reads alternate between ints and strings just as writeToParcel
     * wrote them. A misplaced read would shift every later value.
     */
    constructor(source: Parcel) : this(
        1 == source.readInt(),
        source.readString(),
        source.readString(),
        1 == source.readInt(),
        source.readString(),
        1 == source.readInt(),
        source.readString(),
        1 == source.readInt()
    )

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each Boolean becomes 1 or 0 through writeInt, which matches the 1 == readInt() check in the
     * constructor.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt((if (isFirstNameEditable) 1 else 0))
        dest.writeString(firstName)
        dest.writeString(lastName)
        dest.writeInt((if (isLastNameEditable) 1 else 0))
        dest.writeString(phoneNumber)
        dest.writeInt((if (isPhoneNumberEditable) 1 else 0))
        dest.writeString(idCardNumber)
        dest.writeInt((if (isIdCardNumberEditable) 1 else 0))
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RtrContactPerson> = object : Parcelable.Creator<RtrContactPerson> {
            override fun createFromParcel(source: Parcel): RtrContactPerson = RtrContactPerson(source)
            override fun newArray(size: Int): Array<RtrContactPerson?> = arrayOfNulls(size)
        }
    }
}
