package unnamed

/** Which camera a capture screen opens; the selfie screen keeps the device's default one. */
enum class CameraOption {
    DEFAULT
}
