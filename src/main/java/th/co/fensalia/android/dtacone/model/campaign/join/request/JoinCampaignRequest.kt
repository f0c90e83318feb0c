package th.co.fensalia.android.dtacone.model.campaign.join.request

import com.google.gson.annotations.SerializedName as nb5

/**
 * Unlike the response types, this is not Parcelable, so it cannot go into a Bundle as is.
 */
data class JoinCampaignRequest(

	@field:nb5("campaignId")
	val campaignId: String? = null
)
