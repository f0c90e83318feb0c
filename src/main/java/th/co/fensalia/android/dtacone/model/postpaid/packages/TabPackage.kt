/*
 * Holds a tab label and its list of package entries and moves them through an Android Parcel,
 * writing and reading the name first and the list second.
 */
package th.co.fensalia.android.dtacone.model.postpaid.packages

import android.os.Parcel
import android.os.Parcelable

class TabPackage(val tabName : String?, val packages: List<Any>) : Parcelable {
    constructor(source: Parcel) : this(
            source.readString(),
            ArrayList<Any>().apply {
                // readList fills the fresh ArrayList and resolves each element's class through
                // this class's loader; elements must be values Parcel can write, or writeList
                // fails.
                source.readList(this, TabPackage::class.java.classLoader)
            }
    )

    override fun describeContents() = 0

    /**
     * The write order must mirror the Parcel constructor: name, then list.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(tabName)
        writeList(packages)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TabPackage> = object : Parcelable.Creator<TabPackage> {
            override fun createFromParcel(source: Parcel): TabPackage = TabPackage(source)
            override fun newArray(size: Int): Array<TabPackage?> = arrayOfNulls(size)
        }
    }

}
