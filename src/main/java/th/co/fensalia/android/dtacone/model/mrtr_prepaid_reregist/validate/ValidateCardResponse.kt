/*
 * Holds one nullable flag that Gson reads from the "isNewOwner" key.
 */
package th.co.fensalia.android.dtacone.model.mrtr_prepaid_reregist.validate

import com.google.gson.annotations.SerializedName

data class ValidateCardResponse(
    @SerializedName("isNewOwner") val isNewOwner: Boolean? = null,
)
