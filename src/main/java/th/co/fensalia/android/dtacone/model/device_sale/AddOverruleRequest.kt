package th.co.fensalia.android.dtacone.model.device_sale

import com.google.gson.annotations.SerializedName as nb5

/**
 * Every field is nullable and defaults to null, so AddOverruleRequest() with no arguments is
 * valid. Callers must set what they need.
 */
data class AddOverruleRequest(
    @nb5("idCardNumber") val idCardNumber: String? = null,
    @nb5("userCode") val userCode: String? = null,
    @nb5("userFormatType") val userFormatType: String? = null,
    @nb5("userLan") val userLan: String? = null
)
