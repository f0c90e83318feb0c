package th.co.fensalia.android.dtacone.model.take_photo

import java.util.Date

/**
 * Retailer API model: the photo set a scanned QR code asks for (getPhotosByQrCode), sent back
 * with the images filled in (submitTakePhoto). [mode] is the transaction's photo mode, shown as
 * the identity number caption of the F1 card photo.
 */
data class TakePhotoModel(
    var photos: List<PhotoItem> = emptyList(),
    var photoList: List<PhotoItem>? = null,
    var mode: String = "",
    var userLan: String? = null,
    var userName: String? = null,
    var createDate: Date? = null
)
