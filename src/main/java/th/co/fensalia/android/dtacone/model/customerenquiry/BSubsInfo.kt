package th.co.fensalia.android.dtacone.model.customerenquiry

/**
 * One subscription of a customer as the subscription list shows it: its number, package, activation
 * date and status code ("S", "C" or another).
 */
data class BSubsInfo(
    val number: String?,
    val packageName: String?,
    val activateDate: String?,
    val status: String
)
