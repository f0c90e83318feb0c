/*
 * Holds one package group's codes, descriptions and prices, read through Gson and passed between
 * Android components as a Parcelable. writeToParcel writes all sixteen properties in declaration
 * order, and CREATOR.createFromParcel reads them back in that same order. The two methods must be
 * changed together whenever a field is added, removed or reordered. Nullable Int fields are
 * written as a presence flag followed by the value.
 */
package th.co.fensalia.android.dtacone.model.mrtr_postpaid.mrtr_pack

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * When built in Kotlin, the four Int fields default to 0 and the strings default to null.
 * switchOnReasonCode is an Int here, but a String in PackageGroupCodeResponse.
 */
data class PackageGroups(

    @SerializedName("packageGroupCode") val packageGroupCode: Int? = 0,
    @SerializedName("packageGroupDescription") val packageGroupDescription: String? = null,
    @SerializedName("switchOnReasonCode") val switchOnReasonCode: Int? = 0,
    @SerializedName("switchOnReasonDescription") val switchOnReasonDescription: String? = null,
    @SerializedName("marketingDescription") val marketingDescription: String? = null,
    @SerializedName("marketingDescriptionThai") val marketingDescriptionThai: String? = null,
    @SerializedName("promotionCode") val promotionCode: String? = null,
    @SerializedName("specialType") val specialType: String? = null,
    @SerializedName("eisGroup") val eisGroup: String? = null,
    @SerializedName("eisGroupDescription") val eisGroupDescription: String? = null,
    @SerializedName("lastChangedDateTime") val lastChangedDateTime: String? = null,
    @SerializedName("minimumPrice") val minimumPrice: Int? = 0,
    @SerializedName("packageGroupRefNo") val packageGroupRefNo: String? = null,
    @SerializedName("subscriberNumber") val subscriberNumber: String? = null,
    @SerializedName("userLan") val userLan: String? = null,
    @SerializedName("minPrice") val minPrice: Int? = 0

) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A lone 0 flag marks null; otherwise a 1 is written before the value, so null and a real
        // 0 stay distinct: null writes [0], while 0 writes [1, 0].
        if (packageGroupCode == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(packageGroupCode)
        }
        // Strings are written without a flag because writeString accepts null and readString gives
        // it back.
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
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PackageGroups> = object : Parcelable.Creator<PackageGroups> {
            // Passes each read to the constructor by position, so the argument order must match
            // both the constructor's parameters and the write order in writeToParcel.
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

            // Returns a null-filled array of the requested size, for use when a Parcel holds an
            // array of these objects.
            override fun newArray(size: Int): Array<PackageGroups?> {
                return arrayOfNulls(size)
            }
        }
    }

}
