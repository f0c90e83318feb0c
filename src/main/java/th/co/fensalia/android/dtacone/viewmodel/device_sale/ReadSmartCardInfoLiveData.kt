package th.co.fensalia.android.dtacone.viewmodel.device_sale

import th.co.fensalia.android.dtacone.model.Resource
import th.co.fensalia.android.dtacone.model.mnp.IdCardInformationCollection

import unnamed.MutableLiveData

/**
 * Calling the object builds a new MutableLiveData for Resource<IdCardInformationCollection>, typed
 * with a model from the mnp package.
 */
object ReadSmartCardInfoLiveData : () -> MutableLiveData<Resource<IdCardInformationCollection>> {
    /**
     * A fresh holder is returned every call; none is cached.
     */
    override fun invoke(): MutableLiveData<Resource<IdCardInformationCollection>> = MutableLiveData()
}
