package th.co.fensalia.android.dtacone.model.mrtr_prepaid_reregist.updateConsent

import com.google.gson.annotations.SerializedName as nb5

/**
 * Every property is nullable and defaults to null, so callers can set any subset by name and leave
 * the rest null.
 */
data class UpdateConsentNonTelcoReregistRequest(

    @nb5("userLan")
    val userLan: String? = null,

    @nb5("nonTelcoConsentStatus")
    val nonTelcoConsentStatus: String? = null,

    @nb5("userFormatType")
    val userFormatType: String? = null,

    @nb5("subscriberNumber")
    val subscriberNumber: String? = null,

    @nb5("nonTelcoConsentVersion")
    val nonTelcoConsentVersion: String? = null,

    @nb5("customerNumber")
    val customerNumber: String? = null,

    @nb5("userCode")
    val userCode: String? = null
)
