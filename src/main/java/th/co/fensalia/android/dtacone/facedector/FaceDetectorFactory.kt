package th.co.fensalia.android.dtacone.facedector

import android.graphics.Bitmap
import io.reactivex.rxkotlin.subscribeBy
import th.co.fensalia.android.dtacone.model.Err
import unnamed.ErrorLogger
import unnamed.FaceDetectorService
import io.reactivex.Single as bd6
import io.reactivex.schedulers.Schedulers as el6
import com.google.firebase.ml.vision.face.FirebaseVisionFaceDetector as h45
import com.google.firebase.ml.vision.face.FirebaseVisionFaceDetectorOptions as i45
import com.google.firebase.ml.vision.FirebaseVision as s35
import com.google.firebase.ml.vision.common.FirebaseVisionImage as z35

class FaceDetectorFactory : FaceDetectorService {
    private lateinit var detector: h45

    override fun detectInImage(image: Bitmap,
                               onSuccess: (bitmap: Bitmap) -> Unit, onFail: (error: Err, cropped: Bitmap) -> Unit) {
        bd6.just(image)
            .subscribeOn(el6.computation())
            .subscribeBy(
                onSuccess = { value ->
                    detector.detectInImage(z35.fromBitmap(value))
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
        detector = s35.getInstance().getVisionFaceDetector(buildFaceDetectionOption())
    }

    override fun close() {
        detector.close()
    }

    private fun buildFaceDetectionOption(): i45 = i45.Builder()
        .setPerformanceMode(1)
        .setLandmarkMode(1)
        .setClassificationMode(1)
        .setContourMode(2)
        .build()
}
