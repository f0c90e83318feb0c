/*
 * Maps the JSON detail of a single campaign for Gson, with labels, targets, points and an image.
 * It is not Parcelable.
 */
package th.co.fensalia.android.dtacone.model.campaign.detail

import th.co.fensalia.android.dtacone.model.campaign.detail.history.MyCampaignDetailHistoryResponse
import com.google.gson.annotations.SerializedName

/**
 * pointHistory is transient, so Gson neither reads nor writes it; it stays null until code assigns
 * it after parsing. The reward and pointHistory fields are var so they can be changed later. The
 * SerializedName strings, including the spelling acheiveSim, must match the JSON keys exactly,
 * while the property names can change freely.
 */
data class MyCampaignDetailResponse(
        @field:SerializedName("reward")
        var reward: Reward? = null,
        @field:SerializedName("displayActualPoint")
        val displayActualPoint: String? = null,
        @field:SerializedName("campaignId")
        val campaignId: Int? = null,
        @field:SerializedName("acheiveSim")
        val acheiveSim: String? = null,
        @Transient
        var pointHistory: MyCampaignDetailHistoryResponse? = null,
        @field:SerializedName("target")
        val target: String? = null,
        @field:SerializedName("showActualPoint")
        val showActualPoint: Boolean? = null,
        @field:SerializedName("displayDoMoreItem")
        val displayDoMoreItem: String? = null,
        @field:SerializedName("displayMoreItemLabel")
        val displayMoreItemLabel: String? = null,
        @field:SerializedName("displayP2PeriodLabel")
        val displayP2PeriodLabel: String? = null,
        @field:SerializedName("displayP2PeriodValue")
        val displayP2PeriodValue: String? = null,
        @field:SerializedName("displayTargetLabel")
        val displayTargetLabel: String? = null,
        @field:SerializedName("displayTargetValue")
        val displayTargetValue: String? = null,
        @field:SerializedName("campaignName")
        val campaignName: String? = null,
        @field:SerializedName("displayAcheiveSim")
        val displayAcheiveSim: String? = null,
        @field:SerializedName("displayP2ActualPoint")
        val displayP2ActualPoint: String? = null,
        @field:SerializedName("campaignImage")
        val campaignImage: String? = null
)
