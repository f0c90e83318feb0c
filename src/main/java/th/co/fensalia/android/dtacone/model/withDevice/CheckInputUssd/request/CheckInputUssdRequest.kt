/*
 * Gson request body of optional campaign and transaction identifiers; every field defaults to
 * null, so callers set only the ones they have.
 */
package th.co.fensalia.android.dtacone.model.withDevice.CheckInputUssd.request

import com.google.gson.annotations.SerializedName

data class CheckInputUssdRequest(
    @SerializedName("campaignType")
    val campaignType: String? = null,
    @SerializedName("transactionId")
    val transactionId: String? = null,
    @SerializedName("saleOrderTranId")
    val saleOrderTranId: String? = null,
    @SerializedName("campaignNameCode")
    val campaignNameCode: String? = null,
    @SerializedName("campaignCode")
    val campaignCode: String? = null)
