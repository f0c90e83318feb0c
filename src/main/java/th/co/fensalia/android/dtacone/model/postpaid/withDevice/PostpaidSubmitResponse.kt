/*
 * Gson-parsed submit reply with two optional strings; keys absent from the JSON stay null.
 */
package th.co.fensalia.android.dtacone.model.postpaid.withDevice

import com.google.gson.annotations.SerializedName

data class PostpaidSubmitResponse(
    @SerializedName("transactionId")
    val transactionId: String? = null,
    @SerializedName("status")
    val status: String? = null
)
