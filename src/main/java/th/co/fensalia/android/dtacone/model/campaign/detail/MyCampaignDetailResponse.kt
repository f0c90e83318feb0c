package th.co.fensalia.android.dtacone.model.campaign.detail

import th.co.fensalia.android.dtacone.model.campaign.detail.history.MyCampaignDetailHistoryResponse
import com.google.gson.annotations.SerializedName as nb5

/**
 * Unlike the count models, this class is not Parcelable. reward and pointHistory are var, so they
 * can be replaced after construction.
 */
data class MyCampaignDetailResponse(
        @field:nb5("reward")
        var reward: Reward? = null,
        @field:nb5("displayActualPoint")
        val displayActualPoint: String? = null,
        @field:nb5("campaignId")
        val campaignId: Int? = null,
        @field:nb5("acheiveSim")
        val acheiveSim: String? = null,
        @Transient
        var pointHistory: MyCampaignDetailHistoryResponse? = null,
        @field:nb5("target")
        val target: String? = null,
        @field:nb5("showActualPoint")
        val showActualPoint: Boolean? = null,
        @field:nb5("displayDoMoreItem")
        val displayDoMoreItem: String? = null,
        @field:nb5("displayMoreItemLabel")
        val displayMoreItemLabel: String? = null,
        @field:nb5("displayP2PeriodLabel")
        val displayP2PeriodLabel: String? = null,
        @field:nb5("displayP2PeriodValue")
        val displayP2PeriodValue: String? = null,
        @field:nb5("displayTargetLabel")
        val displayTargetLabel: String? = null,
        @field:nb5("displayTargetValue")
        val displayTargetValue: String? = null,
        @field:nb5("campaignName")
        val campaignName: String? = null,
        @field:nb5("displayAcheiveSim")
        val displayAcheiveSim: String? = null,
        @field:nb5("displayP2ActualPoint")
        val displayP2ActualPoint: String? = null,
        @field:nb5("campaignImage")
        val campaignImage: String? = null
)
