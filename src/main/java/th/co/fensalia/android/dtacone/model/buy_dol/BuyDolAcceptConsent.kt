package th.co.fensalia.android.dtacone.model.buy_dol

/** Retailer API model (payload), with the fields its callers set or read. */
data class BuyDolAcceptConsent(
    var rtrService: Any? = null,
    var dialType: String? = null,
    var platform: String? = null,
    var systemVersion: Any? = null,
    var deviceModel: Any? = null,
    var appVersion: Any? = null,
    var deviceId: String? = null
)
