package th.co.fensalia.android.dtacone.model.buy_dol

/** Retailer API model (payload), with the fields its callers set or read. */
data class BuyDolHistoryTransaction(
    var charges: List<Any?>? = null
)
