/*
 * Checks a bitmap for faces with a Firebase ML Vision detector and reports the outcome through two
 * callbacks. initialize must run before detectInImage or close, since both use the lateinit
 * detector and fail if it was never set. detectInImage subscribes to the image on the computation
 * scheduler and hands it to the detector. The callbacks then fire from the detection task's
 * listeners. Both callbacks receive the original bitmap, never a cropped one, even though onFail
 * names its parameter cropped.
 */
package th.co.fensalia.android.dtacone.facedector

import android.graphics.Bitmap
import io.reactivex.rxkotlin.subscribeBy
import th.co.fensalia.android.dtacone.model.Err
import unnamed.ErrorLogger
import unnamed.FaceDetectorService
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import com.google.firebase.ml.vision.face.FirebaseVisionFaceDetector
import com.google.firebase.ml.vision.face.FirebaseVisionFaceDetectorOptions
import com.google.firebase.ml.vision.FirebaseVision
import com.google.firebase.ml.vision.common.FirebaseVisionImage

class FaceDetectorFactory : FaceDetectorService {
    /**
     * Set only by initialize; close releases it, and a new initialize is needed afterwards.
     */
    private lateinit var detector: FirebaseVisionFaceDetector

    override fun detectInImage(image: Bitmap,
                               onSuccess: (bitmap: Bitmap) -> Unit, onFail: (error: Err, cropped: Bitmap) -> Unit) {
        Single.just(image)
            .subscribeOn(Schedulers.computation())
            .subscribeBy(
                onSuccess = { value ->
                    detector.detectInImage(FirebaseVisionImage.fromBitmap(value))
                        .addOnSuccessListener { faces ->
                            if (faces.size > 0) {
                                onSuccess(image)
                            } else {
                                onFail(Err(), image)
                            }
                        }
                        // A failed detection still passes the image on
                        .addOnFailureListener { exception ->
                            ErrorLogger.log(exception)
                            onSuccess(image)
                        }
                }
            )
    }

    override fun initialize() {
        detector = FirebaseVision.getInstance().getVisionFaceDetector(buildFaceDetectionOption())
    }

    override fun close() {
        detector.close()
    }

    private fun buildFaceDetectionOption(): FirebaseVisionFaceDetectorOptions = FirebaseVisionFaceDetectorOptions.Builder()
        .setPerformanceMode(1)
        .setLandmarkMode(1)
        .setClassificationMode(1)
        .setContourMode(2)
        .build()
}
