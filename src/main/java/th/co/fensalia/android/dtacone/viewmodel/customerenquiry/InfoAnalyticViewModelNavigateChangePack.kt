/*
 * Singleton factory for the change-pack navigation holder. Each invoke returns a new empty
 * MutableLiveData that carries OfferPackageData wrapped in an Event rather than a Resource.
 */
package th.co.fensalia.android.dtacone.viewmodel.customerenquiry

import th.co.fensalia.android.dtacone.model.Event
import th.co.fensalia.android.dtacone.model.change_pack.OfferPackageData
import unnamed.MutableLiveData
import unnamed.Producer

object InfoAnalyticViewModelNavigateChangePack : Producer<MutableLiveData<Event<OfferPackageData>>> {
    override fun invoke(): MutableLiveData<Event<OfferPackageData>> {
        return MutableLiveData<Event<OfferPackageData>>()
    }
}
