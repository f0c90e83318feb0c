package unnamed

import android.graphics.ImageFormat
import android.hardware.Camera

/**
 * Preview-buffer rules for CameraFrameHandler: frames come in NV21 only, and a buffer holds one
 * frame of the preview size.
 */
object FrameUtils {

    fun validate(params: Camera.Parameters) {
        if (params.previewFormat != ImageFormat.NV21) {
            throw UnsupportedOperationException("Only NV21 preview format is supported")
        }
    }

    fun bufferSize(size: Camera.Size): Int =
        size.width * size.height * ImageFormat.getBitsPerPixel(ImageFormat.NV21) / 8
}
