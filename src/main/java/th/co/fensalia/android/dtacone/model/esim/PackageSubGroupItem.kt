/*
 * A subgroup holding the package list found under the JSON key "package". Its parcel layout is:
 * name, then a flag with count and the packages, then the ID. Because the ID follows the list,
 * every nested package must consume exactly what it wrote, or the ID is read from the wrong spot.
 */
package th.co.fensalia.android.dtacone.model.esim

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PackageSubGroupItem(

    @field:SerializedName("packageSubGroupName")
    val packageSubGroupName: String? = null,

    @field:SerializedName("package")
    val jsonMemberPackage: MutableList<JsonMemberPackageItem>? = null,

    @field:SerializedName("packageSubGroupID")
    val packageSubGroupID: String? = null
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<PackageSubGroupItem> {
        override fun createFromParcel(source: Parcel): PackageSubGroupItem {
            return PackageSubGroupItem(
                source.readString(),
                run {
                    // A flag of 0 means the package list was null, and no count follows.
                    val hasItem = source.readInt() != 0
                    if (!hasItem) {
                        null
                    } else {
                        // Reads that many JsonMemberPackageItem records in order. For example, a
                        // count of 3 means three full package records, each including its
                        // benefits.
                        val listStr: MutableList<JsonMemberPackageItem> = MutableList(source.readInt()) {
                            JsonMemberPackageItem.CREATOR.createFromParcel(source)
                        }
                        listStr
                    }
                },
                source.readString()
            )
        }

        override fun newArray(size: Int): Array<PackageSubGroupItem?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.packageSubGroupName)
        if (this.jsonMemberPackage == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The count is written before the items, because the reader allocates the list from
            // it.
            dest.writeInt(this.jsonMemberPackage.size)


            this.jsonMemberPackage.forEach {
                it.writeToParcel(dest, flags)
            }
        }
        // The ID is written after the list, which matches the last readString in createFromParcel.
        dest.writeString(this.packageSubGroupID)
    }
}
