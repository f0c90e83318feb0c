/*
 * Gson-mapped reply with one status string, which stays null when the JSON lacks that key.
 */
package th.co.fensalia.android.dtacone.model.mrtr_prepaid.family_sim

import com.google.gson.annotations.SerializedName

data class FamilySimPostpaidNumberResponse(
    @SerializedName("status"    ) val status    : String? = null,
)
