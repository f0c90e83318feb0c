/*
 * Request body with one nullable campaign id, which Gson serializes under "campaignId".
 */
package th.co.fensalia.android.dtacone.model.campaign.join.request

import com.google.gson.annotations.SerializedName

data class JoinCampaignRequest(

	@field:SerializedName("campaignId")
	val campaignId: String? = null
)
