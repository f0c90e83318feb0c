package th.co.fensalia.android.dtacone.model.mrtr_prepaid.family_sim

import com.google.gson.annotations.SerializedName as nb5

/**
 * Same first three fields as ValidateFamilySimRequest, without familyPairNumber; all default to
 * null.
 */
data class FamilySimPostpaidNumberRequest(
    @nb5("userFormatType"    ) val userFormatType    : String? = null,
    @nb5("subscriberNumber"  ) val subscriberNumber  : String? = null,
    @nb5("userCode"          ) val userCode          : String? = null
)
