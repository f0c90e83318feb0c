package th.co.fensalia.android.dtacone.model.prepaid

import com.google.gson.annotations.SerializedName as nb5

/** The answer to an activation: the activated number and its status. */
data class PrepaidActivationResponse(
    @nb5("subscriberNumber") val subscriberNumber: String?,
    @nb5("status") val status: String?
)
