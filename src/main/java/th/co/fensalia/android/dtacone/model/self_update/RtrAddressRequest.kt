package th.co.fensalia.android.dtacone.model.self_update

import com.google.gson.annotations.SerializedName as nb5

/**
 * Body for the address update. Location fields are sent as numeric ids, unlike RtrInformation,
 * which carries names as strings.
 */
class RtrAddressRequest (
    @field:nb5("rtrName") val rtrName: String,
    @field:nb5("address1") val address1: String,
    @field:nb5("address2") val address2: String,
    @field:nb5("subDistrict") val subDistrict: Int,
    @field:nb5("district") val district: Int,
    @field:nb5("province") val province: Int,
    @field:nb5("postcode") val postcode: Int
)
