/*
 * Models a named group of packages with descriptions, mapped from JSON by Gson field names and
 * passed between components as a Parcelable. writeToParcel writes three strings, a string array, a
 * presence flag, a count and then each package in turn. The nested Creator reads that same
 * sequence back, delegating each package to StvPackageCollection.CREATOR. The companion exposes
 * that Creator as the static CREATOR field.
 */
package th.co.fensalia.android.dtacone.model.stv

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class StvGroupCollection(
    @field:SerializedName("packageType")
    val packageType: String = "",
    @field:SerializedName("name")
    val name: String = "",
    @field:SerializedName("type")
    val type: String = "",
    @field:SerializedName("descriptions")
    val descriptions: Array<String?> = emptyArray(),
    @field:SerializedName("packages")
    val packages: List<StvPackageCollection>? = null
) : Parcelable {
    /**
     * The !! assertions expect non-null strings and arrays, which writeToParcel produces from the
     * non-null properties; a null there throws NullPointerException.
     */
    class Creator : Parcelable.Creator<StvGroupCollection> {
        override fun createFromParcel(parcel: Parcel): StvGroupCollection {
            return StvGroupCollection(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.createStringArray()!!,
                if (parcel.readInt() == 0) {
                    null
                } else {
                    val size = parcel.readInt()
                    val packages = ArrayList<StvPackageCollection>(size)
                    for (i in 0 until size) {
                        packages.add(StvPackageCollection.CREATOR.createFromParcel(parcel))
                    }
                    packages
                }
            )
        }

        override fun newArray(size: Int): Array<StvGroupCollection?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(packageType)
        dest.writeString(name)
        dest.writeString(type)
        dest.writeStringArray(descriptions)
        // A null list is written as 0 alone, while an empty list is written as 1 then 0, so the
        // reader can tell them apart.
        if (packages == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(packages.size)
            packages.forEach {
                // Each package writes itself inline, so its reader must consume exactly what it
                // writes or every later package misaligns.
                it.writeToParcel(dest, flags)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StvGroupCollection> = Creator()
    }
}
