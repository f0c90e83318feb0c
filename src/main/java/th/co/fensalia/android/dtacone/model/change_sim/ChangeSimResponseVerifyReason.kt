/*
 * Carries the transaction id and old SIM card from a verify-reason response. As a data class, its
 * equals, hashCode, toString and copy use only these two constructor fields, not the code and note
 * aliases. Both strings are parcelled in the same order they are read.
 */
package th.co.fensalia.android.dtacone.model.change_sim

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ChangeSimResponseVerifyReason(
    @field:SerializedName("transactionId")
    val transactionId: String?,
    @field:SerializedName("oldSimCard")
    val oldSimCard: String?
) : Parcelable {
    /** The transaction id and the SIM to replace, under the names the SIM-writer screen reads them by. */
    val code: String? get() = transactionId
    val note: String? get() = oldSimCard

    constructor(source: Parcel) : this(source.readString(), source.readString())

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(transactionId)
        dest.writeString(oldSimCard)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ChangeSimResponseVerifyReason> = object : Parcelable.Creator<ChangeSimResponseVerifyReason> {
            override fun createFromParcel(source: Parcel): ChangeSimResponseVerifyReason = ChangeSimResponseVerifyReason(source)
            override fun newArray(size: Int): Array<ChangeSimResponseVerifyReason?> = arrayOfNulls(size)
        }
    }
}
