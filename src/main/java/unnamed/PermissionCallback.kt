package unnamed

/** Told the outcome of the camera permission request a screen made itself (onRequestPermissionsResult). */
interface PermissionCallback {
    fun onPermissionGranted()

    fun onPermissionDenied() {}

    /** The screen opens its camera again to take the picture anew. */
    fun onRetry() {}
}
