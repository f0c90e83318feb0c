package th.co.fensalia.android.dtacone.model.changeMainPack.submit.request

/**
 * Retailer API model (request body), with the fields its callers set or read. The change-main-pack form gives the
 * number, the card type and number as mobileNumber, idType and idNumber; the backend and SubmitChangeMainPackValidator
 * read them as subscriberNumber, customerType and idCardNumber, which default to them.
 */
data class SubmitChangeMainPackRequest(
    var packCode: String? = null,
    var mobileNumber: String? = null,
    var packName: String? = null,
    var idType: String? = null,
    var idNumber: String? = null,
    var subscriberNumber: String? = mobileNumber,
    var customerType: String? = idType,
    var idCardNumber: String? = idNumber,
    var contactNumber: String? = null
)
