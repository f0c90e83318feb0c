/*
 * Holds a retailer's record: name, retailer and dtr codes, two address lines, and the area names
 * with their ids. It also carries an isEditable flag, and Gson fills all of it from JSON. The id
 * types differ: subDistrictId and districtId are Int, while provinceId and postcodeId are nullable
 * strings. Both Parcel directions must follow these types field by field. The flag is stored as a
 * single byte, and the companion object itself serves as the Parcelable creator.
 */
package th.co.fensalia.android.dtacone.model.self_update

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class RtrInformation(
    @field:SerializedName("rtrName") val rtrName: String?,
    @field:SerializedName("rtrCode") val rtrCode: String?,
    @field:SerializedName("dtrCode") val dtrCode: String?,
    @field:SerializedName("address1") val address1: String?,
    @field:SerializedName("address2") val address2: String?,
    @field:SerializedName("subDistrict") val subDistrict: String?,
    @field:SerializedName("subDistrictId") val subDistrictId: Int,
    @field:SerializedName("district") val district: String?,
    @field:SerializedName("districtId") val districtId: Int,
    @field:SerializedName("province") val province: String?,
    @field:SerializedName("provinceId") val provinceId: String?,
    @field:SerializedName("postcode") val postcode: String?,
    @field:SerializedName("postcodeId") val postcodeId: String?,
    @field:SerializedName("isEditable") val isEditable: Boolean
) : Parcelable {
    /**
     * Reads fields in writeToParcel order. The two Int ids use readInt and the string ids use
     * readString, so changing a declared type also means changing the matching read and write.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readByte() != 0.toByte()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(rtrName)
        parcel.writeString(rtrCode)
        parcel.writeString(dtrCode)
        parcel.writeString(address1)
        parcel.writeString(address2)
        parcel.writeString(subDistrict)
        parcel.writeInt(subDistrictId)
        parcel.writeString(district)
        parcel.writeInt(districtId)
        parcel.writeString(province)
        parcel.writeString(provinceId)
        parcel.writeString(postcode)
        parcel.writeString(postcodeId)
        // Stores isEditable as one byte, 1 or 0. The constructor treats any non-zero byte as true.
        parcel.writeByte(if (isEditable) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RtrInformation> {
        override fun createFromParcel(parcel: Parcel): RtrInformation {
            return RtrInformation(parcel)
        }

        override fun newArray(size: Int): Array<RtrInformation?> {
            return arrayOfNulls(size)
        }
    }
}
