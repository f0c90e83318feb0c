package th.co.fensalia.android.dtacone.model.take_photo

/** Retailer API model (request body), with the fields its callers set or read. */
data class GetPhotosMobileRequest(
    var userLan: String? = null,
    var hasNumber: Boolean? = null
)
