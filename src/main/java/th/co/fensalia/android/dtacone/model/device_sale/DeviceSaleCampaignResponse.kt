/*
 * Holds the campaigns read from JSON; null when the key is absent.
 */
package th.co.fensalia.android.dtacone.model.device_sale

import com.google.gson.annotations.SerializedName

data class DeviceSaleCampaignResponse(
        @SerializedName("campaigns")
        var campaigns: List<Campaign>? = null
)
