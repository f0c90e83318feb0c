package th.co.fensalia.android.dtacone.model.rtr_performance

/**
 * An entry of the commission history (cms/retailer/commission/history): a past period's commission,
 * the same record the history screen reads back as CommissionSumaryCollection.
 */
typealias CommissionHistoryCollection = CommissionSumaryCollection
