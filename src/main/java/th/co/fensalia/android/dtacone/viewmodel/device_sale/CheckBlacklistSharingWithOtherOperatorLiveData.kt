/*
 * Serves as a no-argument factory for a MutableLiveData of Resource<ErrorCollection>, built again
 * on every invoke.
 */
package th.co.fensalia.android.dtacone.viewmodel.device_sale

import th.co.fensalia.android.dtacone.model.Resource
import th.co.fensalia.android.dtacone.model.error.ErrorCollection

import unnamed.MutableLiveData

object CheckBlacklistSharingWithOtherOperatorLiveData : () -> MutableLiveData<Resource<ErrorCollection>> {
    /**
     * Nothing is cached in the object, so each caller gets its own unshared holder.
     */
    override fun invoke(): MutableLiveData<Resource<ErrorCollection>> = MutableLiveData()
}
