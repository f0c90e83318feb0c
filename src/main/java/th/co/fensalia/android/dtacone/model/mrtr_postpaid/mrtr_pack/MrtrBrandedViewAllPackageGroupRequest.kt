package th.co.fensalia.android.dtacone.model.mrtr_postpaid.mrtr_pack

import com.google.gson.annotations.SerializedName

/** Retailer API model (request body): every package group a branded shop may sell to the number. */
data class MrtrBrandedViewAllPackageGroupRequest(
    @SerializedName("userCode") val userCode: String? = null,
    @SerializedName("subscriberNumber") val subscriberNumber: String? = null,
    @SerializedName("simType") val simType: String? = null,
    @SerializedName("minPriceValue") val minPriceValue: String? = null,
    @SerializedName("transactionType") val transactionType: String? = "POSTPAID"
)
