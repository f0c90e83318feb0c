package th.co.fensalia.android.dtacone.model.mrtr_postpaid.mrtr_pack

import com.google.gson.annotations.SerializedName as nb5

/** Retailer API model (request body): one package set asked for by its code or its name. */
data class MrtrRetailerPackageDetail(
    @nb5("packageCode") val packageCode: String? = null,
    @nb5("packageName") val packageName: String? = null,
    @nb5("transactionType") val transactionType: String? = "POSTPAID"
)
