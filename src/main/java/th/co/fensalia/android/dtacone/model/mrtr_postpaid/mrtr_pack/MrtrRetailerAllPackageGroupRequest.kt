package th.co.fensalia.android.dtacone.model.mrtr_postpaid.mrtr_pack

import com.google.gson.annotations.SerializedName

/** Retailer API model (request body): the shop's package sets for a SIM (its type and nice-number minimum price). */
data class MrtrRetailerAllPackageGroupRequest(
    @SerializedName("subscriberNumber") val subscriberNumber: String? = null,
    @SerializedName("simSerial") val simSerial: String? = null,
    @SerializedName("minPriceValue") val minPriceValue: String? = null,
    @SerializedName("transactionType") val transactionType: String? = "POSTPAID"
)
