/*
 * Holds the paging figures of a package search, read from JSON by Gson and sent through a Parcel
 * as two ints in a fixed order.
 */
package th.co.fensalia.android.dtacone.model.postpaid_registration

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PostpaidSearchPackagePaginate(
    @SerializedName("totalItem") val totalItem: Int,
    @SerializedName("itemPerPage") val itemPerPage: Int
): Parcelable {
    /**
     * Reads totalItem first, then itemPerPage, mirroring writeToParcel; a mismatch would silently
     * swap the two counts, since both are plain ints.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(totalItem)
        parcel.writeInt(itemPerPage)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PostpaidSearchPackagePaginate> {
        override fun createFromParcel(parcel: Parcel): PostpaidSearchPackagePaginate {
            return PostpaidSearchPackagePaginate(parcel)
        }

        override fun newArray(size: Int): Array<PostpaidSearchPackagePaginate?> {
            return arrayOfNulls(size)
        }
    }

}
