package th.co.fensalia.android.dtacone.viewmodel.mrtr_pre2post

import th.co.fensalia.android.dtacone.model.Resource

import androidx.lifecycle.MutableLiveData
import unnamed.Producer

/**
 * Producer of `ObservableData<Resource<Void>>` for getting all package groups
 */
object GetAllPackageGroupResponseProducer : Producer<MutableLiveData<Resource<Void>>> {
    /**
     * Void has no instances, so any Void-typed value carried here can only be null.
     */
    override fun invoke() = MutableLiveData<Resource<Void>>()
}
