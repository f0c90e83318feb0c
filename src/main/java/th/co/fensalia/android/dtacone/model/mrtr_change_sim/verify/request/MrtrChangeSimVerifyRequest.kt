/*
 * Gson-mapped request pairing a subscriber number with its current and new SIM card numbers and a
 * user code.
 */
package th.co.fensalia.android.dtacone.model.mrtr_change_sim.verify.request

import com.google.gson.annotations.SerializedName

/**
 * Each field may be null, so building this object does not ensure any value is present.
 */
data class MrtrChangeSimVerifyRequest(
        @SerializedName("subscriberNumber") val subscriberNumber: String? = null,
        @SerializedName("currentSIMCardNumber") val currentSIMCardNumber: String? = null,
        @SerializedName("newSIMCardNumber") val newSIMCardNumber: String? = null,
        @SerializedName("userCode") val userCode: String? = null
)
