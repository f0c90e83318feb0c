/*
 * Holds one package offer read from JSON through Gson's SerializedName keys, and lets it travel
 * inside an Android Parcel. writeToParcel and CREATOR.createFromParcel must handle the same fields
 * in the same order. Strings are written directly. The nullable price and the benefit list each go
 * behind an int flag, where 0 means null and 1 means present. The list also carries a size,
 * followed by each PackageBenefitItem written by its own writeToParcel. These items sit in
 * PackageSubGroupItem's list, so a mismatch here shifts everything read after them.
 */
package th.co.fensalia.android.dtacone.model.esim

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class JsonMemberPackageItem(

    @field:SerializedName("packageValidity")
    val packageValidity: String? = null,

    @field:SerializedName("packageCode")
    val packageCode: String? = null,

    @field:SerializedName("packagePrice")
    val packagePrice: Float? = null,

    @field:SerializedName("packageName")
    val packageName: String? = null,

    @field:SerializedName("SKU")
    val sKU: String? = null,

    @field:SerializedName("packageBenefit")
    val packageBenefit: List<PackageBenefitItem>? = null,

    @field:SerializedName("packageValidityDescription")
    val packageValidityDescription: String? = null
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<JsonMemberPackageItem> {
        override fun createFromParcel(source: Parcel): JsonMemberPackageItem {
            return JsonMemberPackageItem(
                source.readString(),
                source.readString(),
                if (source.readInt() == 0) null else source.readFloat(),
                source.readString(),
                source.readString(),
                run {
                    // A flag of 0 means the list was null. An empty list is written as flag 1 and
                    // size 0, so it stays distinct from null.
                    val hasItem = source.readInt() != 0
                    if (!hasItem) {
                        null
                    } else {
                        // The size comes right after the flag. For example, flag 1 with size 2
                        // triggers two PackageBenefitItem reads in a row, each consuming that
                        // item's fields.
                        val listStr: MutableList<PackageBenefitItem> = MutableList(source.readInt()) {
                            PackageBenefitItem.CREATOR.createFromParcel(source)
                        }
                        listStr
                    }
                },
                source.readString()
            )
        }

        override fun newArray(size: Int): Array<JsonMemberPackageItem?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.packageValidity)
        dest.writeString(this.packageCode)
        // The flag comes before the float because a primitive float slot cannot hold null. The
        // third read in createFromParcel checks this flag first.
        if (this.packagePrice == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeFloat(this.packagePrice)
        }
        dest.writeString(this.packageName)
        dest.writeString(this.sKU)
        if (this.packageBenefit == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // This size is what createFromParcel uses to decide how many benefit items to rebuild.
            dest.writeInt(this.packageBenefit.size)

            this.packageBenefit.forEach {
                it.writeToParcel(dest, flags)
            }
        }
        // This string is written last, after the list, to match the final readString in
        // createFromParcel.
        dest.writeString(this.packageValidityDescription)
    }
}
