package th.co.fensalia.android.dtacone.model.mrtr_pre2post

/** Retailer API model (request body), with the fields its callers set or read. */
data class ValidatePackageGroupCodeRequest(
    var userCode: String? = null,
    var strCode: String? = null,
    var mobileNumber: String? = null,
    var type: String? = null,
    var accountNumber: String? = null,
    var packageGroupCodeValue: String? = null,
    var packageGroupCode: String? = null,
    var value8: String? = null,
    var value9: String? = null
)
