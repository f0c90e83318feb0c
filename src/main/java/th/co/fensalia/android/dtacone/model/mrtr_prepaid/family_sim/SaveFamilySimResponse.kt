package th.co.fensalia.android.dtacone.model.mrtr_prepaid.family_sim

import com.google.gson.annotations.SerializedName as nb5

/**
 * Carries only a nullable status, so callers must handle null.
 */
data class SaveFamilySimResponse(
    @nb5("status") val status: String? = null,
)
