/*
 * Singleton factory for the selected upsell package holder. Each invoke creates a fresh empty
 * MutableLiveData of Resource<Any?>.
 */
package th.co.fensalia.android.dtacone.viewmodel.customerenquiry

import th.co.fensalia.android.dtacone.model.Resource
import unnamed.MutableLiveData
import unnamed.Producer

object InfoAnalyticViewModelSelectUpSellPackageLiveData : Producer<MutableLiveData<Resource<Any?>>> {
    override fun invoke(): MutableLiveData<Resource<Any?>> {
        return MutableLiveData<Resource<Any?>>()
    }
}
