/*
 * A ViewModelProvider factory that builds QRViewModel with the given ThreadService and throws
 * IllegalArgumentException for any class that QRViewModel cannot be assigned to.
 */
package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import th.co.fensalia.android.dtacone.viewmodel.take_photo.QRViewModel

@Suppress("UNCHECKED_CAST")
class QRViewModelFactory(private val threadService: ThreadService) :
        ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(QRViewModel::class.java)) {
            return QRViewModel(threadService) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
