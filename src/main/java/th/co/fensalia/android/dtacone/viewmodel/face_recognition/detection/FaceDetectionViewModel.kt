/*
 * Holds face-detection results for an ID card and a customer image, each as a lazily created live
 * data of a resource-wrapped detected bitmap, and disposes collected subscriptions when cleared.
 */
package th.co.fensalia.android.dtacone.viewmodel.face_recognition.detection

import th.co.fensalia.android.dtacone.model.Resource
import th.co.fensalia.android.dtacone.model.bitmap.FaceDetectedBitmap
import unnamed.BaseViewModel
import unnamed.CompositeDisposable2
import unnamed.MutableLiveData
import unnamed.PreferenceStore
import unnamed.RxFaceDetection
import unnamed.ThreadService

class FaceDetectionViewModel(
    val rxFaceDetection: RxFaceDetection,
    val pref: PreferenceStore,
    val threadService: ThreadService,
) : BaseViewModel() {

    /**
     * Each constant's string equals its own name.
     */
    enum class STATE_DETECT (val state: String){
        DETECTED("DETECTED"),
        NOT_FOND("NOT_FOND"),
        CONFIRM_BY_RTR("CONFIRM_BY_RTR"),

    }


    private val disposable by lazy { CompositeDisposable2() }
    private val bitmapIdCardLiveData by lazy { MutableLiveData<Resource<FaceDetectedBitmap>>() }
    private val bitmapCustomerLiveData by lazy { MutableLiveData<Resource<FaceDetectedBitmap>>() }

    override fun onCleared() {
        disposable.dispose()
    }

    /**
     * Returns the mutable holder itself, so callers can also post values to it.
     */
    fun getIdCardBitmapLiveData() = bitmapIdCardLiveData

}
