package th.co.fensalia.android.dtacone.viewmodel.mrtr_pre2post

import th.co.fensalia.android.dtacone.model.Event

import androidx.lifecycle.MutableLiveData
import unnamed.Producer

/**
 * Producer of `ObservableData<Event<Boolean>>` for navigation to Scan IMEI
 */
object NavigateScanIMEIProducer : Producer<MutableLiveData<Event<Boolean>>> {
    /**
     * Each invocation builds a separate MutableLiveData rather than reusing a shared one.
     */
    override fun invoke() = MutableLiveData<Event<Boolean>>()
}
