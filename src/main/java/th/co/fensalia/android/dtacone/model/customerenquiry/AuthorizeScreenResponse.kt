package th.co.fensalia.android.dtacone.model.customerenquiry

/** Retailer API model (payload), with the fields its callers set or read. */
data class AuthorizeScreenResponse(
    var offersInformation: String? = null,
    var authorizeId: String? = null,
    var screens: List<ScreenItem> = emptyList(),
    var information: String? = null,
    var offers: List<Any?>? = null,
    var downsellMessage: String? = null,
    var upsellMessage: String? = null,
    var arpu: String? = null,
    var dataUsage: String? = null,
    var dataQuota: String? = null,
    var voiceUsage: String? = null,
    var voiceQuota: String? = null,
    var smsUsage: String? = null,
    var balance: String? = null,
    var validityDate: String? = null,
    var packageName: String? = null,
    var packageDetail: String? = null
)

/** A screen the retailer may open. */
data class ScreenItem(var screenCode: String? = null)
