package th.co.fensalia.android.dtacone.model.dtacAtHome

/** Retailer API model (request body), with the fields its callers set or read. */
data class ValidateLocationRequest(
    var latitude: Any? = null,
    var longitude: Any? = null
)
