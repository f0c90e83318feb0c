/*
 * Wraps a face detector for the camera screen and exposes its outcome as a live data of bitmap
 * resources. setDetector initializes the detector, detectFace hands it an image, and
 * releaseDetector closes it. Both callbacks write to the same live data.
 */
package th.co.fensalia.android.dtacone.viewmodel.take_photo

import android.graphics.Bitmap

import th.co.fensalia.android.dtacone.model.Resource

import unnamed.BaseViewModel
import unnamed.FaceDetector
import io.reactivex.disposables.CompositeDisposable
import androidx.lifecycle.MutableLiveData

class FaceRecognitionViewModel(private val faceDetector: FaceDetector) :
        BaseViewModel() {

    private val disposable by lazy {
        CompositeDisposable()
    }

    private val resultLiveData = MutableLiveData<Resource<Bitmap>>()

    fun detectFace(image: Bitmap) {
        faceDetector.detectInImage(
                image = image,
                onSuccess = { imageSuccess ->
                    resultLiveData.setValue(Resource.success(imageSuccess))
                },
                onFail = { throwable, imageFailed ->
                    resultLiveData.setValue(Resource.error(throwable.message, imageFailed, throwable.code))
                }
        )
    }

    fun releaseDetector() {
        faceDetector.close()
    }

    fun getResult(): MutableLiveData<Resource<Bitmap>> {
        return resultLiveData
    }

    fun setDetector() {
        faceDetector.initialize()
    }
}
