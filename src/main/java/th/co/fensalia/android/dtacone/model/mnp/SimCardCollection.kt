package th.co.fensalia.android.dtacone.model.mnp

/** Retailer API model (payload), with the fields its callers set or read. */
data class SimCardCollection(
    var simCardNumber: String? = null,
    var registerType: String? = null,
    var portType: String? = null
)
