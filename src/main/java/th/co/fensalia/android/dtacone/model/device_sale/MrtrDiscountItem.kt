package th.co.fensalia.android.dtacone.model.device_sale

import com.google.gson.annotations.SerializedName as JsonKey

data class MrtrDiscountItem(
    @JsonKey("code") val code: String = "",
    @JsonKey("name") val name: String = "",
    @JsonKey("amount") val amount: Double = 0.0,
    @JsonKey("campaignType") val campaignType: String = "",
    @JsonKey("campaignNameCode") val campaignNameCode: String = "",
    @JsonKey("blockPackage") val blockPackage: String = "",
    @JsonKey("blockPackageLevel") val blockPackageLevel: String = "",
    @JsonKey("ifrs") val ifrs: String = "",
    @JsonKey("eForm") val eForm: String = "",
    @JsonKey("validityPeriod") val validityPeriod: Int? = 0,
    @JsonKey("validityPeriodUnit") val validityPeriodUnit: String = "",
    @JsonKey("fields") val fields: List<FieldInput>? = null,

    @Transient var extraAdvanceAmount: String? = null,
    @Transient var extraAdvancePackageCode: String? = null,
    @Transient var extraDiscountPackageCode: String? = null,
    @Transient var extraAdvancePackageDescription: String? = null,
    @Transient var extraDiscountPackageDescription: String? = null,
    @Transient var hasExtraPackage: Boolean = false,
    @JsonKey("priority") var priority: Int? = null,
    @JsonKey("status") var status: String? = null,
    @JsonKey("labelEn") var labelEn: String? = null,
    @JsonKey("labelTh") var labelTh: String? = null,
    @JsonKey("nameEn") var nameEn: String? = null,
    @JsonKey("nameTh") var nameTh: String? = null,
    @Transient var selected: Boolean = false
)
