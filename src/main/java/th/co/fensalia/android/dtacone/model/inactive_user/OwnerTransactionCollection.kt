package th.co.fensalia.android.dtacone.model.inactive_user

/**
 * Retailer API model: one page of the shop's transactions of a date (report/transaction/list),
 * each sale as the owner transaction lists carry it (time, what was sold, number, amount).
 */
data class OwnerTransactionCollection(
    var items: List<InactiveOwnerTransectionCollection>? = null
)
