package th.co.fensalia.android.dtacone.facedector

import android.graphics.Bitmap
import io.reactivex.rxkotlin.subscribeBy
import th.co.fensalia.android.dtacone.model.Err
import unnamed.ErrorLogger
import unnamed.FaceDetectorService
import unnamed.bd6
import unnamed.el6
import unnamed.h45
import unnamed.i45
import unnamed.s35
import unnamed.z35

class FaceDetectorFactory : FaceDetectorService {
    private lateinit var detector: h45

    override fun detectInImage(image: Bitmap,
                               onSuccess: (bitmap: Bitmap) -> Unit, onFail: (error: Err, cropped: Bitmap) -> Unit) {
        bd6.r(image)
            .t(el6.b())
            .subscribeBy(
                onSuccess = { value ->
                    detector.b(z35.a(value))
                        .f { faces ->
                            if (faces.size > 0) {
                                onSuccess(image)
                            } else {
                                onFail(Err(), image)
                            }
                        }
                        // A failed detection still passes the image on
                        .d { exception ->
                            ErrorLogger.log(exception)
                            onSuccess(image)
                        }
                }
            )
    }

    override fun initialize() {
        detector = s35.a().e(buildFaceDetectionOption())
    }

    override fun close() {
        detector.close()
    }

    private fun buildFaceDetectionOption(): i45 = i45.a()
        .b(1)
        .c(1)
        .d(1)
        .e(2)
        .a()
}
