package th.co.fensalia.android.dtacone.viewmodel.ocr

import android.graphics.Bitmap
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.firebase.ml.vision.FirebaseVision
import com.google.firebase.ml.vision.common.FirebaseVisionImage
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import th.co.fensalia.android.dtacone.model.Resource
import unnamed.BaseViewModel
import unnamed.BitmapUtil
import unnamed.ErrorService
import unnamed.MobileConfigStore
import unnamed.ThreadService

/**
 * Reads the subscriber number printed next to a SIM's barcode from the photo the scan saved
 * (on-device text recognition, as OCRPresenter reads ID cards). ocrResult carries the number as
 * ten digits (0 then 6, 8 or 9), or an error when the photo cannot be read or shows no number.
 */
class OCRSubscriberViewModel(
    private val configurationRepository: MobileConfigStore,
    private val threadService: ThreadService,
    private val errorService: ErrorService,
    private val bitmapUtil: BitmapUtil
) : BaseViewModel() {

    private val disposables = CompositeDisposable()

    private val ocrResultMutable = MutableLiveData<Resource<String>>()
    val ocrResult: LiveData<Resource<String>> = ocrResultMutable

    /** Loads the saved photo [imageName] off the main thread, then reads its text. */
    fun processImage(imageName: String) {
        disposables.add(
            Single.fromCallable { bitmapUtil.loadBitmap(imageName) }
                .subscribeOn(threadService.getIoScheduler())
                .observeOn(threadService.getMainScheduler())
                .subscribe({ bitmap -> recognize(bitmap) }, { e -> ocrResultMutable.value = Resource.error<String>(e.message, null) })
        )
    }

    private fun recognize(bitmap: Bitmap) {
        FirebaseVision.getInstance().onDeviceTextRecognizer
            .processImage(FirebaseVisionImage.fromBitmap(bitmap))
            .addOnSuccessListener { text ->
                val number = findSubscriberNumber(text.text)
                ocrResultMutable.value = if (number != null) Resource.success(number) else Resource.error<String>(NO_NUMBER, null)
            }
            .addOnFailureListener { e -> ocrResultMutable.value = Resource.error<String>(e.message, null) }
    }

    /** The first mobile number in [text], its separators (spaces, dashes) dropped; null if none. */
    fun findSubscriberNumber(text: String?): String? =
        text?.let { MOBILE_NUMBER.find(it)?.value?.filter { c -> c.isDigit() } }

    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }

    companion object {
        private const val NO_NUMBER = "No subscriber number in the image"
        private val MOBILE_NUMBER = Regex("(?<!\\d)0[689](?:[ -]?\\d){8}(?!\\d)")
    }
}
