/*
 * Creates a new MutableLiveData of Resource<Void> per call, typed the same as the other stock
 * factories.
 */
package th.co.fensalia.android.dtacone.viewmodel.device_sale

import th.co.fensalia.android.dtacone.model.Resource

import unnamed.MutableLiveData

object GetBundledItemsStockScanLiveData : () -> MutableLiveData<Resource<Void>> {
    override fun invoke(): MutableLiveData<Resource<Void>> = MutableLiveData()
}
