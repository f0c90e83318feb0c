package th.co.fensalia.android.dtacone.model.customerenquiry

/** Retailer API model (request body), with the fields its callers set or read. */
data class CustomerInfoRequest(
    var mobileNumber: String? = null
)
