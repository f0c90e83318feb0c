package th.co.fensalia.android.dtacone.viewmodel.mrtr_pre2post

import th.co.fensalia.android.dtacone.model.Resource

import androidx.lifecycle.MutableLiveData
import unnamed.Producer

/**
 * Producer of `ObservableData<Resource<Boolean>>` for continuing to scan the IMEI
 */
object ContinueScanIMEIProducer : Producer<MutableLiveData<Resource<Boolean>>> {
    /**
     * Every invocation yields a distinct instance, so observers must all hold the same returned
     * object.
     */
    override fun invoke() = MutableLiveData<Resource<Boolean>>()
}
