/*
 * Reason list that Gson parses from JSON and that can be passed between Android components through
 * a Parcel. The parcel constructor must read exactly what writeToParcel writes.
 */
package th.co.fensalia.android.dtacone.model.mrtr_change_sim.reason.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class MrtrChangeSimReasonResponse(
    @field:SerializedName("reasons")
    val reasons: List<ReasonsItem>? = null
) : Parcelable {
    /**
     * Rebuilds the list with ReasonsItem's CREATOR, mirroring writeTypedList, so a null list
     * written out is read back as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.createTypedArrayList(ReasonsItem)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeTypedList(reasons)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up the static CREATOR field to rebuild instances, so the companion object must
     * keep this name.
     */
    companion object CREATOR : Parcelable.Creator<MrtrChangeSimReasonResponse> {
        override fun createFromParcel(parcel: Parcel): MrtrChangeSimReasonResponse {
            return MrtrChangeSimReasonResponse(parcel)
        }

        override fun newArray(size: Int): Array<MrtrChangeSimReasonResponse?> {
            return arrayOfNulls(size)
        }
    }

}
