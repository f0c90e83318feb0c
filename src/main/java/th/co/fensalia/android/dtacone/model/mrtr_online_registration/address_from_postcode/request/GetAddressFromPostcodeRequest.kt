package th.co.fensalia.android.dtacone.model.mrtr_online_registration.address_from_postcode.request

import com.google.gson.annotations.SerializedName as nb5

/**
 * postCode defaults to null, so this request can be built with no arguments.
 */
data class GetAddressFromPostcodeRequest(
    @nb5("postCode")
    val postCode: String? = null
)
