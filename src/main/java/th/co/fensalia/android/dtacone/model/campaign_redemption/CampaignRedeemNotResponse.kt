package th.co.fensalia.android.dtacone.model.campaign_redemption

import com.google.gson.annotations.SerializedName as nb5

/**
 * Every field is an optional String, displayFlag included; absent values stay null.
 */
data class CampaignRedeemNotResponse (
        @nb5("retailerCode")
        val retailerCode: String? = null,
        @nb5("notiMessage")
        val notiMessage: String? = null,
        @nb5("textButton")
        val textButton: String? = null,
        @nb5("displayFlag")
        val displayFlag: String? = null
)
