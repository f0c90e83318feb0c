package th.co.fensalia.android.dtacone.model.mrtr_postpaid.mrtr_pack

import com.google.gson.annotations.SerializedName as nb5

/** Retailer API model (request body): the shop's package sets for a SIM (its type and nice-number minimum price). */
data class MrtrRetailerAllPackageGroupRequest(
    @nb5("subscriberNumber") val subscriberNumber: String? = null,
    @nb5("simSerial") val simSerial: String? = null,
    @nb5("minPriceValue") val minPriceValue: String? = null,
    @nb5("transactionType") val transactionType: String? = "POSTPAID"
)
