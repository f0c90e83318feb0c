/*
 * A single shared function object that returns a new MutableLiveData, with no value set, on every
 * call.
 */
package th.co.fensalia.android.dtacone.viewmodel.customerenquiry

import androidx.lifecycle.MutableLiveData
import th.co.fensalia.android.dtacone.model.Resource

object Pre2PostGetConfigProducer: () -> MutableLiveData<Resource<Boolean>> {
    override fun invoke(): MutableLiveData<Resource<Boolean>> {
        return MutableLiveData()
    }
}
