/*
 * Carries a mailing address with the same fields and JSON keys as LegalAddress, but as a separate
 * type that cannot be passed where LegalAddress is expected.
 */
package th.co.fensalia.android.dtacone.model.mrtr_mnp.submit.request

import com.google.gson.annotations.SerializedName

/**
 * As a data class, equality and copy work on field values, and Gson's default settings leave null
 * fields out of the written JSON.
 */
data class MailingAddress(
    @SerializedName("province")
    var province: String? = null,
    @SerializedName("address2")
    var address2: String? = null,
    @SerializedName("postcodeSequence")
    var postcodeSequence: String? = null,
    @SerializedName("address1")
    var address1: String? = null,
    @SerializedName("provinceCode")
    var provinceCode: String? = null,
    @SerializedName("district")
    var district: String? = null,
    @SerializedName("postcode")
    var postcode: String? = null
)
