/*
 * Hands out a newly built CameraFactory on every call.
 */
package unnamed

import th.co.fensalia.android.dtacone.view.fragment.take_photo.camera.CameraFactory

class CameraFactoryProvider {
    fun createCameraFactory(): CameraFactory {
        return CameraFactory()
    }
}
