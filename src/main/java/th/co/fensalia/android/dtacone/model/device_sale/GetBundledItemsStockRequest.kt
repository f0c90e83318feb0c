/*
 * Gson-serialized request body asking for bundled item stock for one IMEI and product code at a
 * location and order.
 */
package th.co.fensalia.android.dtacone.model.device_sale

import com.google.gson.annotations.SerializedName

data class GetBundledItemsStockRequest(
    @SerializedName("userLan") val userLan: String,
    @SerializedName("locationCode") val locationCode: String,
    @SerializedName("imei") val imei: String,
    @SerializedName("productCode") val productCode: String,
    @SerializedName("orderID") val orderID: Int
)
