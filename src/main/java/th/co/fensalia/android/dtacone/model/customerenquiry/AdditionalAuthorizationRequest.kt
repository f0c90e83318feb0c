package th.co.fensalia.android.dtacone.model.customerenquiry

/** Retailer API model (request body), with the fields its callers set or read. */
data class AdditionalAuthorizationRequest(
    var offerCode: String? = null,
    var accountType: String? = null,
    var subscriberNumber: String? = null,
    var accountSubType: String? = null,
    var gBDevicePhoneSeries: String? = null,
    var dealerCode: String? = null,
    var packageOfferCode: String? = null,
    var idCardNumber: String? = null,
    var telType: String? = null,
    var userCode: String? = null,
    var userLanguage: String? = null
)
