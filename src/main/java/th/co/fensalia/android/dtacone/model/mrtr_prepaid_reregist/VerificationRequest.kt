package th.co.fensalia.android.dtacone.model.mrtr_prepaid_reregist

import com.google.gson.annotations.SerializedName as nb5

/**
 * Carries only the subscriber number; it is a val, so it cannot change after construction.
 */
data class VerificationRequest(
    @nb5("subscriberNumber")
    val subscriberNumber: String
)
