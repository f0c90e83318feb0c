/*
 * Holds the retailerCode, campaingId and info values that Gson maps to the same JSON keys, each
 * defaulting to null.
 */
package th.co.fensalia.android.dtacone.model.campaign.web

import com.google.gson.annotations.SerializedName

data class CampaignDetailUrlRequest(
        @SerializedName("retailerCode")
        val retailerCode: String? = null,
        @SerializedName("campaingId")
        val campaingId: String? = null,
        @SerializedName("info")
        val info: String? = null
)
