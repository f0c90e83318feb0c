/*
 * Builds one of two view models that share the simple name FaceRecognitionViewModel but live in
 * different packages. The first takes the network, threading, error, image, config and multipart
 * services. The second takes only a FaceDetector.
 */
package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import th.co.fensalia.android.dtacone.viewmodel.face_recognition.recognition.FaceRecognitionViewModel

class FaceRecognitionViewModelFactory @JvmOverloads constructor(
    private val api: RetailerApi,
    private val threadService: ThreadService,
    private val errorService: ErrorService2,
    private val compressImage: CompressImage,
    private val configurationRepository: MobileConfigStore
    , private val multiPartService: MultiPartService,
    private val faceDetector: FaceDetector? = null
) : ViewModelProvider.Factory {
    /**
     * Checks the requested classes in order and returns the first match. The cast is unchecked,
     * but each branch has just confirmed that its class is assignable to modelClass.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also matches supertypes. A request for ViewModel itself lands here and
        // gets the recognition-package instance.
        if (modelClass.isAssignableFrom(FaceRecognitionViewModel::class.java)) {
            return FaceRecognitionViewModel(
                api,
                threadService,
                errorService,
                compressImage,
                configurationRepository
                , multiPartService
            ) as T
        }
        // The photo-by-QR camera's still-picture face check (given the detector).
        if (faceDetector != null && modelClass.isAssignableFrom(th.co.fensalia.android.dtacone.viewmodel.take_photo.FaceRecognitionViewModel::class.java)) {
            return th.co.fensalia.android.dtacone.viewmodel.take_photo.FaceRecognitionViewModel(faceDetector) as T
        }
        // Reached for any other class, and for the take_photo class when no detector was supplied.
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
