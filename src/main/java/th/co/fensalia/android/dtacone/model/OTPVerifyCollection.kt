package th.co.fensalia.android.dtacone.model

/** Retailer API model (payload), with the fields its callers set or read. */
data class OTPVerifyCollection(
    var value1: String? = null,
    var value2: String? = null,
    var value3: String? = null
)
