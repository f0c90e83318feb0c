package th.co.fensalia.android.dtacone.model.customerenquiry

/** Retailer API model (payload), with the fields its callers set or read. */
data class VerifySubscriberNumberResponse(
    var subscribers: List<Any?>? = null,
    var subscriberNumber: String = "",
    var customerName: String = "",
    var customerId: String? = null,
    var registerName: String = "",
    var activeDate: String = "",
    var address: String? = null,
    var brandName: String? = null,
    var companyCode: String? = null,
    var customerStatus: String? = null,
    var networkType: String? = null,
    var flagCustomerSelfServeNow: String? = null,
    var notification: SubscriberNotification = SubscriberNotification(),
    var subscriberStatus: String? = null,
    var subscriberSince: String? = null,
    var suspendFlag: String? = null,
    var telephoneType: String? = null,
    var packageName: String? = null,
    var userType: String? = null,
    var deviceBrand: String? = null,
    var deviceModel: String? = null,
    var promotionCode: String? = null,
    var simStatus: String? = null,
    var simNumber: String? = null,
    var customerTier: String? = null,
    var contractEndDate: String? = null,
    var billCycle: String? = null,
    var paymentMethod: String? = null
)

/** The notice shown for the subscriber; an empty message means none. */
data class SubscriberNotification(var message: String = "")
