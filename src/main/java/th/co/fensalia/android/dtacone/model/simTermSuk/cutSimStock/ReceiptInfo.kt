package th.co.fensalia.android.dtacone.model.simTermSuk.cutSimStock

import com.google.gson.annotations.SerializedName as nb5

/**
 * Every field defaults to null, and isExistingProfile is Boolean?, so it needs an explicit == true
 * check before use as a condition.
 */
data class ReceiptInfo(

	@field:nb5("firstName")
	val firstName: String? = null,

	@field:nb5("lastName")
	val lastName: String? = null,

	@field:nb5("idType")
	val idType: String? = null,

	@field:nb5("isExistingProfile")
	val isExistingProfile: Boolean? = null,

	@field:nb5("address2")
	val address2: String? = null,

	@field:nb5("address1")
	val address1: String? = null,

	@field:nb5("postcode")
	val postcode: String? = null,

	@field:nb5("amphurName")
	val amphurName: String? = null,

	@field:nb5("branchName")
	val branchName: String? = null,

	@field:nb5("provinceName")
	val provinceName: String? = null,

	@field:nb5("idNumber")
	val idNumber: String? = null
)
