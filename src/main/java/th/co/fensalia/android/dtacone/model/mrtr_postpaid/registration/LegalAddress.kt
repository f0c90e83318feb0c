package th.co.fensalia.android.dtacone.model.mrtr_postpaid.registration

import com.google.gson.annotations.SerializedName as nb5

/** Legal (ID-card) address of a postpaid registration, in the order ESimPostpaidViewModel builds it. */
data class LegalAddress(
    @nb5("countryCode") var countryCode: String?,
    @nb5("provinceCode") var provinceCode: String?,
    @nb5("provinceName") var provinceName: String?,
    @nb5("district") var district: String?,
    @nb5("subDistrict") var subDistrict: String?,
    @nb5("houseNo") var houseNo: String?,
    @nb5("moo") var moo: String?,
    @nb5("postCode") var postCode: String?,
    @nb5("cityCode") var cityCode: String?,
    @nb5("road") var road: String?,
    @nb5("soi") var soi: String?
)
