package th.co.fensalia.android.dtacone.model.customerenquiry

/** Retailer API model (payload), with the fields its callers set or read. */
data class GetSuspendInfoResponse(
    var suspendInfoList: List<SuspendInfo>? = null
)
