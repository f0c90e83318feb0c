package unnamed

import io.fotoapparat.exception.camera.CameraException

/**
 * Receives camera failures that the fotoapparat library reports as CameraException.
 */
interface CameraErrorListener {

    /**
     * Called with the exception the camera failed with.
     */
    fun onError(exception: CameraException)
}
