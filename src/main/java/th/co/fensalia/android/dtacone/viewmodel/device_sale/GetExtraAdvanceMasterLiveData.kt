/*
 * Works as a no-argument factory for a MutableLiveData whose Resource wraps a List of the nested
 * PackagePriceTierResponse.ExtraAdvance type.
 */
package th.co.fensalia.android.dtacone.viewmodel.device_sale

import th.co.fensalia.android.dtacone.model.Resource
import th.co.fensalia.android.dtacone.model.blacklist.PackagePriceTierResponse

import unnamed.MutableLiveData

object GetExtraAdvanceMasterLiveData : () -> MutableLiveData<Resource<List<PackagePriceTierResponse.ExtraAdvance>>> {
    /**
     * Every call constructs a new holder, so separate callers never observe each other's list.
     */
    override fun invoke(): MutableLiveData<Resource<List<PackagePriceTierResponse.ExtraAdvance>>> = MutableLiveData()
}
