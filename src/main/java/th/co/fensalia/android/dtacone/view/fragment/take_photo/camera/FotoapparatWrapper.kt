/*
 * Adapts Fotoapparat to CameraHandler: frames go to the supplied processor, start and stop pass
 * straight through, and photos return as bitmaps.
 */
package th.co.fensalia.android.dtacone.view.fragment.take_photo.camera

import io.fotoapparat.Fotoapparat
import io.fotoapparat.result.transformer.scaled
import unnamed.CameraHandler
import io.fotoapparat.preview.Frame
import io.fotoapparat.result.BitmapPhoto

open class FotoapparatWrapper(val fotoapparat: Fotoapparat,
                              open val frameProcessor: (Frame) -> Unit): CameraHandler {

    override fun processFrame(frame: Frame) = frameProcessor(frame)

    /**
     * scaled(0.25f) shrinks each side to a quarter, so 4000x3000 becomes 1000x750; handle runs
     * later and may receive null.
     */
    override fun takePicture(handle: (BitmapPhoto?) -> Unit) {
        fotoapparat
                .takePicture()
                .toBitmap(scaled(0.25f))
                .whenAvailable { handle(it) }

    }

    override fun start() = fotoapparat.start()

    override fun stop() = fotoapparat.stop()

}
