package th.co.fensalia.android.dtacone.model.rtr_performance

/** Retailer API model: one date series of the transaction history (report/transaction/date/list): its tab label and page title. */
data class DateSeriesTransection(
    val label: String? = null,
    val title: String? = null
)
