/*
 * Returns a fresh MutableLiveData of Resource<Void> on each call; the Void argument can only be
 * null.
 */
package th.co.fensalia.android.dtacone.viewmodel.device_sale

import th.co.fensalia.android.dtacone.model.Resource

import unnamed.MutableLiveData

object GetBundledItemsStockLiveData : () -> MutableLiveData<Resource<Void>> {
    override fun invoke(): MutableLiveData<Resource<Void>> = MutableLiveData()
}
