/*
 * Holds one discount entry that Gson reads from the stock-check reply. Every field is nullable and
 * defaults to null, so an absent JSON key stays null. The getters below read the same fields under
 * other names.
 */
package th.co.fensalia.android.dtacone.model.simTermSuk.checkSimStock

import com.google.gson.annotations.SerializedName

data class DiscountItem(

	@field:SerializedName("campaignType")
	val campaignType: String? = null,

	@field:SerializedName("code")
	val code: String? = null,

	@field:SerializedName("name")
	val name: String? = null,

	@field:SerializedName("IFRS")
	val iFRS: String? = null,

	@field:SerializedName("campaignNameCode")
	val campaignNameCode: String? = null,

	@field:SerializedName("blockPackage")
	val blockPackage: String? = null,

	@field:SerializedName("lineAmount")
	val lineAmount: Int? = null,

	@field:SerializedName("blockPackageLevel")
	val blockPackageLevel: String? = null
) {
    /**
     * These getters have no backing fields, so Gson neither reads nor writes them. Each one simply
     * returns a constructor field.
     */
    val discountCode: String? get() = code
    val discountName: String? get() = name
    val discountType: String? get() = campaignType
    val discountRemark: String? get() = campaignNameCode

    /**
     * discountAmount and amount both return lineAmount, so a missing key gives null, never zero.
     */
    val discountAmount: Int? get() = lineAmount
    // the MRTR prepaid registration's save-result discount
    val amount: Int? get() = lineAmount
    val type: String? get() = campaignType
    val description: String? get() = campaignNameCode
    val discountId: String? get() = iFRS
}
