package unnamed

import th.co.fensalia.android.dtacone.model.Resource

/**
 * Both fields are lateinit, so reading either before assignment throws.
 */
class ProfileLoader: BaseViewModel() {
    private lateinit var subscription: ErrorService2
    private lateinit var result: pg<Resource<String>>
}
