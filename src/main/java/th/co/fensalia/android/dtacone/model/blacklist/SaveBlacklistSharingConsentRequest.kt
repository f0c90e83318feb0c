package th.co.fensalia.android.dtacone.model.blacklist

/** Retailer API model (request body), with the fields its callers set or read. */
data class SaveBlacklistSharingConsentRequest(
    var userCode: String? = null,
    var shopCode: String? = null,
    var userTypeFormat: String? = null,
    var telephoneType: String? = null,
    var encryptedSubscriberNumber: String? = null,
    var saleChannel: String? = null,
    var outputSignImgString: Any? = null,
    var identityType: String? = null,
    var sourceAddress: String? = null,
    var reasonCode: String? = null,
    var languageCode: String? = null,
    var identityNo: String? = null,
    var externalContact: Any? = null,
    var language: String? = null,
    var consentImage: String? = null
)
