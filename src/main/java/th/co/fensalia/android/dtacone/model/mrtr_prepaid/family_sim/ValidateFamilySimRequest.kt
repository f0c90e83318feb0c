package th.co.fensalia.android.dtacone.model.mrtr_prepaid.family_sim

import com.google.gson.annotations.SerializedName as nb5

/**
 * Adds familyPairNumber to the fields of FamilySimPostpaidNumberRequest; every field may be left
 * null.
 */
data class ValidateFamilySimRequest(
    @nb5("userFormatType"        ) val userFormatType        : String? = null,
    @nb5("subscriberNumber"      ) val subscriberNumber      : String? = null,
    @nb5("userCode"              ) val userCode              : String? = null,
    @nb5("familyPairNumber"      ) val familyPairNumber      : String? = null
)
