package unnamed

import th.co.fensalia.android.dtacone.model.Resource

/**
 * Both fields are lateinit, so reading either before assignment throws.
 */
class ProfileLoader: BaseViewModel() {
    lateinit var subscription: ErrorService2
    lateinit var result: androidx.lifecycle.MutableLiveData<Resource<String>>

    /** The status of the running call (LOADING / DISMISS) the screen shows. */
    fun statusLiveData() = statusResource
}
