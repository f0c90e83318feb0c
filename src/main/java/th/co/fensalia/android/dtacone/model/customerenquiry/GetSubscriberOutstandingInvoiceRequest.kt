/*
 * Pairs a userCode with a customerNumber as a two-key JSON body; both default to empty strings.
 */
package th.co.fensalia.android.dtacone.model.customerenquiry

import com.google.gson.annotations.SerializedName

data class GetSubscriberOutstandingInvoiceRequest(
    @SerializedName("userCode")
    val userCode: String = "",
    @SerializedName("customerNumber")
    val customerNumber: String = ""
)
