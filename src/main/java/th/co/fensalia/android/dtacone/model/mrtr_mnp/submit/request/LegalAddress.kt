package th.co.fensalia.android.dtacone.model.mrtr_mnp.submit.request

import com.google.gson.annotations.SerializedName as nb5

/**
 * Every field is nullable and defaults to null, so an instance can be built with no arguments.
 */
data class LegalAddress(
    @nb5("province")
    var province: String? = null,
    @nb5("address2")
    var address2: String? = null,
    @nb5("postcodeSequence")
    var postcodeSequence: String? = null,
    @nb5("address1")
    var address1: String? = null,
    @nb5("provinceCode")
    var provinceCode: String? = null,
    @nb5("district")
    var district: String? = null,
    @nb5("postcode")
    var postcode: String? = null
)
