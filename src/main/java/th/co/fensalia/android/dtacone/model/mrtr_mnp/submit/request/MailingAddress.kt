package th.co.fensalia.android.dtacone.model.mrtr_mnp.submit.request

import com.google.gson.annotations.SerializedName as nb5

/**
 * Fields and nb5 keys match LegalAddress exactly, but the types are separate; changes to one don't
 * affect the other.
 */
data class MailingAddress(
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
