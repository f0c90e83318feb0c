package unnamed

import android.graphics.Bitmap
import th.co.fensalia.android.dtacone.model.Err

/**
 * The face detector a still picture is checked with: [detectInImage] answers through [onSuccess]
 * (a face is in the picture) or [onFail]; [initialize] before the first check, [close] after the
 * last.
 */
interface FaceDetectorService {
    fun detectInImage(image: Bitmap, onSuccess: (bitmap: Bitmap) -> Unit, onFail: (error: Err, cropped: Bitmap) -> Unit)

    fun initialize()

    fun close()
}

/** The detector under the name the DI root and FaceDetectorProvider give it. */
typealias FaceDetector = FaceDetectorService
