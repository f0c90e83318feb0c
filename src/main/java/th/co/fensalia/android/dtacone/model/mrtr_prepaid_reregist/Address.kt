package th.co.fensalia.android.dtacone.model.mrtr_prepaid_reregist

import com.google.gson.annotations.SerializedName as nb5

/** The new owner's legal address in a re-registration submit. */
data class Address(
    @nb5("addressNo") val addressNo: String,
    @nb5("addressMoo") val addressMoo: String,
    @nb5("soi") val soi: String,
    @nb5("subDistrict") val sub: String,
    @nb5("district") val district: String,
    @nb5("province") val region: String
)
