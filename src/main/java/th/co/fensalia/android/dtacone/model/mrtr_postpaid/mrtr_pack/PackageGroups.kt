package th.co.fensalia.android.dtacone.model.mrtr_postpaid.mrtr_pack

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName as nb5

/**
 * The four Int? fields default to 0, not null. A null there needs its own marker when written to a
 * Parcel.
 */
data class PackageGroups(

    @nb5("packageGroupCode") val packageGroupCode: Int? = 0,
    @nb5("packageGroupDescription") val packageGroupDescription: String? = null,
    @nb5("switchOnReasonCode") val switchOnReasonCode: Int? = 0,
    @nb5("switchOnReasonDescription") val switchOnReasonDescription: String? = null,
    @nb5("marketingDescription") val marketingDescription: String? = null,
    @nb5("marketingDescriptionThai") val marketingDescriptionThai: String? = null,
    @nb5("promotionCode") val promotionCode: String? = null,
    @nb5("specialType") val specialType: String? = null,
    @nb5("eisGroup") val eisGroup: String? = null,
    @nb5("eisGroupDescription") val eisGroupDescription: String? = null,
    @nb5("lastChangedDateTime") val lastChangedDateTime: String? = null,
    @nb5("minimumPrice") val minimumPrice: Int? = 0,
    @nb5("packageGroupRefNo") val packageGroupRefNo: String? = null,
    @nb5("subscriberNumber") val subscriberNumber: String? = null,
    @nb5("userLan") val userLan: String? = null,
    @nb5("minPrice") val minPrice: Int? = 0

) : Parcelable {
    /**
     * Write order must match the argument order in CREATOR.createFromParcel exactly. Reordering,
     * adding or removing a field on one side only shifts every later read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Nullable ints get a presence flag first: 5 is written as 1 then 5, and null as a single
        // 0.
        if (packageGroupCode == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(packageGroupCode)
        }
        parcel.writeString(packageGroupDescription)
        if (switchOnReasonCode == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(switchOnReasonCode)
        }
        parcel.writeString(switchOnReasonDescription)
        parcel.writeString(marketingDescription)
        parcel.writeString(marketingDescriptionThai)
        parcel.writeString(promotionCode)
        parcel.writeString(specialType)
        parcel.writeString(eisGroup)
        parcel.writeString(eisGroupDescription)
        parcel.writeString(lastChangedDateTime)
        if (minimumPrice == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(minimumPrice)
        }
        parcel.writeString(packageGroupRefNo)
        parcel.writeString(subscriberNumber)
        parcel.writeString(userLan)
        if (minPrice == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(minPrice)
        }
    }

    /**
     * No file descriptors are written, so no content flags are set.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PackageGroups> = object : Parcelable.Creator<PackageGroups> {
            // Reads run in the same order as writeToParcel.
            override fun createFromParcel(parcel: Parcel): PackageGroups {
                // Nullable ints are preceded by a presence flag (0 = null)
                return PackageGroups(
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt()
                )
            }

            // Slots start as null, matching the nullable element type.
            override fun newArray(size: Int): Array<PackageGroups?> {
                return arrayOfNulls(size)
            }
        }
    }

}
