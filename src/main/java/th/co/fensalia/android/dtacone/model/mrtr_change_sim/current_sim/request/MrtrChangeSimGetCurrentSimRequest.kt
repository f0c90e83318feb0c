/*
 * Gson request body carrying a subscriber number and a user code, each nullable with a null
 * default.
 */
package th.co.fensalia.android.dtacone.model.mrtr_change_sim.current_sim.request

import com.google.gson.annotations.SerializedName

data class MrtrChangeSimGetCurrentSimRequest(
    @SerializedName("subscriberNumber")
    val subscriberNumber: String? = null,
    @SerializedName("userCode")
    val userCode: String? = null
)
