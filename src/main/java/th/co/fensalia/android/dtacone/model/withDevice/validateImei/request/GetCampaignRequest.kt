package th.co.fensalia.android.dtacone.model.withDevice.validateImei.request

import com.google.gson.annotations.SerializedName as JsonName

/**
 * All fields default to null, so any of them may be left out of the request.
 */
data class GetCampaignRequest(
        @JsonName("imei") val imei: String? = null,
        @JsonName("subscriberNumber") val subscriberNumber: String? = null,
        @JsonName("transactionId") val transactionId: String? = null
)
