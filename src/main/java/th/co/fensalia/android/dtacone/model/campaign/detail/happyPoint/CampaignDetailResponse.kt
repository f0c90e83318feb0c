package th.co.fensalia.android.dtacone.model.campaign.detail.happyPoint

import android.os.Parcel
import android.os.Parcelable

/** Retailer API model (payload), with the fields its callers set or read. */
data class CampaignDetailResponse(
    var historyItems: List<Any?>? = null,
    var campaignName: String? = null,
    var campaignImageId: String? = null,
    var campaignDetailImageId: String? = null,
    var periodTitle: String? = null,
    var periodValue: String? = null,
    var totalTitle: String? = null,
    var totalValue: String? = null,
    var currentSummaryTitle: String? = null,
    var displayThisMonthPointItems: List<Any?>? = null,
    var displayDate: String? = null,
    var rewardList: List<Any?>? = null,
    var rewardListId: String? = null,
    var rewardTabTitle: String? = null,
    var historyTabTitle: String? = null,
    var historyList: List<th.co.fensalia.android.dtacone.model.campaign.detail.happyPoint.history.CampaignDetailHistoryItem>? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(parcel.readValue(null) as List<Any?>?, parcel.readValue(null) as String?, parcel.readValue(null) as String?, parcel.readValue(null) as String?, parcel.readValue(null) as String?, parcel.readValue(null) as String?, parcel.readValue(null) as String?, parcel.readValue(null) as String?, parcel.readValue(null) as String?, parcel.readValue(null) as List<Any?>?, parcel.readValue(null) as String?, parcel.readValue(null) as List<Any?>?, parcel.readValue(null) as String?, parcel.readValue(null) as String?, parcel.readValue(null) as String?)
    override fun writeToParcel(parcel: Parcel, flags: Int) { parcel.writeValue(historyItems); parcel.writeValue(campaignName); parcel.writeValue(campaignImageId); parcel.writeValue(campaignDetailImageId); parcel.writeValue(periodTitle); parcel.writeValue(periodValue); parcel.writeValue(totalTitle); parcel.writeValue(totalValue); parcel.writeValue(currentSummaryTitle); parcel.writeValue(displayThisMonthPointItems); parcel.writeValue(displayDate); parcel.writeValue(rewardList); parcel.writeValue(rewardListId); parcel.writeValue(rewardTabTitle); parcel.writeValue(historyTabTitle); }
    override fun describeContents() = 0
    companion object CREATOR : Parcelable.Creator<CampaignDetailResponse> {
        override fun createFromParcel(parcel: Parcel) = CampaignDetailResponse(parcel)
        override fun newArray(size: Int) = arrayOfNulls<CampaignDetailResponse>(size)
    }
}
