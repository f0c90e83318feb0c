package th.co.fensalia.android.dtacone.model.esim

import com.google.gson.annotations.SerializedName as nb5

/**
 * pendingEsimCard defaults to an empty string and is never null, unlike the other fields, which
 * default to null.
 */
data class ActivationCodeRequest(
    @field:nb5("simCardNumber") val simCardNumber: String? = null,
    @field:nb5("userLAN") val userLAN: String? = null,
    @field:nb5("userFormatType") val userFormatType: String? = null,
    @field:nb5("userCode") val userCode: String? = null,
    @field:nb5("pendingEsimCard") val pendingEsimCard: String = ""
)
