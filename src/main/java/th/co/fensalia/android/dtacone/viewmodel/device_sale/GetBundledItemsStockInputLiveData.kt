/*
 * Builds a new MutableLiveData of Resource<Void> per call; its type matches the other two stock
 * holders exactly.
 */
package th.co.fensalia.android.dtacone.viewmodel.device_sale

import th.co.fensalia.android.dtacone.model.Resource

import unnamed.MutableLiveData

object GetBundledItemsStockInputLiveData : () -> MutableLiveData<Resource<Void>> {
    override fun invoke(): MutableLiveData<Resource<Void>> = MutableLiveData()
}
