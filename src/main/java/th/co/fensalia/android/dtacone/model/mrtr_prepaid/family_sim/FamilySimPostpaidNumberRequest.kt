/*
 * Gson-mapped object carrying subscriberNumber, userFormatType and userCode; every field is
 * nullable and defaults to null, so any of them may be left unset.
 */
package th.co.fensalia.android.dtacone.model.mrtr_prepaid.family_sim

import com.google.gson.annotations.SerializedName

data class FamilySimPostpaidNumberRequest(
    @SerializedName("userFormatType"    ) val userFormatType    : String? = null,
    @SerializedName("subscriberNumber"  ) val subscriberNumber  : String? = null,
    @SerializedName("userCode"          ) val userCode          : String? = null
)
