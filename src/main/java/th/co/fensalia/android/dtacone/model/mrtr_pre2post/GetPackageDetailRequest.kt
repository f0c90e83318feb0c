package th.co.fensalia.android.dtacone.model.mrtr_pre2post

/** Retailer API model (request body), with the fields its callers set or read. */
data class GetPackageDetailRequest(
    var value1: Int? = null,
    var packageGroupCode: String? = null,
    var value3: String? = null,
    var value4: String? = null,
    var isDeviceSale: Boolean? = null
)
