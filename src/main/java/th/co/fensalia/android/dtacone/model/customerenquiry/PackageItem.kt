/*
 * Carries one package row, filled by Gson from the JSON keys named on its fields, and passed
 * between Android components as a Parcelable. writeToParcel and CREATOR.createFromParcel must stay
 * in step: first thirteen strings in constructor order, then, for each of page and type, an int
 * presence flag followed by the enum constant's name. The four properties declared in the class
 * body are left out of the parcel, so they come back null after a round trip. The alias properties
 * store nothing of their own and only expose page, type, code, description and end date under
 * other names.
 */
package th.co.fensalia.android.dtacone.model.customerenquiry

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import th.co.fensalia.android.dtacone.adapter.customer_enquiry.PACKAGE_SUMMARY

data class PackageItem(

        @SerializedName("displayPackageDate")
        var displayPackageDate: String? = null,

        @SerializedName("packageStartDate")
        var packageStartDate: String? = null,

        @SerializedName("packageDescription")
        var packageDescription: String? = null,

        @SerializedName("packageSequence")
        var packageSequence: String? = null,

        @SerializedName("packageCode")
        var packageCode: String? = null,

        @SerializedName("packageEndDate")
        var packageEndDate: String? = null,

        @SerializedName("recurringFlag")
        var recurringFlag: String? = null,

        @SerializedName("packageType")
        var packageType: String? = null,

        @SerializedName("billingProductFlag")
        var billingProductFlag: String? = null,

        @SerializedName("chargeFlag")
        var chargeFlag: String? = null,

        @SerializedName("transactionFlag")
        var transactionFlag: String? = null,

        @SerializedName("lastChangeDatetime")
        var lastChangeDatetime: String? = null,

        @SerializedName("packageGroupCode")
        var packageGroupCode: String? = null,

        var page: PACKAGE_SUMMARY? = null,
        var type: PACKAGE_SUMMARY? = null
) : Parcelable {
    // Sent back when the package is removed; not kept in the parcel.
    @SerializedName("offerType") var offerType: String? = null
    @SerializedName("offerCode") var offerCode: String? = null
    // Prepaid packages say whether they can end with the billing cycle ("Y"); not kept in the parcel.
    @SerializedName("endOfCycleFlag") var endOfCycleFlag: String? = null
    @SerializedName("packageGroupDescription") var packageGroupDescription: String? = null

    /** The page and the kind of row, under the names the summary screens tag them by. */
    var pageType: PACKAGE_SUMMARY?
        get() = page
        set(value) { page = value }
    /**
     * Both aliases read and write the constructor fields, so a change made through pageType is
     * seen through page and is carried in the parcel.
     */
    var summaryType: PACKAGE_SUMMARY?
        get() = type
        set(value) { type = value }

    /** Code, name and expiry under the names the remove screens read them by. */
    val code: String? get() = packageCode
    /**
     * name, packageName and description all return packageDescription, and expireDate returns
     * packageEndDate.
     */
    val name: String? get() = packageDescription
    val packageName: String? get() = packageDescription
    val description: String? get() = packageDescription
    val expireDate: String? get() = packageEndDate
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PackageItem> = object : Parcelable.Creator<PackageItem> {
            // Reads must follow writeToParcel's order exactly, since a Parcel has no keys; one
            // extra or missing read shifts every later value into the wrong property.
            override fun createFromParcel(source: Parcel): PackageItem = PackageItem(
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    // an int flag precedes each optional enum, stored by name
                    source.readInt().let { if(it == 0) null else PACKAGE_SUMMARY.valueOf(source.readString()!!) },
                    source.readInt().let { if(it == 0) null else PACKAGE_SUMMARY.valueOf(source.readString()!!) }
            )
            override fun newArray(size: Int): Array<PackageItem?> = arrayOfNulls(size)
        }
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Thirteen strings go first, in constructor order; writeString accepts null, and
        // readString gives null back for it.
        dest.writeString(displayPackageDate)
        dest.writeString(packageStartDate)
        dest.writeString(packageDescription)
        dest.writeString(packageSequence)
        dest.writeString(packageCode)
        dest.writeString(packageEndDate)
        dest.writeString(recurringFlag)
        dest.writeString(packageType)
        dest.writeString(billingProductFlag)
        dest.writeString(chargeFlag)
        dest.writeString(transactionFlag)
        dest.writeString(lastChangeDatetime)
        dest.writeString(packageGroupCode)
        // Copying the mutable property into a local lets Kotlin smart-cast it to non-null for
        // page.name.
        val page = page
        if(page == null) {
            // A 0 tells createFromParcel to skip the name and pass null.
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The constant is stored by name, not ordinal, so reordering enum constants is
            // harmless, but renaming one makes valueOf throw IllegalArgumentException when the
            // parcel is read.
            dest.writeString(page.name)
        }
        val type = type
        if(type == null) {
            dest.writeInt(0)
        } else {
            // This uses the same flag-then-name layout as page; type is written second, matching
            // the second read in createFromParcel.
            dest.writeInt(1)
            dest.writeString(type.name)
        }
    }
}
