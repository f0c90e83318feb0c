/*
 * Builds camera characteristics for one camera id from the legacy android.hardware.Camera info,
 * mapping its facing to a lens position and its degrees to an orientation.
 */
package unnamed

import io.fotoapparat.characteristic.LensPosition
import unnamed.Characteristics as CameraCharacteristics
import unnamed.Orientations as CameraOrientation

fun getCameraDescriptor(id: Int): CameraCharacteristics {
    val info = android.hardware.Camera.CameraInfo()
    android.hardware.Camera.getCameraInfo(id, info)
    val facing = CameraFacingMapper.fromFacing(info.facing)
    // Only a front lens is marked mirrored; every other position is not.
    return CameraCharacteristics(
        cameraId = id,
        lensPosition = facing,
        cameraOrientation = CameraOrientation.fromDegrees(info.orientation),
        isMirrored = facing == LensPosition.Front
    )
}
