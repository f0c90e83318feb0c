/*
 * Calling the object returns a new MutableLiveData for CustomerProfile values with no Resource
 * wrapper, never shared between calls.
 */
package th.co.fensalia.android.dtacone.viewmodel.device_sale

import th.co.fensalia.android.dtacone.model.device_sale.CustomerProfile

import unnamed.MutableLiveData

object DisplayCustomerProfileLiveData : () -> MutableLiveData<CustomerProfile> {
    override fun invoke(): MutableLiveData<CustomerProfile> = MutableLiveData()
}
