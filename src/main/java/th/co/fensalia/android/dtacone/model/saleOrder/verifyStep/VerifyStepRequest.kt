/*
 * Request body holding an optional subscriber number, null unless given.
 */
package th.co.fensalia.android.dtacone.model.saleOrder.verifyStep

import com.google.gson.annotations.SerializedName

data class VerifyStepRequest(
    @SerializedName("subscriberNumber") val subscriberNumber: String? = null
)
