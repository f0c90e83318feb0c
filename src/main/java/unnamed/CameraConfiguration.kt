/*
 * Holds the camera settings as selector functions, each taking the options a device offers (an
 * iterable or an integer range) and returning the one to use, or null when nothing fits. By
 * default flash is off and focus modes are tried in order: continuous-picture, auto, infinity,
 * then fixed. JPEG quality is 90, and exposure compensation is zero through
 * exposureCompensationSelector. Preview fps and both resolutions take the highest offered, and
 * anti-banding tries auto before 50 Hz, 60 Hz and none.
 */
package unnamed

import io.fotoapparat.configuration.Configuration
import io.fotoapparat.parameter.AntiBandingMode
import io.fotoapparat.parameter.Flash
import io.fotoapparat.parameter.FocusMode
import io.fotoapparat.parameter.FpsRange
import io.fotoapparat.parameter.Resolution
import io.fotoapparat.preview.Frame
import io.fotoapparat.selector.auto
import io.fotoapparat.selector.autoFocus
import io.fotoapparat.selector.continuousFocusPicture
import io.fotoapparat.selector.firstAvailable
import io.fotoapparat.selector.fixed
import io.fotoapparat.selector.highestFps
import io.fotoapparat.selector.highestResolution
import io.fotoapparat.selector.hz50
import io.fotoapparat.selector.hz60
import io.fotoapparat.selector.infinity
import io.fotoapparat.selector.manualJpegQuality
import io.fotoapparat.selector.none
import io.fotoapparat.selector.off

/**
 * Configuration for the camera.
 */
data class CameraConfiguration(
    override val flashMode: (Iterable<Flash>) -> Flash? = off(),
    override val focusMode: (Iterable<FocusMode>) -> FocusMode? = firstAvailable(
        continuousFocusPicture(),
        autoFocus(),
        infinity(),
        fixed()
    ),
    val jpegQuality: (IntRange) -> Int? = manualJpegQuality(90),
    override val exposureCompensation: (IntRange) -> Int? = exposureCompensationSelector(0),
    override val frameProcessor: ((Frame) -> Unit)? = null,
    override val previewFpsRange: (Iterable<FpsRange>) -> FpsRange? = highestFps(),
    val antiBandingMode: (Iterable<AntiBandingMode>) -> AntiBandingMode? = firstAvailable(
        auto(),
        hz50(),
        hz60(),
        none()
    ),
    override val sensorSensitivity: ((Iterable<Int>) -> Int?)? = null,
    override val pictureResolution: (Iterable<Resolution>) -> Resolution? = highestResolution(),
    override val previewResolution: (Iterable<Resolution>) -> Resolution? = highestResolution()
) : Configuration {

    /**
     * createDefault builds an instance with every constructor default, so no frame processor and
     * no sensor sensitivity selector are set.
     */
    companion object {
        fun createDefault(): CameraConfiguration = CameraConfiguration()
    }
}
