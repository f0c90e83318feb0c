/*
 * Defines fixed camera presets as sealed-class instances, so callers pick a preset and hand its
 * Fotoapparat configuration to the camera instead of building one themselves.
 */
package th.co.fensalia.android.dtacone.view.fragment.take_photo.camera

import io.fotoapparat.configuration.CameraConfiguration
import io.fotoapparat.selector.autoFocus
import io.fotoapparat.selector.continuousFocusPicture
import io.fotoapparat.selector.firstAvailable
import io.fotoapparat.selector.fixed
import io.fotoapparat.selector.highestFps
import io.fotoapparat.selector.highestResolution
import io.fotoapparat.selector.lowestSensorSensitivity
import io.fotoapparat.selector.off
import io.fotoapparat.selector.wideRatio

/**
 * Each subtype carries one configuration set through the constructor, and a when over Camera must
 * cover every subtype.
 */
sealed class Camera(val configuration: CameraConfiguration) {

    /**
     * Flash stays off, focus uses the first mode the device supports, JPEG quality is 60 and
     * preview frames are ignored; preview and photo prefer the highest wide-ratio resolution, else
     * the highest of any ratio.
     */
    object BackWide : Camera(configuration = CameraConfiguration(
        flashMode = off(),
        focusMode = firstAvailable(continuousFocusPicture(), autoFocus(), fixed()),
        jpegQuality = { 60 },
        frameProcessor = { },
        previewFpsRange = highestFps(),
        sensorSensitivity = lowestSensorSensitivity(),
        previewResolution = firstAvailable(wideRatio(highestResolution()), firstAvailable(highestResolution())),
        pictureResolution = firstAvailable(wideRatio(highestResolution()), firstAvailable(highestResolution()))
    ))

}
