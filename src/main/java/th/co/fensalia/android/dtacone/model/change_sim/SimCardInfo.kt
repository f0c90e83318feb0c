/*
 * Holds the old SIM card number, new SIM card number and subscriber number under the same JSON
 * keys for Gson. It parcels them as three strings so it can travel nested inside
 * ChangeSimRequestVerifySimV2.
 */
package th.co.fensalia.android.dtacone.model.change_sim

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class SimCardInfo(
    @field:SerializedName("oldSimCardNumber")
    val oldSimCardNumber: String?,
    @field:SerializedName("newSimCardNumber")
    val newSimCardNumber: String?,
    @field:SerializedName("subscriberNumber")
    val subscriberNumber: String?
) : Parcelable {
    /**
     * Reads follow writeToParcel's order: old number, new number, subscriber. All three are
     * strings, so a mismatch would swap values without any error.
     */
    constructor(parcel: Parcel) : this(parcel.readString(), parcel.readString(), parcel.readString())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(oldSimCardNumber)
        parcel.writeString(newSimCardNumber)
        parcel.writeString(subscriberNumber)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SimCardInfo> {

        override fun createFromParcel(parcel: Parcel): SimCardInfo {
            return SimCardInfo(parcel)
        }

        override fun newArray(size: Int): Array<SimCardInfo?> {
            return arrayOfNulls(size)
        }
    }
}
