/*
 * Carries a legal address as mutable nullable strings that Gson reads and writes under the JSON
 * keys named in each SerializedName annotation.
 */
package th.co.fensalia.android.dtacone.model.mrtr_mnp.submit.request

import com.google.gson.annotations.SerializedName

/**
 * All fields default to null, so the no-argument form builds an empty address that callers fill in
 * later.
 */
data class LegalAddress(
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
