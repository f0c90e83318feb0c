package unnamed

import io.fotoapparat.selector.PreviewFpsRangeSelectorsKt
import io.fotoapparat.selector.ResolutionSelectorsKt
import io.fotoapparat.selector.SelectorsKt

/**
 * Configuration for the camera.
 */
data class CameraConfiguration(
    override val flashMode: (Iterable<FlashMode>) -> FlashMode? = flashModeSelector(),
    override val focusMode: (Iterable<FocusMode>) -> FocusMode? = SelectorsKt.d(
        primaryFocusMode(),
        secondaryFocusMode(),
        tertiaryFocusMode(),
        fallbackFocusMode()
    ),
    val jpegQuality: (IntRange) -> Int? = jpegQualitySelector(90),
    override val exposureCompensation: (IntRange) -> Int? = exposureCompensationSelector(0),
    override val frameProcessor: ((Frame) -> Unit)? = null,
    override val previewFpsRange: (Iterable<FpsRange>) -> FpsRange? = PreviewFpsRangeSelectorsKt.c(),
    val antiBandingMode: (Iterable<AntiBandingMode>) -> AntiBandingMode? = SelectorsKt.d(
        primaryAntiBandingMode(),
        secondaryAntiBandingMode(),
        tertiaryAntiBandingMode(),
        fallbackAntiBandingMode()
    ),
    override val sensorSensitivity: ((Iterable<Int>) -> Int?)? = null,
    override val pictureResolution: (Iterable<Resolution>) -> Resolution? = ResolutionSelectorsKt.a(),
    override val previewResolution: (Iterable<Resolution>) -> Resolution? = ResolutionSelectorsKt.a()
) : CameraConfigurationSource {

    /**
     * createDefault() returns the same object as CameraConfiguration() with no arguments. That
     * means JPEG quality 90, exposure compensation 0, no frame processor and no sensor sensitivity
     * selector. Focus and anti-banding candidates are listed from primary down to fallback.
     */
    companion object {
        fun createDefault(): CameraConfiguration = CameraConfiguration()
    }
}
