package th.co.fensalia.android.dtacone.model.p2post.recommend.interest.request

import com.google.gson.annotations.SerializedName as nb5

/**
 * Every field is nullable with a null default, so any of them may be left out.
 */
data class Pre2PostInterestPackageRequest (
    @nb5("msisdn")
    val msisdn : String? = null,
    @nb5("flowId")
    val flowId : String? = null,
    @nb5("transactionId")
    val transactionId : String? = null
)
