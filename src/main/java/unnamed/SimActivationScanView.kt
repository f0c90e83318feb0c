package unnamed

/**
 * A screen with a camera or barcode scanner that a
 * [th.co.fensalia.android.dtacone.life_cycle.permission.CameraPermissionObserver] drives: started
 * once the camera permission is granted (on every resume), stopped on pause.
 */
interface SimActivationScanView {
    fun startCamera()

    fun stopCamera()
}

/** The same camera screen under the name the camera fragments use. */
typealias PermissionListener = SimActivationScanView
