/*
 * Builds a CameraHandler around a Fotoapparat instance.
 */
package th.co.fensalia.android.dtacone.view.fragment.take_photo.camera

import io.fotoapparat.Fotoapparat
import io.fotoapparat.preview.Frame
import unnamed.CameraHandler

open class CameraFactory {
    /**
     * Reading this before set has run throws, because it is lateinit.
     */
    lateinit var handler: CameraHandler

    open fun set(fotoapparat: Fotoapparat, frameProcess: (Frame) -> Unit = { }): CameraFactory {
        this.handler = FotoapparatWrapper(fotoapparat, frameProcess)
        return this
    }
}
