package unnamed

import android.hardware.Camera
import io.fotoapparat.characteristic.LensPosition

/** Which side a camera faces, from the camera API's CameraInfo.facing. */
object CameraFacingMapper {

    fun fromFacing(facing: Int): LensPosition =
        when (facing) {
            Camera.CameraInfo.CAMERA_FACING_FRONT -> LensPosition.Front
            Camera.CameraInfo.CAMERA_FACING_BACK -> LensPosition.Back
            else -> LensPosition.External
        }
}
