/*
 * Describes the discount sent with a cut SIM stock request.
 */
package th.co.fensalia.android.dtacone.model.mrtr_prepaid.cut_sim.request

import com.google.gson.annotations.SerializedName

/**
 * Has the same four text fields as the check-stock response Discount plus a nullable Double
 * amount. Every field defaults to null.
 */
data class Discount(
    @SerializedName("amount")
    val amount: Double?                 =null,
    @SerializedName("campaignType")
    val campaignType: String?           =null,
    @SerializedName("code")
    val code: String?                   =null,
    @SerializedName("name")
    val name: String?                   =null,
    @SerializedName("campaignNameCode")
    val campaignNameCode: String?       =null
)
