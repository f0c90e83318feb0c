package th.co.fensalia.android.dtacone.model.simTermSuk.checkSimStock

import com.google.gson.annotations.SerializedName as nb5

/**
 * Every field defaults to null, so callers must null-check it; the property iFRS is tagged with
 * the uppercase "IFRS".
 */
data class DiscountItem(

	@field:nb5("campaignType")
	val campaignType: String? = null,

	@field:nb5("code")
	val code: String? = null,

	@field:nb5("name")
	val name: String? = null,

	@field:nb5("IFRS")
	val iFRS: String? = null,

	@field:nb5("campaignNameCode")
	val campaignNameCode: String? = null,

	@field:nb5("blockPackage")
	val blockPackage: String? = null,

	@field:nb5("lineAmount")
	val lineAmount: Int? = null,

	@field:nb5("blockPackageLevel")
	val blockPackageLevel: String? = null
) {
    val discountCode: String? get() = code
    val discountName: String? get() = name
    val discountType: String? get() = campaignType
    val discountRemark: String? get() = campaignNameCode

    val discountAmount: Int? get() = lineAmount
    // the MRTR prepaid registration's save-result discount
    val amount: Int? get() = lineAmount
    val type: String? get() = campaignType
    val description: String? get() = campaignNameCode
    val discountId: String? get() = iFRS
}
