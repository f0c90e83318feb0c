package th.co.fensalia.android.dtacone.model.mrtr_postpaid.mrtr_pack

import com.google.gson.annotations.SerializedName as nb5

/**
 * Search filters for packages. Every field defaults to null except transactionType, which is
 * "POSTPAID" unless the caller passes another value. minPriceValue is a String, not a number.
 */
data class MrtrRetailerRequestSearchPackage(
    @nb5("keyword") val keyword: String? = null,
    @nb5("packageGroupCode") val packageGroupCode: String? = null,
    @nb5("simType") val simType: String? = null,
    @nb5("withDevice") val withDevice: Boolean? = null,
    @nb5("minPriceValue") val minPriceValue: String? = null,
    @nb5("transactionType") val transactionType: String? = "POSTPAID"
)
