/*
 * Overrule reply holding one nullable status string, null when absent.
 */
package th.co.fensalia.android.dtacone.model.device_sale

import com.google.gson.annotations.SerializedName

data class AddOverruleResponse(
    @SerializedName("status") val status: String? = null
)
