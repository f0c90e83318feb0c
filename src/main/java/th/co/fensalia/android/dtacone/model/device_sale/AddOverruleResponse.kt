package th.co.fensalia.android.dtacone.model.device_sale

import com.google.gson.annotations.SerializedName as nb5

/**
 * status defaults to null, so readers must handle an absent value rather than assume a string.
 */
data class AddOverruleResponse(
    @nb5("status") val status: String? = null
)
