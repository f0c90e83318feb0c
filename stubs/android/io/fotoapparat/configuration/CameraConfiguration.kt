/* Stand-in for io.fotoapparat.configuration.CameraConfiguration (Fotoapparat, not served here). */
package io.fotoapparat.configuration

import io.fotoapparat.parameter.Flash
import io.fotoapparat.parameter.FocusMode
import io.fotoapparat.parameter.FpsRange
import io.fotoapparat.parameter.Resolution
import io.fotoapparat.preview.Frame
import io.fotoapparat.selector.autoFocus
import io.fotoapparat.selector.continuousFocusPicture
import io.fotoapparat.selector.firstAvailable
import io.fotoapparat.selector.fixed
import io.fotoapparat.selector.highestFps
import io.fotoapparat.selector.highestResolution
import io.fotoapparat.selector.manualJpegQuality
import io.fotoapparat.selector.off

/** The selectors a camera is set up with; the defaults are the library's. */
data class CameraConfiguration(
        val flashMode: Iterable<Flash>.() -> Flash? = off(),
        val focusMode: Iterable<FocusMode>.() -> FocusMode? = firstAvailable(continuousFocusPicture(), autoFocus(), fixed()),
        val jpegQuality: IntRange.() -> Int? = manualJpegQuality(90),
        val frameProcessor: ((Frame) -> Unit)? = null,
        val previewFpsRange: Iterable<FpsRange>.() -> FpsRange? = highestFps(),
        val sensorSensitivity: (Iterable<Int>.() -> Int?)? = null,
        val pictureResolution: Iterable<Resolution>.() -> Resolution? = highestResolution(),
        val previewResolution: Iterable<Resolution>.() -> Resolution? = highestResolution()
)
