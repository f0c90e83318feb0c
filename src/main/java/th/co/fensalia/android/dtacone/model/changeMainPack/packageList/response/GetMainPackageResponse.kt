/*
 * Models a reply holding one default MainPackage, read from the JSON key "default", plus a list of
 * packages. The object is made Parcelable by passing each element to MainPackage's own parcel
 * code.
 */
package th.co.fensalia.android.dtacone.model.changeMainPack.packageList.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class GetMainPackageResponse(
        @SerializedName("default")
        val defaultPackage: MainPackage? = null,
        @SerializedName("packages")
        val packages: List<MainPackage>? = null) : Parcelable {
    /**
     * Reads in the order writeToParcel writes: the default package first, then the list.
     * createTypedArrayList rebuilds the list through MainPackage's CREATOR and returns null when a
     * null list was written.
     */
    constructor(parcel: Parcel) : this(
            parcel.readParcelable<MainPackage>(MainPackage::class.java.classLoader),
            parcel.createTypedArrayList(MainPackage)) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(defaultPackage, flags)
        parcel.writeTypedList(packages)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GetMainPackageResponse> {
        override fun createFromParcel(parcel: Parcel): GetMainPackageResponse {
            return GetMainPackageResponse(parcel)
        }

        override fun newArray(size: Int): Array<GetMainPackageResponse?> {
            return arrayOfNulls(size)
        }
    }
}
