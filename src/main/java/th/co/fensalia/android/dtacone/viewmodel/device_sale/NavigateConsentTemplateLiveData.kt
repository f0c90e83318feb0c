package th.co.fensalia.android.dtacone.viewmodel.device_sale

import th.co.fensalia.android.dtacone.model.Resource

import unnamed.MutableLiveData

/**
 * Factory for a new MutableLiveData of Resource<Void>; the Void argument holds nothing but null.
 */
object NavigateConsentTemplateLiveData : () -> MutableLiveData<Resource<Void>> {
    override fun invoke(): MutableLiveData<Resource<Void>> = MutableLiveData()
}
