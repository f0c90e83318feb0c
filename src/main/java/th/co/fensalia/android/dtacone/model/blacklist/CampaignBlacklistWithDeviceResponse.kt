package th.co.fensalia.android.dtacone.model.blacklist

import th.co.fensalia.android.dtacone.model.withDevice.validateImei.response.CampaignItem
import com.google.gson.annotations.SerializedName

/**
 * Maps a reply holding a device type and a mutable campaign list; Gson can still leave either one
 * null.
 */
data class CampaignBlacklistWithDeviceResponse (

    @field:SerializedName("deviceType")
    var deviceType: String,

    @field:SerializedName("campaign")
    var campaign: MutableList<CampaignItem>
)
