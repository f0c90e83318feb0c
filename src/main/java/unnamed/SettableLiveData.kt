package unnamed

import androidx.lifecycle.MutableLiveData

/**
 * A MutableLiveData the view models publish to with setData (on the main thread, as setValue) or
 * postData (from any thread, as postValue).
 */
open class SettableLiveData<T> : MutableLiveData<T>() {
    fun setData(value: T) {
        setValue(value)
    }

    fun postData(value: T) {
        postValue(value)
    }
}
