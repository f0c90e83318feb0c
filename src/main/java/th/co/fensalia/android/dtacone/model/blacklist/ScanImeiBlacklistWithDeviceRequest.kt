package th.co.fensalia.android.dtacone.model.blacklist

/** Retailer API model (request body), with the fields its callers set or read. */
data class ScanImeiBlacklistWithDeviceRequest(
    var imei: Any? = null,
    var isBlackList: Boolean? = null,
    var isAtHome: Boolean? = null
)
