package th.co.fensalia.android.dtacone.model.device_sale

import com.google.gson.annotations.SerializedName as nb5

/**
 * Every field is required and read-only. orderID is an Int, while the IMEI and both numbers are
 * kept as strings.
 */
data class DeviceSaleCampaignRequest(
        @nb5("customerNumber")
        val customerNumber: String,
        @nb5("discounts")
        val discounts: List<Discounts2>,
        @nb5("imei")
        val imei: String,
        @nb5("locationCode")
        val locationCode: String,
        @nb5("orderID")
        val orderID: Int,
        @nb5("productCode")
        val productCode: String,
        @nb5("subscriberNumber")
        val subscriberNumber: String,
        @nb5("userLan")
        val userLan: String
)
