package th.co.fensalia.android.dtacone.model.postpaid.save_postpaid

import com.google.gson.annotations.SerializedName

/** The customer's registered (ID card) address. */
data class SaveLegalAddress(
    @SerializedName("countryCode") val countryCode: String?,
    @SerializedName("provinceCode") val provinceCode: String?,
    @SerializedName("provinceName") val provinceName: String?,
    @SerializedName("subDistrict") val subDistrict: String?,
    @SerializedName("district") val district: String?,
    @SerializedName("postCode") val postCode: String?,
    @SerializedName("postCodeSeqn") val postCodeSeqn: String?,
    @SerializedName("houseNo") val houseNo: String?,
    @SerializedName("village") val village: String?,
    @SerializedName("moo") val moo: String?,
    @SerializedName("soi") val soi: String?
)
