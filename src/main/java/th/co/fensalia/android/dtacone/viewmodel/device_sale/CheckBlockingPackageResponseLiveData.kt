/*
 * Implements the function type () -> MutableLiveData, so calling
 * CheckBlockingPackageResponseLiveData() yields a holder for
 * Resource<CheckBlockingPackageTypeResponse>.
 */
package th.co.fensalia.android.dtacone.viewmodel.device_sale

import th.co.fensalia.android.dtacone.model.Resource

import unnamed.CheckBlockingPackageTypeResponse
import unnamed.MutableLiveData

object CheckBlockingPackageResponseLiveData : () -> MutableLiveData<Resource<CheckBlockingPackageTypeResponse>> {
    /**
     * A new instance is built per call and none is kept.
     */
    override fun invoke(): MutableLiveData<Resource<CheckBlockingPackageTypeResponse>> = MutableLiveData()
}
