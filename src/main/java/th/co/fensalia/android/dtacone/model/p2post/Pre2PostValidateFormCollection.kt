package th.co.fensalia.android.dtacone.model.p2post

/** Retailer API model (payload), with the fields its callers set or read. */
data class Pre2PostValidateFormCollection @JvmOverloads constructor(
    var mobileNumber: String? = null,
    var idCardNumber: String? = null,
    var dateConvert: Any? = null,
    var idTypeCode: String? = null,
    var phoneNumber: String? = null,
    var idNumber: String? = null,
    var idBirthDate: String? = null,
    var idCardType: String? = null
)
