package unnamed

/** Retailer API model (payload), with the fields its callers set or read. */
data class PinValue(
    var pin: String? = null
)
