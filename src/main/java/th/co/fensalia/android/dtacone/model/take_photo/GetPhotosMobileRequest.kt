package th.co.fensalia.android.dtacone.model.take_photo

/** Retailer API request body of getPhotosByQrCode: the user and the code read from the QR. */
data class GetPhotosMobileRequest(
    var userLan: String? = null,
    var hasNumber: String? = null
)
