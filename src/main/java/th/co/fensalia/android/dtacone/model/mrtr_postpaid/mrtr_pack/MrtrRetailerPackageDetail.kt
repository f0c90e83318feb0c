package th.co.fensalia.android.dtacone.model.mrtr_postpaid.mrtr_pack

import com.google.gson.annotations.SerializedName

/** Retailer API model (request body): one package set asked for by its code or its name. */
data class MrtrRetailerPackageDetail(
    @SerializedName("packageCode") val packageCode: String? = null,
    @SerializedName("packageName") val packageName: String? = null,
    @SerializedName("transactionType") val transactionType: String? = "POSTPAID"
)
