package th.co.fensalia.android.dtacone.model.campaign.list

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * option falls back to "1" when omitted, but an explicit null is still accepted.
 */
data class CampaignRequest(
    @JsonKey("retailerCode")
    val retailerCode: String,

    @JsonKey("option")
    val option: String? = "1"
)
