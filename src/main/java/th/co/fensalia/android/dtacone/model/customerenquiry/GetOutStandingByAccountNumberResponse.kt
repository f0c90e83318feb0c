package th.co.fensalia.android.dtacone.model.customerenquiry

/** Retailer API model (payload): the customer of an account number and what it owes. */
data class GetOutStandingByAccountNumberResponse(
    var customerName: String? = null,
    var accountNumber: String? = null,
    var status: String? = null,
    var outstanding: String? = null
)
