/*
 * Gson request body with a SIM card number and user identifiers under the annotated keys; only
 * pendingEsimCard is non-nullable, so it is never dropped as null.
 */
package th.co.fensalia.android.dtacone.model.esim

import com.google.gson.annotations.SerializedName

data class ActivationCodeRequest(
    @field:SerializedName("simCardNumber") val simCardNumber: String? = null,
    @field:SerializedName("userLAN") val userLAN: String? = null,
    @field:SerializedName("userFormatType") val userFormatType: String? = null,
    @field:SerializedName("userCode") val userCode: String? = null,
    @field:SerializedName("pendingEsimCard") val pendingEsimCard: String = ""
)
