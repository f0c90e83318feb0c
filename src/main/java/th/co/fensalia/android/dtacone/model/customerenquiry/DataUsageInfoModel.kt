package th.co.fensalia.android.dtacone.model.customerenquiry

/**
 * The enquired subscriber's usage and offers: limit and extra offers with the offer types used to
 * ask for more, the usage figures, and the up-sell and down-sell offers once loaded (arpu kept
 * from the up-sell side once isUpsellLoaded).
 */
class DataUsageInfoModel {
    var limitOffers: List<Offer> = emptyList()
    var extraOffers: List<Offer> = emptyList()
    var primaryOfferType: String = ""
    var secondaryOfferType: String = ""

    var arpu: String = ""
    var dataUsage: String? = null
    var dataQuota: String? = null
    var voiceUsage: String? = null
    var voiceQuota: String? = null
    var smsUsage: String? = null
    var balance: String? = null
    var validityDate: String? = null
    var packageName: String? = null
    var packageDetail: String? = null

    var upsellOffers: List<Offer> = emptyList()
    var upsellMessage: String? = null
    var isUpsellLoaded: Boolean = false
    var downsellOffers: List<Offer> = emptyList()
    var downsellMessage: String = ""
    var downsellInformation: String? = null

    // The usage card's figures: the customer's usage behaviour, the top-up amount and whether the
    // ARPU went up (from the usage response).
    var behaviorUsage: String = ""
    var refillAmount: String = ""
    var isArpuUp: Boolean = false

    /** Voice minutes and data used, under the names the prepaid and postpaid cards read them by. */
    val callMinutes: String get() = voiceUsage.orEmpty()
    val voiceMinutes: String get() = voiceUsage.orEmpty()
    val internetUsage: String get() = dataUsage.orEmpty()
    val internetGb: String get() = dataUsage.orEmpty()

    /** The up-sell offers the postpaid card lists. */
    val packageOffers: List<Offer> get() = upsellOffers
}
