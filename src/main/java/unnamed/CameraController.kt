/*
 * Exposes a preview target and setters for its scale type and preview resolution.
 */
package unnamed

import io.fotoapparat.parameter.ScaleType

interface CameraController {
    val preview: PreviewTarget

    fun setScaleType(scaleType: ScaleType)
    fun setPreviewResolution(resolution: Resolution)
}
