package th.co.fensalia.android.dtacone.model.mrtr_prepaid.family_sim

import unnamed.nb5

/**
 * Carries only a nullable status, so callers must handle null.
 */
data class SaveFamilySimResponse(
    @nb5("status") val status: String? = null,
)
