package th.co.fensalia.android.dtacone.model.mrtr_postpaid.validate_existing_customer

/** Retailer API model (payload), with the fields its callers set or read. */
data class MrtrPostpaidValidateCustomerResponse(
    var customerName: String? = null,
    var idCard: String? = null,
    // "Y" for a customer who may take a special package for a new ID number
    var status: String? = null
)
