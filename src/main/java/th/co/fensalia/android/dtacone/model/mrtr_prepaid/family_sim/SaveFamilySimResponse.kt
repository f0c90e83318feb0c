/*
 * Reply holding only a status string, which stays null if the JSON omits that key.
 */
package th.co.fensalia.android.dtacone.model.mrtr_prepaid.family_sim

import com.google.gson.annotations.SerializedName

data class SaveFamilySimResponse(
    @SerializedName("status") val status: String? = null,
)
