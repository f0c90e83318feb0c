/*
 * Carries the retailer code and an option, which defaults to "1", for a campaign list request.
 */
package th.co.fensalia.android.dtacone.model.campaign.list

import com.google.gson.annotations.SerializedName

data class CampaignRequest(
    @SerializedName("retailerCode")
    val retailerCode: String,

    @SerializedName("option")
    val option: String? = "1"
)
