/*
 * Carries the lookup for a SIM card number, keyed by telephone number, feature and user fields.
 */
package th.co.fensalia.android.dtacone.model.esim

import com.google.gson.annotations.SerializedName

/**
 * Only isAutoTransferEDMS is non-nullable, so it is always written, false by default, while unset
 * nullable fields are skipped under Gson's default settings.
 */
data class SimCardNumberRequest(
    @SerializedName("featureCode")
    val featureCode: String? = null,
    @SerializedName("telephoneNumber")
    val telephoneNumber: String? = null,
    @SerializedName("subFeature")
    val subFeature: String? = null,
    @SerializedName("userLAN")
    val userLAN: String? = null,
    @SerializedName("userFormatType")
    val userFormatType: String? = null,
    @SerializedName("airportShop")
    val airportShop: Boolean? = null,
    @SerializedName("sku")
    val sku: String? = null,
    @SerializedName("userCode")
    val userCode: String? = null,
    @SerializedName("simCardNumber")
    val simCardNumber: String? = null,
    @SerializedName("isAutoTransferEDMS")
    val isAutoTransferEDMS: Boolean = false
)
