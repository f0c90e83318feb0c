package unnamed

/**
 * One package row of the device-sale profile screen: its code, description and, for a package
 * that changes later, the date (yyyy-MM-dd) it takes effect; ItemListAdapter shows it as
 * "[code] detail" under that date.
 */
data class HistoryItem(
    val code: String,
    val detail: String,
    val transactionDate: String = ""
)
