package th.co.fensalia.android.dtacone.viewmodel.mrtr_pre2post

import th.co.fensalia.android.dtacone.model.Event
import th.co.fensalia.android.dtacone.model.livedata.FragmentNavEvent

import androidx.lifecycle.MutableLiveData as ObservableData
import unnamed.Producer

/**
 * Producer of `ObservableData<Event<FragmentNavEvent>>` for navigating to all packages.
 */
object NavigateToAllPackageProducer: Producer<ObservableData<Event<FragmentNavEvent>>> {
    override fun invoke() = ObservableData<Event<FragmentNavEvent>>()
}
