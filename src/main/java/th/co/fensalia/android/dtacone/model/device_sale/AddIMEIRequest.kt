package th.co.fensalia.android.dtacone.model.device_sale

import com.google.gson.annotations.SerializedName as nb5

/**
 * Only scenarioName has a default, "Device Sale". Because fields follow it, a caller that leaves
 * it out must pass the later fields by name. IMEI values are Strings, so leading zeros are kept.
 */
data class AddIMEIRequest(
    @nb5("userFormatType") val userFormatType: String,
    @nb5("userLan") val userLan: String,
    @nb5("userCode") val userCode: String,
    @nb5("locationCode") val locationCode: String,
    @nb5("channel") val channel: String,
    @nb5("model") val model: String,
    @nb5("rtrCode") val rtrCode: String,
    @nb5("subscriberLastChangeDateTime") val subscriberLastChangeDateTime: String,
    @nb5("rtrName") val rtrName: String,
    @nb5("brand") val brand: String,
    @nb5("scenarioName") val scenarioName: String = "Device Sale",
    @nb5("subscriberNumber") val subscriberNumber: String,
    @nb5("customerNumber") val customerNumber: String,
    @nb5("existingIMEINumber") val existingIMEINumber: String,
    @nb5("subChannel") val subChannel: String,
    @nb5("newIMEINumber") val newIMEINumber: String
)
