/*
 * Wraps the list of change-SIM reasons so the whole list can be parcelled in one piece, with each
 * entry built through ChangeSimReasonCollection's CREATOR.
 */
package th.co.fensalia.android.dtacone.model.change_sim

import android.os.Parcel
import android.os.Parcelable

data class ChangeSimReason(
    val reasonChangeSim: List<ChangeSimReasonCollection>?
) : Parcelable {
    /**
     * createTypedArrayList reads the count that writeTypedList wrote, then builds each element
     * with the given CREATOR. A null list is written as count -1 and reads back as null.
     */
    constructor(source: Parcel) : this(
        source.createTypedArrayList(ChangeSimReasonCollection.CREATOR)
    )

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeTypedList(reasonChangeSim)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ChangeSimReason> = object : Parcelable.Creator<ChangeSimReason> {
            override fun createFromParcel(source: Parcel): ChangeSimReason = ChangeSimReason(source)
            override fun newArray(size: Int): Array<ChangeSimReason?> = arrayOfNulls(size)
        }
    }
}
