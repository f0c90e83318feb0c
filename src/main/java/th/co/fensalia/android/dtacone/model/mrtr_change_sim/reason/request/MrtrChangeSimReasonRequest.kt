/*
 * Request body carrying the user code and user format type, both optional strings sent under their
 * annotated keys.
 */
package th.co.fensalia.android.dtacone.model.mrtr_change_sim.reason.request

import com.google.gson.annotations.SerializedName

data class MrtrChangeSimReasonRequest(
    @field:SerializedName("userCode")
    val userCode: String? = null,

    @field:SerializedName("userFormatType")
    val userFormatType: String? = null
)
