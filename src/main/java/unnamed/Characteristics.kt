package unnamed

import io.fotoapparat.characteristic.LensPosition as CameraFacing

/**
 * Data class, so equality and hashCode cover all four fields.
 */
data class Characteristics(
        val cameraId: Int,
        val lensPosition: CameraFacing,
        val cameraOrientation: Orientation,
        val isMirrored: Boolean
)
