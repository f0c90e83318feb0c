package th.co.fensalia.android.dtacone.model.mrtr_prepaid.check_sim_stock.response

import com.google.gson.annotations.SerializedName as FieldName

/**
 * Lacks the amount field of the same-named cut_sim request Discount.
 */
data class Discount(
	@FieldName("campaignType")
	val campaignType: String?  		= null,
	@FieldName("code")
	val code: String?		   		= null,
	@FieldName("name")
	val name: String?		   		= null,
	@FieldName("campaignNameCode")
	val campaignNameCode: String?	= null
)
