package th.co.fensalia.android.dtacone.model.customerenquiry

/** Retailer API model (payload): the subscriber's segment. */
data class GetSubscriberSegmentResponse(
    var segment: String = ""
)
