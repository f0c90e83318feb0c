package th.co.fensalia.android.dtacone.model.device_sale

import com.google.gson.annotations.SerializedName as nb5

/**
 * campaigns defaults to null, so readers must treat a missing list apart from an empty one.
 */
data class DeviceSaleCampaignResponse(
        @nb5("campaigns")
        var campaigns: List<Campaign>? = null
)
