/*
 * Holds the address printed on an ID card (house number, province, district, sub-district and
 * postcode) as nullable Strings read from JSON. It is Parcelable so ChangeSimInfo can write it as
 * a nested value.
 */
package th.co.fensalia.android.dtacone.model.change_sim

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class ChangeSimInfoIdCardAddress(
        @SerializedName("houseNo")
        val houseNo: String?,
        @SerializedName("province")
        val province: String?,
        @SerializedName("district")
        val district: String?,
        @SerializedName("subDistrict")
        val subDistrict: String?,
        @SerializedName("postCode")
        val postCode: String?
) : Parcelable{
    /**
     * Reads the five strings back in the order writeToParcel writes them; a null written for any
     * field reads back as null.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(houseNo)
        parcel.writeString(province)
        parcel.writeString(district)
        parcel.writeString(subDistrict)
        parcel.writeString(postCode)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so readParcelable in ChangeSimInfo can find this creator through the class
     * loader it passes.
     */
    companion object CREATOR : Parcelable.Creator<ChangeSimInfoIdCardAddress> {
        override fun createFromParcel(parcel: Parcel): ChangeSimInfoIdCardAddress {
            return ChangeSimInfoIdCardAddress(parcel)
        }

        override fun newArray(size: Int): Array<ChangeSimInfoIdCardAddress?> {
            return arrayOfNulls(size)
        }
    }
}
