/*
 * Holds commission payout details: a type, bank account number, bank name and phone number, each
 * nullable. Gson reads them from JSON by key, while Android moves them between components as a
 * Parcelable. A Parcel stores values by position, not by key, so writeToParcel and the Parcel
 * constructor must walk the fields in the same order.
 */
package th.co.fensalia.android.dtacone.model.self_update

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class RtrCommissionInformation(@field:SerializedName("type") val type: String?,
                               @field:SerializedName("bankAccountNumber") val bankAccountNumber: String?,
                               @field:SerializedName("bankName") val bankName: String?,
                               @field:SerializedName("phoneNumber") val phoneNumber: String?) : Parcelable {
    /**
     * Reads the four strings in writeToParcel order: type, bankAccountNumber, bankName,
     * phoneNumber. Swapping two reads would silently exchange their values, because every slot is
     * a string.
     */
    constructor(source: Parcel) : this(
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString()
    )

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Write order here is the contract the Parcel constructor relies on, so any added field must
     * go into both places at the same position.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type)
        dest.writeString(bankAccountNumber)
        dest.writeString(bankName)
        dest.writeString(phoneNumber)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RtrCommissionInformation> = object : Parcelable.Creator<RtrCommissionInformation> {
            override fun createFromParcel(source: Parcel): RtrCommissionInformation = RtrCommissionInformation(source)
            override fun newArray(size: Int): Array<RtrCommissionInformation?> = arrayOfNulls(size)
        }
    }
}
