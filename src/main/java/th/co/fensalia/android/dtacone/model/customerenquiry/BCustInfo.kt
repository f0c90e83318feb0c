package th.co.fensalia.android.dtacone.model.customerenquiry

/** One blacklisted customer of the ID: number, name, account and status (isLoading while its lookup runs). */
data class BCustInfo(
    val customerNumber: String?,
    val customerName: String? = null,
    val accountNo: String? = null,
    val status: String? = null,
    val isLoading: Boolean = false
)
