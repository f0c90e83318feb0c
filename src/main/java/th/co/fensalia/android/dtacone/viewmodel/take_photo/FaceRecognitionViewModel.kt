package th.co.fensalia.android.dtacone.viewmodel.take_photo

import android.graphics.Bitmap

import th.co.fensalia.android.dtacone.model.Resource

import unnamed.BaseViewModel
import unnamed.FaceDetector
import unnamed.jd6
import unnamed.pg

class FaceRecognitionViewModel(private val faceDetector: FaceDetector) :
        BaseViewModel() {

    private val disposable by lazy {
        jd6()
    }

    private val resultLiveData = pg<Resource<Bitmap>>()

    fun detectFace(image: Bitmap) {
        // Both outcomes feed the same result holder. Success carries the detected image; failure
        // carries the message, the failed image and the error code.
        faceDetector.detect(
                image = image,
                onSuccess = { imageSuccess ->
                    resultLiveData.o(Resource.success(imageSuccess))
                },
                onFailure = { throwable, imageFailed ->
                    resultLiveData.o(Resource.error(throwable.message, imageFailed, throwable.code))
                }
        )
    }

    fun releaseDetector() {
        faceDetector.close()
    }

    fun getResult(): pg<Resource<Bitmap>> {
        return resultLiveData
    }

    fun resetDetector() {
        faceDetector.reset()
    }
}
