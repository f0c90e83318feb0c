package th.co.fensalia.android.dtacone.model.customerenquiry

/** Retailer API model (payload), with the fields its callers set or read. */
data class PermitCheckProfileResponse(
    var value1: String? = null,
    var value2: Any? = null,
    var value3: Any? = null,
    var value4: Boolean? = null,
    var value5: Any? = null,
    var value6: Int? = null,
    var deviceSummary: String? = null,
    var blackList: List<Any?>? = null,
    var grayList: List<Any?>? = null,
    var lockBy3Level: String? = null,
    var contractEndDay: String? = null,
    var idNumber: String? = null,
    var subscriberByIds: List<Any?>? = null
)
