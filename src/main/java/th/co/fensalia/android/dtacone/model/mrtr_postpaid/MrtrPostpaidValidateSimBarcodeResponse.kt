package th.co.fensalia.android.dtacone.model.mrtr_postpaid

/** Retailer API model (payload), with the fields its callers set or read. */
data class MrtrPostpaidValidateSimBarcodeResponse(
    var deviceFlag: String? = null,
    var resultCode: String? = null,
    var blacklistFlag: String? = null,
    var template: String? = null,
    var consent: String? = null,
    var fileName: String? = null,
    var extraAdvances: List<Any?>? = null,
    var isDtacDevice: Boolean? = null,
    var registeredFlag: String? = null,
    var customerName: String? = null,
    var consentId: String? = null,
    var isExistingCustomer: Boolean? = null,
    var mobileNumber: String? = null,
    var simSerial: String? = null,
    var simSerialNumber: String? = null,
    var deviceTypeCode: String? = null,
    var base64: String? = null,
    var channelType: String? = null,
    var isAllowForeigner: Boolean? = null,
    var allowedPackages: List<Any?>? = null,
    var billMedia: String? = null,
    var price: String? = null,
    var minPrice: String? = null,
    var minPackagePrice: String? = null,
    var isNiceNumber: Boolean = false,
    var nicenumberCount: String? = null,
    var isBarNumberValid: Boolean? = null,
    var amount: String? = null,
    // the package a SIM is sold with (if any), and the branded package group it belongs to
    var packageCode: String? = null,
    var packageName: String? = null,
    var switchOnReasonCode: String? = null,
    var packageGroupCode: String? = null
) {
    // the eSIM sale reads them under these names
    val msisdn: String? get() = mobileNumber
    val serialNumber: String? get() = simSerial
}
