package th.co.fensalia.android.dtacone.model.customerenquiry

/**
 * One number of a customer: the subscription list shows its number, package, activation date and
 * status code ("S", "C" or another); the account's number list shows it masked with its account and
 * owner's name.
 */
data class BSubsInfo(
    val number: String? = null,
    val packageName: String? = null,
    val activateDate: String? = null,
    val status: String = "",
    val hideMsisdn: String = "",
    val accountNumber: String? = null,
    val name: String = ""
)
