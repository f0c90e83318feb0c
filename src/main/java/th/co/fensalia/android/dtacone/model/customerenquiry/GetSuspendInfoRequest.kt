package th.co.fensalia.android.dtacone.model.customerenquiry

import unnamed.SerializedName

/**
 * Neither field has a default, so both must be given at construction.
 */
data class GetSuspendInfoRequest(
    @SerializedName("subscriberNumber")
    val subscriberNumber: String,
    @SerializedName("userCode")
    val userCode: String
)
