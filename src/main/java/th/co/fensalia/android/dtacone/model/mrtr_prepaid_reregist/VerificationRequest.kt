/*
 * Wraps a single subscriber number as a Gson request body.
 */
package th.co.fensalia.android.dtacone.model.mrtr_prepaid_reregist

import com.google.gson.annotations.SerializedName

data class VerificationRequest(
    @SerializedName("subscriberNumber")
    val subscriberNumber: String
)
