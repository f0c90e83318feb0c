package th.co.fensalia.android.dtacone.model.mrtr_prepaid_reregist

import com.google.gson.annotations.SerializedName

/** The answer to a re-registration verification of the new owner. */
data class VerificationResponse(
    @SerializedName("submitReference") val submitReference: String?,
    @SerializedName("isVerified") val isVerified: Boolean,
    @SerializedName("idCardImage") val idCardImage: String?,
    @SerializedName("retryCount") val retryCount: Int
)
