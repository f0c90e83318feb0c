/*
 * Request body holding one non-null subscriberNumber, which Gson serializes under that key.
 */
package th.co.fensalia.android.dtacone.model.p2post.recommend.interest.request

import com.google.gson.annotations.SerializedName

data class Pre2PostUsageRequest (
    @SerializedName("subscriberNumber")
    val subscriberNumber: String
)
