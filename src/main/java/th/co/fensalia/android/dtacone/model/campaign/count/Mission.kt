/*
 * Carries one nullable count of new missions and parcels it as a presence flag followed by the
 * value when there is one.
 */
package th.co.fensalia.android.dtacone.model.campaign.count

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Mission(
        @field:SerializedName("newMissionCount")
        val newMissionCount: Int? = 0
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<Mission> {
        override fun createFromParcel(parcel: Parcel): Mission {
            return Mission(
                    if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<Mission?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // When the count is present, this writes flag 1 and the value becomes i. When the count is
        // null, the single 0 written below also serves as the absent flag, which is what
        // createFromParcel expects. For example, 7 is written as 1, 7, and null is written as just
        // 0.
        val i = if (newMissionCount == null) 0 else {
            parcel.writeInt(1)
            newMissionCount
        }
        parcel.writeInt(i)
    }
}
