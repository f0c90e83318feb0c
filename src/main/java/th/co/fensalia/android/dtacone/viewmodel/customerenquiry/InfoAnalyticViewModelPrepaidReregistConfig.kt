/*
 * Singleton factory for the prepaid re-registration config holder. Each invoke builds a separate
 * empty MutableLiveData of Resource<Boolean>.
 */
package th.co.fensalia.android.dtacone.viewmodel.customerenquiry

import th.co.fensalia.android.dtacone.model.Resource
import unnamed.MutableLiveData
import unnamed.Producer

object InfoAnalyticViewModelPrepaidReregistConfig : Producer<MutableLiveData<Resource<Boolean>>> {
    override fun invoke(): MutableLiveData<Resource<Boolean>> {
        return MutableLiveData<Resource<Boolean>>()
    }
}
