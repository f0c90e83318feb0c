/*
 * Overrule request body whose four fields all default to null, so any subset can be set, and Gson
 * by default leaves null fields out of the JSON.
 */
package th.co.fensalia.android.dtacone.model.device_sale

import com.google.gson.annotations.SerializedName

data class AddOverruleRequest(
    @SerializedName("idCardNumber") val idCardNumber: String? = null,
    @SerializedName("userCode") val userCode: String? = null,
    @SerializedName("userFormatType") val userFormatType: String? = null,
    @SerializedName("userLan") val userLan: String? = null
)
