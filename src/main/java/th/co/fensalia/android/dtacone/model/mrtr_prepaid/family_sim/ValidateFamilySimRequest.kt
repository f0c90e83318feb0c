/*
 * Same fields as FamilySimPostpaidNumberRequest plus familyPairNumber, each bound by its
 * SerializedName key and defaulting to null, so any field left unset stays null.
 */
package th.co.fensalia.android.dtacone.model.mrtr_prepaid.family_sim

import com.google.gson.annotations.SerializedName

data class ValidateFamilySimRequest(
    @SerializedName("userFormatType"        ) val userFormatType        : String? = null,
    @SerializedName("subscriberNumber"      ) val subscriberNumber      : String? = null,
    @SerializedName("userCode"              ) val userCode              : String? = null,
    @SerializedName("familyPairNumber"      ) val familyPairNumber      : String? = null
)
