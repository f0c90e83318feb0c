/*
 * Factory that builds only the OCR subscriber view model from the four injected dependencies and
 * rejects every other class.
 */
package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import th.co.fensalia.android.dtacone.viewmodel.ocr.OCRSubscriberViewModel

class OcrViewModelFactory(val configurationRepository: MobileConfigStore,
                          val threadService: ThreadService,
                          val errorService: ErrorService,
                          val bitmapUtil: BitmapUtil) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {

        // isAssignableFrom is also true when a supertype is requested, such as ViewModel itself.
        // The cast to T is unchecked.
        if (modelClass.isAssignableFrom(OCRSubscriberViewModel::class.java)) {
            return OCRSubscriberViewModel(configurationRepository,
                    threadService, errorService, bitmapUtil) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
