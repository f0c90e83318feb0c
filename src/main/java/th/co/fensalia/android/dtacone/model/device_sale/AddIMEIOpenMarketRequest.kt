package th.co.fensalia.android.dtacone.model.device_sale

import com.google.gson.annotations.SerializedName as nb5

/**
 * All fields are required, non-null Strings. Unlike AddIMEIRequest, this carries no userCode,
 * channel or IMEI pair.
 */
data class AddIMEIOpenMarketRequest(
    @nb5("userFormatType") val userFormatType: String,
    @nb5("userLan") val userLan: String,
    @nb5("locationCode") val locationCode: String,
    @nb5("rtrCode") val rtrCode: String,
    @nb5("rtrName") val rtrName: String,
    @nb5("subscriberNumber") val subscriberNumber: String,
    @nb5("customerNumber") val customerNumber: String,
    @nb5("imei") val imei: String
)
