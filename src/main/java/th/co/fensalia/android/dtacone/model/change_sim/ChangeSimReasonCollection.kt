/*
 * Holds one change-SIM reason, a code and its description, read from JSON. It is Parcelable so
 * ChangeSimReason can write lists of it.
 */
package th.co.fensalia.android.dtacone.model.change_sim

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ChangeSimReasonCollection(
        @SerializedName("code")
        val code: String?,
        @SerializedName("description")
        val description: String?
) : Parcelable {
    /**
     * Reads code, then description, matching writeToParcel; swapping either side would put the
     * description into code.
     */
    constructor(source: Parcel) : this(
        source.readString(),
        source.readString()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(code)
        writeString(description)
    }

    override fun describeContents() = 0

    companion object {
        /**
         * ChangeSimReason passes this CREATOR to createTypedArrayList to rebuild each list
         * element.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ChangeSimReasonCollection> = object : Parcelable.Creator<ChangeSimReasonCollection> {
            override fun createFromParcel(source: Parcel): ChangeSimReasonCollection = ChangeSimReasonCollection(source)
            override fun newArray(size: Int): Array<ChangeSimReasonCollection?> = arrayOfNulls(size)
        }
    }
}
