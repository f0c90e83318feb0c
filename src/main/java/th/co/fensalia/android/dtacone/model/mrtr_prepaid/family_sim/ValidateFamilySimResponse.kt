package th.co.fensalia.android.dtacone.model.mrtr_prepaid.family_sim

import com.google.gson.annotations.SerializedName as nb5

/**
 * Holds only status, which defaults to null when not set.
 */
data class ValidateFamilySimResponse(
    @nb5("status") val status: String? = null,
)
