/*
 * Holds two required strings, subscriberNumber and userCode, with no defaults, so both must be
 * given when constructing it.
 */
package th.co.fensalia.android.dtacone.model.customerenquiry

import com.google.gson.annotations.SerializedName

data class GetSuspendInfoRequest(
    @SerializedName("subscriberNumber")
    val subscriberNumber: String,
    @SerializedName("userCode")
    val userCode: String
)
