/*
 * Search filter for retailer package lookups, sent through Gson under the annotated keys; every
 * field defaults to null except transactionType, which is "POSTPAID" unless the caller passes
 * another value.
 */
package th.co.fensalia.android.dtacone.model.mrtr_postpaid.mrtr_pack

import com.google.gson.annotations.SerializedName

data class MrtrRetailerRequestSearchPackage(
    @SerializedName("keyword") val keyword: String? = null,
    @SerializedName("packageGroupCode") val packageGroupCode: String? = null,
    @SerializedName("simType") val simType: String? = null,
    @SerializedName("withDevice") val withDevice: Boolean? = null,
    @SerializedName("minPriceValue") val minPriceValue: String? = null,
    @SerializedName("transactionType") val transactionType: String? = "POSTPAID"
)
