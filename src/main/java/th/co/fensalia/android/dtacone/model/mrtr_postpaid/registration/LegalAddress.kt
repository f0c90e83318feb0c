package th.co.fensalia.android.dtacone.model.mrtr_postpaid.registration

import com.google.gson.annotations.SerializedName

/** Legal (ID-card) address of a postpaid registration, in the order ESimPostpaidViewModel builds it. */
data class LegalAddress(
    @SerializedName("countryCode") var countryCode: String?,
    @SerializedName("provinceCode") var provinceCode: String?,
    @SerializedName("provinceName") var provinceName: String?,
    @SerializedName("district") var district: String?,
    @SerializedName("subDistrict") var subDistrict: String?,
    @SerializedName("houseNo") var houseNo: String?,
    @SerializedName("moo") var moo: String?,
    @SerializedName("postCode") var postCode: String?,
    @SerializedName("cityCode") var cityCode: String?,
    @SerializedName("road") var road: String?,
    @SerializedName("soi") var soi: String?
)
