/*
 * Calling the object produces a new MutableLiveData for Resource<GetProductSaleOrderResponse>,
 * created afresh each time.
 */
package th.co.fensalia.android.dtacone.viewmodel.device_sale

import th.co.fensalia.android.dtacone.model.Resource
import th.co.fensalia.android.dtacone.model.device_sale.GetProductSaleOrderResponse

import unnamed.MutableLiveData

object GetProductSaleOrderLiveData : () -> MutableLiveData<Resource<GetProductSaleOrderResponse>> {
    /**
     * No instance is stored, so repeated calls never return the same holder.
     */
    override fun invoke(): MutableLiveData<Resource<GetProductSaleOrderResponse>> = MutableLiveData()
}
