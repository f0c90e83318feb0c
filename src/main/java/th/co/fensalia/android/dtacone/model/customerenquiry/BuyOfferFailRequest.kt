package th.co.fensalia.android.dtacone.model.customerenquiry

/** Retailer API model (request body), with the fields its callers set or read. */
data class BuyOfferFailRequest(
    var errorCode: String? = null,
    var errorMessage: String? = null,
    var dataAmount: Any? = null,
    var dNPRefNo: String? = null,
    var customerType: String? = null,
    var salesChannelName: String? = null,
    var accountNo: String? = null,
    var subscriberType: String? = null,
    var dealerCode: String? = null,
    var gBDevicePhoneSeries: String? = null,
    var logonUser: Any? = null,
    var dwdsBrandId: String? = null,
    var offer: String? = null,
    var rentalMonth: Any? = null,
    var strCode: String? = null,
    var title: String? = null,
    var prepaidDwdsBrandId: String? = null,
    var mobileNo: String? = null,
    var subscriberNumber: String? = null,
    var userCode: String? = null,
    var userLan: String? = null,
    var userTypeFormat: String? = null
)
