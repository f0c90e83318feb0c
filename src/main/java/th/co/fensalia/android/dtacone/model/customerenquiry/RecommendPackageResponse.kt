package th.co.fensalia.android.dtacone.model.customerenquiry

/** Retailer API model (payload), with the fields its callers set or read. */
data class RecommendPackageResponse(
    var isError: Boolean = false,
    var messages: List<String>? = null,
    var title: String? = null,
    var description: String? = null,
    var offersInformation: OffersInformation = OffersInformation(),
    var authorizeId: String? = null,
    var screens: List<Any?>? = null,
    var information: String? = null,
    var offers: List<OffersPackage>? = null,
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
    var packageDetail: String? = null,
    var isFound: Boolean? = null,
    var existFlag: String? = null,
    var customerInfo: CustomerInfo = CustomerInfo(),
    var imageId: String? = null,
    var offersPackages: List<OffersPackage>? = null,
    var customerType: String? = null,
    var brandNameApp: String? = null,
    var offerTitle: String? = null,
    var offerCode: String? = null,
    var packageCode: String? = null,
    var campaign: String? = null,
    var status: String? = null
)

/** The subscriber's segment and average spend that the recommendation was made for. */
data class CustomerInfo(
    var segment: String = "",
    var arpu: String = ""
)
