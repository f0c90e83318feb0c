package th.co.fensalia.android.dtacone.model.mrtr_change_sim.verify.request

import com.google.gson.annotations.SerializedName as nb5

/**
 * Both SIM numbers are optional strings; nothing here requires them to differ.
 */
data class MrtrChangeSimVerifyRequest(
        @nb5("subscriberNumber") val subscriberNumber: String? = null,
        @nb5("currentSIMCardNumber") val currentSIMCardNumber: String? = null,
        @nb5("newSIMCardNumber") val newSIMCardNumber: String? = null,
        @nb5("userCode") val userCode: String? = null
)
