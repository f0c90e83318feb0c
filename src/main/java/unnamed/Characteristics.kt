/*
 * Describes one camera by its id, lens position, orientation and whether its image is mirrored.
 */
package unnamed

import io.fotoapparat.characteristic.LensPosition

data class Characteristics(
        val cameraId: Int,
        val lensPosition: LensPosition,
        val cameraOrientation: Orientation,
        val isMirrored: Boolean
)
