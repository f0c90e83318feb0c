/*
 * Pairs an error flag with the history items, and is not itself Parcelable.
 */
package th.co.fensalia.android.dtacone.model.campaign.detail.happyPoint.history

data class HistoryResponse(
    val error:Boolean?=null,
    val historyList: List<CampaignDetailHistoryItem>? = arrayListOf()
)
