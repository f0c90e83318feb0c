package th.co.fensalia.android.dtacone.model.changeMainPack.submit.request

/** Retailer API model (request body), with the fields its callers set or read. */
data class SubmitChangeMainPackRequest(
    var packCode: String? = null,
    var mobileNumber: String? = null,
    var packName: String? = null,
    var idType: String? = null,
    var idNumber: String? = null,
    var subscriberNumber: String? = null,
    var customerType: String? = null,
    var idCardNumber: String? = null,
    var contactNumber: String? = null
)
