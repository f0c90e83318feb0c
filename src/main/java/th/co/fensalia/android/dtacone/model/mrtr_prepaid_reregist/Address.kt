package th.co.fensalia.android.dtacone.model.mrtr_prepaid_reregist

import com.google.gson.annotations.SerializedName

/** The new owner's legal address in a re-registration submit. */
data class Address(
    @SerializedName("addressNo") val addressNo: String,
    @SerializedName("addressMoo") val addressMoo: String,
    @SerializedName("soi") val soi: String,
    @SerializedName("subDistrict") val sub: String,
    @SerializedName("district") val district: String,
    @SerializedName("province") val region: String
)
