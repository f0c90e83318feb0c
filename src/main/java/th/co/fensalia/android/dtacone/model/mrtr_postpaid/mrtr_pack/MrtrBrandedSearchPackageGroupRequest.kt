package th.co.fensalia.android.dtacone.model.mrtr_postpaid.mrtr_pack

import com.google.gson.annotations.SerializedName

/** Retailer API model (request body): a branded shop's search of package groups by keyword. */
data class MrtrBrandedSearchPackageGroupRequest(
    @SerializedName("userCode") val userCode: String? = null,
    @SerializedName("keyword") val keyword: String? = null,
    @SerializedName("subscriberNumber") val subscriberNumber: String? = null,
    @SerializedName("transactionType") val transactionType: String? = "POSTPAID"
)
