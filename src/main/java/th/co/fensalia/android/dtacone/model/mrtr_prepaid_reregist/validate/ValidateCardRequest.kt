/*
 * Holds three optional strings that Gson maps to the annotated JSON keys; each is null unless
 * supplied.
 */
package th.co.fensalia.android.dtacone.model.mrtr_prepaid_reregist.validate

import com.google.gson.annotations.SerializedName

data class ValidateCardRequest(
    @SerializedName("identityType") val identityType: String? = null,
    @SerializedName("identityNumber") val identityNumber: String? = null,
    @SerializedName("subscriberNumber") val subscriberNumber: String? = null
)
