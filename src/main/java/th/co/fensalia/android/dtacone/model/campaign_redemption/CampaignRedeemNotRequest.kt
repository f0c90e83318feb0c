package th.co.fensalia.android.dtacone.model.campaign_redemption

import com.google.gson.annotations.SerializedName as nb5

/**
 * retailerCode must always be supplied; info may be null.
 */
data class CampaignRedeemNotRequest(
        @nb5("retailerCode")
        val retailerCode: String,
        @nb5("info")
        val info: String?
)
