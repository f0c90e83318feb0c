/*
 * Top level of the package tree from JSON. A group holds subgroups, which hold packages, which
 * hold benefits. Each level parcels its own fields and then calls writeToParcel on its children,
 * and each CREATOR reads them back in the same order. The subgroup list uses a presence flag and a
 * count, so null and empty lists stay distinct.
 */
package th.co.fensalia.android.dtacone.model.esim

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PackageGroup(

    @field:SerializedName("packageGroupName")
    val packageGroupName: String? = null,

    @field:SerializedName("packageGroupID")
    val packageGroupID: String? = null,

    @field:SerializedName("packageSubGroup")
    val packageSubGroup: MutableList<PackageSubGroupItem>? = null
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<PackageGroup> {
        override fun createFromParcel(source: Parcel): PackageGroup {
            return PackageGroup(
                source.readString(),
                source.readString(),
                run {
                    // The flag must be read before the count; 0 means the subgroup list was null.
                    val hasItem = source.readInt() != 0
                    if (!hasItem) {
                        null
                    } else {
                        // The list is built by reading that many subgroups in sequence, each of
                        // which reads its own nested packages. A count of 0 yields an empty
                        // mutable list.
                        val listStr: MutableList<PackageSubGroupItem> = MutableList(source.readInt()) {
                            PackageSubGroupItem.CREATOR.createFromParcel(source)
                        }
                        listStr
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<PackageGroup?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes the two strings, then the flag, then the count and subgroups. createFromParcel reads
     * in exactly this order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.packageGroupName)
        dest.writeString(this.packageGroupID)
        if (this.packageSubGroup == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(this.packageSubGroup.size)

            this.packageSubGroup.forEach {
                it.writeToParcel(dest, flags)
            }
        }
    }
}
