package th.co.fensalia.android.dtacone.model.self_update

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName as nb5

/**
 * Names and ids come from different keys. subDistrictId and districtId are Int, while provinceId
 * and postcodeId are String, so each uses a different Parcel call.
 */
class RtrInformation(
    @field:nb5("rtrName") val rtrName: String?,
    @field:nb5("rtrCode") val rtrCode: String?,
    @field:nb5("dtrCode") val dtrCode: String?,
    @field:nb5("address1") val address1: String?,
    @field:nb5("address2") val address2: String?,
    @field:nb5("subDistrict") val subDistrict: String?,
    @field:nb5("subDistrictId") val subDistrictId: Int,
    @field:nb5("district") val district: String?,
    @field:nb5("districtId") val districtId: Int,
    @field:nb5("province") val province: String?,
    @field:nb5("provinceId") val provinceId: String?,
    @field:nb5("postcode") val postcode: String?,
    @field:nb5("postcodeId") val postcodeId: String?,
    @field:nb5("isEditable") val isEditable: Boolean
) : Parcelable {
    /**
     * Field order and Parcel call types must mirror writeToParcel. A readInt paired with a
     * writeString would misread every field after it.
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
        // isEditable is stored as a single byte. Any nonzero byte reads back as true.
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
