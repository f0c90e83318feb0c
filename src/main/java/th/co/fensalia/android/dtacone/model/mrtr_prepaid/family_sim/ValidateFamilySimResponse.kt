/*
 * Gson-mapped reply whose only field, status, is a nullable string that defaults to null.
 */
package th.co.fensalia.android.dtacone.model.mrtr_prepaid.family_sim

import com.google.gson.annotations.SerializedName

data class ValidateFamilySimResponse(
    @SerializedName("status") val status: String? = null,
)
