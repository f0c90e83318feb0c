/*
 * Holds one nullable manager string, which Gson fills from the "manager" key. It can also travel
 * through an Android Parcel, where writeToParcel stores that single string and the Parcel
 * constructor reads it back.
 */
package th.co.fensalia.android.dtacone.model.self_update

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class RtrAreaManager(@field:SerializedName("manager") val manager: String?) : Parcelable {
    /**
     * Reads the one string that writeToParcel wrote, so a null manager comes back as null.
     */
    constructor(source: Parcel) : this (
        source.readString()
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(manager)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RtrAreaManager> = object : Parcelable.Creator<RtrAreaManager> {
            override fun createFromParcel(source: Parcel): RtrAreaManager = RtrAreaManager(source)
            override fun newArray(size: Int): Array<RtrAreaManager?> = arrayOfNulls(size)
        }
    }
}
