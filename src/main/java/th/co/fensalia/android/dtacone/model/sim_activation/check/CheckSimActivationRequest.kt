/*
 * Holds one optional bar code for a request body, which Gson serializes under the key barCode.
 */
package th.co.fensalia.android.dtacone.model.sim_activation.check

import com.google.gson.annotations.SerializedName

data class CheckSimActivationRequest(
    @SerializedName("barCode")
    val barCode: String? = null
)
