/*
 * Response wrapper holding an optional PackageGroup. For parceling, it writes an int flag followed
 * by the group's own parcel, which recursively carries subgroups, packages and benefits.
 */
package th.co.fensalia.android.dtacone.model.esim

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SIMSKUResponse(

    @field:SerializedName("packageGroup")
    val packageGroup: PackageGroup? = null

) : Parcelable {
    companion object CREATOR : Parcelable.Creator<SIMSKUResponse> {
        override fun createFromParcel(source: Parcel): SIMSKUResponse {
            // A flag of 0 yields a null group. Otherwise, the group's CREATOR reads the nested
            // data that follows.
            return SIMSKUResponse(
                if (source.readInt() == 0) null else PackageGroup.CREATOR.createFromParcel(source)
            )
        }

        override fun newArray(size: Int): Array<SIMSKUResponse?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The flag lets a null group round-trip, since the group itself is only written when
        // present.
        if (this.packageGroup == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            this.packageGroup.writeToParcel(dest, flags)
        }
    }
}
