/*
 * Calling this object yields a new MutableLiveData for Resource<String>; no instance is cached or
 * reused.
 */
package th.co.fensalia.android.dtacone.viewmodel.device_sale

import th.co.fensalia.android.dtacone.model.Resource

import unnamed.MutableLiveData

object CheckExternalBlacklistFlagLiveData : () -> MutableLiveData<Resource<String>> {
    override fun invoke(): MutableLiveData<Resource<String>> = MutableLiveData()
}
