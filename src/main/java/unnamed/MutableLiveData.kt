package unnamed

/** The view models' live data under the name they import: androidx's MutableLiveData. */
typealias MutableLiveData<T> = androidx.lifecycle.MutableLiveData<T>
