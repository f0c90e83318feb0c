/*
 * Pairs an optional name with an optional Bitmap and lets Android parcel both. The name is written
 * first, then the bitmap as a nested Parcelable.
 */
package th.co.fensalia.android.dtacone.model.bitmap

import android.graphics.Bitmap
import android.os.Parcel
import android.os.Parcelable

class BitmapCollection(
    val name: String?,
    val bitmap: Bitmap?
): Parcelable {

    /**
     * Reads the name, then the bitmap, matching writeToParcel, and uses Bitmap's class loader to
     * rebuild the nested parcelable.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readParcelable(Bitmap::class.java.classLoader)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeParcelable(bitmap, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BitmapCollection> {

        override fun createFromParcel(parcel: Parcel): BitmapCollection {
            return BitmapCollection(parcel)
        }

        override fun newArray(size: Int): Array<BitmapCollection?> {
            return arrayOfNulls(size)
        }

    }
}
