package th.co.fensalia.android.dtacone.model.saleOrder.verifyStep

import com.google.gson.annotations.SerializedName as JsonField

/**
 * subscriberNumber defaults to null, so VerifyStepRequest() builds a request without a number.
 */
data class VerifyStepRequest(
    @JsonField("subscriberNumber") val subscriberNumber: String? = null
)
