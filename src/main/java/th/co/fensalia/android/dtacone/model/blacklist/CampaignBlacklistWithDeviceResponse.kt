package th.co.fensalia.android.dtacone.model.blacklist

import th.co.fensalia.android.dtacone.model.withDevice.validateImei.response.CampaignItem
import com.google.gson.annotations.SerializedName as nb5

/**
 * campaign is a shared mutable list; changes are seen by every holder of it.
 */
data class CampaignBlacklistWithDeviceResponse (

    @field:nb5("deviceType")
    var deviceType: String,

    @field:nb5("campaign")
    var campaign: MutableList<CampaignItem>
)
