/*
 * Builds an Observer that calls onSuccess with a resource's data only when its status is SUCCESS;
 * null resources and other statuses are ignored, and the data passed may be null.
 */
package unnamed

import androidx.lifecycle.Observer
import th.co.fensalia.android.dtacone.model.Resource
import th.co.fensalia.android.dtacone.model.StatusResource

class ResourceSuccessListener<T> {

    fun createObserver(onSuccess: (T?) -> Unit): Observer<Resource<T>> {
        return Observer { resource ->
            resource?.let {
                if (it.status == StatusResource.SUCCESS) {
                    onSuccess(it.data)
                }
            }
        }
    }

}
