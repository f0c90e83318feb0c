package unnamed

// The camera screens build their CameraView callback under this name: CameraCallbackHolder (hands
// each taken picture to the screen's CameraListener.onPictureTaken).
typealias FaceDetectionCallbackBuilder = CameraCallbackHolder
