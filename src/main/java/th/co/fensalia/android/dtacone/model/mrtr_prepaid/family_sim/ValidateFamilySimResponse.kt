package th.co.fensalia.android.dtacone.model.mrtr_prepaid.family_sim

import unnamed.nb5

/**
 * Holds only status, which defaults to null when not set.
 */
data class ValidateFamilySimResponse(
    @nb5("status") val status: String? = null,
)
