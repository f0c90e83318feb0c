package th.co.fensalia.android.dtacone.model.withDevice.CheckInputUssd.request

import com.google.gson.annotations.SerializedName as nb5

/**
 * Every field defaults to null, so callers set only the identifiers they have.
 */
data class CheckInputUssdRequest(
    @nb5("campaignType")
    val campaignType: String? = null,
    @nb5("transactionId")
    val transactionId: String? = null,
    @nb5("saleOrderTranId")
    val saleOrderTranId: String? = null,
    @nb5("campaignNameCode")
    val campaignNameCode: String? = null,
    @nb5("campaignCode")
    val campaignCode: String? = null)
