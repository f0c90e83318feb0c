package th.co.fensalia.android.dtacone.model.rtr_performance

/**
 * Retailer API model: one date of the transaction history (report/transaction/date/list): its tab
 * label, page title and the date value the transaction list is asked for (report/transaction/list?date=).
 */
data class DateSeriesTransection(
    val label: String? = null,
    val title: String? = null,
    val date: Int = 0
)
