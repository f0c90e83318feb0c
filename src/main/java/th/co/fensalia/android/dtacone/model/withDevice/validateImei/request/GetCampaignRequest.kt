/*
 * Gson request body pairing an IMEI and subscriber number with a transaction id; any field left
 * unset defaults to null.
 */
package th.co.fensalia.android.dtacone.model.withDevice.validateImei.request

import com.google.gson.annotations.SerializedName

data class GetCampaignRequest(
        @SerializedName("imei") val imei: String? = null,
        @SerializedName("subscriberNumber") val subscriberNumber: String? = null,
        @SerializedName("transactionId") val transactionId: String? = null
)
