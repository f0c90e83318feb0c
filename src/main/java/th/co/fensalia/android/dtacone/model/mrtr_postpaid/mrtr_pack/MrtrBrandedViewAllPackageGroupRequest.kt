package th.co.fensalia.android.dtacone.model.mrtr_postpaid.mrtr_pack

import com.google.gson.annotations.SerializedName as nb5

/** Retailer API model (request body): every package group a branded shop may sell to the number. */
data class MrtrBrandedViewAllPackageGroupRequest(
    @nb5("userCode") val userCode: String? = null,
    @nb5("subscriberNumber") val subscriberNumber: String? = null,
    @nb5("simType") val simType: String? = null,
    @nb5("minPriceValue") val minPriceValue: String? = null,
    @nb5("transactionType") val transactionType: String? = "POSTPAID"
)
