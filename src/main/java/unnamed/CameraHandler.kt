package unnamed

import io.fotoapparat.preview.Frame
import io.fotoapparat.result.BitmapPhoto

/** A camera the photo screens drive: start and stop it, take a picture, and take its preview frames. */
interface CameraHandler {
    fun processFrame(frame: Frame)

    /** Takes a picture; handle gets it decoded, or null when taking it failed. */
    fun takePicture(handle: (BitmapPhoto?) -> Unit)

    fun start()

    fun stop()
}
