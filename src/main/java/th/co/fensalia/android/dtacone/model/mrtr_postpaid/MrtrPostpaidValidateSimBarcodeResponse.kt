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
    // the number's registration data the eSIM postpaid registration sends back
    var regionCode: String? = null,
    var simType: String? = null,
    var serviceType: String? = null,
    var numberCategory: String? = null,
    var numberPattern: String? = null,
    var numberPrice: String? = null,
    var numberGroup: String? = null,
    var niceNumberPrice: String? = null,
    var niceNumberDiscount: String? = null,
    var niceNumberDeposit: String? = null,
    // the number's default package
    var packageCode: String? = null,
    var packageDescription: String? = null,
    var switchOnReasonCode: String? = null,
    /** The number needs no telco consent: the signature screen opens straight after the summary. */
    var isSkipConsent: Boolean? = null,
    /** How many months a nice number binds the customer to the package. */
    var months: String? = null,
    // the name of the package a SIM is sold with, and the branded package group it belongs to
    var packageName: String? = null,
    var packageGroupCode: String? = null
) {
    /** The number encrypted with the shared key (mobileNumber is the plain one). */
    var msisdn: String? = null
    // the eSIM sale reads it under this name
    val serialNumber: String? get() = simSerial
}
