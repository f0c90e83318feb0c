/*
 * Response wrapper that Gson fills from JSON, holding the recieptInfo object, or null when the key
 * is absent.
 */
package th.co.fensalia.android.dtacone.model.mrtr_change_sim.existing_profile.response

import com.google.gson.annotations.SerializedName

data class MrtrChangeSimExistingProfileResponse(
    @field:SerializedName("recieptInfo")
    val recieptInfo: RecieptInfo? = null
)
