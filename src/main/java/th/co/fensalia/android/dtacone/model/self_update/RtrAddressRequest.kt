/*
 * Gson request body for updating a retailer address. It carries the name and two address lines as
 * non-null strings, and the subdistrict, district, province and postcode as integer ids rather
 * than names.
 */
package th.co.fensalia.android.dtacone.model.self_update

import com.google.gson.annotations.SerializedName

class RtrAddressRequest (
    @field:SerializedName("rtrName") val rtrName: String,
    @field:SerializedName("address1") val address1: String,
    @field:SerializedName("address2") val address2: String,
    @field:SerializedName("subDistrict") val subDistrict: Int,
    @field:SerializedName("district") val district: Int,
    @field:SerializedName("province") val province: Int,
    @field:SerializedName("postcode") val postcode: Int
)
