/*
 * Creates a FaceDetector by returning a new FaceDetectorFactory on each call.
 */
package unnamed

import th.co.fensalia.android.dtacone.facedector.FaceDetectorFactory

class FaceDetectorProvider {
  fun createFaceDetector(): FaceDetector {
    return FaceDetectorFactory()
  }
}
