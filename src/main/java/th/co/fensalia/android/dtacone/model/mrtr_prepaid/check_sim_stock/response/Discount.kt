/*
 * Describes the campaign discount nested in a CheckSimStockResponse.
 */
package th.co.fensalia.android.dtacone.model.mrtr_prepaid.check_sim_stock.response

import com.google.gson.annotations.SerializedName

/**
 * Each of the four text fields may be null. A class of the same name in the cut_sim request
 * package also has an amount.
 */
data class Discount(
	@SerializedName("campaignType")
	val campaignType: String?  		= null,
	@SerializedName("code")
	val code: String?		   		= null,
	@SerializedName("name")
	val name: String?		   		= null,
	@SerializedName("campaignNameCode")
	val campaignNameCode: String?	= null
)
