package th.co.fensalia.android.dtacone.model.customerenquiry

/** Retailer API model (payload): one number of a customer account (number and names encrypted). */
data class GetSubsNumbByAccountNumberResponseItem(
    var msisdn: String = "",
    var status: String = "",
    var accountNumber: String? = null,
    var firstName: String = "",
    var lastName: String = ""
)
