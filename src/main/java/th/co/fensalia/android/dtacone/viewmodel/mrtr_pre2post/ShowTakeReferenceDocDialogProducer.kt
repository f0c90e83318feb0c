package th.co.fensalia.android.dtacone.viewmodel.mrtr_pre2post

import th.co.fensalia.android.dtacone.model.Resource

import androidx.lifecycle.MutableLiveData
import unnamed.Producer

/**
 * Producer of `ObservableData<Resource<Boolean>>` for showing the take reference document dialog
 */
object ShowTakeReferenceDocDialogProducer : Producer<MutableLiveData<Resource<Boolean>>> {
    /**
     * Every call creates a separate instance, so the dialog signal is not shared unless the object
     * is.
     */
    override fun invoke() = MutableLiveData<Resource<Boolean>>()
}
