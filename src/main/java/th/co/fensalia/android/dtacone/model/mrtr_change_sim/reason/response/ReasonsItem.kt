/*
 * One selectable change reason, a code plus its description, read by Gson and copyable through a
 * Parcel.
 */
package th.co.fensalia.android.dtacone.model.mrtr_change_sim.reason.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ReasonsItem(
    @field:SerializedName("changeReasonCode")
    val changeReasonCode: String? = null,

    @field:SerializedName("changeReasonDescription")
    val changeReasonDescription: String? = null
) : Parcelable {
    /**
     * Reads the two strings in the order writeToParcel writes them, code first. Changing the order
     * on either side would swap the fields on the receiving end.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(changeReasonCode)
        parcel.writeString(changeReasonDescription)
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ReasonsItem> {
        override fun createFromParcel(parcel: Parcel): ReasonsItem {
            return ReasonsItem(parcel)
        }

        /**
         * Allocates an empty array of the requested size for the Parcel machinery to fill.
         */
        override fun newArray(size: Int): Array<ReasonsItem?> {
            return arrayOfNulls(size)
        }
    }

}
