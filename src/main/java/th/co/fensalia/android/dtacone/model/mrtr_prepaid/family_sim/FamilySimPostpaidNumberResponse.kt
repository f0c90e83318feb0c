package th.co.fensalia.android.dtacone.model.mrtr_prepaid.family_sim

import unnamed.nb5

/**
 * Status is the only field and may be null; callers must handle that.
 */
data class FamilySimPostpaidNumberResponse(
    @nb5("status"    ) val status    : String? = null,
)
