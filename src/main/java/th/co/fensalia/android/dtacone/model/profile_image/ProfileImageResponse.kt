package th.co.fensalia.android.dtacone.model.profile_image

/** Retailer API model (payload), with the fields its callers set or read. */
data class ProfileImageResponse(
    var url: String? = null
)
