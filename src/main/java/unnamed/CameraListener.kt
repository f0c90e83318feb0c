package unnamed

/**
 * Receives the JPEG bytes of a picture the camera took (see [CameraCallbackHolder], which never
 * passes null).
 */
interface CameraListener {
  fun onPictureTaken(bytes: ByteArray)
}
