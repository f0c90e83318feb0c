package th.co.fensalia.android.dtacone.model.mrtr_postpaid.validate_existing_customer

/** Retailer API model (payload), with the fields its callers set or read. */
data class MrtrPostpaidValidateCustomerResponse(
    var customerName: String? = null,
    var idCard: String? = null
)
