/*
 * Supplies live data holders for recommended package navigation signals.
 */
package th.co.fensalia.android.dtacone.viewmodel.mrtr_pre2post

import th.co.fensalia.android.dtacone.model.Event

import androidx.lifecycle.MutableLiveData
import unnamed.Producer

object NavigateRecommendPackageProducer: Producer<MutableLiveData<Event<Boolean>>> {
    /**
     * Builds a new empty holder on each call.
     */
    override fun invoke() = MutableLiveData<Event<Boolean>>()
}
