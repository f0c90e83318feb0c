/*
 * Uses the same four keys as the main balance request, but declares them var so callers can fill
 * an empty instance field by field.
 */
package th.co.fensalia.android.dtacone.model.customerenquiry

import com.google.gson.annotations.SerializedName

data class GetSubscriberSegmentRequest(
        @SerializedName("userLan")
        var userLan: String = "",
        @SerializedName("userCode")
        var userCode: String = "",
        @SerializedName("subscriberNumber")
        var subscriberNumber: String = "",
        @SerializedName("customerNumber")
        var customerNumber: String = ""
)
