package th.co.fensalia.android.dtacone.model.mrtr_postpaid.validate_existing_customer

/** Retailer API model (request body), with the fields its callers set or read. */
data class MrtrPostpaidValidateCustomerRequest(
    var identityType: String? = null,
    var idCardNumber: String? = null,
    var userId: String? = null,
    var address: Any? = null,
    var subscriberNumber: String? = null,
    var transactionId: String? = null
)
