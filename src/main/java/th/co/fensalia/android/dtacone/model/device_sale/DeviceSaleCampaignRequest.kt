/*
 * Request body for the device-sale campaign call; Gson writes each field under the JSON key its
 * SerializedName gives, so renaming a property leaves the wire format unchanged.
 */
package th.co.fensalia.android.dtacone.model.device_sale

import com.google.gson.annotations.SerializedName

/**
 * All fields are non-null Kotlin types, so callers must supply every value.
 */
data class DeviceSaleCampaignRequest(
        @SerializedName("customerNumber")
        val customerNumber: String,
        @SerializedName("discounts")
        val discounts: List<Discounts2>,
        @SerializedName("imei")
        val imei: String,
        @SerializedName("locationCode")
        val locationCode: String,
        @SerializedName("orderID")
        val orderID: Int,
        @SerializedName("productCode")
        val productCode: String,
        @SerializedName("subscriberNumber")
        val subscriberNumber: String,
        @SerializedName("userLan")
        val userLan: String
)
