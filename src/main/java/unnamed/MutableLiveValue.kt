package unnamed

import androidx.lifecycle.MutableLiveData

/** A LiveData a view model sets with update(value) on the main thread. */
class MutableLiveValue<T> : MutableLiveData<T>() {
    fun update(value: T) {
        setValue(value)
    }
}
