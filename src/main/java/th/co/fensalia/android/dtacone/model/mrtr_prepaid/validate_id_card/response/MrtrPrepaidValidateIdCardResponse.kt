package th.co.fensalia.android.dtacone.model.mrtr_prepaid.validate_id_card.response

import com.google.gson.annotations.SerializedName

/**
 * Each field is null when its key is absent from the JSON reply.
 */
data class MrtrPrepaidValidateIdCardResponse(
    @SerializedName("result")
    val result: String? = null,
    @SerializedName("showConsentXSIM")
    val showConsentXSIM: Boolean? = null,
    @SerializedName("verified")
    val verified: Boolean? = null,
) {
    val requireXSIMConsent: Boolean? get() = showConsentXSIM
    val valid: Boolean? get() = verified
    val isXSimConsent: Boolean? get() = showConsentXSIM
}
