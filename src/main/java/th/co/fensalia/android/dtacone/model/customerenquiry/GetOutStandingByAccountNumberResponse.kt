package th.co.fensalia.android.dtacone.model.customerenquiry

/** Retailer API model (payload), with the fields its callers set or read. */
data class GetOutStandingByAccountNumberResponse(
    var value1: Any? = null,
    var value2: String? = null,
    var value3: Any? = null,
    var value4: Any? = null
)
