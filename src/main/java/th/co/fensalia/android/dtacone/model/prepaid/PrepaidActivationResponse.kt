package th.co.fensalia.android.dtacone.model.prepaid

import com.google.gson.annotations.SerializedName

/** The answer to an activation: the activated number and its status. */
data class PrepaidActivationResponse(
    @SerializedName("subscriberNumber") val subscriberNumber: String?,
    @SerializedName("status") val status: String?
)
