/*
 * Stateless factory giving a fresh, empty MutableLiveData per call; its Resource may wrap a null
 * ErrorCollection, as the type allows.
 */
package th.co.fensalia.android.dtacone.viewmodel.device_sale

import androidx.lifecycle.MutableLiveData
import th.co.fensalia.android.dtacone.model.Resource
import th.co.fensalia.android.dtacone.model.error.ErrorCollection

object DeviceSaleViewModelShowDialogError : Function0<MutableLiveData<Resource<ErrorCollection?>>> {
    override fun invoke(): MutableLiveData<Resource<ErrorCollection?>> = MutableLiveData()
}
