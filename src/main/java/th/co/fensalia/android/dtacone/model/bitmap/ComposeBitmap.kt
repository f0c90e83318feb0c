package th.co.fensalia.android.dtacone.model.bitmap

/**
 * Holds two byte arrays: an ID card image and a comparison image.
 */
class ComposeBitmap(
    val bitmapIdCard: ByteArray,
    val bitmapCompare: ByteArray
)
