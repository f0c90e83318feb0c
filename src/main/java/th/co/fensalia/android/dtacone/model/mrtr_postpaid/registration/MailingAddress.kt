package th.co.fensalia.android.dtacone.model.mrtr_postpaid.registration

import com.google.gson.annotations.SerializedName as nb5

/** Mailing address of a postpaid registration; all values arrive encrypted, and all may be left empty. */
data class MailingAddress(
    @nb5("address") var address: String? = null,
    @nb5("province") var province: String? = null,
    @nb5("district") var district: String? = null,
    @nb5("subDistrict") var subDistrict: String? = null,
    @nb5("road") var road: String? = null,
    @nb5("moo") var moo: String? = null,
    @nb5("houseNo") var houseNo: String? = null,
    @nb5("building") var building: String? = null,
    @nb5("deliveryMethod") var deliveryMethod: String? = null,
    @nb5("email") var email: String? = null,
    @nb5("contactNumber") var contactNumber: String? = null
)
