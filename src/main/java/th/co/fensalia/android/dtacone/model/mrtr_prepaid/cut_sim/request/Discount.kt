package th.co.fensalia.android.dtacone.model.mrtr_prepaid.cut_sim.request

import com.google.gson.annotations.SerializedName as FieldName

/**
 * Unlike the check_sim_stock response Discount, this one carries amount, as a nullable Double.
 */
data class Discount(
    @FieldName("amount")
    val amount: Double?                 =null,
    @FieldName("campaignType")
    val campaignType: String?           =null,
    @FieldName("code")
    val code: String?                   =null,
    @FieldName("name")
    val name: String?                   =null,
    @FieldName("campaignNameCode")
    val campaignNameCode: String?       =null
)
