package th.co.fensalia.android.dtacone.model.bitmap

import android.graphics.Bitmap

/**
 * Wraps one mutable Bitmap reference, which stays null until it is assigned.
 */
class FaceDetectedBitmap {
    var bitmap: Bitmap? = null
}
