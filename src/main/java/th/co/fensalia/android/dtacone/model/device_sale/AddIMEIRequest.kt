/*
 * Full IMEI add request body of sixteen String fields, each serialized by Gson under a key
 * matching its property name, carrying both the existing and the new IMEI number.
 */
package th.co.fensalia.android.dtacone.model.device_sale

import com.google.gson.annotations.SerializedName

/**
 * scenarioName is the only field with a default, "Device Sale"; because required parameters follow
 * it, a caller that leaves it out must pass those later parameters by name.
 */
data class AddIMEIRequest(
    @SerializedName("userFormatType") val userFormatType: String,
    @SerializedName("userLan") val userLan: String,
    @SerializedName("userCode") val userCode: String,
    @SerializedName("locationCode") val locationCode: String,
    @SerializedName("channel") val channel: String,
    @SerializedName("model") val model: String,
    @SerializedName("rtrCode") val rtrCode: String,
    @SerializedName("subscriberLastChangeDateTime") val subscriberLastChangeDateTime: String,
    @SerializedName("rtrName") val rtrName: String,
    @SerializedName("brand") val brand: String,
    @SerializedName("scenarioName") val scenarioName: String = "Device Sale",
    @SerializedName("subscriberNumber") val subscriberNumber: String,
    @SerializedName("customerNumber") val customerNumber: String,
    @SerializedName("existingIMEINumber") val existingIMEINumber: String,
    @SerializedName("subChannel") val subChannel: String,
    @SerializedName("newIMEINumber") val newIMEINumber: String
)
