package unnamed

/** How a camera screen takes its picture; the face cameras use the default mode. */
enum class CameraMode {
    DEFAULT
}
