package th.co.fensalia.android.dtacone.model.mrtr_postpaid.mrtr_pack

import com.google.gson.annotations.SerializedName as nb5

/** Retailer API model (request body): a branded shop's search of package groups by keyword. */
data class MrtrBrandedSearchPackageGroupRequest(
    @nb5("userCode") val userCode: String? = null,
    @nb5("keyword") val keyword: String? = null,
    @nb5("subscriberNumber") val subscriberNumber: String? = null,
    @nb5("transactionType") val transactionType: String? = "POSTPAID"
)
