package th.co.fensalia.android.dtacone.model.esim

import com.google.gson.annotations.SerializedName as nb5

/**
 * isAutoTransferEDMS is the only non-nullable field and defaults to false. The userLAN key is
 * uppercase here but spelled userLan elsewhere.
 */
data class SimCardNumberRequest(
    @nb5("featureCode")
    val featureCode: String? = null,
    @nb5("telephoneNumber")
    val telephoneNumber: String? = null,
    @nb5("subFeature")
    val subFeature: String? = null,
    @nb5("userLAN")
    val userLAN: String? = null,
    @nb5("userFormatType")
    val userFormatType: String? = null,
    @nb5("airportShop")
    val airportShop: Boolean? = null,
    @nb5("sku")
    val sku: String? = null,
    @nb5("userCode")
    val userCode: String? = null,
    @nb5("simCardNumber")
    val simCardNumber: String? = null,
    @nb5("isAutoTransferEDMS")
    val isAutoTransferEDMS: Boolean = false
)
