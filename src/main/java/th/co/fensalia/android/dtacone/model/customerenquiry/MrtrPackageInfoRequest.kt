package th.co.fensalia.android.dtacone.model.customerenquiry

/** Retailer API model (request body), with the fields its callers set or read. */
data class MrtrPackageInfoRequest(
    var mobileNumber: String? = null,
    var accountNumber: String? = null,
    var userCode: String? = null
)
