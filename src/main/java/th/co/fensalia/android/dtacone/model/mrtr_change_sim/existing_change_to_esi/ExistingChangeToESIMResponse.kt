/*
 * Gson-mapped response with an optional message, a flag defaulting to false and a pending eSIM
 * card string defaulting to empty.
 */
package th.co.fensalia.android.dtacone.model.mrtr_change_sim.existing_change_to_esi

import com.google.gson.annotations.SerializedName

data class ExistingChangeToESIMResponse(
    @SerializedName("message")
    val message: String? = null,
    @SerializedName("isNotCaptured")
    val isNotCaptured: Boolean = false,
    @SerializedName("pendingEsimCard")
    val pendingEsimCard: String = "",
)
