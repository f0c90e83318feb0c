package th.co.fensalia.android.dtacone.view.fragment.take_photo.camera

import io.fotoapparat.selector.a
import io.fotoapparat.selector.c
import io.fotoapparat.selector.d
import io.fotoapparat.selector.f
import unnamed.o96
import unnamed.pb6
import unnamed.qb6
import unnamed.tb6

/**
 * Each subtype carries a fixed configuration; BackWide fixes JPEG quality at 60 and uses an empty
 * frame processor.
 */
sealed class Camera(val configuration: o96) {

    object BackWide : Camera(configuration = o96(
        flashMode = pb6.a(),
        focusMode = d(qb6.b(), qb6.a(), qb6.c()),
        jpegQuality = { 60 },
        frameProcessor = { },
        previewFpsRange = c(),
        sensorSensitivity = tb6.a(),
        previewResolution = d(f(a()), d(a())),
        pictureResolution = d(f(a()), d(a()))
    ))

}
