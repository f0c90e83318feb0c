/*
 * Carries a number's default package set and a list of further tabs from JSON, and packageSet and
 * packageSetInfo return those same two values under other names. The Parcel holds the default set
 * first, then the list, and the Parcel constructor reads them back in that order. A null list is
 * written as a null marker and read back as null, and the same is true of null elements inside the
 * list.
 */
package th.co.fensalia.android.dtacone.model.postpaid

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class PostpaidPackageSetResponse(

    @field:SerializedName("default")
	val defaultPackage: PackageSet?,

    @field:SerializedName("tabs")
	val tabs: List<Tabs?>?
) : Parcelable {
    /** The number's default package set, under the name the eSIM package screen reads. */
    val packageSet: PackageSet? get() = defaultPackage

    /** The package groups beyond the default one (what the search and all-package boxes open). */
    val packageSetInfo: List<Tabs?>? get() = tabs


    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(defaultPackage, 0)
        dest.writeTypedList(tabs)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The class loader lets readParcelable find the PackageSet class, and Tabs.CREATOR rebuilds
     * each list element in turn.
     */
    constructor(source: Parcel) : this(
            source.readParcelable<PackageSet?>(PackageSet::class.java.classLoader),
            source.createTypedArrayList(Tabs.CREATOR)
    )

    companion object {
        // @JvmField makes CREATOR a plain static field, which Android requires on every
        // Parcelable.
        @JvmField
        val CREATOR: Parcelable.Creator<PostpaidPackageSetResponse> = object : Parcelable.Creator<PostpaidPackageSetResponse> {
            override fun createFromParcel(source: Parcel): PostpaidPackageSetResponse {
                return PostpaidPackageSetResponse(source)
            }

            override fun newArray(size: Int): Array<PostpaidPackageSetResponse?> {
                return arrayOfNulls(size)
            }
        }
    }
}
