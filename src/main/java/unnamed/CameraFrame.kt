package unnamed

/**
 * One camera preview frame as CameraFrameHandler hands it to its callbacks: the preview size, the
 * NV21 bytes (the buffer goes back to the camera after the callbacks) and the rotation in degrees.
 */
class CameraFrame(val size: Resolution, val data: ByteArray, val rotation: Int)
