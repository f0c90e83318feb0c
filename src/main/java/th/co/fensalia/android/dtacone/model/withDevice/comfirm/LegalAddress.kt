/*
 * Holds a structured address as eleven nullable strings, with Gson mapping each property to the
 * JSON key in its annotation, and lets the object cross Android component boundaries as a
 * Parcelable. The parcel format is positional, so the secondary constructor and writeToParcel must
 * stay in lockstep: adding or reordering a property means changing both in the same order.
 */
package th.co.fensalia.android.dtacone.model.withDevice.comfirm

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class LegalAddress(
        @SerializedName("countryCode") val countryCode: String?,
        @SerializedName("provinceCode") val provinceCode: String?,
        @SerializedName("provinceName") val provinceName: String?,
        @SerializedName("district") val district: String?,
        @SerializedName("subDistrict") val subDistrict: String?,
        @SerializedName("postCode") val postCode: String?,
        @SerializedName("postCodeSeqn") val postCodeSeqn: String?,
        @SerializedName("houseNo") val houseNo: String?,
        @SerializedName("moo") val moo: String?,
        @SerializedName("road") val road: String?,
        @SerializedName("soi") val soi: String?
) : Parcelable {
    /**
     * Rebuilds the object by reading eleven strings in exactly the order writeToParcel emits them;
     * a null written for any field is read back as null.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(countryCode)
        parcel.writeString(provinceCode)
        parcel.writeString(provinceName)
        parcel.writeString(district)
        parcel.writeString(subDistrict)
        parcel.writeString(postCode)
        parcel.writeString(postCodeSeqn)
        parcel.writeString(houseNo)
        parcel.writeString(moo)
        parcel.writeString(road)
        parcel.writeString(soi)
    }

    /**
     * Zero tells the framework the flattened form carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Framework entry point: createFromParcel delegates to the parcel constructor, and newArray
     * supplies an all-null typed array for bulk unparceling.
     */
    companion object CREATOR : Parcelable.Creator<LegalAddress> {
        override fun createFromParcel(parcel: Parcel): LegalAddress {
            return LegalAddress(parcel)
        }

        override fun newArray(size: Int): Array<LegalAddress?> {
            return arrayOfNulls(size)
        }
    }

}
