/*
 * Gson request body pairing a subscriber number with an ID number; both fields default to null.
 */
package th.co.fensalia.android.dtacone.model.mrtr_change_sim.check_owner.request

import com.google.gson.annotations.SerializedName

data class MrtrChangeSimCheckOwnerRequest(
    @SerializedName("subscriberNumber")
    val subscriberNumber: String? = null,
    @SerializedName("idNumber")
    val idNumber: String? = null
)
