package th.co.fensalia.android.dtacone.model.customerenquiry

/** One number of a customer account: the number as shown, its status, account and owner's name. */
data class BSubsInfo(
    val hideMsisdn: String,
    val status: String?,
    val accountNumber: String?,
    val name: String
)
