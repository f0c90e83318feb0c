/*
 * Gson-serialized request body that fetches discounts for one order, product, subscriber and
 * campaign. It sends FieldInput, DiscountItem and DiscountPackage lists along with the
 * single-value keys.
 */
package th.co.fensalia.android.dtacone.model.device_sale

import com.google.gson.annotations.SerializedName

/**
 * Every property is non-null and has no default, so each caller must supply all three lists, even
 * when a list is empty.
 */
data class GetDiscountRequest (
    @SerializedName("userLan") val userLan: String,
    @SerializedName("locationCode") val locationCode: String,
    @SerializedName("orderID") val orderID: Int,
    @SerializedName("productCode") val productCode: String,
    @SerializedName("customerNumber") val customerNumber: String,
    @SerializedName("subscriberNumber") val subscriberNumber: String,
    @SerializedName("campaignType") val campaignType: String,
    @SerializedName("campaignNameCode") val campaignNameCode: String,
    @SerializedName("imei") val imei: String,
    @SerializedName("fields") val fields: List<FieldInput>,
    @SerializedName("discounts") val discounts: List<DiscountItem>,
    @SerializedName("packages") val packages: List<DiscountPackage>
)
