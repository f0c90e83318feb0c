/*
 * Carries a titled group of packages between screens as a Parcelable, writing title, key and
 * packages with writeValue and reading them back in that same order.
 */
package th.co.fensalia.android.dtacone.model.postpaid

import android.os.Parcel
import android.os.Parcelable

/** A package group of a postpaid package tab: its title and its packages. */
data class Group(
    var title: String = "",
    var key: String? = null,
    var packages: List<PackageSet> = emptyList()
) : Parcelable {
    /**
     * Reads in the order writeToParcel writes. The PackageSet class loader lets the list's
     * Parcelable elements be found by class name when the list is rebuilt.
     */
    constructor(parcel: Parcel) : this(parcel.readValue(null) as String, parcel.readValue(null) as String?, parcel.readValue(PackageSet::class.java.classLoader) as List<PackageSet>)
    override fun writeToParcel(parcel: Parcel, flags: Int) { parcel.writeValue(title); parcel.writeValue(key); parcel.writeValue(packages); }
    override fun describeContents() = 0
    companion object CREATOR : Parcelable.Creator<Group> {
        override fun createFromParcel(parcel: Parcel) = Group(parcel)
        override fun newArray(size: Int) = arrayOfNulls<Group>(size)
    }
}
