package th.co.fensalia.android.dtacone.model.blacklist

import com.google.gson.annotations.SerializedName

/**
 * Bundles a user code, subscriber number, customer number and ID number as the JSON request for a
 * blacklist sharing check.
 */
data class CheckBlacklistSharingRequest(
    @field:SerializedName("userCode") val userCode: String,
    @field:SerializedName("subscriberNumber") val subscriberNumber: String,
    @field:SerializedName("customerNumber") val customerNumber: String,
    @field:SerializedName("idNumber") val idNumber: String
)
