package th.co.fensalia.android.dtacone.model.customerenquiry

/** Retailer API model (request body), with the fields its callers set or read. */
data class MrtrRemovePackageRequest(
    var retailerId: String? = null,
    var rtrId: String? = null,
    var packageGroup: Any? = null,
    var selectedCode: String? = null,
    var packageCode: String? = null,
    var accountType: String? = null,
    var packageName: String? = null,
    var packageIndicator: Any? = null,
    var userTypeFormat: String? = null,
    var mobileNumber: String? = null,
    var selectedPackageName: String? = null,
    var accountNumber: String? = null,
    var packageType: String? = null,
    var userCode: String? = null,
    var userLan: String? = null,
    var effectiveDate: String? = null,
    var expireDate: String? = null,
    var offerType: String? = null,
    var offerCode: String? = null
)
