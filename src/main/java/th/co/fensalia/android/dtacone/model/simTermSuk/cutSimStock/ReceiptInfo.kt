/*
 * Holds the customer's name, ID and address details for a cut-stock receipt, each under the JSON
 * key given in its SerializedName. Every field is nullable and defaults to null.
 */
package th.co.fensalia.android.dtacone.model.simTermSuk.cutSimStock

import com.google.gson.annotations.SerializedName

/**
 * As a data class, its equals and copy cover all eleven fields. isExistingProfile is a nullable
 * Boolean, so an absent key leaves it null rather than false.
 */
data class ReceiptInfo(

	@field:SerializedName("firstName")
	val firstName: String? = null,

	@field:SerializedName("lastName")
	val lastName: String? = null,

	@field:SerializedName("idType")
	val idType: String? = null,

	@field:SerializedName("isExistingProfile")
	val isExistingProfile: Boolean? = null,

	@field:SerializedName("address2")
	val address2: String? = null,

	@field:SerializedName("address1")
	val address1: String? = null,

	@field:SerializedName("postcode")
	val postcode: String? = null,

	@field:SerializedName("amphurName")
	val amphurName: String? = null,

	@field:SerializedName("branchName")
	val branchName: String? = null,

	@field:SerializedName("provinceName")
	val provinceName: String? = null,

	@field:SerializedName("idNumber")
	val idNumber: String? = null
)
