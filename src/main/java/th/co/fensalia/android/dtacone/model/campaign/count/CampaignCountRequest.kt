package th.co.fensalia.android.dtacone.model.campaign.count

import com.google.gson.annotations.SerializedName as nb5

/**
 * Both fields default to empty strings, so neither is null.
 */
class CampaignCountRequest(
        @field:nb5("channel")
        val channel: String = "",
        @field:nb5("rtrCode")
        val rtrCode: String = ""
)
