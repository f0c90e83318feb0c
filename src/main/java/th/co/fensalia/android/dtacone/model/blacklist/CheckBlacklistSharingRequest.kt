package th.co.fensalia.android.dtacone.model.blacklist

import com.google.gson.annotations.SerializedName as nb5

/**
 * All four values must be non-null, but empty strings are not rejected.
 */
data class CheckBlacklistSharingRequest(
    @field:nb5("userCode") val userCode: String,
    @field:nb5("subscriberNumber") val subscriberNumber: String,
    @field:nb5("customerNumber") val customerNumber: String,
    @field:nb5("idNumber") val idNumber: String
)
