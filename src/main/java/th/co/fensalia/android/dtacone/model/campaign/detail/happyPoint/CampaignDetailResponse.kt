/*
 * Lets a campaign detail cross Android components as a Parcelable. The parcel constructor must
 * read its fifteen fields in exactly the order writeToParcel writes them: the history list, eight
 * strings, the month-point list, the display date, the reward list, then three strings.
 */
package th.co.fensalia.android.dtacone.model.campaign.detail.happyPoint

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import th.co.fensalia.android.dtacone.model.campaign.detail.happyPoint.history.CampaignDetailHistoryItem

/**
 * A happy-point campaign as cms/campaign/detail/v2 answers it: name and images, period and total,
 * this month's points by type, the reward reached and the next one, and the point history (the
 * history tab shows it until a reload through cms/campaign/history/v2).
 */
data class CampaignDetailResponse(
    @SerializedName("history") var historyList: List<CampaignDetailHistoryItem>? = null,
    @SerializedName("campaign_name") var campaignName: String? = null,
    @SerializedName("campaign_image_id") var campaignImageId: String? = null,
    @SerializedName("campaign_detail_image_id") var campaignDetailImageId: String? = null,
    @SerializedName("period_title") var periodTitle: String? = null,
    @SerializedName("period_value") var periodValue: String? = null,
    @SerializedName("total_title") var totalTitle: String? = null,
    @SerializedName("total_value") var totalValue: String? = null,
    @SerializedName("current_summary_title") var currentSummaryTitle: String? = null,
    @SerializedName("display_this_month_point") var displayThisMonthPointItems: List<DisplayThisMonthPointItem>? = null,
    @SerializedName("display_date") var displayDate: String? = null,
    @SerializedName("reward_list") var rewardList: RewardList? = null,
    @SerializedName("reward_list_id") var rewardListId: String? = null,
    @SerializedName("reward_tab_title") var rewardTabTitle: String = "",
    @SerializedName("history_tab_title") var historyTabTitle: String = ""
) : Parcelable {
    /**
     * Both lists are rebuilt with their element types' CREATORs and come back null when they were
     * written null. The two tab titles are non-null, so a null read falls back to the empty
     * string, the same default the constructor gives them.
     */
    constructor(parcel: Parcel) : this(
        parcel.createTypedArrayList(CampaignDetailHistoryItem.CREATOR),
        parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
        parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
        parcel.createTypedArrayList(DisplayThisMonthPointItem.CREATOR),
        parcel.readString(),
        parcel.readParcelable(RewardList::class.java.classLoader),
        parcel.readString(), parcel.readString() ?: "", parcel.readString() ?: ""
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeTypedList stores only each item's fields, not its class, so the reader must name
        // the type. That is why the constructor reads this list with
        // CampaignDetailHistoryItem.CREATOR.
        parcel.writeTypedList(historyList)
        parcel.writeString(campaignName); parcel.writeString(campaignImageId); parcel.writeString(campaignDetailImageId)
        parcel.writeString(periodTitle); parcel.writeString(periodValue); parcel.writeString(totalTitle)
        parcel.writeString(totalValue); parcel.writeString(currentSummaryTitle)
        parcel.writeTypedList(displayThisMonthPointItems)
        parcel.writeString(displayDate)
        // writeParcelable records RewardList's class name, so the constructor's readParcelable can
        // rebuild it with RewardList's class loader. A null rewardList is written as null and read
        // back as null.
        parcel.writeParcelable(rewardList, flags)
        parcel.writeString(rewardListId); parcel.writeString(rewardTabTitle); parcel.writeString(historyTabTitle)
    }

    override fun describeContents() = 0

    /**
     * Android looks up a Parcelable's Creator through a static field named CREATOR, and naming the
     * companion object CREATOR provides that field.
     */
    companion object CREATOR : Parcelable.Creator<CampaignDetailResponse> {
        override fun createFromParcel(parcel: Parcel) = CampaignDetailResponse(parcel)
        override fun newArray(size: Int) = arrayOfNulls<CampaignDetailResponse>(size)
    }
}
