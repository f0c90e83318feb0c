package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import th.co.fensalia.android.dtacone.model.StatusResource

/**
 * Base of the app's view models (androidx ViewModel): each keeps its own LiveData and
 * disposables and releases them in onCleared.
 */
open class BaseViewModel : ViewModel() {
    /** LOADING / DISMISS / SUCCESS of the running call, observed by the screen for its loading view. */
    val statusResource = MutableLiveData<StatusResource>()

    override fun onCleared() {
        super.onCleared()
    }
}
