package th.co.fensalia.android.dtacone.model.customerenquiry

/**
 * One subscription of a customer account, as the identity screen builds it and the subscription
 * list shows it: the number (shown formatted), its status code ("S", "C" or another), the account
 * and owner's name, and the package and activation date when known.
 */
data class BSubsInfo(
    val hideMsisdn: String?,
    val status: String,
    val accountNumber: String? = null,
    val name: String? = null,
    val packageName: String? = null,
    val activateDate: String? = null
) {
    /** The number under the name the subscription list reads it by. */
    val number: String? get() = hideMsisdn
}
