package th.co.fensalia.android.dtacone.model.take_photo

/** Retailer API model (payload), with the fields its callers set or read. */
data class TakePhotoModel(
    var photos: List<Any?>? = null,
    var photoList: List<Any?>? = null
)
