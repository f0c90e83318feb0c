package th.co.fensalia.android.dtacone.model.customerenquiry

/** Retailer API model (payload), with the fields its callers set or read. */
data class GetListSubscriberByIDResponse(
    var deviceSummary: String? = null,
    var blackList: List<Any?>? = null,
    var grayList: List<Any?>? = null,
    var lockBy3Level: String? = null,
    var contractEndDay: String? = null,
    var idNumber: String? = null,
    var subscriberByIds: List<Any?>? = null,
    var subscribers: List<Any?>? = null,
    var customerName: String? = null,
    var customerId: String? = null,
    var registerName: String? = null,
    var listSubscriber: String? = null
)
