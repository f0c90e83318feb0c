/*
 * Request body holding an optional msisdn, flowId and transactionId, which Gson writes under the
 * same JSON keys.
 */
package th.co.fensalia.android.dtacone.model.p2post.recommend.interest.request

import com.google.gson.annotations.SerializedName

data class Pre2PostInterestPackageRequest (
    @SerializedName("msisdn")
    val msisdn : String? = null,
    @SerializedName("flowId")
    val flowId : String? = null,
    @SerializedName("transactionId")
    val transactionId : String? = null
)
