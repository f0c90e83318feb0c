/*
 * Groups a tab name with its list of Group items and parcels them in that order.
 */
package th.co.fensalia.android.dtacone.model.postpaid

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class Tabs(

    @SerializedName(value = "tabName") val tabName: String,

    @SerializedName(value = "groups") val group: List<Group>

) : Parcelable {
    /**
     * A null on read falls back to an empty name or list, which keeps both fields non-null.
     * Group's companion serves as its Creator.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.createTypedArrayList(Group) ?: listOf()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(tabName)
        // Each Group is written by its own writeToParcel.
        parcel.writeTypedList(group)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Tabs> {
        override fun createFromParcel(parcel: Parcel): Tabs {
            return Tabs(parcel)
        }

        override fun newArray(size: Int): Array<Tabs?> {
            return arrayOfNulls(size)
        }
    }
}
