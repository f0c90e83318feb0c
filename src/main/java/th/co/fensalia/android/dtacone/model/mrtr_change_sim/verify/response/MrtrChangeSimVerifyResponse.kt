package th.co.fensalia.android.dtacone.model.mrtr_change_sim.verify.response

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Every field is nullable and defaults to null, so callers must null-check each.
 */
data class MrtrChangeSimVerifyResponse(
    @JsonKey("imsiNumber")
    val imsiNumber: String? = null,

    @JsonKey("admDecrypt")
    val admDecrypt: String? = null,

    @JsonKey("imsiGroup")
    val imsiGroup: String? = null,

    @JsonKey("cardDummyFlag")
    val cardDummyFlag: String? = null
)
