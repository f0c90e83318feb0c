package th.co.fensalia.android.dtacone.view.fragment.take_photo.camera

import io.fotoapparat.Fotoapparat
import io.fotoapparat.result.transformer.a
import unnamed.CameraHandler
import unnamed.bb6
import unnamed.fb6

/**
 * Adapts Fotoapparat to CameraHandler; frames go to frameProcessor, which CameraFactory defaults
 * to a no-op.
 */
open class FotoapparatWrapper(val fotoapparat: Fotoapparat,
                              open val frameProcessor: (bb6) -> Unit): CameraHandler {

    override fun processFrame(frame: bb6) = frameProcessor(frame)

    /**
     * The result goes through a transformer built with 0.25f before handle is called.
     */
    override fun takePicture(handle: (fb6) -> Unit) {
        fotoapparat
                .h()
                .a(a(0.25f))
                .f { handle(it) }

    }

    override fun start() = fotoapparat.f()

    override fun stop() = fotoapparat.g()

}
