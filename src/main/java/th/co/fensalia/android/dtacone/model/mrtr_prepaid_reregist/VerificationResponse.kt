package th.co.fensalia.android.dtacone.model.mrtr_prepaid_reregist

import com.google.gson.annotations.SerializedName as nb5

/** The answer to a re-registration verification of the new owner. */
data class VerificationResponse(
    @nb5("submitReference") val submitReference: String?,
    @nb5("isVerified") val isVerified: Boolean,
    @nb5("idCardImage") val idCardImage: String?,
    @nb5("retryCount") val retryCount: Int
)
