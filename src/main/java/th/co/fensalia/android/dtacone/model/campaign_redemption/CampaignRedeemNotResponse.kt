/*
 * Holds retailerCode, notiMessage, textButton and displayFlag as nullable strings filled from the
 * same-named JSON keys. displayFlag is kept as text rather than a boolean.
 */
package th.co.fensalia.android.dtacone.model.campaign_redemption

import com.google.gson.annotations.SerializedName

data class CampaignRedeemNotResponse (
        @SerializedName("retailerCode")
        val retailerCode: String? = null,
        @SerializedName("notiMessage")
        val notiMessage: String? = null,
        @SerializedName("textButton")
        val textButton: String? = null,
        @SerializedName("displayFlag")
        val displayFlag: String? = null
)
