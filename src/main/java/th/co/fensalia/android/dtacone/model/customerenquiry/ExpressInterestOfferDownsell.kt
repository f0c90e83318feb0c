package th.co.fensalia.android.dtacone.model.customerenquiry

/** Retailer API model (payload), with the fields its callers set or read. */
data class ExpressInterestOfferDownsell(
    var dealerCode: String? = null,
    var gBDevicePhoneSeries: String? = null,
    var logonUser: Any? = null,
    var accountNo: String? = null,
    var subscriberType: String? = null,
    var customerType: String? = null,
    var salesChannelName: String? = null,
    var offer: String? = null,
    var offerCode: String? = null,
    var dwdsBrandId: String? = null,
    var promotionCode: String? = null,
    var rentalMonth: Any? = null,
    var strCode: String? = null,
    var title: String? = null,
    var prepaidDwdsBrandId: String? = null,
    var userLan: String? = null,
    var userCode: String? = null,
    var userTypeFormat: String? = null,
    var subscriberNumber: String? = null,
    var telephoneType: String? = null,
    var currentPricePlan: Any? = null,
    var offerName: String? = null,
    var flowId: String? = null,
    var flagTpost: Any? = null,
    var capability: Any? = null,
    var recommendePackage: Any? = null,
    var packageTitle: String? = null,
    var packageDetail: Any? = null,
    var flagPrepaid: Any? = null
)
