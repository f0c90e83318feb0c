/*
 * Stateless factory: each call returns a new, empty MutableLiveData whose Resource may wrap a null
 * AdditionalPackageGroupList, so observers must handle missing data.
 */
package th.co.fensalia.android.dtacone.viewmodel.device_sale

import androidx.lifecycle.MutableLiveData
import th.co.fensalia.android.dtacone.model.Resource
import th.co.fensalia.android.dtacone.model.device_sale.AdditionalPackageGroupList

object DeviceSaleViewModelSearchAdditionalPackageGroup : Function0<MutableLiveData<Resource<AdditionalPackageGroupList?>>> {
    override fun invoke(): MutableLiveData<Resource<AdditionalPackageGroupList?>> = MutableLiveData()
}
