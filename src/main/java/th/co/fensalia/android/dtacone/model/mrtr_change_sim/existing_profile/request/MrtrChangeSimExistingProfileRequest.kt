/*
 * Request body for the existing-profile lookup, whose three optional strings Gson maps to the JSON
 * keys named in their annotations.
 */
package th.co.fensalia.android.dtacone.model.mrtr_change_sim.existing_profile.request

import com.google.gson.annotations.SerializedName

data class MrtrChangeSimExistingProfileRequest(
    @field:SerializedName("subscriberNumber")
    val subscriberNumber: String? = null,

    @field:SerializedName("customerNumber")
    val customerNumber: String? = null,

    @field:SerializedName("userCode")
    val userCode: String? = null

)
