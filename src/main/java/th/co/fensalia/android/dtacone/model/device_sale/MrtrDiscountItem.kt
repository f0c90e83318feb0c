/*
 * Gson model of one discount or campaign item, which also carries screen-only state for extra
 * advance or discount packages and selection.
 */
package th.co.fensalia.android.dtacone.model.device_sale

import com.google.gson.annotations.SerializedName

data class MrtrDiscountItem(
    @SerializedName("code") val code: String = "",
    @SerializedName("name") val name: String = "",
    @SerializedName("amount") val amount: Double = 0.0,
    @SerializedName("campaignType") val campaignType: String = "",
    @SerializedName("campaignNameCode") val campaignNameCode: String = "",
    @SerializedName("blockPackage") val blockPackage: String = "",
    @SerializedName("blockPackageLevel") val blockPackageLevel: String = "",
    @SerializedName("ifrs") val ifrs: String = "",
    @SerializedName("eForm") val eForm: String = "",
    @SerializedName("validityPeriod") val validityPeriod: Int? = 0,
    @SerializedName("validityPeriodUnit") val validityPeriodUnit: String = "",
    @SerializedName("fields") val fields: List<FieldInput>? = null,

    @Transient var extraAdvanceAmount: String? = null,
    @Transient var extraAdvancePackageCode: String? = null,
    @Transient var extraDiscountPackageCode: String? = null,
    @Transient var extraAdvancePackageDescription: String? = null,
    @Transient var extraDiscountPackageDescription: String? = null,
    @Transient var hasExtraPackage: Boolean = false,
    @SerializedName("priority") var priority: Int? = null,
    @SerializedName("status") var status: String? = null,
    @SerializedName("labelEn") var labelEn: String? = null,
    @SerializedName("labelTh") var labelTh: String? = null,
    @SerializedName("nameEn") var nameEn: String? = null,
    @SerializedName("nameTh") var nameTh: String? = null,
    @Transient var selected: Boolean = false
)
