/*
 * Holds the request body for updating a subscriber's non-telco consent status and version during
 * re-registration, serialized by Gson under the annotated keys.
 */
package th.co.fensalia.android.dtacone.model.mrtr_prepaid_reregist.updateConsent

import com.google.gson.annotations.SerializedName

/**
 * Every property is a nullable val that defaults to null, so a caller can set any subset by name
 * and none is required.
 */
data class UpdateConsentNonTelcoReregistRequest(

    @SerializedName("userLan")
    val userLan: String? = null,

    @SerializedName("nonTelcoConsentStatus")
    val nonTelcoConsentStatus: String? = null,

    @SerializedName("userFormatType")
    val userFormatType: String? = null,

    @SerializedName("subscriberNumber")
    val subscriberNumber: String? = null,

    @SerializedName("nonTelcoConsentVersion")
    val nonTelcoConsentVersion: String? = null,

    @SerializedName("customerNumber")
    val customerNumber: String? = null,

    @SerializedName("userCode")
    val userCode: String? = null
)
