/*
 * Holds a page of package search results. Gson fills the package list and paging info from JSON,
 * while Gson skips the transient message, which still travels through the Parcel. The Parcel
 * constructor and writeToParcel must handle the fields in the same order (list, paging, message),
 * or each value lands in the wrong field.
 */
package th.co.fensalia.android.dtacone.model.postpaid_registration

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PostpaidSearchPackage(
    @SerializedName("packages") val packages: List<PostpaidSearchPackageName>?,
    @SerializedName("paginate") val paginate: PostpaidSearchPackagePaginate?,
    @Transient val message: String?
): Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.createTypedArrayList(PostpaidSearchPackageName.CREATOR),
        parcel.readParcelable(PostpaidSearchPackagePaginate::class.java.classLoader),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null list is written as a marker that createTypedArrayList turns back into null rather
        // than an empty list.
        parcel.writeTypedList(packages)
        parcel.writeParcelable(paginate, flags)
        parcel.writeString(message)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PostpaidSearchPackage> {
        override fun createFromParcel(parcel: Parcel): PostpaidSearchPackage {
            return PostpaidSearchPackage(parcel)
        }

        override fun newArray(size: Int): Array<PostpaidSearchPackage?> {
            return arrayOfNulls(size)
        }
    }

}
