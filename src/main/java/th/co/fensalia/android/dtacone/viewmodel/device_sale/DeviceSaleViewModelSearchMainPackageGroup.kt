/*
 * Each call yields a fresh, empty MutableLiveData of Resource values whose MainPackageGroupList
 * payload is nullable, so observers need a null check.
 */
package th.co.fensalia.android.dtacone.viewmodel.device_sale

import androidx.lifecycle.MutableLiveData
import th.co.fensalia.android.dtacone.model.Resource
import th.co.fensalia.android.dtacone.model.device_sale.MainPackageGroupList

object DeviceSaleViewModelSearchMainPackageGroup : Function0<MutableLiveData<Resource<MainPackageGroupList?>>> {
    override fun invoke(): MutableLiveData<Resource<MainPackageGroupList?>> = MutableLiveData()
}
