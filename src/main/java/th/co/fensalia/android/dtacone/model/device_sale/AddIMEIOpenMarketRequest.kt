/*
 * Gson-mapped immutable payload of eight required String fields, each sent under a JSON key
 * identical to its property name; a single imei field takes the place of AddIMEIRequest's existing
 * and new IMEI pair.
 */
package th.co.fensalia.android.dtacone.model.device_sale

import com.google.gson.annotations.SerializedName

data class AddIMEIOpenMarketRequest(
    @SerializedName("userFormatType") val userFormatType: String,
    @SerializedName("userLan") val userLan: String,
    @SerializedName("locationCode") val locationCode: String,
    @SerializedName("rtrCode") val rtrCode: String,
    @SerializedName("rtrName") val rtrName: String,
    @SerializedName("subscriberNumber") val subscriberNumber: String,
    @SerializedName("customerNumber") val customerNumber: String,
    @SerializedName("imei") val imei: String
)
