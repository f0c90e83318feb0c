/*
 * Acts as a factory for a fresh MutableLiveData of Resource<String>, with the object itself
 * holding no state.
 */
package th.co.fensalia.android.dtacone.viewmodel.device_sale

import th.co.fensalia.android.dtacone.model.Resource

import unnamed.MutableLiveData

object GetBlacklistSharingConsentTemplateLiveData : () -> MutableLiveData<Resource<String>> {
    override fun invoke(): MutableLiveData<Resource<String>> = MutableLiveData()
}
