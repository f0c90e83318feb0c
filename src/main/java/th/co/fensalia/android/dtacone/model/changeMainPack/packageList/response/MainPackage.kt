/*
 * Holds a packageCode and packageName from JSON and writes both as two strings in a Parcel, so
 * GetMainPackageResponse can parcel single packages and lists of them.
 */
package th.co.fensalia.android.dtacone.model.changeMainPack.packageList.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class MainPackage(
        @SerializedName("packageCode")
        val packageCode: String? = null,
        @SerializedName("packageName")
        val packageName: String? = null) : Parcelable {
    /**
     * Reads packageCode and then packageName, the same order writeToParcel uses. Changing the
     * order on only one side would swap the two fields after unparceling.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(packageCode)
        parcel.writeString(packageName)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MainPackage> {
        override fun createFromParcel(parcel: Parcel): MainPackage {
            return MainPackage(parcel)
        }

        override fun newArray(size: Int): Array<MainPackage?> {
            return arrayOfNulls(size)
        }
    }
}
