/*
 * Wraps the list of package groups from JSON so it can travel in a Parcel. writeToParcel writes a
 * presence flag, a count and each group. The Creator reads the flag and the count, then calls
 * StvGroupCollection.CREATOR once per group, so a null list and an empty list stay distinct.
 */
package th.co.fensalia.android.dtacone.model.stv

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class StvGroupListCollection(
    @field:SerializedName("groups")
    val groups: List<StvGroupCollection>? = null
) : Parcelable {
    class Creator : Parcelable.Creator<StvGroupListCollection> {
        override fun createFromParcel(parcel: Parcel): StvGroupListCollection {
            return StvGroupListCollection(
                if (parcel.readInt() == 0) {
                    null
                } else {
                    val size = parcel.readInt()
                    val groups = ArrayList<StvGroupCollection>(size)
                    for (i in 0 until size) {
                        groups.add(StvGroupCollection.CREATOR.createFromParcel(parcel))
                    }
                    groups
                }
            )
        }

        override fun newArray(size: Int): Array<StvGroupListCollection?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (groups == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(groups.size)
            groups.forEach {
                // Each group writes its fields and nested packages inline, so group boundaries
                // rely on both sides matching exactly.
                it.writeToParcel(dest, flags)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StvGroupListCollection> = Creator()
    }
}
