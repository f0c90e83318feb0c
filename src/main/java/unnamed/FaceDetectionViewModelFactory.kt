/*
 * Creates FaceDetectionViewModel for ViewModelProvider from the three dependencies it holds. Any
 * other requested class throws IllegalArgumentException.
 */
package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import th.co.fensalia.android.dtacone.viewmodel.face_recognition.detection.FaceDetectionViewModel

class FaceDetectionViewModelFactory(
    val rxFaceDetection: RxFaceDetection,
    val pref: AppConfig2,
    val threadService: ThreadService
) : ViewModelProvider.Factory {
    override fun <T : ViewModel?> create(modelClass: Class<T>): T {
        // This also holds for supertypes such as ViewModel itself. The cast to T is unchecked.
        if (modelClass.isAssignableFrom(FaceDetectionViewModel::class.java)) {
            return FaceDetectionViewModel(rxFaceDetection, pref, threadService) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }

}
