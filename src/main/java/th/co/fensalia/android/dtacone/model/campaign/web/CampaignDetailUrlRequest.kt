package th.co.fensalia.android.dtacone.model.campaign.web

import com.google.gson.annotations.SerializedName as nb5

/**
 * All fields default to null, so an empty request can be built.
 */
data class CampaignDetailUrlRequest(
        @nb5("retailerCode")
        val retailerCode: String? = null,
        @nb5("campaingId")
        val campaingId: String? = null,
        @nb5("info")
        val info: String? = null
)
