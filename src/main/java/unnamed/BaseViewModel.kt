package unnamed

import androidx.lifecycle.ViewModel

/**
 * Base of the app's view models (androidx ViewModel): each keeps its own LiveData and
 * disposables and releases them in onCleared.
 */
open class BaseViewModel : ViewModel() {
    override fun onCleared() {
        super.onCleared()
    }
}
