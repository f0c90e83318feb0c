package th.co.fensalia.android.dtacone.model.postpaid.withDevice

import unnamed.nb5

/**
 * Both fields default to null, so a response that lacks either key still builds.
 */
data class PostpaidSubmitResponse(
    @nb5("transactionId")
    val transactionId: String? = null,
    @nb5("status")
    val status: String? = null
)
