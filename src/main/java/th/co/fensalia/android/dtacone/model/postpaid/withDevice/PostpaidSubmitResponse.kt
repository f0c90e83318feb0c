package th.co.fensalia.android.dtacone.model.postpaid.withDevice

import com.google.gson.annotations.SerializedName as nb5

/**
 * Both fields default to null, so a response that lacks either key still builds.
 */
data class PostpaidSubmitResponse(
    @nb5("transactionId")
    val transactionId: String? = null,
    @nb5("status")
    val status: String? = null
)
