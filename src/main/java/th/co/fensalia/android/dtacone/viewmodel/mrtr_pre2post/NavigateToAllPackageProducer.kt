/*
 * Supplies live data holders carrying FragmentNavEvent navigation events toward all packages.
 */
package th.co.fensalia.android.dtacone.viewmodel.mrtr_pre2post

import th.co.fensalia.android.dtacone.model.Event
import th.co.fensalia.android.dtacone.model.livedata.FragmentNavEvent

import androidx.lifecycle.MutableLiveData
import unnamed.Producer

object NavigateToAllPackageProducer: Producer<MutableLiveData<Event<FragmentNavEvent>>> {
    /**
     * Each call returns a fresh holder with no value yet.
     */
    override fun invoke() = MutableLiveData<Event<FragmentNavEvent>>()
}
