package unnamed

import androidx.lifecycle.MutableLiveData

/** A LiveData a view model writes from any thread: post(value) is postValue. */
typealias PostableLiveData<T> = MutableLiveData<T>

fun <T> MutableLiveData<T>.post(value: T) {
    postValue(value)
}
